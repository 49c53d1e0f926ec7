/*
 * Holds a media folder's name, path, cover image and video properties; two folders are equal when
 * their paths match.
 */
package com.syrania.jrsp.upload.media;

/**
 * 媒体文件夹信息
 */
public class MediaFolder {
    public String name;
    public String path;
    public String coverPath;
    public int width;
    public int height;
    public int rotation;
    public int frameCount;

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaFolder) {
            MediaFolder folder = (MediaFolder) o;
            return path.equals(folder.path);
        }
        return false;
    }
}
