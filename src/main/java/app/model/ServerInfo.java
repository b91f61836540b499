/*
 * Mutable server description with public fields and matching getters; the two-argument constructor
 * leaves path, label and port null.
 */
package app.model;

public class ServerInfo {
    public String label;
    public String name;
    public String address;
    public String path;
    /**
     * port is a boxed Integer so that it can be null when unset.
     */
    public Integer port;

    public ServerInfo(String name, String address) {
        this(name, address, null, null, null);
    }

    public ServerInfo(String name, String address, String path, String label, Integer port) {
        this.name = name;
        this.address = address;
        this.path = path;
        this.label = label;
        this.port = port;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Integer getPort() {
        return port;
    }
}
