/*
 * Base list fragment that loads data through DataAccessListener callbacks and shows a loading
 * state, an empty view and, for paged lists, a load-more footer. onCreateView builds either a
 * subclass layout from createView, with an indicator view, or the stock ListFragment layout.
 * onActivityCreated attaches the adapter and calls getData only once, guarded by isLoaded.
 * onPreDataAccess and onPostDataAccess start and finish mNetworkProcessCounter, whose idle state
 * decides when the list, indicator and empty view may appear; these and the success and failure
 * callbacks are also passed on to a BaseMainActivity host. Scrolling to the end sets
 * isLoadingMore, and an empty page returned afterwards turns paging off.
 */
package b1.mobile.android.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.activity.BaseMainActivity;
import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.commoneditor.ListFragmentCallback;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.AppLogger;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SearchMenu;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.dao.DataAccessListener;
import network.NetworkProcessCounter;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public abstract class DataAccessListFragment2 extends ListFragment implements DataAccessListener,
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * Null when useEmptyView is false; otherwise the layout's android.R.id.empty view, or a
	 * no-data view inflated and added in onCreateView.
	 */
	protected View emptyView;

	/**
	 * Set before the first getData call so that recreating the view reuses the cached collection;
	 * onPause clears it if no adapter was attached yet.
	 */
	protected boolean isLoaded = false;
	/**
	 * Only assigned on the customized-layout path of onCreateView, so it stays null with the stock
	 * ListFragment layout.
	 */
	protected View mIndicator = null;//加载指示图标
	/**
	 * Started in onPreDataAccess and finished in onPostDataAccess; setListShown and showEmptyView
	 * only reveal content while it is idle.
	 */
	protected NetworkProcessCounter mNetworkProcessCounter = new NetworkProcessCounter();
	protected View loadMoreView;
	/**
	 * Read in onCreateView, so a subclass must set it before the view is created.
	 */
	protected boolean useEmptyView = true;
	protected int mCurrentSelectedPosition = ListView.INVALID_POSITION;

	/**
	 * True when createView returned a view; it selects which branch setListShown takes.
	 */
	boolean isCustomizedLayout = false;//是否是自定制布局  false系统默认布局

	protected ListFragmentCallback mBackHandler;

	/**
	 * Assigned in onAttach and cleared in onDetach; backPressed does nothing while it is null.
	 */
	private BaseMainActivity parentActivity;//主Activity
	protected SwipeRefreshLayout swipe_refresh_layout;
	/**
	 * True from loadMore until onDataAccessSuccess or onDataAccessFailed; it blocks further
	 * onScroll triggers and stops onPreDataAccess from hiding the list.
	 */
	protected boolean isLoadingMore = false;
	Bundle myData;

	/**
	 * Runs during construction, so a subclass's isPaging override runs before that subclass's own
	 * fields are initialized; refresh later resets it from isPaging again.
	 */
	private boolean _hasMore = isPaging();

	@Override
	public void onPostDataAccess() {
		AppLogger.warn("%s #%s", this.getClass().getName(), "onPostDataAccess");

		if (getListAdapter() == null) {
			setListAdapter(getCustomizedListAdapter());
		} else {
			if (getListItemCollection().isDirty()) {
				getCustomizedListAdapter().notifyDataSetChanged();
				getListItemCollection().resetDirty();
			}
		}

		// Finish must come before setListShown and showEmptyView, because both check isIdle; while
		// the counter is not idle, the list and empty view stay hidden.
		mNetworkProcessCounter.finish();
		setListShown(true);

		if (getListItemCollection().isEmpty()) {
			showEmptyView();
		} else {
			hideEmptyView();
		}

		if (getActivity() != null && BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).getDataAccessListener().onPostDataAccess();
	}

	@Override
	public void onPreDataAccess() {
		AppLogger.warn("%s #%s", this.getClass().getName(), "onPreDataAccess");

		mNetworkProcessCounter.start();
		if (!isLoadingMore) {
			hideEmptyView();
			setListShown(false);
		}
		if (getActivity() != null && BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).getDataAccessListener().onPreDataAccess();
	}

	@Override
	public void onPostDataAccess(BusinessObject object) {
	}

	@Override
	public void onPreDataAccess(BusinessObject object) {
	}

	/**
	 * Passed to SearchMenu in onCreateOptionsMenu when isSupportSearch is true.
	 */
	protected SearchMenu.SearchKeyword getSearchInterface() {
		return null;
	}

	/**
	 * Each openFragment overload does nothing unless the host is a BaseMainActivity.
	 */
	public void openFragment(Fragment frg) {
		if (BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).showFragment(frg);
	}

	public void openFragment(Fragment frg, Bundle bundle) {
		if (BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).showFragmentWithArguments(frg, bundle);
	}

	public void openFragment(Class<? extends Fragment> csFrg, Bundle bundle) {
		if (BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).showFragmentOfClass(csFrg, bundle);
	}

	/**
	 * 内存中如果没有加载到数据则加载
	 */
	protected abstract void getData();

	/**
	 * Called several times; onPostDataAccess both attaches it and notifies it, so it should return
	 * the same adapter backed by getListItemCollection.
	 */
	protected abstract BaseAdapter getCustomizedListAdapter();

	protected abstract IGenericListItemCollection getListItemCollection();

	public DataAccessListener getDataAccessListener() {
		return this;
	}

	protected BusinessObject getBusinessObject() {
		return null;
	}

	/**
	 * Also the starting value of hasMore, both at construction and after refresh.
	 */
	protected boolean isPaging() {
		return false;
	}

	protected boolean isSupportRefresh() {
		return false;
	}

	protected boolean isSupportSearch() {
		return false;
	}

	protected boolean isSupportReloadLastFragment() {
		return false;
	}

	/**
	 * The footer is added once and later only made visible; nothing happens without a view or when
	 * hasMore is false.
	 */
	private void showLoadMore() {
		if (getView() != null && hasMore()) {
			if (getListView().getFooterViewsCount() == 0) {
				getListView().addFooterView(getLoadMoreView(), null, false);
			} else {
				getLoadMoreView().setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Removes the footer entirely, so the next showLoadMore adds it again.
	 */
	private void hideLoadMore() {
		if (getView() != null) {
			if (getListView().getFooterViewsCount() != 0) {
				getListView().removeFooterView(getLoadMoreView());
			}
		}
	}

	protected void backPressed() {
		if (parentActivity != null) parentActivity.onBackPressed();
	}

	/**
	 * 清空列表已选择项
	 */
	public void clearCheckedItem() {
		// The cast assumes a BaseMainActivity host, and choices are cleared only when that host
		// reports isLoginRequired.
		BaseMainActivity activity = (BaseMainActivity) getActivity();

		if (activity != null && activity.isLoginRequired()) {
			ListView listView = getListView();
			if (listView != null) {
				listView.clearChoices();
				if (mCurrentSelectedPosition != ListView.INVALID_POSITION) {
					listView.setItemChecked(mCurrentSelectedPosition, false);
				}
				mCurrentSelectedPosition = ListView.INVALID_POSITION;
			}
		}
	}

	/**
	 * The default returns a view, so the customized-layout path is used; returning null falls back
	 * to the ListFragment layout.
	 */
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes.list_view_layout, null);
	}

	/**
	 * Replaces the menu item with a TextView action view whose colour shows the enabled state;
	 * clicks go to the given listener, not to onOptionsItemSelected.
	 */
	protected void enableMenuItem(MenuItem item, boolean enabled, View.OnClickListener onClickListener) {
		TextView actionView = new TextView(getContext());
		actionView.setText(item.getTitle());
		int dp_16 = DisplayUtils.dpToPx(16);
		actionView.setPadding(dp_16, dp_16, dp_16, dp_16);
		actionView.setTextColor(ContextCompat.getColor(getContext(), enabled ? ColorIds.white_snow : ColorIds.TextDisabled));
		item.setActionView(actionView);
		actionView.setEnabled(enabled);
		actionView.setOnClickListener(onClickListener);
	}

	/**
	 * Inflated lazily once, so showLoadMore and hideLoadMore add and remove the same instance.
	 */
	protected View getLoadMoreView() {
		if (loadMoreView == null) {
			loadMoreView = ResourceUtil.inflateView(LayoutRes.view_load_more_foot);
		}
		return loadMoreView;
	}

	public Bundle getMyData() {
		return myData;
	}

	protected BaseMainActivity getParentActivity() {
		return parentActivity;
	}

	/**
	 * 子类重载hasMore通知是否可以加载
	 *
	 * @return 分页加载标志
	 */
	protected boolean hasMore() {
		return _hasMore;
	}

	/**
	 * 隐藏空视图界面
	 */
	protected void hideEmptyView() {
		if (emptyView != null) emptyView.setVisibility(View.GONE);
	}

	public void invalidateOptionsMenu() {
		Activity activity = getActivity();
		if (activity != null) activity.invalidateOptionsMenu();
	}

	public boolean isLoading() {
		// True from onPreDataAccess until the matching onPostDataAccess makes the counter idle.
		return !mNetworkProcessCounter.isIdle();
	}

	/**
	 * Returns the host's isLoginRequired when it is a BaseActivity, and false otherwise.
	 */
	public boolean isPad() {

		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseActivity) {
			BaseActivity B1Activity = (BaseActivity) activity;
			return B1Activity.isLoginRequired();
		}
		return false;
	}

	/**
	 * Setting isLoadingMore makes onScroll ignore further triggers. It also keeps onPreDataAccess
	 * from hiding the list until onDataAccessSuccess or onDataAccessFailed clears the flag.
	 */
	protected void loadMore() {
		isLoadingMore = true;
		// The base version only sets the flag and shows the footer; fetching the next page is left
		// to overrides.
		showLoadMore();
	}

	/**
	 * 菜单跳转处理
	 */
	protected void navigateTo(IGenericListItem item) {
		// A fragment from the creator takes priority over its intent. The intent is wrapped in a
		// chooser, and a toast is shown when no activity can handle it.
		if (InteractiveListItem.class.isInstance(item)) {
			final FragmentCreator fc = ((InteractiveListItem) item).getFragmentCreator();
			if (fc != null) {
				final Fragment fragment = fc.getFragment();
				final Intent intent = fc.getIntent();
				if (fragment != null) {
					openFragment(fragment);
				} else if (intent != null) {
					try {
						Intent finalIntent = Intent.createChooser(intent, getResources().getText(StringIds.MENU));
						startActivity(finalIntent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getActivity(), StringIds.OPERATION_FAILURE, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		hideEmptyView();
		// attach adapter stuff
		setHasOptionsMenu(true);
		BaseAdapter adapter = getCustomizedListAdapter();

		// Fill in the data, get data from cache.
		if (adapter != null) {
			// Fast scrolling is enabled only for adapters that provide sections.
			if (adapter instanceof SectionIndexer) {
				getListView().setFastScrollEnabled(true);
			}

			// An empty collection keeps the list hidden until onPostDataAccess attaches the
			// adapter; cached items are attached at once.
			if (getListItemCollection().isEmpty()) {
				setListShown(false);
			} else if (getListAdapter() == null) {
				setListAdapter(adapter);
			}
		}

		// On the first call, data is fetched; on a later call with an empty cache, the empty view
		// is shown instead of fetching again.
		if (!isLoaded) {
			isLoaded = true;
			getData();
		} else {
			if (getListItemCollection().isEmpty()) {
				setListShown(true);
				showEmptyView();
			}
		}

		// When the collection reports hasDivider, the divider set in onCreateView is removed.
		if (getListItemCollection().hasDivider()) {
			getListView().setDivider(null);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host is not a BaseMainActivity.
		this.parentActivity = (BaseMainActivity) context;
	}

	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host is kept as the callback only if it implements ListFragmentCallback; onStart
		// registers this fragment with it.
		if (getActivity() instanceof ListFragmentCallback) {
			mBackHandler = (ListFragmentCallback) getActivity();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Clears items added by the activity or other fragments, so only the search item, if any,
		// remains.
		menu.clear();

		if (isSupportSearch()) {
			SearchMenu searchMenu = new SearchMenu();
			searchMenu.addSearchItem(menu, this, getSearchInterface());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = createView(inflater, container, savedInstanceState);
		isCustomizedLayout = view != null;
		if (!isCustomizedLayout) {
			view = super.onCreateView(inflater, container, savedInstanceState);
		} else {
			// A customized layout may supply its own indicator; otherwise one is inflated and laid
			// over the whole view.
			mIndicator = view.findViewById(ViewIds.indicator);
			if (mIndicator == null) {
				mIndicator = inflater.inflate(LayoutRes.indicator, null);
				ViewGroup viewGrp = (ViewGroup) view;
				viewGrp.addView(mIndicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}

		// Both layouts must contain a ListView with android.R.id.list.
		ListView listView = (ListView) view.findViewById(android.R.id.list);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setBackgroundColor(Color.WHITE);
		setListDivider(listView);

		if (!useEmptyView) {
			emptyView = null;
		} else {
			emptyView = view.findViewById(android.R.id.empty);
			if (emptyView == null) {
				// create empty view
				emptyView = inflater.inflate(LayoutRes.view_nodata, null);

				ViewGroup.LayoutParams lp = null;
				// The LayoutParams match the parent type: centred full-size in a FrameLayout,
				// wrap-content centred in a RelativeLayout, and full-size otherwise.
				if (view instanceof FrameLayout) {
					lp = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT,
							Gravity.CENTER);
				} else if (view instanceof RelativeLayout) {
					RelativeLayout.LayoutParams empLP = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					empLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					lp = empLP;
				} else {
					lp = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}
				((ViewGroup) view).addView(emptyView, lp);
			}
		}

		// The swipe layout is optional; without refresh support it is disabled instead of removed.
		swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_refresh_layout);
		if (isSupportRefresh()) {
			if (swipe_refresh_layout != null)
				swipe_refresh_layout.setOnRefreshListener(this);
		} else {
			if (swipe_refresh_layout != null) {
				swipe_refresh_layout.setRefreshing(false);
				swipe_refresh_layout.setEnabled(false);
			}
		}
		listView.setOnScrollListener(this);
		return view;
	}

	@Override
	public void onDataAccessFailed(BusinessObject bo, Throwable throwable) {
		// Only the flag is cleared, and hasMore is left as it was, so a later scroll can retry the
		// same page.
		isLoadingMore = false;
		if (getActivity() != null && BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).getDataAccessListener().onDataAccessFailed(bo, throwable);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject bo) {
		// Only a load-more result can end paging. For example, if a next-page request returns an
		// empty BaseBusinessObjectList, setHasMore(false) removes the footer and onScroll stops
		// triggering; a first load never changes hasMore.
		if (isLoadingMore) {
			isLoadingMore = false;
			if (BaseBusinessObjectList.class.isInstance(bo)) {
				BaseBusinessObjectList objList = (BaseBusinessObjectList) bo;
				if (objList.isEmpty()) {
					setHasMore(false);
				}
			}
		}

		if (getActivity() != null && BaseMainActivity.class.isInstance(getActivity()))
			((BaseMainActivity) getActivity()).getDataAccessListener().onDataAccessSuccess(bo);

		// A successful write result lets a subclass refresh the previous list through
		// reloadLastFragment.
		if (bo instanceof DataWriteResult) {
			if (isSupportReloadLastFragment())
				reloadLastFragment();
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.parentActivity = null;
		if (getBusinessObject() != null) {// 取消服务器数据处理回调
			AppLogger.info("onDetach: cancel current service loop");
			// Cancels any request still running for this fragment's business object once it leaves
			// its host.
			getBusinessObject().cancelDataAccess();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		((BaseMainActivity) getActivity()).updateOpenFragmentType(this, position);
		l.setItemChecked(position, true);
		mCurrentSelectedPosition = position;
	}

	@Override
	public void onPause() {
		super.onPause();
		// No adapter means the first load never completed, so the pending request is cancelled and
		// isLoaded is reset; the next onActivityCreated then fetches again.
		if (getListAdapter() == null) {
			isLoaded = false;
			BusinessObject bo = getBusinessObject();
			if (bo != null) bo.cancelDataAccess();
		}
	}

	@Override
	public void onRefresh() {
		refresh();
		// The swipe spinner is stopped right after refresh returns; any later loading is shown by
		// the indicator or the list's progress state.
		swipe_refresh_layout.setRefreshing(false);
	}

	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		// This triggers when the last visible row is the last row, rows other than footers exist,
		// and the list has been scrolled. For example, first=5, count=10, total=15 with no footer
		// gives 15==15 and triggers, while first=0 with every row visible does not.
		if (hasMore() && !isLoadingMore && getView() != null) {
			int footerViewsCount = getListView().getFooterViewsCount();
			if (((count + first) == total) && (total - footerViewsCount != 0) && first > 0) {
				// loadMore shows the footer again; the second call only sets it visible.
				showLoadMore();
				loadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mBackHandler != null) {
			mBackHandler.onListFragmentSet(this);
		}
	}

	/**
	 * 清空当前列表，子类重载
	 */
	protected void refresh() {
		// Restores hasMore, clears the collection and detaches the adapter, which also hides the
		// list; this base version does not call getData.
		_hasMore = isPaging();
		IGenericListItemCollection bo = getListItemCollection();
		if (bo != null) {
			bo.clear();
			setListAdapter(null);
		}
	}

	/**
	 * 编辑成功后刷新上一级列表
	 */
	protected void reloadLastFragment() {
	}

	/**
	 * 重加载数据时清除上次缓存
	 */
	protected void resetLoaded() {
		// Paged lists are only cleared through refresh, while other lists are cleared, given a
		// fresh adapter and refetched here.
		if (isPaging()) {
			refresh();
		} else {
			getListItemCollection().clear();
			setListAdapter(getCustomizedListAdapter());
			getData();
		}
	}

	protected void setBackgroundColor(View view, int bgColor) {
		// The colour is applied to the swipe_refresh_layout view if the layout has one.
		View mBgView = view.findViewById(ViewIds.swipe_refresh_layout);
		if (mBgView != null)
			mBgView.setBackgroundColor(ResourceUtil.getColor2(bgColor));

	}

	/**
	 * Passing false removes the footer, while passing true leaves it hidden until the next
	 * showLoadMore.
	 */
	protected void setHasMore(boolean m) {
		_hasMore = m;
		if (!m) {
			hideLoadMore();
		}
	}

	/***
	 * Refreshes the load-more footer view before setting the adapter
	 */
	@Override
	public void setListAdapter(ListAdapter adapter) {
		// As a net effect, any footer is removed before the new adapter is attached; if hasMore is
		// true and no footer exists, it is added and then removed at once.
		showLoadMore();
		hideLoadMore();
		if (adapter == null) setListShown(false);
		super.setListAdapter(adapter);
	}

	protected void setListDivider(ListView lv) {
		Drawable list_divider = ResourceUtil.getDrawable(DrawableIds.detail_divider);
		lv.setDivider(list_divider);
		// The height is in pixels, so the divider is one pixel thick.
		lv.setDividerHeight(1);
	}

	@Override
	public void setListShown(boolean shown) {
		// With a customized layout, hiding always shows the indicator, but showing hides it only
		// when the counter is idle. With the stock layout, the framework is asked to hide at any
		// time but to show only when idle.
		if (isCustomizedLayout && mIndicator != null) {
			if (shown && mNetworkProcessCounter.isIdle())
				mIndicator.setVisibility(View.GONE);
			else if (!shown)
				mIndicator.setVisibility(View.VISIBLE);
		}
		if (!isCustomizedLayout && getView() != null) {
			if (!shown || mNetworkProcessCounter.isIdle())
				super.setListShown(shown);
		}
	}

	public void setMyData(Bundle args) {
		this.myData = args;
	}

	/**
	 * 显示空视图界面
	 */
	protected void showEmptyView() {
		// The empty view stays hidden while any load is running, so it does not flash between
		// start and finish.
		if (emptyView != null && mNetworkProcessCounter.isIdle()) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void showIndicator(boolean show) {
		// Unlike setListShown, this ignores the counter's state.
		if (mIndicator != null)
			mIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
