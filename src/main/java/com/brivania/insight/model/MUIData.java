/*
 * A flat record of device, display, telephony, settings, clock and advertising values that several
 * utilities fill in place. SInfoUtil writes the display fields, TManagerUtil the telephony ones
 * and TimeInfoUtil the clock and locale ones. ThridIDUtil writes the advertising ID, and
 * SSystemUtil writes http_agent and the four settings maps. Apart from those maps, which the
 * constructor creates, every field starts at its Java default until some utility sets it.
 */
package com.brivania.insight.model;

import android.app.ActivityManager;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MUIData implements MBaseDataBean {


    public String DISPLAY;//android.os.Build.DISPLAY内部版本号	显示

    /**
     * This is set by SInfoUtil on every call, whether or not a Display was found.
     */
    public MUCData getConfiguration;//android.content.res.Configuration	配置

    /**
     * This stays null when neither the root insets nor the Display reported a cutout.
     */
    public MUIDCData getDisplayCutout;//android.view.DisplayCutout	显示剪切外壳

    /**
     * These metrics come from Resources, while getMetrics below comes from the Display. The two
     * can differ.
     */
    public MUIDMData getDisplayMetrics;//android.util.DisplayMetrics	显示矩阵

    public String TYPE;//android.os.Build.TYPE	编译编译类型

    public String TAGS;//android.os.Build.TAGS		设置参数

    public long TIME;//android.os.Build.TIME		编译时间戳

    public String PROPERTY_OUTPUT_SAMPLE_RATE;

    public String getUserAgentString;//ua标识

    public String getNetworkOperator;//android.telephony.TelephonyManager	运营商数字

    public String getNetworkCountryIso;//android.telephony.TelephonyManager	国家代码

    public String TimeZone;

    public String country;

    public String language;

    public String getNetworkOperatorName;//android.telephony.TelephonyManager	运营商名称

    public String getSimCountryIso;//android.telephony.TelephonyManager	sim国家

    /**
     * TManagerUtil sets this to an empty string rather than null when the name is unavailable.
     */
    public String getSimCarrierIdName;//android.telephony.TelephonyManager getSimCarrierIdName

    public int getSimState;//android.telephony.TelephonyManager	sim卡状态

    public String getSimOperator;//android.telephony.TelephonyManager	SIM运营商MCC+MNC

    public String getSimOperatorName;//android.telephony.TelephonyManager	Sim运营商名字

    public String VERSION$CODENAME;

    public String USER;

    public String VERSION$RELEASE;

    public String VERSION$INCREMENTAL;

    public String VERSION$SDK;

    public int VERSION$SDK_INT;

    public String VERSION$SECURITY_PATCH;

    /**
     * This holds the JVM http.agent system property, set by SSystemUtil. It is null if the
     * property is absent.
     */
    public String http_agent;

    /**
     * This stays 0 when SInfoUtil found no Display.
     */
    public float getRefreshRate;//是显示器的推荐刷新率。

    public String HOST;//android.os.Build.HOST		host

    public String ID;//android.os.Build.ID		ID

    /**
     * This is set only on API 30 and later. Otherwise it stays null.
     */
    public Rect windowMetrics_getBounds;

    public int getWidth;//屏幕宽度

    public int getHeight;//屏幕高度

    public MUISFData storageStatFs;

    public MUISFData storageEmulatedStatFs;

    public MUISFData dataStatFs;

    public MUIDMData getMetrics;//取得屏幕的属性

    public String offloadVariableRateSupported;

    public int BATTERY_PROPERTY_CURRENT_AVERAGE;//以微安为单位的平均电池电流。

    public long BATTERY_PROPERTY_CURRENT_AVERAGE_LONG;//以微安为单位的平均电池电流。

    public String GAID;

    public int BATTERY_PROPERTY_CAPACITY;//电池电量充电水平，以百分比计。

    public long BATTERY_PROPERTY_CAPACITY_LONG;//电池容量为百分比。

    public int BATTERY_PROPERTY_CHARGE_COUNTER;//以微安为单位的电池剩余容量。

    public long BATTERY_PROPERTY_CHARGE_COUNTER_LONG;//以微安为单位的电池剩余容量。

    public int BATTERY_PROPERTY_ENERGY_COUNTER;

    public long BATTERY_PROPERTY_ENERGY_COUNTER_LONG;

    public long BATTERY_PROPERTY_TOTAL_LONG;//电池的总容量。

    public int BATTERY_PROPERTY_CURRENT_NOW;//以微安为单位的瞬时电池电流。

    public long BATTERY_PROPERTY_CURRENT_NOW_LONG;//以微安为单位的瞬时电池电流。

    /**
     * These ten masks are filled only on API 34 and later, so all of them read 0 on older
     * releases.
     */
    public int WindowInsets$Type_systemOverlays;

    public int WindowInsets$Type_tappableElement;

    public int WindowInsets$Type_systemGestures;

    public int WindowInsets$Type_systemBars;

    public int WindowInsets$Type_navigationBars;

    public int WindowInsets$Type_mandatorySystemGestures;

    public int WindowInsets$Type_statusBars;

    public int WindowInsets$Type_captionBar;

    public int WindowInsets$Type_ime;

    public int WindowInsets$Type_displayCutout;

    /**
     * getRealSize below can be larger, because it includes areas used by system decorations.
     */
    public MUIPData getSize;//取得屏幕的分辨率（所支援的分辨率）

    public MUIPData getRealSize;//取得屏幕的分辨率（内定分辨率）

    public MUIHCData getHdrCapabilities;//获取显示器的功能。

    public MUIMData getMode;//get当前显示模式

    /**
     * This stays false when the advertising ID lookup failed or has not run.
     */
    public boolean isLimitAdTrackingEnabled;

    public HashMap<String, Boolean> hasSystemFeature;

    public ActivityManager.MemoryInfo getMemoryInfo;

    public long maxMemory;

    public ArrayList<MUIMEData> motionEvents;



    /**
     * These start as empty maps. SSystemUtil then replaces them with copies of its shared static
     * maps.
     */
    public HashMap<String, Integer> settingSecureHashMapInt;

    public HashMap<String, String> settingSecureHashMapString;


    public HashMap<String, Integer> settingGlobalHashMapInt;

    public HashMap<String, String> settingGlobalHashMapString;


    /**
     * Only the settings maps are created here. Callers can therefore put into them before
     * SSystemUtil replaces them.
     */
    public MUIData(){
        settingSecureHashMapInt = new HashMap<>();
        settingSecureHashMapString = new HashMap<>();
        settingGlobalHashMapInt = new HashMap<>();
        settingGlobalHashMapString = new HashMap<>();
    }



    /**
     * elapsedRealtime counts deep sleep and uptimeMillis does not, so the two diverge after the
     * device has slept.
     */
    public long elapsedRealtime;//返回自系统启动以来的时间(ms)

    public long uptimeMillis;//返回自设备启动以来的毫秒

    public long elapsedRealtimeNanos;//返回自系统启动以来的时间(ns)


    /**
     * These hold one MUADIData snapshot per audio input or output device.
     */
    public List<MUADIData> GET_DEVICES_INPUTS;

    public List<MUADIData> GET_DEVICES_OUTPUTS;


}
