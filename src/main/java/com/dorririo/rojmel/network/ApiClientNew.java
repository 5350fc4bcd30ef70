package com.dorririo.rojmel.network;

import android.os.Handler;
import android.os.Looper;

import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit instance. Its base URL is the "base_url" setting (default: the stub
 * backend on this machine); when the setting changes, the next getClient builds a new instance.
 */
public class ApiClientNew {

    private static final String BASE_URL_KEY = "base_url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Scalars comes before Gson, so String parts (RegisterCompany's PartMap) go out unquoted.
     * Callbacks are posted to the main thread.
     */
    public static Retrofit getClient() {
        String baseUrl = SharedPreferenceUtil.getString(BASE_URL_KEY, DEFAULT_BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
