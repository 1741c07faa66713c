package com.brivania.insight.model;

import java.util.HashMap;

/**
 * Payload of Build fields and related device data. No field is filled in this class itself.
 */
public class MDIData implements MBaseDataBean {

    public String BOARD;//android.os.Build.BOARD	主板

    public String BOOTLOADER;//android.os.Build.BOOTLOADER	系统启动引导

    public String BRAND;//android.os.Build.BRAND	品牌

    public String CPU_ABI;//android.os.Build.CPU_ABI	cpu指令集

    public String CPU_ABI2;//android.os.Build.CPU_ABI2	cpu指令集2

    public String DEVICE;//android.os.Build.DEVICE	设备参数

    public String FINGERPRINT;//android.os.Build.FINGERPRINT	构建唯一标识

    public String HARDWARE;//android.os.Build.HARDWARE	硬件名称

    public String MANUFACTURER;//android.os.Build.MANUFACTURER	硬件制造商

    public String MODEL;//android.os.Build.MODEL	型号

    public String PRODUCT;//android.os.Build.PRODUCT	整个产品的名称

    public String[] SUPPORTED_ABIS;//android.os.Build.SUPPORTED_ABIS设备上支持的abi列表。

    public String SERIAL;//android.os.Build.SERIAL硬件序列号。

    public String SOC_MANUFACTURER;//android.os.Build.SOC_MANUFACTURER	芯片制造商

    public String SOC_MODEL;//android.os.Build.SOC_MODEL 芯片型号

    public String getRadioVersion;

    /**
     * Starts as an empty array rather than null.
     */
    public String[] cameraIds = new String[0];

    public HashMap<String, String> cpuInfoFile;
}
