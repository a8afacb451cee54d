/*
 * Stand-in for RxDownload's DownloadFlag (zlc.season.rxdownload.entity): the states a
 * DownloadEvent reports.
 */
package zlc.season.rxdownload.entity;

public final class DownloadFlag {
    public static final int STARTED = 1;
    public static final int PAUSED = 2;
    public static final int COMPLETED = 3;
    public static final int FAILED = 4;

    private DownloadFlag() {
    }
}
