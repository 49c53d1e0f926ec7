/* Stand-in for MVPArms (com.jess.arms), not served: RxLifecycleUtils. A stream bound to a screen ends
 * when the screen is destroyed. */
package com.jess.arms.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return upstream -> {
            // A view that is no LifecycleOwner passes through unbound here, unlike MVPArms, which
            // throws IllegalArgumentException for a view that is not Lifecycleable.
            if (!(view instanceof LifecycleOwner)) {
                return upstream;
            }
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            return upstream.takeUntil(Observable.<Boolean>create(emitter -> lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    emitter.onNext(true);
                }
            })).subscribeOn(AndroidSchedulers.mainThread()));
        };
    }
}
