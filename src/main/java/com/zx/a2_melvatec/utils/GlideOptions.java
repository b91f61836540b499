package com.zx.a2_melvatec.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (what Glide's generator names GlideOptions), kept by
 * GlideRequests as its stored defaults. It adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
