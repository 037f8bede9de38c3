/*
 * Reads business objects from the local greenDAO store instead of the server. performDataAccess
 * picks the DAO for the object, runs a query built from its query and order-by statements, and
 * fills either a list or a single object. It ends through callSuccess with an empty response or
 * through callFailed.
 */
package b1.mobile.dao;

import b1.mobile.dao.greendao.OpportunityDao;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.opportunity.Opportunity;
import app.mobile.util.AppLogger;
import app.mobile.util.StringUtils;
import app.session.DaoManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class GreendaoDataAccessObject extends DataAccessObject {

	/**
	 * True only when the object has a non-empty query statement that matches at least one row; an
	 * empty statement returns false without querying.
	 */
	public static boolean query(BaseBusinessObject mbo){
		AbstractDao<?, ?> dao = DaoManager.getInstance().getDao(mbo);
		List<?> result = null;
		if (!StringUtils.isEmpty(mbo.queryStatement())){
			result = dao.queryBuilder().where(new WhereCondition.StringCondition(mbo.queryStatement())).build().list();
		}
		return (result != null && !result.isEmpty());
	}
	
	protected BaseBusinessObject loadBusinessObject(BaseBusinessObject result, AbstractDao<?,?> dao){
		// Only Opportunity is handled, looked up by its sequential number; any other type yields
		// null.
		if(result instanceof Opportunity){
			OpportunityDao opportunityDao = (OpportunityDao) dao;
			return opportunityDao.loadBySequentialNo(((Opportunity) result).sequentialNo);
		}
		return null;
	}

    @Override
    protected void performDataAccess(){
		try{
			AbstractDao<?, ?> dao = DaoManager.getInstance().getDao(mBusinessObject);
			
			// Lists are tested first because mBusinessObject is declared as BaseBusinessObject, so
			// a list would also match the single-object branch.
			if (mBusinessObject instanceof BaseBusinessObjectList<?>){ 
				// multiple
				String  condition = mBusinessObject.queryStatement();
				String  orderBy = mBusinessObject.orderByStatement();
				
				List<?> result = null;
				// Four query shapes: condition with order, condition only, neither, or order only.
				if (!StringUtils.isEmpty(condition) && !StringUtils.isEmpty(orderBy)){
					result = dao.queryBuilder().where(new WhereCondition.StringCondition(condition)).orderRaw(orderBy).build().list();
				}else if(!StringUtils.isEmpty(condition)){
					result = dao.queryBuilder().where(new WhereCondition.StringCondition(condition)).build().list();
				}else if(StringUtils.isEmpty(orderBy)){
					result = dao.queryBuilder().build().list();
				}else{
					result = dao.queryBuilder().orderRaw(orderBy).build().list();
				}
				
				BaseBusinessObjectList<?> lst = (BaseBusinessObjectList<?>) mBusinessObject;
				lst.copyFrom((List) result);
				
			}else if (mBusinessObject instanceof BaseBusinessObject){ 
				// single
				
				String condition = mBusinessObject.queryStatement();
				List<?> result = null;
				
				if (!StringUtils.isEmpty(condition)){
					result = dao.queryBuilder().where(new WhereCondition.StringCondition(condition)).build().list();
				}else{
					result = dao.queryBuilder().build().list();
				}
				
				// Exactly one row is required; zero or, say, two matches report
				// GreenDaoNoDataException.
				if (result.isEmpty() || result.size() != 1){
					callFailed(new GreenDaoNoDataException((BaseBusinessObject)mBusinessObject));
					return;
				}
				BaseBusinessObject mbo = (BaseBusinessObject) result.get(0);
				// The loaded row is reset before its fields are copied into the requested object.
				mbo.reset();
				mBusinessObject.copyFrom(mbo);
			}else{
				// Reached only when neither type test matches; no listener callback fires.
				return;
			}
			callSuccess("");
		}catch (Exception e){
			// Any exception during the query is logged and reported as success with whatever data
			// the object already holds; offline, a type with no local table reads as empty.
			AppLogger.error(e, "Local query failed");
			callSuccess("");
		}
    }
}
