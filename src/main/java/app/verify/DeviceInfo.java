/*
 * Carries the client version, device model, operating system name and its version as a fastjson
 * bean; each JSONField fixes the JSON key, and the getters and setters just read and write the
 * matching public fields.
 */
package app.verify;

import com.alibaba.fastjson.annotation.JSONField;

public final class DeviceInfo {
    @JSONField(name = "clientVer")
    public String clientVer;
    @JSONField(name = "model")
    public String model;
    @JSONField(name = "os")
    public String os;
    @JSONField(name = "osVer")
    public String osVer;

    public String getClientVer() {
        return this.clientVer;
    }

    public String getModel() {
        return this.model;
    }

    public String getOs() {
        return this.os;
    }

    public String getOsVer() {
        return this.osVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }
}
