/*
 * Base type for one ad slot, holding its ad ids, its load and show state, and the click and
 * traffic-protection settings. Network subclasses override adLoad, adShow, clear, isReadyToShow
 * and getName, and they call the base versions so the hasAdShown and isAdLoaded flags stay
 * current. Load results go back to the owning AdPosition through onAdLoaded and onAdError.
 * isAllowToAdLoad asks AdProtector and AdManagement whether a request may spend traffic. The
 * position is dereferenced without a null check, so it must be set before any callback runs.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdManagement;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class AdUnit {

    /**
     * Ad type tags; the shown subclasses pass ADTYPE_BANNER and ADTYPE_INTERSTITIAL to AdProtector
     * as the type of a clicked ad.
     */
    public static final String ADTYPE_ADAPTER_BANNER = "AdaptiveBannerAd";
    public static final String ADTYPE_BANNER = "BannerAd";
    public static final String ADTYPE_INTERSTITIAL = "Interstitial";
    public static final String ADTYPE_RECTANGLE = "Rectangle";
    public static final String ADTYPE_NATIVE = "Native";
    public static final String ADTYPE_NATIVE_BANNER = "NativeBannerAd";
    public static final String ADTYPE_OPENAD = "OpenAd";
    public static final String ADTYPE_REWARDED_VIDEO = "RewardedVideo";

    //AD CODE
    public static final String POS_OPEN_FULL = "open_full";//开屏
    /**
     * Position codes; the banner subclass uses POS_BANNER to build its getName string.
     */
    public static final String POS_READER_FULL = "reader_full";//全屏
    public static final String POS_READER_NATIVE = "reader_native";//NATIVE原生
    public static final String POS_BANNER = "reader_banner";//阅读页BANNER
    public static final String POS_DETAIL_NATIVE = "detail_native";//详情原生


    //AD NETWORK
    public static final String ADNETWORK_ADMOB = "Admob";
    /**
     * Network names; the AppLovin subclasses pass ADNETWORK_APPLOVIN to click logging and use it
     * in getName.
     */
    public static final String ADNETWORK_FYBER = "Fyber";
    public static final String ADNETWORK_PANGLE = "Pangle";
    public static final String ADNETWORK_APPLOVIN = "AppLovin";
    public static final String ADNETWORK_MINTEGRAL = "Mintegral";
    public static final String ADNETWORK_FB = "Facebook";
    public static final String ADNETWORK_MOPUB = "MoPub";


    /**
     * Stays null after the no-arg constructor, so setPosition must run before onAdLoaded,
     * onAdError or setBannerKeepTime, which all call it directly.
     */
    private AdPosition position = null;
    /**
     * Only adid1 is used for the load permission check and by the shown subclasses for loading;
     * adid2 and adid3 are only stored and returned.
     */
    private String adid1 = null;
    private String adid2 = null;
    private String adid3 = null;

    private boolean isImmediatelyShow = false;// 是否立即显示

    /**
     * Reset to false by adLoad and set by adShow, so it covers only the current load.
     */
    private boolean hasAdShown = false;//是否已经显示
    private boolean isAdLoaded = false;//是否已加载

    private boolean willRemove = false; //惩罚时段内点击后是否清除广告
    private boolean willRecordClick = false; //点击广告后是否记录点击次数
    private boolean joinAdProtect = false;//是否参与广告消耗保护功能
    /**
     * Passed with adid1 to AdManagement.isAllowToAdLoad, which decides the load permission from
     * it.
     */
    private int noFillSuspendTime = 0;//无广告返回时是否暂停该位广告播放，0不暂停，否则为暂停时间
    /**
     * Click limit passed to AdProtector.checkShutdown by subclasses; it stays 100 unless
     * setClickShutdown is called.
     */
    private int clickShutdown = 100; //本次启动App如果点击某广告位超过指定数量，则重启App

    public AdUnit() {
    }

    public String getAdid1() {
        return adid1;
    }

    public String getAdid2() {
        return adid2;
    }

    public String getAdid3() {
        return adid3;
    }

    public int getClickShutdown() {
        return clickShutdown;
    }

    public int getNoFillSuspendTime() {
        return noFillSuspendTime;
    }


    protected AdPosition getPosition() {
        return this.position;
    }


    /**
     * The base returns null; each subclass returns its network name joined to a type or position
     * code.
     */
    public String getName() {
        return null;
    }

    public boolean hasAdShown() {
        return hasAdShown;
    }

    protected boolean isAdLoaded() {
        return isAdLoaded;
    }


    /**
     * 是否允许消耗流量加载
     */
    public boolean isAllowToAdLoad() {

        // The punishment period blocks loading only for units that joined protection. For example,
        // with joinAdProtect false and punishment active, this gate is skipped and only the
        // AdManagement check decides.
        if (isJoinAdProtect()) {//是否参与广告保护
            if (AdProtector.isPunishing()) {//是否需要惩罚时段，禁止使用消耗流量
                return false;
            }
        }

        if (!AdManagement.isAllowToAdLoad(adid1, noFillSuspendTime)
        ) {//不允许加载
            return false;
        }

        return true;
    }

    protected boolean isImmediatelyShow() {
        return isImmediatelyShow;
    }

    public boolean isJoinAdProtect() {
        return joinAdProtect;
    }

    public boolean isWillRecordClick() {
        return willRecordClick;
    }

    public boolean isWillRemove() {
        return willRemove;
    }

    /**
     * The base is never ready; subclasses combine the load and show flags with their own SDK
     * object.
     */
    public boolean isReadyToShow() {
        return false;
    }

    /**
     * 加载失败会调用
     *
     * @param errMsg
     */
    public void onAdError(String errMsg) {

        // The flag is cleared before the position is notified, so a subclass isReadyToShow queried
        // during that notification already returns false.
        this.isAdLoaded = false;

        this.getPosition().onAdError();
    }

    public void onAdLoaded() {

        // The flag is set before notifying, so the position sees the unit as loaded while it
        // handles the event.
        this.isAdLoaded = true;

        this.getPosition().onAdLoaded();
    }

    protected void setBannerKeepTime(int _time) {
        this.getPosition().setBannerKeepTime(_time);
    }

    /**
     * 本次启动App如果点击某广告位超过指定数量，则重启App
     *
     * @param count
     */
    public AdUnit setClickShutdown(int count) {
        // This setter and the other AdUnit-returning setters return this so configuration calls
        // can be chained.
        this.clickShutdown = count;
        return this;
    }

    public void setImmediatelyShow(boolean _boo) {
        this.isImmediatelyShow = _boo;
    }

    /**
     * 设置是否参与广告保护功能
     *
     * @param _boo
     */
    public AdUnit setJoinAdProtect(boolean _boo) {
        this.joinAdProtect = _boo;
        return this;
    }

    /**
     * 设置无广告返回时是否暂停该位广告播放
     *
     * @param time 0不暂停，否则为暂停时间
     */
    public AdUnit setNoFillSuspendTime(int time) {

        this.noFillSuspendTime = time;
        return this;
    }

    protected void setPosition(AdPosition pos) {
        this.position = pos;
    }

    /**
     * 点击广告后是否将次数记录入
     * AdProtector
     *
     * @param _boo
     */
    public AdUnit setWillRecordClick(boolean _boo) {
        this.willRecordClick = _boo;
        return this;
    }

    /**
     * 设置惩罚时段内点击后是否清除该广告
     *
     * @param _boo
     */
    public AdUnit setWillRemove(boolean _boo) {
        this.willRemove = _boo;
        return this;
    }


    public AdUnit(AdPosition pos, String adid1, String _adid2, String _adid3) {
        this.position = pos;
        this.adid1 = adid1;
        this.adid2 = _adid2;
        this.adid3 = _adid3;
    }


    /**
     * 调用广告的销毁方法
     *
     * @param adHost 显示广告的view容器
     */
    public void clear(View adHost) {
    }

    /**
     * 调用广告加载方法
     *
     * @param activity 使用广告资源的activity
     * @param adHost   显示广告的view容器
     */
    public void adLoad(Activity activity, View adHost) {
        // Both flags are reset at the start of every load; subclasses call this first, then tear
        // down and rebuild their SDK object.
        this.hasAdShown = false;
        this.isAdLoaded = false;
    }

    /**
     * 调用广告展现方法
     *
     * @param activity 使用广告资源的activity
     * @param adHost   显示广告的view容器
     */
    public void adShow(Activity activity, View adHost) {
        // Marks the current load as displayed; subclasses use it to block a second show and to
        // make isReadyToShow false.
        this.hasAdShown = true;
    }
}
