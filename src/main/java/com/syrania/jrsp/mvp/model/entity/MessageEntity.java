/*
 * Holds nine string fields for one message record, each with a plain getter and setter that store
 * and return values without checks, so a field never set reads as null. The snake_case field names
 * such as min_status and v_id are kept in the accessor names (getMin_status, getV_id), so field
 * and accessor share one spelling.
 */
package com.syrania.jrsp.mvp.model.entity;

public class MessageEntity {

    private String min_status;
    private String reason;
    private String news_type;
    private String desp;
    private String content;
    private String title;
    /**
     * ontime is kept as text; no parsing or format check happens here.
     */
    private String ontime;
    private String id;
    private String v_id;

    public String getContent() {
        return content;
    }

    public String getDesp() {
        return desp;
    }

    public String getId() {
        return id;
    }

    public String getMin_status() {
        return min_status;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getOntime() {
        return ontime;
    }

    public String getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public String getV_id() {
        return v_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMin_status(String min_status) {
        this.min_status = min_status;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }
}
