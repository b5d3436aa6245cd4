package com.valrevo.edugroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valrevo.edugroup.activity.home.schoolmg.ChooseSchoolRegionByBaiduActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The picture and video choosers (choosepicture) as a user picks in them, over the files the phone
 * keeps in its Pictures and Movies folders (listed by the media index stand-in), and the map's
 * place chooser, opened where the phone is.
 */
public final class Choosers {
    private Choosers() {
    }

    /** Picks, in the picture chooser the screen started, small PNG pictures saved just now under these names, in this order. */
    public static void pickPictures(Activity screen, String... names) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i] + ".png");
            try (OutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            f.setLastModified(now - i * 1000L); // the chooser lists the newest first
        }
        Intent toChooser = shadowOf(screen).getNextStartedActivity();
        SelectImageActivity chooser = open(SelectImageActivity.class, toChooser);
        RecyclerView grid = chooser.findViewById(R.id.rv);
        for (int i = 0; i < names.length; i++) {
            click(cell(grid, i).findViewById(R.id.iv_image));
        }
        click(chooser.findViewById(R.id.tv_ok));
        answer(screen, toChooser, chooser);
    }

    /** Takes a photo (拍照) in the picture chooser the screen started; the phone's camera app writes it where the chooser asks. */
    public static void takePhoto(Activity screen) throws IOException {
        Intent toChooser = shadowOf(screen).getNextStartedActivity();
        SelectImageActivity chooser = open(SelectImageActivity.class, toChooser);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(chooser.findViewById(R.id.tv_photo));
        Intent toCamera = shadowOf(chooser).getNextStartedActivity();
        Uri photo = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the chooser's own folder for photos, which the FileProvider URI names
        File taken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(taken)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(chooser, toCamera, new Intent());
        answer(screen, toChooser, chooser);
    }

    /**
     * Picks, in the video chooser the screen started, a short video in the phone's Movies folder, whose first
     * frame the media reader gives. The compressor can't write its copy (DCIM/Camera is a file), so the app
     * uploads the chosen video itself, as it does when compression fails.
     */
    public static void pickVideo(Activity screen) throws IOException {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        new File(dcim, "Camera").createNewFile();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File video = new File(movies, "lesson.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Intent toChooser = shadowOf(screen).getNextStartedActivity();
        SelectVideoActivity chooser = open(SelectVideoActivity.class, toChooser);
        ViewGroup root = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        click(cell((RecyclerView) root.getChildAt(1), 0));
        answer(screen, toChooser, chooser);
    }

    private static <T extends Activity> T open(Class<T> chooser, Intent started) {
        assertEquals(chooser.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(chooser, started).setup().get();
    }

    /** A tap, and what it sets going on the main thread. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cell at the position of a list or grid, laid out as on a phone. */
    public static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.getLayoutManager().findViewByPosition(position);
    }

    /** Hands the chooser's (or camera's) answer back to the screen that started it, as the system does on RESULT_OK. */
    private static void answer(Activity screen, Intent started, Activity done) {
        answer(screen, started, shadowOf(done).getResultIntent());
    }

    private static void answer(Activity screen, Intent started, Intent data) {
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With the phone's location fix at the point, opens the form's map (its region row), takes the
     * place the map names first and hands it back to the form; the intent that opened the map.
     */
    public static Intent pickPlaceAt(Activity form, double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        form.findViewById(R.id.rl_choose_region).performClick();
        Intent toMap = shadowOf(form).getNextStartedActivity();
        ChooseSchoolRegionByBaiduActivity map = Robolectric.buildActivity(ChooseSchoolRegionByBaiduActivity.class, toMap).setup().get();
        RecyclerView places = map.findViewById(R.id.rv_poi);
        Backend.idleUntil(() -> places.getChildCount() > 0);
        places.getChildAt(0).findViewById(R.id.rl_poi_item).performClick();
        shadowOf(form).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        return toMap;
    }
}
