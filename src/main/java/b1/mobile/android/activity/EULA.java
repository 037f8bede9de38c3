/*
 * Fragment that shows text FileUtils reads from a raw resource, reloading it on every onStart; its
 * title comes from the DynamicTitle static_res read by updateActionBarTitle.
 */
package b1.mobile.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.DynamicTitle;

import app.mobile.util.FileUtils;
import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.EULA)
public class EULA extends Fragment {
    private TextView eulaText;
    public EULA(){
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_eula, null);
		eulaText = (TextView) view.findViewById(R.id.eula_text);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
		// Relies on onCreateView having already set eulaText.
		String text = FileUtils.readRawResource(getActivity());
		eulaText.setText(text);
    }
}
