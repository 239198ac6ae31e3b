package com.galmezo.LearnArabic;

import java.util.ArrayList;

/**
 * The video lists that Splash fills and Home shows. Titles and ids stay index-aligned.
 */
public class ArraysData {

    public static ArrayList<String> titleVideosArr = new ArrayList<>();
    public static ArrayList<String> idVideosArr = new ArrayList<>();

    public static ArrayList<String> titleSearchVideosArr = new ArrayList<>();
    public static ArrayList<String> idSearchArr = new ArrayList<>();

}
