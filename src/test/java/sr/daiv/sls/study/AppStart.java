package sr.daiv.sls.study;

import org.junit.Test;

/** The start under Robolectric: builds the launcher activity and prints what HomeActivity shows. */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		launch();
		System.out.println("HomeActivity shows: " + text(home().mainView, R.id.text_chinese)
				+ " / " + text(home().mainView, R.id.text_foreign));
	}
}
