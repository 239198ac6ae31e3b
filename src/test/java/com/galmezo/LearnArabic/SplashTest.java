package com.galmezo.LearnArabic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import youtube.YouTubeStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    // The channel's videos in stubs/youtube/videos.json, newest first.
    private static final List<String> TITLES = Arrays.asList("Numbers 1 to 10 in Arabic",
            "Arabic Alphabet Lesson 2: Jim to Kha", "Arabic Alphabet Lesson 1: Alif to Tha",
            "Greetings in Arabic", "Colours in Arabic");
    /**
     * Index-aligned with TITLES: IDS.get(i) is the videoId of TITLES.get(i), just as ArraysData
     * keeps its two lists aligned.
     */
    private static final List<String> IDS = Arrays.asList("numbers00001", "alphabet0002",
            "alphabet0001", "greetings001", "colours00001");

    /**
     * AsyncTask work waits here until runAll, so a test decides when a network fetch, and any
     * later fetch Splash queues, actually runs.
     */
    private final PausedExecutorService tasks = new PausedExecutorService();

    @Before
    public void setUp() throws Exception {
        YouTubeStandIn.start();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /**
     * A non-null query goes in as the "query" extra, which the search tests use; setup() takes the
     * activity through create, start and resume.
     */
    private Splash launch(String query) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash.class);
        if (query != null) {
            intent.putExtra("query", query);
        }
        return Robolectric.buildActivity(Splash.class, intent).setup().get();
    }

    // Runs the queued fetch task and then its onPostExecute.
    private void fetch() {
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by millis and runs each message that falls due; the int
     * parameter makes wait(50) pick this overload rather than Object.wait(long).
     */
    private void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Home reads ArraysData.titleVideosArr when created, so the rows show what Splash left in that
     * static list.
     */
    private static List<String> rowsOfHome(Intent intent) {
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        ListView list = home.findViewById(R.id.listVideos);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * Fails unless the next activity Splash started is Home and Splash is finishing; the returned
     * intent is what rowsOfHome builds Home from.
     */
    private static Intent homeStartedBy(Splash splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void progressImageStepsThroughTheFramesInOrderAndStartsAgain() {
        ImageView image = launch(null).findViewById(R.id.imgProgressBarHome);
        int[] cycle = {
                R.drawable.yellow_progress_20, R.drawable.yellow_progress_30, R.drawable.yellow_progress_40,
                R.drawable.yellow_progress_50, R.drawable.yellow_progress_60, R.drawable.yellow_progress_70,
                R.drawable.yellow_progress_80, R.drawable.yellow_progress,
                R.drawable.green_progress, R.drawable.green_progress_80, R.drawable.green_progress_70,
                R.drawable.green_progress_60, R.drawable.green_progress_50, R.drawable.green_progress_40,
                R.drawable.green_progress_30, R.drawable.green_progress_20, R.drawable.green_progress_10,
                R.drawable.orange_progress_10, R.drawable.orange_progress_20, R.drawable.orange_progress_30,
                R.drawable.orange_progress_40, R.drawable.orange_progress_50, R.drawable.orange_progress_60,
                R.drawable.orange_progress_70, R.drawable.orange_progress_80, R.drawable.orange_progress,
                R.drawable.red_progress_10, R.drawable.red_progress_20, R.drawable.red_progress_30,
                R.drawable.red_progress_40, R.drawable.red_progress_50, R.drawable.red_progress_60,
                R.drawable.red_progress_70, R.drawable.red_progress_80, R.drawable.red_progress};
        // 35 frames at one per 50 ms step: yellow 8, green 9, orange 9, red 9.
        for (int frame : cycle) {
            wait(50);
            assertEquals(frame, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // The full red frame is held for one more step before the cycle starts again.
        wait(50);
        assertEquals(R.drawable.red_progress, shadowOf(image.getDrawable()).getCreatedFromResId());
        // With the held red step a full cycle is 36 steps, 1800 ms, so step 37 shows the first
        // yellow frame again.
        wait(50);
        assertEquals(R.drawable.yellow_progress_20, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void latestVideosShowTheAdThenOpenHome() {
        // Starts true, so the assertFalse after Home opens shows Splash cleared it for a
        // latest-videos list.
        Home.isSearch = true;
        Splash splash = launch(null);
        fetch();
        assertEquals(TITLES, ArraysData.titleVideosArr);
        assertEquals(IDS, ArraysData.idVideosArr);

        // The stand-in ad has loaded, so the first check shows it, and closing it opens Home.
        wait(1000);
        Intent next = homeStartedBy(splash);
        assertFalse(Home.isSearch);
        assertEquals(TITLES, rowsOfHome(next));

        // Once Splash is finishing, the animation ends with its current cycle.
        wait(2000);
        // The 2000 ms wait exceeds the 1800 ms cycle, so the second 2000 ms wait must leave the
        // frame unchanged.
        ImageView image = splash.findViewById(R.id.imgProgressBarHome);
        int frame = shadowOf(image.getDrawable()).getCreatedFromResId();
        wait(2000);
        assertEquals(frame, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchKeepsTheMatchingVideosAndOpensHomeAsSearch() {
        Home.isSearch = false;
        Splash splash = launch("alphabet");
        fetch();
        assertEquals(TITLES.subList(1, 3), ArraysData.titleVideosArr);
        assertEquals(IDS.subList(1, 3), ArraysData.idVideosArr);

        wait(1000);
        homeStartedBy(splash);
        assertTrue(Home.isSearch);
    }

    @Test
    public void searchWithNoMatchFallsBackToTheLatestVideos() {
        Home.isSearch = true;
        Splash splash = launch("grammar");
        fetch();
        // No title holds "grammar", so the search gives no items and Splash shows this toast.
        assertTrue(ShadowToast.showedToast("No search results found..."));

        // Runs the next queued task, the latest-videos request that follows the empty search.
        fetch();
        assertEquals(TITLES, ArraysData.titleVideosArr);
        wait(2000);
        homeStartedBy(splash);
        assertFalse(Home.isSearch);
    }

    @Test
    public void offlineSplashTellsSoAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile goes DISCONNECTED; with no connected network Splash toasts and finishes.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false,
                NetworkInfo.State.DISCONNECTED));
        Splash splash = launch(null);
        fetch();
        assertEquals("Sorry!.. Internet connection is required...", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Five seconds outlasts the ad and Home timings of the other tests, so a null here means
        // Home never opens.
        wait(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutAnAdHomeOpensAfterTheFourChecks() {
        Splash splash = launch(null);
        splash.mInterstitialAd = new InterstitialAd(splash);
        fetch();
        // Nothing at 3000 ms, Home open by 4000 ms, against 1000 ms when the ad is ready.
        wait(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(1000);
        homeStartedBy(splash);
    }

    @Test
    public void failedRequestGivesNullAndSplashFallsBack() throws Exception {
        HttpHandler handler = new HttpHandler();
        assertNull(handler.makeServiceCall("https://www.googleapis.com/youtube/v3/videos"));

        String port = System.getProperty(YouTubeStandIn.PORT);
        // Port 0 takes a free port and the socket closes on leaving the block, so PORT names a
        // port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(YouTubeStandIn.PORT, String.valueOf(closed.getLocalPort()));
        }
        try {
            assertNull(handler.makeServiceCall("https://www.googleapis.com/youtube/v3/search"));
            Splash splash = launch("alphabet");
            fetch();
            // A failed search request is handled like an empty one: the same toast, then a
            // latest-videos fetch.
            assertTrue(ShadowToast.showedToast("No search results found..."));
            System.setProperty(YouTubeStandIn.PORT, port);
            fetch();
            assertEquals(TITLES, ArraysData.titleVideosArr);
            wait(2000);
            homeStartedBy(splash);
        } finally {
            // PORT is a JVM-wide property, so it is restored even when an assertion fails.
            System.setProperty(YouTubeStandIn.PORT, port);
        }
    }

}
