/*
 * Maps BusinessPartner objects to and from the BUSINESS_PARTNER SQLite table for the greenDAO
 * AbstractDao base class, using a Long "_id" as the key. createTable and dropTable manage the
 * schema, and the two bindValues overloads copy entity fields into statement parameters when rows
 * are written. readKey and both readEntity methods rebuild or refresh objects from a cursor row,
 * starting at an offset the caller gives. Everything here, including the Properties constants,
 * depends on one shared column order: column i in the CREATE statement is read at cursor offset+i,
 * bound at parameter i+1 and described by Property ordinal i. After an insert the new row id is
 * written back as the entity's id, and attachEntity passes the session kept by the constructor to
 * entities the base class attaches.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.BusinessPartner;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * <b>描述：</b>BusinessPartner表的dao类<br>
 */
public class BusinessPartnerDao extends AbstractDao<BusinessPartner, Long> {

	/**
	 * Table name exposed to other code. createTable and dropTable spell the name out in their own
	 * quoted SQL rather than using this constant, so renaming the table means changing those
	 * strings as well.
	 */
	public static final String TABLENAME = "BUSINESS_PARTNER";

	/**
	 * Session given to the constructor, kept with its concrete MobileDaoSession type so
	 * attachEntity can hand it to each entity it attaches.
	 */
	private MobileDaoSession daoSession;

