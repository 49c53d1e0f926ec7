/* Stand-in for MVPArms (com.jess.arms), not served: the App interface that the Application implements. */
package com.jess.arms.a;

public interface b {
    com.jess.arms.b.a.a_2 a();
}
