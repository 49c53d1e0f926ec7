/*
 * Keeps every registered effect list in one shared edit mode: setEditing stores the flag and
 * pushes it to each adapter in turn.
 */
package com.aliyun.demo.effectmanager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the effect lists of the manager screen into and out of edit mode together.
 */
public class AdapterBinder {

    public interface BinderListener {
        interface Listener {
            void onEditStart();

            void onEditEnd();
        }
    }

    private final List<EffectAdapter> adapters = new ArrayList<>();
    private boolean editing;

    public void addAdapter(EffectAdapter adapter) {
        // An adapter added after a toggle starts in the current mode rather than its own default.
        adapters.add(adapter);
        adapter.setEditing(editing);
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        for (EffectAdapter adapter : adapters) {
            adapter.setEditing(editing);
        }
    }
}
