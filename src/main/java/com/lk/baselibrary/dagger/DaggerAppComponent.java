/*
 * Implements AppComponent by wiring the module factories into providers when the component is
 * built. Each provider is wrapped in DoubleCheck, so every binding is created lazily on first
 * get() and then reused for that component's lifetime. The HTTP client depends on the application
 * provider, and the Retrofit builder depends on the client. A Builder must receive an AppModule
 * before build() is called.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseActivity_MembersInjector;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<MyApplication> providesApplicationProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The nested assignments store the application and OkHttp providers in their fields while also
   * passing them as dependencies. As a result, the Retrofit builder, provideOkHttpClient() and
   * providesApplication() all share the same single instances.
   */
  private void initialize(final Builder builder) {
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule,
                this.provideOkHttpClientProvider =
                    DoubleCheck.provider(
                        NetModule_ProvideOkHttpClientFactory.create(
                            builder.netModule,
                            this.providesApplicationProvider =
                                DoubleCheck.provider(
                                    AppModule_ProvidesApplicationFactory.create(builder.appModule))))));

    this.getDataCacheProvider =
        DoubleCheck.provider(AppModule_GetDataCacheFactory.create(builder.appModule));

    this.getGreenDaoManagerProvider =
        DoubleCheck.provider(AppModule_GetGreenDaoManagerFactory.create(builder.appModule));
  }

  @Override
  public Retrofit.Builder provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient provideOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public MyApplication providesApplication() {
    return providesApplicationProvider.get();
  }

  @Override
  public DataCache getDataCache() {
    return getDataCacheProvider.get();
  }

  @Override
  public void inject(BaseActivity downloadActivity) {
    injectBaseActivity(downloadActivity);
  }

  /**
   * Injects the shared DataCache and GreenDaoManager singletons into the activity's fields and
   * returns the same activity instance.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectCache(instance, getDataCacheProvider.get());
    BaseActivity_MembersInjector.injectGreenDaoManager(instance, getGreenDaoManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * AppModule is required because it has no default, while NetModule falls back to a new
     * instance. Calling build() without appModule(...) throws IllegalStateException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
