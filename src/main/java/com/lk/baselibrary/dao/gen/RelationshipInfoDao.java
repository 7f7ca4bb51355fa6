/*
 * Maps RelationshipInfo entities to RELATIONSHIP_INFO, a two-column table with no primary key, so
 * the key type is Void and every key method returns null or false. Entities are written and read
 * by value through bindValues and readEntity. UserInfo's roles relation reads them through a
 * cached query on the OPENID column.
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

import com.lk.baselibrary.dao.RelationshipInfo;

/** 
 * DAO for table "RELATIONSHIP_INFO".
*/
public class RelationshipInfoDao extends AbstractDao<RelationshipInfo, Void> {

    public static final String TABLENAME = "RELATIONSHIP_INFO";

    /**
     * Properties of entity RelationshipInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is a key; the columns map to ordinals 0 and 1 and to bind indices 1 and
         * 2.
         */
        public final static Property RoleName = new Property(0, String.class, "roleName", false, "ROLE_NAME");
        public final static Property Openid = new Property(1, String.class, "openid", false, "OPENID");
    }

    private Query<RelationshipInfo> userInfo_RolesQuery;

    public RelationshipInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or NOT NULL, so duplicate rows and all-null rows are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATIONSHIP_INFO\" (" + //
                "\"ROLE_NAME\" TEXT," + // 0: roleName
                "\"OPENID\" TEXT);"); // 1: openid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATIONSHIP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationshipInfo entity) {
        // Clearing the reused statement makes a null roleName or openid go in as NULL.
        stmt.clearBindings();
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(1, roleName);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(2, openid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationshipInfo entity) {
        // Raw SQLiteStatement form of the same binding.
        stmt.clearBindings();
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(1, roleName);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(2, openid);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this returns null for every row.
        return null;
    }    

    @Override
    public RelationshipInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset and offset + 1; with offset 0, that is ROLE_NAME
        // then OPENID.
        RelationshipInfo entity = new RelationshipInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roleName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // openid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RelationshipInfo entity, int offset) {
        // Refills an existing entity in the same column order.
        entity.setRoleName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpenid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(RelationshipInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(RelationshipInfo entity) {
        // Every entity, including null, reports a null key.
        return null;
    }

    /**
     * Always false, in line with the null keys above.
     */
    @Override
    public boolean hasKey(RelationshipInfo entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "roles" to-many relationship of UserInfo. */
    public List<RelationshipInfo> _queryUserInfo_Roles(String openid) {
        // The shared query is built once under the DAO's lock.
        synchronized (this) {
            if (userInfo_RolesQuery == null) {
                QueryBuilder<RelationshipInfo> queryBuilder = queryBuilder();
                // The null in eq only reserves the parameter that is filled with openid below.
                queryBuilder.where(Properties.Openid.eq(null));
                userInfo_RolesQuery = queryBuilder.build();
            }
        }
        // A per-thread copy of the shared query, so the parameter set next belongs to this
        // thread's call only.
        Query<RelationshipInfo> query = userInfo_RolesQuery.forCurrentThread();
        query.setParameter(0, openid);
        // Returns every role row whose OPENID equals the given openid, duplicates included.
        return query.list();
    }

}
