/*
 * Exercises HomeActivity as a user would after launch: stepping to the next phrase, marking
 * phrases studied, toggling the star, playing sounds, searching, and the studied and favourites
 * lists. Each test clicks views by id or by text, then checks the shown text, drawable ids,
 * toasts, and the database through WordDao or HomeActivity's repository. Several tests first write
 * study state straight into the studyrecords table, so that the next phrase is predictable.
 */
package sr.daiv.sls.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.sls.es.db.WordDao;

public class HomeJobsTest extends AppTestBase {

	/**
	 * performClick runs the view's listener at once, on the test thread.
	 */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Reads the favourite flag fresh from the database through a new WordDao, giving 1 or 0,
	 * independent of what is shown.
	 */
	static int favorite(int sid) {
		return new WordDao(RuntimeEnvironment.getApplication()).getWordById(sid).isFavorite() ? 1 : 0;
	}

	@Test
	public void nextPhraseIsTheUnstudiedOneWithItsStar() throws Exception {
		launch();
		HomeActivity home = home();
		// Marking every row except cid 7 as studied leaves phrase 7 as the only choice for next.
		home.repository.openDatabase(home).execSQL("update studyrecords set hasornot = '1' where cid != '7'");
		home.repository.setFavorite(7, false);
		click(home, R.id.btn_next);
		assertEquals("打招呼 第7句", text(home.mainView, R.id.text_chinese));
		assertEquals("Saludos, frase 7", text(home.mainView, R.id.text_foreign));
		// The star follows the stored flag: with setFavorite(7, false) the next screen shows
		// star_on, and with true it shows star_off.
		assertEquals(R.drawable.star_on, imageOf(home.findViewById(R.id.image_star)));

		home.repository.setFavorite(7, true);
		click(home, R.id.btn_next);
		assertEquals(R.drawable.star_off, imageOf(home.findViewById(R.id.image_star)));
	}

	@Test
	public void allStudiedKeepsThePhraseAndItsStarThenTheAppStillOpens() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		HomeActivity home = home();
		int sid = home.currentWord.getSid();
		String shown = text(home.mainView, R.id.text_chinese);
		// With every row studied, next finds no phrase. A toast says so, the current phrase stays,
		// and the star, studied and audio buttons still act on it.
		home.repository.openDatabase(home).execSQL("update studyrecords set hasornot = '1'");
		click(home, R.id.btn_next);
		assertEquals("好牛,句子都学完了!", ShadowToast.getTextOfLatestToast());
		assertEquals(shown, text(home.mainView, R.id.text_chinese));
		click(home, R.id.image_star);
		assertEquals(1, favorite(sid));
		click(home, R.id.btn_studied);
		click(home, R.id.btn_audio);
		assertPlaying(sid);

