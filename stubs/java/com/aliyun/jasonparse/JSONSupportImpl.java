/* Stand-in for Aliyun's JSON support (com.aliyun.jasonparse), not served: the parser handed to the media
 * loader, which reads no JSON here. */
package com.aliyun.jasonparse;

public class JSONSupportImpl {
}
