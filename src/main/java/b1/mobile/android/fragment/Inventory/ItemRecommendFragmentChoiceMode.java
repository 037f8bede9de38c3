/*
 * Shows recommended items as a multi-select list built on the sales item chooser. newInstance adds
 * the cart's item codes, the last item code and the business partner code to the Bundle from
 * setBundle. initData then chooses the recommendation list type and copies those three values onto
 * it as query fields. Paging, quick scan, search and sort are all switched off. Each loaded batch
 * becomes RecommendItemListDecorator rows in this fragment's collection and is also handed to the
 * multi-select widget.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;

import app.mobile.android.widget.MultiSelectListWidget;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.InventoryList;
import b1.mobile.mbo.inventory.RecommendInventoryList;
import b1.mobile.mbo.inventory.RecommendItemInventoryList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;

public class ItemRecommendFragmentChoiceMode extends SalesItemListFragmentChoiceMode {

	private static final String ITEMCODESINCART_KEY = "ITEMCODESINCART_KEY";

	private static final String LASTITEMCODEINCART_KEY = "LASTITEMCODEINCART_KEY";

	private static final String BPCODE_KEY = "BPCODE_KEY";

	private String lastItemCodeInCart;

	private ArrayList<String> itemCodesInCart;

	private String bpCode;

	public ItemRecommendFragmentChoiceMode() {
		// Gives this fragment its own collection and an adapter bound to it before any data
		// arrives.
		listItemCollection = new SimpleListItemCollection();
		listAdapter = new GenericListAdapter(listItemCollection);
	}

	public static ItemRecommendFragmentChoiceMode newInstance(ItemViewPagerFragment callBack,
			ArrayList<String> itemCodesInCart, String lastItemCodeInCart, String bpCode) {
		Bundle data = setBundle(callBack);
		data.putSerializable(ITEMCODESINCART_KEY, itemCodesInCart);
		data.putString(LASTITEMCODEINCART_KEY, lastItemCodeInCart);
		data.putString(BPCODE_KEY, bpCode);
		ItemRecommendFragmentChoiceMode r = new ItemRecommendFragmentChoiceMode();
		r.setMyData(data);
		return r;
	}

	/**
	 * Flattens the cart codes into the single string stored as selectedItems.
	 */
	public String convertToString(ArrayList<String> itemCodesInCart) {
		return StringUtils.join(itemCodesInCart);
	}

	@Override
	public void initData(Bundle arguments) {
		// The parent is set up first, so the inventories assignment below replaces any list it
		// created.
		super.initData(getMyData());

		itemCodesInCart = (ArrayList<String>)arguments.getSerializable(ITEMCODESINCART_KEY);
		lastItemCodeInCart = arguments.getString(LASTITEMCODEINCART_KEY);
		bpCode = arguments.getString(BPCODE_KEY);

		// With no last item, for example null or empty, a RecommendInventoryList is used; with a
		// code such as "A001", a RecommendItemInventoryList is used. Both must be
		// RecommendInventoryList instances for the casts that follow.
		if (StringUtils.isEmpty(lastItemCodeInCart)) {
			inventories = new RecommendInventoryList();
		} else {
			inventories = new RecommendItemInventoryList();
		}

		((RecommendInventoryList)inventories).bpCode = bpCode;
		((RecommendInventoryList)inventories).lastItemCode = lastItemCodeInCart;
		((RecommendInventoryList)inventories).selectedItems = convertToString(itemCodesInCart);

	}

	@Override
	protected void initMultiChoiceHelper() {
		// Items are keyed by item code and shown as RecommendItemListDecorator rows flagged as a
		// selection list.
		multiChoiceHelper = new MultiSelectListWidget(pagerFragment, null) {

			@Override
			protected GenericListItem createListItem(BaseBusinessObject mbo) {
				return createInventoryListItem((Inventory)mbo);
			}

			@Override
			protected String getKey(BaseBusinessObject mbo) {
				return getItemCode((Inventory)mbo);
			}

			protected InventoryListItemChoiceDecorator createInventoryListItem(Inventory item) {
				RecommendItemListDecorator r = new RecommendItemListDecorator(item);
				r.isSelectionList = true;
				return r;
			}

			protected String getItemCode(Inventory item) {
				return item.itemCode;
			}
		};
	}

	@Override
	protected boolean isPaging() {
		return false;
	}

	@Override
	protected boolean isSupportQuickScan() {
		return false;
	}

	@Override
	protected boolean isSupportSearch() {
		return false;
	}

	@Override
	protected boolean isSupportSort() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void refreshListData(InventoryList inventories) {
		// Rows are appended without clearing, so each call adds to those already present.
		for (Inventory item : inventories) {
			listItemCollection.addItem(new RecommendItemListDecorator(item));
		}
		// The widget receives the same items as the visible collection so its selection state
		// covers every row.
		multiChoiceHelper.addItems(inventories);
	}

	/**
	 * Only the field changes; the query fields copied onto inventories in initData are not
	 * updated.
	 */
	public void setItemCodesInCart(ArrayList<String> itemCodesInCart) {
		this.itemCodesInCart = itemCodesInCart;
	}

	public void setLastItemCodeInCart(String lastItemCodeInCart) {
		this.lastItemCodeInCart = lastItemCodeInCart;
	}

}
