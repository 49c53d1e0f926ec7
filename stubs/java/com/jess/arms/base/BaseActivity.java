/* Stand-in for MVPArms (com.jess.arms), not served: BaseActivity. onCreate injects, sets the layout,
 * binds the views, registers with the event bus and then initialises the data. */
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /** The presenter, set by the component. */
    protected P mPresenter;
    private Unbinder mUnbinder;

    /** The layout. */
    public abstract int initView(Bundle savedInstanceState);

    public abstract void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this));
        // Any exception from initView propagates here, whereas MVPArms catches and prints every
        // one except InflateException.
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // Registers every activity here, whereas MVPArms registers only those whose useEventBus()
        // returns true.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
