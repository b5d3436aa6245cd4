/*
 * Holds the app's custom permission name as a string constant.
 */
package com.valrevo.edugroup;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE="com.valrevo.edugroup.permission.MIPUSH_RECEIVE";
    }
}
