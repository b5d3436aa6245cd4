/*
 * Turns a view tree into test output. screenshot renders a view through a Canvas into a PNG file.
 * texts walks the tree depth first and collects one line per visible TextView: its simple class
 * name and its text, or "[hint]" and its hint when the text is empty.
 */
package com.valrevo.edugroup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Screenshot and on-screen texts, for the start runner. */
public final class Screens {
    private Screens() {
    }

    /** Draws the view into a bitmap and writes it as PNG. Needs @GraphicsMode(NATIVE). */
    public static File screenshot(View view, File file) throws IOException {
        // The view must already be measured and laid out: Bitmap.createBitmap rejects a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Going through getAbsoluteFile gives a bare relative name such as "shot.png" a parent
        // directory, so mkdirs has something to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Texts of every visible TextView (Button, EditText included), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An INVISIBLE or GONE view ends the walk for its whole subtree, so the children of a
        // hidden layout are never listed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            // A TextView with empty text and no hint adds no line at all.
            if (text.length() == 0 && t.getHint() != null) {
                out.add(v.getClass().getSimpleName() + " [hint] " + t.getHint());
            } else if (text.length() > 0) {
                out.add(v.getClass().getSimpleName() + " " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
