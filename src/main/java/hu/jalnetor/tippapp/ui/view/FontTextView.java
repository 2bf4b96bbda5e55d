/*
 * TextView whose typeface comes from an asset font file named either in the constructor or by the
 * res-auto font attribute in XML. Loaded Typefaces are kept in a static map keyed by file name and
 * shared by all instances, so each file is read from assets once per process.
 */
package hu.jalnetor.tippapp.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

public class FontTextView extends TextView {

	static public HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>(4);
	String ttfName;

	/**
	 * TextView, amelyiknek be tudunk állítani tipográfiát a szokott módon.
	 */
	public FontTextView(Context context, String font) {
		super(context);
		ttfName = font;
		init();
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// In the layout editor no font is loaded, so the view falls back to the default typeface
		// there.
		if(isInEditMode()) {
			//do nothing
		} else
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				ttfName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font");
				if(ttfName != null) 
					init();
			}
	}

	private void init() {
		setTypeface(getFont(getContext(), ttfName));
	}

	/**
	 * statikus accesser a font cachehez, ha bármelyik view hozzájuk szeretne
	 * férni
	 */
	public static Typeface getFont(Context context, String fontName) {
		Typeface font = fontCache.get(fontName);
		// On a cache miss the font is created from assets and stored, so later calls with the same
		// name reuse it.
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), fontName);
			fontCache.put(fontName, font);
		}
		return font;
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
	}
	
}
