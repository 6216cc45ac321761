/*
 * Keeps the app version name and a rating-dialog state for each version in the private "PREF"
 * shared preferences, so each new version name starts with a fresh state; init must run before
 * either accessor builds its key.
 */
package com.melvitor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MainSettings {

    public static String str_app_ver;

    public void init(Context appContext) {

        str_app_ver = BuildConfig.VERSION_NAME;

    }

    public int getRatingState(Context context) {

        // -1 means no stored value: the first call returns -1 and writes 0, so later calls return
        // 0 until setRatingState stores another value. -1 is also returned when reading throws.
        int ret_val = -1;

        try {
            SharedPreferences pref = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            String rater = "rater_"+str_app_ver;

            ret_val = pref.getInt(rater, -1);

            if (ret_val == -1) {

                SharedPreferences.Editor editor = pref.edit();
                editor.putInt(rater, 0);
                editor.apply();

            }
        }
        catch(Exception e) {
            Log.d("rlt",e.getMessage());
        }

        return ret_val;

    }

    public void setRatingState(Context context,int val) {

        try {
            SharedPreferences pref = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            String rater = "rater_"+str_app_ver;

            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(rater, val);
            editor.apply();
        }
        catch(Exception e) {
            if(e.getMessage()!=null && !e.getMessage().isEmpty())
                Log.d("rlt",e.getMessage());
        }
    }
}
