/*
 * Stand-in for the Devil media selector (com.devil.library.media), which Maven Central doesn't
 * serve. There is no gallery or camera screen here: opening the selector shows a list of the
 * pictures (and, for ALL, videos) stored in the device's DCIM, Pictures and Movies folders; the
 * one the user taps is handed to the listener as a one-path list. Nothing is reported when the
 * list is dismissed.
 */
package com.devil.library.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.config.MediaConfig;
import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaSelectorManager {
    private static final MediaSelectorManager INSTANCE = new MediaSelectorManager();
    private ImageLoader imageLoader;

    public static MediaSelectorManager getInstance() {
        return INSTANCE;
    }

    public void initImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static MediaConfig.Builder getDefaultListConfigBuilder() {
        return new MediaConfig.Builder().a(DVMediaType.PHOTO);
    }

    public static MediaConfig.Builder getDefaultCameraConfigBuilder() {
        return new MediaConfig.Builder().a(DVMediaType.ALL);
    }

    public static void openSelectMediaWithConfig(Activity activity, MediaConfig config, final OnSelectMediaListener listener) {
        final List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), config.mediaType, files);
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File x, File y) {
                return Long.compare(y.lastModified(), x.lastModified());
            }
        });
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(config.mediaType == DVMediaType.PHOTO ? "选择图片" : "选择图片或视频")
                .setNegativeButton("取消", null);
        if (files.isEmpty()) {
            builder.setMessage("没有可选择的文件");
        } else {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A tap reports exactly one path and closes the list, whereas the library's
                    // picker can hand back several chosen files at once.
                    List<String> paths = new ArrayList<>();
                    paths.add(files.get(which).getAbsolutePath());
                    listener.onSelectMedia(paths);
                }
            });
        }
        builder.show();
    }

    private static void collect(File dir, DVMediaType type, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                collect(f, type, out);
            } else if (name.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")
                    || (type == DVMediaType.ALL && name.matches(".*\\.(mp4|3gp|mov)"))) {
                out.add(f);
            }
        }
    }
}
