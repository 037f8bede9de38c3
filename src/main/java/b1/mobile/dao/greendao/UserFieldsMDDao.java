/*
 * Maps UserFieldsMD objects to rows of the USER_FIELDS_MD SQLite table through greenDAO's
 * AbstractDao, keyed by the auto-incremented _id column. createTable and dropTable manage the
 * schema. The bindValues overloads write an entity's six fields into a statement, and readKey and
 * readEntity turn cursor columns back into objects, so all of them must keep the column order
 * declared in Properties. Each of the eighteen lookup methods lazily builds and caches its own
 * query filtering on OBJECT_INDEX and OBJECT_KEY, then runs a per-thread copy with the caller's
 * two values. Entities the base class attaches receive the shared MobileDaoSession in
 * attachEntity.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.udf.UserFieldsMD;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Long is the key type, matching the nullable _id column that SQLite fills in on insert when no id
 * is bound.
 */
public class UserFieldsMDDao extends AbstractDao<UserFieldsMD, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the same table name directly instead
     * of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "USER_FIELDS_MD";

    /**
     * Properties of entity UserFieldsMD.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: it is also the column's offset from the
         * entity's start in a cursor, and the bind index minus one. id is the only primary key
         * (fourth argument true) and maps to the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * ObjectIndex and ObjectKey are the two columns every lookup method filters on, and
         * together with Name they form the unique index created in createTable.
         */
        public final static Property ObjectIndex = new Property(2, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property ObjectKey = new Property(3, Long.class, "objectKey", false, "OBJECT_KEY");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
        public final static Property ValueDescription = new Property(5, String.class, "valueDescription", false, "VALUE_DESCRIPTION");
    }

    /**
     * Each of these eighteen cached queries is owned by exactly one lookup method, and the
     * numbering does not follow method order (loadUdfs uses lookupQuery7, findUdfs uses
     * lookupQuery4, findByObjectIndexAndKey12 uses lookupQuery5). Check which method owns a field
     * before reusing or renaming it.
     */
    private Query<UserFieldsMD> lookupQuery1;
    private Query<UserFieldsMD> lookupQuery2;
    private Query<UserFieldsMD> lookupQuery3;
    private Query<UserFieldsMD> lookupQuery4;
    private Query<UserFieldsMD> lookupQuery5;
    private Query<UserFieldsMD> lookupQuery6;
    private Query<UserFieldsMD> lookupQuery7;
    private Query<UserFieldsMD> lookupQuery8;
    private Query<UserFieldsMD> lookupQuery9;
    private Query<UserFieldsMD> lookupQuery10;
    private Query<UserFieldsMD> lookupQuery11;
    private Query<UserFieldsMD> lookupQuery12;
    private Query<UserFieldsMD> lookupQuery13;
    private Query<UserFieldsMD> lookupQuery14;
    private Query<UserFieldsMD> lookupQuery15;
    private Query<UserFieldsMD> lookupQuery16;
    private Query<UserFieldsMD> lookupQuery17;
    private Query<UserFieldsMD> lookupQuery18;

    /**
     * Kept as a MobileDaoSession so attachEntity can hand the same session to each entity the base
     * class attaches.
     */
    private MobileDaoSession daoSession;


    /**
     * The session goes both to the base class and into daoSession, which attachEntity reads.
     */
    public UserFieldsMDDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the unique index statements get the IF NOT
        // EXISTS clause, so calling this again on an existing schema changes nothing. With false,
        // a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay aligned with the Properties ordinals, the bind indexes in
        // bindValues and the cursor offsets in readEntity. _id uses AUTOINCREMENT, so SQLite
        // assigns it when the bound id is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_FIELDS_MD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"OBJECT_INDEX\" INTEGER," + // 2: objectIndex
                "\"OBJECT_KEY\" INTEGER," + // 3: objectKey
                "\"VALUE\" TEXT," + // 4: value
                "\"VALUE_DESCRIPTION\" TEXT);"); // 5: valueDescription
        // The unique index rejects a second row with the same OBJECT_INDEX, NAME and OBJECT_KEY,
        // so inserting (2, "A", 10) twice fails on the second insert. SQLite treats NULLs as
        // distinct in unique indexes, so rows with a null in any of the three columns do not
        // collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_FIELDS_MD_OBJECT_INDEX_NAME_OBJECT_KEY " +
                "ON \"USER_FIELDS_MD\"" +
                " (\"OBJECT_INDEX\" ASC,\"NAME\" ASC,\"OBJECT_KEY\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named, and SQLite drops its unique index along with it. Without
        // ifExists the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_FIELDS_MD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserFieldsMD entity) {
        // Clearing first keeps a value bound for a previous entity from leaking into this one when
        // a statement is reused; any parameter left unbound below is written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert passes NULL and SQLite generates the key. A
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes are 1-based, one above the Properties ordinal: name has ordinal 1 and binds
        // at 2, and valueDescription has ordinal 5 and binds at 6.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        Long ObjectIndex = entity.getObjectIndex();
        if (ObjectIndex != null) {
            stmt.bindLong(3, ObjectIndex);
        }
 
        Long ObjectKey = entity.getObjectKey();
        if (ObjectKey != null) {
            stmt.bindLong(4, ObjectKey);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(5, Value);
        }
 
        String ValueDescription = entity.getValueDescription();
        if (ValueDescription != null) {
            stmt.bindString(6, ValueDescription);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for Android's SQLiteStatement.
     * Both overloads must change together, or the values written would depend on which statement
     * type the base class uses.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserFieldsMD entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        Long ObjectIndex = entity.getObjectIndex();
        if (ObjectIndex != null) {
            stmt.bindLong(3, ObjectIndex);
        }
 
        Long ObjectKey = entity.getObjectKey();
        if (ObjectKey != null) {
            stmt.bindLong(4, ObjectKey);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(5, Value);
        }
 
        String ValueDescription = entity.getValueDescription();
        if (ValueDescription != null) {
            stmt.bindString(6, ValueDescription);
        }
    }

    @Override
    protected final void attachEntity(UserFieldsMD entity) {
        super.attachEntity(entity);
        // The base class registers the entity first, then the entity gets a reference to the same
        // MobileDaoSession this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits exactly at
        // offset. isNull is checked first so a NULL _id becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserFieldsMD readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. With offset 0 the name comes from column
        // 1; if this entity's columns start at 6 in a joined cursor, it comes from column 7. Every
        // field is null-checked because all six columns are nullable.
        UserFieldsMD entity = new UserFieldsMD( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // objectIndex
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // objectKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // valueDescription
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserFieldsMD entity, int offset) {
        // Overwrites every field of an existing instance, including id, in the same order as the
        // constructor call above, so a reused object ends up holding exactly what the row holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setObjectIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValueDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserFieldsMD entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowId SQLite reports for the new row is the
        // _id value. Storing it on the entity lets later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserFieldsMD entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserFieldsMD entity) {
        // An entity built without an id reports false here until updateKeyAfterInsert stores the
        // generated one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that these entities are mutable, so their fields may be set
        // after creation, as updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> queryUserFields(Long objectIndex, Long objectKey) {
        // The synchronized block makes the lazy build happen once, even when several threads make
        // the first call at the same time. After that, lookupQuery1 is only read.
        synchronized (this) {
            if (lookupQuery1 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                // eq(null) only creates the placeholder condition OBJECT_INDEX = ?, and the real
                // value is set on each call below. Conditions from separate where calls are
                // combined with AND.
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery1 = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance for the calling thread, so setting parameters
        // here does not disturb the same query running on another thread.
        Query<UserFieldsMD> query = lookupQuery1.forCurrentThread();
        // Parameter indexes follow the order of the where calls: 0 is OBJECT_INDEX and 1 is
        // OBJECT_KEY. Swapping them would compare objectKey against OBJECT_INDEX.
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        // list() runs the query and loads all matches at once, returning an empty list when no row
        // matches.
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> queryByObjectAndItem(Long objectIndex, Long objectKey) {
        // Same filter and flow as queryUserFields but cached in lookupQuery2, so both methods
        // return the same rows for the same arguments.
        synchronized (this) {
            if (lookupQuery2 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery2 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery2.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> _queryOpportunity_Udfs(Long objectIndex, Long objectKey) {
        // Builds and caches its query in lookupQuery3; results match queryUserFields for equal
        // arguments.
        synchronized (this) {
            if (lookupQuery3 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery3 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery3.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> loadUdfs(Long objectIndex, Long objectKey) {
        // Uses lookupQuery7, not a field matching its position in the class; the filter is the
        // same OBJECT_INDEX and OBJECT_KEY pair.
        synchronized (this) {
            if (lookupQuery7 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery7 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery7.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> _queryDraft_Udfs(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery6; parameter 0 is the object index and 1 the object key, as in the
        // other lookups.
        synchronized (this) {
            if (lookupQuery6 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery6 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery6.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> _queryDraftLine_Udfs(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery9 and built once under the DAO's monitor, like the other lookups.
        synchronized (this) {
            if (lookupQuery9 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery9 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery9.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> queryByObjectAndDocEntry(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery8; the same AND of OBJECT_INDEX = ? and OBJECT_KEY = ?.
        synchronized (this) {
            if (lookupQuery8 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery8 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery8.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findUdfs(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery4; runs on a per-thread copy, like every other lookup here.
        synchronized (this) {
            if (lookupQuery4 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery4 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery4.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> queryUdfs(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery11; results are the same as the other lookups for equal arguments.
        synchronized (this) {
            if (lookupQuery11 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery11 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery11.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> _querySupplementaryServiceCall_UdfsObjectIndex_ServiceCall_Udfs(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery10; the long method name does not change the filter, which is still
        // just object index and object key.
        synchronized (this) {
            if (lookupQuery10 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery10 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery10.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> _queryContact_Udfs(Long objectIndex, Long objectKey) {
        // Cached in lookupQuery16, whose number does not match this method's position.
        synchronized (this) {
            if (lookupQuery16 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery16 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery16.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey12(Long objectIndex, Long objectKey) {
        // Despite the suffix 12, this method owns lookupQuery5.
        synchronized (this) {
            if (lookupQuery5 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery5 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery5.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey13(Long objectIndex, Long objectKey) {
        // This one owns lookupQuery13, so here the suffix and the field number agree.
        synchronized (this) {
            if (lookupQuery13 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery13 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery13.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey14(Long objectIndex, Long objectKey) {
        // Suffix 14 but owns lookupQuery12; check this pairing before editing either field.
        synchronized (this) {
            if (lookupQuery12 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery12 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery12.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey15(Long objectIndex, Long objectKey) {
        // Suffix and field agree here: lookupQuery15.
        synchronized (this) {
            if (lookupQuery15 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery15 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery15.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey16(Long objectIndex, Long objectKey) {
        // Suffix 16 but owns lookupQuery14; lookupQuery16 belongs to _queryContact_Udfs.
        synchronized (this) {
            if (lookupQuery14 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery14 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery14.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey17(Long objectIndex, Long objectKey) {
        // Owns lookupQuery17, built once and then reused through forCurrentThread.
        synchronized (this) {
            if (lookupQuery17 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery17 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery17.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }

    /** Lists the entities with the given object index and object key. */
    public List<UserFieldsMD> findByObjectIndexAndKey18(Long objectIndex, Long objectKey) {
        // Owns lookupQuery18, the last cached query; all eighteen fields are now each in use by
        // one method.
        synchronized (this) {
            if (lookupQuery18 == null) {
                QueryBuilder<UserFieldsMD> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ObjectIndex.eq(null));
                queryBuilder.where(Properties.ObjectKey.eq(null));
                lookupQuery18 = queryBuilder.build();
            }
        }
        Query<UserFieldsMD> query = lookupQuery18.forCurrentThread();
        query.setParameter(0, objectIndex);
        query.setParameter(1, objectKey);
        return query.list();
    }
 
}
