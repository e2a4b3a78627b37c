/*
 * Builds one Retrofit client lazily and hands out its ApiService. Gson turns JSON bodies into the
 * entity beans, and the RxJava adapter lets service methods return observables.
 */
package com.pellara.carepro2.api;

import com.pellara.carepro2.AppContext;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Retrofit 单例，提供 ApiService
 */
public class ApiRetrofit {
    private static ApiRetrofit mInstance;
    private final ApiService mApiService;

    /**
     * The base URL is read once here. Because the instance is cached, later changes to
     * ApiConstant's URL are not picked up. AppContext.onCreate must have run first, or
     * AppContext.getInstance() yields null.
     */
    private ApiRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.getBaseServerUrl(AppContext.getInstance().getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * synchronized so that two threads racing on first use cannot build two clients.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (mInstance == null) {
            mInstance = new ApiRetrofit();
        }
        return mInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
