/*
 * Setter that stores an injected RxPermissions instance straight into SubmitTaskActivity's field.
 */
package com.syrania.jrsp.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class SubmitTaskActivityInjector {
  public static void injectRxPermissions(SubmitTaskActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
