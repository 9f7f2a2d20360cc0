/*
 * Draws strings as a wheel three rows tall, with the centre row picked, scrolled by a pixel offset
 * pos where index * itemHeight centres that index. Dragging moves pos. On release, a Scroller
 * carries it, boosted by the fling, to a row. At the animation's end, settle snaps pos and tells
 * the listener when the picked index changed.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * Vertical wheel of displayed values: drag or fling, it settles on one row and reports the change
 * of the picked index (the value) to the listener.
 */
public class NumberPickerView extends View {
    private static final int SHOWN_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final float textSize;
    private final float selectedTextSize;
    private String[] values = new String[0];
    private int value;
    /**
     * Scroll offset in pixels: 0 centres the first value, and (length - 1) * itemHeight centres
     * the last.
     */
    private float pos;
    private float itemHeight;
    private float lastY;
    private VelocityTracker tracker;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public String getContentByCurrValue() {
        // Needs at least one value to have been set, since the initial array is empty.
        return values[value];
    }

    /** Shows new values; the picked index stays, cut to the new last one. */
    public void refreshByNewDisplayedValues(String[] display) {
        values = display;
        // Clamped to the new range; an empty array gives 0.
        value = Math.max(0, Math.min(value, display.length - 1));
        scroller.forceFinished(true);
        // Any running animation is dropped, and the wheel jumps straight to the picked row without
        // a listener call.
        pos = value * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 18sp text * 2.5 * 3 rows, i.e. 7.5 times the picked text size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (selectedTextSize * 2.5f * SHOWN_COUNT), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each row is a third of the height, so 300 px gives 100 px rows; pos is rebuilt from
        // value because the old pixel offset no longer matches.
        itemHeight = (float) h / SHOWN_COUNT;
        pos = value * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        for (int i = 0; i < values.length; i++) {
            // Row i sits i rows below the centre, shifted up by pos; rows more than one row
            // outside the view are skipped.
            float y = center + i * itemHeight - pos;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Runs from 0 at the centre to 1 at one row away: the text shrinks linearly from 18sp
            // to 14sp and turns grey past half a row.
            float distance = Math.min(1, Math.abs(y - center) / itemHeight);
            paint.setTextSize(selectedTextSize + (textSize - selectedTextSize) * distance);
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            canvas.drawText(values[i], getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps the bottom sheet from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down by d lowers pos by d, clamped between the first and last
                // rows.
                pos = Math.max(0, Math.min(pos - (event.getY() - lastY), (values.length - 1) * itemHeight));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // Projects 0.3 s of the release velocity: pos 250, itemHeight 100 and velocity
                // -500 px/s give target 400 and index 4, clamped to the last row.
                float target = pos - tracker.getYVelocity() * 0.3f;
                int index = Math.max(0, Math.min(Math.round(target / itemHeight), values.length - 1));
                scroller.startScroll(0, (int) pos, 0, (int) (index * itemHeight - pos), 300);
                // Recycled after each gesture; the next event obtains a fresh one.
                tracker.recycle();
                tracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            pos = scroller.getCurrY();
            // The index is committed only on the animation's last frame.
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    private void settle() {
        int index = Math.max(0, Math.min(Math.round(pos / itemHeight), values.length - 1));
        pos = index * itemHeight;
        if (index != value) {
            int old = value;
            value = index;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, old, index);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
