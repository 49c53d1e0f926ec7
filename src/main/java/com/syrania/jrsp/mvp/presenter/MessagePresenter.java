/*
 * Fetches one page of the news list and hands it to the message view. The method clears the shared
 * static entityId, sets the route to api/app_news with the operation "getlist", and adds the page
 * number and a signature from UrlBuilder.getSign. It then runs the request through the same retry,
 * main-thread and lifecycle pipeline as the other presenters. Failures from the stream also hide
 * the view's progress indicator.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MessagePresenter extends BasePresenter<MessageContract.MessageModel, MessageContract.MessageView> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    private com.jess.arms.integration.AppManager mAppManager;

    public MessagePresenter(MessageContract.MessageModel model, MessageContract.MessageView rootView,
                            RxErrorHandler handler, Application application,
                            com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * pageNo is sent exactly as passed, as a string, and refresh is not used in the request; it is
     * only carried through to showMessages.
     */
    public void loadMessages(final boolean refresh, String pageNo) {
        // entityId is cleared so that an id set by an earlier request is not sent along with this
        // list request.
        GlobalConfiguration.entityId = "";
        GlobalConfiguration.requestPath = "api/app_news";
        GlobalConfiguration.requestOp = "getlist";

        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("page", pageNo);
        // This signature comes from getSign with no argument, unlike the login calls, which sign
        // over a phone or account.
        map.put("sign", UrlBuilder.getSign());
        // Of the two subscribeOn calls, the upstream one takes effect, so the request itself runs
        // on the io scheduler.
        mModel.requestMessages(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MessageEntity> o) {
                        handleMessagesResult(o);
                    }

                    // The base onError passes the error to mErrorHandler first; after that, the
                    // progress indicator is hidden so it does not stay on screen after retries
                    // fail.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideProgress();
                    }

                    // A failed response only shows a toast; progress is not hidden on this path.
                    // On success, the data is passed through with the refresh flag and is not
                    // checked for null.
                    public void handleMessagesResult(BaseJson<MessageEntity> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }
                        mRootView.showMessages(refresh, res.getData());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
