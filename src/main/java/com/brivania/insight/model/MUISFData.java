/*
 * Captures one reading of a filesystem's StatFs figures into public fields, so callers can read
 * block counts, block size and byte totals without keeping the StatFs object. The constructor
 * fills every field through setData. Calling setData again overwrites all of them with a fresh
 * reading.
 */
package com.brivania.insight.model;

import android.os.StatFs;

public class MUISFData {

    /**
     * Each figure is stored twice, from the int getter and from the long getter, so callers can
     * choose either width.
     */
    public int getBlockCount;
    public long getBlockCountLong;
    public int getBlockSize;
    public long getBlockSizeLong;
    public int getAvailableBlocks;
    public long getAvailableBlocksLong;
    public int getFreeBlocks;
    public long getFreeBlocksLong;
    public long getFreeBytes;
    public long getTotalBytes;
    public long getAvailableBytes;

    public MUISFData(StatFs statFs) {
        setData(statFs);
    }

    public void setData(StatFs statFs) {
        getBlockCount = statFs.getBlockCount();
        getBlockCountLong = statFs.getBlockCountLong();
        getBlockSize = statFs.getBlockSize();
        getBlockSizeLong = statFs.getBlockSizeLong();
        getAvailableBlocks = statFs.getAvailableBlocks();
        getAvailableBlocksLong = statFs.getAvailableBlocksLong();
        getFreeBlocks = statFs.getFreeBlocks();
        getFreeBlocksLong = statFs.getFreeBlocksLong();
        // Byte totals come straight from StatFs rather than being computed here from block count
        // times block size.
        getFreeBytes = statFs.getFreeBytes();
        getTotalBytes = statFs.getTotalBytes();
        getAvailableBytes = statFs.getAvailableBytes();

    }
}
