/*
 * Keeps one shared xUtils DbUtils handle on the AnyMed.db SQLite file and wraps the queries the
 * app runs on messages, splash pictures and hospital service codes. setUp must store a Context
 * before the first getInstance call, because the private constructor reads it to build the
 * DaoConfig; without it getInstance logs an error and returns null. When the stored schema is
 * older than version 9, xUtils calls the upgrade listener, which runs SQL read from the app's
 * assets one version step at a time. The other methods are thin queries or writes on the shared
 * dbUtils; they pass DbException on to the caller, except the two service-code methods, which
 * print it and swallow it.
 */
package com.neusoft.niox.db;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.neusoft.niox.db.model.NXServiceCode;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.utils.FileUtils;
import com.neusoft.niox.utils.LogUtils;
import com.telralor.db.models.NXDynamicSplashPic;

import java.util.List;

public class NXDbManager {
    static LogUtils log = LogUtils.getLog();

    private DbUtils dbUtils = null;
    /**
     * Created lazily by getInstance and then kept for the life of the process, so calling setUp
     * again later does not rebuild it.
     */
    private static NXDbManager instance = null;
    /**
     * Stored by setUp and read both by the constructor and by upgradeDb, which needs it to reach
     * the assets.
     */
    private static Context appContext;

    private NXDbManager() {
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(appContext);
        daoConfig.setDbName("AnyMed.db");
        /* 配置数据库版本号 */
        daoConfig.setDbVersion(9);

        // If the version set above is raised, a matching assets folder db/<n>/sql is needed for
        // each new n, because upgradeDb walks every step between the old and the new version.
        daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
            /* 配置数据库的升级方法 */
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                upgradeDb(db, newVersion, oldVersion);
            }
        });
        dbUtils = DbUtils.create(daoConfig);
        dbUtils.configAllowTransaction(true);
        // Debug mode makes xUtils log the SQL it runs.
        dbUtils.configDebug(true);
    }

    /**
     * Replays schema changes one version at a time. From old 7 to new 9 it reads the strings
     * listed for db/8/sql, then those for db/9/sql, and runs each one as a statement. A statement
     * that fails is printed and skipped, so the rest of that step and all later steps still run. A
     * null or empty list for a step runs nothing.
     */
    final void upgradeDb(DbUtils db, int newVersion, int oldVersion) {
        for (int version = oldVersion; version < newVersion; version++) {
            String sqlVersionDir = "db/" + String.valueOf(version + 1) + "/sql";
            List<String> fileNamesSql = FileUtils.getFromAssets(appContext, sqlVersionDir);
            if (null != fileNamesSql && fileNamesSql.size() > 0) {
                for (String sql : fileNamesSql) {
                    try {
                        db.execNonQuery(sql);
                        continue;
                    } catch (DbException e1) {
                        e1.printStackTrace();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Until setUp has run, this returns null on every call and logs each time. It is synchronized
     * so that two threads cannot build two DbUtils handles.
     */
    public static synchronized NXDbManager getInstance() {
        if (instance == null) {
            if (appContext != null) {
                instance = new NXDbManager();
            } else {
                log.e("DatabaseUtils", "!!! NOT setup !!!");
            }
        }
        log.d("DatabaseUtils", "instance=" + instance);
        return instance;
    }

    public static synchronized void setUp(Context context) {
        log.d("DatabaseUtils", "context=" + context);
        appContext = context;
    }

    /**
     * Each picture is saved under its own id, so a picture already stored with that id is replaced.
     */
    public void addAllDynamicStartPics(List<NXDynamicSplashPic> startPics) throws DbException {
        // Saves one picture at a time, so a failure throws midway and leaves the pictures before
        // it already stored.
        for (NXDynamicSplashPic startPic : startPics) {
            dbUtils.saveOrUpdate(startPic);
        }
        log.d("DatabaseUtils", "in addAllDynamicStartPics(), size=" + startPics.size());
    }

    public void clearDynamicStartPic() throws DbException {
        // A null WhereBuilder means no condition, so every stored splash picture row is removed.
        dbUtils.delete(NXDynamicSplashPic.class, null);
    }

    public void deleteAllMsgsByCategory(String msgCategory) throws DbException {
        // Removes the category's messages for every user, not just for one.
        dbUtils.delete(NXMessageInfo.class, WhereBuilder.b("category", "=", msgCategory));
    }

    public void deleteMessage(NXMessageInfo msg) throws DbException {
        // Deletes by the message's id, so msg must carry the id it was stored with.
        dbUtils.delete(msg);
        log.d("DatabaseUtils", "in saveOrUpdate(), msg=" + msg);
    }

    /**
     * Same rule as findLastByUserId, for the whole list: category "0" ignores userId and orders by
     * anyMedDate, every other category filters by userId and orders by msgDate.
     */
    public List<NXMessageInfo> findAllMsg(String userId, String category) throws DbException {
        if ("0".equals(category)) {
            return dbUtils.findAll(Selector.from(NXMessageInfo.class).where("category", "=", "0")
                    .orderBy("anyMedDate", true));
        }
        return dbUtils.findAll(Selector.from(NXMessageInfo.class)
                .where("userId", "=", userId)
                .and(WhereBuilder.b("category", "=", category))
                .orderBy("msgDate", true));
    }

    /**
     * An empty or null userId drops the user filter and returns the category's messages for all
     * users. In both branches the rows come sorted by msgDate in descending order.
     */
    public List<NXMessageInfo> findAllMsgsByCategory(String msgCategory, String userId) throws DbException {
        if (TextUtils.isEmpty(userId)) {
            return dbUtils.findAll(Selector.from(NXMessageInfo.class).where("category", "=", msgCategory).orderBy("msgDate", true));
        } else {
            return dbUtils.findAll(Selector.from(NXMessageInfo.class)
                    .where("category", "=", msgCategory)
                    .and(WhereBuilder.b("userId", "=", userId))
                    .orderBy("msgDate", true));
        }

    }

    /**
     * Every picture of one batch carries the same version, so any stored row gives it; null when
     * no picture is stored.
     */
    public String findDynaicVerTime() throws DbException {
        List<NXDynamicSplashPic> startPics = dbUtils.findAll(Selector.from(NXDynamicSplashPic.class).limit(1));
        if (null != startPics && startPics.size() > 0) {
            return startPics.get(0).getTime();
        }
        return null;
    }

    /**
     * The picture whose display period covers the given time (in milliseconds), the latest
     * started first; null when none does.
     */
    public NXDynamicSplashPic findDynamicStartPicByTime(long time) throws DbException {
        List<NXDynamicSplashPic> startPics = dbUtils.findAll(Selector.from(NXDynamicSplashPic.class)
                .where("start_time", "<=", time)
                .and(WhereBuilder.b("end_time", ">=", time))
                .orderBy("start_time", true).limit(1));
        if (null != startPics && startPics.size() > 0) {
            return startPics.get(0);
        }
        return null;
    }

    /**
     * Every picture whose display period covers the given time (in milliseconds).
     */
    public List<NXDynamicSplashPic> findDynamicStartPicsByTime(long time) throws DbException {
        return dbUtils.findAll(Selector.from(NXDynamicSplashPic.class)
                .where("start_time", "<=", time)
                .and(WhereBuilder.b("end_time", ">=", time))
                .orderBy("start_time", true));
    }

    /**
     * Returns unread messages of one category across all users, in no set order; the raw List
     * holds NXMessageInfo rows.
     */
    public List findElephantNotReadMsgs(String category) throws DbException {
        return dbUtils.findAll(Selector.from(NXMessageInfo.class).where("isRead", "=", false)
                .and(WhereBuilder.b("category", "=", category)));
    }

    /**
     * The category is fixed to "4"; returns userId's rows sorted by msgDate in descending order.
     */
    public List findHospitalizationMessageByUserId(String userId) throws DbException {
        return dbUtils.findAll(Selector.from(NXMessageInfo.class)
                .where("userId", "=", userId)
                .and(WhereBuilder.b("category", "=", "4"))
                .orderBy("msgDate", true));
    }

    /**
     * Uses the same split as findAllMsg but limited to one row, so it returns the first message in
     * that order, or null when nothing matches.
     */
    public NXMessageInfo findLastByUserId(String userId, String category) throws DbException {
        List<NXMessageInfo> msgs = null;
        if (category.equals("0")) {
            msgs = dbUtils.findAll(Selector.from(NXMessageInfo.class).where("category", "=", "0")
                    .orderBy("anyMedDate", true).limit(1));
        } else {
            msgs = dbUtils.findAll(Selector.from(NXMessageInfo.class)
                    .where("userId", "=", userId)
                    .and(WhereBuilder.b("category", "=", category))
                    .orderBy("msgDate", true).limit(1));
        }
        if (null != msgs && msgs != null && msgs.size() > 0) {
            return msgs.get(0);
        }
        return null;

    }

    /**
     * Looks across every user and category for the row with the greatest msgEndTime; returns null
     * on an empty table.
     */
    public NXMessageInfo findLastMsg() throws DbException {
        List<NXMessageInfo> msgs = dbUtils.findAll(Selector.from(NXMessageInfo.class).orderBy(
                "msgEndTime", true).limit(1));
        log.d("DatabaseUtils", "in findLastMsg(), msgs=" + msgs);
        if (null != msgs && msgs.size() > 0) {
            return msgs.get(0);
        }
        return null;
    }

    /**
     * Looks the row up by primary key. A DbException is printed and also yields null, the same
     * result as no matching row.
     */
    public NXServiceCode getServiceCodeByHospId(int hospId) {
        NXServiceCode serviceCode = null;
        try {
            serviceCode = dbUtils.findById(NXServiceCode.class, hospId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return serviceCode;
    }

    public void saveMessage(NXMessageInfo msg) throws DbException {
        dbUtils.saveOrUpdate(msg);
        log.d("DatabaseUtils", "in saveOrUpdate(), msg=" + msg);
    }

    /**
     * Inserts the code, or replaces it by hosp id. Failures are only printed, so callers cannot
     * tell that a save failed.
     */
    public void saveServiceCode(NXServiceCode serviceCode) {
        try {
            dbUtils.saveOrUpdate(serviceCode);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void setAllMsgsReadByCatory(String category) throws DbException {
        // Only rows still stored with isRead '0' are set to '1'; rows of other categories are left
        // untouched.
        String sql = "update tb_message set isRead = '1' where isRead = '0'and category = ?";
        log.d("DatabaseUtils", sql + " : sql");
        // category is bound as a parameter instead of being concatenated into the statement
        dbUtils.execNonQuery(new SqlInfo(sql, category));
    }

    public void updateDynamicStartPic(NXDynamicSplashPic startPic) throws DbException {
        // update changes an existing row by its id and, unlike saveOrUpdate, inserts nothing when
        // the id is absent.
        dbUtils.update(startPic);
        log.d("DatabaseUtils", "in update(), startPic=" + startPic);
    }

    public void updateMessage(NXMessageInfo msg) throws DbException {
        dbUtils.update(msg);
        log.d("DatabaseUtils", "in update(), msg=" + msg);
    }

}
