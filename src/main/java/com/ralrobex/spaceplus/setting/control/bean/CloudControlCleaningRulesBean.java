package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud control of the cleaning rules.
 */
public class CloudControlCleaningRulesBean {

    public Authorization authorization;

    public static class Authorization {
        /** system cache size, in MB, from which the cache card asks for authorization */
        public long sizeThreshold;

        public long sizeThresholdToByte() {
            return sizeThreshold * 1024 * 1024;
        }
    }
}
