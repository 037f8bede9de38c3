/*
 * Single-choice row for a business object: a check image is shown or hidden by the checked state,
 * and the title is the object's string form cut to one line with an ellipsis. The image view is
 * cached at bind time so that later setChecked calls can update it directly.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.mbo.base.BaseBusinessObject;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class LoginSelectListItem<T extends BaseBusinessObject> extends InteractiveListItem<T> {
    private static final int id = LayoutRes.single_choice_list_item;
    private TextView title;
    private ImageView image;

    public LoginSelectListItem(final T object) {
        super(object, LoginSelectListItem.id);
    }

    private void setImage() {
        final boolean checked = isChecked();
        // INVISIBLE rather than GONE keeps the image's space, so the title does not move when the
        // selection changes.
        image.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        image = (ImageView)view.findViewById(ViewIds.imageItem);
        setImage();
        title = (TextView)view.findViewById(ViewIds.titleItem);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(getData().toString());
    }

    @Override
    public void setChecked(final boolean checked) {
        super.setChecked(checked);
        // only update once the view has been bound
        if (image != null) {
            setImage();
        }
    }
}
