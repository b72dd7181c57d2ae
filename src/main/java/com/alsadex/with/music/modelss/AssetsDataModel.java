/*
 * A Gson-mapped reply of data, message, flag and code, where only getData exposes a value, the raw
 * data string.
 */
package com.alsadex.with.music.modelss;

import com.google.gson.annotations.SerializedName;

public class AssetsDataModel {
    @SerializedName("data")
    private String data;

    @SerializedName("message")
    private String message;

    @SerializedName("flag")
    private Boolean flag;

    @SerializedName("code")
    private Integer code;

    public String getData() {
        return this.data;
    }
}
