/*
 * Stacks its children at full size, one below another, and shows one part at a time by scrolling
 * itself by whole heights. A touch down finds the scrollable view under the finger. A vertical
 * drag is taken over only when that view cannot scroll further in the drag's direction; it is then
 * followed and, on release, animated by smoothTo through the Scroller. current changes only in
 * smoothTo, which notifies the listener.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.smartweather.ui.adapter.DragDetailFragmentPagerAdapter;

/**
 * Two full-height parts stacked vertically: the upper one (UPSTAIRS) and the lower one (DOWNSTAIRS).
 * A drag up at the end of the upper part's scrolling content, or down at the top of the lower
 * part's, moves between them; the listener hears each change of part.
 */
public class DragScrollDetailsLayout extends ViewGroup {
    /** Share of the height a drag must pass, or else a fling, to change part. */
    private static final float PERCENT = 0.2f;
    private static final int DURATION = 300;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int[] location = new int[2];
    /**
     * Fed every event in dispatchTouchEvent, before the children or the intercept see it, so the
     * release velocity covers the whole gesture.
     */
    private VelocityTracker tracker;
    private CurrentTargetIndex current = CurrentTargetIndex.UPSTAIRS;
    private OnSlideFinishListener onSlideFinishListener;
    /**
     * The scrollable view found at the last ACTION_DOWN, or null; canScroll asks it whether the
     * part's content has reached its end.
     */
    private View target;
    private float downX;
    private float downY;
    private float lastY;

    public enum CurrentTargetIndex {
        UPSTAIRS, DOWNSTAIRS
    }

    public interface OnSlideFinishListener {
        void onStatueChanged(CurrentTargetIndex status);
    }

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Four times the platform minimum, so only a firm flick changes part whatever the
        // distance.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setOnSlideDetailsListener(OnSlideFinishListener onSlideFinishListener) {
        this.onSlideFinishListener = onSlideFinishListener;
    }

    /** Goes back to the upper part. */
    public void scrollToTop() {
        smoothTo(CurrentTargetIndex.UPSTAIRS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are stacked with no gap, so child i starts at i heights; for example, with
            // height 1000 the second part spans 1000 to 2000.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A running animation would aim at the old height, so it is stopped and the scroll snaps
        // to the current part's new offset.
        scroller.forceFinished(true);
        scrollTo(0, current == CurrentTargetIndex.UPSTAIRS ? 0 : h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tracker.clear();
        }
        tracker.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                View part = getChildAt(current.ordinal());
                target = part == null ? null : findTarget(part, ev.getRawX(), ev.getRawY());
                // A touch during the settle animation stops it and takes the gesture, so the
                // finger picks the part up where it is.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a mostly vertical move past the touch slop counts; for example, dx 30 with
                // dy -20 stays with the child.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // In the upper part, only an upward drag is taken, and only when a lower part
                    // exists and target is at its bottom. In the lower part, only a downward drag
                    // is taken, with target at its top. A null target counts as unable to scroll.
                    boolean drag = current == CurrentTargetIndex.UPSTAIRS
                            ? dy < 0 && getChildCount() > 1 && !canScroll(1)
                            : dy > 0 && !canScroll(-1);
                    if (drag) {
                        // Resets the move baseline so the first onTouchEvent step does not jump by
                        // the slop already travelled.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Scroll range: 0 shows the first part and max shows the last; height 1000 with
                // two children gives 0 to 1000.
                int max = getHeight() * (getChildCount() - 1);
                scrollTo(0, (int) Math.max(0, Math.min(getScrollY() - (ev.getY() - lastY), max)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                float vy = tracker.getYVelocity();
                int y = getScrollY();
                // A fling decides by its direction, a slow release by how far the part was dragged.
                if (current == CurrentTargetIndex.UPSTAIRS) {
                    // Upper part, height 1000: a slow release at scrollY 250 passes 200 and goes
                    // down, while one at 150 springs back. An upward fling faster than
                    // minFlingVelocity goes down at any offset, and a downward fling springs back.
                    smoothTo(vy < -minFlingVelocity || (vy <= minFlingVelocity && y > getHeight() * PERCENT)
                            ? CurrentTargetIndex.DOWNSTAIRS : CurrentTargetIndex.UPSTAIRS);
                } else {
                    // The lower part mirrors this: a slow release goes up only once scrollY falls
                    // below 80% of the height, for example below 800 for height 1000.
                    smoothTo(vy > minFlingVelocity || (vy >= -minFlingVelocity && y < getHeight() * (1 - PERCENT))
                            ? CurrentTargetIndex.UPSTAIRS : CurrentTargetIndex.DOWNSTAIRS);
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    private void smoothTo(CurrentTargetIndex next) {
        // The target scroll is 0 for the upper part and one full height for the lower, starting
        // from wherever the drag left it.
        int dest = next == CurrentTargetIndex.UPSTAIRS ? 0 : getHeight();
        scroller.startScroll(0, getScrollY(), 0, dest - getScrollY(), DURATION);
        postInvalidate();
        // The listener hears only a real change of part, announced as the animation starts rather
        // than when it ends.
        if (next != current) {
            current = next;
            if (onSlideFinishListener != null) {
                onSlideFinishListener.onStatueChanged(next);
            }
        }
    }

    private boolean canScroll(int direction) {
        return target != null && target.canScrollVertically(direction);
    }

    /** The outermost vertically scrolling view under the touch; a ViewPager is searched in its current page. */
    private View findTarget(View view, float rawX, float rawY) {
        // Invisible views and views not under the touch point are skipped together with their
        // whole subtree.
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawX >= location[0] + view.getWidth()
                || rawY < location[1] || rawY >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewPager) {
            PagerAdapter adapter = ((ViewPager) view).getAdapter();
            if (adapter instanceof DragDetailFragmentPagerAdapter) {
                View page = ((DragDetailFragmentPagerAdapter) adapter).getPrimaryItem();
                // Such a pager is searched only in its primary page, and a null page gives no
                // target; other pagers fall through to the checks below.
                return page == null ? null : findTarget(page, rawX, rawY);
            }
        }
        // The first view on the path that can scroll either way wins, so an outer scroller hides
        // inner ones.
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, that is topmost in drawing order first, so
            // overlapping views resolve to the one drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findTarget(group.getChildAt(i), rawX, rawY);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
