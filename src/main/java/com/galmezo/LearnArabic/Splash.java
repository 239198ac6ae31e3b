/*
 * Shows a looping colored progress animation while it fetches up to 50 videos of one YouTube
 * channel through the YouTube Data API search endpoint, fills the shared ArraysData title and id
 * lists, and then opens Home. onCreate starts the animation chain, begins loading an interstitial
 * ad and reads an optional "query" extra; GetRssFeedSearch then builds a filtered or unfiltered
 * request from that query. When that first request leaves the title list empty, GetRssFeed loads
 * the unfiltered channel list instead. Each task ends by waiting for the ad, showing it if it is
 * ready, and moving to Home either when the ad closes or when the wait runs out, setting the
 * static Home.isSearch flag along the way.
 */
package com.galmezo.LearnArabic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {


    /**
     * The only animated view; the progress chain swaps its drawable every 50 ms, and each frame is
     * a separate drawable resource rather than a level or an animation.
     */
    private ImageView imgProgressBarHome;

    /**
     * Unfiltered request: newest first (order=date), the snippet part for titles, limited to
     * channel ids.id, at most 50 results, with ids.key as the key parameter. GetRssFeed requests
     * this string; GetRssFeedSearch builds the same string itself when there is no query.
     */
    private static String url = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId=" + ids.id + "&maxResults=50&key=" + ids.key;

    /**
     * Static, so it outlives any one Splash instance and can be set before Splash starts; onCreate
     * reads it once and puts it back to false when it was true.
     */
    public static boolean search = false;

    /**
     * Stays null when the intent carries no extras, because the lookup below throws and the
     * exception is swallowed; TextUtils.isEmpty in GetRssFeedSearch treats null and "" the same.
     */
    String query = null;


    private ProgressDialog mProgress;



    /**
     * Loaded in onCreate and polled later by whichever task reaches its navigation branch; that
     * task also installs the listener that opens Home when the ad closes.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        imgProgressBarHome = findViewById(R.id.imgProgressBarHome);



        // Started before any network work so frames change while the request runs; the chain keeps
        // reposting itself until the activity is finishing.
        progresBar();



        // Admob ads
        mInterstitialAd = new InterstitialAd(Splash.this);
        // The ad unit id comes from a string resource. Loading starts here, so the ad has the
        // whole request time plus the later polling window to become ready.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);




        try {
            // getExtras() returns null when the launching intent had no extras; the resulting
            // exception is caught, so query keeps its null default and the plain channel list is
            // requested.
            Bundle extras = getIntent().getExtras();
            query = extras.getString("query", "");
        }catch (Exception e){};



        // Both branches start the same task with the same feed argument. GetRssFeedSearch takes
        // its URL from urlSearch, which onPreExecute builds from query, so the branches differ
        // only in which static flag they reset.
        if (search == false) {

        new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id);
            // Cleared here for a plain launch; after a search, Home.isSearch is set by onAdClosed
            // in GetRssFeedSearch.
            Home.isSearch = false;

        }else {

            new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id);
            // Reset so a later Splash launch counts as plain unless the flag is set again before
            // it starts.
            search = false;
        }






    }



    // progres bar 1st
    private void progresBar(){

        // Eight nested 50 ms posts: yellow 20 through 80 and then the full yellow frame, about 400
        // ms in all, before progress2 takes over. Each new Handler() is created on the main
        // thread, so every Runnable runs there and may change the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                imgProgressBarHome.setImageResource(R.drawable.yellow_progress_20);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imgProgressBarHome.setImageResource(R.drawable.yellow_progress_30);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                imgProgressBarHome.setImageResource(R.drawable.yellow_progress_40);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        imgProgressBarHome.setImageResource(R.drawable.yellow_progress_50);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                imgProgressBarHome.setImageResource(R.drawable.yellow_progress_60);

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        imgProgressBarHome.setImageResource(R.drawable.yellow_progress_70);

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                imgProgressBarHome.setImageResource(R.drawable.yellow_progress_80);

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        imgProgressBarHome.setImageResource(R.drawable.yellow_progress);


                                                                        // Called from inside the last callback, so the green
                                                                        // sequence starts only after the full yellow frame
                                                                        // has been set.
                                                                        progress2();


                                                                    }
                                                                }, 50);


                                                            }
                                                        }, 50);


                                                    }
                                                }, 50);


                                            }
                                        }, 50);


                                    }
                                }, 50);


                            }
                        }, 50);


                    }
                }, 50);


            }
        }, 50);



    }




    // progres bar 2nd
    private void progress2(){

        // Nine frames at 50 ms each, about 450 ms: the full green frame first, then 80 down to 10,
        // the reverse of the order used for the other colors.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                imgProgressBarHome.setImageResource(R.drawable.green_progress);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imgProgressBarHome.setImageResource(R.drawable.green_progress_80);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                imgProgressBarHome.setImageResource(R.drawable.green_progress_70);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        imgProgressBarHome.setImageResource(R.drawable.green_progress_60);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                imgProgressBarHome.setImageResource(R.drawable.green_progress_50);

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        imgProgressBarHome.setImageResource(R.drawable.green_progress_40);

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                imgProgressBarHome.setImageResource(R.drawable.green_progress_30);

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        imgProgressBarHome.setImageResource(R.drawable.green_progress_20);

                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                imgProgressBarHome.setImageResource(R.drawable.green_progress_10);

                                                                                // Called right after the 10 percent frame with no
                                                                                // delay of its own; the first post in progress3
                                                                                // supplies the next 50 ms.
                                                                                progress3();


                                                                            }
                                                                        }, 50);


                                                                    }
                                                                }, 50);


                                                            }
                                                        }, 50);


                                                    }
                                                }, 50);


                                            }
                                        }, 50);


                                    }
                                }, 50);



                            }
                        }, 50);


                    }
                }, 50);


            }
        }, 50);



    }


    // progres bar 3rd
    private void progress3(){

        // Nine orange frames at 50 ms each, 10 up to 80 and then full, about 450 ms, before
        // lastProgress takes over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                imgProgressBarHome.setImageResource(R.drawable.orange_progress_10);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imgProgressBarHome.setImageResource(R.drawable.orange_progress_20);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                imgProgressBarHome.setImageResource(R.drawable.orange_progress_30);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        imgProgressBarHome.setImageResource(R.drawable.orange_progress_40);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                imgProgressBarHome.setImageResource(R.drawable.orange_progress_50);

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        imgProgressBarHome.setImageResource(R.drawable.orange_progress_60);

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                imgProgressBarHome.setImageResource(R.drawable.orange_progress_70);

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        imgProgressBarHome.setImageResource(R.drawable.orange_progress_80);

                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                imgProgressBarHome.setImageResource(R.drawable.orange_progress);

                                                                                // Called from inside the final orange callback, so
                                                                                // the red sequence follows the full orange frame
                                                                                // without overlap.
                                                                                lastProgress();


                                                                            }
                                                                        }, 50);


                                                                    }
                                                                }, 50);



                                                            }
                                                        }, 50);


                                                    }
                                                }, 50);


                                            }
                                        }, 50);



                                    }
                                }, 50);


                            }
                        }, 50);


                    }
                }, 50);


            }
        }, 50);



    }



    // last progres bar, then the cycle starts again
    private void lastProgress(){

        // Nine red frames plus the extra pause below give about 500 ms, so one yellow, green,
        // orange and red cycle takes roughly 400 + 450 + 450 + 500 = 1800 ms when the main thread
        // is not held up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                imgProgressBarHome.setImageResource(R.drawable.red_progress_10);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imgProgressBarHome.setImageResource(R.drawable.red_progress_20);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                imgProgressBarHome.setImageResource(R.drawable.red_progress_30);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        imgProgressBarHome.setImageResource(R.drawable.red_progress_40);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                imgProgressBarHome.setImageResource(R.drawable.red_progress_50);

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        imgProgressBarHome.setImageResource(R.drawable.red_progress_60);

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                imgProgressBarHome.setImageResource(R.drawable.red_progress_70);

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        imgProgressBarHome.setImageResource(R.drawable.red_progress_80);

                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                imgProgressBarHome.setImageResource(R.drawable.red_progress);


                                                                                // This extra 50 ms step holds the full red frame
                                                                                // before progresBar starts the cycle again from the
                                                                                // yellow frames, unless Splash is finishing.
                                                                                new Handler().postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {


                                                                                        // The chain has no other stop check: after finish()
                                                                                        // the current color sequence still runs on to this
                                                                                        // point, and this test then ends the loop.
                                                                                        if (!isFinishing()) progresBar();


                                                                                    }
                                                                                }, 50);





                                                                            }
                                                                        }, 50);



                                                                    }
                                                                }, 50);


                                                            }
                                                        }, 50);


                                                    }
                                                }, 50);


                                            }
                                        }, 50);


                                    }
                                }, 50);


                            }
                        }, 50);


                    }
                }, 50);


            }
        }, 50);



    }














    /**
     * Runs the first request. onPreExecute empties the shared video lists and picks the URL,
     * doInBackground fills the lists off the main thread, and onPostExecute either falls back to
     * GetRssFeed or waits for the ad and opens Home.
     */
    private class GetRssFeedSearch extends AsyncTask<String, Void, Void> {



        /**
         * True only when query was non-empty; copied into Home.isSearch when the ad is closed.
         */
        Boolean shouldSearchforHomeBackButton = false;

        /**
         * Written on the main thread in onPreExecute and read in doInBackground; AsyncTask runs
         * onPreExecute first, so the URL is set before the request starts.
         */
        String urlSearch;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Cleared before the request so the lists hold only this run's results; onPostExecute
            // checks the title list for emptiness and GetRssFeed appends to the same lists.
            ArraysData.titleVideosArr.clear();
            ArraysData.idVideosArr.clear();

            //youtube full videos search


            if (TextUtils.isEmpty(query)) {

                // Same string as Splash.url; shouldSearchforHomeBackButton stays false for this
                // case.
                urlSearch = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId=" + ids.id + "&maxResults=50&key=" + ids.key;

                shouldSearchforHomeBackButton = false;


            } else {


                // Uri.encode percent-escapes the query, so a search for "hello world" is sent as
                // q=hello%20world and cannot break the other parameters.
                shouldSearchforHomeBackButton = true;


                // search the channel videos by query
                urlSearch = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&q="+ Uri.encode(query)+ "&channelId=" + ids.id + "&maxResults=50&key=" + ids.key;



            }






        }

        @Override
        protected Void doInBackground(String... arg0) {
            try{
                // A null return from makeServiceCall is treated as a failed fetch and only logged.
                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(urlSearch);

                if (jsonStr != null) {
                    try {
                        // A body that is not a JSON object, or that has no "items" array, throws
                        // JSONException here and leaves the lists empty.
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray feeds = jsonObj.getJSONArray("items");

                        // Zero items leaves the lists empty, which onPostExecute treats as no
                        // results and answers with the fallback request.
                        if (feeds.length() != 0) {

                            // looping through all videos
                            for (int i = 0; i < feeds.length(); i++) {
                                JSONObject c = feeds.getJSONObject(i);

                                // Each item must have snippet.title and id.videoId; org.json
                                // getString throws JSONException on a missing key, so an item
                                // without videoId ends the loop and the entries added before it
                                // are kept.
                                JSONObject snip = c.getJSONObject("snippet");
                                String title = snip.getString("title");



                                JSONObject idObject = c.getJSONObject("id");
                                String id = idObject.getString("videoId");

                                // Added only after both values were read, so the two lists stay
                                // the same length and index i of one matches index i of the other.
                                ArraysData.titleVideosArr.add(title);
                                ArraysData.idVideosArr.add(id);



                            }
                        }

                    } catch (final JSONException e) {
                        // Parse and fetch failures are only logged; the empty or partly filled
                        // lists then decide the path taken in onPostExecute.
                        Log.e("es2", "Json parsing error: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }
                } else {
                    Log.e("es1", "Couldn't get json from server.");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            }catch (Exception ex){}
            // Results travel through the static ArraysData lists, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // Any exception thrown directly in this block is shown as a toast with its message and
            // no navigation follows, so the activity stays on the animation.
            try{

            // Checking the internet connety
            ConnectivityManager cm =
                    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            // The activity closes only when Wi-Fi reports DISCONNECTED and mobile does too or is
            // absent. Any other state, such as CONNECTING, falls through to the results. This
            // check runs after the request has already finished.
            if(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED && (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED)) {

                Toast.makeText(Splash.this, "Sorry!.. Internet connection is required...", Toast.LENGTH_SHORT).show();

                // Ends Splash without opening Home; the animation chain stops at its next
                // isFinishing check.
                finish();


            } else {

                // An empty list covers both a query with no matches and a failed or unparsed
                // request; either way the unfiltered channel list is loaded next.
                if(ArraysData.titleVideosArr.size() == 0) {

                    Toast.makeText(Splash.this, "No search results found...", Toast.LENGTH_SHORT).show();

                    // GetRssFeed requests Splash.url, so this string argument does not change what
                    // is fetched.
                    new GetRssFeed().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id);

                }else {


                    // wait up to four seconds for the interstitial to load
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Four checks spaced 1 s apart, at about 1, 2, 3 and 4 s; the first
                            // one that finds the ad loaded shows it and stops the chain, leaving
                            // navigation to onAdClosed.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();

                                        } else {

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    } else {

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (mInterstitialAd.isLoaded()) {
                                                                    mInterstitialAd.show();
                                                                } else {

                                                                    // Reached only when the ad was not loaded by the
                                                                    // fourth check; this path opens Home without
                                                                    // touching Home.isSearch, so it keeps the value it
                                                                    // already holds.
                                                                    startActivity(new Intent(getApplicationContext(), Home.class));
                                                                    finish();

                                                                }

                                                            }
                                                        }, 1000);

                                                    }

                                                }
                                            }, 1000);

                                        }

                                    }
                                }, 1000);


                            }


                        }
                    }, 1000);


                    // Registered right after the first check is scheduled and about a second
                    // before it runs, so it is in place before any show() call.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // startActivity only queues the launch; Home is created on a later
                            // main-thread message, after this callback has set isSearch.
                            startActivity(new Intent(getApplicationContext(), Home.class));

                            // A filtered search marks Home as showing search results; a plain
                            // launch clears the mark.
                            if (shouldSearchforHomeBackButton) {
                                Home.isSearch = true;

                            } else {
                                Home.isSearch = false;
                            }

                            finish();
                        }
                    });



                }



            }


            }catch (Exception ex){

                // Shows the exception message so a failure here is visible instead of leaving the
                // splash silently running.
                Toast.makeText(Splash.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }




        }

    }

    /**
     * Fallback that loads the unfiltered channel list after the first request came back empty,
     * then opens Home with Home.isSearch false.
     */
    private class GetRssFeed extends AsyncTask<String, Void, Void> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // These are the search lists, not the ones filled below; titleVideosArr and
            // idVideosArr are already empty, since this task starts only when GetRssFeedSearch
            // left the title list empty and the two are added to in pairs.
            ArraysData.idSearchArr.clear();
            ArraysData.titleSearchVideosArr.clear();



        }

        @Override
        protected Void doInBackground(String... arg0) {
            try{
                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(Splash.url);

                if (jsonStr != null) {
                    try {
                        // Unlike GetRssFeedSearch there is no length check; an empty items array
                        // simply runs zero iterations and Home opens with empty lists.
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray feeds = jsonObj.getJSONArray("items");

                        // looping through all videos
                        for (int i = 0; i < feeds.length(); i++) {
                            JSONObject c = feeds.getJSONObject(i);

                            JSONObject snip = c.getJSONObject("snippet");
                            String title = snip.getString("title");


                            JSONObject idObject = c.getJSONObject("id");
                            String id = idObject.getString("videoId");

                            // Appended in pairs after both values were read, keeping the title and
                            // id lists parallel as in GetRssFeedSearch.
                            ArraysData.titleVideosArr.add(title);
                            ArraysData.idVideosArr.add(id);


                        }
                    } catch (final JSONException e) {
                        Log.e("es2", "Json parsing error: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }
                } else {
                    Log.e("es1", "Couldn't get json from server.");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            }catch (Exception ex){}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {


                // Checking the internet connety
                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Same connectivity rule as GetRssFeedSearch: close only when Wi-Fi is
                // DISCONNECTED and mobile is DISCONNECTED or absent.
                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED && (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED)) {

                    Toast.makeText(Splash.this, "Sorry!.. Internet connection is required...", Toast.LENGTH_SHORT).show();

                    finish();


                } else {


                    // A single 2 s wait instead of four 1 s polls: the ad is shown if it loaded by
                    // then, otherwise Home opens at once, even when this request also returned
                    // nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {

                                startActivity(new Intent(getApplicationContext(), Home.class));
                                // Set right after the launch is queued, before Home is created, so
                                // Home sees a plain channel list.
                                Home.isSearch = false;
                                finish();

                            }
                        }
                    }, 2000);


                    // Opens Home only after the ad is dismissed; the timed check above leaves
                    // navigation to this callback once show() has been called.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(getApplicationContext(), Home.class));
                            Home.isSearch = false;
                            finish();
                        }
                    });


                }

            }catch (Exception ex){

                // Shows the exception message for anything thrown directly in this block, in which
                // case no navigation happens and Splash stays open.
                Toast.makeText(Splash.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }



        }

    }







}
