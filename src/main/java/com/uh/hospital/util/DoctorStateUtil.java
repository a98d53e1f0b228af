/*
 * Maps an integer doctor state to a localized label and to a color resource id.
 */
package com.uh.hospital.util;

import android.content.Context;

import com.uh.hospital.R;

public class DoctorStateUtil {
    /**
     * Codes 0 to 3 each pick their own string resource. Any other code, such as -1 or 4, returns a
     * two-space string.
     */
    public static String getState(int doctorState,Context context){
        Context applicationContext = context.getApplicationContext();
        if(doctorState == 0){
            return applicationContext.getResources().getString(R.string.doctor_state_0);
        }else if(doctorState == 1){
            return applicationContext.getResources().getString(R.string.doctor_state_1);
        }else if(doctorState == 2){
            return applicationContext.getResources().getString(R.string.doctor_state_2);
        } else if(doctorState == 3){
            return applicationContext.getResources().getString(R.string.doctor_state_3);
        }else{
            return "  ";
        }
    }

    /**
     * Unlike getState, every code other than 0, 1 and 2 falls to the state-3 color, including
     * negatives; for example, 7 gives R.color.doctor_state_3_color. The result is a resource id,
     * not a resolved color value.
     */
    public static int getStateColor(int doctorState){
        if(doctorState == 0){
            return  R.color.doctor_state_0_color;
        }else if(doctorState == 1){
            return R.color.doctor_state_1_color;
        }else if(doctorState == 2){
            return R.color.doctor_state_2_color;
        } else{
            return R.color.doctor_state_3_color;
        }
    }
}
