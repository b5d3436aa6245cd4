/*
 * Stand-in for the device's media index (MediaStore's "media" content provider), which Robolectric,
 * the app's host here, doesn't have. It answers the queries of the picture and video choosers
 * (choosepicture's SelectImageActivity and SelectVideoActivity: content://media/external/images/media
 * and .../video/media) with the pictures or videos found in the device's DCIM, Pictures and Movies
 * folders, as the Devil selector stand-in lists them: columns _id, _data, _display_name and
 * date_added (seconds), ordered by date added ("DESC" newest first). The Backend test rule, and so
 * the start, registers it.
 */
package com.valrevo.edugroup.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaIndex extends ContentProvider {
    private static final String PICTURES = ".*\\.(jpg|jpeg|png|gif|webp|bmp)";
    private static final String VIDEOS = ".*\\.(mp4|3gp|mov)";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().contains("video") ? VIDEOS : PICTURES;
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), kind, files);
        }
        Collections.sort(files, Comparator.comparingLong(File::lastModified));
        if (sortOrder != null && sortOrder.toUpperCase(Locale.ROOT).endsWith("DESC")) {
            Collections.reverse(files);
        }
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.MediaColumns._ID:
                        row[c] = i + 1;
                        break;
                    case MediaStore.MediaColumns.DATA:
                        row[c] = f.getAbsolutePath();
                        break;
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        row[c] = f.getName();
                        break;
                    case MediaStore.MediaColumns.DATE_ADDED:
                        row[c] = f.lastModified() / 1000;
                        break;
                    default:
                        break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, String kind, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, kind, out);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(kind)) {
                out.add(f);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
