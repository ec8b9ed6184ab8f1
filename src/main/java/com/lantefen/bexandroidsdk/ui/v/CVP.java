package com.lantefen.bexandroidsdk.ui.v;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The card pager of the payment and card select screens.
 */
public class CVP extends ViewPager {

	public CVP(Context context) {
		super(context);
	}

	public CVP(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
