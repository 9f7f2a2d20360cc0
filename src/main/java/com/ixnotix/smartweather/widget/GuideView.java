/*
 * Draws a translucent black layer over the whole view with a rounded hole around the highlighted
 * view, then the tip drawable and a small white arrow between the tip and the hole. Every onDraw
 * recomputes all positions from the highlighted view's screen location, so the setters only store
 * values and invalidate. setHighLightView also makes the overlay visible, and a tap (ACTION_UP)
 * hides it and calls the listener.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Full-screen guide overlay: dims everything but the highlighted view, shows the tip image below it
 * (above when there is no room), and on a tap hides itself and calls the dismiss listener.
 */
public class GuideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final int[] location = new int[2];
    private final float density;
    private View highLightView;
    private View moveYView;
    private int moveY;
    private int statusBarHeight;
    private boolean showArrow = true;
    private Drawable tip;
    private OnDismissListener onDismissListener;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales the sizes in onDraw: 6 for the hole padding and corner radius, 16 for the tip
        // gap, and 8 for half the arrow width.
        density = getResources().getDisplayMetrics().density;
    }

    /** Screen height above this view, taken off the highlighted view's screen position. */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        invalidate();
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        invalidate();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setTipView(int drawableRes) {
        tip = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /** Moves the tip by moveY px whenever view is the highlighted one. */
    public void setTipViewMoveY(View view, int moveY) {
        this.moveYView = view;
        this.moveY = moveY;
        invalidate();
    }

    public void setHighLightView(View view) {
        highLightView = view;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Consumes every event, so the views below get no touches while the overlay shows.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setVisibility(GONE);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 6 * density;
        path.reset();
        // The even-odd fill makes the round rectangle a hole cut out of the full-size rectangle.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (highLightView != null) {
            highLightView.getLocationOnScreen(location);
            // Screen coordinates are moved up by statusBarHeight, which gives this view's
            // coordinates when it sits that far below the screen top.
            rect.set(location[0], location[1] - statusBarHeight, location[0] + highLightView.getWidth(),
                    location[1] - statusBarHeight + highLightView.getHeight());
            rect.inset(-pad, -pad);
            path.addRoundRect(rect, pad, pad, Path.Direction.CW);
        } else {
            // With no highlight, an empty rect at the centre places the tip and arrow around the
            // middle.
            rect.set(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, getHeight() / 2f);
        }
        paint.setColor(0xB3000000);
        canvas.drawPath(path, paint);
        if (tip == null) {
            return;
        }
        float w = tip.getIntrinsicWidth(), h = tip.getIntrinsicHeight();
        // An image wider than the view is scaled down keeping its aspect ratio; for example,
        // 1200x600 in a 1080-wide view becomes 1080x540.
        if (w > getWidth()) {
            h = h * getWidth() / w;
            w = getWidth();
        }
        float gap = 16 * density;
        // Centred under the hole, then clamped into the view's width.
        float left = Math.max(0, Math.min(rect.centerX() - w / 2, getWidth() - w));
        // Placed below the hole if it fits there with the gap; otherwise above it.
        boolean below = rect.bottom + gap + h <= getHeight();
        float top = (below ? rect.bottom + gap : rect.top - gap - h) + (highLightView != null && highLightView == moveYView ? moveY : 0);
        // This final clamp keeps the whole tip on screen even after moveY is added.
        top = Math.max(0, Math.min(top, getHeight() - h));
        tip.setBounds((int) left, (int) top, (int) (left + w), (int) (top + h));
        tip.draw(canvas);
        if (showArrow) {
            // The arrow's point touches the hole's edge, and its base lies one gap away, toward
            // the tip image.
            float arrowHalfWidth = 8 * density, edge = below ? rect.bottom : rect.top, base = below ? edge + gap : edge - gap;
            path.reset();
            path.moveTo(rect.centerX(), edge);
            path.lineTo(rect.centerX() - arrowHalfWidth, base);
            path.lineTo(rect.centerX() + arrowHalfWidth, base);
            path.close();
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }
    }

    public interface OnDismissListener {
        void onDismiss(GuideView view);
    }
}
