/*
 * Links a service call line to a knowledge base solution and persists that link through the DAO
 * layer. solutionCode is the foreign key: getSolution loads the matching KnowledgeBaseSolution
 * lazily, caches it together with the key it was loaded for, and reloads whenever the key changes.
 * The DAO helpers need a session attached through __setDaoSession first; otherwise they throw
 * DaoException. copyFrom copies the link fields and gives this object its own copy of the source's
 * solution.
 */
package b1.mobile.mbo.service;

import app.session.MobileDaoSession;
import b1.mobile.dao.greendao.KnowledgeBaseSolutionDao;
import b1.mobile.dao.greendao.ServiceCallSolutionDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import org.greenrobot.greendao.DaoException;

public class ServiceCallSolution extends BaseBusinessObject {

    /**
     * Sent as SolutionID, and also the key getSolution loads by. setSolution keeps it equal to the
     * attached solution's code.
     */
    @BaseApi.ApiProperty(value = "SolutionID")
    public Long solutionCode;

    public Long getLineNum() {
        return lineNum;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    @BaseApi.ApiProperty(value = "LineNum")
    public Long lineNum;
    /**
     * To-one relationship, resolved on first access.
     */
    public KnowledgeBaseSolution solution;

    public ServiceCallSolution(Long serviceCallID, Long lineNum, Long solutionCode) {
        this.serviceCallID = serviceCallID;
        this.lineNum = lineNum;
        this.solutionCode = solutionCode;
    }
    public ServiceCallSolution() {
    }

    public Long getServiceCallID() {
        return serviceCallID;
    }

    public void setServiceCallID(Long serviceCallID) {
        this.serviceCallID = serviceCallID;
    }

    public Long getSolutionCode() {
        return solutionCode;
    }

    public void setSolutionCode(Long solutionCode) {
        this.solutionCode = solutionCode;
    }

    public Long serviceCallID;

    /** To-one relationship, resolved on first access. */
    public KnowledgeBaseSolution getSolution() {
        Long __key = this.solutionCode;
        // Reloads when nothing has been resolved yet or when solutionCode has changed since the
        // last load. For example, if the solution was resolved for 5 and the code is now 7, the
        // solution for 7 is loaded.
        if (solution__resolvedKey == null || !solution__resolvedKey.equals(__key)) {
            // A local copy lets the null check and the DAO lookup use the same session.
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            KnowledgeBaseSolutionDao targetDao = daoSession.getKnowledgeBaseSolutionDao();
            KnowledgeBaseSolution solutionNew = targetDao.load(__key);
            // Writes the object and its key as one step under the same lock that setSolution uses.
            synchronized (this) {
                solution = solutionNew;
                solution__resolvedKey = __key;
            }
        }
        return solution;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setSolution(KnowledgeBaseSolution solution) {
        synchronized (this) {
            this.solution = solution;
            // Takes the key from the solution itself, so the code, the cache and the resolved key
            // stay equal and a non-null solution is not reloaded by the next getSolution. A null
            // solution clears all three.
            solutionCode = solution == null ? null : solution.getSolutionCode();
            solution__resolvedKey = solutionCode;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session. A null session detaches both, so delete, refresh and update
        // then throw.
        myDao = daoSession != null ? daoSession.getServiceCallSolutionDao() : null;
    }

    /**
     * transient keeps the session, the DAO and the resolved key out of Java serialization.
     */
    private transient MobileDaoSession daoSession;

    private transient ServiceCallSolutionDao myDao;

    /**
     * Key that the cached solution was last loaded or set for; null means nothing has been
     * resolved yet.
     */
    private transient Long solution__resolvedKey;

    @Override
    public void copyFrom(BaseBusinessObject source) {
        // Copying into itself would otherwise replace solution with a fresh object and then copy
        // from that same empty object, losing its data. Here the method only makes sure the
        // solution is loaded.
        if (this == source) {
            getSolution();
            return;
        }
        super.copyFrom(source);
        if (source instanceof ServiceCallSolution) {
            ServiceCallSolution other = (ServiceCallSolution) source;

            serviceCallID = other.serviceCallID;
            solutionCode = other.solutionCode;
            lineNum = other.lineNum;
            // The session is shared with the source, but myDao and the resolved key are not set
            // here, so update and delete still need __setDaoSession.
            daoSession = other.daoSession;

            // Makes sure the source's solution is loaded before copying. This throws DaoException
            // if the source is detached and its solution is not resolved for its current key.
            other.getSolution();
            // A new object, so later edits to this copy do not reach the source's solution. This
            // object's resolved key is left as it was, so a later getSolution here reloads from
            // the DAO unless that key already equals solutionCode.
            solution = new KnowledgeBaseSolution();
            solution.copyFrom(other.solution);
        }
    }
}
