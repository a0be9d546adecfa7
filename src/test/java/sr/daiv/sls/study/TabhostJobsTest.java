/*
 * Exercises TabhostRadiobuttonActivity, the launcher that hosts the app's pages. Covered are the
 * category popup menu and its swipeable phrase pages, the options menu, and the about popup with
 * its grid of other apps. Also covered are the points prompt, the points screen that removes the
 * banner, and the back-key exit dialogs. State is read from MyPrefsFile, from the static activity
 * manager and view flipper, and from Robolectric's records of popups, toasts and dialogs. The
 * shared PointsManager balance is also read, and it is emptied first where a test needs it at
 * zero.
 */
package sr.daiv.sls.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvatra.android.appoffers.RewardOffer;

import java.time.Duration;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import org.taptwo.android.widget.ViewFlow;

public class TabhostJobsTest extends AppTestBase {

	static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
	}

	/**
	 * Gives the resource id the view's background drawable was created from.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Sends down at fromX, then move and up at toX, all at one timestamp with y at 50, so ViewFlow
	 * sees a drag of toX minus fromX. Going from 300 to 100 moves to the next page.
	 */
	static void swipe(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 1 }, { MotionEvent.ACTION_UP, 1 } }) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1] == 0 ? fromX : toX, 50, 0));
		}
	}

	@Test
	public void categoryPagesSwipeAndGoBackHome() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		View menuBar = tab.findViewById(R.id.menu_layout);
		// Tapping the menu bar opens the popup and shows the pressed menu button.
		menuBar.performClick();
		PopupWindow popup = app().getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(R.drawable.menu_btn_pressed, background(tab.findViewById(R.id.nav_bar_menu_button)));
		ListView menu = (ListView) popup.getContentView().findViewById(R.id.tabhost_menu_list_menulist);
		// The menu holds 7 categories; row 2 is 购物消费, shown with its highlighted icon.
		assertEquals(7, menu.getAdapter().getCount());
		View row = menu.getAdapter().getView(2, null, menu);
		assertEquals("购物消费", text(row, R.id.arrowlist_item_key));
		assertEquals(R.drawable.nav_top_tab_collect_highlighted, imageOf(row.findViewById(R.id.arrowlist_item_img)));

		// Choosing a category closes the popup, clears menuOpen, shows the back button with the
		// category's plain icon, and flips to TitleViewFlowActivity.
		menu.performItemClick(row, 2, 2);
		assertFalse(popup.isShowing());
		assertFalse(tab.menuOpen);
		assertEquals(R.drawable.popup_up, background(tab.findViewById(R.id.nav_bar_menu_button)));
		View back = tab.findViewById(R.id.nav_bar_back_button);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(R.drawable.nav_top_tab_collect, imageOf(back));
		Activity flow = TabhostRadiobuttonActivity.activityManager.getActivity("TitleViewFlowActivity");
		assertSame(flow.getWindow().getDecorView(), TabhostRadiobuttonActivity.viewFlipper.getCurrentView());
		ViewFlow pages = (ViewFlow) flow.findViewById(R.id.viewflow);
		assertEquals("买衣服", text(flow.getWindow().getDecorView(), R.id.viewflowindic));
		ListView words = (ListView) pages.getChildAt(0);
		// The first page lists the 56 phrases of its topic, 买衣服.
		assertEquals(56, words.getAdapter().getCount());
		assertEquals("买衣服 第1句", ((sr.daiv.sls.es.model.WordRecord) words.getAdapter().getItem(0)).getChinese());

		// A left swipe moves to 讨价还价. Two right swipes come back to 买衣服 and stay there, since the
		// first page has nothing before it.
		swipe(pages, 300, 100);
		assertEquals("讨价还价", text(flow.getWindow().getDecorView(), R.id.viewflowindic));
		swipe(pages, 100, 300);
		swipe(pages, 100, 300);
		assertEquals("买衣服", text(flow.getWindow().getDecorView(), R.id.viewflowindic));

		// Back hides itself and returns the flipper to HomeActivity.
		back.performClick();
		assertEquals(View.GONE, back.getVisibility());
		assertSame(home().getWindow().getDecorView(), TabhostRadiobuttonActivity.viewFlipper.getCurrentView());

		// A second tap on the menu bar closes the popup it opened.
		menuBar.performClick();
		menuBar.performClick();
		assertFalse(popup.isShowing());
		assertFalse(tab.menuOpen);
	}

	@Test
	public void optionsMenuShowsPhraseViewOrSearchView() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		// A RoboMenu lets the test fill and pick options without a real action bar.
		Menu menu = new RoboMenu(tab);
		tab.onCreateOptionsMenu(menu);
		// menu_about shows the search view and makes the back button invisible, not gone;
		// menu_account returns to the phrase view.
		tab.onOptionsItemSelected(menu.findItem(R.id.menu_about));
		assertSame(home().searchView, ((android.widget.ViewFlipper) home().findViewById(R.id.flipper)).getCurrentView());
		assertEquals(View.INVISIBLE, tab.findViewById(R.id.nav_bar_back_button).getVisibility());
		tab.onOptionsItemSelected(menu.findItem(R.id.menu_account));
		assertSame(home().mainView, ((android.widget.ViewFlipper) home().findViewById(R.id.flipper)).getCurrentView());
	}

	@Test
	public void aboutShowsAppsClosesAndOpensStoreOrWebLink() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		tap(tab.getWindow().getDecorView(), "关于");
		PopupWindow popup = app().getLatestPopupWindow();
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.more_apps);
		// The about grid lists 17 apps; items 3 and 10 are checked for text and icon.
		assertEquals(17, grid.getAdapter().getCount());
		View app = grid.getAdapter().getView(3, null, grid);
		assertEquals("基础西班牙语口语", text(app, R.id.gv_item_text));
		assertEquals(R.drawable.common_es, imageOf(app.findViewById(R.id.gv_item_image)));
		assertEquals("排单词(GMAT)", text(grid.getAdapter().getView(10, null, grid), R.id.gv_item_text));

		grid.performItemClick(null, 10, 10);
		assertEquals(Uri.parse("market://details?id=com.example.langapps.words.gmat"), app().getNextStartedActivity().getData());

		// No store app: the web page opens instead.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wandoujia.com/apps/com.example.langapps.alls.es"));
		// Resolving only the web intent and turning on activity checks leaves the market intent
		// unresolvable, so the click falls back to the web page.
		shadowOf(tab.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		grid.performItemClick(null, 3, 3);
		assertEquals(web.getData(), app().getNextStartedActivity().getData());

		// The cl view closes the popup.
		popup.getContentView().findViewById(R.id.cl).performClick();
		assertFalse(popup.isShowing());
	}

	/**
	 * Returns the alert a fresh launch shows after one second of main-looper time, or null when
	 * the latest dialog is still the one from before.
	 */
	static AlertDialog promptAfterLaunch() throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
		return after == before ? null : after;
	}

	@Test
	public void pointsPromptFromThirdLaunchUntilNeverAgain() throws Exception {
		// The first two launches show no prompt; the third, with startCount at 3, does.
		launch();
		assertSame(null, promptAfterLaunch());
		AlertDialog prompt = promptAfterLaunch();
		assertEquals(3, prefs().getInt("startCount", 0));
		// The positive button opens RewardOffer.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(RewardOffer.class.getName(), app().getNextStartedActivity().getComponent().getClassName());

		prompt = promptAfterLaunch();
		// The neutral button stores ignoreadtip, after which launches stay silent.
		prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(prefs().getBoolean("ignoreadtip", false));
		assertSame(null, promptAfterLaunch());

		// With ignoreadtip cleared, hasRemoved alone also keeps the prompt away.
		prefs().edit().putBoolean("ignoreadtip", false).putBoolean("hasRemoved", true).commit();
		assertSame(null, promptAfterLaunch());
	}

	@Test
	public void pointsScreenRemovesAdsOnceForHundredPointsAndHidesBanner() throws Exception {
		PointsManager points = PointsManager.getInstance(RuntimeEnvironment.getApplication());
		// Spending the whole balance brings it to zero.
		points.spendPoints(points.queryPoints());
		ActivityController<TabhostRadiobuttonActivity> tab = launch();
		assertEquals(View.VISIBLE, tab.get().findViewById(R.id.adlayout).getVisibility());
		tap(tab.get().getWindow().getDecorView(), "积分");
		RewardOffer offer = Robolectric.buildActivity(RewardOffer.class, app().getNextStartedActivity()).setup().get();
		View screen = offer.getWindow().getDecorView();
		assertEquals("0", text(screen, R.id.pointsText));
		assertTrue(screen.findViewById(R.id.showOffersButton).hasOnClickListeners());

		// Removing ads costs 100 points. With 0 points it fails with a toast. With 130 points it
		// leaves 30, sets hasRemoved and toRemove, and broadcasts REMOVE.THE.AD.
		tap(screen, "去除广告");
		assertEquals("Sorry,积分不足，去除广告失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("hasRemoved", false));

		points.awardPoints(130);
		tap(screen, "刷新积分");
		assertEquals("130", text(screen, R.id.pointsText));
		tap(screen, "去除广告");
		assertEquals(30, points.queryPoints());
		assertEquals("30", text(screen, R.id.pointsText));
		assertTrue(prefs().getBoolean("hasRemoved", false) && prefs().getBoolean("toRemove", false));
		assertEquals("REMOVE.THE.AD", app().getBroadcastIntents().get(0).getAction());

		// A second removal is refused and charges nothing.
		tap(screen, "去除广告");
		assertEquals("广告已经去除，无需再次去除广告！", ShadowToast.getTextOfLatestToast());
		assertEquals(30, points.queryPoints());
		tap(screen, "返回");
		assertTrue(offer.isFinishing());

		// The banner is hidden only after the tab host resumes.
		tab.pause().resume();
		assertEquals(View.GONE, tab.get().findViewById(R.id.adlayout).getVisibility());
	}

	@Test
	public void backKeyAsksBeforeExiting() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		// Both HomeActivity and the tab host answer back with a dialog; its negative button keeps
		// the app open.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		for (Activity activity : new Activity[] { home(), tab }) {
			assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			assertFalse(dialog.isShowing());
			assertFalse(tab.isFinishing());
		}
		// The positive button on the tab host's dialog finishes it.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(tab.isFinishing());

		launch();
		HomeActivity home = home();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出程序", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Robolectric's finish does not pass a child's finish on to its group, as Android does.
		assertTrue(home.isFinishing());
	}
}
