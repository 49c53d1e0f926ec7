/*
 * Serializable record of one media file's path, title, album, duration, size, MIME type and
 * dimensions. Equality compares only the numeric id.
 */
package com.syrania.jrsp.upload.media;

import java.io.Serializable;

/**
 * 媒体信息
 */
public class MediaInfo implements Serializable {
    public int id;
    public String path;
    public String title;
    public String albumName;
    public long durationMs;
    public long sizeBytes;
    public String mimeType;
    public int width;
    public int height;

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaInfo) {
            MediaInfo there = (MediaInfo) o;
            return id == there.id;
        }
        return false;
    }
}
