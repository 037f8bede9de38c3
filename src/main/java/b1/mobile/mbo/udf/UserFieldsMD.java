/*
 * Holds one user-defined field value of a record, together with the field's descriptive metadata:
 * type, subtype, default, mandatory flag and allowed values. The metadata can be loaded lazily
 * from the session as UDFMetaData rows matched by name and objectIndex. save writes this row and
 * then a UDFMetaData built from its own fields, which it caches as the loaded metadata. clone
 * copies the value and takes allowed values either from this object or, when a session is bound,
 * from the stored metadata along with its descriptive fields; getTitleDisplay picks the label
 * shown for the field.
 */
package b1.mobile.mbo.udf;

import android.text.TextUtils;

import b1.mobile.dao.DataAccess;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.dao.greendao.UserFieldsMDDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.CollectionUtils;
import app.mobile.util.StringUtils;

import app.session.DaoManager;
import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

public class UserFieldsMD extends BaseBusinessObject {

    /**
     * Local key, not mapped from the API.
     */
    public Long id;

    @BaseApi.ApiProperty("Name")
    public String name;

    /**
     * Not mapped from the API; with name it keys the metadata query in getUdfMetaData and is
     * copied into the UDFMetaData written by save.
     */
    public Long objectIndex;

    /**
     * Not mapped from the API and not copied by clone.
     */
    public Long objectKey;

    @BaseApi.ApiProperty("Value")
    public String value;

    /**
     * Derived in deserializeFromString and copied by clone; it is never parsed from JSON.
     */
    public String valueDisplay;

    @BaseApi.ApiProperty("ValueDescription")
    public String valueDescription;

    @BaseApi.ApiProperty("DefaultValue")
    public String defaultValue;


    @BaseApi.ApiProperty("Description")
    public String description;

    @BaseApi.ApiProperty("Type")
    public String type;

    @BaseApi.ApiProperty("SubType")
    public String subType;

    @BaseApi.ApiProperty("FieldID")
    public String fieldID;

    @BaseApi.ApiProperty("Mandatory")
    public String mandatory;

    @BaseApi.ApiProperty("ValidValuesMD")
    public List<ValidValuesMD> validValuesMD;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueDescription() {
        return valueDescription;
    }

