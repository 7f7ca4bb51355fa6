/*
 * Declares the singleton application graph built from AppModule and NetModule. It exposes the
 * Retrofit builder, HTTP client, application and DataCache, and can inject BaseActivity fields.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    Retrofit.Builder provideRetrofit();

    OkHttpClient provideOkHttpClient();

    MyApplication providesApplication();

    DataCache getDataCache();

    void inject(BaseActivity downloadActivity);

}
