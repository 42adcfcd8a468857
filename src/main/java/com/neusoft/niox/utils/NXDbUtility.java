/*
 * Lazily creates one shared database helper backed by xUtils DbUtils, at version 1 with
 * transactions allowed. attachTo must be called before the first getUtility, because the
 * constructor and the upgrade code read appContext. When DbUtils reports an upgrade, SQL
 * statements are read from the db_upgrade.xml asset and run one version step at a time. Callers
 * can look up a hospital by id or save one.
 */
package com.neusoft.niox.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.neusoft.niox.main.models.NXHospital;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NXDbUtility {

    @SuppressLint("StaticFieldLeak")
    private static NXDbUtility instance = null;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext = null;
    private DbUtils dbUtils = null;

    private NXDbUtility() {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(appContext);
        config.setDbVersion(1);
        config.setDbName("NXDatabase.db");
        // The listener runs the XML-driven steps between the stored version and the configured
        // one.
        config.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                try {
                    upgradeDatabase(db, oldVersion, newVersion);
                } catch (IOException | ParserConfigurationException | SAXException | DbException e) {
                    e.printStackTrace();
                }
            }
        });
        this.dbUtils = DbUtils.create(config);
        this.dbUtils.configAllowTransaction(true);
    }

    private void upgradeDatabase(DbUtils db, int oldVersion, int newVersion) throws DbException, IOException, ParserConfigurationException, SAXException {
        InputStream input = appContext.getAssets().open("db_upgrade.xml");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
        NodeList list = doc.getDocumentElement().getElementsByTagName("version");
        // The zero-based index i of a version element holds the statements that move the schema
        // from version i to i+1. For example, going from old 1 to new 3 runs elements 1 and 2, and
        // a missing element is skipped.
        for (int i = oldVersion; i < newVersion; ++i) {
            Node node = list.item(i);
            if (node == null) continue;
            NodeList childNodes = node.getChildNodes();
            int len = childNodes.getLength();
            for (int j = 0; j < len; ++j) {
                node = childNodes.item(j);
                // Only children named "modification" run, in document order. The text of each is
                // passed to execNonQuery as one SQL statement.
                if (node == null || !"modification".equals(node.getNodeName())) continue;
                db.execNonQuery(node.getTextContent());
            }
        }
    }

    public static void attachTo(Context context) {
        appContext = context;
    }

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized NXDbUtility getUtility() {
        if (instance == null) {
            instance = new NXDbUtility();
        }
        return instance;
    }

    public NXHospital getHospital(int hospital_id) throws DbException {
        // Fetches at most one row whose HOSPITAL_ID matches. A null or empty result makes the
        // method return null.
        List<NXHospital> list = this.dbUtils.findAll(Selector.from(NXHospital.class)
                .where("HOSPITAL_ID", "=", hospital_id)
                .limit(1));
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    public void saveHospital(NXHospital hospital) throws DbException {
        this.dbUtils.saveOrUpdate(hospital);
    }
}
