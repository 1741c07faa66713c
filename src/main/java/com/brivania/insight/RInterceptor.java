/*
 * An OkHttp interceptor repeats a request until a response is successful, allowing up to
 * maxRetries extra attempts. It sleeps with exponential backoff only after I/O failures. When the
 * attempts run out it throws the last I/O exception, or a generic one if no I/O exception
 * occurred.
 */
package com.brivania.insight;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

public class RInterceptor implements Interceptor {
    private final int maxRetries;

    public RInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response;
        int retryCount = 0;
        IOException lastException = null;

        // This runs maxRetries + 1 attempts in all. A negative maxRetries skips the loop and
        // throws "Max retries reached" at once.
        while (retryCount <= maxRetries) {
            try {
                response = chain.proceed(request);

                // 检查是否成功响应
                if (response.isSuccessful()) {
                    return response;
                }
                // Closing frees the failed response's connection before the next proceed call; an
                // HTTP failure retries at once without sleeping.
                response.close();
            } catch (IOException e) {
                lastException = e;
                e.printStackTrace();

                // 计算指数退避延迟（毫秒）
                long sleepMillis = (long) (1000 * Math.pow(2, retryCount));
                // There is no sleep after the final attempt, because the loop is about to exit.
                if (retryCount < maxRetries) {
                    SystemClock.sleep(sleepMillis);

                }
            }

            retryCount++;
        }

        // 如果重试次数用完仍失败，抛出异常
        throw lastException != null ? lastException : new IOException("Max retries reached");
    }
}
