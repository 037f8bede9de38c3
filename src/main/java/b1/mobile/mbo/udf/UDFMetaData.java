/*
 * Holds the metadata of one user-defined field: its name, data type and subtype, description,
 * default value, mandatory flag and list of allowed values. These come from API properties or from
 * the local greenDAO store. Once __setDaoSession binds a session, delete, refresh and update
 * forward to the entity DAO. getValidValuesMD then queries the allowed values by name and
 * objectIndex and caches them until resetValidValuesMD clears the cache. save writes the entity
 * through the base class and then any allowed values it holds, and clone builds a detached copy
 * whose allowed values are copied one by one.
 */
package b1.mobile.mbo.udf;

import b1.mobile.dao.DataAccess;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.dao.greendao.UDFMetaDataDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.CollectionUtils;
import app.mobile.util.NetworkUtils;

import app.session.DaoManager;
import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class UDFMetaData extends BaseBusinessObject {

    /**
     * Local key with no API property, so only the store or the full constructor sets it.
     */
    public Long id;

    @BaseApi.ApiProperty("Name")
    public String name;

    @BaseApi.ApiProperty("Type")
    public String type;

    @BaseApi.ApiProperty("SubType")
    public String subType;

    @BaseApi.ApiProperty("Description")
    public String description;

    @BaseApi.ApiProperty("DefaultValue")
    public String defaultValue;

    @BaseApi.ApiProperty("FieldID")
    public String fieldID;

    /**
     * Not mapped from the API; together with name it keys the query for the allowed values in
     * getValidValuesMD.
     */
    public Long objectIndex;

    @BaseApi.ApiProperty("Mandatory")
    public String mandatory;

    /**
     * Cached allowed values; null means not loaded yet, so the next getValidValuesMD call queries
     * the session.
     */
    @BaseApi.ApiProperty("ValidValuesMD")
    public List<ValidValuesMD> validValuesMD;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getFieldID() {
        return fieldID;
    }

    public void setFieldID(String fieldID) {
        this.fieldID = fieldID;
    }

    /**
     * True only for type "db_Alpha" with subtype "st_Image"; a null type or subtype gives false,
     * and UDFMetaDataList drops such entries after parsing.
     */
    public boolean isImage() {
        if (this.type == null) {
            return false;
        }

        return this.type.equals("db_Alpha") && this.subType != null && this.subType.equals("st_Image");

    }

    /**
     * Same test as isImage, for type "db_Memo" with subtype "st_Link".
     */
    public boolean isLink() {
        if (this.type == null) {
            return false;
        }

        return this.type.equals("db_Memo") && this.subType != null && this.subType.equals("st_Link");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Compares with "tYes" ignoring case, so "TYES" also counts; mandatory must be non-null here.
     */
    public boolean isMandotory(){
        return mandatory.equalsIgnoreCase("tYes");
    }

    /**
     * Does nothing.
     */
    public void setForeignKey(BaseBusinessObject forgeinKey, long id) {
    }


    /**
     * Sets every persisted column but leaves the allowed values null and binds no session.
     */
    public UDFMetaData(Long id, String name, String type, String subType, String description, String defaultValue, String fieldID, Long objectIndex, String mandatory) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.subType = subType;
        this.description = description;
        this.defaultValue = defaultValue;
        this.fieldID = fieldID;
        this.objectIndex = objectIndex;
        this.mandatory = mandatory;
    }

    /** Used for active entity operations. */
    private transient MobileDaoSession daoSession;
    /**
     * Set together with daoSession; while it is null, delete, refresh and update throw.
     */
    private transient UDFMetaDataDao myDao;

    public UDFMetaData() {

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        // Passing null detaches the entity, clearing both the session and its DAO.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUdfMetaDataDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }


    /**
     * Clears the cached valid values so they are loaded again from the DAO session.
     */
    public synchronized void resetValidValuesMD() {
        validValuesMD = null;
    }

    /**
     * Double-checked lazy load: the query runs outside the lock, so two threads may both query,
     * but only the first stored result is kept and returned to both.
     */
    public List<ValidValuesMD> getValidValuesMD() {
        if (validValuesMD == null) {

            // A detached entity throws only when nothing is cached; once values are cached, no
            // session is needed.
            if (this.daoSession == null) throw new DaoException("Entity is detached from DAO context");

            List<ValidValuesMD> validValuesMDNew = this.daoSession.getValidValuesMdDao().findByNameAndObjectIndex(this.name, this.objectIndex);

            synchronized (this) {
                if (validValuesMD == null) {
                    validValuesMD = validValuesMDNew;
                }
            }
        }

        return validValuesMD;
    }


    @Override
    public void save() {
        // The entity row is written first; the allowed values follow only when the list is
        // non-null and non-empty.
        super.save();
        if (CollectionUtils.isNotEmpty(validValuesMD))
            saveValidValues(validValuesMD);
    }

    /**
     * Reaches the session through the DAO registered for this object; when either is null the
     * values are not written. insertOrReplaceInTx writes them in one transaction, replacing rows
     * with the same key.
     */
    public void saveValidValues(List<ValidValuesMD> validValuesMD) {
        AbstractDao dao = DaoManager.getInstance().getDao(this);
        if (dao != null) {
            MobileDaoSession session = (MobileDaoSession) dao.getSession();

            if (session != null) {
                session.getValidValuesMdDao().insertOrReplaceInTx(validValuesMD);
            }
        }
    }


    /**
     * Clone UDFMetaData for copy function.
     * Make a copy of all data includes valid values.
     */
    @Override
    public UDFMetaData clone() throws CloneNotSupportedException {
        // The copy gets no id and no session, so delete, refresh and update throw on it until a
        // session is set.
        UDFMetaData rtValue = new UDFMetaData();
        rtValue.setName(name);

        // When offline the cache is cleared so the allowed values are re-read from the local
        // session rather than a list held in memory; this only matters when a session is bound.
        if (!NetworkUtils.isOnline()) {
            resetValidValuesMD();
        }

        // Without a session the getter would throw, so in that case the copy gets no allowed
        // values at all.
        List<ValidValuesMD> validValuesMD =  daoSession != null ? getValidValuesMD() : null;
        if (validValuesMD != null && !validValuesMD.isEmpty()) {
            rtValue.validValuesMD = new ArrayList<>();
            for (ValidValuesMD value : validValuesMD) {
                // Each allowed value is copied into a new object, so edits to the copy's values
                // leave this entity's list unchanged.
                ValidValuesMD newMD = new ValidValuesMD();
                newMD.copyFrom(value);
                rtValue.validValuesMD.add(newMD);
            }
        }

        rtValue.setDefaultValue(defaultValue);
        rtValue.setDescription(description);
        rtValue.setType(type);
        rtValue.setSubType(subType);
        rtValue.setFieldID(fieldID);
        rtValue.setMandatory(mandatory);
        rtValue.setObjectIndex(objectIndex);

        return rtValue;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }
}