    public void setValueDescription(String valueDescription) {
        this.valueDescription = valueDescription;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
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
     * Same rule as UDFMetaData.isImage; UserFieldsMDList drops entries that match.
     */
    public boolean isImage() {
        if (this.type == null) {
            return false;
        }

        return this.type.equals("db_Alpha") && this.subType != null && this.subType.equals("st_Image");

    }

    /**
     * Same rule as UDFMetaData.isLink; UserFieldsMDList drops entries that match.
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

    public Long getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(Long objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * Compares with "tYes" ignoring case; mandatory must be non-null here.
     */
    public boolean isMandotory(){
        return mandatory.equalsIgnoreCase("tYes");
    }

    /**
     * Sets only these stored columns; type, subtype, metadata and allowed values stay null.
     */
    public UserFieldsMD(Long id, String name, Long objectIndex, Long objectKey, String value, String valueDescription) {

        this.id = id;
        this.name = name;
        this.objectIndex = objectIndex;
        this.objectKey = objectKey;
        this.value = value;
        this.valueDescription = valueDescription;
    }

    /**
     * Clears the cached UDF metadata so it is loaded again from the DAO session.
     */
    public synchronized void resetUdfMetaData() {
        // The next getUdfMetaData call queries again, which needs a bound session.
        udfMetaData = null;
    }

    /**
     * Cached metadata rows; null means not loaded, and saveUDFMetaData replaces it with a
     * one-element list.
     */
    private List<UDFMetaData> udfMetaData;

    /**
     * Same double-checked load as UDFMetaData.getValidValuesMD: the query runs outside the lock
     * and only the first stored result is kept; it throws when detached with nothing cached.
     */
    public List<UDFMetaData> getUdfMetaData() {
        if (udfMetaData == null) {

            if (this.daoSession == null) throw new DaoException("Entity is detached from DAO context");

            List<UDFMetaData> udfMetaDataNew = this.daoSession.getUdfMetaDataDao().findByNameAndObjectIndex(name, objectIndex);

            synchronized (this) {
                if (udfMetaData == null) {
                    udfMetaData = udfMetaDataNew;
                }
            }
        }
        return udfMetaData;
    }

    @Override
    public void save() {
        // The field row is saved before its metadata, and saving the metadata also writes the
        // allowed values.
        super.save();
        saveUDFMetaData();
    }

    private void saveUDFMetaData() {
        // The new metadata shares this object's allowed-values list instead of copying it.
        UDFMetaData udfMetaDataNew = new UDFMetaData();
        udfMetaDataNew.setName(name);
        udfMetaDataNew.setDescription(description);

        udfMetaDataNew.setDefaultValue(defaultValue);
        udfMetaDataNew.setFieldID(fieldID);
        udfMetaDataNew.setMandatory(mandatory);
        udfMetaDataNew.setObjectIndex(objectIndex);
        udfMetaDataNew.setType(type);
        udfMetaDataNew.setSubType(subType);
        udfMetaDataNew.validValuesMD = this.validValuesMD;

        // UDFMetaData.save writes the row and, when the list is non-empty, the allowed values.
        udfMetaDataNew.save();

        // Caching the saved metadata lets getUdfMetaData return it without a query, even on a
        // detached entity.
        this.udfMetaData = new ArrayList<>();
        this.udfMetaData.add(udfMetaDataNew);


    }

    public String getTitleDisplay(){
        return getTitleDisplay(this.description, this.name);
    }

    // try to process name format when description is null
    public static String getTitleDisplay(String description, String name){
        // With no description, name "U_Color" gives "Color", while name "U_" stays "U_" because
        // its length is not above 2; a non-empty description is returned unchanged.
        if (TextUtils.isEmpty(description)){
            if (!TextUtils.isEmpty(name) && name.startsWith("U_") && name.length() > 2){
                return name.substring(2, name.length());
            }
            return name;
        }else{
            return description;
        }
    }

    @Override
    public UserFieldsMD clone() throws CloneNotSupportedException {
        // The copy has no id or objectKey and shares this object's session, but its DAO stays
        // unset, so delete, refresh and update throw on it.
        UserFieldsMD newField = new UserFieldsMD();

        newField.setName(name);
        newField.setValue(value);
        newField.setValueDescription(valueDescription);
        newField.setDefaultValue(defaultValue);
        newField.setDescription(description);
        newField.setType(type);
        newField.setSubType(subType);
        newField.setFieldID(fieldID);
        newField.setMandatory(mandatory);
        newField.daoSession = this.daoSession;
        newField.setObjectIndex(objectIndex);
        newField.valueDisplay = valueDisplay;
        // Without a DAO session, copy the valid values from this object.
        if (this.daoSession == null) {
            buildValueMDS(newField, this.validValuesMD);
        } else {
            // Loads or reuses this object's metadata, then copyMetaData overwrites the copied
            // descriptive fields from it.
            newField.udfMetaData = this.getUdfMetaData();
            copyMetaData(newField);
        }

        return newField;
    }

    /**
     * When the source is null or empty, self.validValuesMD is left as it was instead of being
     * cleared.
     */
    public static void buildValueMDS(UserFieldsMD self, List<ValidValuesMD> validValuesMDList) {
        if (CollectionUtils.isNotEmpty(validValuesMDList)) {
            self.validValuesMD = new ArrayList<ValidValuesMD>();
            for (ValidValuesMD valueMD : validValuesMDList) {
                ValidValuesMD validValuesMD = new ValidValuesMD();
                validValuesMD.copyFrom(valueMD);
                self.validValuesMD.add(validValuesMD);
            }
        }
    }

    public static void copyMetaData(UserFieldsMD self) {

        // getUdfMetaData throws if self is detached with nothing cached; with no rows, self keeps
        // its fields unchanged.
        if (self.getUdfMetaData() == null || self.getUdfMetaData().size() == 0) {
            return;
        }
        // Only the first matching row is used.
        UDFMetaData tmeUDFMetaData =  self.getUdfMetaData().get(0);
        self.setDefaultValue(tmeUDFMetaData.defaultValue);
        self.setDescription(tmeUDFMetaData.description);
        self.setType(tmeUDFMetaData.type);
        self.setSubType(tmeUDFMetaData.subType);
        self.setFieldID(tmeUDFMetaData.fieldID);
        self.setMandatory(tmeUDFMetaData.mandatory);
            /* return a copy of valid values*/
        tmeUDFMetaData.resetValidValuesMD();
        tmeUDFMetaData.__setDaoSession(DaoManager.getInstance().getDaoSession());
        // buildValueMDS copies each allowed value, so self never shares value objects with the
        // metadata.
        buildValueMDS(self, tmeUDFMetaData.getValidValuesMD());

    }


    public MobileDaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void deserializeFromString(String JSONString) throws JSONException {
        // The string is handed to the base class's JSON deserializer.
        super.deserializeFromJSON(JSONString);

        // when this.valueDescription is empty, use value as display.
        this.valueDisplay = StringUtils.isEmpty(this.valueDescription) ? this.value : this.valueDescription;
    }

    /** Used for active entity operations. */
    private transient MobileDaoSession daoSession;
    /**
     * Set alongside daoSession by __setDaoSession; clone copies the session but not this DAO.
     */
    private transient UserFieldsMDDao myDao;

    public UserFieldsMD() {

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, clearing both the session and its DAO.
        myDao = daoSession != null ? daoSession.getUserFieldsMdDao() : null;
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

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

}
