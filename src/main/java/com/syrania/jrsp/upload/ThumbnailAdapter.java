/*
 * Supplies the views of a horizontal video thumbnail strip. Each cell is one eighth of the screen
 * wide and asks the shared FrameExtractor for the frame at its position's time. The frame arrives
 * later, on the main thread, through the view's holder. When a view is reused, its pending request
 * is cancelled and the frame it holds is released before a new request starts.
 */
package com.syrania.jrsp.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.quview.SquareFrameLayout;
import com.aliyun.quview.VideoSliceSeekBar;
import com.syrania.jrsp.R;
import com.syrania.jrsp.upload.media.SharedFrame;

import java.util.concurrent.TimeUnit;

public class ThumbnailAdapter extends BaseAdapter {

    private Context context;
    private int sliceCount;
    private float durationMs;
    private FrameExtractor frameExtractor;
    private VideoSliceSeekBar seekBar;
    private boolean trimming;

    private int screenWidth;
    private int sliceWidth;
    private float secondsPerThumb;
    private float thumbWidth = 0;
    private int thumbWidthPx;

    /**
     * Per-view state that also serves as the extraction callback; it owns the frame it displays
     * until the view is reused.
     */
    class ThumbnailHolder implements FrameExtractor.FrameCallback {
        public SquareFrameLayout frameLayout;
        public ImageView imageView;
        public SharedFrame frame;
        public AsyncTask<?, ?, ?> task;

        @Override
        public void onFrame(SharedFrame frame, long timestamp) {

            // A null frame means the extraction failed, so the cell stays blank after getView
            // cleared it.
            if (frame != null) {
                this.frame = frame;
                imageView.setImageBitmap(frame.getBitmap());
            }
        }
    }

    public ThumbnailAdapter(Context context, long durationMs, int sliceCount, FrameExtractor frameExtractor, VideoSliceSeekBar seekBar) {
        this.context = context;
        this.durationMs = durationMs;
        this.sliceCount = sliceCount;
        this.frameExtractor = frameExtractor;
        this.seekBar = seekBar;
        this.trimming = false;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();//获取屏幕宽度
        // sliceCount must be non-zero, or this integer division throws.
        sliceWidth = screenWidth / sliceCount;
    }

    private int thumbnailCount() {
        int durationSeconds = (int)(durationMs/1000f);
        // A video longer than sliceCount seconds gets eight thumbnails per slice of seconds: 60000
        // ms with 10 slices gives round(60 / 10 * 8) = 48. Any shorter video gets 8.
        return durationSeconds>sliceCount ? Math.round(durationMs / 1000f / sliceCount * 8.0f) : 8; //默认生成8个缩略图
    }

    @Override
    public int getCount() {
        return thumbnailCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder;
        if (convertView == null) {
            holder = new ThumbnailHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.import_item_qupai_trim_video_thumbnail, parent, false);
            holder.frameLayout = (SquareFrameLayout)convertView.findViewById(R.id.video_tailor_frame);
            holder.imageView = (ImageView)convertView.findViewById(R.id.video_tailor_img_item);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
            // cancel(false) does not interrupt an extraction that is already running. Its result
            // then goes to onCancelled, which releases it, so the old callback never writes into
            // this reused holder.
            holder.task.cancel(false);
            holder.imageView.setImageBitmap(null);
            if (holder.frame != null) {
                holder.frame.release();
                holder.frame = null;
            }
        }

        //帧间隔时间
        secondsPerThumb = durationMs/thumbnailCount()/1000F;
        //设置缩略图宽度
        ViewGroup.LayoutParams p = holder.frameLayout.getLayoutParams();
        p.width = screenWidth/8;
        thumbWidth = p.width;
        // Total strip width in pixels: the thumbnail count times one cell width.
        thumbWidthPx = Math.round(thumbnailCount() * thumbWidth);
        holder.frameLayout.setLayoutParams(p);
        // With 48 thumbnails over 60000 ms, secondsPerThumb is 1.25, so position 3 asks for 3.75
        // s. The long cast truncates that to 3 s, which is then converted to nanoseconds.
        holder.task = frameExtractor.extractFrameAsync(holder, TimeUnit.SECONDS.toNanos((long)(position*secondsPerThumb)));
        return convertView;
    }
}
