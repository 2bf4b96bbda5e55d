/*
 * Gives subclass screens a shared loading overlay. setContentView finds the overlay and its
 * message view once the layout is inflated. The error setters post to the UI thread, so background
 * callbacks may call them.
 */
package hu.jalnetor.tippapp.activity.parent;

import android.view.ViewGroup;
import android.widget.TextView;

import hu.jalnetor.tippapp.R;

public class BaseLoadingActivity extends BaseActivity
{
	ViewGroup loadingLayout;
	TextView errorText;

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);

		// Both ids must exist in every layout passed in; until this runs the fields are null, so
		// the show and hide methods must come after setContentView.
		loadingLayout = (ViewGroup) findViewById(R.id.layout_loading);
		errorText = (TextView) findViewById(R.id.text_loading);
	}

	public void showLoading()
	{
		loadingLayout.setVisibility(ViewGroup.VISIBLE);
		errorText.setText("");
	}

	public void hideLoading()
	{
		loadingLayout.setVisibility(ViewGroup.GONE);
	}

	public void showLoadingError(final String message)
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				errorText.setText(message);
			}
		});
	}

	public void showLoadingError()
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				errorText.setText(R.string.default_network_error);
			}
		});
	}

}
