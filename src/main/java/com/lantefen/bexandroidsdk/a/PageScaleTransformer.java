/*
 * Shrinks and fades ViewPager pages moving off centre: scale drops from 1 at position 0 to a floor
 * of 0.9, and alpha maps scale 0.9 to 1 onto 0.7 to 1, fixed at 0.7 beyond one page.
 */
package com.lantefen.bexandroidsdk.a;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class PageScaleTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		float scale = Math.max(0.9f, 1 - Math.abs(position));
		ViewCompat.setScaleX(view, scale);
		ViewCompat.setScaleY(view, scale);
		ViewCompat.setAlpha(view, position >= -1 && position <= 1 ? 0.7f + (scale - 0.9f) / 0.100000024f * 0.3f : 0.7f);
	}
}
