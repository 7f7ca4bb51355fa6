/*
 * Supplies the DataCache from AppModule as a Dagger Factory. DaggerAppComponent wraps it in
 * DoubleCheck, so it is called once per component.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetDataCacheFactory implements Factory<DataCache> {
  private final AppModule module;

  public AppModule_GetDataCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DataCache get() {
    return getDataCache(module);
  }

  public static AppModule_GetDataCacheFactory create(AppModule module) {
    return new AppModule_GetDataCacheFactory(module);
  }

  /**
   * Throws NullPointerException if AppModule.getDataCache() returns null, instead of passing null
   * into the graph.
   */
  public static DataCache getDataCache(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDataCache());
  }
}
