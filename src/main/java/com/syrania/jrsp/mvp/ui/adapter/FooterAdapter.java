/*
 * Shows a list of UserInfoEntity.FootBean items. DefaultAdapter inflates item_footer_view for
 * every row, whatever the view type, and wraps each row in a MineFooterHolder that does the
 * binding.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.view.View;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.syrania.jrsp.mvp.ui.holder.MineFooterHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class FooterAdapter extends DefaultAdapter<UserInfoEntity.FootBean>{
    public FooterAdapter(List<UserInfoEntity.FootBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_footer_view;
    }

    @Override
    public com.jess.arms.base.BaseHolder<UserInfoEntity.FootBean> getHolder(View v, int viewType) {
        return new MineFooterHolder(v);
    }
}
