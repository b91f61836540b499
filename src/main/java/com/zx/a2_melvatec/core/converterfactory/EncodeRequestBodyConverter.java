/*
 * Serializes a request value to JSON with the given type adapter, encrypts that text with
 * AesCipher.encryptSafe, and sends the ciphertext as the data field of a DataToJsonBean, which
 * Gson turns into a UTF-8 JSON body. A blank or null ciphertext fails the call with an
 * IOException, so no empty payload goes out.
 */
package com.zx.a2_melvatec.core.converterfactory;

import app.util.AesCipher;
import app.util.AppUtils;
import app.util.ConfigLock;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.zx.a2_melvatec.core.bean.requestJson.DataToJsonBean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 加密请求体转换
 */
final class EncodeRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private Gson gson;
    private TypeAdapter<T> adapter;
    private DataToJsonBean dataRequest;

    public EncodeRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        dataRequest = new DataToJsonBean();
    }

    @Override public RequestBody convert(T value) throws IOException {
        adapter.toJson(value).trim();

        // 仅获取并释放锁，加密在锁外进行
        synchronized (ConfigLock.class) {
        }

        String dataEn = AesCipher.encryptSafe(adapter.toJson(value).trim());
        if(AppUtils.isBlankOrNull(dataEn))throw new IOException("format error");
        // One wrapper bean is shared by all calls on this converter; holding its lock from setData
        // through toJson keeps another thread's ciphertext out of this body.
        synchronized (dataRequest) {
            dataRequest.setData(dataEn);

            return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(dataRequest));
        }
    }
}
