/* Stand-in for MVPArms (com.jess.arms), not served: ImageConfigImpl, what the image loader loads and how. */
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class h {
    public final String url;
    public final ImageView imageView;
    public final ImageView[] imageViews;
    public final boolean isCrossFade;
    public final int imageRadius;
    public final int blurValue;

    private h(a_2 builder) {
        url = builder.url;
        imageView = builder.imageView;
        imageViews = builder.imageViews;
        isCrossFade = builder.isCrossFade;
        imageRadius = builder.imageRadius;
        blurValue = builder.blurValue;
    }

    /** builder */
    public static a_2 r() {
        return new a_2();
    }

    public static final class a_2 {
        private String url;
        private ImageView imageView;
        private ImageView[] imageViews;
        private boolean isCrossFade;
        private int imageRadius;
        private int blurValue;

        /** url */
        public a_2 a(String url) {
            this.url = url;
            return this;
        }

        /** isCrossFade */
        public a_2 a(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        /** imageRadius, in pixels */
        public a_2 b(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        /** blurValue: how many times smaller the picture is drawn before it is stretched back */
        public a_2 a(int blurValue) {
            this.blurValue = blurValue;
            return this;
        }

        /** imageView */
        public a_2 a(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /** imageViews, to clear */
        public a_2 a(ImageView[] imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        /** build */
        public h a() {
            return new h(this);
        }
    }
}
