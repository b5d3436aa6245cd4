/*
 * Resizes an activity's content view to the part of the window left visible, so a soft keyboard
 * that covers more than a quarter of the root height shrinks the layout instead of hiding it. A
 * global-layout listener compares the visible height with the last one seen and updates the layout
 * params only when it changes.
 */
package com.valrevo.edugroup.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {

	private FrameLayout.LayoutParams contentLayoutParams;
	private int previousVisibleHeight;
	private View contentView;

	/**
	 * The view-tree listener holds a reference to the helper, so the new instance does not need to
	 * be stored.
	 */
	public static void install(Activity activity) {
		new SoftKeyboardHelper(activity);
	}

	private SoftKeyboardHelper(Activity activity) {
		contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				adjustLayout();
			}
		});
		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	private void adjustLayout() {
		int visibleHeight = getVisibleHeight();
		// previousVisibleHeight starts at 0, so the first layout always adjusts; the check also
		// stops requestLayout's own layout pass from looping.
		if (visibleHeight != previousVisibleHeight) {
			int screenHeight = contentView.getRootView().getHeight();
			int heightDifference = screenHeight - visibleHeight;
			int mBottomHeightThreshold = screenHeight / 4;
			// Example: with a root of 1920 and a visible height of 1100, the difference is 820,
			// above 480, so the height becomes 1100. With a visible height of 1800, the difference
			// is 120 and the height stays 1920.
			if (heightDifference > mBottomHeightThreshold) {
				contentLayoutParams.height = screenHeight - heightDifference;
			} else {
				contentLayoutParams.height = screenHeight;
			}
			contentView.requestLayout();
			previousVisibleHeight = visibleHeight;
		}
	}

	private int getVisibleHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}
}
