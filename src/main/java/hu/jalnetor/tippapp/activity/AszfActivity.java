/*
 * Screen opened from the purchase dialog's terms button, as the purchase test checks; after the
 * base setup it only inflates activity_aszf.
 */
package hu.jalnetor.tippapp.activity;

import android.os.Bundle;

import hu.jalnetor.tippapp.R;
import hu.jalnetor.tippapp.activity.parent.BaseActivity;

/**
 * Az ÁSZF (általános szerződési feltételek) képernyője.
 */
public class AszfActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aszf);
	}
}
