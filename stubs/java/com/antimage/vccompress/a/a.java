/*
 * Stand-in for the antimage video-converter listener (com.antimage.vccompress.a.a is the
 * obfuscated name of task.ConvertListener, which is unserved): hears a conversion start, progress,
 * succeed or fail.
 */
package com.antimage.vccompress.a;

public interface a {
    void onPrePared();

    void onSuccess(String inputFile, String outputFile);

    void onFail();

    void onProgress(int progress);
}
