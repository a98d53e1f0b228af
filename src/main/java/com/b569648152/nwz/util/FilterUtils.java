/*
 * Turns a chosen filter type into a start time, an end time and a display label, and hands all
 * three to the FilterListener's onFinish. Preset types compute the range at once from today, and
 * the listener is called synchronously. Custom instead opens a dialog with two date fields, each
 * filled from its own DatePickerDialog, and the listener is called only when the positive button
 * is pressed. The end time is always one day past the last chosen day, and any exception is logged
 * instead of reaching the listener.
 */
package com.b569648152.nwz.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.b569648152.nwz.R;

import java.util.Calendar;
import java.util.Date;

public final class FilterUtils {
    
    /**
     * The context must be able to host dialogs, because the Custom path shows an AlertDialog and
     * DatePickerDialogs built from it.
     */
    public static void selDateRange(final Context context, FilterType type, final FilterListener listener)
    {            
        // now is computed up front but is read only by the preset branch; the Custom branch takes
        // its days from the pickers.
        final Date now = Utils.toDate0(Utils.Now());

        if (type == FilterType.Custom) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("自定义时间段");        

            LayoutInflater inflater = LayoutInflater.from(context);
            // The inflated view supplies both EditTexts and both picker buttons, so all four
            // findViewById calls depend on ids in R.layout.filter_date_picker.
            final View view = inflater.inflate(R.layout.filter_date_picker, null);
            final EditText editDate1 = (EditText) view.findViewById(R.id.editFilterDate1);
            final EditText editDate2 = (EditText) view.findViewById(R.id.editFilterDate2);

            Button btnSelectDate1 = (Button) view.findViewById(R.id.btnSelectDate1);
            btnSelectDate1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Each picker opens on the current date taken from a fresh Calendar, not on
                    // whatever the text field already holds.
                    final Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dlg = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        // month arrives zero-based, the same convention as the Calendar.MONTH
                        // value passed in as the initial date.
                        public void onDateSet(DatePicker dp, int year, int month, int day)
                        {
                            try {
                                Date date = Utils.toDate0(year, month, day);
                                String s = Utils.formatDate(date);
                                // The field holds formatted text, and the positive button later
                                // parses it back with Utils.toDate, so formatDate and toDate must
                                // stay compatible.
                                editDate1.setText(s);
                            }
                            catch(Exception ex) {
                                Log.e("FilterUtils", ex.getMessage(), ex);
                            }       
                        }
                    }
                    , calendar.get(Calendar.YEAR)
                    , calendar.get(Calendar.MONTH)
                    , calendar.get(Calendar.DAY_OF_MONTH));
                    dlg.show(); 
                }
            });
            
            Button btnSelectDate2 = (Button) view.findViewById(R.id.btnSelectDate2);
            btnSelectDate2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Same flow as the first button, but the result goes to editDate2, the end of
                    // the range.
                    final Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dlg = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year, int month, int day)
                            {
                                try {
                                    Date date = Utils.toDate0(year, month, day);
                                    String s = Utils.formatDate(date);
                                    editDate2.setText(s);
                                }
                                catch(Exception ex) {
                                    Log.e("FilterUtils", ex.getMessage(), ex);
                                }       
                            }
                        }
                        , calendar.get(Calendar.YEAR)
                        , calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH));
                    dlg.show();         
                }
            });

            builder.setView(view);
            // Android closes the dialog after this handler returns whether or not parsing
            // succeeded, so a bad or empty field only logs an error and the listener is never
            // called.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Date date1 = Utils.toDate(editDate1.getText().toString());
                        String startTime = Utils.formatDateTime(date1);
                        Date date2 = Utils.toDate(editDate2.getText().toString());
                        // endTime is one day past the second date, so the whole of that day falls
                        // before endTime; picking the same day twice still gives a one-day range.
                        String endTime = Utils.formatDateTime(Utils.addDays(date2, 1));
                        // The label is built from the two chosen dates, not from endTime.
                        String label = Utils.formatDate2(date1, date2);
                        listener.onFinish(startTime, endTime, label);
                    }
                    catch(Exception ex) {
                        Log.e("FilterUtils", ex.getMessage(), ex);
                    }  
                }
            });
            // Cancel only closes the dialog, so the listener is never called on this path.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Nothing
                }
            });
            AlertDialog d = builder.create();
            d.show();
        }
        else {
            String startTime = "";
            // Every preset ends one day after now; with now at day D, LastWeek yields the range
            // D-7 to D+1.
            String endTime = Utils.formatDateTime(Utils.addDays(now, 1));
            String label = "";
            
            // Any type not matched below keeps startTime and label empty, and the check that
            // follows then skips the listener.
            if (type == FilterType.LastWeek) {
                startTime = Utils.formatDateTime(Utils.addDays(now, -7));
                label = context.getResources().getString(R.string.action_chart_last_week);
            }
            else if (type == FilterType.LastMonth) {
                startTime = Utils.formatDateTime(Utils.addMonths(now, -1));
                label = context.getResources().getString(R.string.action_chart_last_month);
            }
            else if (type == FilterType.ThreeMonth) {
                startTime = Utils.formatDateTime(Utils.addMonths(now, -3));
                label = context.getResources().getString(R.string.action_chart_last_month3);
            }
            else if (type == FilterType.HalfYear) {
                startTime = Utils.formatDateTime(Utils.addMonths(now, -6));
                label = context.getResources().getString(R.string.action_chart_last_half_year);
            }    

            // The listener is called only when all three values are non-empty, so an empty string
            // resource for the label also suppresses the call.
            if (!Utils.isEmpty(startTime) && !Utils.isEmpty(endTime) && !Utils.isEmpty(label)) {
                try {
                    listener.onFinish(startTime, endTime, label);
                }
                catch(Exception ex) {
                    Log.e("FilterUtils", ex.getMessage(), ex);
                }   
            }
        }
    }
}
