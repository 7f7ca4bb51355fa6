/*
 * Builds one DAO per entity for a single session. It copies each DAO's config from the master's
 * map, gives the copy an identity scope of the requested type, constructs the DAO with that config
 * and this session, and registers the DAO under its entity class. The getters hand out those DAOs,
 * and UserInfo reaches the relation DAOs through them.
 */
package com.lk.baselibrary.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.dao.RelationshipInfo;
import com.lk.baselibrary.dao.UserInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig personInfoDaoConfig;
    private final DaoConfig relationshipInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final DeviceInfoDao deviceInfoDao;
    private final PersonInfoDao personInfoDao;
    private final RelationshipInfoDao relationshipInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so entities cached in one session are not
        // shared with other sessions built from the same master map.
        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        personInfoDaoConfig = daoConfigMap.get(PersonInfoDao.class).clone();
        personInfoDaoConfig.initIdentityScope(type);

        relationshipInfoDaoConfig = daoConfigMap.get(RelationshipInfoDao.class).clone();
        relationshipInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Built after the configs, since each DAO takes its initialized config together with this
        // session.
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        personInfoDao = new PersonInfoDao(personInfoDaoConfig, this);
        relationshipInfoDao = new RelationshipInfoDao(relationshipInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity methods can find the
        // right DAO.
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(PersonInfo.class, personInfoDao);
        registerDao(RelationshipInfo.class, relationshipInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public PersonInfoDao getPersonInfoDao() {
        return personInfoDao;
    }

    public RelationshipInfoDao getRelationshipInfoDao() {
        return relationshipInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
