/*
 * Stand-in for the common framework's config holder (com.tcl.mig.commonframework.common.FrameworkConfig),
 * which no registry serves. No framework config is ever saved here, so its version stays 0.
 */
package com.tcl.mig.commonframework.common;

public final class FrameworkConfig {

    private FrameworkConfig() {
    }

    /**
     * The version of the framework's saved config, 0 while none is saved.
     */
    public static int getConfigVersion() {
        return 0;
    }
}
