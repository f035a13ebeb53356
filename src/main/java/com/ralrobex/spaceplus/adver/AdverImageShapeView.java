/*
 * Image view whose measured height follows its width: when the width spec is positive, height
 * becomes round(width / 1.9 + 0.5) plus 4dp. For example, width 400 gives round(211.03) = 211 px
 * plus 4dp; a zero width keeps the ImageView's own measurement.
 */
package com.ralrobex.spaceplus.adver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.DensityUtil;

public class AdverImageShapeView extends ImageView {

	public AdverImageShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//高度为宽度1/1.9，再加4dp
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthSpecSize > 0) {
			int heightSpecSize = Math.round(widthSpecSize/1.9f+0.5f)+DensityUtil.dp2px(SpaceApplication.getContext(),4.0f);
			setMeasuredDimension(widthSpecSize, heightSpecSize);
		}
	}
	
}
