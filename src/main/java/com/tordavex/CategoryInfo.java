/*
 * Gson model of a category-list reply: a message, a status code and an info array whose entries
 * give each category's tc_id, tc_name, tc_image and tc_created strings.
 */
package com.tordavex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryInfo {
    @SerializedName("msg")
    public String msg;
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("info")
    public List<CategoryInfo.Info> listInfo;

    public class Info{
        @SerializedName("tc_id")
        public String tc_id;
        @SerializedName("tc_name")
        public String tc_name;
        @SerializedName("tc_image")
        public String tc_image;
        @SerializedName("tc_created")
        public String tc_created;
    }
}
