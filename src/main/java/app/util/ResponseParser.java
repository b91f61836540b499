/*
 * Turns RxJava streams of BaseResponse into streams of parsed payloads. The three transformer
 * factories wrap an upstream in flatMap through a toObservable* helper, which hands each response
 * to parseBodyWithClass, parseTypedResponse or parseClassResponse. Each of these maps a failed
 * response to an error. Otherwise the first two decrypt the body with AesCipher.decryptSafe, parse
 * it with the Gson from ServiceLocator, call DetectIPCN.setCNAndPost(false) and emit the result
 * once through emitValue; parseClassResponse instead emits a new instance of the class.
 */
package app.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.http.exception.OtherException;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.ui.main.dialog.PauseAccountDialog;

import java.lang.reflect.Type;

import event.ActivityStack;

import io.reactivex.functions.Function;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.FlowableTransformer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

public class ResponseParser {

    /**
     * A call with an Observable argument resolves to this overload rather than the Object one
     * below, because Observable is the more specific type; the transformer lambdas rely on that.
     */
    public static ObservableSource toObservableWithClass(final Class clazz, Observable upstream) {
        // flatMap subscribes to each response's own Observable, so an error from parsing any one
        // response ends the whole stream.
        return upstream.flatMap((Function<BaseResponse, Observable>) baseResponse -> parseBodyWithClass(clazz, baseResponse));
    }

