/*
 * Shows media items as RecyclerView rows with a thumbnail and a duration. setMediaList replaces
 * the list and refreshes every row. onCreateViewHolder inflates a row and gives it the shared
 * ThumbnailLoader, and onBindViewHolder hands the item to MediaViewHolder.bind and wires the row
 * click to the OnItemClickListener. A local file named by the item's title is loaded with Glide;
 * otherwise a gray placeholder shows while ThumbnailLoader produces a bitmap asynchronously. A row
 * is marked activated when its position equals selectedPosition.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.share.ThumbnailLoader;
import com.syrania.jrsp.upload.media.MediaInfo;

import java.io.File;
import java.util.List;

/**
 * 媒体库缩略图列表
 */
public class MediaGalleryAdapter extends RecyclerView.Adapter {
        /**
         * Position whose row is drawn activated; it starts at 0, so the first row is activated.
         */
        private int selectedPosition = 0;

        /**
         * Held by reference, not copied; setMediaList must run before the RecyclerView asks for
         * the item count.
         */
        private List<MediaInfo> mediaList;

        private OnItemClickListener itemClickListener;

        private ThumbnailLoader thumbnailLoader;

        public MediaInfo getItem(int postion) {
            return mediaList.get(postion);
        }

        public interface OnItemClickListener {
            public void onItemClick(MediaInfo mediaInfo);
        }

        public MediaGalleryAdapter(ThumbnailLoader loader) {
            thumbnailLoader = loader;
        }

        public void setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        public void setMediaList(List<MediaInfo> list) {
            mediaList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // bSelected reaches setActivated in bind, so drawables with an activated state
            // highlight that row.
            boolean bSelected = (selectedPosition == position);
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            mediaViewHolder.bind(getItem(position), bSelected);
            // A new listener is set on every bind. It reads mediaList at click time and does
            // nothing when no listener is registered.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(mediaList.get(position));
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qupai_gallery_media, parent, false);
            // Every holder shares the adapter's single ThumbnailLoader.
            MediaViewHolder holder = new MediaViewHolder(v, thumbnailLoader);
            return holder;
        }

        public static class MediaViewHolder extends RecyclerView.ViewHolder{
            private ImageView thumbnail;
            private TextView  duration;
            private View durationLayout;
            private ThumbnailLoader thumbnailLoader;
            private MediaInfo boundMedia; // the item this row shows now

            public MediaViewHolder(View itemView, ThumbnailLoader loader) {
                super(itemView);
                thumbnailLoader = loader;
                thumbnail = (ImageView) itemView.findViewById(R.id.aliyun_draft_thumbnail);
                duration = (TextView) itemView.findViewById(R.id.aliyun_draft_duration);
                durationLayout = itemView.findViewById(R.id.aliyun_duration_layoput);
                itemView.setTag(this);
            }

            /**
             * Rounds milliseconds to whole seconds and prints minutes:seconds with two-digit
             * seconds. For example, 90500 ms becomes 90.5, rounds to 91 and shows 1:31. A zero
             * duration leaves the text view unchanged.
             */
            private void formatDuration(TextView tv, int duration) {
                if (duration == 0) {
                    return;
                }
                //四舍五入
                int t = Math.round(duration / 1000f);
                int minute = (t / 60);
                int second = t % 60;
                tv.setText(String.format(String.format("%d:%02d", minute, second)));
            }

            private boolean fileExists(String path) {
                if (path == null) {
                    return false;
                }
                File file = new File(path);
                return file.exists();
            }

            public void bindMedia(final MediaInfo media) {
                boundMedia = media;
                // 更新缩略图信息
                if (media == null) {
                    // A null item gets the record icon, centred without cropping. The early return
                    // leaves the duration layout as it was.
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    thumbnail.setImageResource(R.mipmap.icon_record);
                    return;
                } else {
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The title field is treated as a local file path. Only when that file exists
                    // is it loaded through Glide as a file URI, decoded at 200x200 and kept out of
                    // the memory cache.
                    if (media.title != null && fileExists(media.title)) {
                        String uri = "file://" + media.title;
                        Glide.with(thumbnail.getContext()).load(uri)
                                .apply(new RequestOptions()
                                .override(200,200)
                                .skipMemoryCache(true))
                                .into(thumbnail);
                    } else {
                        // The gray placeholder covers any image left from the row's previous item
                        // while the loader works. The loader receives the height field, the id
                        // field and 0.
                        thumbnail.setImageDrawable(new ColorDrawable(Color.GRAY));
                        thumbnailLoader.loadThumbnail(media.height,
                                media.id,
                                0,
                                new ThumbnailLoader.ThumbnailCallback() {
                                    @Override
                                    public void onLoaded(long key, Bitmap bm) {
                                        // A bitmap is applied only while this row still shows the
                                        // item it was asked for; a recycled row has moved on.
                                        if (boundMedia == media) {
                                            thumbnail.setImageBitmap(bm);
                                        }
                                    }
                                });
                    }

                }

                // 更新时长信息
                if (media.width == 0) {
                    // A zero width field hides the duration layout; otherwise formatDuration
                    // formats that field as milliseconds.
                    durationLayout.setVisibility(View.GONE);
                } else {
                    durationLayout.setVisibility(View.VISIBLE);
                    formatDuration(duration, media.width);
                }

            }

            public void bind(MediaInfo media, boolean bSelected) {
                bindMedia(media);
                itemView.setActivated(bSelected);
            }
        }
    }
