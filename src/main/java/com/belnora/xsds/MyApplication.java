/*
 * Holds app-wide state for the process: a main-thread Handler and the application instance in
 * static fields, both set in onCreate, plus selection strings and lists that screens read and
 * write through getters and setters. onCreate runs setup in a fixed order: the error library,
 * Fresco image loading, the static fields, then JPush, whose debug mode follows BuildConfig.DEBUG.
 * Activities registered with addActivity are all finished by exit, which then ends the process.
 * setTagAndAlias reads the stored users from DBManager and registers a JPush alias and one tag
 * chosen from the first user's type.
 */
package com.belnora.xsds;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.error_lib.ErrorLib;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so calling post() before then throws a NullPointerException.
     */
    private static Handler mGlobalHanlder;
    /**
     * Set in onCreate, so getInstance() returns null if called before the application is created.
     */
    private static MyApplication mAppContext;
    private String sericeName1;
    private String sericeName2;
    private String sericeName3;
    private String sericeName4;
    private String fabusericeName;
    /**
     * The four lists start empty, so getList_choice never returns null unless a setter has stored
     * null.
     */
    private List<String> list_choice1 = new ArrayList<>();
    private List<String> list_choice2 = new ArrayList<>();
    private List<String> list_choice3 = new ArrayList<>();
    private List<String> list_choice4 = new ArrayList<>();
    private int matchId;
    private List<String> fabu_list_choice=new ArrayList<>();
    /**
     * addActivity appends in registration order, and exit() finishes the activities in that same
     * order.
     */
    private List<Activity> activityList = new LinkedList<>();

    public List<String> getFabu_list_choice() {
        return fabu_list_choice;
    }

    public void setFabu_list_choice(List<String> fabu_list_choice) {
        this.fabu_list_choice = fabu_list_choice;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //此初始化放到以下任何调用之前
        ErrorLib.init(this);
        // 初始化fresco
        Fresco.initialize(this);
        mAppContext = this;
        mGlobalHanlder = new Handler(Looper.getMainLooper());

        // 初始化推送
        if(BuildConfig.DEBUG){
            JPushInterface.setDebugMode(true);
        }else {
            JPushInterface.setDebugMode(false);
        }
        JPushInterface.init(this);

    }


    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // finish() only asks each activity to close; System.exit(0) then ends the process without
        // waiting for those activities to be destroyed.
        System.exit(0);
    }


    /**
     * 全局handler
     *
     * @return a GlobalHanlder
     */
    public static Handler getGlobalHanlder() {
        return mGlobalHanlder;
    }

    /**
     * Post Runnable to MessageQueue
     *
     * @param runnable runnable
     */

    public static void post(Runnable runnable) {
        mGlobalHanlder.post(runnable);
    }

    /**
     * 获取上下文
     *
     * @return App Context
     */
    public static MyApplication getInstance() {
        return mAppContext;
    }

    public String getSericeName1() {
        return sericeName1;
    }

    public void setSericeName1(String sericeName1) {
        this.sericeName1 = sericeName1;
    }

    public String getSericeName2() {
        return sericeName2;
    }

    public void setSericeName2(String sericeName2) {
        this.sericeName2 = sericeName2;
    }

    public String getSericeName3() {
        return sericeName3;
    }

    public void setSericeName3(String sericeName3) {
        this.sericeName3 = sericeName3;
    }

    public String getSericeName4() {
        return sericeName4;
    }

    public void setSericeName4(String sericeName4) {
        this.sericeName4 = sericeName4;
    }

    public String getFabusericeName() {
        return fabusericeName;
    }

    public void setFabusericeName(String fabusericeName) {
        this.fabusericeName = fabusericeName;
    }

    /**
     * Positions 0, 1 and 2 map to the first three lists; any other value, such as 3, -1 or 7,
     * returns the fourth list.
     */
    public List<String> getList_choice(int position) {
        if (position == 0) {
            return list_choice1;
        } else if (position == 1) {
            return list_choice2;
        } else if (position == 2) {
            return list_choice3;
        }
        return list_choice4;
    }


    /**
     * These setters replace the stored reference, so a list obtained earlier from getList_choice
     * no longer reflects what the getter returns.
     */
    public void setList_choice1(List<String> list_choice1) {
        this.list_choice1 = list_choice1;
    }

    public void setList_choice2(List<String> list_choice2) {
        this.list_choice2 = list_choice2;
    }

    public void setList_choice3(List<String> list_choice3) {
        this.list_choice3 = list_choice3;
    }

    public void setList_choice4(List<String> list_choice4) {
        this.list_choice4 = list_choice4;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setTagAndAlias(){
        // Only the first stored user decides the result: for example, userId 42 with userType 1
        // gives alias "42" and tag "xsds", and any other type gives tag "ptyh".
        List<UserInfo> userList = DBManager.getInstance(this).queryUserList();
        if (userList.size()>0){
            setPushAlias(userList.get(0).getUserId()+"");
            if (userList.get(0).getUserType() ==1){
                setPushTag("xsds");
            }else{
                setPushTag("ptyh");
            }
        }else{
            // With no stored user, the tag is "ptyh" and the alias is the four-letter text "null",
            // not a null reference.
            setPushTag("ptyh");
            setPushAlias("null");
        }
    }

    /**
     * 设置别名
     */
    private void setPushAlias(String alias) {
        // The callback only logs the alias, and its result code is not checked.
        JPushInterface.setAlias(this, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.d("print", "设置别名------>" + alias);
            }
        });
    }

    /**
     * 设置标签
     */
    private void setPushTag(String tag) {
        // The set holds just this one tag, so each call passes exactly one tag to setTags.
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.add(tag);
        JPushInterface.setTags(this, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                String tip;
                // Codes 0 and 6002 get fixed messages, and any other code is logged with its
                // number.
                switch(code) {
                    case 0: tip = "推送注册成功";
                        break;
                    case 6002: tip = "推送注册失败";
                        break;
                    default: tip = "Failed with errorCode = " + code;
                }
                Log.e("标签设置", tip);
                System.out.println("推送状态:"+tip);
            }
        });
    }
}
