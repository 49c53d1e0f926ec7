/*
 * Maps AppBarLayout offsets to three states and calls onStateChanged only when the state changes.
 * Offset 0 means EXPANDED. An offset whose magnitude reaches the total scroll range means
 * COLLAPSED. Anything in between means IDLE.
 */
package com.syrania.jrsp.app.listener;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    // 默认为其他状态
    public enum  State{
        // 展开状态
        EXPANDED,
        // 折叠状态
        COLLAPSED,
        // 其他状态
        IDLE
    }

    /**
     * Starts as IDLE, so the first callback at offset 0 or at the full range reports a change.
     */
    private State currentState = State.IDLE;
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if(i == 0){
            if (currentState != State.EXPANDED){
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        }else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()){
            if(currentState != State.COLLAPSED){
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        }else {
            if(currentState != State.IDLE){
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * 抽象出状态改变的方法，根据其他状态类型来判断
     * @param appBarLayout AppBarLayout
     * @param state State
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
