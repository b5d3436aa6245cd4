/*
 * Makes sure a list of runtime permissions is granted and reports the outcome to whoever started
 * this screen. A caller starts it through the static startActivityForResult, which puts the
 * permissions in the intent. Each checked resume either asks the system for missing permissions or
 * finishes at once with PERMISSIONS_GRANTED. A refusal opens a dialog that either finishes with
 * PERMISSIONS_DENIED or opens the app's settings page, and needCheck decides whether the next
 * resume rechecks.
 */
package com.valrevo.edugroup.activity.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;

public class PermissionsActivity extends AppCompatActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * Request code for the system permission prompt only; the caller's own code is the one passed
     * to startActivityForResult.
     */
    private static final int REQUEST_CODE = 0;
    private static final String PACKAGE_SCHEME = "package:";
    private static final String EXTRA_PERMISSIONS = "syhd";
    private PermissionChecker2 checker;
    private boolean needCheck;
    /**
     * Set by each static start; the quit button also finishes it when it is a LoginActivity.
     */
    private static Activity callerActivity;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        callerActivity = activity;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode,
                null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Refuses to run without the permissions extra, which only the static starter adds.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        super.onCreate(savedInstanceState);
        checker = new PermissionChecker2(this);
        needCheck = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // needCheck is false only right after a refusal, so the resume that follows that prompt
        // skips one check and leaves the dialog up instead of asking again; it is then reset so
        // that returning from the settings page rechecks and finishes if everything was granted
        // there.
        if (needCheck) {
            String[] permissions = getPermissions();
            if (checker.hasAnyDenied(permissions)) {
                askPermissions(permissions);
            } else {
                finishWithResult();
            }
        } else {
            needCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void askPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    private void finishWithResult() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code also takes the refusal path.
        if (requestCode == REQUEST_CODE && allGranted(grantResults)) {
            needCheck = true;
            finishWithResult();
        } else {
            needCheck = false;
            showPermissionDialog();
        }
    }

    private boolean allGranted(@NonNull int[] grantResults) {
        // Only PERMISSION_DENIED counts against; an empty array passes as all granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(PERMISSIONS_DENIED);
                if (callerActivity instanceof LoginActivity) {
                    callerActivity.finish();
                }
                finish();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.show();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page; this screen stays underneath, so its
        // next resume rechecks.
        intent.setData(Uri.parse(PACKAGE_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
