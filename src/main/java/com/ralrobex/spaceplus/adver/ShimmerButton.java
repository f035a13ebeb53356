/*
 * Button that can sweep a diagonal white highlight across itself. startShimmer builds an
 * ObjectAnimator on the gradientX property, which calls setGradientX each frame; that invalidates
 * the view. While the animating flag is set, onDraw paints a gradient band ending at gradientX
 * over the normal button drawing. The end callback, fired by a finished run or by cancel, clears
 * the flag and repaints once so the band disappears. With autoStart set before attachment, the
 * sweep begins shortly after attach, and detaching stops it.
 */
package com.ralrobex.spaceplus.adver;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class ShimmerButton extends Button {
	public static final String className =  ShimmerButton.class.getSimpleName();
    private boolean animating;
    private float gradientX;

    private ObjectAnimator animator;
    private Paint paint;

    private int repeatCount;
    private long duration;
    private long startDelay;
    private boolean autoStart;
    private float gradientWidth;
    private float gradientSpread = 0.35f;

    public ShimmerButton(Context context) {
        this(context, null);
    }

    public ShimmerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // The sweep keeps repeating until stopShimmer or detach.
        this.repeatCount = ValueAnimator.INFINITE;
        this.duration = 800L;
        this.startDelay = 0L;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.autoStart = false;
    }

    public void startShimmer() {
        if (!isAnimating()) {
            this.animating = true;
            // Band width scales with height: with spread 0.35 the factor is 1 / (2 - 1.4) + 1 ≈
            // 2.67, so a 48 px tall button gets a band about 128 px wide.
            this.gradientWidth = ((1.0F / (2.0F - 4.0F * this.gradientSpread) + 1.0F) * getHeight());
            // gradientX runs from 0, where the band ends at the left edge, to width + band +
            // height, where its trailing edge has passed the right edge. For a 300x48 button that
            // is 0 to about 476. Size, duration, repeat count and delay are read now, so later
            // changes apply only on the next start.
            this.animator = ObjectAnimator.ofFloat(this, "gradientX", new float[]{0.0F, getWidth() + this.gradientWidth + getHeight()});
            this.animator.setRepeatCount(repeatCount);
            this.animator.setDuration(this.duration);
            this.animator.setStartDelay(this.startDelay);
            this.animator.addListener(new Animator.AnimatorListener() {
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
            this.animator.start();
        }
    }

    /**
     * Cancel also runs onAnimationEnd, which nulls the animator; clearing the flag here covers the
     * case where no animator exists.
     */
    public void stopShimmer() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animating = false;
    }

    /**
     * An ended or cancelled animator no longer counts as started, so startShimmer may then build a
     * new one.
     */
    public boolean isAnimating() {
        return (this.animator != null) && (this.animator.isStarted());
    }

    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animating) {
            // The rectangle spans horizontally from gradientX minus band and height up to
            // gradientX, and overhangs half a band above and below. Colour stops between 0.35 and
            // 0.65 fade white from transparent up to alpha 120 and back, mirrored beyond that
            // range.
            LinearGradient gradient = new LinearGradient(this.gradientX - gradientWidth - getHeight(), 0.0F - gradientWidth/2.0f, 
            		this.gradientX, getHeight()+gradientWidth/2.0f, new int[]
    				{Color.argb(0, 255, 255, 255), Color.argb(90, 255, 255, 255), Color.argb(120, 255, 255, 255), Color.argb(120, 255, 255, 255), Color.argb(90, 255, 255, 255), Color.argb(0, 255, 255, 255)},
    				new float[] { gradientSpread, 0.45f, 0.49f, 0.51f, 0.55f, 1.0f - gradientSpread }, Shader.TileMode.MIRROR);
            this.paint.setShader(gradient);
            canvas.drawRect(this.gradientX - gradientWidth - getHeight(), 0.0F - gradientWidth/2.0f, this.gradientX, 
            		getHeight()+gradientWidth/2.0f, this.paint);
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Read by startShimmer, so a new value reaches only the next sweep.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the autoStart check to a later message on this thread, so a flag set just
        // before attach is honoured and the sweep is set up from the size at that later moment.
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
