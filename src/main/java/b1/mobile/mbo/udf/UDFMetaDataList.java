/*
 * Wraps a collection of UDFMetaData for one table, parsed from the API and stored locally. After
 * JSON parsing, image and link fields are removed and the table name is applied to the remaining
 * entries. The table name also drives the remote filter and the local query. save writes the
 * metadata rows and then all their allowed values in two transactions, and the static helpers
 * store a collection into an object's public "udfs" field through reflection.
 */
package b1.mobile.mbo.udf;

import b1.mobile.dao.greendao.UDFMetaDataDao;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.AppLogger;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.DaoManager;
import app.session.MobileDaoSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;

public class UDFMetaDataList extends BaseBusinessObjectList<UDFMetaData> implements Cloneable {

    private String tableName;

    /**
     * Shallow copy: a new list holding the same UDFMetaData objects, so changing an entry through
     * either list changes both.
     */
    public UDFMetaDataList copy(){
        UDFMetaDataList newList = new UDFMetaDataList();
        newList.mCollection = new ArrayList<UDFMetaData>();
        if (mCollection != null && !mCollection.isEmpty()) {
            newList.mCollection.addAll(mCollection);
        }
        newList.setTableName(this.getTableName());
        return newList;
    }

    /**
     * Deep copy through UDFMetaData.clone; a CloneNotSupportedException ends the loop, leaving
     * only the entries cloned before it. A null or empty source gives an empty list.
     */
    public static UDFMetaDataList copy(ArrayList<UDFMetaData> source){
        UDFMetaDataList newList = new UDFMetaDataList();
        newList.mCollection = new ArrayList<UDFMetaData>();
        if (source != null && !source.isEmpty()) {
            try {
                for (int i = 0; i < source.size(); i++) {
                    newList.mCollection.add(source.get(i).clone());
                }
            } catch (CloneNotSupportedException e) {
                AppLogger.debug(e.getMessage());
            }
        }
        return newList;
    }

    public UDFMetaDataList() {
        super();
    }

    @Override
    public void deserializeFromJSON(Object source) throws JSONException {
        super.deserializeFromJSON(source);
        // Filtering runs before applyTableName, so the dropped entries never reach it.
        filterUDF();
        BusinessObjectDefaults.applyTableName(mCollection, this);
    }

    protected void filterUDF() {

        // Walking from the end keeps the indices of unvisited entries stable when an entry is
        // removed.
        for (int i = (mCollection.size() - 1); i >= 0; i--) {
            UDFMetaData udfObj = mCollection.get(i);
            // drop image and link fields
            if (udfObj.isImage() || udfObj.isLink()) {
                mCollection.remove(i);
            }
        }
    }

    @Override
    public String getFilterCause() {

        // For a table name "MyTable" this gives "TableName eq 'MyTable'"; a null name is formatted
        // as "null".
        return String.format("TableName eq '%s'",
                this.getTableName());
    }

    @Override
    public String queryStatement() {
        // Builds "<objectIndex column> = <index>", with the index taken from
        // BusinessObjectDefaults.toObjectIndex for the table name.
        return String.format("%s = %s",
                UDFMetaDataDao.Properties.objectIndex.columnName,
                BusinessObjectDefaults.toObjectIndex(getTableName()));
    }

    @Override
    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public void save() {

        super.save();

        // Same DAO lookup as UDFMetaData.saveValidValues; with no DAO or session, neither the
        // metadata rows nor the allowed values are written here.
        AbstractDao dao = DaoManager.getInstance().getDao(this);
        if (dao != null) {
            MobileDaoSession session = (MobileDaoSession) dao.getSession();

            if (session != null) {
                session.getUdfMetaDataDao().insertOrReplaceInTx(mCollection);
            }
        }

        List<ValidValuesMD> validValuesMDList = new ArrayList<ValidValuesMD>();
        // Reads the field instead of getValidValuesMD, so nothing is lazily loaded and detached
        // entries do not throw; only values already in memory are saved.
        for (UDFMetaData udfMetaData : mCollection) {
            // Entries whose validValuesMD is null have no valid values to save.
            if (udfMetaData.validValuesMD != null) {
                validValuesMDList.addAll(udfMetaData.validValuesMD);
            }
        }
        if (dao != null) {
            MobileDaoSession session = (MobileDaoSession) dao.getSession();

            if (session != null) {
                session.getValidValuesMdDao().insertOrReplaceInTx(validValuesMDList);
            }
        }
    }


    /**
     * Get the UDF list in the list, or an empty list when there is none.
     */
    static ArrayList<UDFMetaData> getUDFList(UDFMetaDataList list) {
        if (list == null) {
            return new ArrayList<UDFMetaData>();
        }

        // Returns the list's own backing collection, not a copy, so whoever receives it shares it
        // with the list.
        return list.mCollection;
    }


    /**
     * Set the UDF list to the object's "udfs" field; an empty list when none is given.
     */
    public static boolean setBackClonedUDFValue(BaseBusinessObject self, UDFMetaDataList list) {
        // getField finds only public fields, declared or inherited; when "udfs" is missing or
        // cannot be set, the error is logged and false is returned.
        try {
            if (list == null) {
                Field field = self.getClass().getField("udfs");
                field.set(self, new ArrayList<UDFMetaData>());
            } else {
                Field field = self.getClass().getField("udfs");
                field.set(self, getUDFList(list));
            }
            return  true;
        } catch (IllegalAccessException e) {
            AppLogger.error(e, e.getMessage());
        } catch (NoSuchFieldException e){
            AppLogger.error(e, e.getMessage());
        }

        return  false;
    }


    /**
     * Set the UDF list to the object's "udfs" field without cloning it.
     */
    public static boolean setBackUDFValue(BaseBusinessObject self, UDFMetaDataList list) {
        // A null list also ends as a new empty ArrayList, through getUDFList.
        try {
            Field field = self.getClass().getField("udfs");
            field.set(self, UDFMetaDataList.getUDFList(list));
            return  true;
        } catch (IllegalAccessException e) {
            AppLogger.error(e, e.getMessage());
        } catch (NoSuchFieldException e) {
            AppLogger.error(e, e.getMessage());
        }
        return  false;
    }

}
