/*
 * Retrofit converter factory that turns Java types into request bodies and response bodies back
 * into Java types through one shared Gson instance. For each declared type it asks Gson for a
 * TypeAdapter and hands that adapter, with the Gson, to DecodeResponseBodyConverter for responses
 * or EncodeRequestBodyConverter for requests. Instances come only from the static create methods,
 * because the constructor is private.
 */
package com.zx.a2_melvatec.core.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class AESConverterFactory extends Converter.Factory {


    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static AESConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static AESConverterFactory create(Gson gson) {
        // Fails when the factory is built rather than on the first conversion if no Gson is given.
        if (gson == null) throw new NullPointerException("gson == null");
        return new AESConverterFactory(gson);
    }

    private final Gson gson;

    private AESConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                           Annotation[] annotations,
                                                           Retrofit retrofit) {

        // This method never returns null, so Retrofit, which uses the first factory that returns a
        // converter, stops at this factory for every response type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new DecodeResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations,
                                                         Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncodeRequestBodyConverter<>(gson, adapter);
    }

}
