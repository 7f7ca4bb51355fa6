/*
 * Supplies AppModule's GreenDaoManager as a Dagger Factory. DaggerAppComponent wraps it in
 * DoubleCheck and uses it only when injecting BaseActivity.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetGreenDaoManagerFactory implements Factory<GreenDaoManager> {
  private final AppModule module;

  public AppModule_GetGreenDaoManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GreenDaoManager get() {
    return getGreenDaoManager(module);
  }

  public static AppModule_GetGreenDaoManagerFactory create(AppModule module) {
    return new AppModule_GetGreenDaoManagerFactory(module);
  }

  /**
   * A null result from AppModule.getGreenDaoManager() becomes a NullPointerException here rather
   * than a null injected field.
   */
  public static GreenDaoManager getGreenDaoManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getGreenDaoManager());
  }
}
