/*
 * Dagger-generated injector that fills BaseActivity's cache and greenDaoManager fields from two
 * providers. injectMembers asks each provider for a value, cache first, and assigns it through
 * static helpers that can also be called one at a time.
 */
package com.lk.baselibrary.base;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public BaseActivity_MembersInjector(Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new BaseActivity_MembersInjector(cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  public static void injectCache(BaseActivity instance, DataCache cache) {
    // A direct field write, possible because the field is package-private and this class is in the
    // same package.
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(BaseActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
