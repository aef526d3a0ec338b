/*
 * Shows a timed sequence of full-screen splash layouts, then launches MainActivity. onCreate shows
 * the first layout and starts a chain of delayed runnables. Each step either schedules the next
 * step and swaps in the next layout, or, once currentCount reaches splashCount, opens MainActivity
 * and finishes. A static reference lets only one instance at a time run the sequence; destroying
 * that instance clears it and drops its pending steps.
 */
package com.privozo.zombies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.wjfsaz.tmsyh.R;

public class SplashActivity extends Activity {

    private static Activity mActivity = null;
    private final Handler mHandler = new Handler();

    private final int SPLASH_DISPLAY_LENGTH = 3000; // 延迟3秒
    int currentCount = 0;
    /**
     * Number of layouts shown; it must stay at most 5, because the last step before completion
     * indexes splashLayouts and delaySets at splashCount - 1. With 2, layout1 shows for 2000 ms
     * and layout2 for 2000 ms, then MainActivity opens.
     */
    int splashCount = 2;
    //  预制的Splash时长
    int delaySets[] = new int[]{
            2000,
            2000,
            2000,
            2000,
            2000,
            2000
    };

    final int splashLayouts[] = new int[]{
            R.layout.splash_layout1,
            R.layout.splash_layout2,
            R.layout.splash_layout3,
            R.layout.splash_layout4,
            R.layout.splash_layout5
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout1);

        // A second instance, created while the first is still stored, finishes immediately.
        if (null != mActivity && !mActivity.equals(this)) {
            //	已有其他实例时直接关闭
            this.finish();
        } else {
            mActivity = this;
            ShowSplash(delaySets[currentCount]);
            currentCount++;
        }

    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    public void ShowComplete() {
        Intent mainActivity = new Intent();

        mainActivity.setClass(this, MainActivity.class);

        startActivity(mainActivity);
        this.finish();

        // Zero animations make the switch to MainActivity instant.
        overridePendingTransition(0, 0);
    }

    // 启动图
    public void ShowSplash(long delay) {
        Log.d("Unity", "ShowSplash: " + delay);
        mHandler.postDelayed(
                new Runnable() {
                    public void run() {
                        if (currentCount >= splashCount) {
                            ShowComplete();
                        } else {
                            // Scheduled before currentCount is incremented, so each layout's delay
                            // is read from the same index as that layout.
                            ShowSplash(
                                    delaySets[currentCount]);
                            Log.d("Unity", "currentCount: " + currentCount);
                            setContentView(splashLayouts[currentCount]);
                            currentCount++;
                        }
                    }
                }, delay);
    }
}
