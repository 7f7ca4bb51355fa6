/*
 * Dagger Factory that builds a Retrofit.Builder by passing an OkHttpClient to
 * NetModule.provideRetrofit and checking the result through Preconditions.
 */
package com.lk.baselibrary.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit builder. The OkHttp client is taken from okHttpClientProvider
 * on each get().
 */
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final NetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Whether repeated calls share one client or builder depends on the provider and the module.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(
      NetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit.Builder provideRetrofit(NetModule instance, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws NullPointerException if provideRetrofit returns null, so a
    // null builder is never returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient));
  }
}
