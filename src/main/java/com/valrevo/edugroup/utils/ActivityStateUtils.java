/*
 * Reports whether a fragment, context or activity can still be used for UI work. The fragment and
 * context checks reduce to the activity check, which counts a null, finishing or destroyed
 * activity as dead.
 */
package com.valrevo.edugroup.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

public class ActivityStateUtils {

    public static boolean isFragmentAlive(Fragment fragment){
        if (fragment == null){
            return false;
        }
        return isActivityAlive(fragment.getActivity());
    }

    public static boolean isContextAlive(Context context){
        if (context == null){
            return false;
        }else {
            // Non-activity contexts, such as the application context, have no activity lifecycle,
            // so they count as alive.
            if (!(context instanceof Activity)){
                return true;
            }else {
                Activity activity = (Activity) context;
                return isActivityAlive(activity);
            }
        }
    }

    public static boolean isActivityAlive(Activity activity){
        if (activity == null){
            return false;
        }
       // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
       return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) && !activity.isFinishing();
    }
}
