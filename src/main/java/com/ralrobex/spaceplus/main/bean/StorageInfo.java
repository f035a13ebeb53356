package com.ralrobex.spaceplus.main.bean;

/**
 * Free and total bytes of a partition.
 */
public class StorageInfo {
    public long freeSize;
    public long totalSize;
}
