/*
 * Pairs a folder header with the media items it contains.
 */
package com.syrania.jrsp.upload.media;

import java.util.List;

/**
 * 一个文件夹
 */
public class MediaGroup {
    public MediaFolder header;
    public List<MediaInfo> items;
}
