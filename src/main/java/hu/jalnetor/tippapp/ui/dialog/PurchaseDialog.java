/*
 * Shows a subscription's name, description and price in forint, and lets the user buy it by SMS.
 * onCheckedChanged ties the purchase button's enabled state to the confirmation checkbox, and a
 * separate button opens AszfActivity. On purchase, the purchase id stored in shared preferences is
 * joined with the subscription id into an SMS sent to the subscription's phone number; then the
 * listener is told and the dialog closes.
 */
package hu.jalnetor.tippapp.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import hu.jalnetor.tippapp.R;
import hu.jalnetor.tippapp.activity.AszfActivity;
import hu.jalnetor.tippapp.manager.model.Subscription;

public class PurchaseDialog extends AlertDialog implements OnCheckedChangeListener, OnClickListener{
	Subscription subscription;
	Button btnPurchase, aszfButton;
	Activity activity;
	CheckBox chkbxEnablePurchase;
	OnPurchaseFinishedListener listener;
	public PurchaseDialog(Context context, Subscription subscription, OnPurchaseFinishedListener listener) {
		super(context);
		// The context must be an Activity: the cast fails otherwise, and the terms screen is
		// started from it.
		this.activity = (Activity)context;
		this.subscription = subscription;
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_purchase);
		btnPurchase = (Button) findViewById(R.id.btn_purchase);
		chkbxEnablePurchase = (CheckBox) findViewById(R.id.chbx_enablePurchase);
		aszfButton = (Button) findViewById(R.id.btn_afsz);
		
		TextView nameView = (TextView) findViewById(R.id.text_subscriptionName);
		nameView.setText(subscription.getName());
		
		TextView descriptionView = (TextView) findViewById(R.id.text_subscriptionDescription);
		descriptionView.setText(subscription.getDescription());
		
		TextView priceView = (TextView) findViewById(R.id.text_subscriptionPrice);
		priceView.setText(subscription.getValue() + " Ft");
		
		chkbxEnablePurchase.setOnCheckedChangeListener(this);
		
		btnPurchase.setOnClickListener(this);
		aszfButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), AszfActivity.class);
				activity.startActivity(intent);
			}
		});
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		btnPurchase.setEnabled(isChecked);
	}
	
	@Override
	public void onClick(View v) {
		// Disabling first stops a second tap from sending another SMS while this click is handled.
		btnPurchase.setEnabled(false);
		SharedPreferences settings = getContext().getSharedPreferences("jalnetorPrefs", Context.MODE_PRIVATE);
		String purchaseId = settings.getString("purchaseId", null);
		// Without a saved purchase id no SMS is sent and the listener is not told; an error toast
		// shows and the dialog still closes.
		if(purchaseId != null) {
			// For example, subscription id 3 and purchase id abc give the text "tippapp 3:abc".
			String smsText = "tippapp " + subscription.getId() + ":" + purchaseId;
			sendSms(subscription.getPhoneNumber(), smsText);
			// The listener runs after sendSms returns, whether or not sending threw, because
			// sendSms catches its own exceptions.
			if(listener != null)
				listener.onPurchaseFinished();
		} else
			Toast.makeText(getContext(), getContext().getString(R.string.sms_error), Toast.LENGTH_LONG).show();
		dismiss();
	}
	
	//sms kuldese
	public void sendSms(String address, String message) {
		// Any exception from sending is caught and shown as an error toast, so callers never see
		// the failure.
		try{
			SmsManager smsManager = SmsManager.getDefault();
			// No sent or delivery intents are passed, so only whether this call threw is known
			// here.
			smsManager.sendTextMessage(address, null, message, null, null);
			Toast.makeText(getContext(), getContext().getString(R.string.sms_sent), Toast.LENGTH_LONG).show();
		} catch(Exception ex) {
			Toast.makeText(getContext(), getContext().getString(R.string.sms_error), Toast.LENGTH_LONG).show();
			ex.printStackTrace();
		}
	}
	
	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished();
	}
}
