/*
 * Checks whether the GPS location provider is on and, when it is not, asks the user through
 * RadioDialog's confirm dialog before opening the system location settings from a fragment. The
 * settings screen is started with request code 1000. The host fragment must pass its
 * onActivityResult to this class, which calls initMapView when the fragment is a HomePageFragment.
 */
package com.lti.inspect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.HomePageFragment;

public class GpsUtil {

    /***
     * 检测GPS定位是否已经开启
     *
     * @return true 打开 false 关闭
     */
    public static boolean checkGPSIsOpen(Context context) {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device using network location alone still reports
        // false here.
        isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    public static void initGPS(Fragment fragment) {
        // The fragment's context is used, so the fragment must be attached when this is called.
        RadioDialog.getInstance().showConfirmDialog(fragment.getContext(), "APP尝试获取您的位置信息，检测到您尚未开启GPS定位设置，是否打开GPS?");
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (fragment instanceof Fragment) {
                    Fragment f = (Fragment) fragment;
                    // Request code 1000 must match the value the Fragment overload of
                    // onActivityResult tests for.
                    f.startActivityForResult(intent, 1000);
                }
            }
        });

    }


    public static void onActivityResult(android.support.v4.app.Fragment fragment, int requestCode, int resultCode, Intent data){
        if (requestCode == 1000){
            if (fragment instanceof HomePageFragment){
                ((HomePageFragment)fragment).initMapView();
            }
        }
    }


    public static void onActivityResult(android.app.Activity fragment, int requestCode, int resultCode, Intent data){
    }
}
