/*
 * Holds the app's single OkHttpClient and Retrofit, each built lazily on first use and kept in
 * static fields. getApiService builds Retrofit on top of GetOkHttpClient, so every service shares
 * the logging interceptor, the timeouts and an in-memory cookie jar keyed by host name. Cookies
 * live only in the static cookieStore map and are gone when the process ends.
 */
package com.ellafen.healthygourd.api;

import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.net.LogInterceptor;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Maps a host name to the cookie list last received from that host; it is public and static,
     * so any code can read or clear the session cookies.
     */
    public static HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private static OkHttpClient okHttpClient;
    public static Retrofit retrofit;

    public static OkHttpClient GetOkHttpClient() {
        if (okHttpClient == null) {
            // Built once. Constants.timeOut is read as seconds for the connect, read and write
            // timeouts, and retryOnConnectionFailure(false) makes a failed connection surface as
            // an error instead of being retried.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor())
                    .connectTimeout(Constants.timeOut, TimeUnit.SECONDS)
                    .readTimeout(Constants.timeOut, TimeUnit.SECONDS)
                    .writeTimeout(Constants.timeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .cookieJar(new CookieJar() {//这里可以做cookie传递，保存等操作
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Replaces the host's list rather than merging into it: a response
                            // that sets one cookie discards any others saved earlier for that
                            // host.
                            cookieStore.put(url.host(), cookies);
                            // only the count is logged, cookie values are session secrets
                            LogUtils.i("保存的cookies = " + cookies.size());
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            LogUtils.i("请求添加的cookies = " + (cookies == null ? 0 : cookies.size()));
                            // Hands OkHttp an empty list instead of null when the host has no
                            // saved cookies yet.
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

    public static ApiService getApiService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUrl.HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(GetOkHttpClient())
                    .build();
        }
        // Each call returns a new ApiService proxy, but all proxies share the one Retrofit and
        // client built above.
        return retrofit.create(ApiService.class);
    }
}
