/*
 * Maps KnowledgeBaseSolution objects to rows of the KNOWLEDGE_BASE_SOLUTION SQLite table through
 * greenDAO's AbstractDao. Four places must agree on column order: the Properties ordinals, the
 * column list in createTable, the statement indices in both bindValues methods, and the cursor
 * offsets in both readEntity methods. Moving a column in one place and not the others would
 * silently read or write the wrong field. The solutionCode field is the row key and lives in the
 * "_id" column at position 10. getKey, hasKey, readKey and updateKeyAfterInsert all read or write
 * that one field, and attachEntity gives each entity the session held here.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.KnowledgeBaseSolution;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class KnowledgeBaseSolutionDao extends AbstractDao<KnowledgeBaseSolution, Long> {

    /**
     * Table name as a constant; createTable and dropTable spell the same name inline, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "KNOWLEDGE_BASE_SOLUTION";

    /**
     * Properties of entity KnowledgeBaseSolution.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, the Java type, the field name, a primary-key flag and
         * the column name; the ordinal is the column's position in the table and in every cursor
         * row this class reads.
         */
        public final static Property itemCode = new Property(0, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property status = new Property(1, Long.class, "status", false, "STATUS");
        public final static Property createdBy = new Property(2, Long.class, "createdBy", false, "CREATED_BY");
        public final static Property creationDate = new Property(3, String.class, "creationDate", false, "CREATION_DATE");
        public final static Property lastUpdatedBy = new Property(4, Long.class, "lastUpdatedBy", false, "LAST_UPDATED_BY");
        public final static Property lastUpdateDate = new Property(5, String.class, "lastUpdateDate", false, "LAST_UPDATE_DATE");
        public final static Property solution = new Property(6, String.class, "solution", false, "SOLUTION");
        public final static Property symptom = new Property(7, String.class, "symptom", false, "SYMPTOM");
        public final static Property cause = new Property(8, String.class, "cause", false, "CAUSE");
        public final static Property desc = new Property(9, String.class, "desc", false, "DESC");
        /**
         * Only this property has the primary-key flag set, and it maps to "_id", which sits at
         * position 10 rather than first; readKey depends on that position.
         */
        public final static Property solutionCode = new Property(10, Long.class, "solutionCode", true, "_id");
        public final static Property attachmentEntry = new Property(11, Long.class, "attachmentEntry", false, "ATTACHMENT_ENTRY");
        public final static Property objectIndex = new Property(12, Long.class, "objectIndex", false, "OBJECT_INDEX");
    }

    /**
     * Kept so attachEntity can hand it to each entity.
     */
    private MobileDaoSession daoSession;


    public KnowledgeBaseSolutionDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite treats it as the rowid, so
        // inserting a row whose key is NULL makes SQLite assign a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_BASE_SOLUTION\" (" +
                "\"ITEM_CODE\" TEXT," + // 0: itemCode
                "\"STATUS\" INTEGER," + // 1: status
                "\"CREATED_BY\" INTEGER," + // 2: createdBy
                "\"CREATION_DATE\" TEXT," + // 3: creationDate
                "\"LAST_UPDATED_BY\" INTEGER," + // 4: lastUpdatedBy
                "\"LAST_UPDATE_DATE\" TEXT," + // 5: lastUpdateDate
                "\"SOLUTION\" TEXT," + // 6: solution
                "\"SYMPTOM\" TEXT," + // 7: symptom
                "\"CAUSE\" TEXT," + // 8: cause
                "\"DESC\" TEXT," + // 9: desc
                "\"_id\" INTEGER PRIMARY KEY ," + // 10: solutionCode
                "\"ATTACHMENT_ENTRY\" INTEGER," + // 11: attachmentEntry
                "\"OBJECT_INDEX\" INTEGER);"); // 12: objectIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop is skipped without error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_BASE_SOLUTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KnowledgeBaseSolution entity) {
        // Null fields are skipped below rather than bound, so clearing first makes every skipped
        // parameter NULL instead of keeping a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            // Statement parameters count from 1, so each index is the property ordinal plus one;
            // for example, itemCode with ordinal 0 binds to parameter 1.
            stmt.bindString(1, itemCode);
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(2, status);
        }
 
        Long createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(3, createdBy);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(4, creationDate);
        }
 
        Long lastUpdatedBy = entity.getLastUpdatedBy();
        if (lastUpdatedBy != null) {
            stmt.bindLong(5, lastUpdatedBy);
        }
 
        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(6, lastUpdateDate);
        }
 
        String solution = entity.getSolution();
        if (solution != null) {
            stmt.bindString(7, solution);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(8, symptom);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(9, cause);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        // A null solutionCode leaves parameter 11 NULL, which lets SQLite generate the key on
        // insert.
        Long solutionCode = entity.getSolutionCode();
        if (solutionCode != null) {
            stmt.bindLong(11, solutionCode);
        }
 
        Long attachmentEntry = entity.getAttachmentEntry();
        if (attachmentEntry != null) {
            stmt.bindLong(12, attachmentEntry);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(13, objectIndex);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KnowledgeBaseSolution entity) {
        // Same binding as the DatabaseStatement version, but for Android's own SQLiteStatement; a
        // change to one method must be copied to the other.
        stmt.clearBindings();
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(1, itemCode);
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(2, status);
        }
 
        Long createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(3, createdBy);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(4, creationDate);
        }
 
        Long lastUpdatedBy = entity.getLastUpdatedBy();
        if (lastUpdatedBy != null) {
            stmt.bindLong(5, lastUpdatedBy);
        }
 
        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(6, lastUpdateDate);
        }
 
        String solution = entity.getSolution();
        if (solution != null) {
            stmt.bindString(7, solution);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(8, symptom);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(9, cause);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        Long solutionCode = entity.getSolutionCode();
        if (solutionCode != null) {
            stmt.bindLong(11, solutionCode);
        }
 
        Long attachmentEntry = entity.getAttachmentEntry();
        if (attachmentEntry != null) {
            stmt.bindLong(12, attachmentEntry);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(13, objectIndex);
        }
    }

    @Override
    protected final void attachEntity(KnowledgeBaseSolution entity) {
        // The base class attaches first, then the entity gets the session so it can reach other
        // DAOs through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(KnowledgeBaseSolution entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getSolutionCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(KnowledgeBaseSolution entity) {
        // Unlike getKey, there is no null check here, so a null entity throws
        // NullPointerException.
        return entity.getSolutionCode() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into existing instances, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public KnowledgeBaseSolution readEntity(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor, so each field is
        // read at offset plus its ordinal; with offset 3, for example, solutionCode is read from
        // column 13. The isNull checks keep SQL NULL as null, because getLong and getString alone
        // would not report it as null.
        KnowledgeBaseSolution entity = new KnowledgeBaseSolution(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // itemCode
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createdBy
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creationDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastUpdatedBy
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastUpdateDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // solution
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // symptom
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cause
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // solutionCode
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // attachmentEntry
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // objectIndex
        );
        // Returns a new, detached instance; attaching to the session happens in the base class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KnowledgeBaseSolution entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor
        // version, and overwrites every field, including with null.
        entity.setItemCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreatedBy(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreationDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastUpdatedBy(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLastUpdateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSolution(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSymptom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCause(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSolutionCode(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAttachmentEntry(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setObjectIndex(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(KnowledgeBaseSolution entity, long rowId) {
        // The rowId returned by the insert becomes solutionCode; since "_id" is the rowid alias,
        // this is the key value the row was stored under.
        entity.setSolutionCode(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 10, giving null when that column is NULL.
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }
    
}
