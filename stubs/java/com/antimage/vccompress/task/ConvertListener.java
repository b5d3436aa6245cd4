/*
 * Stand-in for the antimage video-converter listener ConvertListener (com.antimage.vccompress.task,
 * which is unserved): hears a conversion start, progress, succeed or fail.
 */
package com.antimage.vccompress.task;

public interface ConvertListener {
    void onPrePared();

    void onSuccess(String inputFile, String outputFile);

    void onFail();

    void onProgress(int progress);
}
