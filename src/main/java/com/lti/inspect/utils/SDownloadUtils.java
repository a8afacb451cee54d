/*
 * Downloads a URL asynchronously with OkHttp and streams the response body into a file at the
 * given path. Progress goes to a DownloadListener: start with the expected size, then complete
 * with the file's absolute path and the URL, or loadfail with the reason; a failed request, an
 * error status or an empty body gives loadfail without start. Callbacks run on OkHttp's worker
 * thread, so listeners that touch UI must switch threads themselves.
 */
package com.lti.inspect.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SDownloadUtils {
    /**
     * Byte offset where writing begins in the target file; it is also added to the size passed to
     * start, and it starts at 0.
     */
    int startsPoint = 0;

    /**
     * @param storeUrl      用于获取文件存储的路径
     * @param url           用于下载文件的链接路径
     * @param downloadLestn 用于监听文件是否下载完毕
     */
    public void download(final String storeUrl, String url, final DownloadListener downloadLestn) {
        OkHttpClient client = new OkHttpClient();
        String bodyDxt3Url = url;
        Request request0 = new Request.Builder()
                .url(bodyDxt3Url).build();
        client.newCall(request0).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadLestn.loadfail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    downloadLestn.loadfail("HTTP " + response.code());
                    return;
                }
                long contentLength = response.body().contentLength();
                // A body reported as exactly zero length ends here with loadfail; an
                // unknown length (-1) still proceeds, so start then receives -1 plus the offset.
                if (contentLength == 0) {
                    response.close();
                    downloadLestn.loadfail("Empty response body");
                    return;
                }
                downloadLestn.start(contentLength + startsPoint);
                byte[] bytes = new byte[8 * 1024];
                InputStream content = null;
                InputStream in = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    content = response.body().byteStream();
                    in = new BufferedInputStream(content);
                    File storeFile = new File(storeUrl);
                    // "rwd" mode writes content changes to the device synchronously; the file is
                    // created if missing and is cut to startsPoint bytes before writing.
                    randomAccessFile = new RandomAccessFile(storeFile, "rwd");
                    randomAccessFile.setLength(startsPoint);
                    // Writing starts at startsPoint; with 0 it overwrites from the first byte.
                    randomAccessFile.seek(startsPoint);
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    while ((len = in.read(bytes)) != -1) {
                        randomAccessFile.write(bytes, 0, len);
                    }
                    // Concatenating with "" turns the File into its path string.
                    downloadLestn.complete(storeFile.getAbsoluteFile() + "", url);
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadLestn.loadfail(e.getMessage());
                } finally {
                    // Closing is best-effort; close errors are only printed and never reach the
                    // listener.
                    try {
                        if (content != null) {
                            content.close();
                        }
                        if (in != null) {
                            in.close();

                        }
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private File getFile() {
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, "updateDemo.apk");
        return file;
    }

    private long getFileStart() {
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, "updateDemo.apk");
        return file.length();
    }


    /**
     * Callbacks for one download; start comes first, followed by complete or loadfail, or
     * loadfail comes alone when no body is written.
     */
    public interface DownloadListener {
        public void complete(String filePath, String url);

        public void start(long size);

        public void loadfail(String msg);
    }

}
