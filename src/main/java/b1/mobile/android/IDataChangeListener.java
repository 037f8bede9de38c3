/*
 * Callback for a data change, given the source and its new value; serializable.
 */
package b1.mobile.android;

import java.io.Serializable;

public interface IDataChangeListener extends Serializable {

    void onDataChanged(Object datasource, Object newValue);
}
