/*
 * Lists local videos to pick from and opens the crop screen for the picked one. onCreate binds the
 * RecyclerView. initData then hands the presenter's media list to the adapter before loading
 * starts, and setupListeners installs the item click and load callbacks. The load callback reports
 * only the range of newly inserted rows. Loading stops and the presenter is released when the
 * screen finishes or is destroyed.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.share.ThumbnailLoader;
import com.syrania.jrsp.app.share.UploadPresenter;
import com.syrania.jrsp.mvp.ui.adapter.MediaGalleryAdapter;
import com.syrania.jrsp.upload.media.MediaInfo;

import java.util.List;

public class MediaActivity extends Activity {

    @BindView(R.id.rv_upload_video)
    RecyclerView mRvUploadVideo;

    private UploadPresenter uploadPresenter;
    private ThumbnailLoader thumbnailLoader;
    private MediaGalleryAdapter mediaAdapter;

    private void initData() {
        uploadPresenter = new UploadPresenter(this, new JSONSupportImpl());
        thumbnailLoader = new ThumbnailLoader(this);
        mediaAdapter = new MediaGalleryAdapter(thumbnailLoader);
        mediaAdapter.setMediaList(uploadPresenter.getMediaList());
        mRvUploadVideo.setAdapter(mediaAdapter);
        // Selection count and duration limits go to the presenter before loadMedia, so they are in
        // place when loading starts.
        uploadPresenter.setMaxSelectCount(2);
        uploadPresenter.setDurationRange(5000, 300000);
        uploadPresenter.loadMedia();
    }

    private void setupListeners() {

        mediaAdapter.setItemClickListener(new MediaGalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MediaInfo item) {
                // Passes the picked video's path and MediaInfo, together with fixed crop and
                // encoding settings. crop_use_gpu is copied from this screen's own intent and
                // defaults to false. The crop screen is started under request code 18.
                Intent intent = new Intent(MediaActivity.this, VideoCropActivity.class);
                intent.putExtra("video_path", item.path);
                intent.putExtra("mediainfo", item);
                intent.putExtra("video_resolution", 2);
                intent.putExtra("crop_mode", ScaleMode.LB);
                intent.putExtra("video_quality", VideoQuality.HD);
                intent.putExtra("video_gop", 5);
                intent.putExtra("video_bitrate", 0);
                intent.putExtra("video_framerate", 25);
                intent.putExtra("video_ratio", 2);
                intent.putExtra("min_crop_duration", 3000);
                intent.putExtra("action", 0);

                intent.putExtra("crop_use_gpu", getIntent().getBooleanExtra("crop_use_gpu",false));
                startActivityForResult(intent, 18);

            }
        });


        uploadPresenter.setCallback(new UploadPresenter.UploadListener() {


            @Override
            public void onMediaLoaded(List<MediaInfo> mediaList) {
                // The range assumes the adapter count already includes the new batch. With 30
                // items after a batch of 10, rows 20 through 29 are reported as inserted.
                int lastIndex = mediaAdapter.getItemCount();
                int itemCount = mediaList.size();
                mediaAdapter.notifyItemRangeInserted(lastIndex - itemCount, itemCount);
            }


        });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        ButterKnife.bind(this);
        initData();
        setupListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause does the same when the screen is finishing, so both calls can run for one
        // closing screen.
        uploadPresenter.stopLoading();
        uploadPresenter.release();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only a screen that closes stops loading; one paused under the crop screen goes on.
        if (isFinishing()) {
            uploadPresenter.stopLoading();
            uploadPresenter.release();
        }
    }

}
