/*
 * Binds tips to list rows, always showing odds and start date; when a tip's text is present the
 * row also shows team names, team images, sport and tip, and when it is null the row is shown
 * locked with blanked fields and a question mark. Team images load asynchronously through each
 * team's NetworkImage, and each ImageView is tagged with its newest listener so a recycled row
 * ignores images that arrive for an earlier tip.
 */
package hu.jalnetor.tippapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hu.jalnetor.tippapp.R;
import hu.jalnetor.tippapp.manager.model.Tip;
import hu.jalnetor.tippapp.network.NetworkImage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ActiveTipAdapter extends BaseAdapter
{
	/**
	 * Kept as the caller's list reference; positions from the list view index straight into it.
	 */
	private List<Tip> tips;

	public ActiveTipAdapter(List<Tip> tips)
	{
		this.tips = tips;
	}

	@Override
	public int getCount()
	{
		return this.tips.size();
	}

	@Override
	public Object getItem(int position)
	{
		return tips.get(position);
	}

	public Tip getTip(int position)
	{
		return tips.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A recycled convertView is reused as is, so both branches below must rewrite every
			// field the other branch sets.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tip, null);
		}

		Tip tip = this.tips.get(position);

		TextView textOdds = (TextView) convertView.findViewById(R.id.text_odds);
		// Two decimals in the default locale, e.g. odds 1.857 becomes "1.86", or "1,86" where the
		// comma is the decimal mark.
		textOdds.setText(String.format("%.2f", tip.getOdds()));

		// The pattern comes from a string resource and the formatter is rebuilt for each row; the
		// device time zone makes the start date show in local time.
		SimpleDateFormat sdf = new SimpleDateFormat(parent.getContext().getString(R.string.post_date_format), Locale.getDefault());
		sdf.setTimeZone(TimeZone.getDefault());
		TextView textDate = (TextView) convertView.findViewById(R.id.text_date);
		textDate.setText(sdf.format(tip.getStartDate()));

		// A null tip marks a locked entry; the else branch blanks the teams, images and sport and
		// shows the lock overlay.
		if (tip.getTip() != null)
		{
			TextView textTeamOne = (TextView) convertView.findViewById(R.id.text_teamOne);
			textTeamOne.setText(tip.getTeamOne().getName());
			ImageView imgTeamOne = (ImageView) convertView.findViewById(R.id.img_teamOne);
			// Constructing the listener clears the image and retags the view before the download
			// is requested.
			tip.getTeamOne().getImage().getImage(parent.getContext(), new ImageDownloadListener(imgTeamOne));

			TextView textTeamTwo = (TextView) convertView.findViewById(R.id.text_teamTwo);
			textTeamTwo.setText(tip.getTeamTwo().getName());
			ImageView imgTeamTwo = (ImageView) convertView.findViewById(R.id.img_teamTwo);
			tip.getTeamTwo().getImage().getImage(parent.getContext(), new ImageDownloadListener(imgTeamTwo));

			TextView textSport = (TextView) convertView.findViewById(R.id.text_sport);
			textSport.setText(tip.getSport());

			TextView textTip = (TextView) convertView.findViewById(R.id.text_tip);
			textTip.setText(tip.getTip());

			convertView.findViewById(R.id.layout_lock).setVisibility(View.GONE);
		}
		else
		{
			TextView textTeamOne = (TextView) convertView.findViewById(R.id.text_teamOne);
			textTeamOne.setText("");
			ImageView imgTeamOne = (ImageView) convertView.findViewById(R.id.img_teamOne);
			imgTeamOne.setImageDrawable(null);
			// Removing the tag makes any listener still pending for this view discard its image
			// when it arrives.
			imgTeamOne.setTag(null);
			textTeamOne.setTypeface(textTeamOne.getTypeface(), Typeface.NORMAL);

			TextView textTeamTwo = (TextView) convertView.findViewById(R.id.text_teamTwo);
			textTeamTwo.setText("");
			ImageView imgTeamTwo = (ImageView) convertView.findViewById(R.id.img_teamTwo);
			imgTeamTwo.setImageDrawable(null);
			imgTeamTwo.setTag(null);
			textTeamTwo.setTypeface(textTeamTwo.getTypeface(), Typeface.NORMAL);

			TextView textTip = (TextView) convertView.findViewById(R.id.text_tip);
			textTip.setText("?");

			TextView textSport = (TextView) convertView.findViewById(R.id.text_sport);
			textSport.setText("");

			convertView.findViewById(R.id.layout_lock).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Delivers a downloaded drawable to one ImageView through a Handler bound to the thread that
	 * built the listener, which is the thread running getView.
	 */
	private class ImageDownloadListener implements NetworkImage.OnImageDownloadedListener
	{
		ImageView imageView;
		Handler handler;

		public ImageDownloadListener(ImageView imageView)
		{
			this.imageView = imageView;
			this.imageView.setImageDrawable(null);
			// The tag always holds the most recent listener; binding the view again replaces it.
			this.imageView.setTag(this);
			this.handler = new Handler();
		}

		@Override
		public void onError()
		{
		}

		@Override
		public void onImageDownloaded(final Drawable image)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Identity check: if the row was rebound meanwhile, the tag is another
					// listener or null and this stale image is dropped.
					if (imageView.getTag() == ImageDownloadListener.this)
					{
						imageView.setImageDrawable(image);
					}
				}
			});
		}
	}

}
