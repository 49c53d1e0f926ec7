/* Stand-in for MVPArms (com.jess.arms), not served: BaseActivity. onCreate injects, sets the layout,
 * binds the views, registers with the event bus and then initialises the data. */
package com.jess.arms.a;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class c<P extends BasePresenter> extends AppCompatActivity {
    /** TAG */
    protected final String d_3 = getClass().getSimpleName();
    /** The presenter, set by the component. */
    protected P e_3;
    private Unbinder mUnbinder;

    /** initView: the layout. */
    public abstract int a(Bundle savedInstanceState);

    /** setupActivityComponent */
    public abstract void a(com.jess.arms.b.a.a_2 appComponent);

    /** initData */
    public abstract void b(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(com.jess.arms.d.a_2.b(this));
        int layoutResID = a(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        EventBus.getDefault().register(this);
        b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (e_3 != null) {
            e_3.onDestroy();
        }
        e_3 = null;
    }
}
