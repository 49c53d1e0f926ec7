/* Stand-in for RxDownload2 (zlc.season.rxdownload2), not served: downloads a file with OkHttp into the
 * default folder, reporting progress to the download's subscriber and state events per URL. */
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadStatus;

public final class RxDownload {
    private static RxDownload sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, BehaviorSubject<DownloadEvent>> mEvents = new HashMap<>();
    private String mDefaultSavePath;
    private int mMaxRetryCount = 3;

    private RxDownload(Context context) {
        // This stub's default folder is the app's internal files folder, while RxDownload's own
        // default is the public Downloads folder.
        mDefaultSavePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxDownload(context);
        }
        return sInstance;
    }

    public RxDownload defaultSavePath(String savePath) {
        mDefaultSavePath = savePath;
        return this;
    }

    /** One connection a file here. */
    public RxDownload maxThread(int maxThread) {
        return this;
    }

    public RxDownload maxRetryCount(int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
        return this;
    }

    /** Downloads run as they are asked for here. */
    public RxDownload maxDownloadNumber(int maxDownloadNumber) {
        return this;
    }

    private synchronized BehaviorSubject<DownloadEvent> events(String url) {
        BehaviorSubject<DownloadEvent> subject = mEvents.get(url);
        if (subject == null) {
            subject = BehaviorSubject.create();
            mEvents.put(url, subject);
        }
        return subject;
    }

    /** Downloads url into the default folder as saveName, emitting the progress as it goes. */
    public Observable<DownloadStatus> download(String url, String saveName) {
        BehaviorSubject<DownloadEvent> events = events(url);
        return Observable.<DownloadStatus>create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = mClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                File dir = new File(mDefaultSavePath);
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot make " + dir);
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, saveName))) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        DownloadStatus status = new DownloadStatus(done, total);
                        events.onNext(new DownloadEvent(DownloadEvent.STARTED, status, null));
                        emitter.onNext(status);
                    }
                }
                events.onNext(new DownloadEvent(DownloadEvent.COMPLETED, new DownloadStatus(done, done), null));
                emitter.onComplete();
            }
        }).retry(mMaxRetryCount)
                .doOnError(e -> events.onNext(new DownloadEvent(DownloadEvent.FAILED, new DownloadStatus(0, 0), e.getMessage())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The state events of url's download, the latest first. */
    public Observable<DownloadEvent> download(String url) {
        return events(url).observeOn(AndroidSchedulers.mainThread());
    }

    /** Forgets url's download state, so that its events start anew. */
    public Observable<Object> setDownloaded(String url, boolean downloaded) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                mEvents.remove(url);
            }
            return url;
        });
    }
}
