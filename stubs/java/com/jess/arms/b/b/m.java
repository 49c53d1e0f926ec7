/* Stand-in for MVPArms (com.jess.arms), not served: GlobalConfigModule, the options that the
 * ConfigModule sets through its builder. */
package com.jess.arms.b.b;

import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class m {
    public final String baseUrl;
    public final RequestInterceptor.Level level;
    public final com.jess.arms.http.log.b printer;
    public final com.jess.arms.http.b handler;
    public final ResponseErrorListener errorListener;
    public final com.jess.arms.b.b.a_2.a_3 gsonConfiguration;
    public final e.b retrofitConfiguration;
    public final e.a_2 okhttpConfiguration;
    public final e.c rxCacheConfiguration;

    private m(a_2 builder) {
        baseUrl = builder.baseUrl;
        level = builder.level;
        printer = builder.printer;
        handler = builder.handler;
        errorListener = builder.errorListener;
        gsonConfiguration = builder.gsonConfiguration;
        retrofitConfiguration = builder.retrofitConfiguration;
        okhttpConfiguration = builder.okhttpConfiguration;
        rxCacheConfiguration = builder.rxCacheConfiguration;
    }

    public static final class a_2 {
        private String baseUrl;
        private RequestInterceptor.Level level = RequestInterceptor.Level.ALL;
        private com.jess.arms.http.log.b printer;
        private com.jess.arms.http.b handler;
        private ResponseErrorListener errorListener;
        private com.jess.arms.b.b.a_2.a_3 gsonConfiguration;
        private e.b retrofitConfiguration;
        private e.a_2 okhttpConfiguration;
        private e.c rxCacheConfiguration;

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        public a_2 a(com.jess.arms.http.log.b printer) {
            this.printer = printer;
            return this;
        }

        public a_2 a(com.jess.arms.http.b handler) {
            this.handler = handler;
            return this;
        }

        public a_2 a(ResponseErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public a_2 a(com.jess.arms.b.b.a_2.a_3 gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public a_2 a(e.b retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public a_2 a(e.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public a_2 a(e.c rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /** Builds the module. */
        public m a() {
            return new m(this);
        }
    }
}
