/* Stand-in for MVPArms (com.jess.arms), not served: BaseFragment. onCreate injects and registers with
 * the event bus, onCreateView asks for the view, and the data is initialised once the view exists. */
package com.jess.arms.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

public abstract class e<P extends BasePresenter> extends Fragment {
    /** The presenter, set by the component. */
    protected P c;

    /** initView */
    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** initData */
    public abstract void a(Bundle savedInstanceState);

    /** setupFragmentComponent */
    public abstract void a(com.jess.arms.b.a.a_2 appComponent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(com.jess.arms.d.a_2.b(getActivity()));
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (c != null) {
            c.onDestroy();
        }
        c = null;
    }
}
