/*
 * Fills one row of a video-task list from a VideoTaskEntity: the cover through Glide, the title,
 * the remaining count, the price, and a status icon chosen from the dstatus code. The status icon
 * shows only when the holder was built with a non-empty taskId and the item has a non-empty
 * status.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.jess.arms.base.BaseHolder;

public class VideoTaskHolder extends BaseHolder<VideoTaskEntity> {

    @BindView(R.id.iv_video_thumb)
    ImageView mIvVideoThumb;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_how_much)
    TextView mTvHowMuch;
    @BindView(R.id.tv_rest_times)
    TextView mTvRestTimes;
    @BindView(R.id.iv_task_status)
    ImageView mIvTaskStatus;

    /**
     * Fixed per holder at construction; only checked for emptiness to decide whether status icons
     * appear.
     */
    private String taskId;

    public VideoTaskHolder(View itemView, String taskId) {
        super(itemView);
        this.taskId = taskId;
    }

    /**
     * Codes "1" to "5" each select one icon. Any other code leaves the image the view already
     * held, while the icon stays visible.
     */
    private void setStatusIcon(String status) {
        switch (status) {
            case "1":
                mIvTaskStatus.setImageResource(R.mipmap.icon_task_status_goon);
                break;
            case "2":
                mIvTaskStatus.setImageResource(R.mipmap.icon_task_status_wait);
                break;
            case "3":
                mIvTaskStatus.setImageResource(R.mipmap.icon_task_status_expired);
                break;
            case "4":
                mIvTaskStatus.setImageResource(R.mipmap.icon_task_status_failed);
                break;
            case "5":
                mIvTaskStatus.setImageResource(R.mipmap.icon_task_status_finish);
                break;
        }
    }

    @Override
    public void setData(VideoTaskEntity data, int position) {
        String dstatus = data.getDstatus();

        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(dstatus)) {
            mIvTaskStatus.setVisibility(View.GONE);
        } else {
            mIvTaskStatus.setVisibility(View.VISIBLE);
            setStatusIcon(dstatus);
        }

        String coverURL = data.getCoverURL();
        Glide.with(itemView.getContext())
                .load(coverURL)
                .into(mIvVideoThumb);

        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvVideoTitle.setText(title);
        } else {
            // An empty title is cleared so that a recycled row does not keep the previous item's
            // text.
            mTvVideoTitle.setText("");
        }

        String left_num = data.getLeft_num();
        if (!TextUtils.isEmpty(left_num)) {
            // For example, left_num "3" shows "剩余 3 次"; an empty value hides the view.
            mTvRestTimes.setText("剩余 " + left_num + " 次");
            mTvRestTimes.setVisibility(View.VISIBLE);
        } else {
            mTvRestTimes.setVisibility(View.GONE);
        }

        String price = data.getPrice();
        if (!TextUtils.isEmpty(price)) {
            // For example, price "9.9" shows "￥ 9.9"; an empty price hides the view.
            mTvHowMuch.setText("￥ " + price);
            mTvHowMuch.setVisibility(View.VISIBLE);
        } else {
            mTvHowMuch.setVisibility(View.GONE);
        }
    }
}
