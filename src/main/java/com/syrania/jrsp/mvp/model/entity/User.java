/*
 * Immutable user record: the constructor fixes all three values, and only getters expose them.
 */
package com.syrania.jrsp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One user of GithubUserService's list.
 */
public class User {
    private final int id;
    private final String login;
    /**
     * Gson reads and writes this field under the JSON key avatar_url rather than avatarUrl.
     */
    @SerializedName("avatar_url")
    private final String avatarUrl;

    public User(int id, String login, String avatarUrl) {
        this.id = id;
        this.login = login;
        this.avatarUrl = avatarUrl;
    }

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
