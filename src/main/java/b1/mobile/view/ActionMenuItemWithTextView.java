/*
 * Forces the expanded format as soon as the view is inflated, so the title can show beside the
 * icon.
 */
package b1.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.ActionMenuItemView;

/**
 * The action bar's item button (the app's abc_action_menu_item_layout): an item marked
 * SHOW_AS_ACTION_WITH_TEXT shows its title beside its icon at every screen width, not only from
 * 480dp on.
 */
public class ActionMenuItemWithTextView extends ActionMenuItemView {

	public ActionMenuItemWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setExpandedFormat(true);
	}
}
