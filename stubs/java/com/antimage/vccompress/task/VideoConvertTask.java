/*
 * Stand-in for the antimage video-converter task VideoConvertTask (com.antimage.vccompress.task,
 * which is unserved): an AsyncTask that has no video encoder, so it "converts" by copying the input
 * file to the output path, reporting progress, then success (input, output) or failure to its
 * listener. a() cancels it: the app calls that method by this name only.
 */
package com.antimage.vccompress.task;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoConvertTask extends AsyncTask<Void, Integer, Boolean> {
    private final String inputFile;
    private final String outputFile;
    private final ConvertListener listener;

    public VideoConvertTask(String inputFile, String outputFile, ConvertListener listener) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.listener = listener;
    }

    public void a() {
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        listener.onPrePared();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File in = new File(inputFile);
        File out = new File(outputFile);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        long total = Math.max(1, in.length());
        long done = 0;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0 && !isCancelled()) {
                os.write(buf, 0, n);
                done += n;
                publishProgress((int) (done * 100 / total));
            }
            return !isCancelled();
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            listener.onSuccess(inputFile, outputFile);
        } else {
            listener.onFail();
        }
    }
}
