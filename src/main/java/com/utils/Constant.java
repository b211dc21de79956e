/*
 * Holds shared configuration strings: server endpoint URLs made by appending path names to one
 * base URL, plus preference names and external storage locations.
 */
package com.utils;

import android.os.Environment;

public class Constant {

    /**
     * The endpoint URLs below are built from this value once, at class load, so reassigning it
     * later leaves them unchanged.
     */
    public static String BASE_URL = "http://themes.example/applock_theme/Api_applock_theme/";


    public static String LIST_THEME = BASE_URL + "theme_list";
    public static String CATEGORY_LIST = BASE_URL + "category_list";
    public static String CATEGORY_THEME_LIST = BASE_URL + "category_theme_list";

    public static String APP_PACKAGE_NAME = BASE_URL + "get_app_package_name";



    public static final String SHARED_PREFS = "ApplockPreferences";
    public static final String PACKAGE_NAME = "package_name";
    public static final String PATH = Environment.getExternalStorageDirectory() + "/.applocknew/";

    /**
     * Unlike PATH, this has no trailing slash before FILENAME.
     */
    public static final String FONT_FILE_PATH = Environment.getExternalStorageDirectory() + "/.applockfont";
    public static final String FILENAME = "numberfont.otf";
}
