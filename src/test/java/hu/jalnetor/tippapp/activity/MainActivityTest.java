/*
 * Robolectric tests of MainActivity, each against its own TipServer reached through the
 * tippapp.server property. They cover registration with locked and then paid tips, the result
 * marks, the purchase dialog with its SMS and reload, a purchase without a purchaseId, and the
 * server and network error texts. They also check the menu rows' font and icons. The helpers start
 * the activity, select menu positions and inflate rows, and every step that downloads is followed
 * by StartApp.await.
 */
package hu.jalnetor.tippapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hu.jalnetor.tippapp.R;
import hu.jalnetor.tippapp.StartApp;
import hu.jalnetor.tippapp.adapter.ActiveTipAdapter;
import hu.jalnetor.tippapp.server.TipServer;
import hu.jalnetor.tippapp.ui.dialog.PurchaseDialog;
import hu.jalnetor.tippapp.ui.view.FontTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private TipServer server;
	private MainActivity activity;

	@Before
	public void startServer() throws Exception {
		server = new TipServer();
		// Set before any activity exists, so every request of the test goes to this test's own
		// server, and registrations or payments from one test never reach another.
		System.setProperty("tippapp.server", server.getAddress());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void start() throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartApp.await(activity);
	}

	private SharedPreferences prefs() {
		// The same preferences file MainActivity uses, so tests can read the ids it stored or
		// plant and remove keys before or after start.
		return RuntimeEnvironment.getApplication().getSharedPreferences("jalnetorPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Positions follow MainActivity's addItem order: 0 is tips, 1 is results, 2 is subscriptions.
	 */
	private void select(int menuPosition) throws InterruptedException {
		((ListView) activity.findViewById(R.id.list_menu)).performItemClick(null, menuPosition, 0);
		StartApp.await(activity);
	}

	private View row(int position) {
		ListView content = activity.findViewById(R.id.list_content);
		// Inflates a new row on each call, so two calls for the same position give different View
		// objects.
		return content.getAdapter().getView(position, null, content);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int drawableId(View parent, int id) {
		// Works only for a drawable made from a resource. getCreatedFromResId is Robolectric's
		// record of that resource id.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private PurchaseDialog openFirstSubscription() throws InterruptedException {
		select(2);
		((ListView) activity.findViewById(R.id.list_content)).performItemClick(null, 0, 0);
		// The latest dialog is the one the row tap just opened. Ticking the checkbox enables the
		// purchase button, as the purchase test shows.
		PurchaseDialog dialog = (PurchaseDialog) ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.chbx_enablePurchase)).setChecked(true);
		return dialog;
	}

	@Test
	public void registrationStoresBothIdsAndTipsOpenOnlyForAPaidPeriod() throws Exception {
		start();
		View tip = row(0);
		// Straight after registration nothing is paid, so the first row is locked: "?" as the tip,
		// no team name, and the lock layer shown.
		assertEquals("?", text(tip, R.id.text_tip));
		assertEquals("", text(tip, R.id.text_teamOne));
		assertEquals(View.VISIBLE, tip.findViewById(R.id.layout_lock).getVisibility());
		// This adapter is kept so the same row view can be rebound to the locked tip later.
		ListAdapter locked = ((ListView) activity.findViewById(R.id.list_content)).getAdapter();

		// Pays for 86400000 ms, one day from now, under the purchaseId that registration stored.
		// The next tips request therefore finds a future expiry and gets the tips open.
		server.pay(prefs().getString("purchaseId", null), System.currentTimeMillis() + 86400000L);
		select(0);
		tip = row(0);
		assertEquals("Ferencváros", text(tip, R.id.text_teamOne));
		assertEquals("Újpest", text(tip, R.id.text_teamTwo));
		assertEquals("Labdarúgás", text(tip, R.id.text_sport));
		assertEquals("1", text(tip, R.id.text_tip));
		assertEquals("1.65", text(tip, R.id.text_odds));
		assertEquals(View.GONE, tip.findViewById(R.id.layout_lock).getVisibility());

		ImageView image = tip.findViewById(R.id.img_teamOne);
		// The team image arrives after the row is bound, so this waits up to about ten seconds,
		// draining the looper every 20 ms.
		for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(image.getDrawable());
		// A recycled row: the image posted for its former tip must not land on the locked one.
		ListView content = activity.findViewById(R.id.list_content);
		// The row view is first bound to the open tip, then rebound to the locked adapter. Idling
		// afterwards runs any image result still posted for the first binding.
		content.getAdapter().getView(0, tip, content);
		locked.getView(0, tip, content);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(image.getDrawable());
	}

	@Test
	public void resultsShowTheWinAndLoseMarks() throws Exception {
		start();
		select(1);
		assertEquals("Debrecen", text(row(0), R.id.text_teamOne));
		// The first result carries the green win mark and the second the red lose mark, told apart
		// by the resource each image was made from.
		assertEquals(R.drawable.ic_win_green, drawableId(row(0), R.id.img_resultWon));
		assertEquals(R.drawable.ic_lose_red, drawableId(row(1), R.id.img_resultWon));
	}

	@Test
	public void purchaseSendsTheSmsToTheSubscriptionsNumberAndReloadsTheTips() throws Exception {
		start();
		PurchaseDialog dialog = openFirstSubscription();
		// The texts are looked up under the dialog window's decor view and come from the first
		// subscription in the server's list.
		assertEquals("Heti előfizetés", text(dialog.getWindow().getDecorView(), R.id.text_subscriptionName));
		assertEquals("Minden tipp 7 napig.", text(dialog.getWindow().getDecorView(), R.id.text_subscriptionDescription));
		assertEquals("990 Ft", text(dialog.getWindow().getDecorView(), R.id.text_subscriptionPrice));
		Button purchase = dialog.findViewById(R.id.btn_purchase);
		// The checkbox controls the button: ticked enables it, unticked disables it.
		assertTrue(purchase.isEnabled());
		((CheckBox) dialog.findViewById(R.id.chbx_enablePurchase)).setChecked(false);
		assertFalse(purchase.isEnabled());
		((CheckBox) dialog.findViewById(R.id.chbx_enablePurchase)).setChecked(true);

		dialog.findViewById(R.id.btn_afsz).performClick();
		// getNextStartedActivity takes the intent the terms button started, so AszfActivity can be
		// built from it and set up here.
		Intent terms = shadowOf(activity).getNextStartedActivity();
		assertEquals(AszfActivity.class.getName(), terms.getComponent().getClassName());
		Robolectric.buildActivity(AszfActivity.class, terms).setup();

		purchase.performClick();
		// The last text SMS that Robolectric recorded for the default SmsManager.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("06901234567", sms.getDestinationAddress());
		// The expected text is "tippapp 1:" followed by the purchaseId that registration stored in
		// preferences.
		assertEquals("tippapp 1:" + prefs().getString("purchaseId", null), sms.getText());
		assertEquals(activity.getString(R.string.sms_sent), ShadowToast.getTextOfLatestToast());
		// After sending, the dialog closes and the tips reload. await waits for that reload before
		// the adapter type is checked.
		assertFalse(dialog.isShowing());
		StartApp.await(activity);
		assertTrue(((ListView) activity.findViewById(R.id.list_content)).getAdapter() instanceof ActiveTipAdapter);
	}

	@Test
	public void purchaseWithoutAPurchaseIdSendsNothing() throws Exception {
		start();
		// commit() writes synchronously, so the purchase below already finds the key gone.
		prefs().edit().remove("purchaseId").commit();
		// Clears the record left by any earlier send, so the null check below passes only if this
		// purchase sent nothing.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		PurchaseDialog dialog = openFirstSubscription();
		dialog.findViewById(R.id.btn_purchase).performClick();
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals(activity.getString(R.string.sms_error), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void loadingShowsTheServersMessageOrTheNetworkErrorAndSwallowsTouches() throws Exception {
		// A sessionId this server never issued: registration is skipped, and the tips request is
		// rejected with the server's message.
		prefs().edit().putString("sessionId", "lejárt").commit();
		start();
		TextView loading = activity.findViewById(R.id.text_loading);
		assertEquals("Ismeretlen munkamenet, kérjük, jelentkezz be újra.", loading.getText().toString());
		// onTouchEvent returning true for a down event means the overlay consumes the touch.
		assertTrue(activity.findViewById(R.id.layout_loading).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

		// With the server stopped the connection fails, and the failure arrives as the default
		// network error string.
		server.stop();
		select(1);
		assertEquals(activity.getString(R.string.default_network_error), loading.getText().toString());
	}

	@Test
	public void menuShowsItsNamesInTheAssetFontWithTheirIcons() throws Exception {
		start();
		ListView menu = activity.findViewById(R.id.list_menu);
		String[] names = {"Tippek", "Eredmények", "Előfizetések"};
		int[] icons = {R.drawable.ic_menu_tips, R.drawable.ic_menu_results, R.drawable.ic_menu_subscriptions};
		for (int i = 0; i < names.length; i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			assertEquals(names[i], text(row, R.id.text_menuName));
			// assertSame, so this holds only if getFont returns one shared Typeface instance for
			// each asset path.
			assertSame(FontTextView.getFont(activity, "fonts/DejaVuSans.ttf"), ((TextView) row.findViewById(R.id.text_menuName)).getTypeface());
			assertEquals(icons[i], drawableId(row, R.id.image_menuIcon));
		}
	}
}
