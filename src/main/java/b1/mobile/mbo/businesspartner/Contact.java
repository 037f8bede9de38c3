package b1.mobile.mbo.businesspartner;

import b1.mobile.dao.greendao.ContactDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.udf.UserFieldsMD;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

// Contact person of a business partner, with name, phones, address etc.
public class Contact extends BaseBusinessObject {

	/** The Constant TABLE_NAME. */
	public static final String TABLE_NAME = "OCPR";

	public String Address = "";

	/**
	 * Default index passed to the user-field query in getUdfs together with the internal code; the
	 * constructor can override it.
	 */
	public Long objectIndex = 10L;

	/**
	 * Whether this contact is set as the default contact; false by default.
	 */
	public boolean isSetDefault = false;

	@BaseApi.ApiProperty("UserDefinedFields")
	public List<UserFieldsMD> udfs;

	// Parent BP properties
	@BaseApi.ApiProperty("BusinessPartners")
	public BusinessPartner bp;

	// Contact properties
	@BaseApi.ApiProperty("Active")
	public String active;

	@BaseApi.ApiProperty("E_Mail")
	public String email;

	@BaseApi.ApiProperty("CardName")
	public String cardName;

	@BaseApi.ApiProperty("CardType")
	public String cardType;

	@BaseApi.ApiProperty("InternalCode")
	public Long internalCode;

	@BaseApi.ApiProperty("CardCode")
	public String cardCode;

	@BaseApi.ApiProperty("Name")
	public String name;

	@BaseApi.ApiProperty("FirstName")
	public String firstName;

	@BaseApi.ApiProperty("LastName")
	public String lastName;

	@BaseApi.ApiProperty("Position")
	public String position;

	@BaseApi.ApiProperty("Title")
	public String title;

	@BaseApi.ApiProperty("Fax")
	public String fax;

	@BaseApi.ApiProperty("MobilePhone")
	public String mobilePhone;

	@BaseApi.ApiProperty("Phone2")
	public String phone2;

	@BaseApi.ApiProperty("Phone1")
	public String phone1;

	@Override
	public Contact clone() {
		// Copies only the contact fields, udfs reference, internal code and default flag; Address,
		// objectIndex, active, cardType and the DAO session are left at their defaults.
		Contact target = new Contact();
		target.preCopyFrom(this);
		return target;
	}

	/** Used to resolve relations */
	private transient MobileDaoSession daoSession;

	/** Used for active entity operations. */
	private transient ContactDao myDao;

	/**
	 * Full-field constructor; udfs, bp and the DAO session stay unset until attached or loaded.
	 */
	public Contact(String Address, Long internalCode, String cardCode,
			String name, String firstName, String lastName, String position,
			String title, String fax, String cardType, String mobilePhone,
			String phone2, String email, String phone1, String active,
			String cardName, Long objectIndex, boolean isSetDefault) {
		this.Address = Address;
		this.internalCode = internalCode;
		this.cardCode = cardCode;
		this.name = name;
		this.firstName = firstName;
		this.lastName = lastName;
		this.position = position;
		this.title = title;
		this.fax = fax;
		this.cardType = cardType;
		this.mobilePhone = mobilePhone;
		this.phone2 = phone2;
		this.email = email;
		this.phone1 = phone1;
		this.active = active;
		this.cardName = cardName;
		this.objectIndex = objectIndex;
		this.isSetDefault = isSetDefault;
	}

	public Contact() {
	}

