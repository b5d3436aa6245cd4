/* Stand-in for the antimage video-converter task (com.antimage.vccompress.task), the unobfuscated name of a.e: copies the file, see a.e. */
package com.antimage.vccompress.task;

import com.antimage.vccompress.a.e;

public class VideoConvertTask extends e {
    public VideoConvertTask(String inputFile, String outputFile, ConvertListener listener) {
        super(inputFile, outputFile, listener);
    }
}
