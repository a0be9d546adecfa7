/*
 * Activity that shows the user's points balance and hosts three buttons: open the offers wall,
 * spend points to remove ads, and refresh the balance. It registers itself for balance-change
 * notices in onCreate and unregisters in onDestroy. The balance text is updated both from those
 * notices and by explicit queries on resume or on a button tap. The click listeners reach back
 * into its prefs, prefsEditor and refreshPoints, so onCreate must set these up before any tap can
 * reach them.
 */
package com.velvatra.android.appoffers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

import sr.daiv.sls.study.R;

public class RewardOffer extends Activity implements PointsChangeNotify {

	Button showOffersButton;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	private TextView pointsText;
	private int points;

	/**
	 * Any exception from the query or the view update is swallowed, which leaves the previous text
	 * on screen.
	 */
	void refreshPoints() {
		try {
			points = PointsManager.getInstance(this).queryPoints();
			pointsText.setText(String.valueOf(points));
		} catch (Exception ex) {
		}
	}

	public void backFinich(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_layout);

		PointsManager.getInstance(this).registerNotify(this);

		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		pointsText = findViewById(R.id.pointsText);

		showOffersButton = findViewById(R.id.showOffersButton);
		showOffersButton.setOnClickListener(new OffersWallClickListener(this));

		findViewById(R.id.removeAdButton).setOnClickListener(new RemoveAdClickListener(this));

		findViewById(R.id.refreshPointsButton).setOnClickListener(new RefreshPointsClickListener(this));

	}

	@Override
	protected void onDestroy() {
		PointsManager.getInstance(this).unRegisterNotify(this);
		super.onDestroy();
	}

	@Override
	public void onPointBalanceChange(int pointsBalance) {
		// 这里是异步的通知您用户的积分有变化
		pointsText.setText(String.valueOf(pointsBalance));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ad view 回到前台，我们更新积分显示
		refreshPoints();
	}

}
