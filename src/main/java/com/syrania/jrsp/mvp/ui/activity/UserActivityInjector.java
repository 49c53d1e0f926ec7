/*
 * Static setters that write injected objects straight into UserActivity's fields: a RecyclerView
 * layout manager, its adapter and an RxPermissions instance. Each one writes a single field with
 * no checks.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class UserActivityInjector {
  public static void injectLayoutManager(UserActivity instance, RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectAdapter(UserActivity instance, RecyclerView.Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectRxPermissions(UserActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
