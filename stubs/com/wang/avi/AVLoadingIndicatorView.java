/* Stand-in for the AVLoadingIndicatorView widget library (not served here): a dot that fades in and out. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void smoothToShow() {
        setVisibility(VISIBLE);
        animate().alpha(1f);
    }

    public void smoothToHide() {
        animate().alpha(0f).withEndAction(() -> setVisibility(GONE));
    }

    /**
     * Draws one static dot whatever setIndicator chose, while the library animates the named
     * indicator.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
