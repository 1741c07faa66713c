/*
 * Merges the bookshelf JSON kept on the device with the server's copy. mergeBookShelfData parses
 * both strings, mergeBookShelfArr combines the lists so the server entry wins on a shared bid, and
 * distinctByBid drops repeated bids. syncBookShelf reads the saved shelf and user id from
 * preferences and builds a signed parameter map from them.
 */
package com.garvaria.fanxing.utils;

import android.text.TextUtils;

import com.common.adlibrary.utils.SignUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookShelfUtils {

    /**
     * Picks one of four cases. An empty or null side yields the other side unchanged, and both
     * empty yields an empty list. Otherwise the lists are combined. Every case then passes through
     * distinctByBid.
     */
    private static List<ShanDianBook> mergeBookShelfArr(List<ShanDianBook> localArr, List<ShanDianBook> serverArr) {
        List<ShanDianBook> list = new ArrayList<>();
        if ((localArr == null || localArr.size() == 0) && (serverArr != null && serverArr.size() > 0)) {
            localArr = serverArr;
        } else if ((serverArr == null || serverArr.size() == 0) && (localArr != null && localArr.size() > 0)) {
        } else if (serverArr == null || serverArr.size() == 0 || (localArr == null || localArr.size() == 0)) {
            // This list is still empty here, so distinctByBid turns it into null.
            localArr = list;
        } else {
            // Keeps only the local books whose bid appears nowhere on the server, in their local
            // order, by scanning the whole server list for each local book.
            for (int i = 0; i < localArr.size(); i++) {
                boolean onServer = false;
                for (int j = 0; j < serverArr.size(); j++) {
                    if (localArr.get(i).getBid().equals(serverArr.get(j).getBid())) {//找出相同的bid(服务器优先)
                        onServer = true;
                        break;
                    }
                }
                if (!onServer) {//书架没有
                    list.add(localArr.get(i));
                }
            }
            // Server books follow the local-only ones. For local [A,B] and server [B,C], the
            // result is [A, server B, C].
            list.addAll(serverArr);
            localArr = list;
        }
        return distinctByBid(localArr);
    }

    /**
     * 本地数据与服务器数据合并
     */
    public static String mergeBookShelfData(String localBookShelfArr, String serverBookShelfArr) throws UnsupportedEncodingException {
        // Returns the raw string without parsing it, so a malformed lone side comes back as given.
        if (TextUtils.isEmpty(localBookShelfArr) && !TextUtils.isEmpty(serverBookShelfArr)) {
            return serverBookShelfArr;
        }
        if (TextUtils.isEmpty(serverBookShelfArr) && !TextUtils.isEmpty(localBookShelfArr)) {
            return localBookShelfArr;
        }
        if (TextUtils.isEmpty(localBookShelfArr) && TextUtils.isEmpty(serverBookShelfArr)) {
            return null;
        }
        List<ShanDianBook> localArr = null;
        List<ShanDianBook> serverArr = null;
        Gson localGson = new Gson();
        Type lt = new TypeToken<List<ShanDianBook>>() {
        }.getType();
        try {
            // A parse failure is only printed and leaves the list null, which mergeBookShelfArr
            // treats as empty. A malformed local string next to a valid server one yields the
            // server books.
            localArr = localGson.fromJson(localBookShelfArr, lt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson serverGson = new Gson();
        Type st = new TypeToken<List<ShanDianBook>>() {
        }.getType();
        try {
            serverArr = serverGson.fromJson(serverBookShelfArr, st);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ShanDianBook> mergeShelfArr = mergeBookShelfArr(localArr, serverArr);
        if (mergeShelfArr != null) {
            // The result is List.toString text, built from each book's own toString.
            return mergeShelfArr.toString();
        } else return null;
    }

    //去除重复的Bid
    private static List<ShanDianBook> distinctByBid(List<ShanDianBook> localStorage) {
        // Empty input gives null, not an empty list, and callers of mergeBookShelfArr receive that
        // null.
        if (localStorage == null || localStorage.size() == 0) {
            return null;
        }
        List<ShanDianBook> distinct = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (ShanDianBook storage : localStorage) {
            // set.add returns false for a bid already seen, so the first occurrence is kept, and
            // repeats inside the server list collapse as well.
            if (set.add(storage.getBid())) {
                distinct.add(storage);
            }
        }
        return distinct;
    }

    public static void syncBookShelf() {
        String bookShelfJson = SharedPreUtils.getString(Constant.BOOK_SHELF_ARR);
        String userId = SharedPreUtils.getString(Constant.UID);
        // Without a stored user id nothing is built.
        if (TextUtils.isEmpty(userId)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.UID, userId);
        params.put(Constant.UUID, null);
        try {
            // If encoding throws, the map simply has no obj entry.
            params.put("obj", URLEncoder.encode(bookShelfJson, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put(Constant.TIMESTAMP, System.currentTimeMillis() + "");
        // The signature is the MD5 of the joined pairs plus a fixed secret suffix, converted to
        // upper case.
        String sign = IOUtils.md5(SignUtil.putPairsSequenceAndTogether(params) + "&secret=YOUR_SYNC_SECRET");
        sign = sign.toUpperCase();

    }
}
