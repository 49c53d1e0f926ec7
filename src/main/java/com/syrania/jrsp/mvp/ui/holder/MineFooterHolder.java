/*
 * Shows one footer entry of the user info as an image. setData loads the entry's icon into the
 * row's ImageView with Glide, using the row's context.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.jess.arms.base.BaseHolder;

public class MineFooterHolder extends BaseHolder<UserInfoEntity.FootBean> {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public MineFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserInfoEntity.FootBean data, int position) {
        String avatar = data.getIcon();
        // Glide's into() cancels any earlier load on the same ImageView, so a recycled row shows
        // only the new icon.
        Glide.with(itemView.getContext())
                .load(avatar)
                .into(mIvIcon);
    }

}
