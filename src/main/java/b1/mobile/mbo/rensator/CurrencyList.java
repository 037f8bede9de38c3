/*
 * Holds a shared, cached list of currencies and, after each successful load, picks out the local
 * and system currency codes. loadData stores the caller's listener and reads with the list itself
 * as listener. onDataAccessSuccess scans the loaded entries, fills LocalCurrency and
 * SystemCurrency, then notifies the stored listener if one is set; failures are passed on the same
 * way. clear empties the list and resets both codes to empty strings.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.mbo.base.CachedBusinessObjectList;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.BusinessObject;

import java.util.Iterator;

public class CurrencyList extends CachedBusinessObjectList<Currency> implements DataAccessListener{

    public static CurrencyList getInstance() {

        if (instance == null) {

            instance = new CurrencyList();
        }
        return instance;
    }

    /**
     * Code of the entry named "Local Currency"; a load with no such entry leaves the previous
     * value in place.
     */
    public String LocalCurrency;

    /**
     * Code of the entry named "System Currency", set and kept by the same rules as LocalCurrency.
     */
    public String SystemCurrency;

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

        if (bo == this) {
            // pick the local and system currency codes from the loaded entries
            Iterator iterator = mCollection.iterator();

            while (iterator.hasNext()) {

                Currency c = (Currency) iterator.next();

                // Names are matched exactly and case-sensitively; if several entries match, the
                // last one scanned wins.
                if (c.name.equals("Local Currency")) {
                    LocalCurrency = c.code;
                }

                if (c.name.equals("System Currency")) {
                    SystemCurrency = c.code;
                }
            }
            // The listener is null until loadData is called, so the notification is skipped in
            // that case.
            if (listener != null) {
                listener.onDataAccessSuccess(this);
            }
        }
    }

    @Override
    public void onDataAccessFailed(BusinessObject bo, Throwable ex) {

        if (listener != null) {
            listener.onDataAccessFailed(bo, ex);
        }
    }

    @Override
    public void clear() {
        super.clear();
        LocalCurrency = "";
        SystemCurrency = "";
    }

    @Override
    public void loadData(DataAccessListener l) {

        listener = l;
        get(this);
    }

    @Override
    public Object getData() {

        return mCollection;
    }

    private static CurrencyList instance;
    private DataAccessListener listener = null;

}
