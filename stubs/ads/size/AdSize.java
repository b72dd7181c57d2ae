package ads.size;

/**
 * Stand-in for the Tapdaq SDK's banner size (TMAdSize), which no registry serves: a width and
 * height in dp and the size's name.
 */
public class AdSize {
    public int width;
    public int height;
    public String name;

    public AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }
}
