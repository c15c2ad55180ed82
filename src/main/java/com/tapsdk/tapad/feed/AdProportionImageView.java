/*
 * Image view that keeps a width-to-height ratio, 16:9 unless XML attributes set other values.
 * While measuring, a measure spec that arrives as 0 is rebuilt from the other dimension's size and
 * the ratio, and everything else is left to the parent class.
 */
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tapsdk.tapad.R;

/**
 * 图片 {@link AppCompatImageView} 的扩展，用于维持图片的宽高比。
 */
public class AdProportionImageView extends AppCompatImageView {

    /**
     * Desired aspect ratio of the view's dimensions.
     */
    public int aspectRatioWidth = 16;

    /**
     * Desired aspect ratio of the view's dimensions.
     */
    public int aspectRatioHeight = 9;

    /**
     * No attributes are read here, so the 16 and 9 defaults stay.
     */
    public AdProportionImageView(Context context) {
        super(context);
    }

    public AdProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public AdProportionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public AdProportionImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * Reads both ratio values, keeping 16 and 9 when an attribute is absent. The TypedArray is
     * recycled in finally even if reading throws. With null attrs the fields are left untouched.
     */
    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.tapad_AdProportionImageView);
            try {
                aspectRatioWidth = a.getInt(R.styleable.tapad_AdProportionImageView_tapad_image_aspectRatioWidth, 16);
                aspectRatioHeight = a.getInt(R.styleable.tapad_AdProportionImageView_tapad_image_aspectRatioHeight, 9);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // A spec of exactly 0 is UNSPECIFIED with size 0. Height is then derived from width in the
        // width's mode. For example, EXACTLY 1080 gives 1080*9/16 = 607 after integer division.
        if (heightMeasureSpec == 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth * aspectRatioHeight / aspectRatioWidth, measureWidthMode);
        }

        // Uses the original height size read above, not the rewritten spec. So if both specs are
        // 0, the width stays 0, and a height of 900 with width 0 gives 900*16/9 = 1600.
        if (widthMeasureSpec == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight * aspectRatioWidth / aspectRatioHeight, measureHeightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
