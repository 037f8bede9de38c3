/*
 * Base for business objects that load and save themselves through a DataAccess proxy chosen per
 * operation, and that can also be written straight into the local greenDAO session. add, update
 * and get each ask an overridable hook for an accessor class, build a proxy with DataAccessFactory
 * and keep it in currentDataAccess until cancelDataAccess or detachDataAccess clears it. Reads use
 * GreendaoDataAccessObject when offline or when isGetFromSQLite is set, and DataAccessObject
 * otherwise. JSON conversion is delegated to JsonSerializer, and a loaded flag lets caching
 * subclasses report whether data is present.
 */
package b1.mobile.mbo.base;

import b1.mobile.android.AppContext;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataAccessObject;
import b1.mobile.dao.GreendaoDataAccessObject;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.AppLogger;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

import b1.mobile.mbo.base.BusinessObject;

import app.mobile.util.JsonSerializer;

import app.session.DaoManager;
import app.session.MobileDaoSession;

@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public abstract class BaseBusinessObject implements BusinessObject, Serializable
{
    // Proxy for the operation last started by add, update or get; while it is non-null, get starts
    // nothing new.
    private DataAccess currentDataAccess = null;

    // Set by setLoaded and cleared by resetLoaded; the cache subclasses report it through
    // isDataLoaded.
    private boolean mIsLoaded = false;

    // Defaults to true; subclasses may override isSaveToSQLite instead of relying on this field.
    private boolean isSaveToSQLite  = true;

    // Defaults to false; getReadDataAccessClass reads it only while the network is available,
    // because offline reads use the local store regardless.
    private boolean isGetFromSQLite = false;

    // Does nothing when getAddDataAccessClass returns null, which is the default; otherwise it
    // replaces any proxy held in currentDataAccess, even one still running, and passes this object
    // and the listener to its save.
    public final void add(DataAccessListener listener)
    {
        if (getAddDataAccessClass() != null)
        {
            currentDataAccess = DataAccessFactory.createProxy(getAddDataAccessClass());
            currentDataAccess.save(this, listener);
        }
    }

    @Override
    public void cancelDataAccess()
    {
        if (currentDataAccess != null)
        {
            // Detaching after cancel clears the guard in get, so a new read can start.
            currentDataAccess.cancel();
            detachDataAccess();
        }
    }

    // Empty hook; Address.copyFromAddress calls it after copying its own fields.
    public void copyFrom(final BaseBusinessObject value)
    {
    }

    public void deserializeFromJSON(final Object jsonObject) throws JSONException
    {
        JsonSerializer.forObject(this).deserialize(this, jsonObject);
    }

    // Default returns false without reading the buffer.
    public boolean deserializeFromRawResponose(byte[] buffer)
    {
        return false;
    }

    // Parses the text into a JSONObject first, so malformed text throws JSONException before any
    // field changes; an override of deserializeFromJSON also governs string input.
    public void deserializeFromString(String jsonString) throws JSONException
    {
        JSONObject jsonObject = new JSONObject(jsonString);
        deserializeFromJSON(jsonObject);
    }

    public void detachDataAccess()
    {
        currentDataAccess = null;
    }

    // Starts a read only when a read accessor class exists and no proxy is held; a call made while
    // a proxy is still held, including after add or update without a detach, is ignored and the
    // listener is not called here.
    public void get(DataAccessListener listener)
    {
        if (getReadDataAccessClass() != null)
        {
            if (currentDataAccess == null)
            {
                currentDataAccess = DataAccessFactory.createProxy(getReadDataAccessClass());
                currentDataAccess.get(this, listener);
            }
        }
    }

    // Null default, which makes add a no-op until a subclass supplies an accessor class.
    public Class<? extends DataAccess> getAddDataAccessClass()
    {
        return null;
    }

    public String getAdditonCondition()
    {
        return "";
    }

    public String getKeyName()
    {
        return "";
    }

    public String getKeyValue()
    {
        return "";
    }

    // Online with isGetFromSQLite false gives DataAccessObject; online with it true gives
    // GreendaoDataAccessObject; offline always gives GreendaoDataAccessObject. It never returns
    // null here, so get proceeds unless a subclass overrides this.
    public Class<? extends DataAccess> getReadDataAccessClass()
    {
        Class daoClass = null;

        if (AppContext.getInstance().getApplication().isNetworkAvailable())
        {
            if (isGetFromSQLite())
            {
                daoClass = GreendaoDataAccessObject.class;
            }
            else
            {
                daoClass = DataAccessObject.class;
            }
        }
        else
        {
            daoClass = GreendaoDataAccessObject.class;
        }

        return daoClass;
    }

    public String getTableName()
    {
        return "";
    }

    // Null default, which makes update a no-op until a subclass supplies an accessor class.
    public Class<? extends DataAccess> getUpdateDataAccessClass()
    {
        return null;
    }

    /**
     * 获取UDF（String取值，需重载，只有部分BO支持）
     */
    public List<UserFieldsMD> getUserFieldsMD()
    {
        return null;
    }

    public boolean isB1AObject()
    {
        return false;
    }

    public boolean isCRObject()
    {
        return false;
    }

    public boolean isGetFromSQLite()
    {
        return isGetFromSQLite;
    }

    public boolean isLoaded()
    {
        return mIsLoaded;
    }

    public boolean isReportObject()
    {
        return false;
    }

    public boolean isSaveToSQLite()
    {
        return isSaveToSQLite;
    }

    public boolean needLoginToSLD()
    {
        return false;
    }

    public String orderByStatement()
    {
        return "";
    }

    public String queryStatement()
    {
        return "";
    }

    public void reset()
    {
    }

    public void resetLoaded()
    {
        mIsLoaded = false;
    }

    // Looks up the DAO for this object in DaoManager and calls insertOrReplace on its session, so
    // a row with the same key is overwritten; with no DAO or no session nothing is written.
    public void save()
    {
        AbstractDao dao = DaoManager.getInstance().getDao(this);

        if (dao != null)
        {
            MobileDaoSession session = (MobileDaoSession)dao.getSession();

            if (session != null)
            {
                session.insertOrReplace(this);
            }
        }
    }

    // Fetches the user fields already stored for udoId, deletes each, then attaches every entry of
    // userFields to udoId and this object and saves it. existUserFields is assigned only when both
    // the DAO and its session are found, so both must exist for this object.
    public void saveUDF(List<UserFieldsMD> userFields, Long udoId)
    {
        List<UserFieldsMD> existUserFields = null;

        AbstractDao dao = DaoManager.getInstance().getDao(this);

        if (dao != null)
        {
            MobileDaoSession session = (MobileDaoSession)dao.getSession();

            if (session != null)
            {
                // 读取已经存在的UserFields
                existUserFields = BusinessObjectDefaults.getExistingUserFields(session.getUserFieldsMdDao(), udoId, this);
            }
        }

        // Old rows are deleted before any new field is saved.
        for (UserFieldsMD field : existUserFields)
        {
            field.delete();
        }

        for (UserFieldsMD field : userFields)
        {
            BusinessObjectDefaults.attachUserField(field, udoId, this);
            field.save();
        }

    }

    // Returns the JSON text from JsonSerializer, or an empty string after a debug log if
    // reflective field access fails.
    public String serializeToString()
    {
        JsonSerializer serializer = new JsonSerializer(this);
        try
        {
            return serializer.serialize();
        }
        catch (IllegalAccessException e)
        {
            AppLogger.debug("error occurs on parsing Java Business Object to JSON string. \n%s", e.getMessage());
        }

        return "";
    }

    public void setIsGetFromSQLite(boolean isGetFromSQLite)
    {
        this.isGetFromSQLite = isGetFromSQLite;
    }

    public void setIsSaveToSQLite(boolean isSaveToSQLite)
    {
        this.isSaveToSQLite = isSaveToSQLite;
    }

    public void setLoaded()
    {
        mIsLoaded = true;
    }

    // Same flow as add but with getUpdateDataAccessClass; both end in the proxy's save, so they
    // differ only in which accessor class is used.
    public final void update(DataAccessListener listener)
    {
        Class<? extends DataAccess> accessor = getUpdateDataAccessClass();
        if (accessor != null)
        {
            currentDataAccess = DataAccessFactory.createProxy(accessor);
            currentDataAccess.save(this, listener);
        }

    }

}
