/*
 * Screen for reordering the cells of a FragmentLayoutSetting in a drag list. The setting arrives
 * as the "FragmentLayoutSetting" extra, and its cell list goes to DragListAdapter together with
 * the split position. Leaving the screen removes the list entry at that position and broadcasts
 * the setting under BROADCAST_CHANGE_TAG through BroadcastHelper. A locale change finishes the
 * screen.
 */
package b1.mobile.android.activity;

import adapter.DragListAdapter;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.FragmentCell;
import app.mobile.util.DisplayUtils;
import b1.mobile.view.draglistview.DragListView;
import b1.sales.mobile.android.R;

import app.mobile.util.BroadcastHelper;

import java.util.List;

public class LayoutSettingActivity extends ListActivity {
	private DragListAdapter cellAdapter;
	private View rootView;
	private FragmentLayoutSetting layoutSetting;

	/**
	 * Registered in onCreate and unregistered in onDestroy. A locale change just closes the
	 * screen, without the broadcast that onBackPressed sends.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * Routes to onBackPressed, so this path sends the same broadcast as the back key.
	 */
	public void click(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		List<FragmentCell> allCells = layoutSetting.getAllCells();
		// remove(int) drops the element at index divPos, not a matching cell, before the setting
		// is put into the broadcast.
		allCells.remove(layoutSetting.getDivPos());
		// 因为配置发生了变化，需要通知列表刷新，同时返回到上一层
		Intent intent = new Intent(FragmentLayoutSetting.BROADCAST_CHANGE_TAG);
		Bundle data = new Bundle();
		data.putSerializable("FragmentLayoutSetting",layoutSetting);
		intent.putExtras(data);
		BroadcastHelper.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sections_main);
		Window window = getWindow();
		// Clearing translucency and drawing a transparent status bar over a stable fullscreen
		// layout lets the content extend under the status bar.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		View decorView = window.getDecorView();
		int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		decorView.setSystemUiVisibility(flag);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// 设置状态栏的颜色
		window.setStatusBarColor(Color.TRANSPARENT);
		rootView = findViewById(android.R.id.content);

		DragListView listView = (DragListView)getListView();

		// The starting intent must carry this extra. getExtras returns null when an intent has no
		// extras, and this line would then throw.
		layoutSetting = (FragmentLayoutSetting)getIntent().getExtras().getSerializable("FragmentLayoutSetting");

		ActionBar bar = getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.fragment_actionbar);
		TextView tv = (TextView) bar.getCustomView().findViewById(R.id.actionbar_text);
		tv.setText(layoutSetting.getModule());
		bar.getCustomView().findViewById(R.id.buttonPanel).setPadding(DisplayUtils.dpToPx(15), 0, 0, 0);
		TextView backButton = ((TextView)bar.getCustomView().findViewById(R.id.actionbar_button));
		backButton.setTypeface(AppContext.getTypeface());
		backButton.setText(R.string.COMMON_DONE);
		List<FragmentCell> allCells = layoutSetting.getAllCells();

		// The adapter receives the setting's own list reference, the same list that onBackPressed
		// later trims and broadcasts.
		cellAdapter = new DragListAdapter(this,allCells);
		cellAdapter.setDivPos(layoutSetting.getDivPos());
		listView.setAdapter(cellAdapter);
		cellAdapter.notifyDataSetChanged();

		// register for language change
		registerReceiver(finishReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
	}


	@Override
	protected void onDestroy (){
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}

}