		// Finishing and relaunching builds a new HomeActivity. With nothing left to study, it
		// still opens, shows the same toast, and its studied and audio buttons must not fail.
		tab.finish();
		ShadowToast.reset();
		launch();
		assertNotEquals(home, home());
		assertEquals("好牛,句子都学完了!", ShadowToast.getTextOfLatestToast());
		click(home(), R.id.btn_studied);
		click(home(), R.id.btn_audio);
	}

	@Test
	public void starTogglesFavoriteIconAndToast() throws Exception {
		launch();
		HomeActivity home = home();
		int sid = home.currentWord.getSid();
		// Each tap flips the stored flag and swaps between the favourite and unfavourite icons,
		// with a matching toast.
		click(home, R.id.image_star);
		assertEquals(1, favorite(sid));
		assertEquals(R.drawable.favorite_dim_36dp, imageOf(home.findViewById(R.id.image_star)));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		click(home, R.id.image_star);
		assertEquals(0, favorite(sid));
		assertEquals(R.drawable.unfavorite_dim_36dp, imageOf(home.findViewById(R.id.image_star)));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void markedPhrasesAreStudiedAndTheButtonComesBackOnNext() throws Exception {
		launch();
		HomeActivity home = home();
		int first = home.currentWord.getSid();
		click(home, R.id.btn_studied);
		// Marking a phrase studied makes the button unclickable until next moves on to another
		// phrase.
		assertFalse(home.findViewById(R.id.btn_studied).isClickable());
		click(home, R.id.btn_next);
		assertNotEquals(first, home.currentWord.getSid());
		assertTrue(home.findViewById(R.id.btn_studied).isClickable());
		int second = home.currentWord.getSid();
		click(home, R.id.btn_studied);
		assertEquals(2, home.repository.getStudiedWords().size());
		// Fifty random picks check that neither studied sid comes back.
		for (int i = 0; i < 50; i++) {
			int sid = home.repository.pickRandomWord().getSid();
			assertTrue(sid != first && sid != second);
		}
	}

	@Test
	public void soundPlaysThePhraseAndEachRow() throws Exception {
		launch();
		HomeActivity home = home();
		click(home, R.id.btn_audio);
		assertPlaying(home.currentWord.getSid());

		tap(home.mainView, "搜索");
		ListView list = search(home, "付款");
		// The row's ibDeleteWord button plays the sound whose sid is the row's item id.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ibDeleteWord).performClick();
		assertPlaying((int) list.getAdapter().getItemId(1));
	}

	/** Types the term into the focused search input and taps 查询. */
	static ListView search(HomeActivity home, String term) {
		EditText input = (EditText) home.searchView.findViewById(R.id.search_input);
		input.setText(term);
		input.requestFocus();
		shadowOf(home).setCurrentFocus(input);
		tap(home.searchView, "查询");
		return (ListView) home.searchView.findViewById(R.id.list);
	}

	@Test
	public void searchListsMatchesWithKeywordInRed() throws Exception {
		launch();
		HomeActivity home = home();
		tap(home.mainView, "搜索");
		assertEquals(home.searchView, ((android.widget.ViewFlipper) home.findViewById(R.id.flipper)).getCurrentView());
		// The term "款 第5" matches 8 rows. In the first title, the red span runs from index 1 to 5,
		// the four characters of the whole term, so the term is highlighted as one piece with its
		// space included.
		ListView list = search(home, "款 第5");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(8, list.getAdapter().getCount());
		Spanned title = (Spanned) ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvTitle)).getText();
		ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, span.getForegroundColor());
		assertEquals(1, title.getSpanStart(span));
		assertEquals(5, title.getSpanEnd(span));

		// A blank term and a term with no match both hide the list and show the not-found toast.
		for (String term : new String[] { "  ", "没有这句" }) {
			list = search(home, term);
			assertEquals(View.GONE, list.getVisibility());
			assertEquals("未查询到相关短语或句子", ShadowToast.getTextOfLatestToast());
		}
		// 返回 flips the ViewFlipper back to the phrase view.
		tap(home.searchView, "返回");
		assertEquals(home.mainView, ((android.widget.ViewFlipper) home.findViewById(R.id.flipper)).getCurrentView());
	}

	@Test
	public void studiedListRestoresATappedPhrase() throws Exception {
		launch();
		HomeActivity home = home();
		int sid = home.currentWord.getSid();
		click(home, R.id.btn_studied);
		tap(home.mainView, "已学列表");
		// Tapping 已学列表 only starts an intent, so the test builds AllStudyActivity from it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		AllStudyActivity studied = Robolectric.buildActivity(AllStudyActivity.class, intent).setup().get();
		ListView list = (ListView) studied.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(sid, list.getAdapter().getItemId(0));
		assertEquals(View.GONE, studied.findViewById(R.id.empty).getVisibility());

		// Tapping a studied row makes it unstudied again: the toast shows, the row leaves the
		// list, no studied rows remain in the database, and the empty text appears.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, sid);
		assertEquals("成功恢复为未学", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, home.repository.getStudiedWords().size());
		assertEquals(View.VISIBLE, studied.findViewById(R.id.empty).getVisibility());
		tap(studied.getWindow().getDecorView(), "返回");
		assertTrue(studied.isFinishing());
	}

	@Test
	public void favouritesListTogglesRowsAndShowsEmptyText() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		HomeActivity home = home();
		int sid = home.currentWord.getSid();
		tap(tab.getWindow().getDecorView(), "收藏");
		Activity collection = TabhostRadiobuttonActivity.activityManager.getActivity("CollectionActivity");
		assertEquals(View.VISIBLE, collection.findViewById(R.id.empty).getVisibility());

		// After setFavorite(sid, false), the favourites page, opened again, lists this phrase as
		// its first row.
		home.repository.setFavorite(sid, false);
		tap(tab.getWindow().getDecorView(), "收藏");
		collection = TabhostRadiobuttonActivity.activityManager.getActivity("CollectionActivity");
		assertEquals(collection.getWindow().getDecorView(), TabhostRadiobuttonActivity.viewFlipper.getCurrentView());
		ListView list = (ListView) collection.findViewById(R.id.list);
		assertEquals(sid, list.getAdapter().getItemId(0));
		assertEquals(View.GONE, collection.findViewById(R.id.empty).getVisibility());
		// The row's star toggles the stored flag and its own icon on each click.
		View star = list.getAdapter().getView(0, null, list).findViewById(R.id.ibFavorite);
		assertEquals(R.drawable.favorite_dim_36dp, imageOf(star));
		star.performClick();
		assertEquals(0, favorite(sid));
		assertEquals(R.drawable.unfavorite_dim_36dp, imageOf(star));
		star.performClick();
		assertEquals(1, favorite(sid));
	}
}
