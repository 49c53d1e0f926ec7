/*
 * Builds the manager screen from a back button, a centered title and a right button that flips the
 * shared AdapterBinder between edit and normal mode. The content is one EffectFragment, made for
 * the effect type that the tab extra selects.
 */
package com.aliyun.demo.effectmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.demo.ui.BaseActionBarActivity;

/**
 * Manages the downloaded effects: tab 0 (the "key_tab" extra) the pasters, tab 1 the MVs. The right
 * button puts the list into and out of edit mode.
 */
public class EffectManagerActivity extends BaseActionBarActivity {
    /**
     * Indexed by the key_tab extra, so that extra must be 0 or 1.
     */
    private static final int[] EFFECT_TYPES = {2, 3};
    private final AdapterBinder adapterBinder = new AdapterBinder();

    public AdapterBinder getAdapterBinder() {
        return adapterBinder;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs the container's id, and a layout built in code has none
        // until one is generated.
        container.setId(View.generateViewId());
        setContentView(container);
        setLeftText("返回");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftClickListener(v -> onBackPressed());
        setCenterText("管理");
        setCenterVisibility(View.VISIBLE);
        setRightVisibility(View.VISIBLE);
        setRightClickListener(v -> adapterBinder.setEditing(!adapterBinder.isEditing()));
        int tab = getIntent().getIntExtra("key_tab", 0);
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), EffectFragment.newInstance(EFFECT_TYPES[tab]))
                    .commit();
        }
    }
}
