/*
 * Holds one permission name string, read as Manifest.permission.MIPUSH_RECEIVE.
 */
package com.zalvono.activeinsight;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zalvono.activeinsight.china.permission.MIPUSH_RECEIVE";
    }
}
