/*
 * Snapshots one AudioDeviceInfo into public fields. Fields that depend on the API level stay null
 * on older releases. Array fields hold whatever arrays the AudioDeviceInfo getters return.
 */
package com.brivania.insight.model;

import android.media.AudioDeviceInfo;
import android.os.Build;

public class MUADIData {
    public String getProductName;//产品名称

    public int getType;//类型 AUDIO device type, as listed in AudioDeviceInfo class

    public int getId;//ID AUDIO device id, as listed in AudioDeviceInfo class

    public int[] getChannelCounts;

    public int[] getChannelMasks;

    public int[] getChannelIndexMasks;

    public int[] getEncodings;

    public int[] getSampleRates;

    public int[] getEncapsulationModes;

    public int[] getEncapsulationMetadataTypes;

    public String getAddress;//地址


    public MUADIData(AudioDeviceInfo audioDeviceInfo) {
        // getAddress exists from API 28, so getAddress stays null below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getAddress = audioDeviceInfo.getAddress();
        }
        getType = audioDeviceInfo.getType();
        getId = audioDeviceInfo.getId();

        getChannelCounts = audioDeviceInfo.getChannelCounts();

        getChannelMasks = audioDeviceInfo.getChannelMasks();

        getChannelIndexMasks = audioDeviceInfo.getChannelIndexMasks();

        getEncodings = audioDeviceInfo.getEncodings();

        // The product name is a CharSequence converted to a String. The null check is left to the
        // platform getter.
        getProductName = audioDeviceInfo.getProductName().toString();//产品名称

        getSampleRates = audioDeviceInfo.getSampleRates();

        // Both encapsulation arrays need API 30 and stay null on older releases. The two separate
        // checks below test the same condition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getEncapsulationMetadataTypes = audioDeviceInfo.getEncapsulationMetadataTypes();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getEncapsulationModes = audioDeviceInfo.getEncapsulationModes();
        }

    }



}
