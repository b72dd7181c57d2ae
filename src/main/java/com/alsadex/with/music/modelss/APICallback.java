/*
 * Receives an AssetsModel through separate load and refresh callbacks.
 */
package com.alsadex.with.music.modelss;

public interface APICallback {
    void onAssetsLoaded(AssetsModel assetsModel);

    void onAssetsRefreshed(AssetsModel assetsModel);
}
