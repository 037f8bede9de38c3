/*
 * Stores a value-and-description row tied to an object index and a user-defined field index. It is
 * read through DataAccessObject and stored through greenDAO. Value and Description carry API
 * property names, while init sets name, udfIndex and objectIndex in one step. delete, refresh and
 * update work only after __setDaoSession has attached a ValidValuesMdDao. Both the key value and
 * the display text come from Value.
 */
package b1.mobile.mbo.udf;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.dao.greendao.ValidValuesMDDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import app.session.MobileDaoSession;

import b1.mobile.dao.DataAccess;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class ValidValuesMD extends BaseBusinessObject {
    public Long id;
    public Long objectIndex ;
    public String name ;
    public int udfIndex ;
    @BaseApi.ApiProperty("Value")
    public String Value;
    @BaseApi.ApiProperty("Description")
    public String Description = "";

    public ValidValuesMD() {
    }

    public ValidValuesMD(Long id, Long objectIndex, String name, String value, String description, int udfIndex) {
        this.id = id;
        this.objectIndex = objectIndex;
        this.name = name;
        this.Value = value;
        this.Description = description;
        this.udfIndex = udfIndex;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

    /**
     * Sets the three owning fields together; the long objectIndex is boxed into the Long field.
     */
    public void init(String name,int udfIndex,long objectIndex){
        this.name = name;
        this.udfIndex = udfIndex;
        this.objectIndex = objectIndex;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUdfIndex() {
        return udfIndex;
    }

    public void setUdfIndex(int udfIndex) {
        this.udfIndex = udfIndex;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ValidValuesMDDao myDao;

    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO, detaching the entity.
        myDao = daoSession != null ? daoSession.getValidValuesMdDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject other) {
        super.copyFrom(other);
        // Copied only when other is a ValidValuesMD, after the base copy; id and name keep their
        // current values.
        if(other instanceof ValidValuesMD){
            ValidValuesMD order = (ValidValuesMD)other;
            this.Description = order.Description;
            this.udfIndex = order.udfIndex;
            this.Value = order.Value;
            this.objectIndex = order.objectIndex;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // A detached entity throws DaoException; refresh and update use the same check.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String getKeyValue() {
        // Value doubles as the key.
        return Value;
    }

    @Override
    public String toString() {
        // Example: Value "A" and Description "Active" print as "A - Active".
        return Value +" - "+Description;
    }
}
