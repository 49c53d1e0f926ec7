/*
 * Lists MessageEntity items. DefaultAdapter inflates item_message_view for each row, whatever the
 * view type, and binds it through a MessageHolder built from that row's view.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.view.View;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.syrania.jrsp.mvp.ui.holder.MessageHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class MessageAdapter extends DefaultAdapter<MessageEntity>{
    public MessageAdapter(List<MessageEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_message_view;
    }

    @Override
    public com.jess.arms.base.BaseHolder<MessageEntity> getHolder(View v, int viewType) {
        return new MessageHolder(v);
    }
}
