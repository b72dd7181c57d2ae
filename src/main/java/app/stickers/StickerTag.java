package app.stickers;

/**
 * The tag of a sticker view: its index in the sticker list and its text ("" for an image).
 */
public class StickerTag {
    /**
     * Set from the same list size as the matching StickerItem's index.
     */
    public int index;
    public String text;

    public StickerTag(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
