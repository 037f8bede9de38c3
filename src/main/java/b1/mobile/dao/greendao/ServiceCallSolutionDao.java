/*
 * Maps ServiceCallSolution entities onto a keyless three-column SQLite table through greenDAO's
 * AbstractDao. bindValues writes an entity into a statement, and both readEntity methods read a
 * cursor row back, all in the column order set by Properties. Because the key type is Void, the
 * key hooks return null or false, so rows are never found by key. A lazily built, cached query
 * lists the solutions of one service call.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.ServiceCallSolution;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ServiceCallSolutionDao extends AbstractDao<ServiceCallSolution, Void> {

    public static final String TABLENAME = "SERVICE_CALL_SOLUTION";

    /**
     * Properties of entity ServiceCallSolution.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is the cursor offset used in readEntity,
         * and the ordinal plus one is the bind position in bindValues.
         */
        public final static Property serviceCallID = new Property(0, Long.class, "serviceCallID", false, "SERVICE_CALL_ID");
        public final static Property lineNum = new Property(1, Long.class, "lineNum", false, "LINE_NUM");
        public final static Property solutionCode = new Property(2, Long.class, "solutionCode", false, "SOLUTION_CODE");
    }

    /**
     * Built once by the per-call lookup and reused after that.
     */
    private Query serviceCallQuery;
    private MobileDaoSession daoSession;

    public ServiceCallSolutionDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CALL_SOLUTION\" (" +
                "\"SERVICE_CALL_ID\" INTEGER," +
                "\"LINE_NUM\" INTEGER," +
                "\"SOLUTION_CODE\" INTEGER);");
        // The unique index makes (service call, line number) the row identity, so a second plain
        // insert with serviceCallID 5 and lineNum 1 fails on the constraint. SQLite treats NULLs
        // as distinct here, so rows with a null in either column never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SERVICE_CALL_SOLUTION_SERVICE_CALL_ID_LINE_NUM " +
                "ON \"SERVICE_CALL_SOLUTION\" " +
                "(\"SERVICE_CALL_ID\" ASC,\"LINE_NUM\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CALL_SOLUTION\"";
        db.execSQL(sql);
    }

    /**
     * Returns the solutions of the given service call.
     *
     * @param serviceCallID id of the service call.
     */
    public List _querySupplementaryServiceCall_ServiceCallSolutions(Long serviceCallID) {
        // Only the one-time build is locked, so threads that arrive together on the first call
        // still share a single Query.
        synchronized (this) {
            if (serviceCallQuery == null) {
                QueryBuilder<ServiceCallSolution> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0 and is replaced on every call.
                queryBuilder.where(Properties.serviceCallID.eq(null));
                serviceCallQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so setting the parameter cannot race with another thread
        // using the cached query.
        Query query = serviceCallQuery.forCurrentThread();
        // A null serviceCallID compares against NULL, matches no row and yields an empty list.
        query.setParameter(0, serviceCallID);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceCallSolution entity) {
        // The statement is reused, so clearing first keeps a field that is null now from keeping
        // the previous entity's value. Cleared parameters bind as NULL.
        stmt.clearBindings();

        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(1, serviceCallID);
        }

        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(2, lineNum);
        }

        Long solutionCode = entity.getSolutionCode();
        if (solutionCode != null) {
            stmt.bindLong(3, solutionCode);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceCallSolution entity) {
        // Must bind the same positions as the SQLiteStatement variant.
        stmt.clearBindings();

        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(1, serviceCallID);
        }

        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(2, lineNum);
        }

        Long solutionCode = entity.getSolutionCode();
        if (solutionCode != null) {
            stmt.bindLong(3, solutionCode);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(ServiceCallSolution entity) {
        super.attachEntity(entity);
        // Hands the session to each entity the DAO attaches, after a load or insert.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void getKey(ServiceCallSolution entity) {
        // With no key, greenDAO cannot hold this entity in an identity scope or look it up by key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ServiceCallSolution entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public ServiceCallSolution readEntity(Cursor cursor, int offset) {
        // SQL NULL becomes a null Long rather than 0. Offsets are relative, so the row may sit
        // inside a wider cursor.
        ServiceCallSolution entity = new ServiceCallSolution( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serviceCallID
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineNum
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // solutionCode
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, final ServiceCallSolution entity, int offset) {
        entity.setServiceCallID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineNum(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSolutionCode(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ServiceCallSolution entity, long rowId) {
        // The SQLite row id from an insert is dropped, because the entity has no field to receive
        // it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
}
