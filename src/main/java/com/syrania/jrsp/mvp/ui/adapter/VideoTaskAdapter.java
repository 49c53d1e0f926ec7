/*
 * Lists VideoTaskEntity items in item_video_task rows. The taskId given at construction is stored
 * and passed, with the row view, to each VideoTaskHolder this adapter creates.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.view.View;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.syrania.jrsp.mvp.ui.holder.VideoTaskHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class VideoTaskAdapter extends DefaultAdapter<VideoTaskEntity> {
    private String taskId;

    public VideoTaskAdapter(List<VideoTaskEntity> infos,String taskId) {
        super(infos);
        this.taskId=taskId;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_task;
    }

    @Override
    public com.jess.arms.base.BaseHolder<VideoTaskEntity> getHolder(View v, int viewType) {
        return new VideoTaskHolder(v,taskId);
    }
}
