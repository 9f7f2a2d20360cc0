// Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served): a vertical wheel of strings that reports the item it settles on.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /**
     * Fixed at seven rows in this stub, while the library's wheel lets XML attributes and a setter
     * change how many items show.
     */
    private static final int VISIBLE_ITEMS = 7;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private List mData = new ArrayList();
    private OnItemSelectedListener mListener;
    private VelocityTracker mTracker;
    private int mItemHeight;
    private int mScrollY;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // The attributes reach only View in this stub, so wheel attributes set in XML, such as
        // text size or colours, have no effect; the library reads them.
        super(context, attrs);
        mScroller = new OverScroller(context);
        mPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getFontSpacing() * 1.8f);
    }

    public void setData(List data) {
        // A null list becomes an empty one in this stub, where the library throws a
        // NullPointerException.
        mData = data == null ? new ArrayList() : data;
        mScrollY = 0;
        mScroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        int first = Math.max(0, (mScrollY - getHeight() / 2) / mItemHeight - 1);
        for (int i = first; i < mData.size(); i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            if (y > getHeight() + mItemHeight) {
                break;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? Color.BLACK : Color.GRAY);
            mPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollWheelTo(mScrollY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mTracker.getYVelocity();
                mTracker.recycle();
                mTracker = null;
                int max = (mData.size() - 1) * mItemHeight;
                mScroller.fling(0, mScrollY, 0, velocity, 0, 0, 0, max);
                // End exactly on an item.
                int end = Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight;
                mScroller.forceFinished(true);
                mScroller.startScroll(0, mScrollY, 0, end - mScrollY, 300);
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        scrollWheelTo(mScroller.getCurrY());
        if (mScroller.isFinished()) {
            int position = Math.round((float) mScrollY / mItemHeight);
            if (mListener != null) {
                mListener.onItemSelected(this, mData.get(position), position);
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    private void scrollWheelTo(int y) {
        mScrollY = Math.max(0, Math.min(y, (mData.size() - 1) * mItemHeight));
        invalidate();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
