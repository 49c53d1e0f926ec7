/*
 * Base activity that wraps each screen's content in a shared layout holding a Toolbar, which it
 * installs as the action bar with a custom view of left, centre and right widgets. onCreate
 * inflates the wrapper. Each setContentView overload appends the subclass content to it, makes it
 * the window content and then wires the bar. Subclasses must therefore call setContentView after
 * super.onCreate and use the protected setters only afterwards; before then the widget fields are
 * null and the setters do nothing or only store state. Left and right buttons are ActionButton
 * objects that keep visibility and click listener across rebinding.
 */
package com.aliyun.demo.ui;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.editor.R;

/**
 * 顶部自定义布局
 */
public abstract class BaseActionBarActivity  extends AppCompatActivity {
    private ActionBar actionBar;

    /**
     * 顶部包含布局
     */
    private LinearLayout container;

    /**
     * 自定义 actionbar 布局
     */
    private View customActionBarView;
    private ImageView leftIcon;
    private TextView leftText;
    private TextView centerText;
    private ImageView rightIcon;
    private TextView rightText;

    private ActionButton rightButton = new ActionButton();
    private ActionButton leftButton = new ActionButton();

    /**
     * Only a click on the view with the left icon's id triggers back; a view with another id, such
     * as the left text view, does nothing with this listener.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_left) {
                onBackPressed();
            }
        }
    };

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) container.findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);//必须将ActionBar样式修改为自定义
        //去掉默认title
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(false); // 去掉logo旁边的返回按钮
        actionBar.setDisplayShowHomeEnabled(false); // 去掉logo
        // With a preset custom view the method returns here, leaving the widget fields unbound and
        // the setters below without effect.
        if (customActionBarView != null) {
            actionBar.setCustomView(customActionBarView);
            return;
        } else {
            View actionBarView = LayoutInflater.from(this).inflate(R.layout.aliyun_svideo_action_bar_profile, null);
            actionBar.setCustomView(actionBarView);
            // Stretches the inflated bar to the full width of the action bar.
            ViewGroup.LayoutParams layoutParams = actionBarView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            actionBarView.setLayoutParams(layoutParams);
        }
        View view = actionBar.getCustomView();
        leftIcon = (ImageView) view.findViewById(R.id.iv_left);
        centerText = (TextView) view.findViewById(R.id.tv_center);
        rightIcon = (ImageView) view.findViewById(R.id.iv_right);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        leftText = (TextView) view.findViewById(R.id.tv_left);

        leftIcon.setOnClickListener(backClickListener);

        leftIcon.setImageResource(R.mipmap.aliyun_svideo_icon_back);
        rightIcon.setImageResource(R.mipmap.aliyun_svideo_icon_next);

        rightButton.bind(rightIcon);
        leftButton.bind(leftIcon);
        // The bind call above applied the button's stored listener, which is still null at first,
        // and so replaced the one set on the icon earlier. The back listener is therefore set
        // again after binding.
        leftButton.setClickListener(backClickListener);
    }

    protected int getRightButtonId() {
        return rightButton.view.getId();
    }

    protected void setLeftIcon(@DrawableRes int ico) {
        if (leftIcon != null) {
            leftIcon.setImageResource(ico);
            leftButton.bind(leftIcon);
        }
    }

    protected void setRightClickListener(View.OnClickListener rightClickListener) {
        rightButton.setClickListener(rightClickListener);
    }

    protected void setLeftText(String text) {
        if (leftText != null) {
            leftText.setText(text);
            // Rebinding hides the icon and moves the left button's visibility and listener onto
            // the text view.
            leftButton.bind(leftText);
        }
    }

    protected int getLeftButtonId() {
        return leftButton.view.getId();
    }

    protected void setLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    protected void setLeftClickListener(View.OnClickListener leftClickListener) {
        leftButton.setClickListener(leftClickListener);
    }

    protected void setCenterText(String text) {
        if (centerText != null) {
            centerText.setText(text);
        }
    }

    protected void setCenterVisibility(int visibility) {
        if (centerText != null) {
            centerText.setVisibility(visibility);
        }
    }

    protected void setRightIcon(@DrawableRes int ico) {
        if (rightIcon != null) {
            rightIcon.setImageResource(ico);
            rightButton.bind(rightIcon);
        }
    }
    protected void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any setContentView call, as requesting a window feature requires; the
        // fullscreen flags hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated without a parent; all setContentView overloads depend on this container
        // existing.
        container = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.aliyun_svideo_activity_action_bar, null);
    }

    /**
     * 设置自定actionbar
     */

    @Override
    public void setContentView(@LayoutRes int content) {
        View view = LayoutInflater.from(this).inflate(content, null);
        container.addView(view);
        // The wrapper, not the subclass layout, becomes the window content before the bar is
        // wired.
        super.setContentView(container);
        initActionBar();
    }

    @Override
    public void setContentView(View content) {
        container.addView(content);
        super.setContentView(container);
        initActionBar();
    }

    @Override
    public void setContentView(View content, ViewGroup.LayoutParams params) {
        container.addView(content, params);
        // The same params are used both for the content inside the wrapper and for the wrapper
        // itself.
        super.setContentView(container, params);
        initActionBar();
    }

    /**
     * Stores visibility and listener apart from any view, so values set before binding, or before
     * a rebind, are applied to whichever view is bound next. Visibility starts at 0, which is
     * View.VISIBLE.
     */
    class ActionButton {
        private View view;
        private View.OnClickListener clickListener;
        private int visibility;

        private void hide() {
            if (view != null) {
                view.setVisibility(View.GONE);
                view.setOnClickListener(null);
            }
        }

        public void setVisibility(int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
            this.visibility = visibility;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            if (view != null) {
                view.setOnClickListener(this.clickListener);
            }
        }

        public void bind(View view) {
            // The previously bound view is set GONE and loses its listener, so only one view per
            // button stays visible and clickable.
            hide();
            this.view = view;
            this.view.setVisibility(visibility);
            this.view.setOnClickListener(clickListener);
        }
    }
}
