package com.uh.hospital.view;

import android.widget.PopupWindow;

/**
 * Popup of the booking screen for picking a visit time; the screen only keeps a reference to one.
 */
public class SelectPicPopupWindow_Time extends PopupWindow {
}
