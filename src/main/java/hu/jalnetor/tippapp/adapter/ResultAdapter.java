/*
 * Renders finished tips as list rows showing both team names, the start date in a resource-defined
 * format, odds to two decimals, and a win or lose icon chosen by the tip's won flag. Rows are
 * recycled, and each call rewrites every shown field so no earlier tip's values stay visible.
 */
package hu.jalnetor.tippapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hu.jalnetor.tippapp.R;
import hu.jalnetor.tippapp.manager.model.Tip;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ResultAdapter extends BaseAdapter
{

	/**
	 * Stored as the caller's list reference; getView and getItem index into it by position.
	 */
	private List<Tip> tips;

	public ResultAdapter(List<Tip> tips)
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
		return this.tips.get(position);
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_result, null);
		}

		Tip tip = this.tips.get(position);

		TextView textTeamOne = (TextView) convertView.findViewById(R.id.text_teamOne);
		textTeamOne.setText(tip.getTeamOne().getName());

		TextView textTeamTwo = (TextView) convertView.findViewById(R.id.text_teamTwo);
		textTeamTwo.setText(tip.getTeamTwo().getName());

		// Built per row from the results date pattern and set to the device time zone, so start
		// times display in local time.
		SimpleDateFormat sdf = new SimpleDateFormat(parent.getContext().getString(R.string.results_date_format), Locale.getDefault());
		sdf.setTimeZone(TimeZone.getDefault());
		TextView textDate = (TextView) convertView.findViewById(R.id.text_date);
		textDate.setText(sdf.format(tip.getStartDate()));

		TextView textOdds = (TextView) convertView.findViewById(R.id.text_odds);
		// Uses the default locale, e.g. 2.5 becomes "2.50".
		textOdds.setText(String.format("%.2f", tip.getOdds()));

		ImageView imgResultWon = (ImageView) convertView.findViewById(R.id.img_resultWon);
		convertView.findViewById(R.id.layout_result);

		// Exactly one drawable is set in either case, so a recycled row never keeps the previous
		// tip's icon.
		if (tip.getWon())
		{
			imgResultWon.setImageDrawable(parent.getResources().getDrawable(R.drawable.ic_win_green));
		}
		else
		{
			imgResultWon.setImageDrawable(parent.getResources().getDrawable(R.drawable.ic_lose_red));
		}

		return convertView;
	}

}
