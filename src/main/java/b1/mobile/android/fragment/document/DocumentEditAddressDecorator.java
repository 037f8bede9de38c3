/*
 * Renders a title/value row for address editing. The row has no data object. The value text is
 * clickable and forwards taps to an optional listener. The title and value colors default to SC2
 * and Color4, and a color of 0 leaves the layout's color in place. A title that starts with the
 * marker "__@$&" is still set but hidden. The four-argument constructor also passes a fragment
 * class and arguments to the base item.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.mobile.util.ResourceUtil;
import b1.mobile.android.widget.grouplist.GroupListItem;

public class DocumentEditAddressDecorator extends GroupListItem
{
    static final int LAYOUT = LayoutRes.addr_edit_title_value;
	public DocumentEditAddressDecorator(String title, String content)
	{
		super(null, LAYOUT, true);
		this.title = title;
		this.value = content;
	}

	public DocumentEditAddressDecorator(String title, String content,
			Class<? extends Fragment> fcls, Bundle args)
	{
		super(null, LAYOUT, true, fcls, args, false);
		this.title = title;
		this.value = content;
	}

	/**
	 * May stay null; it is read only when a click happens, so setting it after prepareView still
	 * takes effect.
	 */
	private View.OnClickListener textClickListener;

	protected String title;
	protected String value;

	protected int titleColor = ColorIds.B1ColorSC2;
	protected int valueColor = ColorIds.B1Color4;

	public void setTextClickListener(View.OnClickListener l)
	{
		this.textClickListener = l;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isInteractive()
	{
		return true;
	}

	@Override
	public void prepareView(View view)
	{
		super.prepareView(view);
		TextView title = (TextView) view.findViewById(ViewIds.title);
		if (titleColor != 0)
			title.setTextColor(ResourceUtil.getColor2(titleColor));

		if (title != null && this.title != null)
		{
			title.setText(this.title);
			// The marker prefix hides the title view entirely (GONE, so it takes no space) while
			// keeping its text.
			if (this.title.startsWith("__@$&"))
				title.setVisibility(View.GONE);
		}

		TextView value = (TextView) view.findViewById(ViewIds.value);
		if (valueColor != 0)
			value.setTextColor(ResourceUtil.getColor2(valueColor));

		if (value != null && this.value != null)
		{
			value.setText(this.value != null ? this.value : "");
		}

		// The wrapper reads the listener field at click time instead of capturing its current
		// value.
		value.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (textClickListener != null)
					textClickListener.onClick(v);
			}
		});

        // The row always gets background level 1, whether or not it navigates.
        setViewBackgroundLevel(view, 1);
	}

	public void setTitleColor(int color)
	{
		this.titleColor = color;
	}

	public void setValueColor(int color)
	{
		this.valueColor = color;
	}
}
