/*
 * Stand-in for RxDownload's DownloadStatus (zlc.season.rxdownload.entity): bytes downloaded so
 * far and the total size (-1 when the server does not tell).
 */
package zlc.season.rxdownload.entity;

public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
