/*
 * Typed list of AddOn objects, plus two string tags for the list and its changes.
 */
package b1.mobile.mbo.common;

import b1.mobile.mbo.base.BaseBusinessObjectList;

public class AddOnList extends BaseBusinessObjectList<AddOn>
{
    public static final String TAG = "AddOns";
    public static final String BROADCAST_CHANGE_TAG = "AddOns-changes";
}
