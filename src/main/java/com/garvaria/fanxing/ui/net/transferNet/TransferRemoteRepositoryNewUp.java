/*
 * Wraps the version-check call: getVersion stamps the request with the current time, signs it, and
 * forwards everything to the proxy built once from TransferRemoteHelperNewUp.
 */
package com.garvaria.fanxing.ui.net.transferNet;

import com.garvaria.fanxing.model.shandian.UserInfoModel;
import com.garvaria.fanxing.utils.IOUtils;
import com.common.adlibrary.utils.SignUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;

public class TransferRemoteRepositoryNewUp {

    public static TransferRemoteRepositoryNewUp getInstance() {
        return TransferRemoteRepositoryNewUp.TransferRemoteRepositoryNewUpHolder.instance;
    }

    private static abstract class TransferRemoteRepositoryNewUpHolder {
        final static TransferRemoteRepositoryNewUp instance = new TransferRemoteRepositoryNewUp();
    }

    private final TransferRemoteHelperNewUp.Api mApi;

    private TransferRemoteRepositoryNewUp() {
        mApi = TransferRemoteHelperNewUp.getInstance().getRetrofit().create(TransferRemoteHelperNewUp.Api.class);
    }



    public Single<UserInfoModel> getVersion(String app,String pbv,String channel,String nsc,String nci,String vtt,String vct,Map<String, String>param){
        // The same timestamp string is both signed and sent, so the submitted value matches the
        // signed one.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map map = new HashMap();
        map.put("app", app);
        map.put("pbv", pbv);
        map.put("channel", channel);
        map.put("nsc", nsc);
        map.put("nci", nci);
        map.put("vtt", vtt);
        map.put("vct", vct);
        map.put("timestamp", timestamp);
        // Only these eight pairs are signed; the extra param map goes out as query parameters
        // without being covered by the sign. The sign is the SignUtil string with a fixed secret
        // appended, MD5-hashed by IOUtils and uppercased.
        String toSign = SignUtil.putPairsSequenceAndTogether(map);
        String sign = IOUtils.md5(toSign + "&secret=YOUR_SIGN_SECRET").toUpperCase();
        return  mApi.getVersion(
                app,
                pbv,
                channel,
                nsc,
                nci,
                vtt,
                vct,
                timestamp,
                param,
                sign);

    }
}
