/*
 * An empty interface that declares no methods for implementers to supply.
 */
package com.alsadex.with.music.modelss;

public interface IConvertCallback {
}
