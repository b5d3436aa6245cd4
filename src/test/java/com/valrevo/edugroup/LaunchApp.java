package com.valrevo.edugroup;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (surefire's includes don't match the name): the body of the start. Starts the backend
 * stand-in, launches the manifest's launcher activity as a new user, agrees to the privacy policy
 * when it is asked, follows the app to the screen it routes to, prints that screen's texts and
 * writes a screenshot (target/start-screenshot.png, or -Dscreenshot=...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", info);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + info.activityInfo.name);
        launcher.setClassName(app, info.activityInfo.name);
        // the person starting the app allows what it asks for (storage, phone state, camera ...)
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Activity activity = start(launcher);

        // a new user is asked to accept the privacy policy first
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null || shadowOf(app).peekNextStartedActivity() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View agree = dialog.findViewById(R.id.tv_agree);
            Backend.idleUntil(() -> agree.isEnabled());
            System.out.println("dialog:");
            for (String line : Screens.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + line);
            }
            System.out.println("-> agree");
            agree.performClick();
        }
        // follow the app to the screen it routes to
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                activity = start(next);
            }
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("on screen: " + activity.getClass().getName());
        for (String line : Screens.texts(decor)) {
            System.out.println("  " + line);
        }
        File png = Screens.screenshot(decor, new File(System.getProperty("screenshot", "target/start-screenshot.png")));
        System.out.println("screenshot: " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
