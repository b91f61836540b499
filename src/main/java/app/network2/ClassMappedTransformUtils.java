package app.network2;

import app.util.ResponseParser;

import io.reactivex.Observable;

/**
 * 按给定的 Class 解析响应流的工具。
 */
public final class ClassMappedTransformUtils {

    /**
     * Parses each emitted item into the given {@link Class} via {@link ResponseParser}.
     *
     * @param type   concrete payload class
     * @param source response stream
     * @return mapped observable
     */
    public static Observable mapAs(Class type, Observable source) {
        // type is captured per call, so every response emitted by this stream is parsed into the
        // same class.
        return source.flatMap(response -> ResponseParser.parse(type, response));
    }
}
