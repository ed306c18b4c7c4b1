// Stand-in for PageIndicatorView (com.rd): a row of dots, the selected one drawn white, the
// others faint.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public int count = 3;
    public int selection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 6 * getResources().getDisplayMetrics().density;

    /**
     * Custom attributes in attrs are never read here, unlike the library, which takes count and
     * colors from them.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (radius * 4 * count), widthMeasureSpec), resolveSize((int) (radius * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        float start = (getWidth() - step * count) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFFFFFFFF : 0x33FFFFFF);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
