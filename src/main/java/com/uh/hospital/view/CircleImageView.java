package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image: draws its picture clipped to a circle (the served CircleImageView does it).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    /**
     * Only the layout-inflation constructor exists, so create it from XML.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
