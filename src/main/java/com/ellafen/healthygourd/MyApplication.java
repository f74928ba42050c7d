/*
 * Sets up the app process: it enables MultiDex, starts JPush, registers MiPush only in the main
 * process and sends MiPush logs to Logcat. It also offers a one-shot location lookup. initLocation
 * asks AMap for the current city and stores its name in the static cityName. convertCity then
 * looks that name up in the bundled city.json on an io thread and writes the matching id to the
 * static cityId on the main thread. Other code reads both statics directly, and each stays null
 * until a lookup fills it.
 */
package com.ellafen.healthygourd;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.utils.LogUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    private String TAG ="XIAOMITAG";
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    @Override
    protected void attachBaseContext(Context base) {
        // The superclass runs first so the base context is attached, then MultiDex installs from
        // it, letting classes in secondary dex files load before onCreate.
        super.attachBaseContext(base);
        //解决muti兼容
        MultiDex.install(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //极光推送
        JPushInterface.setDebugMode(false);    // 关闭调试日志
        JPushInterface.init(getApplicationContext());            // 初始化 JPush
        JPushInterface.initCrashHandler(getApplicationContext());
        //小米推送
        if (shouldInit()) {
            // Application.onCreate runs in every process of the app, so MiPush registration is
            // limited to the main process and is not repeated from secondary processes.
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }
        // The tag passed in is ignored, and every MiPush log line goes to Log.d under TAG, with
        // the throwable when one is given.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }
            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }
            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        };
        Logger.setLogger(this, newLogger);


    }
    /**
     * Returns true only when a running process has both this process's pid and a name equal to the
     * package name, which Android gives the main process by default.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by startLocation and initLocation; it is null until initLocation runs, and each
     * initLocation call replaces it with a new client.
     */
    private static AMapLocationClient mLocationClient;
    /**
     * Last city name from a successful fix; null until one arrives.
     */
    public static String cityName;
    /**
     * City id from city.json as a decimal string, for example "101" for an entry with id 101, and
     * set only when a nonzero id matches.
     */
    public static String cityId;

    /**
     * Starts a new fix on the existing client and does nothing if initLocation was never called.
     */
    public static void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 定位
     *
     */
    public static void initLocation(Context context) {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         * 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
         * 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
         */
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocation(true);
        mLocationClient.setLocationOption(clientOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // An error code of 0 means the fix succeeded; any other code only logs the
                    // error text and leaves cityName and cityId unchanged.
                    if (aMapLocation.getErrorCode() == 0) {
                        // This local hides the static field, which is why the assignment below
                        // names MyApplication.cityName in full.
                        String cityName = aMapLocation.getCity();
                        String districtString = aMapLocation.getDistrict();
                        MyApplication.cityName = cityName;
                        try {
                            // The try only covers building the chain, so failures during the
                            // asynchronous read and lookup reach the error consumer instead.
                            convertCity(MyApplication.cityName);
                        } catch (Exception e) {

                        }
                    } else {
                        LogUtils.e("zns---", aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    //将name转换为cityId
    private static void convertCity(String cityName) {
        // Emits the parsed city list once, reduces it to the matching city on an io thread, then
        // hands that city to the main thread.
        Observable.create(new ObservableOnSubscribe<List<CityListBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<CityListBean>> e) throws Exception {
                InputStream inputStream = LitePalApplication.getContext().getResources().getAssets().open("city.json");
                InputStreamReader inputStreamReader = null;
                inputStreamReader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder("");
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String jsoncontent = sb.toString();
                Gson gson = new Gson();
                List<CityListBean> citys = gson.fromJson(jsoncontent, new TypeToken<List<CityListBean>>() {
                }.getType());
                reader.close();
                inputStreamReader.close();
                // Gson returns null for an empty document, so an empty list is emitted instead and
                // the lookup below finds no match.
                if (citys == null) {
                    e.onNext(new ArrayList<CityListBean>());
                } else {
                    e.onNext(citys);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<CityListBean>, CityListBean>() {
                    @Override
                    public CityListBean apply(@NonNull List<CityListBean> cityListBeen) throws Exception {
                        // Returns the first entry whose name equals cityName exactly, or a new
                        // CityListBean when none does; a null cityName throws here and ends in the
                        // error consumer.
                        for (CityListBean bean : cityListBeen) {
                            if (cityName.equals(bean.getName())) {
                                return bean;
                            }
                        }
                        return new CityListBean();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CityListBean>() {
                    @Override
                    public void accept(@NonNull CityListBean cityListBeen) throws Exception {
                        // An id of 0 counts as no match, so cityId keeps its previous value.
                        if (cityListBeen == null || cityListBeen.getId() == 0) {
                            return;
                        } else {
                            cityId = cityListBeen.getId() + "";
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed read or parse leaves cityId as it was.
                    }
                });
    }

}
