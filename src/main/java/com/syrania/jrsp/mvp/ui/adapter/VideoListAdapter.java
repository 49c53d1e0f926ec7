package com.syrania.jrsp.mvp.ui.adapter;

import android.view.View;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.listener.ItemActionListener;
import com.syrania.jrsp.app.share.VideoPlayController;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.ui.holder.VideoListHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class VideoListAdapter extends DefaultAdapter<ShortVideoEntity>{

    private VideoPlayController.PlayerOptionBuilder playerOptions;
    private VideoPlayController playController;
    private ItemActionListener itemListener;
    public VideoListAdapter(List<ShortVideoEntity> infos) {super(infos);}

    @Override
    public int getLayoutId(int viewType) {return R.layout.item_video_list;}

    /**
     * The listener, controller and options are read when each holder is created. bindCallbacks
     * and setItemListener must therefore run before rows are made, or earlier holders keep the old
     * values.
     */
    @Override
    public com.jess.arms.base.BaseHolder<ShortVideoEntity> getHolder(View v, int viewType) {
        VideoListHolder holder=new VideoListHolder(v,itemListener);

        holder.setController(playController, playerOptions);
        holder.setAdapter(this);
        return holder;
    }

    //绑定回调
    public void bindCallbacks(VideoPlayController controller,VideoPlayController.PlayerOptionBuilder options)
    {
        this.playController=controller;
        this.playerOptions=options;
    }
    /**
     * Affects only holders created after this call.
     */
    public void setItemListener(ItemActionListener listener){
        itemListener=listener;
    }
}
