/*
 * Drives a checkable single-choice list. onDataAccessSuccess fills the shared item collection with
 * decorators from createDecorator, unless a prebuilt collection was supplied. It then checks the
 * item whose getComparedKey equals the remembered selected value. onListItemClicked moves the
 * check mark and records the chosen object and key, and notifyDataChange passes the choice to the
 * listener. Each change to the items ends with notifyDataSetChanged on the adapter built over the
 * same collection.
 */
package app.mobile.util;

import android.widget.BaseAdapter;

import b1.mobile.android.IDataChangeListener;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.base.BaseBusinessObject;

import java.io.Serializable;

/**
 * single choice view helper
 */
public abstract class SingleChoiceHelper<T extends BaseBusinessObject, Decorator extends GenericListItem<T>> implements Serializable {

	/**
	 * -1 means nothing selected; onDataAccessSuccess resets it to -1 before searching.
	 */
	private int selectedIndex = -1;
	/**
	 * Set only by onListItemClicked; a match found in onDataAccessSuccess does not fill it, so
	 * notifyDataChange stays silent until a click.
	 */
	private T selectedObject = null;
	/**
	 * Key of the selection as returned by getComparedKey; seeded from the constructor and used to
	 * pre-check the matching item.
	 */
	private String selectedValue;
	private final IDataChangeListener listener;
	private SimpleListItemCollection<Decorator> listItemCollection;
	
	GenericListAdapter listAdapter;
	
	/**
	 * True when the caller supplied its own collection; onDataAccessSuccess then adds no
	 * decorators and only scans the existing items.
	 */
	private boolean setData = false;
   
	/**
	 * Constructor
	 * 
	 * @param listener
	 * @param selectedValue
	 */
	public SingleChoiceHelper(IDataChangeListener listener, String selectedValue ) {
        // Passes no collection or adapter, so both are created internally.
        this(listener,selectedValue,null,null);
	}


    /**
     * Constructor
     *
     * @param listener
     * @param selectedValue
     */
    public SingleChoiceHelper(IDataChangeListener listener, String selectedValue, SimpleListItemCollection<Decorator> listItemCollection, GenericListAdapter listAdapter ) {
        this.selectedValue = selectedValue;
        this.listener = listener;
        if(listItemCollection == null ){
            this.listItemCollection = new SimpleListItemCollection<Decorator>();
        }else{
            this.listItemCollection = listItemCollection;
            setData = true;
        }
        if(listAdapter == null) {
        	// Built over the same collection instance, so later additions appear after
        	// notifyDataSetChanged.
        	this.listAdapter = new GenericListAdapter(this.listItemCollection);
        }else{
            this.listAdapter = listAdapter;
        }
    }
    
    private void addListCollection(Iterable<T> list){
    	Decorator decor;
        for (T obj : list) {
        	decor = createDecorator(obj);
        	decor.setCheckable();
            this.listItemCollection.addItem(decor);
        }
    }

    protected abstract Decorator createDecorator(T obj);

    protected abstract String getComparedKey(T obj);
    
    public BaseAdapter getAdapter(){
    	return this.listAdapter;
    }

    public SimpleListItemCollection<Decorator> getListItemCollection() {
		return listItemCollection;
	}


    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    public T getSelectedObject() {
    	return this.selectedObject;
    }
    
    public String getSelectedValue() {
    	return this.selectedValue;
    }

    public void onDataAccessSuccess(Iterable<T> datasource) {

        this.selectedIndex = -1;

        // With a caller-supplied collection the datasource argument is not read.
        if(!setData){
        	this.addListCollection(datasource);
        }

        for (int i = 0 ; i < this.listItemCollection.count(); i++) {
        	GenericListItem item = this.listItemCollection.getItem(i);
        	item.setCheckable();
            // Every matching item is checked, and selectedIndex ends on the last match. Example:
            // value "B" with keys A, B, C gives selectedIndex 1.
            if (this.selectedValue != null && getComparedKey((T) item.getData()).equals(this.selectedValue)) {
                item.setChecked(true);
                this.selectedIndex = i;
            }
        }

        this.listAdapter.notifyDataSetChanged();
    }


    /**
     * Called when ListItem is clicked.
     *
     * @param selectedIndex
     */
    public void onListItemClicked(int selectedIndex) {

        // Clicking the row that is already selected changes nothing and does not notify the
        // adapter.
        if (this.selectedIndex == selectedIndex) {
            return;
        }

        // The old row is unchecked only when one was selected (index 0 or more).
        if (this.selectedIndex >= 0) {
            ((GenericListItem<T>) listItemCollection.getItem(this.selectedIndex)).setChecked(false);
        }

        ((GenericListItem<T>) listItemCollection.getItem(selectedIndex)).setChecked(true);

        this.selectedIndex = selectedIndex;
        this.selectedObject = (T) this.listItemCollection.getItem(selectedIndex).getData();
        this.selectedValue = getComparedKey(this.selectedObject);

        this.listAdapter.notifyDataSetChanged();
    }

    public void notifyDataChange(){
    	// No callback while nothing has been picked by a click.
    	if(this.listener != null && getSelectedObject() != null) {
			listener.onDataChanged(getSelectedObject(),this);
		}
    }

}
