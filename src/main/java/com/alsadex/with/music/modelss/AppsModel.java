/*
 * Holds one app listing's texts, URLs, package name, version and id.
 */
package com.alsadex.with.music.modelss;

public class AppsModel {

    public String downloadUrl, name, description, iconUrl, packageName, banner;
    public int version, id;

}
