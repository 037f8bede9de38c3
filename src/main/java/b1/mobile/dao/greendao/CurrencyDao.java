/*
 * Maps Currency objects to the CURRENCY table through greenDAO, storing a text code as primary key
 * and a name. createTable and dropTable manage the table, the bindValues overloads put code and
 * name into parameters 1 and 2, and readKey and readEntity take them back from cursor offsets 0
 * and 1. The key always comes from the caller's code and never from the rowid.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.rensator.Currency;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CURRENCY".
*/
public class CurrencyDao extends AbstractDao<Currency, String> {

    public static final String TABLENAME = "CURRENCY";

    /**
     * Properties of entity Currency.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * code is the key (true flag) at position 0: bind index 1, cursor offset + 0.
         */
        public final static Property code = new Property(0, String.class, "code", true, "CODE");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
    }


    public CurrencyDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is NOT NULL, so an insert whose code is null, leaving parameter 1 unbound after
        // clearBindings, is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY\" (" +
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Currency entity) {
        // Without clearing, a null name would be skipped and keep whatever value the reused
        // statement last held for parameter 2.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Currency entity) {
        // Must keep the same indexes as the DatabaseStatement overload, so both write paths store
        // identical rows.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Currency readEntity(Cursor cursor, int offset) {
        Currency entity = new Currency(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Currency entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Currency entity, long rowId) {
        // rowId plays no part here; the code set by the caller is already the key and is returned
        // as is.
        return entity.getCode();
    }
    
    @Override
    public String getKey(Currency entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Currency entity) {
        // Requires a non-null entity; a null code marks a Currency without a key.
        return entity.getCode() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
