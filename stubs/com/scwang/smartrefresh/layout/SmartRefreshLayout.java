// Stand-in for SmartRefreshLayout 1.0 (not served): pull-down refresh of its content view, and load more once the content is scrolled to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private View content;
    private ProgressBar header;
    private ProgressBar footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A release past this offset starts a refresh, and the offset is half the finger's travel,
        // so 64dp here takes about 128dp of drag; the library's default header is 100dp tall and
        // triggers at that height.
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer) {
            content = child;
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> loadmoreIfAtEnd());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** Starts a refresh (spinner shown, listener called) on the next main-loop turn. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        post(() -> {
            if (!refreshing && !loading) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        pull(0, true);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        pull(threshold, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void loadmoreIfAtEnd() {
        if (enableLoadmore && !loading && !refreshing && loadmoreListener != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loading = true;
            if (footer == null) {
                footer = spinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            footer.bringToFront();
            footer.setVisibility(VISIBLE);
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading && content != null
                && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            downY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull(Math.max(0, ev.getY() - downY) / 2, false);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (content.getTranslationY() >= threshold) {
                startRefresh();
            } else {
                pull(0, true);
            }
        }
        return true;
    }

    private void pull(float to, boolean animate) {
        if (header == null) {
            header = spinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        header.setVisibility(to > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY((to - header.getLayoutParams().height) / 2);
        if (content == null) {
            return;
        }
        if (animate) {
            content.animate().translationY(to).setDuration(200).start();
        } else {
            content.setTranslationY(to);
        }
    }

    private ProgressBar spinner(int gravity) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ProgressBar bar = new ProgressBar(getContext());
        if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
            header = bar;
        } else {
            footer = bar;
        }
        addView(bar, new LayoutParams(size, size, gravity));
        return bar;
    }
}
