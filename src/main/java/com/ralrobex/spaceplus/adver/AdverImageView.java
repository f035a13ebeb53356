/*
 * Image view measured at a fixed aspect: when the width spec is positive, height becomes
 * round(width / 1.9 + 0.5), so width 400 yields 211; a zero width keeps the ImageView's own
 * measurement.
 */
package com.ralrobex.spaceplus.adver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdverImageView extends ImageView{

	public AdverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//高度为宽度1/1.9
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthSpecSize > 0) {
			int heightSpecSize = Math.round(widthSpecSize/1.9f+0.5f);
			setMeasuredDimension(widthSpecSize, heightSpecSize);
		}
	}

}
