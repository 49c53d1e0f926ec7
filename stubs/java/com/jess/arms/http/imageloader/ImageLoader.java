/* Stand-in for MVPArms (com.jess.arms), not served: ImageLoader, on Glide. */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import java.security.MessageDigest;

public class ImageLoader {

    /**
     * Calls Glide directly; MVPArms' ImageLoader hands the config to its configured loader
     * strategy instead.
     */
    public void loadImage(Context context, ImageConfigImpl config) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(config.url);
        if (config.isCrossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (config.blurValue > 1) {
            request = request.transform(new Blur(config.blurValue));
        }
        if (config.imageRadius > 0) {
            request = request.transform(new RoundedCorners(config.imageRadius));
        }
        request.into(config.imageView);
    }

    public void clear(Context context, ImageConfigImpl config) {
        if (config.imageViews != null) {
            for (ImageView imageView : config.imageViews) {
                Glide.with(context).clear(imageView);
            }
        }
    }

    private static class Blur extends BitmapTransformation {
        private final int factor;

        Blur(int factor) {
            this.factor = factor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Blurs by shrinking the bitmap by factor and stretching it back, where MVPArms' Glide
            // strategy blurs with a stack blur of that radius.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / factor),
                    Math.max(1, toTransform.getHeight() / factor), true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(("blur" + factor).getBytes());
        }
    }
}
