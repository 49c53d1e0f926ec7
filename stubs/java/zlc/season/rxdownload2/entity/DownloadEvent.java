/* Stand-in for RxDownload2 (zlc.season.rxdownload2), not served: a download's state. */
package zlc.season.rxdownload2.entity;

public class DownloadEvent {
    public static final int STARTED = 9992;
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;

    private final int code;
    private final DownloadStatus data;
    private final String message;

    public DownloadEvent(int code, DownloadStatus data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DownloadStatus getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
