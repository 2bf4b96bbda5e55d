/*
 * Main screen with two lists: a navigation menu (tips, results, subscriptions) and a content list
 * that each menu choice refills. Every choice shows the loading overlay, then asks a manager
 * singleton for data through a ScreenListener, which hides the overlay and fills the content list
 * on the UI thread, or leaves an error on the overlay. On the first start no sessionId is stored
 * in the jalnetorPrefs preferences, so the user is registered first and the ids are saved before
 * the tips load. The subscriptions field is shared between the subscriptions callback and the
 * content click handler, which opens a PurchaseDialog whose finish reloads the tips.
 */
package hu.jalnetor.tippapp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hu.jalnetor.tippapp.R;
import hu.jalnetor.tippapp.activity.parent.BaseLoadingActivity;
import hu.jalnetor.tippapp.adapter.ActiveTipAdapter;
import hu.jalnetor.tippapp.adapter.NavigationBarMenuAdapter;
import hu.jalnetor.tippapp.adapter.NavigationBarMenuItem;
import hu.jalnetor.tippapp.adapter.ResultAdapter;
import hu.jalnetor.tippapp.manager.PurchaseManager;
import hu.jalnetor.tippapp.manager.TipManager;
import hu.jalnetor.tippapp.manager.UserManager;
import hu.jalnetor.tippapp.manager.model.Subscription;
import hu.jalnetor.tippapp.manager.model.Tip;
import hu.jalnetor.tippapp.manager.model.TipList;
import hu.jalnetor.tippapp.manager.model.User;
import hu.jalnetor.tippapp.network.BaseDownloadListener;
import hu.jalnetor.tippapp.network.DTOException;
import hu.jalnetor.tippapp.signin.FacebookSignIn;
import hu.jalnetor.tippapp.ui.dialog.PurchaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseLoadingActivity implements NavigationBarMenuAdapter.OnMenuItemSelectedListener, PurchaseDialog.OnPurchaseFinishedListener
{
	private ListView contentList;
	/**
	 * Written by the subscriptions callback and read by the content click handler. A row position
	 * indexes it because the adapter names were built in the same order. It is null until the
	 * subscriptions menu has loaded once.
	 */
	private List<Subscription> subscriptions;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final NavigationBarMenuAdapter menuAdapter = new NavigationBarMenuAdapter();
		menuAdapter.addItem(new NavigationBarMenuItem(R.string.menu_tips, R.drawable.ic_menu_tips));
		menuAdapter.addItem(new NavigationBarMenuItem(R.string.menu_results, R.drawable.ic_menu_results));
		menuAdapter.addItem(new NavigationBarMenuItem(R.string.menu_subscriptions, R.drawable.ic_menu_subscriptions));
		ListView menuList = (ListView) findViewById(R.id.list_menu);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Dispatches by the item's string resource id, not by position, so reordering the
				// addItem calls changes only the menu order and not which branch runs.
				onMenuItemSelected(menuAdapter.getNavigationItem(position).getNameId());
			}
		});

		contentList = (ListView) findViewById(R.id.list_content);
		contentList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only the subscriptions branch of this class sets a plain ArrayAdapter. While it
				// is set, position matches an index of subscriptions.
				if (parent.getAdapter() instanceof ArrayAdapter)
				{
					new PurchaseDialog(MainActivity.this, subscriptions.get(position), MainActivity.this).show();
				}
			}
		});

		// A stored sessionId means an earlier registration succeeded. Without one, the tips load
		// from the registration callback instead of from here.
		if (getSharedPreferences("jalnetorPrefs", MODE_PRIVATE).getString("sessionId", null) == null)
		{
			register();
		}
		else
		{
			onMenuItemSelected(R.string.menu_tips);
		}
	}

	private void register()
	{
		// Registration runs under the same overlay. ScreenListener hides the overlay before show
		// stores the ids, and the tip request then shows the overlay again.
		showLoading();
		FacebookSignIn signIn = FacebookSignIn.signIn();
		UserManager.getInstance().registerUser(signIn.getAccessToken(), signIn.getUserId(), new ScreenListener<User>()
		{
			@Override
			void show(User user)
			{
				// apply() writes to disk later but updates the in-memory preferences at once, so
				// later reads of sessionId and purchaseId in this process see the new values.
				SharedPreferences.Editor editor = getSharedPreferences("jalnetorPrefs", MODE_PRIVATE).edit();
				editor.putString("sessionId", user.getSessionId());
				editor.putString("purchaseId", user.getPurchaseId());
				editor.apply();
				onMenuItemSelected(R.string.menu_tips);
			}
		});
	}

	@Override
	public void onMenuItemSelected(int id)
	{
		// Each branch finishes through a ScreenListener, so this overlay stays up until a download
		// succeeds or an error text replaces its content.
		showLoading();
		if (id == R.string.menu_tips)
		{
			// Unlike the other two requests, getTips also receives the activity, as a Context.
			TipManager.getInstance().getTips(this, new ScreenListener<TipList>()
			{
				@Override
				void show(TipList tipList)
				{
					contentList.setAdapter(new ActiveTipAdapter(tipList.getTips()));
				}
			});
		}
		else if (id == R.string.menu_results)
		{
			TipManager.getInstance().getResults(new ScreenListener<List<Tip>>()
			{
				@Override
				void show(List<Tip> tips)
				{
					contentList.setAdapter(new ResultAdapter(tips));
				}
			});
		}
		else
		{
			// Any id other than the tips or results string lands here, so the subscriptions item
			// needs no check of its own.
			PurchaseManager.getInstance().getSubscriptions(new ScreenListener<List<Subscription>>()
			{
				@Override
				void show(List<Subscription> subs)
				{
					subscriptions = subs;
					List<String> names = new ArrayList<>();
					for (Subscription subscription : subs)
					{
						names.add(subscription.getName());
					}
					// simple_list_item_1 shows only the names. The Subscription objects stay in
					// the subscriptions field for the click handler.
					contentList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, names));
				}
			});
		}
	}

	@Override
	public void onPurchaseFinished()
	{
		// Fetches the tips again after a purchase. The purchase test checks that the content holds
		// an ActiveTipAdapter afterwards.
		onMenuItemSelected(R.string.menu_tips);
	}

	/**
	 * Egy letoltes eredmenye a UI szalon: siker eseten a toltes eltunik es megjelenik az eredmeny,
	 * hiba eseten a szerver uzenete vagy az alapertelmezett halozati hiba latszik.
	 */
	private abstract class ScreenListener<T> implements BaseDownloadListener<T>
	{
		/**
		 * Fills the content list. It is only reached from onDownloaded, on the UI thread, after
		 * hideLoading.
		 */
		abstract void show(T o);

		@Override
		public void onDTOError(DTOException exception)
		{
			// The overlay keeps covering the screen and shows the server's errorMessage, as the
			// unknown-session test asserts.
			showLoadingError(exception.getErrorMessage());
		}

		@Override
		public void onNetworkError()
		{
			// Used when no usable answer came. The no-argument variant shows the default network
			// error string, which the test checks after stopping the server.
			showLoadingError();
		}

		@Override
		public void onDownloaded(final T o)
		{
			// runOnUiThread posts the work when called off the UI thread and runs it at once when
			// already on it. Either way, hideLoading and show touch views only on the UI thread,
			// in that order.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					hideLoading();
					show(o);
				}
			});
		}
	}
}
