/*
 * Gson model of the theme-list reply: a message, a status code and the info array, with each entry
 * mapped to an Info through the SerializedName keys. CategoryListFragment parses each page into
 * this type, checks status_code and copies selected Info fields into ThemeData rows.
 */
package com.tordavex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeInfo {
    @SerializedName("msg")
    public String msg;
    /**
     * CategoryListFragment treats 1 as success and ignores listInfo otherwise.
     */
    @SerializedName("status_code")
    public int status_code;
    /**
     * Gson leaves this null if the reply has no info key.
     */
    @SerializedName("info")
    public List<ThemeInfo.Info> listInfo;

    /**
     * Same string fields as ThemeData except is_download and type; the fragment reads only
     * theme_id, name, package name, banner, icon and img_zip.
     */
    public class Info{
        @SerializedName("theme_id")
        public String theme_id;
        @SerializedName("theme_cate_id")
        public String theme_cate_id;
        @SerializedName("theme_group_id")
        public String theme_group_id;
        @SerializedName("theme_name")
        public String theme_name;
        @SerializedName("theme_package_name")
        public String theme_package_name;
        @SerializedName("theme_banner")
        public String theme_banner;
        @SerializedName("theme_icon")
        public String theme_icon;
        @SerializedName("theme_img_zip")
        public String theme_img_zip;
        @SerializedName("theme_top_hot")
        public String theme_top_hot;
        @SerializedName("theme_new_free")
        public String theme_new_free;
        @SerializedName("theme_popular")
        public String theme_popular;
        @SerializedName("theme_top_mix")
        public String theme_top_mix;
        @SerializedName("theme_featured")
        public String theme_featured;
        @SerializedName("theme_top10")
        public String theme_top10;
        @SerializedName("theme_screenshot1")
        public String theme_screenshot1;
        @SerializedName("theme_screenshot2")
        public String theme_screenshot2;
        @SerializedName("theme_screenshot3")
        public String theme_screenshot3;
        @SerializedName("theme_is_delete")
        public String theme_is_delete;
        @SerializedName("theme_created")
        public String theme_created;
        @SerializedName("tc_name")
        public String tc_name;
        @SerializedName("tc_image")
        public String tc_image;
    }
}
