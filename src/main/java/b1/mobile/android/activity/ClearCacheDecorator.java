/*
 * A grouped-list row with a clear button and a last-clear time line. prepareView attaches the
 * listener from setImageClickListener, so that listener must be set before the row is bound; the
 * time line is hidden when lasttime is null or empty.
 */
package b1.mobile.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public class ClearCacheDecorator extends GroupListItem {

	static final int LAYOUT = R.layout.clear_cache_title_value;
	private View.OnClickListener imageClickListener;
	private String lasttime;

	public ClearCacheDecorator(String time) {
		super(null, LAYOUT);
		this.lasttime = time;
	}

	@Override
	public void prepareView(View v) {
		super.prepareView(v);
		TextView buttonView = (TextView) v.findViewById(R.id.clearbutton);
		TextView timeView = (TextView) v.findViewById(R.id.lastClearTime);
		if (buttonView != null && imageClickListener != null) {
			buttonView.setOnClickListener(imageClickListener);
		}
		if (TextUtils.isEmpty(lasttime)) {
			timeView.setVisibility(View.GONE);
		}
		else {
			timeView.setVisibility(View.VISIBLE);
			// The LAST_CLEAR_TIME string serves as a format pattern, with lasttime as its single
			// argument.
			timeView.setText(String.format(ResourceUtil.getStringById(R.string.LAST_CLEAR_TIME), lasttime));
		}
	}

	public void setImageClickListener(View.OnClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}
}
