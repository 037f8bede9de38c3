/*
 * Holds one shared list of business places (branches) and turns a branch code into its name.
 * getInstance builds the list on first call and seeds it with a blank entry. loadData stores the
 * caller's listener and starts a read with the list itself as listener, so results come back
 * through onDataAccessSuccess and onDataAccessFailed, which pass them on to that stored listener.
 * Reads use DataAccessObject.
 */
package b1.mobile.mbo.rensator;

import android.text.TextUtils;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

import java.util.Iterator;

public class BusinessPlaceList extends BaseBusinessObjectList<BusinessPlace> implements DataAccessListener, DataLoadable {
  public static BusinessPlaceList getInstance() {
    if (mInstance == null) {
      mInstance = new BusinessPlaceList();
      // placeholder entry for "no branch"
      BusinessPlace bp = new BusinessPlace();
      // The placeholder has an empty ID and an empty name; it is added only when the instance is
      // first created.
      bp.bplID = "";
      bp.bplName = "";
      mInstance.add(bp);
    }
    return mInstance;
  }

  public String getBONameByCode(String code){
    // Null or empty codes return an empty string before the search, so they never reach the blank
    // placeholder.
    if(TextUtils.isEmpty(code)){
      return "";
    }
    Iterator iterator = mCollection.iterator();
    // Linear scan; the first entry whose ID equals the code gives the name, e.g. code "2" returns
    // that entry's bplName, and no match returns an empty string.
    while (iterator.hasNext()){
      BusinessPlace bp = (BusinessPlace) iterator.next();
      if(bp.bplID.equals(code)){
        return bp.bplName;
      }
    }
    return "";
  }

  @Override
  public void onPreDataAccess(BusinessObject bo) {

  }

  @Override
  public void onPostDataAccess(BusinessObject bo) {

  }

  @Override
  public void onPreDataAccess() {

  }

  @Override
  public void onPostDataAccess() {

  }

  @Override
  public void onDataAccessSuccess(BusinessObject bo) {
    // Only success reports for this list itself are forwarded; reports for other objects are
    // ignored.
    if (bo == this) {
      this.listener.onDataAccessSuccess(this);
    }
  }

  @Override
  public void onDataAccessFailed(BusinessObject bo, Throwable ex) {
    // Unlike success, failures are forwarded for any object.
    this.listener.onDataAccessFailed(bo, ex);
  }

  @Override
  public boolean isDataLoaded() {
    return isDataLoaded;
  }

  private boolean isDataLoaded = false;

  @Override
  public void loadData(DataAccessListener listener) {
    // The listener must be stored before get starts, since every callback forwards to it.
    this.listener = listener;
    get(this);
  }

  public Object getData() {
    return mCollection;
  }

  @Override
  public Class<? extends DataAccess> getReadDataAccessClass() {
    return DataAccessObject.class;
  }

  private static BusinessPlaceList mInstance;
  private DataAccessListener listener = null;
}
