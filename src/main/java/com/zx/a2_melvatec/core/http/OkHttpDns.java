/*
 * A custom OkHttp DNS resolver that sends a few hosts straight to the system resolver and resolves
 * all others through the Alibaba HTTPDNS service. Each address returned by the service is turned
 * into an InetAddress and logged. If nothing is collected, the lookup falls back to the system
 * resolver.
 */
package com.zx.a2_melvatec.core.http;

import app.util.AppLogger;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.zx.a2_melvatec.app.Constants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        synchronized (AppLogger.class) {
        }
        // These hosts always go through the system resolver
        if ("https://testapi.example/".contains(hostname) || "http://203.0.113.10/".contains(hostname)
                || Constants.apiBaseUrl.contains(hostname) || "http://203.0.113.20/".contains(hostname))
            return Dns.SYSTEM.lookup(hostname);
        else {
            // RequestIpType.both asks for IPv4 and IPv6 results in one blocking call. These are
            // read below through getIps and getIpv6s.
            HTTPDNSResult httpDnsResultForHostSync = HttpDns.getService("YOUR_HTTPDNS_ACCOUNT_ID").getHttpDnsResultForHostSync(hostname, RequestIpType.both);
            List<InetAddress> inetAddresses = new ArrayList<>();
            // An UnknownHostException on any entry ends collection for both lists, but addresses
            // already added are kept.
            try {
                if (httpDnsResultForHostSync.getIps() != null)
                    for (String ip : httpDnsResultForHostSync.getIps()) {
                        InetAddress inetAddress = InetAddress.getByName(ip);
                        inetAddresses.add(inetAddress);
                        AppLogger.log("OkHttpDns, host = " + hostname + " ipv4:" + ip + ", address = " + inetAddress);
                    }

                if (httpDnsResultForHostSync.getIpv6s() != null)
                    for (String ipv6 : httpDnsResultForHostSync.getIpv6s()) {
                        InetAddress inetAddress = InetAddress.getByName(ipv6);
                        inetAddresses.add(inetAddress);
                        AppLogger.log("OkHttpDns, host = " + hostname + ", ipv6:" + ipv6 + ", address = " + inetAddress);
                    }

            } catch (UnknownHostException throwables) {
                AppLogger.log("OkHttpDns, host = " + hostname + ", UnknownHostException :" + throwables);
            }

            // The list is empty when both lists are null or empty, or when the first conversion
            // fails. In that case the system resolver decides, and it may throw.
            if (inetAddresses.isEmpty()) {
                AppLogger.log("OkHttpDns,host =  " + hostname + ", inetAddresses.isEmpty() ");
                return Dns.SYSTEM.lookup(hostname);
            }
            return inetAddresses;
        }
    }

}
