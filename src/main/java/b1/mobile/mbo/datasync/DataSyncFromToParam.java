/*
 * Code range for a named business object whose text form is From x To y, or empty when either end
 * is missing.
 */
package b1.mobile.mbo.datasync;

import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

public class DataSyncFromToParam extends BaseBusinessObject {
    public String boName;
    public  String from;
    public  String to;
    @Override
    public String toString() {

        if(StringUtils.isEmpty(from)||StringUtils.isEmpty(to)) {
            return "";
        }
        return String.format("From %s To %s",from,to);
    }
}
