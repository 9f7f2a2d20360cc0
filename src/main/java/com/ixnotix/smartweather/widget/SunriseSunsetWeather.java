/*
 * Draws a square sun-path dial: a full ring, a dashed upper half arc, and a solid trail along that
 * arc that grows from sunrise toward sunset, with a weather icon riding at the current position
 * and the two times plus their icons under the arc's ends. On the first onDraw it inflates a child
 * layout of text views and keeps references to them. Setters store strings in fields and push them
 * into those views only once the views exist, so values set earlier are applied at inflation. The
 * times are epoch-millisecond strings parsed on every draw, and most setters call invalidate to
 * redraw. Clicks on the description row and its unit view go to one listener.
 */
package com.ixnotix.smartweather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnotix.smartweather.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseSunsetWeather extends FrameLayout {
    private int viewWidth, viewHeight;
    private int radius;
    private int innerRadius;
    /**
     * Epoch milliseconds as decimal text; onDraw passes them to Long.parseLong each time, so a
     * non-numeric value fails on the next draw rather than when it is set.
     */
    private String timeSunrise = "1560981600000";
    private String timeSunset = "1561024800000";
    /**
     * Guards the one-time inflation of the child layout in onDraw; until it flips, all the child
     * view fields are null.
     */
    private boolean firstDraw = true;
    private String info;
    private String unit;
    private String desc;
    private String descUnit;
    private com.obvefen.sunweather.SunriseSunsetWeather.OnDescClickListener onDescClickListener;
    private LinearLayout llDesc;
    private TextView infoView;
    private TextView unitView;
    private TextView descView;
    private TextView descUnitView;
    private String weatherStr;
    private TextView weatherTV;
    private Paint arcPaint = new Paint();
    private Paint textPaint;
    private Paint dashPaint;
    private Paint sunPaint;
    private Bitmap weatherBitmap;
    private SimpleDateFormat timeFormat;
    private Bitmap sunsetBitmap;
    private Bitmap sunriseBitmap;
    /**
     * Whether sunriseBitmap and sunsetBitmap currently hold each other's images; setTime toggles
     * it together with the swap so the pair can be restored.
     */
    private boolean swapped;

    public SunriseSunsetWeather(Context context) {
        this(context, null);
    }


    public SunriseSunsetWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless told otherwise, and onDraw adds the texts.
        setWillNotDraw(false);

        // 外框
        arcPaint.setColor(0xa3FFFFFF);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(3);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 虚线
        dashPaint = new Paint();
        dashPaint.setColor(0x52ffffff);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
        dashPaint.setStyle(Paint.Style.STROKE);

        // 太阳轨迹
        sunPaint = new Paint();
        sunPaint.setColor(0xffffffff);
        sunPaint.setAntiAlias(true);
        sunPaint.setStrokeWidth(3);
        sunPaint.setStyle(Paint.Style.STROKE);
        // 文字
        textPaint = new TextPaint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setStrokeWidth(4);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32);

        // weather icon
        weatherBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sunny);

        // Scales the icon to 96 by 96 pixels whatever its source size: a 192-pixel-wide source
        // gives scaleWidth 0.5. The resource must decode to a bitmap, since its width is read at
        // once.
        int width = 96;
        int height = 96;
        float scaleWidth = ((float) width / weatherBitmap.getWidth());
        float scaleHeight = ((float) height / weatherBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        weatherBitmap = Bitmap.createBitmap(weatherBitmap, 0, 0,
                weatherBitmap.getWidth(), weatherBitmap.getHeight(), matrix, true);

        // 日出日落图标
        sunsetBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sunset);
        sunriseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sunrise);

        width = 48;
        height = 48;
        scaleWidth = ((float) width / sunsetBitmap.getWidth());
        scaleHeight = ((float) height / sunsetBitmap.getHeight());
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        sunsetBitmap = Bitmap.createBitmap(sunsetBitmap, 0, 0,
                sunsetBitmap.getWidth(), sunsetBitmap.getHeight(), matrix, true);
        // Reuses the matrix built from the sunset icon's size, so the sunrise icon comes out 48 by
        // 48 only when both sources share dimensions.
        sunriseBitmap = Bitmap.createBitmap(sunriseBitmap, 0, 0,
                sunriseBitmap.getWidth(), sunriseBitmap.getHeight(), matrix, true);


        // 24-hour hour and minute, formatted in the default time zone for the labels under the
        // arc.
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    public SunriseSunsetWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the inflated child layout. The view's own size is then replaced
        // by a square of the smaller side: exact 400 wide with at-most 1080 high gives 400 by 400.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        setMeasuredDimension(size, size);

    }

    /**
     * Exact specs keep their size, at-most specs are capped at 600, and unspecified ones become
     * 600, so an at-most 1080 gives 600.
     */
    private static int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(600, specSize);
            } else {
                specSize = 600;
            }
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both radii come from the width only, which onMeasure makes equal to the height; with
        // width 600 and no padding, radius is 200 and innerRadius is 265.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // 外圆半径
        radius = (viewWidth - getPaddingLeft() - getPaddingRight()) / 2 - 100;
        // 内圆半径
        innerRadius = (viewWidth - getPaddingLeft() - getPaddingRight()) / 2 - 35;
        if (firstDraw) {
            firstDraw = false;
            // The child layout is built here rather than in the constructor, so it is added during
            // the first draw, and invalidate asks for another pass to draw it. Stored strings are
            // copied in so values set before this point are not lost.
            removeAllViews();
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.info_item, null);
            layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            infoView = layout.findViewById(R.id.tv_center);
            weatherTV = layout.findViewById(R.id.tv_top);
            unitView = layout.findViewById(R.id.tv_unit);
            descView = layout.findViewById(R.id.tv_desc);
            descUnitView = layout.findViewById(R.id.tv_desc_unit);
            llDesc = layout.findViewById(R.id.ll_desc);
            if (TextUtils.isEmpty(weatherStr)) {
                weatherTV.setVisibility(GONE);
            } else {
                weatherTV.setVisibility(VISIBLE);
            }
            weatherTV.setText(weatherStr);
            infoView.setText(info);
            unitView.setText(unit);
            descView.setText(desc);
            descUnitView.setText(descUnit);

            // Both the row and its unit view forward to the same listener field, read at click
            // time, so a listener set later still receives clicks.
            llDesc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDescClickListener != null) {
                        onDescClickListener.onClick(v);
                    }
                }
            });

            descUnitView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDescClickListener != null) {
                        onDescClickListener.onClick(v);
                    }
                }
            });

            addView(layout);
            invalidate();
        }


        canvas.save();
        // 移动画布
        canvas.translate(viewWidth / 2, (viewHeight) / 2);
        // 绘制圆弧
        RectF sunRect = new RectF(-radius, -radius, radius, radius);
        // The canvas origin is now the view's center. The full ring uses radius, and the dashed
        // half uses innerRadius, starting at 180 degrees (left) and sweeping clockwise over the
        // top.
        canvas.drawArc(sunRect, 0, 360, false, arcPaint);
        // 内圆弧
        RectF dashRect = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
        canvas.drawArc(dashRect, 180, 180, false, dashPaint);
        // 太阳
        sunRect = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
        // 计算太阳移动
        Date currentDate = new Date(System.currentTimeMillis());
        // All three dates are moved onto one fixed calendar day so only their time of day is
        // compared.
        currentDate.setYear(1970);
        currentDate.setMonth(1);
        currentDate.setDate(1);

        Date sunriseDate = new Date(Long.parseLong(timeSunrise));
        sunriseDate.setYear(1970);
        sunriseDate.setMonth(1);
        sunriseDate.setDate(1);

        Date sunsetDate = new Date(Long.parseLong(timeSunset));
        sunsetDate.setYear(1970);
        sunsetDate.setMonth(1);
        sunsetDate.setDate(1);
        // A sunset earlier in the day than sunrise is pushed one day later so the daylight span
        // stays positive.
        if (sunsetDate.getTime() < sunriseDate.getTime()) {
            sunsetDate.setDate(2);
        }
        // 当天时间间隔
        long day = Math.abs(sunsetDate.getTime() - sunriseDate.getTime());
        long now = Math.max(0, sunsetDate.getTime() - currentDate.getTime());

        long diffSunrise = sunriseDate.getTime() - currentDate.getTime();
        float angle = 0;
        // now stops at 0 once sunset has passed, so from then on the sun stays at the end of the
        // arc. Before sunrise, diffSunrise is positive and angle stays 0, so no trail is drawn.
        if (now <= 0) {
            angle = 180;
        } else if (diffSunrise <= 0) {
            // Fraction of daylight already passed, scaled to the half arc: with a 12-hour day and
            // 3 hours left before sunset, angle is (1 - 0.25) * 180 = 135.
            angle = (1 - now * 1f / day) * 180;
        }
        canvas.drawArc(sunRect, 180, angle, false, sunPaint);
        float x = 0;
        float y = 10;
        // The icon is drawn only once sunrise has passed; before it, only the rings, labels and
        // end icons appear.
        if (now >= 0 && diffSunrise <= 0) {
            // Exact angles take shortcuts; otherwise the point on the circle is found from the
            // angle measured from the top, with negative y above the center. For innerRadius 200
            // and angle 60: x = -200*sin(30°) = -100, y = -200*cos(30°) ≈ -173.
            if (angle == 0) {
                x = -innerRadius;
            } else if (angle == 90) {
                y = -innerRadius;
            } else if (angle == 180) {
                x = innerRadius;
            } else if (angle < 90) {
                x = -(float) (innerRadius * Math.sin(Math.PI * (90 - angle) / 180));
                y = -(float) (innerRadius * Math.cos(Math.PI * (90 - angle) / 180));
            } else {
                x = (float) (innerRadius * Math.sin(Math.PI * (angle - 90) / 180));
                y = -(float) (innerRadius * Math.cos(Math.PI * (angle - 90) / 180));
            }

            // Centers the icon on the computed point by offsetting half its size.
            canvas.drawBitmap(weatherBitmap, x - weatherBitmap.getWidth() / 2, y - weatherBitmap.getHeight() / 2, null);


        }

        // Fresh dates from the raw strings, kept apart from the day-shifted copies used for the
        // arc.
        sunriseDate = new Date(Long.parseLong(timeSunrise));

        sunsetDate = new Date(Long.parseLong(timeSunset));


        // 绘制日出、日落文字
        canvas.drawText(timeFormat.format(sunriseDate), textPaint.measureText(timeFormat.format(sunriseDate)) / 2 - viewWidth / 2, 90, textPaint);
        canvas.drawText(timeFormat.format(sunsetDate), viewWidth / 2 - textPaint.measureText(timeFormat.format(sunsetDate)) / 2, 90, textPaint);

        // 绘制日出、日落ICON
        canvas.drawBitmap(sunriseBitmap, -innerRadius - sunriseBitmap.getWidth() / 2, 2, null);
        canvas.drawBitmap(sunsetBitmap, +innerRadius - sunsetBitmap.getWidth() / 2, 2, null);
        canvas.restore();
    }

    public TextView getWeatherTV() {
        return weatherTV;
    }

    public String getTimeSunrise() {
        return timeSunrise;
    }

    /**
     * Takes effect at the next draw; swapped and the icons are left as they are, unlike setTime.
     */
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
     * Before the first draw the view is null, so only the field is set and onDraw applies it when
     * it inflates the layout.
     */
    public void setInfo(String info) {
        this.info = info;
        if (this.infoView != null) {
            this.infoView.setText(this.info);
        }
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        if (this.unitView != null) {
            this.unitView.setText(this.unit);
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (this.descView != null) {
            this.descView.setText(this.desc);
        }
    }

    public LinearLayout getLlDesc() {
        return llDesc;
    }

    public com.obvefen.sunweather.SunriseSunsetWeather.OnDescClickListener getOnDescClickListener() {
        return onDescClickListener;
    }

    public void setOnDescClickListener(com.obvefen.sunweather.SunriseSunsetWeather.OnDescClickListener onDescClickListener) {
        this.onDescClickListener = onDescClickListener;
    }

    /**
     * An empty weather string hides the top text view without clearing its old text; a non-empty
     * one shows the view and sets the text.
     */
    public void setInfo(String info, String unit, String desc, String descUnit, String weather) {
        this.info = info;
        this.unit = unit;
        this.desc = desc;
        this.descUnit = descUnit;
        this.weatherStr = weather;
        if (this.weatherTV != null) {
            if (TextUtils.isEmpty(weather)) {
                this.weatherTV.setVisibility(GONE);
            } else {
                this.weatherTV.setVisibility(VISIBLE);
                this.weatherTV.setText(this.weatherStr);
            }
        }
        if (this.infoView != null) {
            this.infoView.setText(this.info);
        }
        if (unitView != null) {
            this.unitView.setText(this.unit);
        }
        if (this.descView != null) {
            this.descView.setText(this.desc);
        }
        if (this.descUnitView != null) {
            this.descUnitView.setText(this.descUnit);
        }

        invalidate();
    }

    /**
     * Compares both times on today's date. If sunrise falls after sunset, the two icons trade
     * places; a later call with sunrise before sunset swaps them back.
     */
    public void setTime(String timeSunrise, String timeSunset) {
        this.timeSunrise = timeSunrise;
        this.timeSunset = timeSunset;
        Date currentDate = new Date(System.currentTimeMillis());


        Date sunriseDate = new Date(Long.parseLong(this.timeSunrise));
        sunriseDate.setYear(currentDate.getYear());
        sunriseDate.setMonth(currentDate.getMonth());
        sunriseDate.setDate(currentDate.getDate());

        Date sunsetDate = new Date(Long.parseLong(this.timeSunset));
        sunsetDate.setYear(currentDate.getYear());
        sunsetDate.setMonth(currentDate.getMonth());
        sunsetDate.setDate(currentDate.getDate());

        // Swaps only when the current order disagrees with swapped: a first call with sunrise
        // after sunset flips swapped to true and exchanges the icons, and repeating the same call
        // leaves them alone.
        if (sunriseDate.getTime() > sunsetDate.getTime() != swapped) {
            swapped = !swapped;
            Bitmap bitmap = sunsetBitmap;
            sunsetBitmap = sunriseBitmap;
            sunriseBitmap = bitmap;
        }

        invalidate();
    }

    /**
     * Unlike the five-argument setInfo, this leaves weatherStr and the top text view untouched.
     */
    public void setInfos(String timeSunrise, String timeSunset, String info, String unit, String desc, String descUnit) {
        this.timeSunrise = timeSunrise;
        this.timeSunset = timeSunset;
        this.info = info;
        this.unit = unit;
        this.desc = desc;
        this.descUnit = descUnit;
        if (this.infoView != null) {
            this.infoView.setText(this.info);
        }
        if (unitView != null) {
            this.unitView.setText(this.unit);
        }
        if (this.descView != null) {
            this.descView.setText(this.desc);
        }
        if (this.descUnitView != null) {
            this.descUnitView.setText(this.descUnit);
        }

        invalidate();
    }

    public void setBitmapWeather(Bitmap bitmapWeather) {
        // Used as given: unlike the resource overload, no scaling to 96 pixels is applied, so the
        // icon is drawn at its own size.
        this.weatherBitmap = bitmapWeather;
        invalidate();
    }

    public void setBitmapWeather(int rid) {
        // Applies the same 96 by 96 scaling as the constructor; the resource must decode to a
        // bitmap.
        weatherBitmap = BitmapFactory.decodeResource(getResources(), rid);

        int width = 96;
        int height = 96;
        float scaleWidth = ((float) width / weatherBitmap.getWidth());
        float scaleHeight = ((float) height / weatherBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        weatherBitmap = Bitmap.createBitmap(weatherBitmap, 0, 0,
                weatherBitmap.getWidth(), weatherBitmap.getHeight(), matrix, true);
        invalidate();
    }

    /**
     * Callback for taps on the description row or its unit view.
     */
    public interface OnDescClickListener {
        void onClick(View v);
    }
}
