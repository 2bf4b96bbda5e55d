/*
 * Robolectric run of the whole app against a local TipServer. The server's address goes into the
 * tippapp.server property, MainActivity starts, and each menu item is clicked in turn. After each
 * click it prints either the overlay's error text or every content row as text. await and rowTexts
 * are also used by MainActivityTest to wait for downloads and to read rows.
 */
package hu.jalnetor.tippapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import hu.jalnetor.tippapp.activity.MainActivity;
import hu.jalnetor.tippapp.server.TipServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the tip-server stand-in on a loopback port, MainActivity on it, and for each menu
 * item what the screen shows. Run with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TipServer server = new TipServer();
		// Must be set before the activity is built, because onCreate already sends a request and
		// open reads the property on each request.
		System.setProperty("tippapp.server", server.getAddress());
		try {
			// setup() runs the lifecycle up to a resumed, visible activity, so registration with
			// fresh preferences has already started when it returns.
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			await(activity);
			ListView menu = activity.findViewById(R.id.list_menu);
			ListView content = activity.findViewById(R.id.list_content);
			for (int i = 0; i < menu.getCount(); i++) {
				System.out.println("== " + rowTexts(menu, i));
				// A null view is enough, because the menu's click listener uses only the position.
				menu.performItemClick(null, i, 0);
				await(activity);
				// If the overlay is still visible after await, it holds an error text. Otherwise
				// the content rows are printed.
				if (activity.findViewById(R.id.layout_loading).getVisibility() == View.VISIBLE)
					System.out.println("   " + ((TextView) activity.findViewById(R.id.text_loading)).getText());
				else
					for (int j = 0; j < content.getCount(); j++)
						System.out.println("   " + rowTexts(content, j));
			}
		} finally {
			// Runs even when startup fails, so the server's port and threads are released.
			server.stop();
		}
	}

	/** Runs the UI thread until the loading overlay is gone or shows an error. */
	public static void await(Activity activity) throws InterruptedException {
		View overlay = activity.findViewById(R.id.layout_loading);
		TextView text = activity.findViewById(R.id.text_loading);
		// At most 500 rounds of 20 ms, about ten seconds, which matches NetworkManager's timeouts.
		// Each round drains the paused main looper, so posted runOnUiThread work runs. The loop
		// relies on text_loading being empty while loading. After the limit it returns without
		// failing, so only the caller's assertions report a stuck load.
		for (int i = 0; i < 500 && overlay.getVisibility() == View.VISIBLE && text.length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static String rowTexts(ListView list, int position) {
		// With no convertView the adapter inflates a fresh row, so only this position's data is
		// read.
		return texts(list.getAdapter().getView(position, null, list));
	}

	/**
	 * Walks the view tree depth first and joins the non-empty TextView texts with " | " in child
	 * order. For example, a row with "Debrecen", an empty text and "2" gives "Debrecen | 2". A
	 * TextView's own children are not searched, and any other leaf view gives an empty string.
	 */
	private static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = texts(((ViewGroup) view).getChildAt(i));
			if (!text.isEmpty())
				texts.append(texts.length() > 0 ? " | " : "").append(text);
		}
		return texts.toString();
	}
}
