/*
 * Detects shakes from the gyroscope and reports them through one callback at a time.
 * setOnShakeListener registers a listener that samples at most every 130 ms. It scales the change
 * since the last sample by the elapsed time and compares the result with the threshold. A crossing
 * fires the callback only if at least a second has passed since the last reported shake.
 * stopSetOnShakeListener or onDestory unregisters the listener.
 */
package com.telvalix.xzmshakequick.Sharke;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeSDK {
    /**
     * Created eagerly, so every caller shares one manager, listener and set of last readings.
     */
    private static final ShakeSDK ourInstance = new ShakeSDK();
    private SensorManager mManager;
    private SensorEventListener mSensorEventListener;
    /**
     * 两次检测的时间间隔
     */
    private static final int UPDATE_INTERVAL = 130;

    // 两次摇一摇回调的最小间隔
    private static final long intervalAtMillis = 1000;

    /**
     * 上一次检测的时间
     */
    private long mLastUpdateTime;
    // 上次检测时，传感器在x、y、z方向上的分量，用于和当前值比较求差。
    private float mLastX, mLastY, mLastZ;
    /**
     * Static and updated only when isValid returns true, so the one-second gap counts from the
     * last reported shake.
     */
    private static long sLastTime;
    /**
     * Default threshold; each setOnShakeListener call overwrites it for all later samples.
     */
    private static int shakeNum = 500;
    /**
     * Set on a sample above the threshold and cleared on any other sample, including a second
     * consecutive one above the threshold.
     */
    private boolean isShake = false;

    public static ShakeSDK getInstance() {
        return ourInstance;
    }

    /**
     * Calling again first unregisters the earlier listener, and shakeNum is static, so the latest
     * threshold applies everywhere.
     */
    public void setOnShakeListener(Context context , final int shakeNum ,final OnShakeNum onShakeNum) {
        // Registering again first drops the earlier listener, so only the latest callback receives
        // events.
        stopSetOnShakeListener();
        mManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShakeSDK.shakeNum = shakeNum;
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                // On the first event mLastUpdateTime is 0, so the interval is huge and the sample
                // always passes the 130 ms check.
                long timeInterval = currentTime - mLastUpdateTime;
                // 两次检测的时间间隔
                if (timeInterval < UPDATE_INTERVAL) return;
                mLastUpdateTime = currentTime;
                // 获取三轴方向的传感器数值
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // 获取x、y、z方向的变化量
                float deltaX = x - mLastX;
                float deltaY = y - mLastY;
                float deltaZ = z - mLastZ;

                // Stored for every accepted sample, whether or not it counts as a shake.
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                // 变化量开根号，与阈值比较
                double acceleration = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
                int num = (int) acceleration;
                if (num > ShakeSDK.shakeNum && !isShake){//-----------------------------------摇一摇条件
                    isShake = true;
                    if (isValid()) {
                        if (onShakeNum != null){
                            onShakeNum.onResult(true,num);
                        }
                    }
                }else {
                    isShake = false;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // 获取陀螺仪传感器
        Sensor gyroscopeSensor = mManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // 注册陀螺仪传感器监听器
        mManager.registerListener(mSensorEventListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Returns true at most once per 1000 ms, measured from the last true result.
     */
    public static boolean isValid() {
        long time = System.currentTimeMillis();
        if (time - sLastTime < intervalAtMillis) {
            return false;
        }
        sLastTime = time;
        return true;
    }

    /**
     * Also clears isShake, so the next registration starts without a pending shake.
     */
    public void stopSetOnShakeListener(){
        try {
            if (mManager != null){
                mManager.unregisterListener(mSensorEventListener);
                isShake = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unregisters like stopSetOnShakeListener but leaves isShake and mManager as they are.
     */
    public void onDestory() {
        try {
            if (mManager != null){
                // 注销传感器监听器
                mManager.unregisterListener(mSensorEventListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface OnShakeNum{
        void onResult(boolean isShake,int num);
    }
}
