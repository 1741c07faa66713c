/*
 * Shows a house full-screen ad as a view added directly to the activity's window. The constructor
 * picks the lock time from the position. adLoad only reports loaded and clears. adShow inflates
 * the myfull layout, starts a countdown on the close view and adds the view to the WindowManager.
 * A tap on the close view removes the view only after the countdown has finished and emptied the
 * text.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class MyInterstitialUnit extends AdUnit {

    /**
     * Milliseconds that the close view stays locked while the countdown runs.
     */
    private int adKeepTime = 3000;//默认3秒

    public MyInterstitialUnit() {
    }

    public MyInterstitialUnit(AdPosition adPosition, String adid1, String adid2, String adid3) {
        super(adPosition, adid1, adid2, adid3);

        String positionCode = adPosition.getAdPositionCode();
        // reader_full gets 5000 ms and open_full gets 3000 ms. Any other position code keeps the
        // current value.
        switch (positionCode) {
            case "reader_full":
                setAdKeepTime(5000);
                break;
            case "open_full":
                setAdKeepTime(3000);
                break;
        }

    }

    @Override
    public void adLoad(Activity context, View adContainer) {

        super.adLoad(context, adContainer);
        onAdLoaded();
        clear(adContainer);
    }

    @Override
    public void adShow(Activity context, View adContainer) {
        if (hasAdShown()) {
            return;
        }
        super.adShow(context, adContainer);

        WindowManager mWindowManager = context.getWindowManager();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.myfull, null);

        View mainRoot = dialogView.findViewById(R.id.main_root);
        final TextView closeView = dialogView.findViewById(R.id.splashClose);
        closeView.setOnClickListener(v -> {
            // The text is emptied only in onFinish, so taps during the countdown do nothing.
            if (closeView.getText().equals("")) {
                mainRoot.setVisibility(View.GONE);
                mWindowManager.removeView(dialogView);
            }
        });
        mainRoot.setVisibility(View.VISIBLE);

        // Ticks once per second. The label shows the whole seconds left plus one. For example,
        // 2500 ms left gives 2500/1000 + 1 = 3.
        new CountDownTimer(adKeepTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                closeView.setText("倒计时" + (millisUntilFinished / 1000 + 1) + "秒");
            }

            public void onFinish() {
                closeView.setText("");
                closeView.setBackgroundResource(R.drawable.closeadimg);
            }
        }.start();

        WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,//W
                WindowManager.LayoutParams.MATCH_PARENT,//H
                0,
                0, PixelFormat.TRANSLUCENT);

        // FLAG_NOT_TOUCH_MODAL lets touches outside the view's bounds reach windows behind it. The
        // view fills the screen, so it receives the touches over its area.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        mWindowParams.type = 1024;

        //设置处于中间
        mWindowParams.gravity= Gravity.CENTER;
        // Within this class the view is removed only by a tap on the close view after the
        // countdown ends.
        mWindowManager.addView(dialogView, mWindowParams);
    }

    @Override
    public void clear(View adContainer) {
        try {
            super.clear(adContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Ready once the base class reports loaded and not yet shown.
        return super.isAdLoaded() && !super.hasAdShown();
    }

    @Override
    public void onAdError(String name) {
        super.onAdError(name);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    /**
     * Sets the lock time in milliseconds. It is read by the next adShow.
     */
    public void setAdKeepTime(int adKeepTime) {
        this.adKeepTime = adKeepTime;
    }

    @Override
    public String getName() {
        return "MyInterstitial";
    }

}