    public static Observable parseBodyWithClass(final Class clazz, BaseResponse baseResponse) {
        // Parsed before any check, so a code that is not an integer throws NumberFormatException
        // out of flatMap's mapper, and RxJava delivers that as an error on the stream.
        final int code = Integer.parseInt(baseResponse.getCode());
        // Any one of the three conditions marks failure; for example, code 200 with data present
        // but no network falls into the next branch and yields OtherException.
        if (!"200".equals(baseResponse.getCode()) || baseResponse.getData() == null || !CommonUtils.isNetworkConnected()) {
            // For codes up to 10000 other than 429, 401 gives TokenInvalidationException and every
            // other code gives OtherException; 429 and codes above 10000 become ServerException
            // with the response message and code.
            if (code <= 10000 && code != 429) {
                if (code == 401) {
                    return Observable.error(new TokenInvalidationException());
                }
                final OtherException e = new OtherException();
                return Observable.error(e);
            }
            // 账号暂停类错误码需要提示用户
            if (code == 12002 || code == 12004) {
                // The dialog appears only when there is a current activity; the ServerException
                // below is returned either way.
                final Activity activity = ActivityStack.Manager.getInstance().currentActivity();
                if (activity != null) {
                    synchronized (SyncLock.class) {
                    }
                    final PauseAccountDialog pauseAccountDialog = new PauseAccountDialog(activity, baseResponse.getMessage(), code);
                    pauseAccountDialog.show();
                }
            }

            ServerException serverException = new ServerException(baseResponse.getMessage(), code);
            return Observable.error(serverException);
        }
        // Decrypts getDataStr, whereas the null check above tested getData.
        String jsonText = AesCipher.decryptSafe(baseResponse.getDataStr());

        try {
            synchronized (SyncLock.class) {
            }
            final Gson gson = ServiceLocator.resolve(Gson.class);
            final Object fromJson = gson.fromJson(jsonText, clazz);
            // resolveOrCreate is passed true here, whereas parseClassResponse uses resolve.
            final DetectIPCN detectIPCN = ServiceLocator.resolveOrCreate(DetectIPCN.class, true);
            detectIPCN.setCNAndPost(false);
            return emitValue(fromJson);
        } catch (Exception e) {
            //解析数据 出错
            AppLogger.log("解析json数据出错，json = '" + jsonText + "'");
            return Observable.error(e);
        }
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> observableTransformer(final Class<T> clazz) {
        return upstream -> toObservableWithClass(clazz, upstream);
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> typedTransformer(final Type type) {
        return upstream -> toObservableFromType(type, upstream);
    }

    /**
     * Same checks as parseBodyWithClass, except that the ServerException carries only the message,
     * not the code, and codes 12002 and 12004 show no dialog.
     */
    public static Observable parseTypedResponse(final Type type, BaseResponse baseResponse) {
        final int code = Integer.parseInt(baseResponse.getCode());
        if (!"200".equals(baseResponse.getCode()) || baseResponse.getData() == null || !CommonUtils.isNetworkConnected()) {
            if (code <= 10000 && code != 429) {
                if (code == 401) {
                    return Observable.error(new TokenInvalidationException());
                }
                return Observable.error(new OtherException());
            }
            ServerException serverException = new ServerException(baseResponse.getMessage());
            return Observable.error(serverException);
        }
        String decodedData = AesCipher.decryptSafe(baseResponse.getDataStr());
        synchronized (SyncLock.class) {
        }
        try {
            Object parsedEntity = ServiceLocator.resolve(Gson.class).fromJson(decodedData, type);
            ServiceLocator.resolveOrCreate(DetectIPCN.class, true).setCNAndPost(false);
            return emitValue(parsedEntity);
        } catch (Exception ex) {
            // parse error
            AppLogger.log("解析json数据出错，json = '" + decodedData + "'");
            return Observable.error(ex);
        }
    }

    public static ObservableSource toObservableFromClass(final Class clazz, Observable upstream) {
        return upstream.flatMap((Function<BaseResponse, Observable>) baseResponse -> parseClassResponse(clazz, baseResponse));
    }

    /**
     * Unlike the other two parsers, it does not require data and never reads the body. A 200
     * response emits a new instance made by the class's no-argument constructor, and the
     * reflection exceptions that construction can raise are declared.
     */
    public static Observable parseClassResponse(final Class clazz, final BaseResponse baseResponse) throws IllegalAccessException, InstantiationException {
        String status = baseResponse.getCode();
        synchronized (SyncLock.class) {
        }
        final int statusCode = Integer.parseInt(baseResponse.getCode());
        if (!"200".equals(baseResponse.getCode()) || !CommonUtils.isNetworkConnected()) {
            if (statusCode <= 10000 && statusCode != 429) {
                if (statusCode == 401) {
                    return Observable.error(new TokenInvalidationException());
                }
                return Observable.error(new OtherException());
            }
            ServerException e = new ServerException(baseResponse.getMessage(), statusCode);
            return Observable.error(e);
        }
        ServiceLocator.resolve(DetectIPCN.class).setCNAndPost(false);
        final Object createInstance = clazz.newInstance();
        return emitValue(createInstance);
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> classTransformer(final Class<T> clazz) {
        return upstream -> toObservableFromClass(clazz, upstream);
    }

    public static ObservableSource toObservableFromType(final Type type, Observable upstream) {
        return upstream.flatMap((Function<BaseResponse, Observable>) baseResponse -> parseTypedResponse(type, baseResponse));
    }

    /**
     * Emits the value once and then completes; RxJava 2 rejects null items, so a null parse result
     * ends the stream with an error instead.
     */
    public static <T> Observable<T> emitValue(final T value) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public static <T> ObservableTransformer<T, T> identityOperator() {
        return new ResponseFactoryAdapter(0);
    }

    public static <T> FlowableTransformer<T, T> identityTransformer() {
        return new CallFactoryAdapter(0);
    }

    /**
     * Subscription work runs on the io scheduler and items arrive on the Android main thread, so
     * downstream code may touch views.
     */
    public static Publisher scheduleStream(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static ObservableSource scheduleObservable(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Item-level forms for flatMap: each takes one BaseResponse (typed Object, since the retried
    // streams are raw) and emits its parsed payload or the mapped error.

    public static <T> Observable<T> toObservableWithClass(final Class clazz, Object response) {
        return parseBodyWithClass(clazz, (BaseResponse) response);
    }

    /**
     * Keeps the caller's Class<T> type parameter but behaves exactly like
     * toObservableWithClass(Class, Object).
     */
    public static <T> Observable<T> parse(final Class<T> clazz, Object response) {
        return parseBodyWithClass(clazz, (BaseResponse) response);
    }

    public static <T> Observable<T> toObservableFromClass(final Class clazz, Object response) throws IllegalAccessException, InstantiationException {
        return parseClassResponse(clazz, (BaseResponse) response);
    }

    public static <T> Observable<T> toObservableFromType(final Type type, Object response) {
        return parseTypedResponse(type, (BaseResponse) response);
    }

}
