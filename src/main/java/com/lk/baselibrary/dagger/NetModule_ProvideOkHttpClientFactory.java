/*
 * Produces the OkHttpClient for the graph by passing the application from its provider into
 * NetModule.provideOkHttpClient. DaggerAppComponent wraps this factory in DoubleCheck, so the
 * client is built once.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<MyApplication> appProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<MyApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, appProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module, Provider<MyApplication> appProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, appProvider);
  }

  /**
   * NetModule returns null when client construction throws, and here that null becomes a
   * NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetModule instance, MyApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(app));
  }
}
