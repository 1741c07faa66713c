/*
 * Copies SIM and registered-network operator details from the TelephonyManager into an MUIData.
 * The method holds no state, and the class exposes one shared static instance.
 */
package com.brivania.insight;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brivania.insight.model.MUIData;

public class TManagerUtil {
    public static TManagerUtil tManagerUtil = new TManagerUtil();


    public void getTelephonyManagerInfo(Activity activity, MUIData data) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        //获取SIM卡提供商的MCC+MNC.
        data.getSimOperator = tm.getSimOperator();

        //获取SIM卡的提供商名字
        data.getSimOperatorName = tm.getSimOperatorName();

        //当前已注册网络的名字
        data.getNetworkOperatorName = tm.getNetworkOperatorName();

        //当前已注册网络的MCC+MNC
        data.getNetworkOperator = tm.getNetworkOperator();

        //获取SIM卡的ISO国家代码。
        data.getSimCountryIso = tm.getSimCountryIso();

        //carrier id name
        CharSequence charSequence = null;
        // getSimCarrierIdName exists from API 28. Below that, or when it returns null, the field
        // is set to an empty string, so it is never null after this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            charSequence = tm.getSimCarrierIdName();
        }
        if (charSequence != null) {
            data.getSimCarrierIdName = charSequence.toString();
        } else {
            data.getSimCarrierIdName = "";
        }

        //getSimState 查询SIM卡状态
        data.getSimState = tm.getSimState();

        //当前已注册网络的ISO国家代码，仅当已经注册时有效。
        data.getNetworkCountryIso = tm.getNetworkCountryIso();

    }

}
