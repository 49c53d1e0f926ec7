/* Stand-in for Aliyun's SDK types (com.aliyun.struct.common), not served: how a crop fits the frame. */
package com.aliyun.struct.common;

public enum ScaleMode {
    /** letterbox: the whole picture, with bars */
    LB,
    /** pan and scan: the frame filled, the picture cut */
    PS
}
