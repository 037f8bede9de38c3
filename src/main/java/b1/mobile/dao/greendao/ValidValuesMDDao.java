/*
 * Maps ValidValuesMD objects to rows of the VALID_VALUES_MD table through greenDAO's AbstractDao,
 * using the same flow of schema creation, statement binding, cursor reading and key write-back as
 * UserFieldsMDDao. Unlike the other columns, udfIndex is a primitive int stored in a NOT NULL
 * column, so it is always bound and read without a null check. The single lookup method lazily
 * builds one cached query on NAME and OBJECT_INDEX, then runs a per-thread copy with the caller's
 * values.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.udf.ValidValuesMD;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ValidValuesMDDao extends AbstractDao<ValidValuesMD, Long> {

    public static final String TABLENAME = "VALID_VALUES_MD";

    /**
     * Properties of entity ValidValuesMD.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the cursor offsets relative to the entity and the bind indexes minus one;
         * this order differs from UserFieldsMDDao, with objectIndex before name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property objectIndex = new Property(1, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Value = new Property(3, String.class, "Value", false, "VALUE");
        public final static Property Description = new Property(4, String.class, "Description", false, "DESCRIPTION");
        /**
         * udfIndex is part of the unique index but not of the filter in findByNameAndObjectIndex,
         * so one name and object index can match one row per udfIndex.
         */
        public final static Property udfIndex = new Property(5, int.class, "udfIndex", false, "UDF_INDEX");
    }

    /**
     * Built lazily by findByNameAndObjectIndex and then reused for every call.
     */
    private Query<ValidValuesMD> lookupQuery;

    private MobileDaoSession daoSession;


    public ValidValuesMDDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VALID_VALUES_MD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OBJECT_INDEX\" INTEGER," + // 1: objectIndex
                "\"NAME\" TEXT," + // 2: name
                "\"VALUE\" TEXT," + // 3: Value
                "\"DESCRIPTION\" TEXT," + // 4: Description
                "\"UDF_INDEX\" INTEGER NOT NULL );"); // 5: udfIndex
        // Unique over NAME, UDF_INDEX and OBJECT_INDEX: rows ("A", 1, 5) and ("A", 2, 5) can
        // coexist, while a second ("A", 1, 5) is rejected. Rows with a null NAME or OBJECT_INDEX
        // do not collide, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VALID_VALUES_MD_NAME_UDF_INDEX_OBJECT_INDEX " +
                "ON \"VALID_VALUES_MD\"" +
                " (\"NAME\" ASC,\"UDF_INDEX\" ASC,\"OBJECT_INDEX\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VALID_VALUES_MD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ValidValuesMD entity) {
        // Clears any values left from a previous entity, so fields that are null here are written
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(2, objectIndex);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(4, Value);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        // Bound without a null check because the getter returns a primitive int, which also keeps
        // the NOT NULL constraint on UDF_INDEX satisfied.
        stmt.bindLong(6, entity.getUdfIndex());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ValidValuesMD entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(2, objectIndex);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(4, Value);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        // Must stay identical to the DatabaseStatement overload, including the unconditional bind
        // at index 6.
        stmt.bindLong(6, entity.getUdfIndex());
    }

    @Override
    protected final void attachEntity(ValidValuesMD entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ValidValuesMD readEntity(Cursor cursor, int offset) {
        // Every column except UDF_INDEX is null-checked. getInt at offset + 5 is read directly
        // because that column is NOT NULL.
        ValidValuesMD entity = new ValidValuesMD( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // objectIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
            cursor.getInt(offset + 5) // udfIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ValidValuesMD entity, int offset) {
        // Refreshes every field in constructor order; udfIndex is set straight from getInt, as in
        // the constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectIndex(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUdfIndex(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ValidValuesMD entity, long rowId) {
        // Writes the generated _id back to the entity, so hasKey becomes true and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ValidValuesMD entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ValidValuesMD entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Lists the entities with the given name and object index. */
    public List<ValidValuesMD> findByNameAndObjectIndex(String name, Long objectIndex) {
        // The lazy build is guarded by the DAO's monitor, so lookupQuery is assigned only once.
        synchronized (this) {
            if (lookupQuery == null) {
                QueryBuilder<ValidValuesMD> queryBuilder = queryBuilder();
                // Creates the placeholder conditions NAME = ? and OBJECT_INDEX = ?, combined with
                // AND. The order of these calls fixes parameter 0 as name and 1 as objectIndex.
                queryBuilder.where(Properties.name.eq(null));
                queryBuilder.where(Properties.objectIndex.eq(null));
                lookupQuery = queryBuilder.build();
            }
        }
        // A per-thread copy, so concurrent callers with different names do not overwrite each
        // other's parameters.
        Query<ValidValuesMD> query = lookupQuery.forCurrentThread();
        query.setParameter(0, name);
        query.setParameter(1, objectIndex);
        // Returns one entry per matching udfIndex, since udfIndex is not filtered, or an empty
        // list when nothing matches.
        return query.list();
    }

}
