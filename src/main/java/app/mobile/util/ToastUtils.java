/*
 * Shows short toasts with a custom inflated layout on the activity AppContext currently tracks,
 * optionally with a left icon drawn from a string resource. The work is done in one method, which
 * does nothing when the context is null or the message is empty.
 */
package app.mobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b1.mobile.android.AppContext;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public abstract class ToastUtils {

	public static void showToastWithIcon(String message) {
		// When no activity is current, the null context makes showToastView return without showing
		// anything.
		showToastView(AppContext.getApplication().currentActivity,
				message, true);
	}

	public static void showToastView(Context context, String toastMessage,
			boolean isHaveLeftIcon) {
		if (context != null && !TextUtils.isEmpty(toastMessage)) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// The layout is inflated with a null parent, so the fixed 800-pixel width set below
			// overrides the root's layout size.
			View view = inflater.inflate(LayoutRes.view_toast, null);
			// 重新配置toast的宽度
			RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(800,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// 如果父控件是RelativeLayout,则可以这样
			view.findViewById(ViewIds.linear_inside).setLayoutParams(ll);
			TextView text = (TextView) view.findViewById(ViewIds.toast_tv);
			text.setText(toastMessage);
			if (isHaveLeftIcon) {
				// 下面是使用字体图标的方式
				TextView icon = (TextView) view.findViewById(ViewIds.toast_icon);
				// Only the icon variant sets this text, so without it the icon view keeps whatever
				// the layout defines.
				icon.setText(StringIds.delete_all);
			}
			Toast toastStart = new Toast(context);
			// The toast is centred and then shifted 70 pixels down from the centre.
			toastStart.setGravity(Gravity.CENTER, 0, 70);
			toastStart.setDuration(Toast.LENGTH_SHORT);
			toastStart.setView(view);
			toastStart.show();
		}

	}

	public static void showToast(String message) {
		showToastView(AppContext.getApplication().currentActivity,
				message, false);
	}
}
