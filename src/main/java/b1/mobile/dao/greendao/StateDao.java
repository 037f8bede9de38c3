/*
 * Maps State rows of the STATE table to objects with greenDAO: code, name and country, all
 * nullable text. The table has no primary key, so the key type is Void and the key methods return
 * nothing; rows are told apart only by the unique index on country and code. The bind methods
 * write an entity's fields into an insert or update statement by position, and the read methods
 * build or refill an entity from a cursor row in the same column order.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.State;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATE".
*/
public class StateDao extends AbstractDao<State, Void> {

    public static final String TABLENAME = "STATE";

    /**
     * Properties of entity State.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the column's position: binding uses it plus one and reading adds it
         * to the cursor offset, so it must match the CREATE TABLE order.
         */
        public final static Property code = new Property(0, String.class, "code", false, "CODE");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property country = new Property(2, String.class, "country", false, "COUNTRY");
    }


    public StateDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATE\" (" +
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"COUNTRY\" TEXT);"); // 2: country
        // Inserting a second state with the same country and code fails with a constraint error,
        // while the same code may appear once per country.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STATE_COUNTRY_CODE ON \"STATE\"" +
                " (\"COUNTRY\" ASC,\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, State entity) {
        // The statement is reused across entities, so clearing stops a null field from keeping the
        // previous entity's value; an unbound slot is written as NULL.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
    }

    /**
     * Same binding for a raw Android statement; both overloads must stay in step with the column
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, State entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
    }

    /**
     * No key column exists, so nothing is read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public State readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so the row may hold other columns before these; a
        // SQL NULL becomes a null field.
        State entity = new State(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // country
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, State entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(State entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(State entity) {
        return null;
    }

    @Override
    public boolean hasKey(State entity) {
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
