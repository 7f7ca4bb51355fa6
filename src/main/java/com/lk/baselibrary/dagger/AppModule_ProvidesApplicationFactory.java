/*
 * Dagger Factory for MyApplication. get() delegates to the static providesApplication, which calls
 * the module method and checks the result, so callers without a factory instance use the same
 * path.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the application. If AppModule.providesApplication() returns null, get()
 * throws NullPointerException.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<MyApplication> {
  /**
   * Module whose providesApplication() runs on every get().
   */
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static MyApplication providesApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
