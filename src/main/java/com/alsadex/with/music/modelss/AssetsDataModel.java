package com.alsadex.with.music.modelss;

import v6.b_2;

/**
 * Only the data string has a getter; message, flag and code are held but not exposed.
 */
public class AssetsDataModel {
    @b_2("data")
    private String data;

    @b_2("message")
    private String message;

    @b_2("flag")
    private Boolean flag;

    @b_2("code")
    private Integer code;

    public String getData() {
        return this.data;
    }
}
