/*
 * Lets the user pick pictures one at a time from the system gallery and upload them through
 * SubmitTaskPresenter. initData lays out a three-column grid over the thumbnails list. Each pick
 * asks for storage permission first, and submit sends the collected paths. onActivityResult turns
 * each picked Uri into a file path and appends it to images and thumbnails together. mPresenter
 * and rxPermissions are read inside the click handlers, so they must be set before the buttons are
 * tapped.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.share.PathUtils;
import com.syrania.jrsp.component.DaggerSubmitTaskComponent;
import com.syrania.jrsp.di.SubmitTaskModule;
import com.syrania.jrsp.mvp.contract.UploadContract;
import com.syrania.jrsp.mvp.presenter.SubmitTaskPresenter;
import com.syrania.jrsp.mvp.ui.adapter.SubmitPicAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 微任务提交: the user picks pictures from the album, sees them in a grid and submits them.
 */
public class SubmitTaskActivity extends BaseActivity<SubmitTaskPresenter> implements UploadContract.UploadView {

    /**
     * onActivityResult matches this request code to tell a gallery pick apart from other results.
     */
    private static final int CHOOSE_PICTURE = 10012;

    RxPermissions rxPermissions;
    /**
     * Parallel lists: images[i] is the path whose decoded bitmap is thumbnails[i]. The adapter
     * holds this same thumbnails list, so appending and calling notifyDataSetChanged is enough to
     * show a new picture.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<Bitmap> thumbnails = new ArrayList<>();
    private SubmitPicAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_submit_task;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerSubmitTaskComponent.builder()
                .appComponent(appComponent)
                .submitTaskModule(new SubmitTaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("微任务提交");
        RecyclerView pictures = findViewById(R.id.rv_pics);
        ArmsUtils.configRecyclerView(pictures, new GridLayoutManager(this, 3));
        adapter = new SubmitPicAdapter(thumbnails);
        pictures.setAdapter(adapter);
        findViewById(R.id.iv_go_back).setOnClickListener(v -> finish());
        // Permission is requested on every tap. Only the success callback opens the picker; both
        // failure callbacks just show a toast.
        findViewById(R.id.btn_pick).setOnClickListener(v -> PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ArmsUtils.makeText(getApplicationContext(), "权限被拒，无法选择图片");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ArmsUtils.makeText(getApplicationContext(), "请在设置中打开存储权限");
            }
        }, rxPermissions, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // An empty list is stopped here, so the presenter is never asked to upload zero paths.
            if (images.isEmpty()) {
                ArmsUtils.makeText(getApplicationContext(), "请选择图片");
            } else {
                mPresenter.uploadImages(images);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result Intent leaves both lists
        // untouched.
        if (requestCode == CHOOSE_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            String path = PathUtils.getPath(this, data.getData());
            // When PathUtils returns null nothing is added, which keeps images and thumbnails the
            // same length.
            if (path != null) {
                images.add(path);
                // decodeFile returns null for a file it cannot decode, and that null is still
                // added, so the indices of the two lists keep matching.
                thumbnails.add(BitmapFactory.decodeFile(path));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showNotice(@NonNull String message) {
        ArmsUtils.makeText(getApplicationContext(), message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
