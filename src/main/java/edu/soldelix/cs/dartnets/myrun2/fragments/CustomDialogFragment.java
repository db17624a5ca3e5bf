/*
 * Shows the editor for one row of the manual entry screen and sends the chosen value back to the
 * host ManualEntryActivity through updateItem. The row position is passed in newInstance's
 * arguments and selects the dialog. Position 1 gets a date picker, 2 gets a 24-hour time picker,
 * and any other position gets a text field in an alert titled with the fragment's tag. Date and
 * time picks are formatted and sent at once. Typed text is sent only when OK is pressed, with a
 * unit appended for positions 3 to 6.
 */
package edu.soldelix.cs.dartnets.myrun2.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import edu.soldelix.cs.dartnets.myrun2.ManualEntryActivity;

import java.util.Calendar;

public class CustomDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, DialogInterface.OnClickListener {

    // Units of rows 3 to 6
    private static final String[] UNITS = {"mins", "kms", "cals", "bpm"};

    /**
     * Read back from the arguments in onCreateDialog, so it is restored when the fragment is
     * recreated.
     */
    private int mPosition;
    /**
     * Set only for the text dialog; onClick reads it.
     */
    private EditText mInput;

    public static CustomDialogFragment newInstance(int position) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        Calendar now = Calendar.getInstance();
        if (mPosition == 1) {
            return new DatePickerDialog(getActivity(), this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH));
        }
        if (mPosition == 2) {
            return new TimePickerDialog(getActivity(), this, now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE), true);
        }
        mInput = new EditText(getActivity());
        // Positions below 7 get a number-only field, while position 7 accepts any text.
        if (mPosition < 7) {
            mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(getTag()).setView(mInput)
                .setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, so (1, 0, 9) becomes "0001-01-09".
        update(String.format("%04d-%02d-%02d", year, month + 1, day));
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        update(String.format("%02d:%02d", hour, minute));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = mInput.getText().toString();
        // The comment row passes its text through as typed, even when empty.
        if (mPosition == 7) {
            update(text);
        } else if (!text.isEmpty()) {
            // Empty input is dropped for unit rows; position 4 with "12" uses UNITS[1] and sends
            // "12 kms".
            update(text + " " + UNITS[mPosition - 3]);
        }
    }

    /**
     * Casts the host, so this fragment only works inside ManualEntryActivity.
     */
    private void update(String text) {
        ((ManualEntryActivity) getActivity()).updateItem(mPosition, text);
    }
}
