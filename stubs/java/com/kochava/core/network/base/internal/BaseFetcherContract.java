/*
 * Stand-in for the Kochava SDK's fetcher interface, which the SDK sources decompiled into this
 * project (app/net/fetch/Fetcher, as base.BaseFetcherContract) extend but which is in no source
 * file or served artifact.
 */
package com.kochava.core.network.base.internal;

public interface BaseFetcherContract
{
    void setFollowRedirects(boolean followRedirects);
}
