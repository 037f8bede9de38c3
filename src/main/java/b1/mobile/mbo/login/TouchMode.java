/*
 * Holds the touchable setting as a string, read from AppSettings when constructed. setTouchable
 * updates it and immediately persists it through the overridden save, which writes only this
 * value.
 */
package b1.mobile.mbo.login;

import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.AppSettings;

/**
 * Represention of app data in Touchable mode.
 */
public class TouchMode extends BaseBusinessObject {

    public String touchable = "false";

    public TouchMode() {
        // Replaces the "false" default with the stored value at construction.
        this.touchable = AppSettings.getInstance().getTouchable();
    }

    public void setTouchable(String touchable) {
        this.touchable = touchable;
        this.save();
    }

    /* (non-Javadoc)
     * @see b1.mobile.mbo.base.BaseBusinessObject#save()
     */
    @Override
    public void save() {
        AppSettings.getInstance().setTouchable(this.touchable);
    }
}
