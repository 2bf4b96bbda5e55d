/*
 * Behaves as a RelativeLayout but marks every touch that reaches its own onTouchEvent as handled,
 * so touches on it do not fall through to views behind it.
 */
package hu.jalnetor.tippapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Egy RelativeLayouthoz hasonló nézet, amelynek az érintéseit elnyeli.
 *
 */
public class ClickCatcherRelativeLayout extends RelativeLayout {

	public ClickCatcherRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClickCatcherRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickCatcherRelativeLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event, including the initial down, so the rest of that
		// gesture is delivered here.
		return true;
	}

}
