/*
 * Sync list for business partners, keyed on the CARD_CODE column. A partner is marked for download
 * when it is missing locally or when its server update time is later than the local one. After
 * JSON parsing, each partner is prepared and valid-value metadata is dropped from its user fields.
 */
package b1.mobile.mbo.datasync;

import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DateUtils;
import b1.sales.mobile.android.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DataSyncBP extends BaseDataSyncBusinessList<BusinessPartner> {
    public DataSyncBP() {
        super(new BusinessPartner());
    }

    /**
     * Writes go straight to the backing collection.
     */
    @Override
    public void add(int location, Object object) {
        mCollection.add(location, object);
    }

    @Override
    public boolean add(Object object) {
        return mCollection.add(object);
    }

    @Override
    public Object set(int location, Object object) {
        return mCollection.set(location, object);
    }

    @Override
    public String getBOName() {
        return ResourceUtil.getStringById(R.string.CUSTOMERS_13);
    }

    @Override
    public String getCodeName() {
        return "CARD_CODE";
    }

    @Override
    public void addKey(Map<String, BusinessPartner> boMap, List<BusinessPartner> newBoList) {
        for (BusinessPartner newBo : newBoList) {
            BusinessPartner oldBo = boMap.get(newBo.getKeyValue());
            if (oldBo == null) { //本地没有数据 为True
                keys.add(new DataSyncKey(newBo.getKeyValue()));
            } else if (DateUtils.compareDateStrings(newBo.getUpDateTimeStr(), oldBo.getUpDateTimeStr()) == 1) {
                //将新数据添加到key服务器已新服务器为主
                keys.add(new DataSyncKey(newBo.getKeyValue()));
            }
        }
        int t = keys.size();
    }




    @Override
    public void deserializeFromJSON(Object jsonObject) throws JSONException {
        // Runs after the base parse so getList already holds the new partners; user-field valid
        // values are cleared only when metadata is present.
        super.deserializeFromJSON(jsonObject);
        List<BusinessPartner> list = getList();
        for (BusinessPartner iv : list) {
            iv.init();
            if (iv.getUserFieldsMD() != null) {
                for (UserFieldsMD udf : iv.getUdfs()) {
                    udf.validValuesMD = null;
                }
            }
        }
    }
}
