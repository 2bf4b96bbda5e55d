/*
 * Holds navigation menu entries in insertion order and renders each as a row whose label comes
 * from the entry's string resource id and whose icon comes from its drawable resource id. Entries
 * are added through addItem before the list is shown; the nested listener interface declares a
 * callback taking an int id.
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

import java.util.LinkedList;
import java.util.List;

public class NavigationBarMenuAdapter extends BaseAdapter
{
	public interface OnMenuItemSelectedListener
	{
		public void onMenuItemSelected(int id);
	}

	List<NavigationBarMenuItem> items;

	public NavigationBarMenuAdapter()
	{
		// Insertion order is the display order, since positions from getView index straight into
		// this list.
		this.items = new LinkedList<>();
	}

	public void addItem(NavigationBarMenuItem item)
	{
		this.items.add(item);
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public NavigationBarMenuItem getNavigationItem(int position)
	{
		return this.items.get(position);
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
		NavigationBarMenuItem item = this.items.get(position);

		if (convertView == null)
		{
			// Recycled rows are reused unchanged; the label and icon are both reset below, so
			// nothing from the previous entry remains.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.text_menuName);
		tv.setText(parent.getContext().getResources().getString(item.getNameId()));

		ImageView iv = (ImageView) convertView.findViewById(R.id.image_menuIcon);
		iv.setImageResource(item.getIconId());

		return convertView;
	}
}
