/*
 * Uploads the zipped log file at Constants.ZIPLOG for a given user as a multipart form and tells
 * the view once a response arrives. The body holds a "file" part with the archive and a "params"
 * part with JSON text, sent through DataManager.uploadFile with the user id.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.UploadLogContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadLogPresenter extends BasePresenter<UploadLogContract.View>
        implements UploadLogContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public UploadLogPresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;

    }

    @Override
    public void uploadFile(String userId) {
        RequestBody body;
        File file;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        JsonObject jsonParams = new JsonObject();
        // The file's existence is not checked here; OkHttp reads a File body only when the request
        // is written, so a missing file surfaces as a request error.
        file = new File(Constants.ZIPLOG);
        body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The part is always named "file" with the fixed filename "zip_log.zip", whatever the file
        // is called on disk.
        builder.addFormDataPart("file", "zip_log.zip", body);
        // No properties are added, so this part carries a JSON object with no fields.
        builder.addFormDataPart("params", jsonParams.toString());
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);


        // No handleResult step here, so onNext receives the raw BaseResponse and its contents are
        // not checked before reporting success.
        addSubscribe(mDataManager.uploadFile(userId, builder.build())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.uploadFileSuccess();
                    }
                }));
    }

}
