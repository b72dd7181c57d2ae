/*
 * Holds the parsed asset catalogue that Gson fills from JSON: lists of effects, stickers and music
 * categories, with each music category holding its own list of tracks. Each nested static class
 * maps one JSON object through @SerializedName keys, so a key renamed in the JSON must be renamed
 * in the annotation too. Gson sets the private fields by reflection, and the setters let code
 * build or patch a model by hand. Every field is a boxed type, a String, an Object or a List, so
 * any key missing from the JSON reads back as null and never as zero or an empty list.
 */
package com.alsadex.with.music.modelss;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AssetsModel {

    /**
     * The lists start as null, and Gson replaces one only when its key is present, so callers must
     * handle null as well as an empty list.
     */
    @SerializedName("effect")
    private List<Effect> effect = null;
    @SerializedName("sticker")
    private List<Sticker> sticker = null;
    /**
     * Gson matches keys case-sensitively, so this key must arrive capitalised exactly as
     * "MusicCategory", unlike the lower-case keys beside it.
     */
    @SerializedName("MusicCategory")
    private List<MusicCategory> musicCategory = null;

    /**
     * These getters return the stored list itself, not a copy, so a caller that changes it changes
     * this model.
     */
    public List<Effect> getEffect() {
        return this.effect;
    }

    public List<MusicCategory> getMusicCategory() {
        return this.musicCategory;
    }

    public List<Sticker> getSticker() {
        return this.sticker;
    }

    /**
     * The setters keep the reference they are given, and null is accepted.
     */
    public void setEffect(List<Effect> effect) {
        this.effect = effect;
    }

    public void setMusicCategory(List<MusicCategory> musicCategory) {
        this.musicCategory = musicCategory;
    }

    public void setSticker(List<Sticker> sticker) {
        this.sticker = sticker;
    }

    /**
     * Describes one effect whose asset comes in three layouts: portrait and square assets are
     * strings with Integer sizes, while the landscape pair is left untyped.
     */
    public static class Effect {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("portrait_assets")
        private String portraitAssets;

        /**
         * The size fields are Integer, so a missing key yields null, and unboxing that null into
         * an int throws NullPointerException.
         */
        @SerializedName("portrait_assets_size")
        private Integer portraitAssetsSize;

        @SerializedName("square_assets")
        private String squareAssets;

        @SerializedName("square_assets_size")
        private Integer squareAssetsSize;

        /**
         * Declared as Object, so Gson chooses the Java type from the JSON value: a string becomes
         * a String, a number a Double, an object a map, and JSON null stays null; callers must
         * check the type before casting.
         */
        @SerializedName("landscape_assets")
        private Object landscapeAssets;

        @SerializedName("landscape_assets_size")
        private Object landscapeAssetsSize;

        public Integer getId() {
            return this.id;
        }

        public Object getLandscapeAssets() {
            return this.landscapeAssets;
        }

        public Object getLandscapeAssetsSize() {
            return this.landscapeAssetsSize;
        }

        public String getName() {
            return this.name;
        }

        public String getPortraitAssets() {
            return this.portraitAssets;
        }

        public Integer getPortraitAssetsSize() {
            return this.portraitAssetsSize;
        }

        public String getSquareAssets() {
            return this.squareAssets;
        }

        public Integer getSquareAssetsSize() {
            return this.squareAssetsSize;
        }

        public String getThumbnail() {
            return this.thumbnail;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLandscapeAssets(Object landscapeAssets) {
            this.landscapeAssets = landscapeAssets;
        }

        public void setLandscapeAssetsSize(Object landscapeAssetsSize) {
            this.landscapeAssetsSize = landscapeAssetsSize;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPortraitAssets(String portraitAssets) {
            this.portraitAssets = portraitAssets;
        }

        public void setPortraitAssetsSize(Integer portraitAssetsSize) {
            this.portraitAssetsSize = portraitAssetsSize;
        }

        public void setSquareAssets(String squareAssets) {
            this.squareAssets = squareAssets;
        }

        public void setSquareAssetsSize(Integer squareAssetsSize) {
            this.squareAssetsSize = squareAssetsSize;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }


    /**
     * Describes one sticker with a single asset and its Integer size, which is null when absent.
     */
    public static class Sticker {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("asset")
        private String asset;

        @SerializedName("asset_size")
        private Integer assetSize;

        public String getAsset() {
            return this.asset;
        }

        public Integer getAssetSize() {
            return this.assetSize;
        }

        public Integer getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getThumbnail() {
            return this.thumbnail;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setAssetSize(Integer assetSize) {
            this.assetSize = assetSize;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }



    /**
     * Groups music tracks under one category, with the tracks nested as a JSON array under the
     * "music" key.
     */
    public static class MusicCategory {

        @SerializedName("id")
        private Integer id;

        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("music")
        private List<Music> music = null;

        /**
         * The lable and thumbnail fields are untyped Objects, so they take whatever JSON type
         * arrives, just as the effect's landscape fields do.
         */
        @SerializedName("lable")
        private Object lable;

        @SerializedName("thumbnail")
        private Object thumbnail;

        public String getCategoryName() {
            return this.categoryName;
        }

        public Integer getId() {
            return this.id;
        }

        public Object getLable() {
            return this.lable;
        }

        public List<Music> getMusic() {
            return this.music;
        }

        public Object getThumbnail() {
            return this.thumbnail;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLable(Object lable) {
            this.lable = lable;
        }

        public void setMusic(List<Music> music) {
            this.music = music;
        }

        public void setThumbnail(Object thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * Describes one track, with its file, its display name, its duration kept as a string and
         * the id of its parent category.
         */
        public static class Music {

            @SerializedName("id")
            private Integer id;

            @SerializedName("music_name")
            private String musicName;

            @SerializedName("music_file")
            private String musicFile;

            @SerializedName("category_id")
            private Integer categoryId;

            @SerializedName("duration")
            private String duration;

            @SerializedName("size")
            private Integer size;

            private String type = "data";

            public Integer getCategoryId() {
                return this.categoryId;
            }

            public String getDuration() {
                return this.duration;
            }

            public Integer getId() {
                return this.id;
            }

            public String getMusicFile() {
                return this.musicFile;
            }

            public String getMusicName() {
                return this.musicName;
            }

            public Integer getSize() {
                return this.size;
            }

            public String getType() {
                return this.type;
            }

            public void setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setMusicFile(String musicFile) {
                this.musicFile = musicFile;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
