/*
 * Wraps the platform DatePickerDialog in a DialogFragment to pick a birth date. It starts at the
 * date passed in the arguments, or at today when none was given. Picked dates go unchanged to a
 * host OnDateSetListener found in onAttach. The latest selectable date is moved back from now by
 * UserAgePreference.MIN_UNDERAGE's raw value in years. onStart sizes the window to wrap its
 * content and centres it.
 */
package com.solderia.hater.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.models.enums.UserAgePreference;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class HaterDatePickerDialog extends DialogFragment {

    private static final String EXTRA_BIRTH_DATE = "extras.birth_date";

    // Variables
    private DatePickerDialog.OnDateSetListener listener;
    /**
     * Read from the arguments in onCreate, which runs before onCreateDialog uses it; null when
     * newInstance was given null.
     */
    private GregorianCalendar birthdayDate;

    public static HaterDatePickerDialog newInstance(GregorianCalendar birthdayDate) {
        Bundle args = new Bundle();
        // Stored as a Serializable, which GregorianCalendar implements; a null date is allowed and
        // onCreateDialog falls back to today.
        args.putSerializable(EXTRA_BIRTH_DATE, birthdayDate);
        HaterDatePickerDialog dialog = new HaterDatePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        birthdayDate = (GregorianCalendar) getArguments().getSerializable(EXTRA_BIRTH_DATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog and its window may both be null, so the layout and gravity changes are applied
        // only when both exist.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (DatePickerDialog.OnDateSetListener) getParentFragment();
            } else {
                listener = (DatePickerDialog.OnDateSetListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement DatePickerDialog.OnDateSetListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar instance;
        if (birthdayDate != null) {
            instance = birthdayDate;
        } else {
            instance = new GregorianCalendar();
        }
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no
        // adjustment is made; for example, March gives 2.
        int month = instance.get(Calendar.MONTH);
        int year = instance.get(Calendar.YEAR);
        // The lambda passes year, month and day straight through, so the month the host receives
        // is zero-based as well.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.HaterDatePicker,
                (datePicker, year1, month1, dayOfMonth) -> listener.onDateSet(datePicker, year1, month1, dayOfMonth),
                year,
                month,
                day);
        dialog.setMessage(getString(R.string.calendar_message));
        // Set a cap on the max date
        Calendar maxCal = Calendar.getInstance(TimeZone.getDefault());
        // Only the year field moves; month, day and time of day stay as they are now. With today
        // in year Y and a raw value N, the cap is the same moment in year Y − N.
        maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR) - UserAgePreference.MIN_UNDERAGE.getRawValue());
        long maxTime = maxCal.getTimeInMillis();
        // setMaxDate takes epoch milliseconds, hence the conversion through getTimeInMillis.
        dialog.getDatePicker().setMaxDate(maxTime);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }
}
