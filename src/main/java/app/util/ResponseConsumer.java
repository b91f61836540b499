/*
 * RxJava Consumer that casts each item to BaseResponse and does nothing else; the int constructor
 * ignores its argument.
 */
package app.util;

import com.zx.a2_melvatec.core.bean.BaseResponse;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {

    public ResponseConsumer() {
    }

    @Override
    public final void accept(Object object) {
        final BaseResponse baseResponse = (BaseResponse)object;
    }

    public ResponseConsumer(int i) {
    }

}
