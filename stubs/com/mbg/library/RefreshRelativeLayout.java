// Stand-in for com.mbg.library RefreshRelativeLayout (not served): pull-down ("positive") refresh of its children; pull-up ("negative") is not implemented.
package com.mbg.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RefreshRelativeLayout extends RelativeLayout {
    private final List<ISingleRefreshListener> positiveListeners = new ArrayList<>();
    private final int touchSlop;
    private final float threshold;
    private boolean positiveEnable = true;
    private boolean positiveDragEnable = true;
    private boolean positiveOverlayUsed;
    private ProgressBar header;
    private float downX;
    private float downY;
    private float offset;
    private boolean dragging;
    private boolean refreshing;

    public RefreshRelativeLayout(Context context) {
        this(context, null);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setPositiveEnable(boolean enable) {
        positiveEnable = enable;
    }

    public void setPositiveDragEnable(boolean enable) {
        positiveDragEnable = enable;
    }

    /** true: the refresh spinner slides over the content; false: the content moves down with the pull. */
    public void setPositiveOverlayUsed(boolean used) {
        positiveOverlayUsed = used;
    }

    /** Pull-up refresh is not part of this stand-in; callers only switch it off. */
    public void setNegativeEnable(boolean enable) {
    }

    public void setNegativeDragEnable(boolean enable) {
    }

    public void setNegativeOverlayUsed(boolean used) {
    }

    public void addPositiveRefreshListener(ISingleRefreshListener listener) {
        positiveListeners.add(listener);
    }

    /** Ends a pull-down refresh: the spinner goes away and the content returns. */
    public void positiveRefreshComplete() {
        refreshing = false;
        moveTo(0, true);
    }

    private boolean canPull() {
        return positiveEnable && positiveDragEnable && !refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                if (dragging) {
                    moveTo(Math.max(0, ev.getY() - downY) / 2, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= threshold) {
                        refreshing = true;
                        moveTo(threshold, true);
                        for (ISingleRefreshListener listener : new ArrayList<>(positiveListeners)) {
                            listener.onRefresh();
                        }
                    } else {
                        moveTo(0, true);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (canPull() && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !canScrollUp(this, downX, downY)) {
            dragging = true;
            downY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Whether the view under (x, y) or one of its ancestors up to here can still scroll towards the top. */
    private boolean canScrollUp(View view, float x, float y) {
        if (view != this && view != header && view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveTo(float to, boolean animate) {
        offset = to;
        if (header == null) {
            int size = (int) (36 * getResources().getDisplayMetrics().density);
            header = new ProgressBar(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(CENTER_HORIZONTAL);
            lp.addRule(ALIGN_PARENT_TOP);
            addView(header, lp);
        }
        header.bringToFront();
        header.setVisibility(to > 0 ? VISIBLE : INVISIBLE);
        float headerY = to - header.getLayoutParams().height;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float y = child == header ? headerY : (positiveOverlayUsed ? 0 : to);
            if (animate) {
                child.animate().translationY(y).setDuration(200).start();
            } else {
                child.setTranslationY(y);
            }
        }
    }
}
