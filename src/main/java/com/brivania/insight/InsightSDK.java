package com.brivania.insight;

import android.app.Activity;
import android.view.MotionEvent;

import com.brivania.insight.model.MUIData;
import com.brivania.insight.model.MUIMEData;

import java.util.ArrayList;

/**
 * Entry point of the insight collector. It keeps one MUIData for the process and records a
 * snapshot of every touch passed to addMotionEvent in its motionEvents list.
 */
public class InsightSDK {

    /**
     * Created when the class loads, so getInstance needs no lock and every caller shares the same
     * MUIData.
     */
    private static final InsightSDK insightSDK = new InsightSDK();

    private final MUIData data = new MUIData();

    public static InsightSDK getInstance() {
        return insightSDK;
    }

    /**
     * Called on every touch, so it only copies the event; any failure is dropped so the touch
     * is still dispatched.
     */
    public void addMotionEvent(Activity activity, MotionEvent ev) {
        try {
            // The lock is data itself, so a reader that locks on getData() never sees the list
            // while it is being appended to.
            synchronized (data) {
                if (data.motionEvents == null) {
                    data.motionEvents = new ArrayList<>();
                }
                data.motionEvents.add(new MUIMEData(ev));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The collected data; readers of motionEvents should hold its lock, as addMotionEvent does.
     */
    public MUIData getData() {
        return data;
    }
}
