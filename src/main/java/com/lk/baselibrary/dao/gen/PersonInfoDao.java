/*
 * Maps PersonInfo entities to the PERSON_INFO table, keyed by the relation string. bindValues
 * writes the four getters into 1-based slots in column order, and readEntity reads them back from
 * a cursor offset; both follow the Properties ordinals and the CREATE TABLE order. It also answers
 * UserInfo's personInfo relation with a cached query that matches the DEVICE_ID column against a
 * user's openid.
 */
package com.lk.baselibrary.dao.gen;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.lk.baselibrary.dao.PersonInfo;

/** 
 * DAO for table "PERSON_INFO".
*/
public class PersonInfoDao extends AbstractDao<PersonInfo, String> {

    public static final String TABLENAME = "PERSON_INFO";

    /**
     * Properties of entity PersonInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key column: relation values must be unique across the whole table, whatever the
         * openid.
         */
        public final static Property Relation = new Property(0, String.class, "relation", true, "RELATION");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Join column for UserInfo.personInfo; it is filled with the user's openid, so it is the
         * column the relation query filters on.
         */
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Openid = new Property(3, String.class, "openid", false, "OPENID");
    }

    private Query<PersonInfo> userInfo_PersonInfoQuery;

    public PersonInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RELATION is the only NOT NULL column; the others accept NULL, which bindValues produces
        // for null getters.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_INFO\" (" + //
                "\"RELATION\" TEXT PRIMARY KEY NOT NULL ," + // 0: relation
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"OPENID\" TEXT);"); // 3: openid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonInfo entity) {
        // Clears the reused statement so that a null getter leaves its slot NULL rather than a
        // stale value; for example deviceId, ordinal 2, binds at index 3.
        stmt.clearBindings();
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(1, relation);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(4, openid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonInfo entity) {
        // Raw SQLiteStatement counterpart of the binding above; the two must stay identical.
        stmt.clearBindings();
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(1, relation);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(4, openid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PersonInfo readEntity(Cursor cursor, int offset) {
        // Reads four columns from offset onward; with offset 3, relation is column 3 and openid is
        // column 6.
        PersonInfo entity = new PersonInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // relation
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // openid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PersonInfo entity, int offset) {
        // Refills an existing entity in the constructor's column order.
        entity.setRelation(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpenid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PersonInfo entity, long rowId) {
        // The key is the relation set by the caller; the SQLite row id is ignored.
        return entity.getRelation();
    }
    
    @Override
    public String getKey(PersonInfo entity) {
        if(entity != null) {
            return entity.getRelation();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersonInfo entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null one; a null relation means
        // unkeyed.
        return entity.getRelation() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "personInfo" to-many relationship of UserInfo. */
    public List<PersonInfo> _queryUserInfo_PersonInfo(String deviceId) {
        // Builds the query once under the DAO's lock and reuses it on later calls.
        synchronized (this) {
            if (userInfo_PersonInfoQuery == null) {
                QueryBuilder<PersonInfo> queryBuilder = queryBuilder();
                // eq(null) reserves the parameter slot that is filled on each call below.
                queryBuilder.where(Properties.DeviceId.eq(null));
                userInfo_PersonInfoQuery = queryBuilder.build();
            }
        }
        // A per-thread query instance keeps concurrent callers from overwriting each other's
        // parameter.
        Query<PersonInfo> query = userInfo_PersonInfoQuery.forCurrentThread();
        // The argument is named deviceId, but UserInfo passes its openid, matching how
        // PersonInfo.deviceId is filled.
        query.setParameter(0, deviceId);
        return query.list();
    }

}
