package gallery;

/**
 * One image in a grid; selected starts false.
 */
public class ImageItem {

    /// path
    public String path;

    // selected state
    public Boolean selected = false;

}
