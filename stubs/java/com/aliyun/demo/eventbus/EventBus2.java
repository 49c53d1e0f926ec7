/* Stand-in for the editing demo's event bus (com.aliyun.demo.eventbus), not in the tree: the editor that listens
 * (a renderer host) is not rebuilt, so posted events are only logged. */
package com.aliyun.demo.eventbus;

import android.util.Log;

public final class EventBus2 {
    private static final EventBus2 DEFAULT = new EventBus2();

    public static EventBus2 getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        Log.d("EventBus2", "posted " + event.getClass().getSimpleName());
    }
}
