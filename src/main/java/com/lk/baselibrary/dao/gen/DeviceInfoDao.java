/*
 * Maps DeviceInfo entities to the DEVICE_INFO table, keyed by the imei string. Writes go through
 * bindValues, which copies the getters into statement slots in column order; reads go through
 * readEntity, which builds or refills an entity from a cursor starting at a column offset. The
 * Properties ordinals, the CREATE TABLE column order, the bind indices and the cursor offsets all
 * follow the same order, so adding or moving a column means changing all four together. It also
 * serves UserInfo's deviceInfo relation through a lazily built, cached query on the OPENID column.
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

import com.lk.baselibrary.dao.DeviceInfo;

/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, marked as the primary key; its values are the entity keys used by the
         * identity scope and by key lookups.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        /**
         * An int column and the only non-nullable non-key value, so it is bound and read without
         * null checks.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property TypeName = new Property(2, String.class, "typeName", false, "TYPE_NAME");
        public final static Property UpType = new Property(3, String.class, "upType", false, "UP_TYPE");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property OnLine = new Property(5, String.class, "onLine", false, "ON_LINE");
        public final static Property IsImi = new Property(6, String.class, "isImi", false, "IS_IMI");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property NameId = new Property(8, String.class, "nameId", false, "NAME_ID");
        public final static Property UserImageUrl = new Property(9, String.class, "userImageUrl", false, "USER_IMAGE_URL");
        /**
         * Join column for UserInfo.deviceInfo; it holds the owning user's openid.
         */
        public final static Property Openid = new Property(10, String.class, "openid", false, "OPENID");
    }

    /**
     * Built on first use by _queryUserInfo_DeviceInfo and reused afterwards; guarded by the DAO's
     * monitor.
     */
    private Query<DeviceInfo> userInfo_DeviceInfoQuery;

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS prefix makes re-running on an existing table
        // do nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TYPE_NAME\" TEXT," + // 2: typeName
                "\"UP_TYPE\" TEXT," + // 3: upType
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"ON_LINE\" TEXT," + // 5: onLine
                "\"IS_IMI\" TEXT," + // 6: isImi
                "\"NAME\" TEXT," + // 7: name
                "\"NAME_ID\" TEXT," + // 8: nameId
                "\"USER_IMAGE_URL\" TEXT," + // 9: userImageUrl
                "\"OPENID\" TEXT);"); // 10: openid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * SQL bind indices are 1-based, so property ordinal n goes to index n + 1; for example openid,
     * ordinal 10, binds to index 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // The statement is reused across entities; clearing first makes every slot skipped for a
        // null getter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        // Always bound, since type is a primitive int and the column is NOT NULL.
        stmt.bindLong(2, entity.getType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(3, typeName);
        }
 
        String upType = entity.getUpType();
        if (upType != null) {
            stmt.bindString(4, upType);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String onLine = entity.getOnLine();
        if (onLine != null) {
            stmt.bindString(6, onLine);
        }
 
        String isImi = entity.getIsImi();
        if (isImi != null) {
            stmt.bindString(7, isImi);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String nameId = entity.getNameId();
        if (nameId != null) {
            stmt.bindString(9, nameId);
        }
 
        String userImageUrl = entity.getUserImageUrl();
        if (userImageUrl != null) {
            stmt.bindString(10, userImageUrl);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(11, openid);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two must
     * stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        stmt.bindLong(2, entity.getType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(3, typeName);
        }
 
        String upType = entity.getUpType();
        if (upType != null) {
            stmt.bindString(4, upType);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String onLine = entity.getOnLine();
        if (onLine != null) {
            stmt.bindString(6, onLine);
        }
 
        String isImi = entity.getIsImi();
        if (isImi != null) {
            stmt.bindString(7, isImi);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String nameId = entity.getNameId();
        if (nameId != null) {
            stmt.bindString(9, nameId);
        }
 
        String userImageUrl = entity.getUserImageUrl();
        if (userImageUrl != null) {
            stmt.bindString(10, userImageUrl);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(11, openid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: at offset 0 openid is column
        // 10, at offset 5 it is column 15. Each nullable column is checked with isNull so that SQL
        // NULL becomes Java null.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // upType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // onLine
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isImi
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nameId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userImageUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // openid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refills an existing entity in place, column by column, in the same order as the
        // constructor call above.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnLine(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsImi(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNameId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpenid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the imei set by the caller, not the SQLite row id, so rowId is not used.
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceInfo entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null one; an entity
        // without an imei counts as unkeyed.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "deviceInfo" to-many relationship of UserInfo. */
    public List<DeviceInfo> _queryUserInfo_DeviceInfo(String openid) {
        synchronized (this) {
            // Builds the query once per DAO; the lock keeps two threads from both building it and
            // overwriting each other.
            if (userInfo_DeviceInfoQuery == null) {
                QueryBuilder<DeviceInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot; the real openid is set on each call
                // below.
                queryBuilder.where(Properties.Openid.eq(null));
                userInfo_DeviceInfoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter doesn't interfere with other threads using the shared query.
        Query<DeviceInfo> query = userInfo_DeviceInfoQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from the where clause, filled with the owning
        // user's openid.
        query.setParameter(0, openid);
        // Runs the query and returns all matching devices, loaded through this DAO's readEntity.
        return query.list();
    }

}
