/*
 * Main study screen, where a flipper switches between a random-sentence view and a search view,
 * both inflated in code. On creation it either runs a table refresh on a background thread behind
 * a non-cancelable spinner or, when no refresh is needed, shows a random sentence at once. The
 * shown sentence is held in currentWord; the mark and audio actions act on it and return early
 * while it is null. Search queries the repository by the trimmed keyword and lists any matches.
 * The back key opens a dialog instead of leaving directly.
 */
package sr.daiv.sls.study;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import sr.daiv.sls.es.adapter.BookmarkListAdapter;
import sr.daiv.sls.es.db.WordDao;
import sr.daiv.sls.es.model.WordRecord;
import sr.daiv.sls.es.utils.Logger;
import sr.daiv.sls.es.utils.SoundPlayer;

public class HomeActivity extends Activity {

	View mainView, searchView;
	private ViewFlipper flipper;

	private Button nextButton, playButton, markButton;
	private EditText searchInput;
	ImageView imageView;
	private TextView sentenceText, translationText;
	private ListView resultList;

	private LayoutInflater inflater;
	WordDao repository;
	private ArrayList searchResults;
	WordRecord currentWord;
	ProgressDialog progressDialog;

	HomeRefreshTask updateTask;
	Handler handler = new HomeHandler(this);

	/**
	 * Must run after setContentView, because the flipper is found in the entry layout. Index 0 is
	 * the main view and index 1 the search view, which is the order every setDisplayedChild call
	 * in this class relies on.
	 */
	private void initViews() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		searchView = inflater.inflate(R.layout.layout_search_sentence, null);
		mainView = inflater.inflate(R.layout.layout_main, null);

		nextButton = mainView.findViewById(R.id.btn_next);
		playButton = mainView.findViewById(R.id.btn_audio);
		markButton = mainView.findViewById(R.id.btn_studied);
		imageView = mainView.findViewById(R.id.image_star);
		sentenceText = mainView.findViewById(R.id.text_chinese);
		translationText = mainView.findViewById(R.id.text_foreign);

		searchInput = searchView.findViewById(R.id.search_input);
		resultList = searchView.findViewById(R.id.list);

		repository = new WordDao(this);

		flipper = findViewById(R.id.flipper);
		flipper.addView(mainView);
		flipper.addView(searchView);
		flipper.setDisplayedChild(0);// 首先跳转到主界面显示
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces currentWord with the word returned. When no word is returned, currentWord, the
	 * texts and the star keep the previous sentence, so 已学, sound and the star act on it.
	 */
	final void showNextSentence() {
		WordRecord word = repository.pickRandomWord();//随机获取一条数据
		if (word == null)
			showToast("好牛,句子都学完了!");
		else {
			currentWord = word;
			Logger.log(currentWord.toString());
			sentenceText.setText(currentWord.getChinese());
			translationText.setText(currentWord.getForeign());

			int resource = currentWord.isFavorite() ? R.drawable.star_on
					: R.drawable.star_off;
			imageView.setImageResource(resource);
			imageView.setOnClickListener(new FavoriteClickListener(this, currentWord));
		}
	}

	public void allLearned(View v) {
		startActivity(new Intent(this, AllStudyActivity.class));//跳转到显示显示进入学习模式的句子的Activity
	}

	public void back2random(View v) {
		flipper.setDisplayedChild(0);
	}

	/**
	 * Greys out the tapped view and makes it unclickable. Then records study status 1 for the
	 * sentence currently shown. With no sentence shown, it does nothing.
	 */
	public void markItHasLearned(View v) {
		if (currentWord == null)
			return;
		v.setClickable(false);
		v.setBackgroundResource(android.R.color.darker_gray);
		repository.setStudied(1, currentWord.getSid());//把当前显示的句子标识为已经学习过
	}

	/**
	 * Re-enables the mark button that markItHasLearned greyed out, so each new sentence can be
	 * marked once.
	 */
	public void nextSentence(View v) {
		markButton.setClickable(true);
		markButton.setBackgroundResource(android.R.drawable.btn_default);

		showNextSentence();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_entry);

		initViews();

		// When this returns true, no sentence is shown here, so currentWord stays null until
		// showNextSentence is called from elsewhere.
		if (repository.createStudyTable()) {//判断是否需要刷新数据库
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("刷新数据库");
			progressDialog.setIcon(R.drawable.ic_dialog_device);
			progressDialog.setMessage("正在刷新数据库,请稍等.");
			progressDialog.setIndeterminate(false);
			// Not cancelable, so the user cannot dismiss the spinner while the background task
			// runs.
			progressDialog.setCancelable(false);
			progressDialog.show();

			updateTask = new HomeRefreshTask(this);
			new Thread(updateTask).start();//开启一个子线程去初始化数据库
		} else {
			showNextSentence();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back always opens the exit dialog and consumes the key, while every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.exit_app))
			.setMessage(getResources().getString(R.string.tip_exit))
			.setPositiveButton(
					getResources().getString(R.string.tip_ok),
					new PositiveClickListener(this))
					.setNegativeButton(
							getResources().getString(R.string.tip_cancel),
							new HomeCancelListener(this)).show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The intent's flags pick the page: exactly 0 shows the main view, exactly 1 the search
		// view, and any other value keeps the current page.
		if(getIntent().getFlags()==0){
			flipper.setDisplayedChild(0);
		}else if(getIntent().getFlags()==1){
			flipper.setDisplayedChild(1);
		}
	}

	public void playAudio(View v) {
		if (currentWord == null)
			return;
		SoundPlayer.getInstance(this).playForeignSound(currentWord.getSid());
	}

	public void searchIt(View v) {
		// A blank key such as "  " becomes empty after trim, so no query runs and any earlier
		// results are hidden.
		String keyString = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyString)) {
			showToast("未查询到相关短语或句子");
			resultList.setVisibility(View.GONE);
			return;
		}

		try {
			searchResults = repository.searchWords(keyString);
		} catch (Exception ex) {
			repository.openDatabase(this);
			searchResults = repository.searchWords(keyString);
		}

		if (searchResults.size() == 0 || searchResults.isEmpty()) {
			showToast("未查询到相关短语或句子");
			resultList.setVisibility(View.GONE);
		} else {
			resultList.setVisibility(View.VISIBLE);
			resultList.setAdapter(new BookmarkListAdapter(this, searchResults, true, keyString));
			// The keyboard is hidden only when results were found, so it stays up for another try
			// after no match.
			InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void tosearchlayout(View v) {
		flipper.setDisplayedChild(1);
	}
}
