/*
 * Assigns the five dependencies straight onto UserPresenter's fields, with no null checks. Plain
 * assignment shares objects: the presenter and the caller hold the same users list and the same
 * adapter.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.syrania.jrsp.mvp.model.entity.User;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets UserPresenter's injected fields. users must be the list that the adapter shows.
 */
public final class UserPresenterInjector {
  public static void injectMembers(UserPresenter instance, RxErrorHandler errorHandler, RecyclerView.Adapter adapter,
                                   com.jess.arms.integration.AppManager appManager, Application application, List<User> users) {
    instance.errorHandler = errorHandler;
    instance.adapter = adapter;
    instance.appManager = appManager;
    instance.application = application;
    instance.users = users;
  }
}
