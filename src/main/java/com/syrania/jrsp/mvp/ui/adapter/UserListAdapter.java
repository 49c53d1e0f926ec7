/*
 * Lists User items. Every row, whatever its view type, is inflated from recycle_list and bound by
 * a UserItemHolder that wraps that view.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.view.View;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.User;
import com.syrania.jrsp.mvp.ui.holder.UserItemHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UserListAdapter extends DefaultAdapter<User>{
    public UserListAdapter(List<User> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }

    @Override
    public com.jess.arms.base.BaseHolder<User> getHolder(View v, int viewType) {
        return new UserItemHolder(v);
    }
}
