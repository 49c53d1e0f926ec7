/*
 * Read-only record of five strings with no constructor or setters. The fields stay null unless
 * filled from outside, and birth is kept as text, not parsed into a date.
 */
package com.syrania.jrsp.mvp.model.entity;

/**
 * The user's profile: id, avatar (logo), nickname, birthday (y-m-d) and sex.
 */
public class UserProfile {

    String id;
    String logo;
    String nickname;
    String birth;
    String sex;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirth() {
        return birth;
    }

    public String getSex() {
        return sex;
    }
}
