/*
 * Extends ViewPager to catch IllegalArgumentException and ArrayIndexOutOfBoundsException thrown
 * while deciding whether to intercept a touch, and treats either one as "do not intercept".
 */
package com.uh.hospital.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private static final String TAG = HackyViewPager.class.getSimpleName();

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Returning false on either exception leaves the event to the child views instead of
            // letting it escape the touch dispatch.
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignore
            return false;
        }
    }
}
