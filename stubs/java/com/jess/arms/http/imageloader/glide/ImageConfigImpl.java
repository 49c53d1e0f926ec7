/* Stand-in for MVPArms (com.jess.arms), not served: ImageConfigImpl, what the image loader loads and how. */
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class ImageConfigImpl {
    public final String url;
    public final ImageView imageView;
    public final ImageView[] imageViews;
    public final boolean isCrossFade;
    public final int imageRadius;
    public final int blurValue;

    private ImageConfigImpl(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        imageViews = builder.imageViews;
        isCrossFade = builder.isCrossFade;
        imageRadius = builder.imageRadius;
        blurValue = builder.blurValue;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private ImageView[] imageViews;
        private boolean isCrossFade;
        private int imageRadius;
        private int blurValue;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        /** imageRadius, in pixels */
        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        /** How many times smaller the picture is drawn before it is stretched back */
        public Builder blurValue(int blurValue) {
            this.blurValue = blurValue;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /** imageViews, to clear */
        public Builder imageViews(ImageView[] imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
