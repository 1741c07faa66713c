/*
 * Snapshots one MotionEvent into public fields, so the values stay available after the event
 * object is recycled.
 */
package com.brivania.insight.model;

import android.view.MotionEvent;

public class MUIMEData {
    public int action;// 描述此运动事件中包含的动作的代码

    public int deviceId;// 触发此运动事件的设备的ID

    public float X;// 此运动事件指向的X轴坐标

    public float Y;// 触发此运动事件时指向的Y轴坐标

    public float flags;// 此运动事件的标志。每个运动事件都可以携带零个或多个标志位

    public long time;// 返回此运动事件已发生的时间，以毫秒为单位,This value is in the SystemClock#uptimeMillis() timebase.

    public float pressure;// 返回当前运动事件被按下的压力。

    public float size;//表示指针大小的标准化值。


    public MUIMEData(MotionEvent motionEvent) {
        // getAction can carry the pointer index in its upper bits for multi-touch events. This
        // stores the combined value.
        this.action = motionEvent.getAction();
        this.deviceId = motionEvent.getDeviceId();
        // getX and getY without an index report the first pointer, at index 0.
        this.X = motionEvent.getX();
        this.Y = motionEvent.getY();
        // The int flags are widened to float to fit the field's type.
        this.flags = motionEvent.getFlags();
        this.time = motionEvent.getEventTime();
        this.pressure = motionEvent.getPressure();
        this.size = motionEvent.getSize();
    }


}
