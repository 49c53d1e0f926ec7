/*
 * requestUsers takes a page number and an isEvictCache flag instead of a parameter map, and emits
 * a plain List of User. The view exposes loading and refreshing indicators, RxPermissions and its
 * Activity.
 */
package com.syrania.jrsp.mvp.contract;

import android.app.Activity;

import com.syrania.jrsp.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface UserListContract {
    public interface UserListView extends IView {
        void showLoading();

        void hideLoading();

        void showRefreshing();

        void hideRefreshing();

        RxPermissions getPermissions();

        Activity getActivity();
    }

    @SuppressWarnings("unused")
    public interface UserListModel extends IModel {
        Observable<List<User>> requestUsers(int page, boolean isEvictCache);
    }
}
