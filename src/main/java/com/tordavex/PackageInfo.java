/*
 * Gson model of a reply that carries a message, a status code and an info array, each entry
 * holding one app_package_name.
 */
package com.tordavex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInfo {
    @SerializedName("msg")
    public String msg;
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("info")
    public List<Info> listInfo;

    public class Info{
        @SerializedName("app_package_name")
        public String app_package_name;

    }
}
