/*
 * Stand-in for RxDownload (zlc.season.rxdownload): serviceDownload fetches a URL with OkHttp on
 * Schedulers.io() into "<savePath>/<saveName>" (through a ".download" file renamed when done);
 * receiveDownloadStatus emits, on the main thread, the last and later DownloadEvents of that URL
 * (STARTED, repeated with the bytes so far at most every 200 ms, then COMPLETED, FAILED or
 * PAUSED); pauseServiceDownload cancels a running download.
 */
package zlc.season.rxdownload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import zlc.season.rxdownload.entity.DownloadEvent;
import zlc.season.rxdownload.entity.DownloadFlag;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * Runs each download in-process on an RxJava io worker with OkHttp and replays per-URL events from
 * subjects kept in this object, where RxDownload's serviceDownload hands the work to its own
 * Android service instead.
 */
public class RxDownload {
    private static final RxDownload INSTANCE = new RxDownload();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, Subject<DownloadEvent, DownloadEvent>> mEvents = new HashMap<>();
    private final Map<String, Call> mCalls = new HashMap<>();

    private RxDownload() {
    }

    public static RxDownload getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored in this stub, unlike RxDownload, which keeps it so it can start and
     * bind its download service.
     */
    public RxDownload context(Context context) {
        return this;
    }

    /** Starts the download when subscribed (unless one for the URL runs) and emits the URL once. */
    public Observable<Object> serviceDownload(final String url, final String saveName, final String savePath) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                start(url, new File(savePath, saveName));
                return url;
            }
        });
    }

    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return events(url).asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized void pauseServiceDownload(String url) {
        Call call = mCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    /** The finished file first, then the partial file used while downloading. */
    public File[] getRealFiles(String saveName, String savePath) {
        File file = new File(savePath, saveName);
        return new File[]{file, partFile(file)};
    }

    private synchronized void start(final String url, final File file) {
        if (mCalls.containsKey(url)) {
            return;
        }
        if (file.exists()) {
            events(url).onNext(new DownloadEvent(DownloadFlag.COMPLETED, new DownloadStatus(file.length(), file.length())));
            return;
        }
        final Call call = mClient.newCall(new Request.Builder().url(url).build());
        mCalls.put(url, call);
        events(url).onNext(new DownloadEvent(DownloadFlag.STARTED, null));
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    download(url, call, file);
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }

    private void download(String url, Call call, File file) {
        File part = partFile(file);
        int flag;
        long done = 0;
        long total = -1;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            file.getParentFile().mkdirs();
            total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long lastEvent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (System.currentTimeMillis() - lastEvent >= 200) {
                        lastEvent = System.currentTimeMillis();
                        events(url).onNext(new DownloadEvent(DownloadFlag.STARTED, new DownloadStatus(done, total)));
                    }
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("Cannot rename " + part);
            }
            flag = DownloadFlag.COMPLETED;
        } catch (IOException e) {
            part.delete();
            flag = call.isCanceled() ? DownloadFlag.PAUSED : DownloadFlag.FAILED;
        }
        synchronized (this) {
            if (mCalls.get(url) == call) {
                mCalls.remove(url);
            }
        }
        events(url).onNext(new DownloadEvent(flag, new DownloadStatus(done, total)));
    }

    private static File partFile(File file) {
        return new File(file.getPath() + ".download");
    }

    private synchronized Subject<DownloadEvent, DownloadEvent> events(String url) {
        Subject<DownloadEvent, DownloadEvent> subject = mEvents.get(url);
        if (subject == null) {
            subject = BehaviorSubject.<DownloadEvent>create().toSerialized();
            mEvents.put(url, subject);
        }
        return subject;
    }
}
