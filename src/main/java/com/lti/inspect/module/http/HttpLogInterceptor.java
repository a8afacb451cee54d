/*
 * OkHttp interceptor that logs each request's URL, connection and headers, proceeds, then logs the
 * response body and returns the response.
 */
package com.lti.inspect.module.http;

import com.lti.inspect.utils.JLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        JLogUtils.d("request", "url=" + request.url().toString() + "connection =" + chain.connection() + "header=" + request.headers());
        Response response = chain.proceed(request);
        // 1024 * 1024 * 4 = 4,194,304 bytes caps the peeked copy, so the returned response body
        // stays unread for the caller.
        long contentLength = 1024 * 1024 * 4;
        JLogUtils.d("response", response.peekBody(contentLength).string());
        return response;
    }
}
