/*
 * Reads the video path, its MediaInfo, the minimum crop length, scale mode and quality from the
 * starting Intent. It shows a strip of SLICE_COUNT thumbnails taken through a FrameExtractor and,
 * on tap, crops from time 0 to the seek bar's position with CropEngine. On success it returns
 * crop_path and duration with RESULT_OK and finishes; on error it re-enables the button. The
 * extractor opened in onCreate is released in onDestroy.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.crop.CropEngine;
import com.aliyun.quview.VideoSliceSeekBar;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.syrania.jrsp.R;
import com.syrania.jrsp.upload.FrameExtractor;
import com.syrania.jrsp.upload.ThumbnailAdapter;
import com.syrania.jrsp.upload.media.MediaInfo;

import java.io.File;

/**
 * Crops a video that MediaActivity picked: the frame strip shows the video, the seek bar chooses where
 * the crop ends (not shorter than min_crop_duration), and the crop's output path and length go back as
 * the result.
 */
public class VideoCropActivity extends Activity {

    private static final int SLICE_COUNT = 8;
    private FrameExtractor frameExtractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop);
        Intent intent = getIntent();
        String path = intent.getStringExtra("video_path");
        MediaInfo media = (MediaInfo) intent.getSerializableExtra("mediainfo");
        // The value is 3000 ms when the caller put no min_crop_duration.
        int minCropMs = intent.getIntExtra("min_crop_duration", 3000);
        ScaleMode scaleMode = (ScaleMode) intent.getSerializableExtra("crop_mode");
        VideoQuality quality = (VideoQuality) intent.getSerializableExtra("video_quality");

        frameExtractor = new FrameExtractor();
        frameExtractor.setDataSource(path);
        VideoSliceSeekBar seekBar = findViewById(R.id.crop_seek_bar);
        // Max and progress both start at the full length, so an untouched seek bar keeps the whole
        // video.
        seekBar.setMax((int) media.durationMs);
        seekBar.setProgress((int) media.durationMs);
        GridView strip = findViewById(R.id.crop_thumbnails);
        ThumbnailAdapter adapter = new ThumbnailAdapter(this, media.durationMs, SLICE_COUNT, frameExtractor, seekBar);
        // One column per thumbnail keeps the whole strip in a single row.
        strip.setNumColumns(adapter.getCount());
        strip.setAdapter(adapter);

        TextView cropButton = findViewById(R.id.tv_crop);
        cropButton.setOnClickListener(v -> {
            // Disabled at once so further taps cannot start a second crop; only onError turns it
            // back on.
            cropButton.setEnabled(false);
            // The end never falls below minCropMs: a progress of 1200 with the default 3000 crops
            // 0 to 3000 ms.
            long endMs = Math.max(seekBar.getProgress(), minCropMs);
            // The timestamp in the name gives each crop its own file in the external cache
            // directory.
            String output = new File(getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".mp4").getPath();
            new CropEngine().crop(path, output, 0, endMs, scaleMode, quality, new CropEngine.CropListener() {
                @Override
                public void onProgress(int percent) {
                    cropButton.setText(percent + "%");
                }

                @Override
                public void onComplete(String outputPath, long durationMs) {
                    setResult(RESULT_OK, new Intent().putExtra("crop_path", outputPath).putExtra("duration", durationMs));
                    finish();
                }

                @Override
                public void onError(String message) {
                    cropButton.setEnabled(true);
                    Toast.makeText(VideoCropActivity.this, "裁剪失败：" + message, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        frameExtractor.release();
        super.onDestroy();
    }
}
