/* Stand-in for MVPArms (com.jess.arms), not served: ImageLoader, which the AppComponent hands out. */
package com.jess.arms.http.imageloader;

public class c {
}
