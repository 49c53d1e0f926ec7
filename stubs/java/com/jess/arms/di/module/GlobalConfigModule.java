/* Stand-in for MVPArms (com.jess.arms), not served: GlobalConfigModule, the options that the
 * ConfigModule sets through its builder. */
package com.jess.arms.di.module;

import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class GlobalConfigModule {
    public final String baseUrl;
    public final RequestInterceptor.Level level;
    public final com.jess.arms.http.log.FormatPrinter printer;
    public final com.jess.arms.http.GlobalHttpHandler handler;
    public final ResponseErrorListener errorListener;
    public final com.jess.arms.di.module.AppModule.GsonConfiguration gsonConfiguration;
    public final ClientModule.RetrofitConfiguration retrofitConfiguration;
    public final ClientModule.OkhttpConfiguration okhttpConfiguration;
    public final ClientModule.RxCacheConfiguration rxCacheConfiguration;

    private GlobalConfigModule(Builder builder) {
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

    public static final class Builder {
        private String baseUrl;
        private RequestInterceptor.Level level = RequestInterceptor.Level.ALL;
        private com.jess.arms.http.log.FormatPrinter printer;
        private com.jess.arms.http.GlobalHttpHandler handler;
        private ResponseErrorListener errorListener;
        private com.jess.arms.di.module.AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;

        public Builder baseurl(String baseUrl) {
            // Takes an empty or null URL without complaint here, whereas MVPArms throws
            // NullPointerException for it.
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        public Builder formatPrinter(com.jess.arms.http.log.FormatPrinter printer) {
            this.printer = printer;
            return this;
        }

        public Builder globalHttpHandler(com.jess.arms.http.GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder gsonConfiguration(com.jess.arms.di.module.AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /** Builds the module. */
        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
