/*
 * Stand-in for the Kochava SDK's HTTP response holder, which the SDK sources decompiled into this
 * project (app/net/fetch/HttpFetcher, as util.HTTPResponseContainer) name but which is in no source
 * file or served artifact.
 */
package com.kochava.core.util.internal;

import androidx.annotation.Nullable;

public final class HTTPResponseContainer<D, H, S>
{
    @Nullable
    public final D data;
    @Nullable
    public final H headers;
    @Nullable
    public final S statusCode;

    public HTTPResponseContainer(@Nullable final D data, @Nullable final H headers, @Nullable final S statusCode)
    {
        this.data = data;
        this.headers = headers;
        this.statusCode = statusCode;
    }
}
