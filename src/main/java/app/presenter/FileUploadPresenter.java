/*
 * Zips the app's logs and uploads them as a multipart form to a URL chosen by the caller,
 * reporting progress and completion to a ProfileView. uploadLog builds the zip through
 * AppUtils.createZipLogFile, wraps its body in ProgressRequestBody and sends a "file" part and a
 * "params" part, retrying through PaymentRetryUtils. On success it deletes the zip, the file at
 * Constants.zipLogPath and the same path with ".tmp" appended. On error it deletes only the zip
 * and defers to ApiErrorObserver.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import app.contract.ProfileContract;
import app.http.ProgressRequestBody;
import java.io.File;
import app.network2.PaymentRetryUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Observable;
import app.analytics.ApiErrorObserver;
import app.util.AppUtils;
import app.util.SyncLock;

public class FileUploadPresenter extends BasePresenter2<ProfileContract.ProfileView>

        implements ProfileContract.ProfilePresenter {

    public DataManager dataManager;



    @Inject

    public FileUploadPresenter(DataManager dataManager) {

        super(dataManager);

        this.dataManager = dataManager;

    }



    @Override

    public void uploadLog(String url) {

        File file = AppUtils.createZipLogFile();

        // When no zip can be made, the method returns before building any request, so the view
        // gets neither progress nor completion.
        if (file == null) {

            synchronized (SyncLock.class) {
            }

            return;

        }

        MultipartBody.Builder builder = new MultipartBody.Builder();

        // The object is an empty JsonObject, so the "params" part is sent as "{}".
        final JsonElement data = new JsonObject();

        // The zip is sent as raw bytes under the generic binary media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // Wraps the body so each progress step is forwarded to onUploadProgress while a view is
        // attached.
        requestFile = new ProgressRequestBody(requestFile, new ProgressRequestBody.ProgressListener() {

            @Override

            public void onProgress(int progress) {

                if (FileUploadPresenter.this.view != null) {

                    FileUploadPresenter.this.view.onUploadProgress(progress);

                }

            }

        });



        // The part name "file" and the filename "zip_log.zip" are fixed, whatever the local zip
        // file is called.
        builder.addFormDataPart("file", "zip_log.zip", requestFile);

        builder.addFormDataPart("params", data.toString());

        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);

        synchronized (SyncLock.class) {
        }



        // url is passed to uploadFile as its first argument.
        Observable<BaseResponse> baseResponseObservable =

                dataManager.uploadFile(url, builder.build());

        Observable<BaseResponse> subscribe = PaymentRetryUtils.withRetry(baseResponseObservable);

        ApiErrorObserver<BaseResponse> observer = new ApiErrorObserver<BaseResponse>

                (view, MelvaTecApplication.getInstance()

                        .getString(R.string.homepage_loadingdata_hint)) {



            @Override

            public void onNext(BaseResponse data) {

                // File.delete returns false rather than throwing when a file is absent, so a
                // missing log or ".tmp" file does not stop onUploadComplete from being reached.
                file.delete();

                String logFile = Constants.zipLogPath;

                File uploadedFile = new File(logFile);

                uploadedFile.delete();

                File dataLog = new File(logFile + ".tmp");

                dataLog.delete();

                FileUploadPresenter.this.view.onUploadComplete();

            }



            @Override

            public void onError(Throwable e) {

                // On failure only the zip is removed and the source log files stay; super.onError
                // then lets ApiErrorObserver report the error.
                file.delete();

                super.onError(e);

            }

        };

        subscribe.subscribe(observer);

        addDisposable(observer);

    }



}
