/*
 * Plain mutable record of one image bucket, with every field held as text.
 */
package gallery;

public class FolderInfo {
    public String count;
    public String path;
    public String bucketId;
    public String dateAdded;
    public String name;
}
