/*
 * Holds one URL string. The no-argument constructor leaves it null, the other constructor sets it,
 * and no setter exists.
 */
package com.zx.a2_melvatec.core.event;

public class GotoRouterDevicesPage {
    private String url;

    public GotoRouterDevicesPage() {
    }

    public GotoRouterDevicesPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
