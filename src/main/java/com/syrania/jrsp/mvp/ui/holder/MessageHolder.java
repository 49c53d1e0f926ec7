/*
 * Fills one message row from a MessageEntity and handles taps on the row's "check detail" link.
 * setData picks a layout from news_type. For "2" it shows the status, reason, divider and link,
 * and uses desp as the body. For any other value it hides the status and reason and uses content
 * as the body; "1" also hides the link and the divider. setData stores v_id and news_type in
 * fields, and onViewClicked reads them later, so a tap acts on the item bound most recently.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;
import com.jess.arms.base.BaseHolder;

public class MessageHolder extends BaseHolder<MessageEntity> {
    @BindView(R.id.tv_message_type)
    TextView mTvMessageType;
    @BindView(R.id.tv_message_time)
    TextView mTvMessageTime;
    @BindView(R.id.tv_message_body)
    TextView mTvMessageBody;
    @BindView(R.id.tv_message_status)
    TextView mTvMessageStatus;
    @BindView(R.id.tv_message_reason)
    TextView mTvMessageReason;
    @BindView(R.id.tv_check_message_detail)
    TextView mTvCheckMessageDetail;
    @BindView(R.id.view_2)
    View mView2;
    /**
     * Written by every setData call and read only by onViewClicked; both may be null when the
     * entity lacks them.
     */
    private String videoId;
    private String newsType;

    public MessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MessageEntity data, int position) {
        // Stored even when null or empty; onViewClicked checks for emptiness before using it.
        videoId = data.getV_id();
        String title = data.getTitle();
        //消息类型
        if (!TextUtils.isEmpty(title)) {
            mTvMessageType.setText(title);
        } else {
            // Empty text is set explicitly so a reused row does not keep the previous item's
            // title.
            mTvMessageType.setText("");
        }
        //消息时间
        String ontime = data.getOntime();
        if (!TextUtils.isEmpty(ontime)) {
            mTvMessageTime.setText(ontime);
        } else {
            mTvMessageTime.setText("");
        }
        newsType = data.getNews_type();
        // The constant comes first, so a null news_type falls to the else branch instead of
        // throwing.
        if ("2".equals(newsType)) {
            // setVisibility is called only when the state actually differs.
            if (mTvCheckMessageDetail.getVisibility() != View.VISIBLE) {
                mTvCheckMessageDetail.setVisibility(View.VISIBLE);
            }
            if (mView2.getVisibility() != View.VISIBLE) {
                mView2.setVisibility(View.VISIBLE);
            }
            if (mTvMessageStatus.getVisibility() != View.VISIBLE) {
                mTvMessageStatus.setVisibility(View.VISIBLE);
            }
            if (mTvMessageReason.getVisibility() != View.VISIBLE) {
                mTvMessageReason.setVisibility(View.VISIBLE);
            }
            //消息描述
            String desp = data.getDesp();
            if (!TextUtils.isEmpty(desp)) {
                mTvMessageBody.setText(desp);
            } else {
                mTvMessageBody.setText("");
            }
            //任务状态
            String minStatus = data.getMin_status();
            if (!TextUtils.isEmpty(minStatus)) {
                // The status is shown in parentheses, e.g. "done" becomes "(done)".
                mTvMessageStatus.setText("(" + minStatus + ")");
            } else {
                mTvMessageStatus.setText("");
            }
            //原因
            String reason = data.getReason();
            if (!TextUtils.isEmpty(reason)) {
                mTvMessageReason.setText(reason);
            } else {
                // An empty reason hides the view instead of clearing its text; the next type "2"
                // bind makes it visible again above.
                if (mTvMessageReason.getVisibility() != View.GONE) {
                    mTvMessageReason.setVisibility(View.GONE);
                }
            }
        } else {
            // Type "1" rows have no detail link and no divider.
            if ("1".equals(newsType)) {
                if (mTvCheckMessageDetail.getVisibility() != View.GONE) {
                    mTvCheckMessageDetail.setVisibility(View.GONE);
                }
                if (mView2.getVisibility() != View.GONE) {
                    mView2.setVisibility(View.GONE);
                }
            } else {
                // Every type other than "1" and "2", including null, shows the detail link.
                if (mTvCheckMessageDetail.getVisibility() != View.VISIBLE) {
                    mTvCheckMessageDetail.setVisibility(View.VISIBLE);
                }
            }
            // Status and reason belong only to type "2", so they are hidden for every other type.
            if (mTvMessageStatus.getVisibility() != View.GONE) {
                mTvMessageStatus.setVisibility(View.GONE);
            }
            if (mTvMessageReason.getVisibility() != View.GONE) {
                mTvMessageReason.setVisibility(View.GONE);
            }
            // Non-"2" messages take their body from content, not desp.
            String content = data.getContent();
            if (!TextUtils.isEmpty(content)) {
                mTvMessageBody.setText(content);
            } else {
                mTvMessageBody.setText("");
            }
        }

    }

    /**
     * Wired to the link's click listener by MessageHolder_ViewBinding.
     */
    @OnClick(R.id.tv_check_message_detail)
    public void onViewClicked() {
        // Only types "2" and "3" react to the detail link. Other values, including "1" and none, do
        // nothing.
        switch (newsType == null ? "" : newsType) {
            case "2":
                //v_id不为空时跳转任务详情界面
                if (!TextUtils.isEmpty(videoId)) {
                    // Opens the task details screen with the stored v_id as "taskId" and "3" as
                    // "come_from".
                    Intent intent1 = new Intent(itemView.getContext(), VideoDetailsActivity.class);
                    intent1.putExtra("taskId", videoId);
                    intent1.putExtra("come_from", "3");
                    com.jess.arms.utils.ArmsUtils.startActivity(intent1);
                }
                break;
            case "3":
                // Type "3" writes the shared static request path and op before the URL is built,
                // then opens WebActivity with that URL.
                GlobalConfiguration.requestPath="front/ship";
                GlobalConfiguration.requestOp = "";
                Intent intent2 = new Intent(itemView.getContext(), WebActivity.class);
                intent2.putExtra("url", UrlBuilder.buildTimestampUrl());
                com.jess.arms.utils.ArmsUtils.startActivity(intent2);
                break;
            default:
                break;
        }


    }


}
