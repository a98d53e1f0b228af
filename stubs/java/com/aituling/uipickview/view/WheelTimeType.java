// Stand-in for UIpickerview (com.aituling.uipickview): which fields a TimePickerView offers; the
// app uses ALL (year, month, day, hour, minute).
package com.aituling.uipickview.view;

public enum WheelTimeType {
    ALL
}
