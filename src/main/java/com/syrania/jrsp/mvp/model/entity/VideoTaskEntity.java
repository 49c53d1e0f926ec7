/*
 * Holds one task entry as eight strings with plain accessors. The price accessors are backed by
 * the field zgj: setPrice("5") stores "5" in zgj and getPrice returns it, so no accessor carries
 * the name zgj.
 */
package com.syrania.jrsp.mvp.model.entity;

public class VideoTaskEntity {
    private String CoverURL;
    private String dstatus;
    private String id;
    /**
     * left_num is a String, so counting down or comparing it requires parsing first.
     */
    private String left_num;
    private String zgj;
    private String taskid;
    private String title;
    private String  type;

    public String getCoverURL() {
        return CoverURL;
    }

    public String getDstatus() {
        return dstatus;
    }

    public String getId() {
        return id;
    }

    public String getLeft_num() {
        return left_num;
    }

    public String getPrice() {
        return zgj;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }

    public void setDstatus(String dstatus) {
        this.dstatus = dstatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }

    public void setPrice(String price) {
        this.zgj = price;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The parameter named shortvideo is just the new type value; any string is accepted.
     */
    public void setType(String shortvideo) {
        this.type = shortvideo;
    }
}
