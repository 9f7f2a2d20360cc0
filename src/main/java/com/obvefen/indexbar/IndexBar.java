/*
 * Draws a vertical column of letters, each in an equal-height row, and reports which row a finger
 * is over. onDraw derives the row height from the view height and the letter count and stores it
 * in a field. onTouchEvent divides the touch y by that stored height, so touches report nothing
 * until the first draw has run. Each down or move inside a row calls the registered listener with
 * that row's index; with no listener the touch is still consumed.
 */
package com.obvefen.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndexBar extends View {

    private onScrollListener listener;
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Rect rect = new Rect();
    private int itemHeight;
    private Paint paint = new Paint();
    private int measuredWidth;
    private int measuredHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
        paint.setTextSize(38);
        paint.setColor(0xff9092a5);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact spec sets a dimension; in other modes the previous measured value is
        // reused, and that value is 0 before any exact pass.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer row height, e.g. 530 px / 26 letters = 20 px, leaving the 10 leftover pixels
        // unused at the bottom.
        itemHeight = getHeight() / letters.length;


        for (int i = 0; i < letters.length; i++) {
            String text = letters[i];
            // Bounds cover only the first character of each label.
            paint.getTextBounds(text, 0, 1, rect);
            int textWidth = rect.width();
            int textHeight = rect.height();
            float textX = width / 2 - textWidth / 2;
            // The baseline sits half a glyph height above the row's bottom, e.g. row 2 with 20 px
            // rows and a 14 px glyph gives 60 - 7 = 53.
            float textY = itemHeight * (i + 1) - textHeight / 2;
            canvas.drawText(text, textX, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With 20 px rows, y = 45 gives index 2; integer division truncates toward zero, so y
            // from -19 to -1 also maps to 0, while y past the last row yields an index the range
            // check drops.
            int index = itemHeight > 0 ? y / itemHeight : -1;
            if (listener != null) {
                if (index < letters.length && index >= 0) {
                    listener.scrollTo(index);
                }
            }
        }
        // Consuming every event keeps the later move events of the gesture coming to this view.
        return true;
    }

    public String[] getLetters() {
        return letters;
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public onScrollListener getListener() {
        return listener;
    }

    public void setListener(onScrollListener listener) {
        this.listener = listener;
    }

    public interface onScrollListener {
        void scrollTo(int position);
    }
}
