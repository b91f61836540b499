/*
 * Stand-in for the Kochava SDK's text helper, which the SDK sources decompiled into this project
 * (app/net/fetch/HttpFetcher, as util.TextUtil) name but which is in no source file or served
 * artifact.
 */
package com.kochava.core.util.internal;

import androidx.annotation.Nullable;

public final class TextUtil
{
    /**
     * Longest text kept by sanitize.
     */
    public static final int MAX_LENGTH = 1024;

    private TextUtil()
    {
    }

    /**
     * Trims the text and cuts it to MAX_LENGTH characters; null stays null.
     */
    @Nullable
    public static String sanitize(@Nullable final String text)
    {
        if (text == null) {
            return null;
        }
        final String trimmed = text.trim();
        return trimmed.length() > MAX_LENGTH ? trimmed.substring(0, MAX_LENGTH) : trimmed;
    }
}
