package com.galmezo.LearnArabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the titles that Splash fetched into ArraysData.
 */
public class Home extends AppCompatActivity {

    // Set by Splash: true when the list is the result of a search.
    public static boolean isSearch = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ListView listVideos = findViewById(R.id.listVideos);
        listVideos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ArraysData.titleVideosArr));
    }

}
