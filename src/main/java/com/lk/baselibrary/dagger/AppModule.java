/*
 * Dagger module binding three singletons: the given application, the database manager, and a
 * DataCache built over that manager.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide objects: the application itself, the data cache and the database manager.
 */
@dagger.Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    MyApplication providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    DataCache getDataCache() {
        // Takes the manager from GreenDaoManager.getInstance() directly, not through the binding
        // below.
        return new DataCache(GreenDaoManager.getInstance());
    }

    @Provides
    @Singleton
    GreenDaoManager getGreenDaoManager() {
        return GreenDaoManager.getInstance();
    }
}
