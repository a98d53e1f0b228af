package com.uh.hospital.util;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.AreaResultListBean;

import java.util.List;

/**
 * Small dialogs shared by several screens: a reply box and a city chooser.
 */
public class DialogUtil {

    public interface onConfrimClickListener {
        /** The send button was tapped; the listener closes the dialog when it is done with it. */
        void onResultText(Dialog dialog, String text);
    }

    public interface ItemCall {
        void onIndexCall(AreaResultListBean.AreaResult cityBean, int position);
    }

    /** Opens a box to type a reply in, with a send button that hands the text to the listener. */
    public static void commentDialog(Context context, final onConfrimClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint(R.string.views_comment_hint);
        box.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.views_comment_send);
        // The typed text is passed as is, even when empty. The dialog stays open until the
        // listener dismisses it.
        send.setOnClickListener(v -> listener.onResultText(dialog, input.getText().toString()));
        box.addView(send);
        dialog.setContentView(box);
        dialog.show();
        // The width is set after show() so that the box spans the full screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Lists the cities with the one at position checked; a tap closes the list and reports it. */
    public static void distanceDialog(Context context, int position, final List<AreaResultListBean.AreaResult> cities,
                                      final ItemCall call) {
        // Names are kept in list order, so the index the chooser reports is also the index into
        // cities.
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaname();
        }
        // position is the row shown as checked. A value of -1 checks none.
        new android.app.AlertDialog.Builder(context).setSingleChoiceItems(names, position, (d, which) -> {
            // The list closes before the callback runs.
            d.dismiss();
            call.onIndexCall(cities.get(which), which);
        }).show();
    }
}
