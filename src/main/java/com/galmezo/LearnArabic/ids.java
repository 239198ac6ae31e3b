package com.galmezo.LearnArabic;

/**
 * The YouTube Data API settings that Splash builds its request URLs from.
 */
public class ids {

    // The channel whose videos are listed; a placeholder.
    public static String id = "UCLearnArabicChannel00000";

    // The YouTube Data API key; a placeholder, no real key.
    public static String key = "YOUR_API_KEY";

}
