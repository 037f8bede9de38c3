/*
 * A list fragment that shows a list of values and lets the user pick exactly one. Its inputs come
 * from two bundles. The "my data" bundle (listener and converter) is set before display and read
 * in onCreateView through initData. The arguments bundle (title, items, selected value, checkbox
 * flag, listener, converter) is read in onActivityCreated, which runs later and so wins where both
 * give a value. Labels come from the optional converter, otherwise from toString. Picking a row
 * marks it, navigates back, and then reports the picked item to the listener.
 */
package b1.mobile.android.fragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.mbo.base.SerializableListener;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@DynamicTitle(dynamic = "getTitle")
public class StringItemSingleSelectionFragment<T> extends ListFragment implements AdapterView.OnItemClickListener {
	/**
	 * Must be Serializable because it travels inside a Bundle.
	 */
	public static interface IObjToString<T> extends Serializable 
	{
		public String toString(T obj);
	}
	
    private boolean showCheckBox = false;
    /**
     * Puts the listener in the "my data" bundle, not in the arguments, so the caller can still
     * call setArguments freely.
     */
    public static StringItemSingleSelectionFragment createWithListener(SerializableListener listener)
    {
    	Bundle bd = new Bundle();
    	bd.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
    	StringItemSingleSelectionFragment fragment = new StringItemSingleSelectionFragment();
    	fragment.setMyData(bd);
    	return fragment;
    }
    
	public Bundle getMyData() {
		return myData;
	}
	
	public String getTitle()
	{
		return title;
	}

	/**
	 * A null bundle changes nothing. The converter key here differs from the "Converter" argument
	 * key.
	 */
	public void initData(Bundle data){
		if (data == null)
			return;
		listener = (SerializableListener)data.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
		converter = (IObjToString<T>)data.getSerializable("MCONVERTERINTERFACE_KEY");
	}
	/**
	 * A missing key keeps the field default: title "<Title>", an empty item list, no selection.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getArguments() != null)
		{
			if (getArguments().containsKey("Title"))
				title = getArguments().getString("Title");
			
			if (getArguments().containsKey("Items"))
				items = (List<T>)getArguments().getSerializable("Items");
			
			if (getArguments().containsKey("SelectedValue"))
			{
				selectedValue = (T)getArguments().getSerializable("SelectedValue");
			}
			
			if (getArguments().containsKey("ShowCheckBox"))
			{
				showCheckBox = getArguments().getBoolean("ShowCheckBox");
			}
			
			if (getArguments().containsKey("Listener"))
			{
				listener = (SerializableListener)getArguments().getSerializable("Listener");
			}
			
			if (getArguments().containsKey("Converter"))
			{
				converter = (IObjToString<T>)getArguments().getSerializable("Converter");
			}
		}
		
		// The adapter is backed directly by the items list.
		adapter = new SelectionAdapter(getActivity(), R.layout.choose_related_doc_item, R.id.text, R.id.checkMark, items);

		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);

		getListView().setFooterDividersEnabled(false);
		getListView().setDivider(null);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removes whatever items the menu already holds while this chooser is shown.
		menu.clear(); 
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_choose_related_doc, container, false);
		initData(getMyData());
		return view;
	}
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// make the clicked item the only checked one
		adapter.clearChecked();
		adapter.setChecked(position, true); 
		if (listener != null)
		{
			// Going back and calling the listener run 10 ms later, on a Handler bound to the
			// thread that handled the click.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					try
					{
						// Going back dismisses the chooser. Any exception, such as a host that is
						// not a MainActivity, is caught, so the listener is still called.
						if (getActivity() != null)
						{
							MainActivity activity = (MainActivity)getActivity();
							activity.onBackPressed();
						}
					}
					catch (Exception ex)
					{
						
					}
					// Reports the item object at the clicked position, with this fragment as the
					// second argument.
					listener.onDataChanged(items.get(position), StringItemSingleSelectionFragment.this);
				}
			}, 10);
		}
	}
	
	public void onResume() {
		super.onResume();
		// A preselection is applied only when check marks are visible.
		if (showCheckBox)
		{
			if(selectedValue != null)
			{
				String sv = null;
				// The selected value is turned into a string the same way as the items, so both
				// sides of the comparison match in form.
				if (converter != null)
				{
					sv = converter.toString(selectedValue);
				}
				else
					sv = selectedValue.toString();
			
				for(int i=0; i<items.size(); i++){
					T item = items.get(i);
					String itemAux = toDisplayString(item);
					// The first match wins; for items ["A","B","A"] and selected "A", only
					// position 0 is checked.
					if (StringUtils.isEqual(itemAux, sv)){
						adapter.setChecked(i,true);
						break;
					}
				}
			}
		}
	}
	/**
	 * Without a converter, a null item shows as null text.
	 */
	String toDisplayString(T obj)
	{
		if (converter == null)
			return obj == null? null:obj.toString();
		return converter.toString(obj);
	}
	
