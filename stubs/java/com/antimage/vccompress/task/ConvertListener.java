/* Stand-in for the antimage video-converter listener (com.antimage.vccompress.task), the unobfuscated name of a.a. */
package com.antimage.vccompress.task;

public interface ConvertListener extends com.antimage.vccompress.a.a {
}
