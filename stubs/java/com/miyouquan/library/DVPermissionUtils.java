/*
 * Stand-in for miyouquan's DVPermissionUtils (com.miyouquan.library), which Maven Central doesn't
 * serve: checks runtime permissions with ContextCompat and asks Android for the missing ones
 * through a headless fragment, whose onRequestPermissionsResult reports granted (all of them) or
 * denied to the listener.
 */
package com.miyouquan.library;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * requestPermissions calls onPermissionGranted at once when every permission is already held.
 * Otherwise it commits a RequestFragment synchronously, then has that fragment ask. The fragment
 * reacts only to REQUEST_CODE and treats an empty result array as denied. It clears its listener
 * so it reports only once, and removes itself before reporting.
 */
public class DVPermissionUtils {
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSION_MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PERMISSION_FILE_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = "DVPermissionUtils";
    private static final int REQUEST_CODE = 0x4450;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static String[] arrayConcatAll(String[]... arrays) {
        List<String> all = new ArrayList<>();
        for (String[] array : arrays) {
            for (String s : array) {
                all.add(s);
            }
        }
        return all.toArray(new String[0]);
    }

    public static boolean verifyHasPermission(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(FragmentActivity activity, String[] permissions, OnPermissionListener listener) {
        if (verifyHasPermission(activity, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Receives Android's answer and removes itself. */
    public static class RequestFragment extends Fragment {
        OnPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            OnPermissionListener l = listener;
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted) {
                l.onPermissionGranted();
            } else {
                l.onPermissionDenied();
            }
        }
    }
}
