/*
 * Describes one installed program by architecture, install date, location, name and version, all
 * as strings. ProgramsRequestBean collects a list of these with a device code, and toString here
 * prints all five fields.
 */
package com.zx.a2_melvatec.core.bean.checkmode;

public class AppInfoBean {
    /**
     * Field names start with a capital letter, so a serializer that maps fields by name sees Arch,
     * InstallDate and so on, not the lower-case names the getters suggest.
     */
    private String Arch;
    private String InstallDate;
    private String Location;
    private String Name;
    private String Version;

    public String getArch() {
        return Arch;
    }

    public String getInstallDate() {
        return InstallDate;
    }

    public String getLocation() {
        return Location;
    }

    public String getName() {
        return Name;
    }

    public String getVersion() {
        return Version;
    }

    public void setArch(String arch) {
        Arch = arch;
    }

    public void setInstallDate(String installDate) {
        InstallDate = installDate;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setVersion(String version) {
        Version = version;
    }

    @Override
    public String toString() {
        return "AppInfoBean{" +
                "Arch='" + Arch + '\'' +
                ", InstallDate='" + InstallDate + '\'' +
                ", Location='" + Location + '\'' +
                ", Name='" + Name + '\'' +
                ", Version='" + Version + '\'' +
                '}';
    }
}
