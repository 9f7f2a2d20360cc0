/*
 * A bottom-sheet dialog with year, month and day number pickers for choosing a birthday; a
 * callback reports the chosen date, an age and a constellation. initDatePickerDialog fills the
 * label arrays, inflates the binding and wires the listeners. It runs from both public
 * constructors and again in onCreate. The month and year listeners swap the day picker's list
 * between 31, 30, 29 and 28 entries. onCreate also fits the window below the status bar and
 * dismisses the dialog when the sheet is swiped hidden.
 */
package com.ixnotix.smartweather.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.databinding.DialogChooseBirthdayBinding;
import com.ixnotix.supports.utils.ConstellationUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Date;

public class DatePickerBottomSheetDialog extends BottomSheetDialog {
    /**
     * Month labels "1" to "12".
     */
    private String[] months = new String[12];
    /**
     * Day label sets for 31-, 30-, 29- and 28-day months, all filled in one loop in
     * initDatePickerDialog.
     */
    private String[] days = new String[31];
    private String[] tempDays1 = new String[30];
    private String[] tempDays29 = new String[29];
    private String[] tempDays28 = new String[28];
    /**
     * Sixty year labels counting down: if the current year is Y, the entries run Y, Y-1 and so on
     * to Y-59.
     */
    private String[] years = new String[60];

    /**
     * Results of the last confirm; birthday is year-month-day with no zero padding, so month 3 and
     * day 7 appear as 3 and 7, not 03 and 07.
     */
    private String birthday;
    private String age;
    private String constellation;
    private DialogChooseBirthdayBinding mDatePickerBinding;
    private OnDateSelectCallback onDateSelectCallback;

    /**
     * Builds the content at once, so the arrays and listeners exist before show.
     */
    public DatePickerBottomSheetDialog(@NonNull Context context) {
        super(context);
        initDatePickerDialog();
    }

    public DatePickerBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initDatePickerDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs again here, inflating a fresh binding and replacing the content set in the
        // constructor, so picker positions chosen before onCreate are lost.
        initDatePickerDialog();
        // Both steps rely on the bottom-sheet container that setContentView builds, so they come
        // after it.
        setStatusBarBackground();
        setBehaviorCallback();
    }

    /**
     * 设置弹窗高度为屏幕高度减去状态栏高度
     */
    private void setStatusBarBackground() {
        int screenHeight = getScreenHeight();
        int statusBarHeight = getStatusBarHeight();
        // Height is screen height minus status bar height in pixels, for example 2340 - 84 = 2256;
        // a difference of exactly zero falls back to MATCH_PARENT.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight - statusBarHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : screenHeight - statusBarHeight);
    }

    /**
     * 设置状态
     */
    private void setBehaviorCallback() {
        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in; its
        // behavior gets the callback.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // 隐藏后恢复为折叠状态，以便下次能正常显示
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

    }

    /**
     * 返回屏幕的高度
     *
     * @return 屏幕的高度
     */
    private int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 返回状态栏的高度
     *
     * @return 状态栏的高度
     */
    private int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        //status_bar_height为系统固定的字段，单位像素
        @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the system dimension is not found, so the window then takes the full screen
        // height.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    /**
     * Unlike the other constructors, this one skips initDatePickerDialog; the content is built
     * only in onCreate.
     */
    @SuppressWarnings("unused")
    protected DatePickerBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnDateSelectCallback(OnDateSelectCallback onDateSelectCallback) {
        this.onDateSelectCallback = onDateSelectCallback;
    }

    private void initDatePickerDialog() {
        // Every label is i + 1, so each list starts at "1".
        for (int i = 0; i < months.length; i++) {
            months[i] = String.valueOf(i + 1);
        }
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
            // One pass over 31 indices also fills the shorter day lists; each bounds check stops
            // at that list's own length.
            if (i < tempDays1.length) {
                tempDays1[i] = String.valueOf(i + 1);
            }
            if (i < tempDays29.length) {
                tempDays29[i] = String.valueOf(i + 1);
            }
            if (i < tempDays28.length) {
                tempDays28[i] = String.valueOf(i + 1);
            }
        }
        Date date = new Date(System.currentTimeMillis());
        for (int i = 0; i < years.length; i++) {
            // Date.getYear counts from 1900, hence the + 1900.
            years[i] = String.valueOf(date.getYear() + 1900 - i);
        }

        mDatePickerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_choose_birthday, null, false);
        setContentView(mDatePickerBinding.getRoot());
        // 年份监听
        mDatePickerBinding.pickerYear.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A year change matters only for February; for other months the day list stays as
                // it is.
                int year = Integer.parseInt(picker.getContentByCurrValue());
                if (mDatePickerBinding.pickerMonth.getContentByCurrValue().equals("2")) {
                    if (isLeapYear(year)) {
                        mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(tempDays29);
                    } else {
                        mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(tempDays28);
                    }
                }
            }
        });
        // 月份监听
        mDatePickerBinding.pickerMonth.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                int year = Integer.parseInt(mDatePickerBinding.pickerYear.getContentByCurrValue());
                // Months are matched by their label text: 4, 6, 9 and 11 get 30 days, 2 gets 28 or
                // 29 by the selected year, and the rest get 31.
                if (picker.getContentByCurrValue().equals("4") || picker.getContentByCurrValue().equals("6") || picker.getContentByCurrValue().equals("9") || picker.getContentByCurrValue().equals("11")) {
                    mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(tempDays1);
                } else if (picker.getContentByCurrValue().equals("2")) {
                    if (isLeapYear(year)) {
                        mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(tempDays29);
                    } else {
                        mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(tempDays28);
                    }
                } else {
                    mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(days);
                }
            }
        });

        // The lists load after the listeners are set; the day picker starts with all 31 entries.
        mDatePickerBinding.pickerMonth.refreshByNewDisplayedValues(months);
        mDatePickerBinding.pickerDay.refreshByNewDisplayedValues(days);
        mDatePickerBinding.pickerYear.refreshByNewDisplayedValues(years);

        mDatePickerBinding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthday = mDatePickerBinding.pickerYear.getContentByCurrValue() +
                        '-' +
                        mDatePickerBinding.pickerMonth.getContentByCurrValue() +
                        '-' +
                        mDatePickerBinding.pickerDay.getContentByCurrValue();
                Date today = new Date();
                // 今年的生日还没到，就少算一岁
                int monthDay = Integer.parseInt(mDatePickerBinding.pickerMonth.getContentByCurrValue()) * 100 + Integer.parseInt(mDatePickerBinding.pickerDay.getContentByCurrValue());
                // getMonth is zero-based, hence + 1; a birthday falling on today's date is not
                // greater, so it counts as reached.
                age = String.valueOf(today.getYear() + 1900 - Integer.parseInt(mDatePickerBinding.pickerYear.getContentByCurrValue())
                        - (monthDay > (today.getMonth() + 1) * 100 + today.getDate() ? 1 : 0));
                constellation = ConstellationUtil.date2Constellation(birthday);

                // The callback is optional; the three values stay in the fields even when none is
                // set.
                if (onDateSelectCallback != null) {
                    onDateSelectCallback.onDateSelect(birthday, age, constellation);
                }
                // Dismisses only after the callback has received the values.
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 判断是否是闰年
     *
     * @param year 年份
     * @return 是否是闰年
     */
    public static boolean isLeapYear(final int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; a year divisible by
        // 100 but not by 400 is not leap.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Receives the three strings built on confirm; age is a whole number as a decimal string.
     */
    public interface OnDateSelectCallback {
        void onDateSelect(String birthday, String age, String constellation);
    }
}
