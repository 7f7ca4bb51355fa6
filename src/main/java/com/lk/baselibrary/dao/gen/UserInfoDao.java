/*
 * Maps UserInfo objects to rows of the USER_INFO table, keyed by the text openid, for greenDAO's
 * AbstractDao. createTable and dropTable manage the table. The bindValues pair writes an entity's
 * ten fields into a prepared statement, and the two readEntity methods turn a cursor row back into
 * one. Every one of these uses the same column order: property ordinal N is cursor column offset+N
 * and statement parameter N+1. A new field therefore needs the same slot in Properties, the CREATE
 * statement, both bindValues and both readEntity. Entities handled here get this DAO's DaoSession
 * through attachEntity.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lk.baselibrary.dao.UserInfo;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * The same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose fourth argument is true, which marks openid as the
         * primary key; the ordinals 0 to 9 are the column positions used throughout this class.
         */
        public final static Property Openid = new Property(0, String.class, "openid", true, "OPENID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(4, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(5, String.class, "weight", false, "WEIGHT");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property LocalArea = new Property(7, String.class, "localArea", false, "LOCAL_AREA");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * The only primitive column; it is created as INTEGER NOT NULL, so unlike the String
         * fields it cannot be absent.
         */
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Kept so that attachEntity can hand it to each entity.
     */
    private DaoSession daoSession;

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_INFO" (...),
        // which does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"OPENID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openid
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"SEX\" TEXT," + // 2: sex
                "\"BIRTHDAY\" TEXT," + // 3: birthday
                "\"HEIGHT\" TEXT," + // 4: height
                "\"WEIGHT\" TEXT," + // 5: weight
                "\"PHONE\" TEXT," + // 6: phone
                "\"LOCAL_AREA\" TEXT," + // 7: localArea
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 9: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "USER_INFO", so dropping a missing table is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused from one entity to the next, so old values are cleared first. A
        // null field is then simply left unbound and is written as NULL, rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            // Statement parameters are 1-based: openid, ordinal 0, is parameter 1, and so on up to
            // createTime as parameter 10.
            stmt.bindString(1, openid);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String localArea = entity.getLocalArea();
        if (localArea != null) {
            stmt.bindString(8, localArea);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        // Bound with no null check, because the property type is long.
        stmt.bindLong(10, entity.getCreateTime());
    }

    /**
     * The same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
     * two overloads must use identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String localArea = entity.getLocalArea();
        if (localArea != null) {
            stmt.bindString(8, localArea);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    protected final void attachEntity(UserInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the base class has attached
        // it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a key can be had without building the entity; a
        // NULL openid gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's ten columns begin, 0 for a plain
        // USER_INFO query. Each text column maps SQL NULL to null.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // birthday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localArea
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.getLong(offset + 9) // createTime
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place, using the same column mapping as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalArea(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read with getLong and no NULL check, which the NOT NULL column permits.
        entity.setCreateTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the openid already set on the entity, not the SQLite rowId, so rowId goes
        // unused.
        return entity.getOpenid();
    }
    
    @Override
    public String getKey(UserInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getOpenid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True once an openid is set. Unlike getKey, this method requires a non-null entity.
        return entity.getOpenid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Answers AbstractDao's check on whether entities of this table may be updated; here they
        // always may.
        return true;
    }
    
}
