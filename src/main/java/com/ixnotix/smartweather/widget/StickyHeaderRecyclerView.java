/*
 * Keeps an external TextView acting as a pinned section header above the list. On every scroll it
 * finds the child under the list's top edge: that child's content description becomes the header
 * text, and the header is hidden when there is none. It then looks at the child just below the
 * header's bottom edge. If that child carries a non-empty String tag and its top is still inside
 * the list, the header is shifted up by the overlap, so the next section seems to push it out.
 * setHeaderView must be called first, and the layout manager must be a LinearLayoutManager or the
 * cast throws.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderRecyclerView  extends RecyclerView{

    private TextView headerView;
    private MyScrollListener listener;

    public void setHeaderView(TextView headerView) {
        this.headerView = headerView;
    }

    public StickyHeaderRecyclerView(Context context) {
        super(context);
        initS();
    }

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initS();
    }

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initS();
    }



    private void initS(){
        listener = new MyScrollListener();
        // Picks up a manager already set during construction, such as one declared in XML
        // attributes.
        listener.layoutManager = (LinearLayoutManager) getLayoutManager();
        setOnScrollListener(listener);
    }


    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The super constructor can call this before initS has created the listener, hence the
        // null check.
        if (listener != null) listener.layoutManager = (LinearLayoutManager) layout;
    }

    private class MyScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager ;
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (headerView == null || layoutManager == null) return;
            // Probes at the header's horizontal middle, 5 px below the list's top, to find the row
            // now under the header.
            View firstView = recyclerView.findChildViewUnder(headerView.getMeasuredWidth() / 2, 5f);

            if (firstView != null && !TextUtils.isEmpty(firstView.getContentDescription())) {
                headerView.setText(String.valueOf(firstView.getContentDescription()));
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
                return;
            }

            // Probes one pixel below the header's bottom edge to find the row about to reach it.
            View slideView = recyclerView.findChildViewUnder(headerView.getMeasuredWidth() / 2, headerView.getMeasuredHeight() + 1f);

            if (slideView != null && slideView.getTag() != null) {
                String tag = null;
                if (slideView.getTag() != null && slideView.getTag() instanceof String) {
                    tag = slideView.getTag().toString();
                }
                // The probe limits slideView's top to at most the header height plus 1. With a 40
                // px header and a top of 30, dealtY is -10, so the header moves up 10 px.
                int dealtY = slideView.getTop() - headerView.getMeasuredHeight();
                if (!TextUtils.isEmpty(tag)) {
                    headerView.setVisibility(View.VISIBLE);
                    // Once the tagged row reaches the list top, the header returns to its resting
                    // position.
                    if (slideView.getTop() > 0) {
                        headerView.setTranslationY(dealtY);
                    } else {
                        headerView.setTranslationY(0);
                    }
                } else {
                    // Rows with no String tag leave the header unshifted.
                    headerView.setTranslationY(0);
                }
            } else {
                headerView.setVisibility(View.GONE);
            }

        }
    }
}
