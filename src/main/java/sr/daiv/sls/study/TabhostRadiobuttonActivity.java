/*
 * Hosts the app's main screen as an activity group. Child activities are started through the local
 * activity manager, and their window decor views are placed into a single view flipper. Each
 * navigation action clears the flipper and its activities, then starts one new child at index 0.
 * The top bar's menu button toggles a popup list that is built on first use, and its item clicks
 * go to a separate listener. Launch counts kept in private preferences decide whether a reward
 * prompt appears, and the same preferences hide the ad layout once ads have been removed.
 */
package sr.daiv.sls.study;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.ViewFlipper;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.velvatra.android.appoffers.RewardOffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

import sr.daiv.sls.es.utils.AboutDialog;
import sr.daiv.sls.es.utils.CopyDataService;

public class TabhostRadiobuttonActivity extends ActivityGroup implements
		AdsMogoListener {

	ImageView backButton;
	ImageView menuButton;
	/**
	 * Public static, like the activity manager below, so other classes can reach both without a
	 * reference to this activity; they hold the instances from the last run of initViews.
	 */
	public static ViewFlipper viewFlipper;
	PopupWindow morePopup;
	PopupWindow menuPopup;
	/**
	 * Flipped on every call to changPopState, which uses it to choose between the pressed and
	 * normal button images.
	 */
	boolean menuOpen = false;
	AdsMogoLayout adLayout;
	private LinearLayout menuLayout;
	private ListView menuList;
	private SimpleAdapter menuAdapter;
	static final int[] iconIds = new int[] { R.drawable.nav_top_tab_home,
			R.drawable.nav_top_tab_classify, R.drawable.nav_top_tab_collect,
			R.drawable.nav_top_tab_track, R.drawable.nav_top_tab_vip,
			R.drawable.nav_top_tab_download, R.drawable.nav_top_tab_clock };

	int position;

	/**
	 * Replaces the shown child with a fresh HomeActivity and passes flag as extra intent flags;
	 * views and activities are cleared first, so the flipper holds only the new child at index 0.
	 */
	private void switchTab(int flag) {
		backButton.setVisibility(View.INVISIBLE);
		viewFlipper.removeAllViews();
		activityManager.removeAllActivities();
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(flag);

		// The started child's decor view is its whole window content, so adding it to the flipper
		// embeds that activity's screen.
		viewFlipper.addView(activityManager.startActivity("HomeActivity",
				intent).getDecorView(), 0);
		viewFlipper.setDisplayedChild(0);

	}

	private AdapterView.OnItemClickListener itemClickListener = new ClassifyItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.tabhost_radiobutton_layout);

		initViews();
		startService(new Intent(this, CopyDataService.class));
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Sets music volume to two thirds of the maximum using integer division; a maximum of 15
		// gives 30 / 3 = 10. The flags value 0 requests no volume UI or sound.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume * 2
				/ 3, 0);

		checkStartPrompt();
	}

	/**
	 * 检查app的开启次数是否到达为领取积分的程度，是的话弹出积分对话框
	 */
	private void checkStartPrompt() {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		boolean hasRemoved = settings.getBoolean("hasRemoved", false);
		boolean ignoreAdTip = settings.getBoolean("ignoreadtip", false);
		int startCount = settings.getInt("startCount", 0);
		// The count is incremented and committed on every launch before the check, so the prompt
		// appears from the third launch on (counts 3, 4, ...) until either flag becomes true.
		startCount++;
		editor.putInt("startCount", startCount);
		editor.commit();
		if (startCount >= 3 && !hasRemoved && !ignoreAdTip) {
			// 展示一个领取积分的对话框
			Handler handler = new Handler();
			// The editor is handed to the task so it can write the flags back; the task runs one
			// second later on the main thread, after onCreate has returned.
			Runnable r = new ShowRewardDialogTask(this, editor);
			handler.postDelayed(r, 1000);
		}
	}

	private void initViews() {
		// 顶部上角的，回退
		backButton = this.findViewById(R.id.nav_bar_back_button);
		// 顶部右上角的，菜单项
		menuButton = this.findViewById(R.id.nav_bar_menu_button);

		menuLayout = this.findViewById(R.id.menu_layout);
		menuLayout.setOnClickListener(new PopStateClickListener(this));
		// 父级布局，用于管理已经展现的activity
		viewFlipper = this.findViewById(R.id.view_flipper);

		// Must be assigned before any navigation method runs, because all of them use it.
		activityManager = this.getLocalActivityManager();

		Intent intent = new Intent(this, HomeActivity.class);
		viewFlipper.addView(
				activityManager.startActivity("HomeActivity", intent)
						.getDecorView(), 0);
		viewFlipper.setDisplayedChild(0);
		adLayout = findViewById(R.id.adlayout);
		adLayout.setAdsMogoListener(this);

		AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID",
				"YOUR_YOUMI_APP_SECRET", false);
		OffersManager.getInstance(this).onAppLaunch();

	}

	/**
	 * Pairs the first seven entries of the navigation string array with the highlighted icons by
	 * index, so the array needs at least seven entries or the lookup throws. The map keys "pic"
	 * and "key" match the from-array given to the SimpleAdapter.
	 */
	private ArrayList buildMenuItems() {
		ArrayList list = new ArrayList();
		String[] keys = this.getResources().getStringArray(R.array.navigation);
		int[] pics = new int[] { R.drawable.nav_top_tab_home_highlighted,
				R.drawable.nav_top_tab_classify_highlighted,
				R.drawable.nav_top_tab_collect_highlighted,
				R.drawable.nav_top_tab_track_highlighted,
				R.drawable.nav_top_tab_vip_highlighted,
				R.drawable.nav_top_tab_download_highlighted,
				R.drawable.nav_top_tab_clock_highlighted };
		Map amap = new HashMap();
		amap.put("key", keys[0]);
		amap.put("pic", pics[0]);
		list.add(amap);

		amap = new HashMap();
		amap.put("key", keys[1]);
		amap.put("pic", pics[1]);
		list.add(amap);

		amap = new HashMap();
		amap.put("key", keys[2]);
		amap.put("pic", pics[2]);
		list.add(amap);

		amap = new HashMap();
		amap.put("key", keys[3]);
		amap.put("pic", pics[3]);
		list.add(amap);

		amap = new HashMap();
		amap.put("key", keys[4]);
		amap.put("pic", pics[4]);
		list.add(amap);

		amap = new HashMap();
		amap.put("key", keys[5]);
		amap.put("pic", pics[5]);
		list.add(amap);

		amap = new HashMap();
		amap.put("key", keys[6]);
		amap.put("pic", pics[6]);
		list.add(amap);
		return list;
	}

	/** 在menu button上面显示Popup Window */
	public void showPopupMenu(View v) {

		// The popup, list and adapter are built once and then reused; later calls only reapply the
		// settings below and show the popup again.
		if (menuPopup == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View menuView = mLayoutInflater.inflate(
					R.layout.tabhost_menu_list, null);
			menuList = menuView
					.findViewById(R.id.tabhost_menu_list_menulist);
			menuAdapter = new SimpleAdapter(this, buildMenuItems(),
					R.layout.arrowlist_item, new String[] { "pic", "key" },
					new int[] { R.id.arrowlist_item_img,
							R.id.arrowlist_item_key });
			menuList.setAdapter(menuAdapter);
			menuList.setItemsCanFocus(false);
			menuList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);// 多选
			menuList.setOnItemClickListener(itemClickListener);

			// The cast truncates fractional pixels.
			int popupWidth = (int) getResources().getDimension(
					R.dimen.mainactivity_list_popup_x);
			int popupHeight = (int) getResources().getDimension(
					R.dimen.mainactivity_list_popup_y);

			menuPopup = new PopupWindow(menuView, popupWidth, popupHeight);
		}
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.arrowlist_popup_background));
		menuPopup.setFocusable(true);// 加上这个popupwindow中的ListView才可以接收点击事件
		menuPopup.setOutsideTouchable(false);
		menuPopup.setOnDismissListener(new PopupDismissListener(this));
		menuPopup.update();

		// Anchored to the window of v, centred horizontally and moved down by the menu_popup_y
		// dimension.
		menuPopup.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				(int) getResources().getDimension(R.dimen.menu_popup_y));
	}

	/**
	 * Performs the same reset as switchTab but adds no extra flags, and hides the back button with
	 * GONE instead of INVISIBLE.
	 */
	public void backhome(View v) {

		backButton.setVisibility(View.GONE);
		viewFlipper.removeAllViews();
		activityManager.removeAllActivities();
		Intent intent = new Intent(this, HomeActivity.class);
		viewFlipper.addView(
				activityManager.startActivity("HomeActivity", intent)
						.getDecorView(), 0);
		viewFlipper.setDisplayedChild(0);
	}

	/**
	 * 改变top bar上面的按钮图标状态
	 */
	public void changPopState(View v) {
		// Toggling first makes successive calls alternate between showing and dismissing the
		// popup; the null check covers a close request made before any popup was built.
		menuOpen = !menuOpen;
		if (menuOpen) {
			menuButton.setBackgroundResource(R.drawable.menu_btn_pressed);
			showPopupMenu(v);
		} else {
			menuButton.setBackgroundResource(R.drawable.menu_btn_normal);
			if (menuPopup != null) {
				menuPopup.dismiss();
			}
		}

	}

	public void delad(View v) {
		Intent adIntent = new Intent(this, RewardOffer.class);
		startActivity(adIntent);
	}

	@Override
	public void onRealClickAd() {

	}

	@Override
	public void onCloseMogoDialog() {

	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onReceiveAd(ViewGroup adView, String platform) {

	}

	@Override
	public void onRequestAd(String platform) {

	}

	@Override
	public void onFailedReceiveAd() {

	}

	@Override
	public void onClickAd(String platform) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.abbreviation_menu, menu);
		return true;
	}

	public void showAbout(View v) {
		AboutDialog aboutDialog = new AboutDialog(this);

		aboutDialog.showAbout(v);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_account:
			switchTab(0);
			break;
		case R.id.menu_about:
			switchTab(1);
			break;
		}
		// Returns true for every item, including ids not handled above, so every selection is
		// consumed here.
		return true;
	}

	public void showCollections(View v) {
		backButton.setVisibility(View.GONE);
		viewFlipper.removeAllViews();
		activityManager.removeAllActivities();
		// Uses the same reset pattern as backhome, but the new child is CollectionActivity under
		// its own id.
		Intent intent = new Intent(this, CollectionActivity.class);
		viewFlipper.addView(
				activityManager.startActivity("CollectionActivity", intent)
						.getDecorView(), 0);
		viewFlipper.setDisplayedChild(0);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ad layout's background thread only when the layout was found.
		if (adLayout != null) {
			adLayout.clearThread();
		}
		OffersManager.getInstance(this).onAppExit();
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum customEventPlatformEnum) {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences settings = getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		// Read on every resume, so a removal recorded while another screen was on top hides the ad
		// bar on return; nothing here makes the ad bar visible again.
		boolean hasRemoved = settings.getBoolean("hasRemoved", false);
		if (hasRemoved) {
			adLayout.setVisibility(View.GONE);
		}
	}

	public static LocalActivityManager activityManager;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key: an open popup is dismissed and exiting is left to the dialog's
		// positive listener. Returning true stops the default back handling from finishing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (morePopup != null && morePopup.isShowing()) {
				morePopup.dismiss();

			}
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.diag_exit_title))
					.setMessage(
							getResources()
									.getString(R.string.diag_exit_content))
					.setPositiveButton(
							getResources().getString(R.string.diag_exit_ok),
							new ExitPositiveListener(this))
					.setNegativeButton(
							getResources()
									.getString(R.string.diag_exit_cancel),
							new TabhostCancelListener(this)).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
