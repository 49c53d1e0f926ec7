/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), not served: hands each error of a
 * subscription to the ResponseErrorListener on the main thread. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final Context mContext;
    private final ResponseErrorListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void handleError(Throwable t) {
        if (mListener != null) {
            mMainHandler.post(() -> mListener.handleResponseError(mContext, t));
        }
    }
}
