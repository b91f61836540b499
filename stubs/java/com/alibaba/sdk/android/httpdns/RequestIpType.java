/*
 * Stand-in for com.alibaba.sdk.android.httpdns.RequestIpType (Alibaba Cloud HttpDns 2.x,
 * com.aliyun.ams:alicloud-android-httpdns, not served): which address families to resolve.
 */
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4,
    v6,
    both
}
