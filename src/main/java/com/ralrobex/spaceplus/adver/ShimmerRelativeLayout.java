/*
 * Relative layout that sweeps a white highlight across itself and its children. It works like
 * ShimmerButton: an ObjectAnimator on gradientX calls setGradientX, which invalidates the layout.
 * dispatchDraw then paints the band after the children, so the band lies on top of them. Its
 * colour ramp is a thinner, brighter line, the default sweep lasts 1000 ms, and a start delay can
 * also be set. autoStart set before attachment starts the sweep after attach, and detaching stops
 * it.
 */
package com.ralrobex.spaceplus.adver;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShimmerRelativeLayout extends RelativeLayout {
	public static final String className = ShimmerRelativeLayout.class.getSimpleName();
	private boolean animating;
	private float gradientX;

	private ObjectAnimator animator;

	private Paint paint;

	private int repeatCount;
	private long duration;
	private long startDelay;
	private boolean autoStart;
	private float gradientWidth;
	private float gradientSpread = 0.45f;

	public ShimmerRelativeLayout(Context context) {
		this(context, null);
	}

	public ShimmerRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShimmerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		// The repeats after the first sweep, as in ShimmerButton; by default it sweeps once.
		this.repeatCount = 0;
		this.duration = 1000L;
		this.startDelay = 0L;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
		this.autoStart = false;
	}

	public void startShimmer() {
		if (!isAnimating()) {
			animating = true;
			gradientWidth = getWidth()/2.0f;
			// With spread 0.45 the factor is 1 / (2 - 1.8) + 1 = 6, so a 100 px tall layout gets a
			// 600 px band, and gradientX then runs from 0 to width + 700.
			gradientWidth = ((1.0F / (2.0F - 4.0F * this.gradientSpread) + 1.0F) * getHeight());
			animator = ObjectAnimator.ofFloat(this, "gradientX", new float[] { 0.0F, getWidth() + gradientWidth + getHeight() });
			animator.setRepeatCount(this.repeatCount);
			animator.setDuration(this.duration);
			animator.setStartDelay(this.startDelay);
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					animating = false;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						postInvalidate();
					} else {
						postInvalidateOnAnimation();
					}
					animator = null;
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationStart(Animator animation) {
				}
			});
			animator.start();
		}
	}

	/**
	 * Cancel runs the end listener, which nulls the animator, so a later startShimmer builds a
	 * fresh one.
	 */
	public void stopShimmer() {
		if (animator != null) {
			animator.cancel();
		}

		animating = false;
	}

	public boolean isAnimating() {
		return ((animator != null) && (animator.isStarted()));
	}

	public void setGradientX(float gradientX) {
		this.gradientX = gradientX;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the band is painted over them.
		super.dispatchDraw(canvas);

		if (this.animating) {
			// Only stops 0.45, 0.5 and 0.55 carry colour: transparent, white at alpha 200, then
			// transparent again. The result is a narrower, brighter line than the button's.
			LinearGradient gradient = new LinearGradient(this.gradientX - gradientWidth - getHeight(), 0.0F - gradientWidth/2.0f, 
            		this.gradientX, getHeight()+gradientWidth/2.0f, new int[]
    				{Color.argb(0, 255, 255, 255), Color.argb(200, 255, 255, 255), Color.argb(0, 255, 255, 255)},
    				new float[] { gradientSpread, 0.5f, 1.0f - gradientSpread }, Shader.TileMode.MIRROR);
			this.paint.setShader(gradient);
            canvas.drawRect(this.gradientX - gradientWidth - getHeight(), 0.0F - gradientWidth/2.0f, this.gradientX, 
            		getHeight()+gradientWidth/2.0f, this.paint);
		}
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	/**
	 * Read by startShimmer, so changes reach only the next sweep; the same holds for the delay and
	 * duration setters below.
	 */
	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public void setStartDelay(int startDelay) {
		this.startDelay = startDelay;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Deferred so an autoStart flag set before attach, as AdViewFactory does, is seen, and the
		// sweep is set up from the size at that later moment.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (autoStart) {
					startShimmer();
				}
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		stopShimmer();

		super.onDetachedFromWindow();
	}
}
