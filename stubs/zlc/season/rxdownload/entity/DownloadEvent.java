/*
 * Stand-in for RxDownload's DownloadEvent (zlc.season.rxdownload.entity): one state of a
 * download, as a DownloadFlag constant, with its DownloadStatus (null before any byte arrived).
 */
package zlc.season.rxdownload.entity;

public class DownloadEvent {
    private final int flag;
    private final DownloadStatus downloadStatus;

    public DownloadEvent(int flag, DownloadStatus downloadStatus) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }
}
