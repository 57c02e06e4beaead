/*
 * Reads screen geometry for layout offsets and checks whether any network is connected, which
 * callers such as the cookie banner setup use before doing network work.
 */
package com.meltetra.bRendimento.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.meltetra.bRendimento.R;

public class DeviceUtil {

    /**
     * Integer halving truncates odd heights. For example, a 1921 px display with a 168 px action
     * bar gives 960 − 168 = 792.
     */
    @SuppressLint("NewApi")
    public static int getHalfHeightMinusActionBar(final Activity activity) {
        final Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        final int deviceHeight = size.y;

        final int actionBarHeight;
        final TypedValue actionBarSizeTypedValue = new TypedValue();
        if (activity.getTheme().resolveAttribute(R.attr.actionBarSize, actionBarSizeTypedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(actionBarSizeTypedValue.data, activity.getResources().getDisplayMetrics());
        } else {
            // This fallback is raw pixels and is not scaled by display density, unlike the
            // resolved attribute above.
            actionBarHeight = 64; // Fallback in pixels
        }

        return (deviceHeight / 2) - actionBarHeight;
    }

    @SuppressLint("NewApi")
    public static int getHalfWidthOffset(final Activity activity) {
        final Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        final int deviceWidth = size.x;

        // For example, a 1080 px wide display gives 540 − 5 = 535.
        return (deviceWidth / 2) - 5;
    }

    /**
     * Returns true at the first network found in the CONNECTED state. It returns false when the
     * service or the network list is missing, when no network is connected, or when a
     * SecurityException is thrown; in that last case it also shows an alert built from the given
     * context.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info == null) {
                return false;
            }
            for (NetworkInfo element : info) {
                if (element.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (SecurityException securityException) {
            DialogUtil.showAlertDialog(context, securityException.getClass().getSimpleName(), securityException.getMessage(), null);
        }
        return false;
    }

}
