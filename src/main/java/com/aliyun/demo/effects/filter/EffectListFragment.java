/*
 * Gives the filter panel's effects tab a page made of one centered text label, built in code
 * without a layout file.
 */
package com.aliyun.demo.effects.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The 特效 page of the filter panel. Its items are the editor's, which draws them; the editor is not
 * part of this app, so the page only names itself.
 */
public class EffectListFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater, container and saved state go unused; a new view is made each time the page
        // is created.
        TextView page = new TextView(getContext());
        page.setGravity(Gravity.CENTER);
        page.setText("特效");
        return page;
    }
}
