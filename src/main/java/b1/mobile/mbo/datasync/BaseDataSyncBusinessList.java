/*
 * Works out which records received from the server must be fetched in full by comparing them with
 * the copies in the local database. createKey walks the server list in chunks of QUERY_SIZE. For
 * each chunk, queryBuildSQL builds an IN condition on the subclass's code column, and the matching
 * local rows are loaded through greenDAO. Those rows go to addKey in a map indexed by key value,
 * and addKey fills the shared keys list. Subclasses supply the column and display names and may
 * override addKey. deepCopy returns a standalone list that delegates those names back to this one.
 */
package b1.mobile.mbo.datasync;

import android.util.Log;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.AppLogger;

import app.session.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 进行本地和服务器对比
 */
public abstract class BaseDataSyncBusinessList<T extends BaseBusinessObject> extends BaseBusinessObjectList {
    private static int SIZE = 20;
    /**
     * Chunk size for local lookups, so each IN clause holds at most this many key values.
     */
    int QUERY_SIZE = 20;
    /**
     * Template instance passed to DaoManager.getDao to choose the table that createKey queries.
     */
    T object;

    /**
     * Key values sent back under Keys; createKey clears and refills this list on each run.
     */
    @BaseApi.ApiProperty("Keys")
    public List<DataSyncKey> keys = new ArrayList<>();

    public BaseDataSyncBusinessList(T object) {
        this.object = object;
    }

    public abstract String getBOName();

    public abstract String getCodeName();

    /**
     * In this version a key is added for every incoming record, whether or not boMap holds a local
     * copy; subclasses narrow the rule.
     */
    public void addKey(Map<String, T> boMap, List<T> newBoList) {
        for (T newBo : newBoList) {
            T oldBo = boMap.get(newBo.getKeyValue());
            if (oldBo == null) { //本地没有数据 为True
                keys.add(new DataSyncKey(newBo.getKeyValue()));
            } else if (true) {
                //将新数据添加到key服务器已新服务器为主
                keys.add(new DataSyncKey(newBo.getKeyValue()));
            }
        }
    }

    /**
     * Exceptions are logged and swallowed, so keys may hold only the chunks handled before a
     * failure; an empty list gives zero chunks and leaves keys empty.
     */
    public void createKey(List<T> data) {

        try {
            //每次大概只检测 QUERY_SIZE条数据
            int queryTimes = (data.size() + QUERY_SIZE - 1) / QUERY_SIZE;
            List<String> BOIdList = new ArrayList<>();
            List<T> newBoList = new ArrayList<>();
            Map<String, T> boMap = new HashMap<>();
            keys.clear();
            //用现有的数据去本地检测更新时间 优先使用更新时间老的
            for (int i = 0; i < queryTimes; i++) {
                // Only the last chunk ends at data.size(), so 45 records split into [0,20),
                // [20,40) and [40,45).
                List<T> tests = data.subList(i * QUERY_SIZE, (i != queryTimes - 1) ? ((i + 1) * QUERY_SIZE) : data.size());
                String sql = queryBuildSQL(tests);
                List<T> tList = DaoManager.getInstance().getDao(object)
                        .queryBuilder()
                        .where(new WhereCondition.StringCondition(sql))
                        .list();
                // Cleared per chunk so addKey only sees the local rows that match the current
                // chunk.
                boMap.clear();
                for (int j = 0; j < tList.size(); j++) {
                    boMap.put(tList.get(j).getKeyValue(), tList.get(j));
                }
                addKey(boMap, tests);
            }

            Log.e("keys.size==", "" + keys.size());
        } catch (Exception e) {
            AppLogger.error(e, e.getMessage());
        }
    }

    public String queryBuildSQL(List<T> tList) {
        /**
         * select * from BUSINESSPARTNER where CARD_CODE in ('','')
         */
        StringBuffer sql = new StringBuffer();
        // Produces only the WHERE condition, e.g. CARD_CODE in ('C1','C2' ); a null or empty list
        // gives CARD_CODE in ( ).
        sql.append(getCodeName() + " in (");
        if (null == tList || tList.size() == 0) {
        } else {
            for (int i = 0; i < tList.size(); i++) {
                // single quotes in key values are doubled so they stay inside the SQL literal
                sql.append("'" + String.valueOf(tList.get(i).getKeyValue()).replace("'", "''") + "'");
                if (i != tList.size() - 1) {
                    sql.append(",");
                }

            }
        }
        sql.append(" )");
        return sql.toString();
    }


    /**
     * The copy holds the same element objects in a new collection and starts with its own empty
     * keys list.
     */
    public BaseDataSyncBusinessList<T> deepCopy() {
        BaseDataSyncBusinessList<T> options = new BaseDataSyncBusinessList<T>(object) {
            @Override
            public void add(int location, Object object) {
                mCollection.add(location, object);
            }

            @Override
            public boolean add(Object object) {
                return mCollection.add(object);
            }

            @Override
            public Object set(int location, Object object) {
                return mCollection.set(location, object);
            }

            @Override
            public String getBOName() {
                return BaseDataSyncBusinessList.this.getBOName();
            }

            @Override
            public String getCodeName() {
                return BaseDataSyncBusinessList.this.getCodeName();
            }
        };

        // The copy gets its own collection holding this list's elements.
        ArrayList<T> newList = new ArrayList<>(getList());
        options.setList(newList);
        return options;


    }

    @Override
    public boolean isSaveToSQLite() {
        return false;
    }

    @Override
    public String orderByStatement() {
        return "";
    }

    @Override
    public String getOrderByCause() {
        return "";
    }

    /**
     * Returns the live backing collection, so changes through it affect this list.
     */
    public ArrayList<T> getList() {

        return super.mCollection;
    }

    public void setList(ArrayList<T> collection) {
        this.mCollection = collection;
    }

    public List<DataSyncKey> getKeys() {
        return keys;
    }

    public void setKeys(List<DataSyncKey> keys) {
        this.keys = keys;
    }

    public int getCount() {

        return super.mCollection.size();
    }
}