	/**
	 * Passes the config and session to the base class and also keeps the session here, because
	 * attachEntity needs it after construction.
	 */
	public BusinessPartnerDao(DaoConfig config, MobileDaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/**
	 * Creates the 57-column table and a unique index on CARD_CODE. Pass ifNotExists as true when
	 * the schema may already exist; with false, a second call fails because the table is already
	 * there. Because the index is UNIQUE, inserting a second row with the same non-null card code
	 * breaks the constraint. SQLite does allow several rows whose CARD_CODE is NULL.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// The same prefix is used for the table and for the index. A call with ifNotExists true
		// therefore skips both when they already exist, and a call with false tries to create
		// both. The table statement runs first because the index refers to the table.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column order here fixes the index used everywhere else. For example, CARD_NAME is the
		// third column, so it is column 2, cursor offset+2 and bind position 3. Only _id and
		// OBJECT_INDEX are INTEGER. Every other column, numeric-sounding ones such as CREDIT_LIMIT
		// and ORDER_COUNT included, is TEXT. Sorting or comparing on those columns is done on
		// strings, so "100" comes before "20". _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
		// gives a new row an id when none is supplied.
		db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_PARTNER\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"CARD_CODE\" TEXT," + // 1: cardCode
				"\"CARD_NAME\" TEXT," + // 2: cardName
				"\"CARD_FOREIGN_NAME\" TEXT," + // 3: cardForeignName
				"\"CARD_TYPE\" TEXT," + // 4: cardType
				"\"CREDIT_LIMIT\" TEXT," + // 5: creditLimit
				"\"ACCOUNT_BALANCE\" TEXT," + // 6: accountBalance
				"\"SALES_PERSON_CODE\" TEXT," + // 7: salesPersonCode
				"\"PHONE\" TEXT," + // 8: phone
				"\"EMAIL\" TEXT," + // 9: email
				"\"WEB_SITE\" TEXT," + // 10: webSite
				"\"REMARKS\" TEXT," + // 11: remarks
				"\"PAYMENT_GROUP_NAME\" TEXT," + // 12: paymentGroupName
				"\"PAYMENT_GROUP_CODE\" TEXT," + // 13: paymentGroupCode
				"\"PAYMENT_METHOD_CODE\" TEXT," + // 14: paymentMethodCode
				"\"OWNER_CODE\" TEXT," + // 15: ownerCode
				"\"OWNER_NAME\" TEXT," + // 16: ownerName
				"\"SALES_PERSON_NAME\" TEXT," + // 17: salesPersonName
				"\"CONTACT_PERSON\" TEXT," + // 18: contactPerson
				"\"BILL_TO_DEF\" TEXT," + // 19: billToDef
				"\"SHIP_TO_DEF\" TEXT," + // 20: shipToDef
				"\"PRICE_LIST_NAME\" TEXT," + // 21: priceListName
				"\"PRICE_LIST_NUM\" TEXT," + // 22: priceListNum
				"\"PRICE_MODE\" TEXT," + // 23: priceMode
				"\"LOCAL_CURRENCY\" TEXT," + // 24: localCurrency
				"\"CURRENCY\" TEXT," + // 25: currency
				"\"VAT_GROUP\" TEXT," + // 26: vatGroup
				"\"FEDERAL_TAX_ID\" TEXT," + // 27: federalTaxID
				"\"DELIVERIES\" TEXT," + // 28: deliveries
				"\"RECENCY\" TEXT," + // 29: recency
				"\"FREQUENCY\" TEXT," + // 30: frequency
				"\"MONETARY\" TEXT," + // 31: monetary
				"\"RFM\" TEXT," + // 32: rfm
				"\"PRD\" TEXT," + // 33: prd
				"\"CREDIT_LIMIT_USED_PERCENTAGE\" TEXT," + // 34: creditLimitUsedPercentage
				"\"AVERAGE_SOAMOUNT\" TEXT," + // 35: averageSOAmount
				"\"ACTIVITY_COUNT\" TEXT," + // 36: activityCount
				"\"ORDER_COUNT\" TEXT," + // 37: orderCount
				"\"QUOTATION_COUNT\" TEXT," + // 38: quotationCount
				"\"OPPORTUNITY_COUNT\" TEXT," + // 39: opportunityCount
				"\"DELIVERY_COUNT\" TEXT," + // 40: deliveryCount
				"\"INVOICE_COUNT\" TEXT," + // 41: invoiceCount
				"\"INDUSTRY\" TEXT," + // 42: industry
				"\"GROUP_NAME\" TEXT," + // 43: groupName
				"\"GROUP_CODE\" TEXT," + // 44: groupCode
				"\"LAST_ACTIVITY_DAYS\" TEXT," + // 45: lastActivityDays
				"\"NUM_OF_OPEN_OPPOTUNITY\" TEXT," + // 46: numOfOpenOppotunity
				"\"TOTAL_POTENTIAL_AMOUNT\" TEXT," + // 47: totalPotentialAmount
				"\"PROB_TEXT\" TEXT," + // 48: probText
				"\"PROBABILITY\" TEXT," + // 49: probability
				"\"SERIES\" TEXT," + // 50: series
				"\"SERIES_NAME\" TEXT," + // 51: seriesName
				"\"PROJECT\" TEXT," + // 52: project
				"\"SHIPPING_TYPE\" TEXT," + // 53: shippingType
				"\"OBJECT_INDEX\" INTEGER," + // 54: objectIndex
				"\"UP_DATE_DATE\" TEXT," + // 55: upDateDate
				"\"UP_DATE_TIME\" TEXT);"); // 56: upDateTime
		// 创建索引
		db.execSQL("CREATE UNIQUE INDEX " + constraint
					+ "IDX_BUSINESS_PARTNER_CARD_CODE "
					+ "ON \"BUSINESS_PARTNER\" (\"CARD_CODE\" ASC);");

	}

	/**
	 * Removes the table. In SQLite this also removes the CARD_CODE index built on it, so
	 * createTable can rebuild both afterwards.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		// Without IF EXISTS, dropping a table that is not there makes execSQL fail. Pass ifExists
		// as true when the table may be missing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_PARTNER\"";
		db.execSQL(sql);
	}

	/**
	 * Writes an entity's fields into a prepared insert or update statement through greenDAO's
	 * DatabaseStatement wrapper. Parameter positions are 1-based, each one the column index plus
	 * one, and they run from 1 to 57.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, BusinessPartner entity) {
		// Each field below is bound only when it is non-null. Clearing first resets every
		// parameter to NULL, so a null field is stored as SQL NULL. If the same statement is bound
		// again for another entity, skipping this step would let a null field keep the previous
		// entity's value.
		stmt.clearBindings();

		// A null id leaves parameter 1 as NULL. On insert, SQLite then assigns the next row id to
		// the INTEGER PRIMARY KEY column, and updateKeyAfterInsert copies that value back onto the
		// entity.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		// cardCode is column 1, so it binds at position 2. The UNIQUE index applies to this value,
		// so a duplicate non-null card code makes the write fail.
		String cardCode = entity.getCardCode();
		if (cardCode != null) {
			stmt.bindString(2, cardCode);
		}

		String cardName = entity.getCardName();
		if (cardName != null) {
			stmt.bindString(3, cardName);
		}

		String cardForeignName = entity.getCardForeignName();
		if (cardForeignName != null) {
			stmt.bindString(4, cardForeignName);
		}

		String cardType = entity.getCardType();
		if (cardType != null) {
			stmt.bindString(5, cardType);
		}

		String creditLimit = entity.getCreditLimit();
		if (creditLimit != null) {
			stmt.bindString(6, creditLimit);
		}

		String accountBalance = entity.getAccountBalance();
		if (accountBalance != null) {
			stmt.bindString(7, accountBalance);
		}

		String salesPersonCode = entity.getSalesPersonCode();
		if (salesPersonCode != null) {
			stmt.bindString(8, salesPersonCode);
		}

		String phone = entity.getPhone();
		if (phone != null) {
			stmt.bindString(9, phone);
		}

		String email = entity.getEmail();
		if (email != null) {
			stmt.bindString(10, email);
		}

		String webSite = entity.getWebSite();
		if (webSite != null) {
			stmt.bindString(11, webSite);
		}

		String remarks = entity.getRemarks();
		if (remarks != null) {
			stmt.bindString(12, remarks);
		}

		String paymentGroupName = entity.getPaymentGroupName();
		if (paymentGroupName != null) {
			stmt.bindString(13, paymentGroupName);
		}

		String paymentGroupCode = entity.getPaymentGroupCode();
		if (paymentGroupCode != null) {
			stmt.bindString(14, paymentGroupCode);
		}

		String paymentMethodCode = entity.getPaymentMethodCode();
		if (paymentMethodCode != null) {
			stmt.bindString(15, paymentMethodCode);
		}

		String ownerCode = entity.getOwnerCode();
		if (ownerCode != null) {
			stmt.bindString(16, ownerCode);
		}

		String ownerName = entity.getOwnerName();
		if (ownerName != null) {
			stmt.bindString(17, ownerName);
		}

		String salesPersonName = entity.getSalesPersonName();
		if (salesPersonName != null) {
			stmt.bindString(18, salesPersonName);
		}

		String contactPerson = entity.getContactPerson();
		if (contactPerson != null) {
			stmt.bindString(19, contactPerson);
		}

		String billToDef = entity.getBillToDef();
		if (billToDef != null) {
			stmt.bindString(20, billToDef);
		}

		String shipToDef = entity.getShipToDef();
		if (shipToDef != null) {
			stmt.bindString(21, shipToDef);
		}

		String priceListName = entity.getPriceListName();
		if (priceListName != null) {
			stmt.bindString(22, priceListName);
		}

		String priceListNum = entity.getPriceListNum();
		if (priceListNum != null) {
			stmt.bindString(23, priceListNum);
		}

		String priceMode = entity.getPriceMode();
		if (priceMode != null) {
			stmt.bindString(24, priceMode);
		}

		String localCurrency = entity.getLocalCurrency();
		if (localCurrency != null) {
			stmt.bindString(25, localCurrency);
		}

		String currency = entity.getCurrency();
		if (currency != null) {
			stmt.bindString(26, currency);
		}

		String vatGroup = entity.getVatGroup();
		if (vatGroup != null) {
			stmt.bindString(27, vatGroup);
		}

		// The getter is getFederalTaxID but the local variable is federalTaxId. Only the getter
		// name has to match the entity.
		String federalTaxId = entity.getFederalTaxID();
		if (federalTaxId != null) {
			stmt.bindString(28, federalTaxId);
		}

		String deliveries = entity.getDeliveries();
		if (deliveries != null) {
			stmt.bindString(29, deliveries);
		}

		String recency = entity.getRecency();
		if (recency != null) {
			stmt.bindString(30, recency);
		}

		String frequency = entity.getFrequency();
		if (frequency != null) {
			stmt.bindString(31, frequency);
		}

		String monetary = entity.getMonetary();
		if (monetary != null) {
			stmt.bindString(32, monetary);
		}

		String rfm = entity.getRfm();
		if (rfm != null) {
			stmt.bindString(33, rfm);
		}

		String prd = entity.getPrd();
		if (prd != null) {
			stmt.bindString(34, prd);
		}

		String creditLimitUsedPercentage = entity.getCreditLimitUsedPercentage();
		if (creditLimitUsedPercentage != null) {
			stmt.bindString(35, creditLimitUsedPercentage);
		}

		String averageSOAmount = entity.getAverageSOAmount();
		if (averageSOAmount != null) {
			stmt.bindString(36, averageSOAmount);
		}

		String activityCount = entity.getActivityCount();
		if (activityCount != null) {
			stmt.bindString(37, activityCount);
		}

		String orderCount = entity.getOrderCount();
		if (orderCount != null) {
			stmt.bindString(38, orderCount);
		}

		String quotationCount = entity.getQuotationCount();
		if (quotationCount != null) {
			stmt.bindString(39, quotationCount);
		}

		String opportunityCount = entity.getOpportunityCount();
		if (opportunityCount != null) {
			stmt.bindString(40, opportunityCount);
		}

		String deliveryCount = entity.getDeliveryCount();
		if (deliveryCount != null) {
			stmt.bindString(41, deliveryCount);
		}

		String invoiceCount = entity.getInvoiceCount();
		if (invoiceCount != null) {
			stmt.bindString(42, invoiceCount);
		}

		String industry = entity.getIndustry();
		if (industry != null) {
			stmt.bindString(43, industry);
		}

		String groupName = entity.getGroupName();
		if (groupName != null) {
			stmt.bindString(44, groupName);
		}

		String groupCode = entity.getGroupCode();
		if (groupCode != null) {
			stmt.bindString(45, groupCode);
		}

		String lastActivityDays = entity.getLastActivityDays();
		if (lastActivityDays != null) {
			stmt.bindString(46, lastActivityDays);
		}

		String numOfOpenOppotunity = entity.getNumOfOpenOppotunity();
		if (numOfOpenOppotunity != null) {
			stmt.bindString(47, numOfOpenOppotunity);
		}

		String totalPotentialAmount = entity.getTotalPotentialAmount();
		if (totalPotentialAmount != null) {
			stmt.bindString(48, totalPotentialAmount);
		}

		String probText = entity.getProbText();
		if (probText != null) {
			stmt.bindString(49, probText);
		}

		String probability = entity.getProbability();
		if (probability != null) {
			stmt.bindString(50, probability);
		}

		String series = entity.getSeries();
		if (series != null) {
			stmt.bindString(51, series);
		}

		String seriesName = entity.getSeriesName();
		if (seriesName != null) {
			stmt.bindString(52, seriesName);
		}

		String project = entity.getProject();
		if (project != null) {
			stmt.bindString(53, project);
		}

		String shippingType = entity.getShippingType();
		if (shippingType != null) {
			stmt.bindString(54, shippingType);
		}

		// objectIndex is the only field besides id bound as a long, because its column is INTEGER.
		// It is column 54 and binds at position 55.
		Long objectIndex = entity.getObjectIndex();
		if (objectIndex != null) {
			stmt.bindLong(55, objectIndex);
		}

		String upDateDate = entity.getUpDateDate();
		if (upDateDate != null) {
			stmt.bindString(56, upDateDate);
		}

		// upDateTime is column 56, the last one, so it binds at position 57. When a column is
		// added, this method, the SQLiteStatement overload, both readEntity methods, createTable
		// and Properties all need the same new index.
		String upDateTime = entity.getUpDateTime();
		if (upDateTime != null) {
			stmt.bindString(57, upDateTime);
		}
	}

	/**
	 * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
	 * two must keep identical positions, or writes made through different statement types would
	 * put values into different columns.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, BusinessPartner entity) {
		// After this call all 57 parameters are NULL, so only the non-null fields below replace a
		// NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String cardCode = entity.getCardCode();
		if (cardCode != null) {
			stmt.bindString(2, cardCode);
		}

		String cardName = entity.getCardName();
		if (cardName != null) {
			stmt.bindString(3, cardName);
		}

		String cardForeignName = entity.getCardForeignName();
		if (cardForeignName != null) {
			stmt.bindString(4, cardForeignName);
		}

		String cardType = entity.getCardType();
		if (cardType != null) {
			stmt.bindString(5, cardType);
		}

		String creditLimit = entity.getCreditLimit();
		if (creditLimit != null) {
			stmt.bindString(6, creditLimit);
		}

		String accountBalance = entity.getAccountBalance();
		if (accountBalance != null) {
			stmt.bindString(7, accountBalance);
		}

		String salesPersonCode = entity.getSalesPersonCode();
		if (salesPersonCode != null) {
			stmt.bindString(8, salesPersonCode);
		}

		String phone = entity.getPhone();
		if (phone != null) {
			stmt.bindString(9, phone);
		}

		String email = entity.getEmail();
		if (email != null) {
			stmt.bindString(10, email);
		}

		String webSite = entity.getWebSite();
		if (webSite != null) {
			stmt.bindString(11, webSite);
		}

		String remarks = entity.getRemarks();
		if (remarks != null) {
			stmt.bindString(12, remarks);
		}

		String paymentGroupName = entity.getPaymentGroupName();
		if (paymentGroupName != null) {
			stmt.bindString(13, paymentGroupName);
		}

		String paymentGroupCode = entity.getPaymentGroupCode();
		if (paymentGroupCode != null) {
			stmt.bindString(14, paymentGroupCode);
		}

		String paymentMethodCode = entity.getPaymentMethodCode();
		if (paymentMethodCode != null) {
			stmt.bindString(15, paymentMethodCode);
		}

		String ownerCode = entity.getOwnerCode();
		if (ownerCode != null) {
			stmt.bindString(16, ownerCode);
		}

		String ownerName = entity.getOwnerName();
		if (ownerName != null) {
			stmt.bindString(17, ownerName);
		}

		String salesPersonName = entity.getSalesPersonName();
		if (salesPersonName != null) {
			stmt.bindString(18, salesPersonName);
		}

		String contactPerson = entity.getContactPerson();
		if (contactPerson != null) {
			stmt.bindString(19, contactPerson);
		}

		String billToDef = entity.getBillToDef();
		if (billToDef != null) {
			stmt.bindString(20, billToDef);
		}

		String shipToDef = entity.getShipToDef();
		if (shipToDef != null) {
			stmt.bindString(21, shipToDef);
		}

		String priceListName = entity.getPriceListName();
		if (priceListName != null) {
			stmt.bindString(22, priceListName);
		}

		String priceListNum = entity.getPriceListNum();
		if (priceListNum != null) {
			stmt.bindString(23, priceListNum);
		}

		String priceMode = entity.getPriceMode();
		if (priceMode != null) {
			stmt.bindString(24, priceMode);
		}

		String localCurrency = entity.getLocalCurrency();
		if (localCurrency != null) {
			stmt.bindString(25, localCurrency);
		}

		String currency = entity.getCurrency();
		if (currency != null) {
			stmt.bindString(26, currency);
		}

		String vatGroup = entity.getVatGroup();
		if (vatGroup != null) {
			stmt.bindString(27, vatGroup);
		}

		String federalTaxId = entity.getFederalTaxID();
		if (federalTaxId != null) {
			stmt.bindString(28, federalTaxId);
		}

		String deliveries = entity.getDeliveries();
		if (deliveries != null) {
			stmt.bindString(29, deliveries);
		}

		String recency = entity.getRecency();
		if (recency != null) {
			stmt.bindString(30, recency);
		}

		String frequency = entity.getFrequency();
		if (frequency != null) {
			stmt.bindString(31, frequency);
		}

		String monetary = entity.getMonetary();
		if (monetary != null) {
			stmt.bindString(32, monetary);
		}

		String rfm = entity.getRfm();
		if (rfm != null) {
			stmt.bindString(33, rfm);
		}

		String prd = entity.getPrd();
		if (prd != null) {
			stmt.bindString(34, prd);
		}

		String creditLimitUsedPercentage = entity.getCreditLimitUsedPercentage();
		if (creditLimitUsedPercentage != null) {
			stmt.bindString(35, creditLimitUsedPercentage);
		}

		String averageSOAmount = entity.getAverageSOAmount();
		if (averageSOAmount != null) {
			stmt.bindString(36, averageSOAmount);
		}

		String activityCount = entity.getActivityCount();
		if (activityCount != null) {
			stmt.bindString(37, activityCount);
		}

		String orderCount = entity.getOrderCount();
		if (orderCount != null) {
			stmt.bindString(38, orderCount);
		}

		String quotationCount = entity.getQuotationCount();
		if (quotationCount != null) {
			stmt.bindString(39, quotationCount);
		}

		String opportunityCount = entity.getOpportunityCount();
		if (opportunityCount != null) {
			stmt.bindString(40, opportunityCount);
		}

		String deliveryCount = entity.getDeliveryCount();
		if (deliveryCount != null) {
			stmt.bindString(41, deliveryCount);
		}

		String invoiceCount = entity.getInvoiceCount();
		if (invoiceCount != null) {
			stmt.bindString(42, invoiceCount);
		}

		String industry = entity.getIndustry();
		if (industry != null) {
			stmt.bindString(43, industry);
		}

		String groupName = entity.getGroupName();
		if (groupName != null) {
			stmt.bindString(44, groupName);
		}

		String groupCode = entity.getGroupCode();
		if (groupCode != null) {
			stmt.bindString(45, groupCode);
		}

		String lastActivityDays = entity.getLastActivityDays();
		if (lastActivityDays != null) {
			stmt.bindString(46, lastActivityDays);
		}

		String numOfOpenOppotunity = entity.getNumOfOpenOppotunity();
		if (numOfOpenOppotunity != null) {
			stmt.bindString(47, numOfOpenOppotunity);
		}

		String totalPotentialAmount = entity.getTotalPotentialAmount();
		if (totalPotentialAmount != null) {
			stmt.bindString(48, totalPotentialAmount);
		}

		String probText = entity.getProbText();
		if (probText != null) {
			stmt.bindString(49, probText);
		}

		String probability = entity.getProbability();
		if (probability != null) {
			stmt.bindString(50, probability);
		}

		String series = entity.getSeries();
		if (series != null) {
			stmt.bindString(51, series);
		}

		String seriesName = entity.getSeriesName();
		if (seriesName != null) {
			stmt.bindString(52, seriesName);
		}

		String project = entity.getProject();
		if (project != null) {
			stmt.bindString(53, project);
		}

		String shippingType = entity.getShippingType();
		if (shippingType != null) {
			stmt.bindString(54, shippingType);
		}

		Long objectIndex = entity.getObjectIndex();
		if (objectIndex != null) {
			stmt.bindLong(55, objectIndex);
		}

		String upDateDate = entity.getUpDateDate();
		if (upDateDate != null) {
			stmt.bindString(56, upDateDate);
		}

		String upDateTime = entity.getUpDateTime();
		if (upDateTime != null) {
			stmt.bindString(57, upDateTime);
		}
	}

	/**
	 * Hook the base class calls when it attaches an entity. It calls the base behaviour first,
	 * then gives the entity this dao's session.
	 */
	@Override
	protected final void attachEntity(BusinessPartner entity) {
		super.attachEntity(entity);
		// Hands over the session so the entity can reach it later. This is the only use of the
		// stored daoSession field.
		entity.__setDaoSession(daoSession);
	}

	/**
	 * Reads only the key from the first of this entity's columns. The offset lets the row start
	 * after other columns in the cursor. With offset 3, for example, the id is read from cursor
	 * column 3.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// A SQL NULL in the key column gives a null Long, not 0. Callers can then tell a missing
		// key from a row whose id is 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Builds a new BusinessPartner from cursor columns offset through offset+56. Each column gives
	 * null when it holds SQL NULL, and otherwise a String, or a Long for id and objectIndex.
	 */
	@Override
	public BusinessPartner readEntity(Cursor cursor, int offset) {
		// Arguments are positional, so their order must match both the entity's constructor
		// parameters and the column order in createTable. Swapping two String arguments would
		// compile and silently mix up fields. With offset 0, cardName comes from column 2, and
		// with offset 10 it would come from column 12.
		BusinessPartner entity = new BusinessPartner(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardCode
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardName
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cardForeignName
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardType
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // creditLimit
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accountBalance
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // salesPersonCode
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // webSite
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remarks
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // paymentGroupName
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // paymentGroupCode
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // paymentMethodCode
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ownerCode
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ownerName
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // salesPersonName
				cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // contactPerson
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // billToDef
				cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shipToDef
				cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // priceListName
				cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // priceListNum
				cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // priceMode
				cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // localCurrency
				cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // currency
				cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // vatGroup
				cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // federalTaxID
				cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deliveries
				cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // recency
				cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // frequency
				cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // monetary
				cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // rfm
				cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // prd
				cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // creditLimitUsedPercentage
				cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // averageSOAmount
				cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // activityCount
				cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // orderCount
				cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // quotationCount
				cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // opportunityCount
				cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // deliveryCount
				cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // invoiceCount
				cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // industry
				cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // groupName
				cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // groupCode
				cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // lastActivityDays
				cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // numOfOpenOppotunity
				cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // totalPotentialAmount
				cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // probText
				cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // probability
				cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // series
				cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // seriesName
				cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // project
				cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // shippingType
				cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54), // objectIndex
				cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // upDateDate
				cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56) // upDateTime
		);
		// The entity is returned without a session. Giving it one is left to the attach step in
		// attachEntity.
		return entity;
	}

	/**
	 * Refreshes an existing instance in place from the same column layout as the constructor-based
	 * readEntity. Every field is overwritten, and a NULL column sets its field to null, so values
	 * the entity held before are not kept.
	 */
	@Override
	public void readEntity(Cursor cursor, BusinessPartner entity, int offset) {
		// The id is overwritten too, so after this call the instance carries the key of the row it
		// was read from.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setCardCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setCardName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setCardForeignName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setCardType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setCreditLimit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setAccountBalance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setSalesPersonCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setWebSite(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setRemarks(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setPaymentGroupName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setPaymentGroupCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setPaymentMethodCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setOwnerCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setOwnerName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setSalesPersonName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setContactPerson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
		entity.setBillToDef(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
		entity.setShipToDef(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
		entity.setPriceListName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
		entity.setPriceListNum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
		entity.setPriceMode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
		entity.setLocalCurrency(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
		entity.setCurrency(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
		entity.setVatGroup(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
		entity.setFederalTaxID(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
		entity.setDeliveries(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
		entity.setRecency(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
		entity.setFrequency(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
		entity.setMonetary(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
		entity.setRfm(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
		entity.setPrd(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
		entity.setCreditLimitUsedPercentage(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
		entity.setAverageSOAmount(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
		entity.setActivityCount(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
		entity.setOrderCount(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
		entity.setQuotationCount(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
		entity.setOpportunityCount(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
		entity.setDeliveryCount(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
		entity.setInvoiceCount(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
		entity.setIndustry(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
		entity.setGroupName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
		entity.setGroupCode(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
		entity.setLastActivityDays(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
		entity.setNumOfOpenOppotunity(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
		entity.setTotalPotentialAmount(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
		entity.setProbText(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
		entity.setProbability(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
		entity.setSeries(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
		entity.setSeriesName(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
		entity.setProject(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
		entity.setShippingType(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
		// objectIndex is read with getLong, matching its INTEGER column. Reading it as a String
		// would change its type.
		entity.setObjectIndex(cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54));
		entity.setUpDateDate(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
		// The highest index read is offset+56. The cursor must therefore hold all 57 of this
		// entity's columns from offset onwards.
		entity.setUpDateTime(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
	}

	/**
	 * Called after an insert with the row id SQLite returned. Because _id is an INTEGER PRIMARY
	 * KEY, that row id is the _id value itself.
	 */
	@Override
	protected final Long updateKeyAfterInsert(BusinessPartner entity, long rowId) {
		// Stores the new key on the entity, so a later update or delete of the same object targets
		// the row just inserted.
		entity.setId(rowId);
		// Returns the same value boxed as a Long, as the key for the base class to use.
		return rowId;
	}

	/**
	 * Returns the entity's id, or null both for a null entity and for one not yet saved.
	 */
	@Override
	public Long getKey(BusinessPartner entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * True only when the entity already has an id. Unlike getKey, this method calls getId
	 * directly, so the entity must not be null.
	 */
	@Override
	public boolean hasKey(BusinessPartner entity) {
		return entity.getId() != null;
	}

	/**
	 * Returning true tells the base class that rows of this entity may be updated in place, not
	 * only inserted or deleted.
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * Properties of entity BusinessPartner. Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 and the true flag mark _id as the key column. Each constant's first argument
		 * is its column index, which must match createTable, the bind position minus one and the
		 * cursor offset used in readEntity.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * The last two arguments are the entity field name and the SQL column name. Queries built
		 * from this constant use CARD_CODE, the column covered by the unique index.
		 */
		public final static Property CardCode = new Property(1, String.class, "cardCode", false, "CARD_CODE");
		public final static Property CardName = new Property(2, String.class, "cardName", false, "CARD_NAME");
		public final static Property CardForeignName = new Property(3, String.class, "cardForeignName", false, "CARD_FOREIGN_NAME");
		public final static Property CardType = new Property(4, String.class, "cardType", false, "CARD_TYPE");
		public final static Property CreditLimit = new Property(5, String.class, "creditLimit", false, "CREDIT_LIMIT");
		public final static Property AccountBalance = new Property(6, String.class, "accountBalance", false, "ACCOUNT_BALANCE");
		public final static Property SalesPersonCode = new Property(7, String.class, "salesPersonCode", false, "SALES_PERSON_CODE");
		public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
		public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
		public final static Property WebSite = new Property(10, String.class, "webSite", false, "WEB_SITE");
		public final static Property Remarks = new Property(11, String.class, "remarks", false, "REMARKS");
		public final static Property PaymentGroupName = new Property(12, String.class, "paymentGroupName", false, "PAYMENT_GROUP_NAME");
		public final static Property PaymentGroupCode = new Property(13, String.class, "paymentGroupCode", false, "PAYMENT_GROUP_CODE");
		public final static Property PaymentMethodCode = new Property(14, String.class, "paymentMethodCode", false, "PAYMENT_METHOD_CODE");
		public final static Property OwnerCode = new Property(15, String.class, "ownerCode", false, "OWNER_CODE");
		public final static Property OwnerName = new Property(16, String.class, "ownerName", false, "OWNER_NAME");
		public final static Property SalesPersonName = new Property(17, String.class, "salesPersonName", false, "SALES_PERSON_NAME");
		public final static Property ContactPerson = new Property(18, String.class, "contactPerson", false, "CONTACT_PERSON");
		public final static Property BillToDef = new Property(19, String.class, "billToDef", false, "BILL_TO_DEF");
		public final static Property ShipToDef = new Property(20, String.class, "shipToDef", false, "SHIP_TO_DEF");
		public final static Property PriceListName = new Property(21, String.class, "priceListName", false, "PRICE_LIST_NAME");
		public final static Property PriceListNum = new Property(22, String.class, "priceListNum", false, "PRICE_LIST_NUM");
		public final static Property PriceMode = new Property(23, String.class, "priceMode", false, "PRICE_MODE");
		public final static Property LocalCurrency = new Property(24, String.class, "localCurrency", false, "LOCAL_CURRENCY");
		public final static Property Currency = new Property(25, String.class, "currency", false, "CURRENCY");
		public final static Property VatGroup = new Property(26, String.class, "vatGroup", false, "VAT_GROUP");
		/**
		 * The constant is named FederalTaxId, but the field name string is "federalTaxID" and the
		 * column is FEDERAL_TAX_ID. Code that looks the property up by field name has to use the
		 * string's casing.
		 */
		public final static Property FederalTaxId = new Property(27, String.class, "federalTaxID", false, "FEDERAL_TAX_ID");
		public final static Property Deliveries = new Property(28, String.class, "deliveries", false, "DELIVERIES");
		public final static Property Recency = new Property(29, String.class, "recency", false, "RECENCY");
		public final static Property Frequency = new Property(30, String.class, "frequency", false, "FREQUENCY");
		public final static Property Monetary = new Property(31, String.class, "monetary", false, "MONETARY");
		public final static Property Rfm = new Property(32, String.class, "rfm", false, "RFM");
		public final static Property Prd = new Property(33, String.class, "prd", false, "PRD");
		public final static Property CreditLimitUsedPercentage = new Property(34, String.class, "creditLimitUsedPercentage", false, "CREDIT_LIMIT_USED_PERCENTAGE");
		/**
		 * The constant is named AverageSoAmount, while the field is averageSOAmount and the column
		 * is AVERAGE_SOAMOUNT, written without an underscore between SO and AMOUNT.
		 */
		public final static Property AverageSoAmount = new Property(35, String.class, "averageSOAmount", false, "AVERAGE_SOAMOUNT");
		public final static Property ActivityCount = new Property(36, String.class, "activityCount", false, "ACTIVITY_COUNT");
		public final static Property OrderCount = new Property(37, String.class, "orderCount", false, "ORDER_COUNT");
		public final static Property QuotationCount = new Property(38, String.class, "quotationCount", false, "QUOTATION_COUNT");
		public final static Property OpportunityCount = new Property(39, String.class, "opportunityCount", false, "OPPORTUNITY_COUNT");
		public final static Property DeliveryCount = new Property(40, String.class, "deliveryCount", false, "DELIVERY_COUNT");
		public final static Property InvoiceCount = new Property(41, String.class, "invoiceCount", false, "INVOICE_COUNT");
		public final static Property Industry = new Property(42, String.class, "industry", false, "INDUSTRY");
		public final static Property GroupName = new Property(43, String.class, "groupName", false, "GROUP_NAME");
		public final static Property GroupCode = new Property(44, String.class, "groupCode", false, "GROUP_CODE");
		public final static Property LastActivityDays = new Property(45, String.class, "lastActivityDays", false, "LAST_ACTIVITY_DAYS");
		public final static Property NumOfOpenOppotunity = new Property(46, String.class, "numOfOpenOppotunity", false, "NUM_OF_OPEN_OPPOTUNITY");
		public final static Property TotalPotentialAmount = new Property(47, String.class, "totalPotentialAmount", false, "TOTAL_POTENTIAL_AMOUNT");
		public final static Property ProbText = new Property(48, String.class, "probText", false, "PROB_TEXT");
		public final static Property Probability = new Property(49, String.class, "probability", false, "PROBABILITY");
		public final static Property Series = new Property(50, String.class, "series", false, "SERIES");
		public final static Property SeriesName = new Property(51, String.class, "seriesName", false, "SERIES_NAME");
		public final static Property Project = new Property(52, String.class, "project", false, "PROJECT");
		public final static Property ShippingType = new Property(53, String.class, "shippingType", false, "SHIPPING_TYPE");
		/**
		 * Declared as Long.class to match the INTEGER OBJECT_INDEX column, so conditions on this
		 * property compare numbers, while those on the TEXT columns compare strings.
		 */
		public final static Property ObjectIndex = new Property(54, Long.class, "objectIndex", false, "OBJECT_INDEX");
		public final static Property UpDateDate = new Property(55, String.class, "upDateDate", false, "UP_DATE_DATE");
		/**
		 * Ordinal 56 is the last column, which gives 57 properties in total. That is the same
		 * count as the bind positions and the cursor columns read above.
		 */
		public final static Property UpDateTime = new Property(56, String.class, "upDateTime", false, "UP_DATE_TIME");
	}

}
