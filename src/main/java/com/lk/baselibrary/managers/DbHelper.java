/*
 * Handles schema upgrades for the greenDAO database. When the version increases, it drops and
 * recreates the device and user info tables, losing their rows; otherwise it makes sure two extra
 * tables exist. It also offers a static wipe of device, user and person data.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.database.Cursor;

import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.dao.gen.UserInfoDao;

import org.greenrobot.greendao.database.Database;

public class DbHelper extends DaoMaster.OpenHelper {
    private static final String SQL_ADD_UUID = "ALTER TABLE CHAT_MESSAGE ADD COLUMN UUID STRING;";
    private static final String SQL_ADD_HCY_AUTH = "ALTER TABLE CHAT_MESSAGE ADD COLUMN HCY_AUTH STRING;";

    public DbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // Drop with ifExists and create with ifNotExists. Only these two tables are rebuilt;
            // other tables keep their data.
            DeviceInfoDao.dropTable(db, true);
            DeviceInfoDao.createTable(db, true);
            UserInfoDao.dropTable(db, true);
            UserInfoDao.createTable(db, true);
        } else {
            // "if not exists" lets this run repeatedly without error.
            db.execSQL("CREATE TABLE if not exists CHAT_UNPLAY (_id INTEGER primary key autoincrement,AUDIO_URL TEXT);");
            db.execSQL("CREATE TABLE if not exists LOCATION (_id INTEGER primary key autoincrement,ISSELECT INTEGER);");
        }

    }


    /**
     * Matches the column name as a substring of the table's stored CREATE statement. Checking
     * "UUID" would therefore also match a column named "UUID2".
     */
    private boolean checkColumnExists2(Database db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private String getSqlAddColumnName(String columnName) {
        return "ALTER TABLE CHAT_MESSAGE ADD COLUMN " + columnName + " STRING;";
    }

    /**
     * Each delete opens a new session. An exception is printed, and the deletes after the failing
     * one are skipped.
     */
    public static void delAllData() {
        try {
            GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().deleteAll();
            GreenDaoManager.getInstance().getNewSession().getUserInfoDao().deleteAll();
            GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
