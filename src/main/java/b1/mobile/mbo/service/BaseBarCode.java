/*
 * Holds a code and a description that each subclass copies from its own fields in initData.
 */
package b1.mobile.mbo.service;

import b1.mobile.mbo.base.BaseBusinessObject;

public class BaseBarCode extends BaseBusinessObject {
    public String code;
    public String desc;

    public void initData() {

    }
}
