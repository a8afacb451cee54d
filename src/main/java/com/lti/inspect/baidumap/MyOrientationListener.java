/*
 * Links Android's SensorManager to one OnOrientationListener: start() registers this object at UI
 * rate, and stop() unregisters it. Each event is checked against lastX, the last heading that
 * passed the filter. The listener can be set before or after start(), and events that arrive while
 * it is null still move lastX.
 */
package com.lti.inspect.baidumap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听
 * Reads the device heading from the orientation sensor and passes it to the listener whenever it
 * has turned by more than one degree. Devices without the sensor never call back.
 */
public class MyOrientationListener implements SensorEventListener {

    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Starts at 0, so the first reading is reported only if it is more than 1 degree from 0; a
     * first reading of 0.5 is dropped.
     */
    private float lastX;
    private OnOrientationListener mOnOrientationListener;

    public MyOrientationListener(Context context) {
        this.mContext = context;
    }

    /**
     * 开始监听
     */
    @SuppressWarnings("deprecation")
    public void start() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            // getDefaultSensor returns null on devices without this sensor, and the next check
            // then skips registration.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 停止监听
     */
    public void stop() {
        if (mSensorManager != null) {
            // Calling stop() before start() does nothing, because mSensorManager is still null.
            mSensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth, 0-360 clockwise from north
            float x = event.values[SensorManager.DATA_X];
            // Raw values are compared, so a turn across north from 359.5 to 0.5 counts as a
            // 359-degree change and is reported.
            if (Math.abs(x - lastX) > 1.0) {
                if (mOnOrientationListener != null) {
                    mOnOrientationListener.onOrientationChanged(x);
                }
                lastX = x;
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.mOnOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
