/*
 * Runs one launch of Splash and steps the clock until Splash starts another activity or finishes.
 * It then prints the progress frames, the toasts and the next activity, and for Home also
 * Home.isSearch and each row. AsyncTasks wait on a paused executor and are drained at every 50 ms
 * step, so each fetch, including one queued after another, runs in step with the clock. The query
 * and offline system properties choose a search and a disconnected network.
 */
package com.galmezo.LearnArabic;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import youtube.YouTubeStandIn;

/**
 * Starts the app under Robolectric, its host here, the way the launcher does, against the YouTube
 * stand-in, and prints what a person would see. Not part of the test run:
 * mvn -q test -Dtest=Start [-Dquery=WORDS] [-Doffline=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Routes googleapis requests to the loopback server before Splash can make any request.
        YouTubeStandIn.start();
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Application app = RuntimeEnvironment.getApplication();

        // Wi-Fi is already DISCONNECTED on the host; offline takes mobile down too.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                            ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Splash.class);
        if (System.getProperty("query") != null) {
            launcher.putExtra("query", System.getProperty("query"));
        }
        // setup() takes Splash through create, start and resume before the loop begins.
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        ImageView image = splash.findViewById(R.id.imgProgressBarHome);

        // Lets the clock run in 50 ms steps until Splash opens another activity or closes.
        List<String> frames = new ArrayList<>();
        List<String> toasts = new ArrayList<>();
        Intent next = null;
        int frame = 0;
        // 600 steps of 50 ms allow 30 s of looper time; the loop also stops once Splash finishes
        // or has started an activity.
        for (int step = 0; step < 600 && next == null && !splash.isFinishing(); step++) {
            tasks.runAll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // frame starts at 0, which no resource id equals, so the first drawable is recorded
            // and a held frame is listed once.
            if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != frame) {
                frame = shadowOf(image.getDrawable()).getCreatedFromResId();
                frames.add(app.getResources().getResourceEntryName(frame));
            }
            // Compares counts and reads only the latest text, one toast per step.
            if (ShadowToast.shownToastCount() > toasts.size()) {
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
            next = shadowOf(splash).getNextStartedActivity();
        }

        System.out.println("Frames: " + String.join(" ", frames));
        for (String toast : toasts) {
            System.out.println("Toast: " + toast);
        }
        // next stays null when the loop ended because Splash finished or the 600 steps ran out.
        if (next == null) {
            System.out.println("Next: none, Splash closed");
            return;
        }
        System.out.println("Next: " + next.getComponent().getClassName());
        System.out.println("Home.isSearch: " + Home.isSearch);
        // Home is built from the intent Splash sent and lists ArraysData's titles, so these rows
        // are what it would show.
        ListView list = Robolectric.buildActivity(Home.class, next).setup().get().findViewById(R.id.listVideos);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("Row: " + list.getAdapter().getItem(i));
        }
    }

}
