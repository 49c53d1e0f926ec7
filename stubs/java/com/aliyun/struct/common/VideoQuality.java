/* Stand-in for Aliyun's SDK types (com.aliyun.struct.common), not served: the output quality of a crop. */
package com.aliyun.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
