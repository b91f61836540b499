/*
 * Fetches the poster list for a PosterView. getPosterList wraps DataManager's raw call in
 * PaymentRetryUtils.withRetry, parses each response into a List<PosterBean> through ResponseParser
 * and hands the list to showPosters. The observer is added with addDisposable, and errors use
 * ApiErrorObserver's default handling with the loading-hint text.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;
import app.contract.PosterContract;
import java.lang.reflect.Type;
import java.util.List;
import app.network2.PaymentRetryUtils;
import io.reactivex.Observable;
import app.analytics.ApiErrorObserver;
import app.util.ResponseParser;

public class PosterPresenter extends BasePresenter2<PosterContract.PosterView> implements PosterContract.PosterPresenter {

    public DataManager dataManager;



    @Inject

    public PosterPresenter(DataManager dataManager) {

        super(dataManager);

        this.dataManager = dataManager;

    }



    @Override

    public void attachView(PosterContract.PosterView view) {

        this.view = view;

    }



    @Override

    public void getPosterList() {

        Observable fetchStream =

                dataManager.getPosterList();

        Observable adapted =

                PaymentRetryUtils.withRetry(fetchStream);

        // The anonymous TypeToken subclass keeps the generic argument, so the parser gets
        // List<PosterBean> instead of the bare List that erasure would leave.
        Type listType = new TypeToken<List<PosterBean>>() {}.getType();

        Observable<List<PosterBean>> listStream =

                adapted.flatMap(response -> ResponseParser.<List<PosterBean>>toObservableFromType(listType, response));

        ApiErrorObserver<List<PosterBean>> observer =

                new ApiErrorObserver<List<PosterBean>>(view,

                        MelvaTecApplication.getInstance()

                                .getString(R.string.homepage_loadingdata_hint)) {



            @Override

            public void onNext(List<PosterBean> posters) {

                // The view is used without a null check, so attachView must have run before the
                // reply arrives.
                PosterPresenter.this.view.showPosters(posters);

            }

        };

        listStream.subscribe(observer);

        addDisposable(observer);

    }

}
