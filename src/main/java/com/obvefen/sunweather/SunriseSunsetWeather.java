/*
 * Draws a square sun-path dial: a solid circle, a dashed upper semicircle, a solid arc along it
 * showing how far today has moved from sunrise toward sunset, a sun image at the arc's tip, and
 * the two times with their icons below the arc's ends. On the first draw it inflates a child
 * layout whose text views show the info, unit and description strings. Setters store values in
 * fields and also push them to those views once they exist, so values set earlier are applied when
 * the layout is inflated. Time setters request a redraw, and every draw recomputes the arc from
 * the current clock.
 */
package com.obvefen.sunweather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseSunsetWeather extends FrameLayout {
    private Paint arcPaint;
    private Paint dashPaint;
    private Paint progressPaint;
    private Paint timePaint;
    private int width;
    private int height;
    private int sunriseRadius;
    private int sunRadius;
    /**
     * Decimal millisecond timestamps; onDraw parses both on every pass, so a non-numeric or null
     * value throws NumberFormatException there. Only their time of day feeds the arc.
     */
    private String timeSunrise = "1560981600000";
    private String timeSunset = "1561024800000";
    private Bitmap weatherBitmap;
    private Bitmap sunriseBitmap;
    private Bitmap sunsetBitmap;
    /**
     * Set to false by the first onDraw, which inflates the child layout exactly once.
     */
    private boolean firstDraw = true;
    private String info;
    private String unit;
    private String desc;
    private TextView tvCenter;
    private TextView tvUnit;
    private TextView tvDesc;
    private TextView tvDescUnit;
    private String descUnit;
    private SimpleDateFormat timeFormat;
    private LinearLayout llDesc;

    public SunriseSunsetWeather(Context context) {
        this(context, null);
    }

    public SunriseSunsetWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless told otherwise; onDraw draws the arc and the texts.
        setWillNotDraw(false);
        arcPaint = new Paint();
        arcPaint.setColor(0xa3ffffff);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(3f);
        arcPaint.setStyle(Paint.Style.STROKE);

        dashPaint = new Paint();
        dashPaint.setColor(0x52ffffff);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
        dashPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(3f);
        progressPaint.setStyle(Paint.Style.STROKE);

        timePaint = new TextPaint();
        timePaint.setColor(Color.WHITE);
        timePaint.setStrokeWidth(4);
        timePaint.setAntiAlias(true);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(32);


        float defaultSize = 96f;
        weatherBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sunny);
        // Scale factors are computed per axis, so a non-square source is stretched to 96 by 96 px.
        float scaleW = defaultSize / weatherBitmap.getWidth();
        float scaleH = defaultSize / weatherBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        weatherBitmap = Bitmap.createBitmap(weatherBitmap, 0, 0, weatherBitmap.getWidth(), weatherBitmap.getHeight(), matrix, true);

        sunsetBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sunset);
        sunriseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sunrise);

        float targetSize = 48f;
        float iconScaleW = targetSize / sunsetBitmap.getWidth();
        float iconScaleH = targetSize / sunsetBitmap.getHeight();
        Matrix iconMatrix = new Matrix();
        iconMatrix.postScale(iconScaleW, iconScaleH);
        sunsetBitmap = Bitmap.createBitmap(sunsetBitmap, 0, 0, sunsetBitmap.getWidth(), sunsetBitmap.getHeight(), iconMatrix, true);
        // iconMatrix comes from the sunset bitmap's size, so this one ends up 48 px only if both
        // sources are the same size.
        sunriseBitmap = Bitmap.createBitmap(sunriseBitmap, 0, 0, sunriseBitmap.getWidth(), sunriseBitmap.getHeight(), iconMatrix, true);

        timeFormat = new SimpleDateFormat("HH:mm");
    }

    public SunriseSunsetWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each axis is 600 px unless exact, capped at the spec size under AT_MOST, and the smaller
        // side wins. E.g. a width of exactly 1080 and a height of at most 1920 give min(1080, 600)
        // = 600, so the view is 600 by 600.
        int size = Math.min(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private static int measureDimension(int measureSpec) {
        int result = 600;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {//match_parent   100dp
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        int padding = 100;
        // Both radii come from the content width only; height is used just for the centre. With a
        // 600 px width and no padding, the solid circle has radius 200 and the dashed and progress
        // arcs radius 265.
        sunriseRadius = (width - getPaddingLeft() - getPaddingRight()) / 2 - padding;
        sunRadius = (width - getPaddingLeft() - getPaddingRight()) / 2 - 35;
        if (firstDraw) {
            firstDraw = false;

            // Any children present are cleared first, so views declared inside this layout in XML
            // are replaced by the inflated info layout.
            removeAllViews();

            RelativeLayout infoLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.info_item, null);
            infoLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tvCenter = infoLayout.findViewById(R.id.tv_center);
            tvUnit = infoLayout.findViewById(R.id.tv_unit);
            tvDesc = infoLayout.findViewById(R.id.tv_desc);
            tvDescUnit = infoLayout.findViewById(R.id.tv_desc_unit);
            llDesc = infoLayout.findViewById(R.id.ll_desc);
            // Fields set before inflation are applied here, which is why the setters only touch
            // these views when they are non-null.
            tvCenter.setText(info);
            tvUnit.setText(unit);
            tvDesc.setText(desc);
            tvDescUnit.setText(descUnit);
            // Both click targets read onDescClickListener at click time, so a listener set after
            // the first draw still receives clicks; with none set a click does nothing.
            llDesc.setOnClickListener(v -> {
                if (onDescClickListener != null) {
                    onDescClickListener.onClick(v);
                }
            });
            tvDescUnit.setOnClickListener(v -> {
                if (onDescClickListener != null) {
                    onDescClickListener.onClick(v);
                }
            });
            addView(infoLayout);

            invalidate();
        }

        canvas.save();
        // The origin moves to the view's centre, so all arcs and the sun position below use
        // centred coordinates; restore at the end undoes this.
        canvas.translate(width / 2, height / 2);

        RectF arcRect = new RectF(-sunriseRadius, -sunriseRadius, sunriseRadius, sunriseRadius);
        canvas.drawArc(arcRect, 0, 360, false, arcPaint);
        RectF dashRect = new RectF(-sunRadius, -sunRadius, sunRadius, sunRadius);
        // Start 180 with sweep 180 runs clockwise from the left point over the top to the right
        // point, the upper half; the progress arc uses the same start.
        canvas.drawArc(dashRect, 180, 180, false, dashPaint);

        RectF progressRect = new RectF(-sunRadius, -sunRadius, sunRadius, sunRadius);
        Date nowTime = new Date(System.currentTimeMillis());
        //Get sunrise Date
        Date sunriseDate = new Date(Long.parseLong(timeSunrise));
        // Moving both instants onto today's calendar day keeps only their time of day, so the same
        // pair of values is compared with the current clock on any day.
        sunriseDate.setYear(nowTime.getYear());
        sunriseDate.setMonth(nowTime.getMonth());
        sunriseDate.setDate(nowTime.getDate());
        //Get sunset Date
        Date sunsetDate = new Date(Long.parseLong(timeSunset));
        sunsetDate.setYear(nowTime.getYear());
        sunsetDate.setMonth(nowTime.getMonth());
        sunsetDate.setDate(nowTime.getDate());
        //Counting the interval between sunrise and sunset
        float length = sunsetDate.getTime() - sunriseDate.getTime();
        //Counting the distance from sunrise and sunset
        long lenToNowSunset = sunsetDate.getTime() - nowTime.getTime();
        long lenToNowSunrise = sunriseDate.getTime() - nowTime.getTime();
        // The angle is the swept share of the upper half: 180 after sunset, 0 before sunrise,
        // otherwise the elapsed fraction times 180. E.g. sunrise 06:00, sunset 18:00, now 15:00:
        // length 12 h, 3 h remain, percent 0.25, angle 135.
        float angle = 0;
        if (lenToNowSunset <= 0) {//已过日落
            angle = 180;
        } else {
            if (lenToNowSunrise > 0) {//还未日出
                angle = 0;
            } else {
                float percent = lenToNowSunset * 1f / length;
                angle = (1 - percent) * 180;
            }
        }
        canvas.drawArc(progressRect, 180, angle, false, progressPaint);
        // The sun is drawn only from sunrise to sunset inclusive; the endpoint cases keep y at 10,
        // just below the horizontal centre line.
        if (lenToNowSunset >= 0 && lenToNowSunrise <= 0) {
            float x = 0f;
            float y = 10f;
            // Exact float matches pick the two ends and the top; other angles become a point on
            // the circle of radius sunRadius. For angle 135 and radius 265, the last branch gives
            // x ≈ 187.4, y ≈ -187.4, the upper right.
            if (angle == 0) {
                x = -sunRadius;//最左边
            } else if (angle == 90) {
                y = -sunRadius;
            } else if (angle == 180) {
                x = sunRadius;
            } else if (angle < 90) {//1 - 89左半圆
                x = (float) -(sunRadius * Math.sin((90 - angle) * Math.PI / 180));
                y = (float) -(sunRadius * Math.cos((90 - angle) * Math.PI / 180));
            } else {//90 - 179右半圆
                x = (float) (sunRadius * Math.sin((angle - 90) * Math.PI / 180));
                y = (float) -(sunRadius * Math.cos((angle - 90) * Math.PI / 180));
            }

            // The image is centred on the computed point using its own size, so an unscaled bitmap
            // from setBitmapWeather(Bitmap) is centred too.
            canvas.drawBitmap(weatherBitmap, x - weatherBitmap.getWidth() / 2, y - weatherBitmap.getHeight() / 2, null);
        }

        // Labels use the parsed instants as given, formatted as hours and minutes in the default
        // time zone.
        Date sunriseFormatDate = new Date(Long.parseLong(timeSunrise));
        Date sunsetFormatDate = new Date(Long.parseLong(timeSunset));
        // With centred text, x = -(width/2 - textWidth/2) puts the sunrise label's left edge on
        // the view's left edge; the sunset label mirrors this on the right. Both sit 90 px below
        // the centre.
        canvas.drawText(timeFormat.format(sunriseFormatDate), -(width / 2 - timePaint.measureText(timeFormat.format(sunriseFormatDate)) / 2), 90, timePaint);
        canvas.drawText(timeFormat.format(sunsetFormatDate), width / 2 - timePaint.measureText(timeFormat.format(sunsetFormatDate)) / 2, 90, timePaint);

        // Icon tops sit 2 px below the centre line, horizontally centred under the ends of the
        // dashed arc.
        canvas.drawBitmap(sunriseBitmap, -sunRadius - sunriseBitmap.getWidth() / 2, 2, null);
        canvas.drawBitmap(sunsetBitmap, sunRadius - sunsetBitmap.getWidth() / 2, 2, null);

        canvas.restore();
    }

    public String getTimeSunrise() {
        return timeSunrise;
    }

    public void setTimeSunrise(String timeSunrise) {
        this.timeSunrise = timeSunrise;
        invalidate();
    }

    public String getTimeSunset() {
        return timeSunset;
    }

    public void setTimeSunset(String timeSunset) {
        this.timeSunset = timeSunset;
        invalidate();
    }

    public String getInfo() {
        return info;
    }

    /**
     * Updates only the centre text; unlike the time setters it requests no redraw of this view.
     */
    public void setInfo(String info) {
        this.info = info;
        if (tvCenter != null) {
            tvCenter.setText(info);
        }
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        if (tvUnit != null) {
            tvUnit.setText(unit);
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
    }

    /**
     * Returns null until the first draw has inflated the layout.
     */
    public LinearLayout getLlDesc() {
        return llDesc;
    }

    /**
     * Package-private; it receives the clicked view, which is either the description row or its
     * unit text.
     */
    OnDescClickListener onDescClickListener;

    public OnDescClickListener getOnDescClickListener() {
        return onDescClickListener;
    }

    public void setOnDescClickListener(OnDescClickListener onDescClickListener) {
        this.onDescClickListener = onDescClickListener;
    }

    /**
     * Besides setInfos, the only way to set descUnit; views are updated if already inflated, and
     * no redraw of this view is requested.
     */
    public void setInfo(String info, String unit, String desc, String descUnit) {
        this.info = info;
        this.unit = unit;
        this.desc = desc;
        this.descUnit = descUnit;
        if (tvCenter != null) {
            tvCenter.setText(info);
        }
        if (tvUnit != null) {
            tvUnit.setText(unit);
        }
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
        if (tvDescUnit != null) {
            tvDescUnit.setText(descUnit);
        }
    }

    public void setTime(String timeSunrise, String timeSunset) {
        this.timeSunrise = timeSunrise;
        this.timeSunset = timeSunset;
        invalidate();
    }

    /**
     * Combines setTime and the four-value setInfo, then requests a single redraw.
     */
    public void setInfos(String timeSunrise, String timeSunset, String info, String unit, String desc, String descUnit) {
        this.timeSunrise = timeSunrise;
        this.timeSunset = timeSunset;
        this.info = info;
        this.unit = unit;
        this.desc = desc;
        this.descUnit = descUnit;
        if (tvCenter != null) {
            tvCenter.setText(info);
        }
        if (tvUnit != null) {
            tvUnit.setText(unit);
        }
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
        if (tvDescUnit != null) {
            tvDescUnit.setText(descUnit);
        }
        invalidate();
    }

    /**
     * The bitmap is used as given, without the 96 px scaling that the resource overload applies.
     */
    public void setBitmapWeather(Bitmap bitmapWeather) {
        this.weatherBitmap = bitmapWeather;
        invalidate();
    }

    /**
     * Decodes the resource and stretches it to 96 by 96 px as the constructor does, then redraws.
     */
    public void setBitmapWeather(int resId) {
        float defaultSize = 96f;
        weatherBitmap = BitmapFactory.decodeResource(getResources(), resId);
        float scaleW = defaultSize / weatherBitmap.getWidth();
        float scaleH = defaultSize / weatherBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        weatherBitmap = Bitmap.createBitmap(weatherBitmap, 0, 0, weatherBitmap.getWidth(), weatherBitmap.getHeight(), matrix, true);
        invalidate();
    }

    public interface OnDescClickListener {
        void onClick(View v);
    }
}
