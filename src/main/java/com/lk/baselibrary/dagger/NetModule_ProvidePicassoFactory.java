/*
 * Produces a Picasso instance from NetModule using the application and OkHttpClient supplied by
 * two providers. The static helper lets callers build one without a factory instance, and the
 * result is checked for null.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.MyApplication;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetModule module;

  private final Provider<MyApplication> appProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvidePicassoFactory(
      NetModule module,
      Provider<MyApplication> appProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Both dependencies are resolved on every get(). Whether the same Picasso is returned each time
   * depends on the provider that wraps this factory.
   */
  @Override
  public Picasso get() {
    return providePicasso(module, appProvider.get(), clientProvider.get());
  }

  public static NetModule_ProvidePicassoFactory create(
      NetModule module,
      Provider<MyApplication> appProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvidePicassoFactory(module, appProvider, clientProvider);
  }

  public static Picasso providePicasso(
      NetModule instance, MyApplication app, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(app, client));
  }
}
