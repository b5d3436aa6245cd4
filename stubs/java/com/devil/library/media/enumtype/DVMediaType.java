/* Stand-in for the Devil media selector's media type (com.devil.library.media.enumtype): pictures only, or pictures and videos. */
package com.devil.library.media.enumtype;

public enum DVMediaType {
    ALL, PHOTO
}