	public void setMyData(Bundle data) {
		this.myData = data;
	}

	/**
	 * An ArrayAdapter that also keeps a set of checked positions and draws its labels through
	 * toDisplayString.
	 */
	class SelectionAdapter extends ArrayAdapter<T>{
		private LayoutInflater inflater = null;
		private int layoutId = -1;
		private int checkMarkId = -1;
		private int textViewId = -1;
		private List<Integer> checkedPositions = new LinkedList<Integer>();
		SelectionAdapter(Context context, int layoutResId, int textViewResId, int checkMarkId, List<T> objects) {
			super(context, layoutResId, textViewResId, objects);
			this.checkMarkId = checkMarkId;
			inflater = LayoutInflater.from(context);
			layoutId = layoutResId;
			textViewId = textViewResId;
		}

		private View bindView(int position, View view, ViewGroup parent) {
			final T item = getItem(position);
			View activityView = view;
			if (activityView == null)
				activityView = inflater.inflate(layoutId, parent, false); 

			// An id of 0 or below means the row has no such view.
			TextView title = textViewId > 0 ? (TextView)activityView.findViewById(textViewId) : null;
			View markerView = checkMarkId > 0? activityView.findViewById(checkMarkId) : null;
			
			if (title != null){
				title.setText(StringItemSingleSelectionFragment.this.toDisplayString(item));
			}
			if (markerView != null){
				// INVISIBLE hides the mark but keeps its space, so labels do not shift when the
				// check moves.
				if (isChecked(position) && showCheckBox) 
					markerView.setVisibility(View.VISIBLE);
				else
					markerView.setVisibility(View.INVISIBLE);
			}
			
			activityView.setBackgroundColor(ResourceUtil.getColor2(R.color.white_snow));
			return activityView;
		}
		/**
		 * Refreshes only when something was actually cleared and marks are shown.
		 */
		public void clearChecked(){
			if (checkedPositions.size() > 0){
				checkedPositions.clear();
				if (showCheckBox)
					notifyDataSetChanged();
			}				
		}
		public boolean isChecked(Integer pos){
			return checkedPositions.contains(pos);
		}

		/**
		 * Passing an Integer makes remove use remove(Object), so it drops the position value
		 * itself, not the element at that index.
		 */
		public void setChecked(Integer pos, boolean val){
			boolean shouldRefresh = false;
			if (val && !checkedPositions.contains(pos)){
				checkedPositions.add(pos);
				shouldRefresh = true;
			} 
			else if (!val && checkedPositions.contains(pos)){
				checkedPositions.remove(pos); 
				shouldRefresh = true;
			}
			if (shouldRefresh && showCheckBox){
				notifyDataSetChanged();
			}				
		}
		public View getView(int position, View view, ViewGroup parent) {
			return bindView(position, view, parent);
		}
	}
	
	/**
	 * Defaults used when neither bundle supplies a value.
	 */
	private String title = "<Title>"; 
	private List<T> items = new LinkedList<T>();
	private T selectedValue = null;
	private SelectionAdapter adapter = null;
	private SerializableListener listener = null;
	private IObjToString<T> converter = null;
	Bundle myData;
}
