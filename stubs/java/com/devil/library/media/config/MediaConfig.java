/*
 * Stand-in for the Devil media selector's list/camera configuration and its builder
 * (com.devil.library.media.config). The builder carries the (mostly obfuscated) setters the app
 * calls; the stand-in picker uses only the media type, the others are accepted and ignored.
 * build() finishes the builder.
 */
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class MediaConfig {
    public final DVMediaType mediaType;

    private MediaConfig(DVMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static class Builder {
        private DVMediaType mediaType = DVMediaType.ALL;

        public Builder a(DVMediaType type) {
            this.mediaType = type;
            return this;
        }

        public MediaConfig build() {
            return new MediaConfig(mediaType);
        }

        public Builder a(int v) { return this; }
        public Builder a(String v) { return this; }
        public Builder b(boolean v) { return this; }
        public Builder b(int v) { return this; }
        public Builder b(String v) { return this; }
        public Builder c(boolean v) { return this; }
        public Builder d(boolean v) { return this; }
        public Builder d(int v) { return this; }
        public Builder d(String v) { return this; }
        public Builder e(int v) { return this; }
        public Builder f(boolean v) { return this; }
        public Builder f(int v) { return this; }
        public Builder g(boolean v) { return this; }
        public Builder h(int v) { return this; }
        public Builder i(int v) { return this; }
        public Builder j(int v) { return this; }
        public Builder l(int v) { return this; }
        public Builder s(int v) { return this; }
        public Builder t(int v) { return this; }
        public Builder u(int v) { return this; }
    }
}
