/*
 * Two read-only strings; no constructor or setter assigns them, so they stay null until filled
 * from outside.
 */
package com.syrania.jrsp.mvp.model.entity;

/**
 * The bound account: its name ("未绑定" when none) and the query of the page that binds it.
 */
public class BindNum {

    String name;
    String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
