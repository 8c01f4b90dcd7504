/*
 * Lets the user pick a future date and a 24-hour time and returns that moment to the caller. The
 * selected moment lives in mCurInstance: it starts from the Calendar passed under "date", both
 * picker listeners write into it, and setTime shows it in the time label after each change. The
 * toolbar OK item returns it under "time" as text and under "date" as the Calendar, but only while
 * it is still later than the current time; otherwise a toast is shown and the screen stays open.
 * The launching intent must carry a Calendar under "date", since it is read and used directly.
 */
package com.dalvonia.im.view.imgmoment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CalendarView;
import android.widget.TimePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivitySetTimeoutBinding;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.Calendar;
import java.util.Date;

public class SetTimeoutActivity  extends SwipeActivity {
    private ActivitySetTimeoutBinding mBinding;
    private String mTime;
    private String mDay;
    /**
     * The moment the screen was created; it is the calendar's lower bound and the reference the
     * passed date is compared to.
     */
    private Calendar mInstance;
    /**
     * The selected moment. It starts at creation time, so seconds and milliseconds stay those of
     * creation, as the listeners only set day, hour and minute.
     */
    private Calendar mCurInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_timeout);
        Toolbar toolbar = setToolbar(null, getString(R.string.select_time), true );
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Date date = new Date();

                // Checked against a fresh clock reading at tap time, so a selection that was ahead
                // when picked but has since passed is rejected.
                if (date.getTime()< mCurInstance.getTimeInMillis()) {
                    String string = mDay + " " + mTime;

                    Intent intent = new Intent();
                    intent.putExtra("time", getTime());
                    intent.putExtra("date", mCurInstance);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(R.string.set_after_time);
                }


                return false;
            }
        });
        mInstance = Calendar.getInstance();
        mCurInstance = Calendar.getInstance();
        Calendar date = (Calendar) this.getIntent().getSerializableExtra("date");
        // Days before today cannot be picked in the calendar.
        mBinding.calendarView.setMinDate(mInstance.getTime().getTime());
        mBinding.calendarView.setDate(date.getTime().getTime());
        // The passed day becomes the selection only when it is after now. An older day is clamped
        // to today by the calendar, so the selection stays on today as well.
        if (date.after(mInstance)) {
            // Only year, month and day are copied; hour and minute stay those of creation until
            // the time picker changes.
            mCurInstance.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }

        mBinding.tpCustom.setIs24HourView(true);
        mBinding.tpCustom.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hour, int min) {

                mTime = hour + ":" + min;
                // Keeps the selected day and replaces only hour and minute.
                mCurInstance.set(mCurInstance.get(Calendar.YEAR), mCurInstance.get(Calendar.MONTH), mCurInstance.get(Calendar.DAY_OF_MONTH), hour, min);

                setTime();
            }
        });

        mBinding.calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                mDay = year + "-" + month + "-" + dayOfMonth;
                // CalendarView reports a zero-based month, as Calendar does, so the values pass
                // straight through; the chosen hour and minute are kept.
                mCurInstance.set(year, month, dayOfMonth, mCurInstance.get(Calendar.HOUR_OF_DAY), mCurInstance.get(Calendar.MINUTE));
                setTime();
            }
        });

        // Shows the initial selection before any picker has changed.
        setTime();
    }

    /**
     * Writes the selection into the label between the "now" and "send this msg" strings, in the
     * same unpadded format that getTime returns.
     */
    private void setTime() {
        String s = mCurInstance.get(Calendar.YEAR) + "-" + (mCurInstance.get(Calendar.MONTH) + 1) + "-" + mCurInstance.get(Calendar.DATE)+ " "    + mCurInstance.get(Calendar.HOUR_OF_DAY) + ":" + mCurInstance.get(Calendar.MINUTE);

        mBinding.time.setText(getString(R.string.now) + mCurInstance.get(Calendar.YEAR) + "-" + (mCurInstance.get(Calendar.MONTH) + 1) + "-" + mCurInstance.get(Calendar.DATE)+ " "    + mCurInstance.get(Calendar.HOUR_OF_DAY) + ":" + mCurInstance.get(Calendar.MINUTE) + getString(R.string.send_this_msg));
    }

    /**
     * Fields are not zero-padded, and the month counts from 1. For example, 5
     * March at 09:07 ends in "-3-5 9:7".
     */
    private String getTime() {
        String s = mCurInstance.get(Calendar.YEAR) + "-" + (mCurInstance.get(Calendar.MONTH) + 1) + "-" + mCurInstance.get(Calendar.DATE)+ " "    + mCurInstance.get(Calendar.HOUR_OF_DAY) + ":" + mCurInstance.get(Calendar.MINUTE);
        return s;
    }
}
