/*
 * Retrofit callback that writes a downloaded body to a file and reports progress, success or
 * failure on the main thread. Progress events come over RxBus from the moment it is constructed.
 * On a response, the body is copied to disk on an io thread, and then the progress subscription is
 * dropped and onSuccess or Retrofit's onFailure runs.
 */
package com.belnora.xsds.utils.update.fileload;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 下载文件：把响应体存到 destFileDir/destFileName。读的过程中 FileResponseBody 往 RxBus 发
 * FileLoadingBean，这里转成 onLoading；存完调 onSuccess，出错调 onFailure。都在主线程回调。
 */
public abstract class FileCallback implements Callback<ResponseBody> {

    private String destFileDir;
    private String destFileName;
    private Subscription loadingSubscription;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        // The subscription starts when the callback is built and gets every FileLoadingBean posted
        // on the bus while it lasts. If the main thread falls behind, onBackpressureLatest keeps
        // only the newest progress value.
        loadingSubscription = RxBus.getDefault().toObservable(FileLoadingBean.class)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileLoadingBean>() {
                    @Override public void call(FileLoadingBean bean) {
                        onLoading(bean.getProgress(), bean.getTotal());
                    }
                });
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        // 读响应体是网络操作，不能放在主线程
        Observable.fromCallable(new Callable<File>() {
            @Override public File call() throws Exception {
                return saveFile(response.body());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override public void call(File file) {
                        // Unsubscribing on both the success and failure paths stops onLoading
                        // calls once the download has finished.
                        loadingSubscription.unsubscribe();
                        onSuccess(file);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable t) {
                        loadingSubscription.unsubscribe();
                        // Write errors are reported through Retrofit's onFailure, which subclasses
                        // must implement, so disk errors and network errors reach the same
                        // handler.
                        onFailure(call, t);
                    }
                });
    }

    private File saveFile(ResponseBody body) throws Exception {
        File dir = new File(destFileDir);
        // mkdirs also creates any missing parent directories.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        InputStream in = body.byteStream();
        // FileOutputStream truncates an existing file with the same name, so an earlier download
        // is overwritten.
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        int len;
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.close();
        in.close();
        return file;
    }
}
