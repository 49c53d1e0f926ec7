/*
 * Retrofit interface for listing users from the GitHub REST API, page by page.
 */
package com.syrania.jrsp.mvp.model.api;

import com.syrania.jrsp.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GithubUserService {

    /**
     * The header requests the v3 media type. Retrofit resolves the leading slash against the base
     * URL's host root. "since" is an id cursor and "per_page" is the page size.
     */
    @Headers({"Accept: application/vnd.github.v3+json"})
    @GET("/users")
    Observable<List<User>> fetchUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);
}
