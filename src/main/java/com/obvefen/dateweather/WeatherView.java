/*
 * Builds a horizontally scrolling row of vertical columns, one per WeatherModel, inside an inner
 * Chart layout, then draws the day and night temperature polylines over each column's empty chart
 * space. setList rebuilds the columns, and onMeasure gives every column the scroll view's width
 * divided by columnNumber. Chart.dispatchDraw reads the same list together with the laid-out
 * column positions to place its points. The setters only store a value and ask for a new layout or
 * a redraw.
 */
package com.obvefen.dateweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Day-by-day forecast: one column per WeatherModel (week, date, day weather and icon, the day/night
 * temperature polylines, night icon and weather, wind). columnNumber columns fill the width; more
 * days scroll horizontally.
 */
public class WeatherView extends HorizontalScrollView {
    /**
     * Child index of the chart space in each column; it must match the order in which createColumn
     * adds views.
     */
    private static final int CHART = 4;
    private final Chart chart;
    private final float density;
    /**
     * Kept, not copied, for drawing; the columns are built from it only in setList.
     */
    private List<WeatherModel> list = new ArrayList<>();
    private int columnNumber = 6;
    /**
     * Stroke width in px, also used as the radius of each point's dot.
     */
    private float lineWidth = 6f;
    private int dayColor = 0xFFFEB041;
    private int nightColor = 0xFF46AAFF;

    public WeatherView(Context context) {
        this(context, null);
    }

    /**
     * The Chart is the scroll view's only child; its WRAP_CONTENT width lets it grow past the
     * screen and scroll.
     */
    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        chart = new Chart(context);
        addView(chart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * list must not be null. requestLayout lets onMeasure size the new columns, whose width starts
     * at 0.
     */
    public void setList(List<WeatherModel> list) {
        this.list = list;
        chart.removeAllViews();
        for (WeatherModel model : list) {
            chart.addView(createColumn(model));
        }
        requestLayout();
        chart.invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        chart.invalidate();
    }

    public void setLineColors(int dayColor, int nightColor) {
        this.dayColor = dayColor;
        this.nightColor = nightColor;
        chart.invalidate();
    }

    public void setColumnNumber(int columnNumber) {
        // onMeasure divides by this value, so 0 would throw there.
        if (columnNumber <= 0) {
            throw new IllegalArgumentException("columnNumber must be > 0: " + columnNumber);
        }
        this.columnNumber = columnNumber;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division: 1080 px / 6 gives 180 px a column; with 1000 px the 4 px left over
        // stay empty.
        int columnWidth = MeasureSpec.getSize(widthMeasureSpec) / columnNumber;
        for (int i = 0; i < chart.getChildCount(); i++) {
            chart.getChildAt(i).getLayoutParams().width = columnWidth;
        }
        // The widths are set before measuring so that this pass uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private LinearLayout createColumn(WeatherModel model) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        column.addView(text(model.getWeek()));
        column.addView(text(model.getDate()));
        column.addView(text(model.getWeatherDay()));
        column.addView(icon(model.getPicWeatherDayUrl(), model.getPicWeatherDay()));
        // Index CHART: the space the temperature lines are drawn over; it takes the height left.
        column.addView(new View(getContext()), new LinearLayout.LayoutParams(1, dp(100), 1f));
        column.addView(icon(model.getPicWeatherNightUrl(), model.getPicWeatherNight()));
        column.addView(text(model.getWeatherNight()));
        column.addView(text(model.getWindDirection()));
        column.addView(text(model.getWindLevel()));
        return column;
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setPadding(0, dp(2), 0, dp(2));
        return tv;
    }

    private ImageView icon(String url, int res) {
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new LinearLayout.LayoutParams(dp(28), dp(28)));
        // A URL takes precedence; with neither a URL nor a resource the view stays blank but still
        // takes up its 28 dp.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(iv);
        } else if (res != 0) {
            iv.setImageResource(res);
        }
        return iv;
    }

    private int dp(float v) {
        // Rounds to the nearest px.
        return (int) (v * density + 0.5f);
    }

    private static String degree(float t) {
        // 25f gives "25°" and 25.5f gives "25.5°".
        return (t == (int) t ? String.valueOf((int) t) : String.valueOf(t)) + "°";
    }

    /** The row of columns; draws both temperature polylines over the columns' chart spaces. */
    private class Chart extends LinearLayout {
        /**
         * Shared by the lines and the labels; colour and stroke width are set before each use.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Chart(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first, so the lines and labels appear over the column views.
            super.dispatchDraw(canvas);
            // Guards against the list and the columns being out of step.
            int n = Math.min(list.size(), getChildCount());
            if (n == 0) {
                return;
            }
            // Starts from -Float.MAX_VALUE, not Float.MIN_VALUE, because MIN_VALUE is the smallest
            // positive float.
            float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                max = Math.max(max, Math.max(list.get(i).getTemperatureDay(), list.get(i).getTemperatureNight()));
                min = Math.min(min, Math.min(list.get(i).getTemperatureDay(), list.get(i).getTemperatureNight()));
            }
            float[] xs = new float[n], day = new float[n], night = new float[n];
            for (int i = 0; i < n; i++) {
                View column = getChildAt(i);
                View space = ((ViewGroup) column).getChildAt(CHART);
                // Leaves room above the highest point for its label (0.6 text sizes up) and below
                // the lowest point for its label (1.3 down).
                float pad = paint.getTextSize() * 1.6f;
                // space.getTop() is relative to its column, so the column's own top is added to
                // reach Chart coordinates.
                float top = column.getTop() + space.getTop() + pad;
                float height = space.getHeight() - 2 * pad;
                xs[i] = column.getLeft() + column.getWidth() / 2f;
                day[i] = y(list.get(i).getTemperatureDay(), max, min, top, height);
                night[i] = y(list.get(i).getTemperatureNight(), max, min, top, height);
            }
            drawLine(canvas, xs, day, dayColor);
            drawLine(canvas, xs, night, nightColor);
            paint.setColor(Color.WHITE);
            for (int i = 0; i < n; i++) {
                // Day labels sit above their points and night labels below theirs.
                canvas.drawText(degree(list.get(i).getTemperatureDay()), xs[i], day[i] - paint.getTextSize() * 0.6f, paint);
                canvas.drawText(degree(list.get(i).getTemperatureNight()), xs[i], night[i] + paint.getTextSize() * 1.3f, paint);
            }
        }

        private float y(float t, float max, float min, float top, float height) {
            // The highest value maps to top and the lowest to top + height: max 30, min 10, t 20,
            // top 100, height 200 gives 200. Equal bounds draw at mid-height, which avoids
            // division by zero.
            return max == min ? top + height / 2 : top + (max - t) / (max - min) * height;
        }

        private void drawLine(Canvas canvas, float[] xs, float[] ys, int color) {
            paint.setColor(color);
            paint.setStrokeWidth(lineWidth);
            for (int i = 0; i < xs.length; i++) {
                if (i > 0) {
                    canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
                }
                canvas.drawCircle(xs[i], ys[i], lineWidth, paint);
            }
        }
    }
}
