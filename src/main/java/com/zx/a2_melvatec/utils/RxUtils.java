/*
 * Provides RxJava transformers for network calls: thread switching, and unwrapping of BaseResponse
 * envelopes. The scheduler helpers subscribe on the IO scheduler and observe on the Android main
 * thread. The handle transformers turn code "200" on a connected network into one emitted value;
 * any other code becomes an error. Codes above 10000 become ServerException, 401 becomes
 * TokenInvalidationException, and anything else becomes OtherException. Callers such as
 * QuestionnaireUtils compose a scheduler helper first and a handle transformer after it.
 */
package com.zx.a2_melvatec.utils;

import app.util.AesCipher;
import com.google.gson.Gson;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.http.exception.OtherException;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public class RxUtils {

    /**
     * Same thread switch as rxSchedulerHelper, for Flowable streams.
     */
    public static <T> FlowableTransformer<T, T> rxFlSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult(Class<T> tClass) {
        return observable -> observable.flatMap(status -> {
            // Success needs all three conditions. For example, code "200" with null data falls
            // through: 200 is neither above 10000 nor 401, so it becomes OtherException. A code
            // that is not numeric makes parseInt throw, and flatMap passes that on as an error.
            if ("200".equals(status.getCode()) &&
                    status.getData() != null && CommonUtils.isNetworkConnected()) {
                T data = BeanFactroy.getBeanInstance(Gson.class).fromJson(AesCipher.decryptSafe(status.getData()), tClass);
                return createData(data);
            } else if (Integer.parseInt(status.getCode())>10000) {//服务器
                return Observable.error(new ServerException(status.getMessage(), Integer.parseInt(status.getCode())));
            } else if (Integer.parseInt(status.getCode())==401){//token授权失效
                return Observable.error(new TokenInvalidationException());
            } else {//其他
                return Observable.error(new OtherException());
            }
        });
    }



    public static <T> ObservableTransformer<BaseResponse<T>, T> handleNoResult(Class<T> tClass) {
        return observable -> observable.flatMap(status -> {
            // Logs the code before any check, so failures are logged as well.
            LogHelper.d("baseResponse.getCode()------" + status.getCode());
            if ("200".equals(status.getCode()) &&
                    CommonUtils.isNetworkConnected()) {
                // The data field is ignored; the emitted value is a fresh instance from the
                // no-argument constructor. If that constructor is missing or not accessible,
                // newInstance throws and the stream errors.
                T data = tClass.newInstance();
                return createData(data);
            } else if (Integer.parseInt(status.getCode())>10000) {//服务器
                return Observable.error(new ServerException(status.getMessage(), Integer.parseInt(status.getCode())));
            }else if (Integer.parseInt(status.getCode())==401){//token授权失效
                return Observable.error(new TokenInvalidationException());
            } else {//其他
                return Observable.error(new OtherException());
            }
        });
    }



    public static <T> ObservableTransformer<BaseResponse<T>, T> handleListResult(Type type) {
        return observable -> observable.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(BaseResponse<T> status) {
                if ("200".equals(status.getCode()) &&
                        status.getData() != null && CommonUtils.isNetworkConnected()) {

                    // Parsing by Type rather than Class lets callers request generic types such as
                    // lists.
                    T mData = BeanFactroy.getBeanInstance(Gson.class).
                            fromJson(AesCipher.decryptSafe(status.getData()), type); //依据实际定义的返回类型进行解析
                    return createData(mData);
                } else if (Integer.parseInt(status.getCode())>10000) {//服务器
                    // Unlike handleResult, this ServerException gets only the message, not the
                    // numeric code.
                    return Observable.error(new ServerException(status.getMessage()));
                } else if (Integer.parseInt(status.getCode())==401){//token授权失效
                    return Observable.error(new TokenInvalidationException());
                } else {//其他
                    return Observable.error(new OtherException());
                }
            }
        });

    }


    /**
     * 生成Observable
     */
    private static <T> Observable<T> createData(final T data) {
        // Emits the single value and then completes. RxJava 2 rejects a null value and signals a
        // NullPointerException instead. Any exception thrown during emission is caught and sent as
        // an error.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

}
