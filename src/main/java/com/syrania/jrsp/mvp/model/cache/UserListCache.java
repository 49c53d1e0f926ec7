package com.syrania.jrsp.mvp.model.cache;

import com.syrania.jrsp.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.b;
import io.rx_cache2.h;
import io.rx_cache2.j;
import io.rx_cache2.n;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The users Observable supplies the list that loadUserList wraps. The annotation's period is given
 * as a count with a TimeUnit, so changing the unit alone changes the period.
 */
public interface UserListCache {

    @j(a = 2L, b = TimeUnit.MINUTES)
    Observable<n<List<User>>> loadUserList(Observable<List<User>> users, b idLastUserQuery, h providers);

}
