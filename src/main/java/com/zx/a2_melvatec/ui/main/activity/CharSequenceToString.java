/*
 * RxJava Function that maps a CharSequence to its String form; the int constructor ignores its
 * argument.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Function;

public final class CharSequenceToString implements Function<CharSequence, String> {
    public CharSequenceToString() {}

    @Override
    public final String apply(CharSequence obj) {
        return obj.toString();
    }

    public CharSequenceToString(int i) {}
}
