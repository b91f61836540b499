package com.zx.a2_melvatec.ui.main.activity;

import function.Mapper;

/**
 * Maps a CharSequence to its String form; a null or non-CharSequence input throws.
 */
public final class CharSequenceToString implements Mapper {
    public CharSequenceToString() {}

    @Override
    public final Object apply(Object obj) {
        return ((CharSequence) obj).toString();
    }

    public CharSequenceToString(int i) {}
}
