/*
 * Holds one theme row for the grid: string fields that mirror the theme entries of the JSON reply,
 * plus two app-side values, is_download and type. Each field has a plain getter and setter, and
 * toString prints them all. CategoryListFragment builds instances with the no-arg constructor and
 * setters, filling only id, name, package name, banner, icon, zip, type and is_download, so the
 * other strings stay null. Equality is decided by package name alone.
 */
package com.tordavex;

public class ThemeData {
 /**
  * Server-side id of the theme; it is copied from the reply but plays no part in equals.
  */
 public String theme_id;
 /**
  * This field and the strings after it up to theme_created are never set by CategoryListFragment
  * and stay null for its rows.
  */
 public String theme_cate_id;
 public String theme_group_id;
 public String theme_name;
 /**
  * The only field equals compares, so two rows with the same package name count as the same theme
  * even if every other field differs.
  */
 public String theme_package_name;
 public String theme_banner;
 public String theme_icon;
 public String theme_img_zip;
 public String theme_top_hot;
 public String theme_new_free;
 public String theme_popular;
 public String theme_top_mix;
 public String theme_featured;
 public String theme_top10;
 public String theme_screenshot1;
 public String theme_screenshot2;
 public String theme_screenshot3;
 public String theme_is_delete;
 public String theme_created;
 /**
  * Category name and image, present in the reply's theme entries and left null by
  * CategoryListFragment.
  */
 public String tc_name;
 public String tc_image;
 /**
  * App-side state with no JSON counterpart; CategoryListFragment sets it to false for every row it
  * builds.
  */
 public boolean is_download;
 /**
  * Row kind; CategoryListFragment sets 1 for every row built from the reply.
  */
 public int type;
 

    /**
     * Needed because rows are built empty and then filled through the setters.
     */
    public ThemeData() {
    }

    /**
     * Prints every field in declaration order; a null string shows as null inside its quotes,
     * because string concatenation turns a null reference into the text null.
     */
    @Override
    public String toString() {
        return "ThemeData{" +
                "theme_id='" + theme_id + '\'' +
                ", theme_cate_id='" + theme_cate_id + '\'' +
                ", theme_group_id='" + theme_group_id + '\'' +
                ", theme_name='" + theme_name + '\'' +
                ", theme_package_name='" + theme_package_name + '\'' +
                ", theme_banner='" + theme_banner + '\'' +
                ", theme_icon='" + theme_icon + '\'' +
                ", theme_img_zip='" + theme_img_zip + '\'' +
                ", theme_top_hot='" + theme_top_hot + '\'' +
                ", theme_new_free='" + theme_new_free + '\'' +
                ", theme_popular='" + theme_popular + '\'' +
                ", theme_top_mix='" + theme_top_mix + '\'' +
                ", theme_featured='" + theme_featured + '\'' +
                ", theme_top10='" + theme_top10 + '\'' +
                ", theme_screenshot1='" + theme_screenshot1 + '\'' +
                ", theme_screenshot2='" + theme_screenshot2 + '\'' +
                ", theme_screenshot3='" + theme_screenshot3 + '\'' +
                ", theme_is_delete='" + theme_is_delete + '\'' +
                ", theme_created='" + theme_created + '\'' +
                ", tc_name='" + tc_name + '\'' +
                ", tc_image='" + tc_image + '\'' +
                ", is_download=" + is_download +
                ", type=" + type +
                '}';

    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_cate_id() {
        return theme_cate_id;
    }

    public void setTheme_cate_id(String theme_cate_id) {
        this.theme_cate_id = theme_cate_id;
    }

    public String getTheme_group_id() {
        return theme_group_id;
    }

    public void setTheme_group_id(String theme_group_id) {
        this.theme_group_id = theme_group_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_package_name() {
        return theme_package_name;
    }

    public void setTheme_package_name(String theme_package_name) {
        this.theme_package_name = theme_package_name;
    }

    public String getTheme_banner() {
        return theme_banner;
    }

    public void setTheme_banner(String theme_banner) {
        this.theme_banner = theme_banner;
    }

    public String getTheme_icon() {
        return theme_icon;
    }

    public void setTheme_icon(String theme_icon) {
        this.theme_icon = theme_icon;
    }

    public String getTheme_img_zip() {
        return theme_img_zip;
    }

    public void setTheme_img_zip(String theme_img_zip) {
        this.theme_img_zip = theme_img_zip;
    }

    public String getTheme_top_hot() {
        return theme_top_hot;
    }

    public void setTheme_top_hot(String theme_top_hot) {
        this.theme_top_hot = theme_top_hot;
    }

    public String getTheme_new_free() {
        return theme_new_free;
    }

    public void setTheme_new_free(String theme_new_free) {
        this.theme_new_free = theme_new_free;
    }

    public String getTheme_popular() {
        return theme_popular;
    }

    public void setTheme_popular(String theme_popular) {
        this.theme_popular = theme_popular;
    }

    public String getTheme_top_mix() {
        return theme_top_mix;
    }

    public void setTheme_top_mix(String theme_top_mix) {
        this.theme_top_mix = theme_top_mix;
    }

    public String getTheme_featured() {
        return theme_featured;
    }

    public void setTheme_featured(String theme_featured) {
        this.theme_featured = theme_featured;
    }

    public String getTheme_top10() {
        return theme_top10;
    }

    public void setTheme_top10(String theme_top10) {
        this.theme_top10 = theme_top10;
    }

    public String getTheme_screenshot1() {
        return theme_screenshot1;
    }

    public void setTheme_screenshot1(String theme_screenshot1) {
        this.theme_screenshot1 = theme_screenshot1;
    }

    public String getTheme_screenshot2() {
        return theme_screenshot2;
    }

    public void setTheme_screenshot2(String theme_screenshot2) {
        this.theme_screenshot2 = theme_screenshot2;
    }

    public String getTheme_screenshot3() {
        return theme_screenshot3;
    }

    public void setTheme_screenshot3(String theme_screenshot3) {
        this.theme_screenshot3 = theme_screenshot3;
    }

    public String getTheme_is_delete() {
        return theme_is_delete;
    }

    public void setTheme_is_delete(String theme_is_delete) {
        this.theme_is_delete = theme_is_delete;
    }

    public String getTheme_created() {
        return theme_created;
    }

    public void setTheme_created(String theme_created) {
        this.theme_created = theme_created;
    }

    public String getTc_name() {
        return tc_name;
    }

    public void setTc_name(String tc_name) {
        this.tc_name = tc_name;
    }

    public String getTc_image() {
        return tc_image;
    }

    public void setTc_image(String tc_image) {
        this.tc_image = tc_image;
    }

    /**
     * Returns the download flag; its name matches the field, unlike the other getters, which use a
     * get prefix.
     */
    public boolean is_download() {
        return is_download;
    }

    public void setIs_download(boolean is_download) {
        this.is_download = is_download;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Matches any ThemeData whose package name equals this one's, so list lookups such as
     * contains, indexOf and remove(Object) find a row by package name.
     */
    @Override
    public boolean equals(Object object)
    {
        boolean sameSame = false;

        // instanceof is already false for null, so a null argument returns false.
        if (object != null && object instanceof ThemeData)
        {
            // String.equals on this row's package name; if the other row's name is null, the
            // result is false.
            sameSame = this.getTheme_package_name().equals(((ThemeData) object).getTheme_package_name());
        }

        return sameSame;
    }

}
