/*
 * Persists Opportunity entities in the OPPORTUNITY SQLite table through greenDAO and loads them
 * back together with their linked BusinessPartner. Properties fixes the 19 column ordinals, and
 * createTable, both bindValues overloads and both readEntity methods must follow that same order,
 * because binding uses ordinal plus one and reading uses offset plus ordinal. The key is
 * sequentialNo, stored as _id, and an insert writes the generated row id back into the entity.
 * loadBySequentialNo builds a joined SELECT once, caches its text in statementSql, and splits each
 * row at the Opportunity column count to fill both objects. Each entity attached by this DAO
 * receives the shared MobileDaoSession.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.opportunity.Opportunity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Long is the key type, and its values come from the primitive sequentialNo, so getKey never
 * returns null for a non-null entity.
 */
public class OpportunityDao extends AbstractDao<Opportunity, Long> {

    /**
     * The same name is also written literally in createTable, dropTable and the join in
     * buildSelectSql, so renaming the table means changing those strings too.
     */
    public static final String TABLENAME = "OPPORTUNITY";

    /**
     * Properties of entity Opportunity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the cursor offset used by readEntity
         * and, plus one, the bind index used by bindValues; sequentialNo is the only property
         * flagged as primary key and maps to _id.
         */
        public final static Property sequentialNo = new Property(0, long.class, "sequentialNo", true, "_id");
        public final static Property opportunityName = new Property(1, String.class, "opportunityName", false, "OPPORTUNITY_NAME");
        public final static Property cardCode = new Property(2, String.class, "cardCode", false, "CARD_CODE");
        public final static Property customerName = new Property(3, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property salesPerson = new Property(4, String.class, "salesPerson", false, "SALES_PERSON");
        public final static Property salesPersonName = new Property(5, String.class, "salesPersonName", false, "SALES_PERSON_NAME");
        public final static Property contactPerson = new Property(6, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property contactPersonName = new Property(7, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        public final static Property status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property startDate = new Property(9, String.class, "startDate", false, "START_DATE");
        public final static Property endDate = new Property(10, String.class, "endDate", false, "END_DATE");
        public final static Property closingDate = new Property(11, String.class, "closingDate", false, "CLOSING_DATE");
        /**
         * closingRate and maxLocalTotal are boxed Double, so null stays distinct from 0.0 and is
         * stored as SQL NULL in their REAL columns.
         */
        public final static Property closingRate = new Property(12, Double.class, "closingRate", false, "CLOSING_RATE");
        public final static Property currentStageNo = new Property(13, String.class, "currentStageNo", false, "CURRENT_STAGE_NO");
        public final static Property maxLocalTotal = new Property(14, Double.class, "maxLocalTotal", false, "MAX_LOCAL_TOTAL");
        public final static Property remarks = new Property(15, String.class, "remarks", false, "REMARKS");
        public final static Property predictedClosingDate = new Property(16, String.class, "predictedClosingDate", false, "PREDICTED_CLOSING_DATE");
        /**
         * bpId is a primitive long with a NOT NULL column and is the value the join in
         * buildSelectSql matches against BUSINESS_PARTNER._id; a primitive cannot hold null, so
         * every row stores a number here even when no partner row matches it.
         */
        public final static Property bpId = new Property(17, long.class, "bpId", false, "BP_ID");
        /**
         * objectIndex is a boxed Long, so unlike bpId its column may hold NULL.
         */
        public final static Property objectIndex = new Property(18, Long.class, "objectIndex", false, "OBJECT_INDEX");
    }

    /**
     * Kept here as well as in the base class because buildSelectSql needs getBusinessPartnerDao()
     * for the join and attachDaoSession hands this session to entities.
     */
    private MobileDaoSession daoSession;
    /**
     * Holds the joined SELECT text; it stays null until buildSelectSql first runs and is then
     * reused.
     */
    private String statementSql;

    /**
     * The session passed here is the one the join and the attached entities use, so it must be the
     * session that also owns the BusinessPartner DAO.
     */
    public OpportunityDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "OPPORTUNITY"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals; _id is INTEGER PRIMARY KEY, which
        // SQLite treats as the rowid, so updateKeyAfterInsert can copy the insert's row id into
        // sequentialNo.
        db.execSQL("CREATE TABLE " + constraint + "\"OPPORTUNITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sequentialNo
                "\"OPPORTUNITY_NAME\" TEXT," + // 1: opportunityName
                "\"CARD_CODE\" TEXT," + // 2: cardCode
                "\"CUSTOMER_NAME\" TEXT," + // 3: customerName
                "\"SALES_PERSON\" TEXT," + // 4: salesPerson
                "\"SALES_PERSON_NAME\" TEXT," + // 5: salesPersonName
                "\"CONTACT_PERSON\" TEXT," + // 6: contactPerson
                "\"CONTACT_PERSON_NAME\" TEXT," + // 7: contactPersonName
                "\"STATUS\" TEXT," + // 8: status
                "\"START_DATE\" TEXT," + // 9: startDate
                "\"END_DATE\" TEXT," + // 10: endDate
                "\"CLOSING_DATE\" TEXT," + // 11: closingDate
                "\"CLOSING_RATE\" REAL," + // 12: closingRate
                "\"CURRENT_STAGE_NO\" TEXT," + // 13: currentStageNo
                "\"MAX_LOCAL_TOTAL\" REAL," + // 14: maxLocalTotal
                "\"REMARKS\" TEXT," + // 15: remarks
                "\"PREDICTED_CLOSING_DATE\" TEXT," + // 16: predictedClosingDate
                "\"BP_ID\" INTEGER NOT NULL ," + // 17: bpId
                "\"OBJECT_INDEX\" INTEGER);"); // 18: objectIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPPORTUNITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Opportunity entity) {
        // The statement is reused across entities, so clearing first makes every field skipped
        // below as null end up as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        // Bind index is ordinal plus one, so sequentialNo at ordinal 0 binds to parameter 1; it is
        // bound without a null check because it is a primitive.
        stmt.bindLong(1, entity.getSequentialNo());
 
        String opportunityName = entity.getOpportunityName();
        if (opportunityName != null) {
            stmt.bindString(2, opportunityName);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }
 
        String salesPerson = entity.getSalesPerson();
        if (salesPerson != null) {
            stmt.bindString(5, salesPerson);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(6, salesPersonName);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(7, contactPerson);
        }
 
        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(8, contactPersonName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String closingDate = entity.getClosingDate();
        if (closingDate != null) {
            stmt.bindString(12, closingDate);
        }
 
        // Worked case: closingRate has ordinal 12 and binds at 13 as a double; when it is null,
        // parameter 13 stays cleared and the column gets NULL.
        Double closingRate = entity.getClosingRate();
        if (closingRate != null) {
            stmt.bindDouble(13, closingRate);
        }
 
        String currentStageNo = entity.getCurrentStageNo();
        if (currentStageNo != null) {
            stmt.bindString(14, currentStageNo);
        }
 
        Double maxLocalTotal = entity.getMaxLocalTotal();
        if (maxLocalTotal != null) {
            stmt.bindDouble(15, maxLocalTotal);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(16, remarks);
        }
 
        String predictedClosingDate = entity.getPredictedClosingDate();
        if (predictedClosingDate != null) {
            stmt.bindString(17, predictedClosingDate);
        }
 
        // bpId is bound without a null check, matching its primitive type and the NOT NULL BP_ID
        // column.
        stmt.bindLong(18, entity.getBpId());
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(19, objectIndex);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Opportunity entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // when a column is added or reordered both overloads must change together.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getSequentialNo());
 
        String opportunityName = entity.getOpportunityName();
        if (opportunityName != null) {
            stmt.bindString(2, opportunityName);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }
 
        String salesPerson = entity.getSalesPerson();
        if (salesPerson != null) {
            stmt.bindString(5, salesPerson);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(6, salesPersonName);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(7, contactPerson);
        }
 
        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(8, contactPersonName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String closingDate = entity.getClosingDate();
        if (closingDate != null) {
            stmt.bindString(12, closingDate);
        }
 
        Double closingRate = entity.getClosingRate();
        if (closingRate != null) {
            stmt.bindDouble(13, closingRate);
        }
 
        String currentStageNo = entity.getCurrentStageNo();
        if (currentStageNo != null) {
            stmt.bindString(14, currentStageNo);
        }
 
        Double maxLocalTotal = entity.getMaxLocalTotal();
        if (maxLocalTotal != null) {
            stmt.bindDouble(15, maxLocalTotal);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(16, remarks);
        }
 
        String predictedClosingDate = entity.getPredictedClosingDate();
        if (predictedClosingDate != null) {
            stmt.bindString(17, predictedClosingDate);
        }
 
        stmt.bindLong(18, entity.getBpId());
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(19, objectIndex);
        }
    }

    @Override
    public Long getKey(Opportunity entity) {
        // Returns the boxed sequentialNo; only a null entity gives a null key.
        if (entity != null) {
            return entity.getSequentialNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Opportunity entity) {
        // hasKey throws for every call, so no caller can use it to decide between insert and
        // update for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes back to rows that already exist.
        return true;
    }
    
    protected String buildSelectSql() {
		// The text is built on the first call and then returned as is; it ends with a space so
		// loadBySequentialNo can append WHERE directly.
		if (statementSql == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			// Opportunity columns come first under alias T, occupying cursor indices 0 to 18,
			// followed by all BusinessPartner columns under alias T0.
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getBusinessPartnerDao().getAllColumns());
			builder.append(" FROM OPPORTUNITY T");
			// The LEFT JOIN keeps opportunities whose BP_ID matches no partner row; for them every
			// T0 column comes back NULL.
			builder.append(" LEFT JOIN BUSINESS_PARTNER T0 ON T.\"BP_ID\"=T0.\"_id\"");
			builder.append(' ');
			statementSql = builder.toString();
		}
		return statementSql;
	}

    public Opportunity loadBySequentialNo(Long key) {
		// Stops unless the DAO has exactly one primary-key column, which the single placeholder
		// added below depends on.
		assertSinglePk();
		// A null key returns null without running any query.
		if (key == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(buildSelectSql());
		builder.append("WHERE ");
		// Appends the equality on T."_id" with one ? placeholder, which keyArray fills.
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		String sql = builder.toString();

		// The key is passed as its decimal text, so 42L is sent as "42".
		String[] keyArray = new String[] { key.toString() };
		Cursor cursor = db.rawQuery(sql, keyArray);
		try {
			// No row gives null; a second row after the first raises IllegalStateException
			// carrying the row count.
			boolean available = cursor.moveToFirst();
			if (!available) {
				return null;
			} else if (!cursor.isLast()) {
				throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
			}
			return loadEntityWithPartner(cursor, true);
		} finally {
			// The cursor is closed on every exit: the null return, the normal return and the
			// exception.
			cursor.close();
		}
	}
    
    protected Opportunity loadEntityWithPartner(Cursor cursor, boolean lock) {
		// Reads the Opportunity from cursor index 0 onward; lock is passed through to loadCurrent
		// unchanged.
		Opportunity entity = loadCurrent(cursor, 0, lock);
		// The partner's columns start right after this DAO's 19 columns, so offset is 19, matching
		// the column order built in buildSelectSql.
		int offset = getAllColumns().length;

		BusinessPartner businessPartner = loadCurrentOther(daoSession.getBusinessPartnerDao(), cursor, offset);
		// The setter is skipped when loadCurrentOther returns null, so no partner is assigned in
		// that case.
		if (businessPartner != null) {
			entity.setBusinessPartner(businessPartner);
		}

		return entity;
	}
    
    /** @inheritdoc */
    @Override
    public Opportunity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from offset onward; indices 0 and 17 use getLong directly because
        // sequentialNo and bpId are NOT NULL, while every other column is checked with isNull so
        // SQL NULL becomes null instead of 0 or 0.0.
        Opportunity entity = new Opportunity( //
            cursor.getLong(offset + 0), // sequentialNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // opportunityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salesPerson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // salesPersonName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactPerson
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactPersonName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // closingDate
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // closingRate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // currentStageNo
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // maxLocalTotal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remarks
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // predictedClosingDate
            cursor.getLong(offset + 17), // bpId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // objectIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Opportunity entity, int offset) {
        // Overwrites each column field of an existing entity in place, using the same offsets as
        // the constructor form; bpId is refreshed here but the BusinessPartner link is left as it
        // was.
        entity.setSequentialNo(cursor.getLong(offset + 0));
        entity.setOpportunityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalesPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSalesPersonName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPerson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactPersonName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClosingDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClosingRate(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setCurrentStageNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMaxLocalTotal(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setRemarks(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPredictedClosingDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBpId(cursor.getLong(offset + 17));
        entity.setObjectIndex(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this DAO's block, so it sits at offset itself.
        return cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Opportunity entity, long rowId) {
        // Copies SQLite's generated row id into sequentialNo, the rowid alias _id, and returns it
        // as the new key.
        entity.setSequentialNo(rowId);
        return rowId;
    }
    
    @Override
    protected void attachEntity(Opportunity entity) {
    	// Delegates to attachDaoSession so the entity also receives the session after the base
    	// attach.
    	attachDaoSession(entity);
    }
    
    /**
	 * Attaches the entity and hands it this DAO's session.
	 */
    protected final void attachDaoSession(Opportunity entity) {
    	super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
