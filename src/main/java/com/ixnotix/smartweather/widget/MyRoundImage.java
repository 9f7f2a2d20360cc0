/*
 * Draws a thin blue circle with a thicker arc over it that starts at the top and sweeps clockwise
 * by progress × 360 degrees. Pressing the view starts a Handler loop that adds 1/120 to progress
 * every 30 ms and redraws. After an up or cancel, the next queued message sees that flag, zeroes
 * progress and redraws without posting again. The touch methods only record the action in
 * currentActionFlag and post or remove messages, and handleMessage reads that flag to choose
 * between advancing and resetting. setProgress lets other code set the fraction directly.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnotix.supports.utils.RudenessScreenHelper;

/**
 * 自定义view
 */
public class MyRoundImage extends View {
    /**
     * One Paint is shared by the circle and the arc, so onDraw sets the stroke width before
     * drawing each shape.
     */
    private Paint mPaint;
    /**
     * Fraction of a full turn shown by the arc, so 0.25 sweeps 90 degrees; both the touch loop and
     * setProgress change it.
     */
    private float progress = 0;
    /**
     * Sizes are converted from pt to pixels once, when the view is created, and stay fixed
     * afterwards.
     */
    private int arcWidth = (int) RudenessScreenHelper.pt2px(getContext(), 4);
    private int circleWidth = (int) RudenessScreenHelper.pt2px(getContext(), 1);
    private int borderPadding = (int) RudenessScreenHelper.pt2px(getContext(), 10);

    public MyRoundImage(Context context) {
        super(context);
        init();
    }

    public MyRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(Color.parseColor("#2877EC"));//颜色   无实心图形，这里就是线条的颜色
        mPaint.setDither(true);//防抖动
        mPaint.setStyle(Paint.Style.STROKE); //STROKE空心  FILL实心
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //在 view 的 canvas 上 画一个圆
        mPaint.setStrokeWidth(circleWidth); //线条的宽度
        // The circle is drawn first so that the arc, drawn second with the wider stroke, sits on
        // top of it.
        drawCircle(canvas, mPaint);
        //在 圆上 画一个 弧线
        mPaint.setStrokeWidth(arcWidth); //线条的宽度
        drawArc(canvas, mPaint);

    }

    /**
     * 画弧线
     *
     * @param canvas
     * @param mPaint
     */

    private void drawArc(Canvas canvas, Paint mPaint) {
        // Inset by borderPadding on each side, matching the circle radius of (width - 2 * padding)
        // / 2, and centred at half the height as the circle is.
        RectF mRectF = new RectF(borderPadding, getHeight() / 2 - getWidth() / 2 + borderPadding, getWidth() - borderPadding, getHeight() / 2 + getWidth() / 2 - borderPadding);   //圆弧外切矩形，确定弧度
        // Android measures angles clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
        int startAngle = -90;  //开始角度
        float sweepAngle = progress * 360;   //转过的角度
        // With useCenter false only the curve is stroked, with no lines back to the centre.
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);   //画圆弧,false没有圆心
    }


    /**
     * 在 view 的 canvas 上 画一个圆
     *
     * @param canvas
     * @param paint
     */
    private void drawCircle(Canvas canvas, Paint paint) {
        //画圆，view 中心是圆心，去掉两侧边距后宽度的一半是半径
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - borderPadding * 2) / 2, paint);
    }


    /**
     * -1 before the first touch. Otherwise the MotionEvent action of the latest down, up or
     * cancel.
     */
    private int currentActionFlag = -1;
    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // currentActionFlag is written by the touch methods, and each message decides from it
            // whether to keep turning or stop.
            switch (currentActionFlag) {
                case MotionEvent.ACTION_DOWN: // 按下
                case MotionEvent.ACTION_MOVE: // 移动
                    // Each message, 30 ms apart, adds 1/120, so 120 steps make one full turn.
                    progress += 1f / 120f;
                    invalidate();
                    // Posts the next step 30 ms later, which keeps the loop going until a message
                    // sees an up or cancel flag.
                    handler.sendEmptyMessageDelayed(30, 30);
                    break;
                case MotionEvent.ACTION_UP: // 抬起
                    handler.removeMessages(0);
                    // Zeroing progress gives a zero sweep, so the arc vanishes on the redraw.
                    progress = 0;
                    //画出后如果不走了，应该隐藏
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL: // 取消
                    handler.removeMessages(0);
                    progress = 0;
                    //画出后如果不走了，应该隐藏
                    invalidate();

                    break;
            }
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onActionDown();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            onActionCancel();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            onActionMove();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onActionUp();
        }
        // Returning true for every action, down included, keeps the later move and up events of
        // the gesture coming to this view.
        return true;
    }

    private void onUserLeave() {

    }

    private void onUserTouch() {

    }

    private void onActionUp() {
        // Switches the loop to its reset branch for the next queued message.
        currentActionFlag = MotionEvent.ACTION_UP;
        handler.removeMessages(0);

    }

    private void onActionMove() {
    }

    private void onActionCancel() {
        currentActionFlag = MotionEvent.ACTION_CANCEL;
        handler.removeMessages(0);

    }

    private void onActionDown() {
        currentActionFlag = MotionEvent.ACTION_DOWN;
        // Queues the first step at once, and from then on the loop reposts itself.
        handler.sendEmptyMessage(0);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Sets the arc directly as a fraction of a turn, so 0.5 draws a half circle, and asks for a
     * redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
