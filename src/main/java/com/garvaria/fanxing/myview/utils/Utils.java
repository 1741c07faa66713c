package com.garvaria.fanxing.myview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;

import com.garvaria.fanxing.ui.activity.HFiveActivity;
import com.garvaria.fanxing.utils.SharedPreUtils;


public class Utils {

    private Utils() {
    }

    /**
     * Scales dp by the display density and rounds to the nearest int, so 10dp at density 2.0 gives
     * 20 and 1.3dp at density 1.5 (1.95) gives 2.
     */
    public static int dp2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    public static int fetchContextColor(Context context,int attr){
        TypedValue typedValue = new TypedValue();
        // Reads a single attribute into a one-element TypedArray, so index 0 below refers to attr;
        // 0 is returned when no color resolves.
        TypedArray array = context.obtainStyledAttributes(typedValue.data,new int[]{attr});
        int color = array.getColor(0,0);
        // The TypedArray must be recycled after the read, so the color is copied out first.
        array.recycle();
        return color;
    }

    public static int getScreenWidth(Context context){
        // Width in pixels as reported by the default display's getSize.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }
    public static void startActivity(Activity activity, String path) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        String url = "file:///android_asset/www/" + path;
        Intent intent = new Intent(activity, HFiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_book_mail_name", url);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
    /**
     * Unlike the other launchers, a null activity returns silently instead of throwing, and
     * clickUrl is passed through unchanged rather than prefixed with the asset folder.
     */
    public static void startCordovaActivity(Activity activity, String clickUrl){
        if (activity==null){
            return;
        }
        Intent intent=new Intent(activity, HFiveActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("h5_book_mail_name",clickUrl);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
    public static void startCategoryTagActivity(Activity activity, String catId, String pageId,
            String tagId, String rankId, String file, String catName, int isTag, int action) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        // Every id arrives as a string and is parsed here. A null or non-numeric id throws
        // NumberFormatException, which the catch below prints, and no activity is started. The
        // action value is stored under "sex", and the rank key is spelled "h5_book_rnak_id", which
        // the receiving page must match.
        try {
            String url = "file:///android_asset/www/BookCity/" + file;
            Intent intent = new Intent(activity, HFiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("h5_book_mail_name", url);
            bundle.putInt("h5_book_page_id", Integer.parseInt(pageId));
            bundle.putInt("h5_book_tag_id", Integer.parseInt(tagId));
            bundle.putInt("h5_book_cat_id", Integer.parseInt(catId));
            bundle.putInt("h5_book_rnak_id", Integer.parseInt(rankId));
            bundle.putInt("h5_book_is_tag", isTag);
            bundle.putInt("sex", action);
            bundle.putString("h5_cat_name", catName);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reached only from startHotPage for type "3". It opens End.html with a page id and tag id,
     * but no category or rank.
     */
    private static void startEndActivity(Activity activity, int pageId, int tagId) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        Intent intent = new Intent(activity, HFiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_book_mail_name", "file:///android_asset/www/BookCity/End.html");

        bundle.putInt("h5_book_page_id", pageId);
        bundle.putInt("h5_book_tag_id", tagId);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
    /**
     * Opens Billboard.html and always stores "h5_book_is_tag" as 0.
     */
    public static void startH5TagActivity(Activity activity, int pageId, int tagId) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        Intent intent = new Intent(activity, HFiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_book_mail_name", "file:///android_asset/www/BookCity/Billboard.html");

        bundle.putInt("h5_book_tag_id", tagId);
        bundle.putInt("h5_book_page_id", pageId);
        bundle.putInt("h5_book_is_tag", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Only when isTag is set does this put a page id: the stored "gender" string is parsed, and 1
     * is used when it is empty. A stored value that is not a number throws NumberFormatException,
     * which is not caught. When isTag is false, no page id is added.
     */
    public static void startH5Activity(Activity activity, String path, boolean isTag, int isFromfenlei) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        String url = "file:///android_asset/www/" + path;
        Intent intent = new Intent(activity, HFiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_book_mail_name", url);
        bundle.putInt("isFromfenlei", isFromfenlei);
        if (isTag) {
            String sex = SharedPreUtils.getString("gender");
            if (!TextUtils.isEmpty(sex)) {
                bundle.putInt("h5_book_page_id", Integer.parseInt(sex));
            } else {
                bundle.putInt("h5_book_page_id", 1);
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    // url has the form "type_page_tag_rank"; the type selects the page to open
    public static void startHotPage(Activity activity, String url, String cat, int sex) {
        // A null or empty url does nothing. A code with fewer than four parts throws
        // ArrayIndexOutOfBoundsException, and any type other than "1", "2" or "3" opens nothing.
        if (!TextUtils.isEmpty(url)) {
            String[] split = url.split("_");
            String catId = split[0];
            String pageId = split[1];
            String tagId = split[2];
            String rank = split[3];
            if ("2".equals(catId)) {
                // "2_3_8_0" opens Billboard with page 3 and tag 8. A non-numeric part throws here,
                // because this path parses outside startCategoryTagActivity's try.
                Utils.startH5TagActivity(activity, Integer.parseInt(pageId), Integer.parseInt(tagId));

            } else if ("1".equals(catId)) {
                // Tag and rank both "0" select the category list. For "1_5_0_0", sex 2 gives
                // action 2, and any other sex gives action 1 with isTag 0. "1_5_7_0" instead opens
                // ClassificationDetails.html with isTag 1 and action 3.
                if ("0".equals(tagId) && "0".equals(rank)) {
                    if (sex == 1) {
                        Utils.startCategoryTagActivity(activity, catId, pageId, tagId, rank, "Classification.html", cat, 0, 1);
                    } else if (sex == 2) {
                        Utils.startCategoryTagActivity(activity, catId, pageId, tagId, rank, "Classification.html", cat, 0, 2);
                    } else {
                        Utils.startCategoryTagActivity(activity, catId, pageId, tagId, rank, "Classification.html", cat, 0, 1);
                    }
                } else {
                    Utils.startCategoryTagActivity(activity, catId, pageId, tagId, rank, "ClassificationDetails.html", cat, 1, 3);
                }
            } else if ("3".equals(catId)) {
                // Type "3", such as "3_4_9_0", opens End.html with page 4 and tag 9.
                Utils.startEndActivity(activity, Integer.parseInt(pageId), Integer.parseInt(tagId));
            }
        }

    }
}
