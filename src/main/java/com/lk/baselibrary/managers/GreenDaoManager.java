package com.lk.baselibrary.managers;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * Opens the database on first use through DbHelper and keeps one DaoMaster and one shared
 * DaoSession. getNewSession hands out a fresh session, so its reads skip the shared identity
 * scope.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "sleep.db";
    private static GreenDaoManager instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    private GreenDaoManager() {
        DbHelper helper = new DbHelper(MyApplication.getContext(), DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public DaoMaster getMaster() {
        return daoMaster;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
