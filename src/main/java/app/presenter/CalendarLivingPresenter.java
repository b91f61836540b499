/*
 * Presenter for live calendar screens. It loads calendar pages, the user's own calendar and the
 * calendar types, and it subscribes to or unsubscribes from a live item. Results go back through
 * callbacks supplied by the caller; the view set in attachView is only handed to each
 * ApiErrorObserver. The two calendar loaders map the response with
 * ClassMappedTransformUtils.mapAs. The types list and the subscribe pair instead flatMap the raw
 * ResponseBody through ResponseParser. Every request is wrapped by PaymentRetryUtils.withRetry,
 * and its observer is passed to addSubscription after subscribing.
 */
package app.presenter;

import android.webkit.ValueCallback;

import base.BasePresenter2;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.living.CalendarLivingResp;
import com.zx.a2_melvatec.core.bean.living.CalendarTypeBean;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;

import app.contract.CalendarContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;

import okhttp3.ResponseBody;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;

import app.util.AppUtils;
import app.util.ResponseParser;


public class CalendarLivingPresenter
extends BasePresenter2<CalendarContract.CalendarListListener>
implements CalendarContract.CalendarLivingView {

    /**
     * Kept alongside the copy given to the base class, so each request method can reach the API
     * calls.
     */
    public DataManager dataManager;

    @Inject
    public CalendarLivingPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(CalendarContract.CalendarListListener mvpView) {
        view = mvpView;
    }

    /**
     * Fetches one page of calendar items for the given date and calendar id; pageNum and pageSize
     * go straight to DataManager.getCalendarList. The callback may be null. When present, it gets
     * the response on success and null on error, so callers must treat null as failure.
     */
    public void loadCalendarLiving(Long livingDate, String calendarId, int pageNum, int pageSize, ValueCallback<CalendarLivingResp> callback) {
        Observable<CalendarLivingResp> mappedObservable = ClassMappedTransformUtils.mapAs(CalendarLivingResp.class, PaymentRetryUtils.withRetry(this.dataManager.getCalendarList(livingDate, calendarId, pageNum, pageSize)));
        ApiErrorObserver<CalendarLivingResp> subscriber = new ApiErrorObserver<CalendarLivingResp>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onNext(CalendarLivingResp calendarLivingResp) {
                if (callback != null) {
                    callback.onReceiveValue(calendarLivingResp);
                }
            }

            @Override
            public void onError(Throwable t) {
                // The base handling runs first, then the toast with the error message, then the
                // null result. A callback that reacts to null therefore runs after the toast call.
                super.onError(t);
                AppUtils.showToastSafe(t.getMessage());
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
            }
        };
        mappedObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }

    /**
     * Same success and error contract as loadCalendarLiving, but for the user's own calendar,
     * which takes no paging arguments.
     */
    public void loadMyCalendar(ValueCallback<CalendarLivingResp> callback) {
        Observable<CalendarLivingResp> mappedObservable = ClassMappedTransformUtils.mapAs(CalendarLivingResp.class, PaymentRetryUtils.withRetry(this.dataManager.getMyCalendarList()));
        ApiErrorObserver<CalendarLivingResp> subscriber = new ApiErrorObserver<CalendarLivingResp>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onNext(CalendarLivingResp calendarLivingResp) {
                if (callback != null) {
                    callback.onReceiveValue(calendarLivingResp);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                AppUtils.showToastSafe(t.getMessage());
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
            }
        };
        mappedObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }

    /**
     * Unlike the two loaders above, a failure here only shows a toast. The callback is not called
     * with null, so a caller waiting on it gets nothing back on error.
     */
    public void loadCalendarTypes(final ValueCallback<List<CalendarTypeBean>> callback) {
        Observable<ResponseBody> rxObservable = PaymentRetryUtils.withRetry(this.dataManager.getCalendarTypeList());
        // The anonymous TypeToken subclass keeps the generic type List<CalendarTypeBean> at
        // runtime, so ResponseParser can parse the body into that list type.
        final TypeToken<List<CalendarTypeBean>> typeToken = new TypeToken<List<CalendarTypeBean>>(){};
        // Held as a raw Function, so the compiler does not check that the parsed element type
        // matches List<CalendarTypeBean>; the TypeToken alone decides it.
        Function parseBody = responseBody -> ResponseParser.toObservableFromType(typeToken.getType(), responseBody);
        Observable<List<CalendarTypeBean>> flatMapObservable = rxObservable.flatMap(parseBody);
        ApiErrorObserver<List<CalendarTypeBean>> subscriber = new ApiErrorObserver<List<CalendarTypeBean>>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onNext(List<CalendarTypeBean> list) {
                if (callback != null) {
                    callback.onReceiveValue(list);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                AppUtils.showToastSafe(t.getMessage());
            }
        };
        flatMapObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }

    /**
     * Sends a LivingRespBean holding the calendar id and the sub-live id to the subscribe
     * endpoint. success runs once the NoRespBean arrives. fail runs only for a ServerException
     * whose code is not -11010. Either callback may be null.
     */
    public void subscribeLiving(Integer livingCalendarDate, Integer subLivingId, final VoidCallback success, final VoidCallback fail) {
        LivingRespBean bean = new LivingRespBean();
        bean.setLiveCalendarId(livingCalendarDate);
        bean.setSubLiveId(subLivingId);
        Observable<ResponseBody> rxObservable = PaymentRetryUtils.withRetry(this.dataManager.livingSubscribe(bean));
        final Class<NoRespBean> respClass = NoRespBean.class;
        Function parseBody = responseBody -> ResponseParser.toObservableFromClass(respClass, responseBody);
        Observable<NoRespBean> flatMapObservable = rxObservable.flatMap(parseBody);
        ApiErrorObserver<NoRespBean> subscriber = new ApiErrorObserver<NoRespBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Errors that are not a ServerException get only the base handling, with no toast
                // and no fail callback. A ServerException always shows a toast. For example, code
                // -11010 shows the message but leaves fail uncalled, while code 500 shows it and
                // calls fail.
                if (t instanceof ServerException) {
                    AppUtils.showToastSafe(t.getMessage());
                    ServerException serverException = (ServerException)t;
                    if (serverException.getCode() != -11010 && fail != null) {
                        fail.onCompleted();
                    }
                }
            }

            @Override 
            public void onNext(NoRespBean noRespBean) {
                if (success != null) {
                    success.onCompleted();
                }
            }
        };
        flatMapObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }

    /**
     * Mirror of subscribeLiving for the unsubscribe endpoint, with the same bean fields and the
     * same rules for success, fail and code -11010.
     */
    public void unsubscribeLiving(final Integer livingCalendarDate, final Integer subLivingId, final VoidCallback success, final VoidCallback fail) {
        LivingRespBean bean = new LivingRespBean();
        bean.setLiveCalendarId(livingCalendarDate);
        bean.setSubLiveId(subLivingId);
        Observable<ResponseBody> rxObservable = PaymentRetryUtils.withRetry(this.dataManager.livingUnSubscribe(bean));
        final Class<NoRespBean> respClass = NoRespBean.class;
        Function parseBody = responseBody -> ResponseParser.toObservableFromClass(respClass, responseBody);
        Observable<NoRespBean> flatMapObservable = rxObservable.flatMap(parseBody);
        ApiErrorObserver<NoRespBean> subscriber = new ApiErrorObserver<NoRespBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t instanceof ServerException) {
                    AppUtils.showToastSafe(t.getMessage());
                    ServerException serverException = (ServerException)t;
                    if (serverException.getCode() != -11010 && fail != null) {
                        fail.onCompleted();
                    }
                }
            }

            @Override
            public void onNext(NoRespBean noRespBean) {
                if (success != null) {
                    success.onCompleted();
                }
            }
        };
        flatMapObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }
}
