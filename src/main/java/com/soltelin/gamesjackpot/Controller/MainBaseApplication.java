package com.soltelin.gamesjackpot.Controller;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.soltelin.gamesjackpot.Interface.SDKcallbacks;
import com.soltelin.gamesjackpot.Model.AppDataSklModel;
import com.soltelin.gamesjackpot.Retrofit.WebAPI;
import com.soltelin.gamesjackpot.Volley.SDKconfig;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MainBaseApplication extends Application {

    /**
     * The JVM system property that points every server call at another host, for example
     * "http://127.0.0.1:8080". Unset, the app calls its own URLs.
     */
    public static final String API_URL_PROPERTY = "api.url";

    public static AppDataSklModel appDataSklModel;
    public static String lastKPI = "";
    private static int visibleActivities = 0;
    private static Retrofit retrofit;

    /**
     * Starts the SDK as SplashActivity does, so that a new process can send events and show any
     * screen before the splash has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SDKconfig.initSDK(this, new SDKcallbacks() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    public static void activityResumed() {
        visibleActivities++;
    }

    public static void activityPaused() {
        visibleActivities--;
    }

    public static boolean isActivityVisible() {
        return visibleActivities > 0;
    }

    /**
     * Keeps path and query and replaces scheme, host and port with the api.url setting, read
     * again on every call.
     */
    public static String rewriteUrl(String url) {
        String apiUrl = System.getProperty(API_URL_PROPERTY);
        if (TextUtils.isEmpty(apiUrl)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return apiUrl + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Replies are handed to the listeners on the main thread, as the screens expect.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(rewriteUrl(request.url().toString())).build());
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebAPI.BASE_URL)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
