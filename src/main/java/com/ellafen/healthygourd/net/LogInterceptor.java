/*
 * Logs each request before sending and each response after it, timing the call between the two.
 * The response body is read for the log through peekBody, so the response returned down the chain
 * keeps its body.
 */
package com.ellafen.healthygourd.net;

import com.ellafen.healthygourd.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 打印请求和返回的日志, 请求和返回原样往下传
 */
public class LogInterceptor implements Interceptor {
    // 返回内容最多打印的字节数
    private static final long MAX_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.i("request: " + request.method() + " " + request.url() + " " + bodyToString(request.body()));
        long start = System.currentTimeMillis();
        // start is taken just before proceed and the elapsed time is computed before peekBody
        // runs, so the logged time does not include the body copy made for the log; bodies past
        // MAX_BODY bytes are cut off in the log.
        Response response = chain.proceed(request);
        // peekBody 不消耗返回内容, 后面的解析照常读取
        LogUtils.i("response: " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start)
                + "ms) " + response.peekBody(MAX_BODY).string());
        return response;
    }

    /**
     * 文本请求体(json等)打印内容, 文件上传只打印类型和长度
     */
    private static String bodyToString(RequestBody body) throws IOException {
        // A request without a body, such as a GET, logs as empty text.
        if (body == null) {
            return "";
        }
        MediaType type = body.contentType();
        // contentLength is -1 when the length is unknown, and that -1 is what gets logged.
        if (type != null && ("multipart".equals(type.type()) || "image".equals(type.type()))) {
            return type + " (" + body.contentLength() + " bytes)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
