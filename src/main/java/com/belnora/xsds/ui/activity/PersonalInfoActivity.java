/*
 * Shows and edits the signed-in user's profile screen, built on a photo-picking base activity.
 * getUserInfoAndSet fills the views from the first user row in the local database. It runs in
 * onCreate and again in each onResume, so edits made in the child screens appear on return.
 * Tapping the avatar opens a dialog whose choice arrives as a PhotoEvent on the EventBus; onEvent
 * then starts a cropped gallery or camera pick, and takeSuccess uploads the resulting image as
 * multipart form data and stores the returned avatar URL. Network calls are tracked in one
 * CompositeSubscription, which onDestroy clears along with the EventBus registration made in
 * onCreate.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.squareup.picasso.Picasso;
import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.event.PhotoEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UploadRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.view.CircleImageView;
import com.belnora.xsds.view.CustomProgress;
import com.belnora.xsds.view.dialog.PhotoDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends TakePhotoActivity implements View.OnClickListener{

    /**
     * Photo helper from the base activity; onEvent uses it to start picks and configCompress sets
     * its compression.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when a permission check returns WAIT, so onRequestPermissionsResult can resume
     * that pending call.
     */
    private InvokeParam invokeParam;
    private PhotoDialog photoDialog;
    /**
     * Upload spinner, shown at the start of takeSuccess and dismissed in the upload's onCompleted.
     */
    private CustomProgress progress;
    @BindView(R.id.rl_bangdingphone) RelativeLayout rl_bangdingphone;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rl_header) RelativeLayout rl_header;
    @BindView(R.id.header) CircleImageView header;
    @BindView(R.id.rl_nick) RelativeLayout rl_nick;
    @BindView(R.id.tv_nick) TextView tv_nick;
    @BindView(R.id.rl_qianming) RelativeLayout rl_qianming;
    @BindView(R.id.tv_qianming) TextView tv_qianming;
    @BindView(R.id.rl_shiming) RelativeLayout rl_shiming;
    @BindView(R.id.rl_xiugaipsw) RelativeLayout rl_xiugaipsw;
    @BindView(R.id.tv_isshiming) TextView tv_isshiming;
    @BindView(R.id.rl_tuichu) RelativeLayout rl_tuichu;
    @BindView(R.id.tv_phone_number) TextView tv_phone_number;
    @BindView(R.id.rl_xssjj) RelativeLayout rl_xssjj;
    @BindView(R.id.tv_jj) TextView tv_jj;
    /**
     * First stored user row as read by the latest getUserInfoAndSet; stays null while the table is
     * empty.
     */
    private UserInfo userInfo;
    /**
     * Created lazily by addSubscription and cleared in onDestroy through onUnsubscribe.
     */
    CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        // 注册事件
        EventBus.getDefault().register(this);
        initUI();
        getUserInfoAndSet();

    }

    private void initUI(){
        // Created once here and reused for every upload.
        progress = CustomProgress.getProgress(this,"正在上传中...", false, null);
        takePhoto = getTakePhoto();
        photoDialog = new PhotoDialog(this);
        rl_header.setOnClickListener(this);
        header.setOnClickListener(this);
        rl_nick.setOnClickListener(this);
        rl_qianming.setOnClickListener(this);
        rl_shiming.setOnClickListener(this);
        rl_xiugaipsw.setOnClickListener(this);
        rl_bangdingphone.setOnClickListener(this);
        rl_tuichu.setOnClickListener(this);
        rl_xssjj.setOnClickListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Reads the stored user list and, only when it is non-empty, copies the first row into
     * userInfo and the views; text fields whose stored value is empty keep their layout text.
     */
    public void getUserInfoAndSet(){
        List<UserInfo> list = DBManager.getInstance(getApplicationContext()).queryUserList();
        if(list.size()>0) {
            userInfo = list.get(0);
            if (!TextUtils.isEmpty(userInfo.getHeadImageUrl())) {
                // Loads the remote avatar scaled to 100x100, showing the default drawable while
                // loading and on error.
                Picasso.with(getApplicationContext()).load(userInfo.getHeadImageUrl()).resize(100, 100).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(header);
            } else {
                Picasso.with(getApplicationContext()).load(R.drawable.default_header).resize(100, 100).into(header);
            }
            if (!TextUtils.isEmpty(userInfo.getNickName())) {
                tv_nick.setText(userInfo.getNickName());
            }
            if (!TextUtils.isEmpty(userInfo.getBrief())) {
                tv_qianming.setText(userInfo.getBrief());
            }
            // Unlike the other text fields, only null is skipped here, so an empty mobile string
            // still replaces the label.
            if (userInfo.getMobile() != null) {
                tv_phone_number.setText(userInfo.getMobile());
            }
            if(!TextUtils.isEmpty(userInfo.getPersonalResume())){
                // The stored resume uses "@xsds@" as a line separator, so "a@xsds@b" shows as "a"
                // and "b" on two lines.
                tv_jj.setText(userInfo.getPersonalResume().replaceAll("@xsds@","\n"));
            }
            // The label reads unverified only when both name and ID number are empty; one
            // non-empty value is enough to show it as verified, in the progress colour.
            if (TextUtils.isEmpty(userInfo.getRealName())&&TextUtils.isEmpty(userInfo.getIdNumber())) {
                tv_isshiming.setText("未实名认证");
            } else {
                tv_isshiming.setText("已实名认证");
                tv_isshiming.setTextColor(getResources().getColor(R.color.progresscolor));
            }
            // userType 0 hides the resume row; any other value shows it.
            if (userInfo.getUserType() == 0) {
                rl_xssjj.setVisibility(View.GONE);
            } else {
                rl_xssjj.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取压缩的配置
     */
    private void configCompress(){
        //最大像素，宽或高的最大值，单位 px
        CompressConfig config = new CompressConfig.Builder().setMaxPixel(1024*1000).setMaxPixel(150).create();
        // Applies the config to the helper; onEvent calls this before each pick so the picked
        // image is compressed.
        takePhoto.onEnableCompress(config,true);
    }

    /**
     * 获取裁剪的配置
     */
    private CropOptions getCropOptions(){
        // Crops to a 150x150 output; setWithOwnCrop(false) turns off the library's own crop
        // screen.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(150).setOutputY(150);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Each row either opens an editor, passing the current value, or acts directly.
        switch (v.getId()){
            case R.id.rl_header:
            case R.id.header:
                photoDialog.show();
                break;
            case R.id.rl_nick:
                Intent nickIntent=new Intent(PersonalInfoActivity.this,UpdateNickActivity.class);
                // Passes the displayed nickname, which is still the layout text when no nickname
                // is stored.
                nickIntent.putExtra("nick",tv_nick.getText().toString());
                startActivity(nickIntent);
                break;
            case R.id.rl_qianming:
                Intent intent =new Intent(PersonalInfoActivity.this,UpdateQianMingActivity.class);
                intent.putExtra("des",tv_qianming.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_xssjj:
                // Reads the resume from the database rather than tv_jj, so the editor gets the raw
                // text with its "@xsds@" separators instead of the newline form shown on screen;
                // expects at least one stored user.
                UserInfo user = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
                Intent resumeIntent = new Intent(PersonalInfoActivity.this,UpdateResumeActivity.class);
                resumeIntent.putExtra("resume",user.getPersonalResume());
                startActivity(resumeIntent);
                break;
            case R.id.rl_shiming:
                // Routes to the success screen only when both name and ID number are set;
                // otherwise fromWhere "personalInfo" marks the caller for ShiMingActivity.
                if (!TextUtils.isEmpty(userInfo.getRealName())&&!TextUtils.isEmpty(userInfo.getIdNumber())){
                    startActivity(new Intent(this,ShiMingSuccessActivity.class));
                }else{
                    Intent shiMingIntent = new Intent(this,ShiMingActivity.class);
                    shiMingIntent.putExtra("fromWhere","personalInfo");
                    startActivity(shiMingIntent);
                }

                break;
            case R.id.rl_xiugaipsw:
                startActivity(new Intent(this,UpdatePswActivity.class));
                break;
            case R.id.rl_bangdingphone:
                startActivity(new Intent(this,BindPhoneActivity.class));
                break;
            case R.id.rl_tuichu:
                // Logout: clears every stored row, then calls setTagAndAlias on the application.
                DBManager.getInstance(getApplicationContext()).deleteAll();
                MyApplication.getInstance().setTagAndAlias();
                Intent mainIntent = new Intent();
                mainIntent.setClass(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity
                // and delivers the intent to that instance instead of creating a new one; finish
                // then closes this screen.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from an edit screen; on first start this runs right after the
        // call in onCreate.
        getUserInfoAndSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register in onCreate, then drops pending network subscriptions
        // so no callback runs after destroy.
        EventBus.getDefault().unregister(this);
        onUnsubscribe();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       // Converts the raw result into a permission type and resumes the call that invoke stored in
       // invokeParam.
       PermissionManager.handlePermissionsResult(this,PermissionManager.onRequestPermissionsResult(requestCode,permissions,grantResults),invokeParam,this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the library method being called; WAIT means a request
        // is pending, so the parameters are kept for the later result.
        PermissionManager.TPermissionType type= PermissionManager.checkPermission(TContextWrap.of(this),invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam=invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        progress.show();
        // Row is captured now and updated inside the callback; expects a stored user.
        final UserInfo info = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        // The last image in the result is shown at once from the local file, before the upload
        // finishes.
        Picasso.with(getApplicationContext()).load(new File(result.getImages().get(result.getImages().size() - 1).getPath())).into(header);
        Map<String, RequestBody> params=new HashMap<>();
        File file=new File(result.getImages().get(result.getImages().size()-1).getPath());
        // Text fields go as text/plain parts; userId becomes a string by appending "".
        params.put("actType", toRequestBody("112"));
        params.put("from",toRequestBody("2"));
        params.put("userId",toRequestBody(DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId()+""));
        // The key closes the part name and adds a filename, so for a file 123.jpg a multipart part
        // map yields name="headFile";filename="123.jpg"; the body is sent as image/png.
        params.put("headFile\";filename=\""+file.getName(), RequestBody.create(MediaType.parse("image/png"),file));
        // The upload runs on the io scheduler and reports on the main thread through
        // addSubscription.
        addSubscription(RetrofitManager.getAPIService().uploadPhoto(params), new SubscriberCallBack<UploadRes>(new ApiCallback<UploadRes>() {
            @Override
            public void onSuccess(UploadRes model) {
                // "0000" is the success code: the first returned value's headImageUrl replaces the
                // stored one so the next getUserInfoAndSet loads it; otherwise the server's msg is
                // shown.
                if("0000".equals(model.error)){
                    info.setHeadImageUrl(model.value.get(0).headImageUrl);
                    DBManager.getInstance(getApplicationContext()).updateUser(info);
                    ErrorUtil.makeToast(getApplicationContext(),"上传成功");
                }else{
                    ErrorUtil.makeToast(getApplicationContext(),model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ErrorUtil.makeToast(getApplicationContext(),msg);
            }

            @Override
            public void onCompleted() {
                // Closes the spinner opened at the start of takeSuccess.
                PersonalInfoActivity.this.progress.dismiss();
            }
        }));
    }

    /**
     * Wraps a string as a text/plain request body for the multipart map.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    // 接收选择相册或拍照的事件
    @Subscribe
    public void onEvent(PhotoEvent event){
        // Target file is named by the current milliseconds under the external storage /temp/
        // folder, whose parent is created if missing.
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression is configured before each pick.
        configCompress();
        // 101 picks from the gallery and 102 from the camera, both cropped into imageUri; any
        // other type does nothing and leaves the dialog open.
        switch (event.eventType){
            case 101:
                takePhoto.onPickFromGalleryWithCrop(imageUri,getCropOptions());
                photoDialog.dismiss();
                break;
            case 102:
                takePhoto.onPickFromCaptureWithCrop(imageUri,getCropOptions());
                photoDialog.dismiss();
                break;
        }
    }

    /**
     * Unsubscribes all tracked calls when any exist.
     */
    public void onUnsubscribe() {
        if(mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();

    }

    /**
     * Creates the composite on first use; work subscribes on the io scheduler and results arrive
     * on the main thread, where the callbacks can touch views.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if(mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
