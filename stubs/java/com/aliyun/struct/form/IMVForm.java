/* Stand-in for Aliyun's SDK forms (com.aliyun.struct.form), not served: an MV (a themed video effect). */
package com.aliyun.struct.form;

public class IMVForm {
    private int id;
    private String tag;
    private int cat;
    private long duration;
    private int level;
    private String name;
    private String previewPic;
    private String previewMp4;
    private int sort;
    private int type;
    private String key;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setPreviewMp4(String previewMp4) {
        this.previewMp4 = previewMp4;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
