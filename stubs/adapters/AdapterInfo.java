package adapters;

/**
 * Stand-in for the Tapdaq SDK's adapter description, which no registry serves: id, network name
 * and adapter version.
 */
public class AdapterInfo {
    public int id;
    public String name;
    public String version;

    public AdapterInfo(int id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }
}