	/**
	 * Copies the contact fields, the udfs reference and the internal code from another contact.
	 * 
	 * @param contact
	 *            {@link Contact} source
	 */
	private void preCopyFrom(Contact contact) {
		// The udfs list is shared, not duplicated, so changes through either contact are visible
		// in both.
		this.cardCode = contact.cardCode;
		this.cardName = contact.cardName;
		this.name = contact.name;
		this.firstName = contact.firstName;
		this.lastName = contact.lastName;
		this.position = contact.position;
		this.phone1 = contact.phone1;
		this.phone2 = contact.phone2;
		this.title = contact.title;
		this.mobilePhone = contact.mobilePhone;
		this.fax = contact.fax;
		this.email = contact.email;
		this.udfs = contact.udfs;
		this.internalCode = contact.internalCode;
		this.isSetDefault = contact.isSetDefault;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(MobileDaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, so delete, refresh and update then throw DaoException.
		myDao = daoSession != null ? daoSession.getContactDao() : null;
	}

	/**
	 * Returns a new copy of this object.
	 */
	public Contact copy() {
		Contact item = new Contact();
		item.copyFrom(this);
		return item;
	}

	/**
	 * copies the properties of the given source object.
	 * 
	 * @param BusinessObject
	 *            {@link BaseBusinessObject} the source object
	 */
	@Override
	public void copyFrom(BaseBusinessObject BusinessObject) {
		// The base state is copied first; the contact-specific fields are copied only when the
		// source is a Contact.
		super.copyFrom(BusinessObject);

		if (BusinessObject instanceof Contact) {
			Contact contact = (Contact) BusinessObject;
			preCopyFrom(contact);
			// only required for daosession attached objects:
			this.daoSession = contact.daoSession;
			// udfs:
			// getUdfs on the source may query the database, or throw DaoException if the source
			// has no session and no loaded udfs.
			List<UserFieldsMD> sourceUdfs = contact.getUdfs();
			this.udfs = new ArrayList<UserFieldsMD>();
			BusinessObjectDefaults.copyUdfs(this.udfs, sourceUdfs);
		}
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
	 */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public String getActive() {
		return this.active;
	}

	public String getAddress() {
		return this.Address;
	}

	public String getCardCode() {
		return this.cardCode;
	}

	public String getCardName() {
		return this.cardName;
	}

	public String getCardType() {
		return this.cardType;
	}

	public String getEmail() {
		return this.email;
	}

	public String getFax() {
		return fax;
	}

	public String getFirstName() {
		return firstName;
	}

	public Long getInternalCode() {
		return this.internalCode;
	}

	public boolean getIsSetDefault() {
		return isSetDefault;
	}

	/**
	 * Throws NullPointerException when internalCode has not been set.
	 */
	@Override
	public String getKeyValue() {
		return internalCode.toString();
	}

	public String getLastName() {
		return lastName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getName() {
		return this.name;
	}

	public Long getObjectIndex() {
		return this.objectIndex;
	}

	public String getPhone1() {
		return phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public String getPosition() {
		return position;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	public String getTitle() {
		return title;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<UserFieldsMD> getUdfs() {
		// Lazily loaded. The query runs outside the lock, so two threads may both query, but only
		// the first result is kept.
		if (udfs == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao()._queryContact_Udfs(objectIndex, internalCode);
			// Re-checked under the lock so a list set by another thread, or by resetUdfs, is not
			// overwritten.
			synchronized (this) {
				if (udfs == null) {
					udfs = udfsNew;
				}
			}
		}
		return udfs;
	}

	@Override
	public List<UserFieldsMD> getUserFieldsMD() {
		// Unlike getUdfs, this never loads and may return null.
		return udfs;
	}

	public void init() {
		BusinessObjectDefaults.initUdfs(udfs, this);
	}

	/** filter statement selecting this contact by its internal code. */
	@Override
	public String queryStatement() {
		// Builds a filter like "<column> = 42"; an unset internal code gives "<column> = null".
		return String.format("%s = %s", ContactDao.Properties.internalCode.columnName, getInternalCode());
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/**
	 * Convenient call for to-many relation members, reset and reloaded on next access.
	 */
	public synchronized void resetUdfs() {
		udfs = null;
	}

	/**
	 * save entity and its user-defined fields.
	 */
	@Override
	public void save() {
		// Defaults are applied before saving; each user field is then tied to this contact's
		// internal code before it is saved.
		init();
		super.save();
		if (udfs != null) {
			for (UserFieldsMD udf : udfs) {
				// The key is read after super.save(), so any code assigned during the save is
				// used.
				udf.objectKey = internalCode;
				udf.save();
			}
		}
	}

	public void setActive(String active) {
		this.active = active;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setInternalCode(Long internalCode) {
		this.internalCode = internalCode;
	}

	public void setIsSetDefault(boolean isSetDefault) {
		this.isSetDefault = isSetDefault;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObjectIndex(Long objectIndex) {
		this.objectIndex = objectIndex;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

}
