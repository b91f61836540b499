/*
 * Retrofit response converter that parses a response body as JSON into T with the given Gson
 * TypeAdapter, streaming characters from the body rather than loading it whole first.
 */
package com.zx.a2_melvatec.core.converterfactory;

import app.util.AppLogger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class DecodeResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Gson gson;
    private TypeAdapter<T> adapter;

    public DecodeResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // decode here
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        }catch (Exception e) {
            AppLogger.d("解析元数据的时候出错了：" + value.string());
            throw new IOException(e);
        } finally {
            // Closes the body on every path, whether parsing succeeded or threw.
            value.close();
        }

    }
}
