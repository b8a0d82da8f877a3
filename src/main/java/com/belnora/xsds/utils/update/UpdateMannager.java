/*
 * Checks the server for a newer app version and, when one exists, shows a dialog that can download
 * and install the new package. A confirmed update asks for storage permission on newer Android
 * versions, then downloads through a separate Retrofit client whose interceptor wraps each
 * response body so progress can be tracked. Progress is shown in a notification and, for
 * non-optional updates, in the dialog; on success the installer is launched and the process is
 * killed. The updateDialog field and the notification builder and manager are shared by these
 * callbacks, so initNotification must run before any progress update or cancel.
 */
package com.belnora.xsds.utils.update;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.belnora.xsds.R;
import com.belnora.xsds.model.request.CheckUpdateReq;
import com.belnora.xsds.model.response.CheckUpdate;
import com.belnora.xsds.model.response.CheckUpdateRes;
import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.update.fileload.FileCallback;
import com.belnora.xsds.utils.update.fileload.FileResponseBody;
import com.belnora.xsds.view.dialog.UpdateDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdateMannager {

    private Context mContext;
    private CompositeSubscription mCompositeSubscription;
    private APIService apiService = RetrofitManager.getAPIService();
    private UpdateDialog updateDialog;
    /**
     * The package is written under the external storage root, which is why storage permission is
     * requested before downloading.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"default_dir";
    private String destFileName = "xsds.apk";
    /**
     * Created lazily and reused, so each download builds a new Retrofit instance from the same
     * builder.
     */
    private Retrofit.Builder retrofitBuilder;
    /**
     * The last percent shown in the notification, used to skip reposting the same value.
     */
    private int preProgress = 0;

    public UpdateMannager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * isToast only controls the "already up to date" toast; server errors and request failures
     * always show a toast.
     */
    public void checkUpdate(final boolean isToast){
        CheckUpdateReq req = new CheckUpdateReq();
        req.actType = "141";
        req.from="2";
        addSubscription(apiService.checkUpdate(req),new SubscriberCallBack<>(new ApiCallback<CheckUpdateRes>() {
            @Override public void onSuccess(CheckUpdateRes model) {
                // Only error code "0000" counts as success; any other code shows the server
                // message instead.
                if ("0000".equals(model.error)) {
                    int versionCode = CommonUtil.getVersionCode(mContext);
                    // Only the first entry of the returned list is used. Its version code is
                    // parsed as an integer, so server "12" against installed 11 opens the dialog,
                    // while 11 or lower does not; a non-numeric value throws
                    // NumberFormatException.
                    CheckUpdate checkUpdate = model.value.get(0);
                    if(Integer.parseInt(checkUpdate.versionCode) > versionCode){
                        showNoticeDialog(checkUpdate);
                    }else {
                        if(isToast){
                            ErrorUtil.makeToast(mContext,"已经是最新版本了");
                        }
                    }
                } else {
                    ErrorUtil.makeToast(mContext,model.msg);
                }
            }

            @Override public void onFailure(int code, String msg) {
                ErrorUtil.makeToast(mContext,msg);
            }

            @Override public void onCompleted() { }
        }));
    }

    /**
     * Each call builds a new dialog and stores it in updateDialog, so later download callbacks act
     * on the newest dialog.
     */
    private void showNoticeDialog(final CheckUpdate checkUpdate) {
        updateDialog = new UpdateDialog(mContext);
        updateDialog.setTitle(checkUpdate.content);
        // isForce 2 marks a forced update: the cancel button is hidden and the title changes.
        if(checkUpdate.isForce == 2){
            updateDialog.setTopTitle("版本强制更新");
            updateDialog.setCancelGone();
        }

        updateDialog.setButtonBlue(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // On Android M and above the context is cast to Activity, so the constructor
                    // must get an Activity there or this throws ClassCastException.
                    RxPermissions rxPermission = new RxPermissions((Activity)mContext);
                    rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override public void call(Boolean granted) {
                                    if (granted){
                                        loadFile(checkUpdate);
                                    }else {
                                        ErrorUtil.makeToast(mContext,"您没有同意存储权限请求，将无法下载安装包到您的手机,可以到权限管理设置相关权限");
                                        updateDialog.dismiss();
                                    }
                                }
                            });
                }else {
                    loadFile(checkUpdate);
                }
            }
        });

        updateDialog.setButtonCanel(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only isForce 1 lets cancel simply close the dialog; any other value kills the
                // app process, so declining exits the app.
                if(checkUpdate.isForce == 1){
                    updateDialog.dismiss();
                }else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

        updateDialog.show();
    }

    /**
     * RxJava 1 composites stay unsubscribed, so anything added afterwards through this instance is
     * unsubscribed at once.
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Runs the request on the IO scheduler and delivers results on the main thread, so callbacks
     * may touch the dialog and show toasts.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public interface IFileLoad{
        @GET
        Call<ResponseBody> loadFile(@Url String url);
    }

    private void loadFile(final CheckUpdate checkUpdate){
        // Must come first because onLoading calls updateNotification, which needs the builder and
        // manager created here.
        initNotification();
        if(retrofitBuilder == null){
            retrofitBuilder = new Retrofit.Builder();
        }
        // Retrofit requires a base URL, but the @Url parameter takes the server's download URL; an
        // absolute URL replaces the base, and a relative one resolves against it.
        Retrofit downloadRetrofit = retrofitBuilder
                .baseUrl("http://downloads.example/download/")
                .client(initOkHttpClient())
                .build();

        IFileLoad fileLoad = downloadRetrofit.create(IFileLoad.class);
        Call<ResponseBody> call = fileLoad.loadFile(checkUpdate.downloadUrl);
        call.enqueue(new FileCallback(destFileDir,destFileName) {
            @Override public void onSuccess(File file) {
                Log.e("zs","请求成功");
                cancelNotification();
                installApk(file);
            }

            @Override public void onLoading(long progress, long total) {
                Log.e("zs",progress+"----"+total);
                // Percent is computed in integer arithmetic, e.g. 5,000,000 of 20,000,000 bytes
                // gives 25.
                updateNotification((progress*100)/total);

                // For an optional update (isForce 1) the dialog closes on the first progress event
                // and the download continues in the notification only; otherwise the dialog shows
                // the percent.
                if(checkUpdate.isForce == 1){
                    updateDialog.dismiss();
                }else {
                    updateDialog.setLoading((progress*100)/total);
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("zs","请求失败");
                cancelNotification();
                ErrorUtil.makeToast(mContext,"下载失败，请重试");
                updateDialog.dismiss();
                // Reopens a fresh notice dialog so the user can retry from the start.
                showNoticeDialog(checkUpdate);
            }
        });
    }

    /**
     * The network interceptor wraps every response body in FileResponseBody, whose reads post
     * progress events.
     */
    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000,TimeUnit.SECONDS);
        builder.networkInterceptors().add(new Interceptor() {
            @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new FileResponseBody(originalResponse)).build();
            }
        });
        return builder.build();
    }

    private void installApk(File file) {
        Uri fileUri = Uri.fromFile(file);
        // The package-archive MIME type makes the system open its installer, and NEW_TASK allows
        // starting it from a non-Activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        // The process is killed right after the installer starts, so nothing after this runs.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Shared by initNotification, updateNotification and cancelNotification so all three act on
     * the same notification.
     */
    private int NOTIFY_ID = 1000;

    public void initNotification(){
        //实例化NotificationCompat.Builde并设置相关属性
        builder = new NotificationCompat.Builder(mContext)
                //设置小图标
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("0%")
                .setContentTitle("心水大师")
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    public void updateNotification(long precent){
        // Posts only when the percent rises, so 25, 25, 26 produces two updates; preProgress is
        // still overwritten on every call.
        if((int)precent > preProgress){
            builder.setContentText(precent+"%").setProgress(100, (int)precent, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = (int)precent;
    }

    public void cancelNotification(){
        // Removes the progress notification posted under the same id.
        notificationManager.cancel(NOTIFY_ID);
    }
}
