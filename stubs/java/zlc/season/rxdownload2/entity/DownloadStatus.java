/* Stand-in for RxDownload2 (zlc.season.rxdownload2), not served: how far a download is. */
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0 to 100; 0 while the length is unknown. */
    public long getProgress() {
        return totalSize <= 0 ? 0 : downloadSize * 100 / totalSize;
    }
}
