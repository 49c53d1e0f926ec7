/* Stand-in for the editing demo's effect controls (com.aliyun.demo.effects.control), not in the tree: the base of
 * the editor's effect panels. The editor that hosts them (a renderer) is not rebuilt, so what it would hand
 * in stays unset. */
package com.aliyun.demo.effects.control;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

public class BaseEffectFragment extends Fragment {
    public interface StyleConfig {
        boolean isTranslucent();
    }

    public interface OnEffectChangeListener {
        void onEffectChange(EffectSelection selection);
    }

    protected StyleConfig styleConfig;
    protected OnEffectChangeListener actionListener;
    protected ImageView dismissButton;
    protected View.OnClickListener dismissClickListener;
}
