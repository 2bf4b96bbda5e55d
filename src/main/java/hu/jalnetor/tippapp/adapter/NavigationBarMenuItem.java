/*
 * Holds a menu entry's string and drawable resource ids, with no setters. MainActivity dispatches
 * on the string id.
 */
package hu.jalnetor.tippapp.adapter;

public class NavigationBarMenuItem
{
	private int nameId;
	private int iconId;

	public NavigationBarMenuItem(int nameId, int iconId)
	{
		this.nameId = nameId;
		this.iconId = iconId;
	}

	public int getNameId()
	{
		return nameId;
	}

	public int getIconId()
	{
		return iconId;
	}
}
