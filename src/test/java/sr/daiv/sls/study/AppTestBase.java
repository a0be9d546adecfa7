/*
 * Base class for the app tests. It runs under RobolectricTestRunner, and before each test it wipes
 * the app's data folder and sets up host fakes. Its helpers launch the app, find and click views,
 * read text and drawable ids, and check what SoundPlayer is playing. launch builds
 * TabhostRadiobuttonActivity and waits, running queued main-looper work, until HomeActivity's
 * progress dialog closes. home() fetches HomeActivity from the tab host's static activity manager,
 * so it only means something after a launch.
 */
package sr.daiv.sls.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import sr.daiv.sls.es.utils.SoundPlayer;

/** Host set-up for the app under Robolectric, and the launch as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void setUpHost() {
		// Deleting the app's data folder makes every test see a first launch.
		delete(new File("/data/data/sr.daiv.sls.es"));
		// Before any activity is built, the static feature-flag holder is swapped for a fake with
		// the SDK-sandbox activity-context flag turned off.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// Every media source reports a 1000 ms length, so MediaPlayer can prepare and start on any
		// data source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Assets share the apk's descriptor: the offset tells them apart.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
	}

	/** Asserts that SoundPlayer's player has started on asset foreign/<sid>.mp3. */
	static void assertPlaying(int sid) throws IOException {
		// The expected data source is built from the same asset's descriptor, start offset and
		// length; under the transform set in setUpHost, it compares by offset.
		AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd("foreign/" + sid + ".mp3");
		// SoundPlayer's private static player is read by reflection, so this checks the single
		// shared player.
		MediaPlayer player = ReflectionHelpers.getStaticField(SoundPlayer.class, "player");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
				shadowOf(player).getDataSource());
	}

	/**
	 * Deletes depth-first, children before their folder, because a folder with contents is not
	 * deleted; a plain file or a missing path has null children.
	 */
	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** Starts the launcher activity and waits until HomeActivity shows a phrase. */
	public static ActivityController<TabhostRadiobuttonActivity> launch() throws InterruptedException {
		// setup runs the lifecycle through resume, so the tab host has built its child activities
		// before home() is called.
		ActivityController<TabhostRadiobuttonActivity> tab = Robolectric.buildActivity(TabhostRadiobuttonActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TabhostRadiobuttonActivity.class)).setup();
		ProgressDialog dialog = home().progressDialog;
		// Waits up to 200 rounds of 50 ms, running main-looper work each round so the dialog's
		// dismissal can take effect; a later launch leaves the dialog null and skips the wait.
		for (int i = 0; i < 200 && dialog != null && dialog.isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(dialog == null || !dialog.isShowing());
		return tab;
	}

	/** Clicks the shown view whose text holds the given words, as a user taps a button. */
	static void tap(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is clicked, so the text must single out the intended view; with no
		// match, get(0) throws.
		found.get(0).performClick();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int imageOf(View view) {
		// Gives the resource id the drawable was created from, so tests compare icons by id.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static HomeActivity home() {
		// HomeActivity is registered in the tab host's static activity manager under the id
		// "HomeActivity".
		return (HomeActivity) TabhostRadiobuttonActivity.activityManager.getActivity("HomeActivity");
	}

	static void idle() {
		// Runs every task already queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
