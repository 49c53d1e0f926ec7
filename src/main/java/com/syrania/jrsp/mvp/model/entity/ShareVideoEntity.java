/*
 * Read-only holder of five strings with no constructor or setters. Every getter returns null until
 * the fields are filled from outside, for example by a JSON parser.
 */
package com.syrania.jrsp.mvp.model.entity;

/**
 * What a video is shared with: the page link, its icon, title and text, and the share type that the
 * share report sends back.
 */
public class ShareVideoEntity {

    String type;
    String link;
    String icon;
    String title;
    String content;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
