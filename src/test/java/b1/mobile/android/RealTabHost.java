/*
 * Robolectric shadows that declare no TabHost or TabSpec methods of their own. Listing them in a
 * test's config replaces the default shadows, so calls run the platform classes' own code.
 */
package b1.mobile.android;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and finds the TabWidget only in
 * an activity's content, so a TabHost set up in a fragment's view before it is attached has none.
 * These shadows let the platform's TabHost and TabSpec run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
