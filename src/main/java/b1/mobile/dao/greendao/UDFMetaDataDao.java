/*
 * Stores the metadata of user-defined fields in UDFMETA_DATA with greenDAO: name, type, subtype,
 * description, default value, field id, mandatory flag and the object index of the table the field
 * belongs to. Rows get an autoincremented _id, which is written back to the entity after insert,
 * and the unique index on name and object index allows one row per field per table. Entities that
 * are loaded or inserted are handed the session, and findByNameAndObjectIndex looks fields up
 * through one query that is built once and reused.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.udf.UDFMetaData;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "UDFMETA_DATA".
*/
public class UDFMetaDataDao extends AbstractDao<UDFMetaData, Long> {

    public static final String TABLENAME = "UDFMETA_DATA";

    /**
     * Properties of entity UDFMetaData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key mapped to the _id column; true marks it as the key property.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property subType = new Property(3, String.class, "subType", false, "SUB_TYPE");
        public final static Property description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property defaultValue = new Property(5, String.class, "defaultValue", false, "DEFAULT_VALUE");
        public final static Property fieldID = new Property(6, String.class, "fieldID", false, "FIELD_ID");
        /**
         * Holds the table's object index, which BusinessObjectDefaults.applyTableName sets from
         * toObjectIndex; together with name it forms the unique key.
         */
        public final static Property objectIndex = new Property(7, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property mandatory = new Property(8, String.class, "mandatory", false, "MANDATORY");
    }

    /**
     * Built lazily on the first lookup and shared by all threads; each call works on a per-thread
     * copy.
     */
    private Query<UDFMetaData> nameObjectIndexQuery;

    /**
     * Kept so attachEntity can hand it to each entity; the base class receives it too.
     */
    private MobileDaoSession daoSession;


    public UDFMetaDataDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UDFMETA_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"SUB_TYPE\" TEXT," + // 3: subType
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"DEFAULT_VALUE\" TEXT," + // 5: defaultValue
                "\"FIELD_ID\" TEXT," + // 6: fieldID
                "\"OBJECT_INDEX\" INTEGER," + // 7: objectIndex
                "\"MANDATORY\" TEXT);"); // 8: mandatory
        // Inserting a second row with the same name and object index fails; the same field name
        // under two tables is allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_UDFMETA_DATA_NAME_OBJECT_INDEX ON \"UDFMETA_DATA\"" +
                " (\"NAME\" ASC,\"OBJECT_INDEX\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UDFMETA_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UDFMetaData entity) {
        // Clearing is needed because the statement is reused: a null field then binds NULL instead
        // of the previous entity's value. A null id leaves slot 1 unbound, so the insert takes a
        // new id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(4, subType);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(6, defaultValue);
        }
 
        String fieldID = entity.getFieldID();
        if (fieldID != null) {
            stmt.bindString(7, fieldID);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(8, objectIndex);
        }
 
        String mandatory = entity.getMandatory();
        if (mandatory != null) {
            stmt.bindString(9, mandatory);
        }
    }

    /**
     * Raw Android statement variant with the same positions as the overload above; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UDFMetaData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(4, subType);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(6, defaultValue);
        }
 
        String fieldID = entity.getFieldID();
        if (fieldID != null) {
            stmt.bindString(7, fieldID);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(8, objectIndex);
        }
 
        String mandatory = entity.getMandatory();
        if (mandatory != null) {
            stmt.bindString(9, mandatory);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, giving null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UDFMetaData readEntity(Cursor cursor, int offset) {
        // The constructor's argument order follows the column order; each column is read at offset
        // plus its position, and a SQL NULL becomes null.
        UDFMetaData entity = new UDFMetaData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // defaultValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fieldID
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // objectIndex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mandatory
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same column positions as the constructor call
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, UDFMetaData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDefaultValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFieldID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setObjectIndex(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMandatory(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UDFMetaData entity, long rowId) {
        // SQLite's row id of the inserted row becomes the entity's id, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UDFMetaData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UDFMetaData entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UDFMetaData entity) {
        // greenDAO calls this for entities it loads or inserts; the session is set after the base
        // class's own attach step.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Returns the metadata of one user-defined field. */
    public List<UDFMetaData> findByNameAndObjectIndex(String name, Long objectIndex) {
        // Locking this DAO makes the lazy build happen only once, even when two threads look up at
        // the same time.
        synchronized (this) {
            if (nameObjectIndexQuery == null) {
                QueryBuilder<UDFMetaData> queryBuilder = queryBuilder();
                // The nulls are placeholders: parameter 0 is the name and parameter 1 the object
                // index, in the order of these where clauses, and both are replaced on every call.
                queryBuilder.where(Properties.name.eq(null));
                queryBuilder.where(Properties.objectIndex.eq(null));
                nameObjectIndexQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting parameters here
        // does not disturb another thread's lookup.
        Query<UDFMetaData> query = nameObjectIndexQuery.forCurrentThread();
        query.setParameter(0, name);
        query.setParameter(1, objectIndex);
        // Returns every matching row as a list; the unique index keeps it to at most one row for
        // non-null arguments.
        return query.list();
    }

}
