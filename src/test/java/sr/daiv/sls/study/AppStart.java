package sr.daiv.sls.study;

import android.widget.TextView;

import org.junit.Test;

/** The start under Robolectric: builds the launcher activity and prints what HomeActivity shows. */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		launch();
		System.out.println("HomeActivity shows: " + ((TextView) home().findViewById(R.id.text_chinese)).getText()
				+ " / " + ((TextView) home().findViewById(R.id.text_foreign)).getText());
	}
}
