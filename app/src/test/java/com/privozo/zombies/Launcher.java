/*
 * Runs the app inside Robolectric from a plain main method so it can be driven by hand. main runs
 * the run test through JUnit, prints failure traces and exits with 0 on success or 1 otherwise.
 * run starts the plugin server over target/plugins and brings the app up through start. It then
 * turns each input line into a reflective MainActivity call, settles, and prints the newest toast
 * when new toasts appeared.
 */
package com.privozo.zombies;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.PluginServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host would: the plugin server, App from the manifest, SplashActivity
 * until MainActivity opens, then one MainActivity call per line of standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PluginServer.start(8765, new File("target/plugins"));
        MainActivity activity = start();
        int shown = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits at the first space only, so "pay {...}" calls pay(String) with the whole JSON
            // and "login" calls login(); blank lines are skipped.
            String[] command = line.trim().split(" ", 2);
            if (command[0].isEmpty()) {
                continue;
            }
            try {
                if (command.length > 1) {
                    MainActivity.class.getMethod(command[0], String.class).invoke(activity, command[1]);
                } else {
                    MainActivity.class.getMethod(command[0]).invoke(activity);
                }
            } catch (NoSuchMethodException e) {
                System.out.println("unknown command: " + line);
            }
            settle();
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // shown counts the toasts already reported; if several appear after one command, only
            // the newest text is printed.
            if (toasts.size() > shown) {
                shown = toasts.size();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /**
     * Runs SplashActivity through its layouts and opens the MainActivity it starts.
     */
    static MainActivity start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 4000 ms covers both splash layouts, after which the splash starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(4000, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 50 ms lets the SDK splash appear; settle then waits for init to finish.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        settle();
        return activity;
    }

    /**
     * Runs the main looper's due tasks until it and the background work have been quiet a while.
     */
    static void settle() throws InterruptedException {
        // Returns only after 25 checks in a row, about 500 ms of real time, find the looper idle.
        // Any busy check restarts the count, and the sleeps give background threads time to post.
        for (int quiet = 0; quiet < 25; ) {
            Thread.sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
