/*
 * Swaps the fragment in container id for the given one in a single committed transaction, adding
 * the open transition only on SDK levels above ApiConstants.DEFAULT_LIMIT.
 */
package b1.mobile.android.fragment;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b1.mobile.android.ApiConstants;

public abstract class FragmentReplacer {
	public static void replace(FragmentManager fm, int id, Fragment fragment) {
		FragmentTransaction ft = fm.beginTransaction();

		if (Build.VERSION.SDK_INT > ApiConstants.DEFAULT_LIMIT) {
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}

		ft.replace(id, fragment);
		ft.commit();
	}
}
