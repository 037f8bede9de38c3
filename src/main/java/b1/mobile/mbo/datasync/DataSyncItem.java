/*
 * Sync list for inventory items, keyed on the ITEM_CODE column. A key is added when an item is
 * absent locally or when its server update time is newer than the local one. Parsed items are
 * initialised, and their user-field valid values are cleared.
 */
package b1.mobile.mbo.datasync;

import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DateUtils;
import b1.sales.mobile.android.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DataSyncItem extends BaseDataSyncBusinessList<Inventory> {

    public DataSyncItem() {
        super(new Inventory());
    }

    @Override
    public void add(int location, Object object) {
        // Writes go straight to the backing collection, as in DataSyncBP.
        mCollection.add(location,object);
    }

    @Override
    public boolean add(Object object) {
        return mCollection.add(object);
    }

    @Override
    public Object set(int location, Object object) {
        return mCollection.set(location,object);
    }

    @Override
    public String getBOName() {
        return ResourceUtil.getStringById(R.string.ITEMS);
    }

    @Override
    public String getCodeName() {
        return "ITEM_CODE";
    }

    @Override
    public void addKey(Map<String, Inventory> boMap, List<Inventory> newBoList) {
        for (Inventory newBo : newBoList) {
            Inventory oldBo=  boMap.get(newBo.getKeyValue());
            if(oldBo==null){ //本地没有数据 为True
                keys.add(new DataSyncKey(newBo.getKeyValue()));
            }else{
                String t1=newBo.getUpDateTimeStr();
                String t2=oldBo.getUpDateTimeStr();
                // A newer server time (result 1) adds the key; an equal or older one keeps the
                // local copy.
                if(DateUtils.compareDateStrings(newBo.getUpDateTimeStr(),oldBo.getUpDateTimeStr())==1){
                    //将新数据添加到key服务器已新服务器为主
                    keys.add(new DataSyncKey(newBo.getKeyValue()));
                }
            }

        }
    }





    @Override
    public void deserializeFromJSON(Object jsonObject) throws JSONException {
        // Post-processing after the base parse: each item is initialised, and valid-value metadata
        // is nulled only when user-field metadata exists.
        super.deserializeFromJSON(jsonObject);
        List<Inventory> list = getList();
        for (Inventory iv : list) {

            iv.init();
            if (iv.getUserFieldsMD() != null) {
                for (UserFieldsMD udf : iv.getUdfs()) {
                    udf.validValuesMD = null;
                }
            }
        }
    }
}
