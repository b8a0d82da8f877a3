/*
 * Shows the account page, with the user's header, an unread-message dot, a level label and a set
 * of menu rows, and sends taps on those rows to other screens. Whether a user is logged in is
 * decided each time by whether the local database holds any user, and the first stored user
 * supplies the id for presenter requests. refresh either asks the presenter for fresh data or
 * resets the page to its logged-out look. setUserData, refreshFinished, showMsg and setApplyStatus
 * are the MineFragmentView callbacks of the presenter built in createPresenter. Layout binding
 * must finish in onCreateViewLazy before initView attaches listeners and starts the first refresh.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.ApplyProgress;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.mainpage.mine.MineFragmentPresenter;
import com.belnora.xsds.mvp.mainpage.mine.MineFragmentView;
import com.belnora.xsds.ui.activity.AboutUsActivity;
import com.belnora.xsds.ui.activity.ApplyingActivity;
import com.belnora.xsds.ui.activity.BillChoseCourseTypeActivity;
import com.belnora.xsds.ui.activity.BuyFangAnRecordActivity;
import com.belnora.xsds.ui.activity.CouperActivity;
import com.belnora.xsds.ui.activity.FeedActivity;
import com.belnora.xsds.ui.activity.HaveFocusActivity;
import com.belnora.xsds.ui.activity.HelpCenterActivity;
import com.belnora.xsds.ui.activity.LoginActivity;
import com.belnora.xsds.ui.activity.MainActivity;
import com.belnora.xsds.ui.activity.MasterInfoActivity;
import com.belnora.xsds.ui.activity.MsgCenterActivity;
import com.belnora.xsds.ui.activity.PersonalInfoActivity;
import com.belnora.xsds.ui.activity.PlatformProtocolActivity;
import com.belnora.xsds.ui.activity.RecommendedActivity;
import com.belnora.xsds.ui.activity.ShareFriendsActivity;
import com.belnora.xsds.ui.activity.ShareMTActivity;
import com.belnora.xsds.ui.activity.ShenHeResultActivity;
import com.belnora.xsds.ui.activity.WalletActivity;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.CircleImageView;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.List;

public class MineFragment extends LazyFragment<MineFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MineFragmentView {


    /**
     * Level label: it shows the grade name when userType is 0 and a fixed title when userType is
     * 1.
     */
    @BindView(R.id.tv_lv_name)
    TextView tv_lv_name;
    /**
     * Unread marker, shown for any is_read value except 2.
     */
    @BindView(R.id.img_msg_point)
    ImageView img_msg_point;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;

    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.rl_seet)
    RelativeLayout rl_seet;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.header)
    CircleImageView header;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_pleaselogin)
    TextView tv_pleaselogin;

    @BindView(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @BindView(R.id.rl_free_coupon)
    RelativeLayout rl_free_coupon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_have_focus)
    RelativeLayout rl_have_focus;
    @BindView(R.id.rl_apply_xss)
    RelativeLayout rl_apply_xss;
    @BindView(R.id.rl_goumaifangan)
    RelativeLayout rl_goumaifangan;
    @BindView(R.id.rl_yaoqinghaoyou)
    RelativeLayout rl_yaoqinghaoyou;
    @BindView(R.id.rl_fabutuijian)
    RelativeLayout rl_fabutuijian;
    @BindView(R.id.rl_fadanrecomend)
    RelativeLayout rl_fadanrecomend;
    @BindView(R.id.rl_feed)
    RelativeLayout rl_feed;
    @BindView(R.id.rl_bangzhuzhongxin)
    RelativeLayout rl_bangzhuzhongxin;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    /**
     * line_fabu and tv_yq_line are separators that are shown and hidden together with the two
     * recommendation rows.
     */
    @BindView(R.id.line_fabu)
    TextView line_fabu;
    @BindView(R.id.tv_yq_line)
    TextView tv_yq_line;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * Label of the apply row; its text changes with user type and grade.
     */
    @BindView(R.id.textView3)
    TextView textView3;

    /**
     * Order matters here: the content view is set and bound before changeStatusBarColor and
     * initView read any bound field, which would otherwise still be null.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        //与状态栏同颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, content is laid out behind the status bar, which
            // changeStatusBarColor then paints with the primary color.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_mine);
        ButterKnife.bind(this, getContentView());
        changeStatusBarColor();
        initView();
    }


    /**
     * Does nothing below Lollipop; the window flag is needed for setStatusBarColor to take effect.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Reloads the data and reapplies the status bar color each time this lazy start callback runs.
     * The window belongs to the activity, so the color is set again rather than assumed to
     * persist.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        onRefresh();
        changeStatusBarColor();
    }

    /**
     * Runs the first refresh before registering the listeners. Every row below reports to onClick,
     * which tells them apart by view id.
     */
    private void initView() {
        CommonUtil.setSwipeColor(swipe);
        onRefresh();
        swipe.setOnRefreshListener(this);
        rl_header.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_free_coupon.setOnClickListener(this);
        rl_have_focus.setOnClickListener(this);
        rl_apply_xss.setOnClickListener(this);
        rl_bangzhuzhongxin.setOnClickListener(this);
        rl_goumaifangan.setOnClickListener(this);
        rl_yaoqinghaoyou.setOnClickListener(this);
        rl_fabutuijian.setOnClickListener(this);
        rl_fadanrecomend.setOnClickListener(this);
        rl_seet.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_feed.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
    }

    @Override
    protected MineFragmentPresenter createPresenter() {
        return new MineFragmentPresenter(this);
    }


    /**
     * Most rows need a stored user and otherwise open the login screen with a toast. The header
     * and settings rows open login without a toast. The publish, recommended, help and about rows
     * open with no login check at all.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_header:
            case R.id.rl_seet:

                // A non-empty user list is the only login test used in this class.
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_msg:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    startActivity(new Intent(getActivity(), MsgCenterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }
                break;
            case R.id.rl_wallet:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    startActivity(new Intent(getActivity(), WalletActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }
                break;
            case R.id.rl_have_focus:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    startActivity(new Intent(getActivity(), HaveFocusActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }
                break;
            case R.id.rl_apply_xss:// 申请心水大师
                // The progress dialog is opened before the login check; refreshFinished is the
                // place in this class that dismisses it.
                progress.show();
                List<UserInfo> userInfos = DBManager.getInstance(getActivity()).queryUserList();
                if (userInfos.size() > 0) {
                    // The user id is turned into a string by concatenation, so for example 42
                    // becomes "42".
                    mvpPresenter.getApplyPro(userInfos.get(0).getUserId() + "");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }
                break;
            case R.id.rl_free_coupon:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    Intent intent = new Intent(getActivity(), CouperActivity.class);
                    intent.putExtra("fromWhere", "MineFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }
                break;

            case R.id.rl_goumaifangan:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    startActivity(new Intent(getActivity(), BuyFangAnRecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }

                break;
            // Inviting works without login too. A stored user with userType 0 gets
            // ShareFriendsActivity, and any other type gets ShareMTActivity.
            case R.id.rl_yaoqinghaoyou:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    if (DBManager.getInstance(getActivity()).queryUserList().get(0).getUserType() == 0) {
                        startActivity(new Intent(getActivity(), ShareFriendsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ShareMTActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), ShareFriendsActivity.class));
                }
                break;
            // These two rows are hidden by refresh when no user is stored and by setUserData for
            // userType 0. They are shown only for userType 1.
            case R.id.rl_fabutuijian:
                startActivity(new Intent(getActivity(), BillChoseCourseTypeActivity.class));
                break;
            case R.id.rl_fadanrecomend:
                startActivity(new Intent(getActivity(), RecommendedActivity.class));
                break;
            case R.id.rl_bangzhuzhongxin:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.rl_feed:
                if (DBManager.getInstance(getActivity()).queryUserList().size() > 0) {
                    startActivity(new Intent(getActivity(), FeedActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ErrorUtil.makeToast(getActivity(), "请先登录");
                }

                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }

    }

    /**
     * Pull-to-refresh, initView and the lazy start callback all funnel into refresh.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        // With no saved user, no request is made: the page goes back to the login prompt without
        // the previous user's header and master rows, and the spinner is closed.
        List<UserInfo> userInfos = DBManager.getInstance(getActivity()).queryUserList();
        if (userInfos.size() > 0) {
            // Only the first stored user is used, and its id is sent to the presenter as a string.
            mvpPresenter.refresh(userInfos.get(0).getUserId() + "");
        } else {
            rl_info.setVisibility(View.GONE);
            tv_pleaselogin.setVisibility(View.VISIBLE);
            header.setImageResource(R.drawable.default_header);
            rl_fabutuijian.setVisibility(View.GONE);
            rl_fadanrecomend.setVisibility(View.GONE);
            line_fabu.setVisibility(View.GONE);
            tv_yq_line.setVisibility(View.GONE);
            textView3.setText("申请心水大师");
            tv_share.setText("邀请好友");
            refreshFinished();
        }
    }

    @Override
    public void setUserData(UserInfo userInfo) {
        rl_info.setVisibility(View.VISIBLE);
        tv_pleaselogin.setVisibility(View.GONE);
        tv_name.setText(userInfo.getNickName());
        // The avatar is resized to 100 by 100 pixels, and the default header drawable is shown
        // both while loading and if loading fails.
        Picasso.with(getActivity())
                .load(userInfo.getHeadImageUrl())
                .resize(100, 100)
                .placeholder(R.drawable.default_header)
                .error(R.drawable.default_header)
                .into(header);
        // A null brief leaves whatever text the description already shows.
        if (userInfo.getBrief() != null) {
            tv_des.setText(userInfo.getBrief());
        }

        // The in-page dot and the activity's dot are switched together, so getActivity() must be a
        // MainActivity or the cast throws ClassCastException.
        if (userInfo.getIs_read() == 2) {
            img_msg_point.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setPointShowOrVisable(false);
        } else {
            img_msg_point.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setPointShowOrVisable(true);
        }
        // Type 0 hides the recommendation rows and shows the grade name. Type 1 shows them and
        // sets the apply label from xsdsGrade, where 0 gives the progress text and any other value
        // the homepage text. Any other type leaves these views unchanged. textView3 and tv_share
        // are not reset for type 0; only the logged-out branch of refresh restores their texts.
        if (userInfo.getUserType() == 0) {
            rl_fabutuijian.setVisibility(View.GONE);
            rl_fadanrecomend.setVisibility(View.GONE);
            line_fabu.setVisibility(View.GONE);
            tv_yq_line.setVisibility(View.GONE);
            tv_lv_name.setText(userInfo.getUserGradeName());
        } else if (userInfo.getUserType() == 1) {
            rl_fabutuijian.setVisibility(View.VISIBLE);
            rl_fadanrecomend.setVisibility(View.VISIBLE);
            line_fabu.setVisibility(View.VISIBLE);
            tv_yq_line.setVisibility(View.VISIBLE);
            if (userInfo.getXsdsGrade() == 0) {
                textView3.setText("考核进度");
            } else {
                textView3.setText("心水师主页");
            }
            tv_share.setText("门徒推广");
            tv_lv_name.setText("心水师");
        }
    }

    @Override
    public void refreshFinished() {
        // Closes the pull spinner and the progress dialog 1500 ms later rather than at once. The
        // Handler binds to the calling thread's looper, so this must be called on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
                progress.dismiss();
            }
        }, 1500);
    }

    @Override
    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(), msg);
    }

    @Override
    public void setApplyStatus(ApplyProgress applyProInfo) {

        int status = applyProInfo.status;
        if (status == 0) {
            startActivity(new Intent(getActivity(), PlatformProtocolActivity.class));
        } else if (status == 1) {
            Intent intent = new Intent(getActivity(), ShenHeResultActivity.class);
            intent.putExtra("applyProgress", applyProInfo);
            startActivity(intent);
        } else if (status == 2) {
            // a positive grade opens the master page, otherwise the applying screen
            if (DBManager.getInstance(getActivity()).queryUserList().get(0).getXsdsGrade() > 0) {
                Intent intent = new Intent(this.getActivity(), MasterInfoActivity.class);
                // Reads the first stored user again to pass its id as the dashi_userId extra. This
                // path expects a stored user, and onClick sends the request only when one exists.
                List<UserInfo> userInfos = DBManager.getInstance(getApplicationContext()).queryUserList();
                intent.putExtra("dashi_userId", userInfos.get(0).getUserId() + "");
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ApplyingActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (status == 3) {
            Intent intent = new Intent(getActivity(), ShenHeResultActivity.class);
            intent.putExtra("applyProgress", applyProInfo);
            startActivity(intent);
        } else if (status == 4) {
            // Same dashi_userId extra as in the status 2 branch with a positive grade.
            Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
            List<UserInfo> userInfos = DBManager.getInstance(getApplicationContext()).queryUserList();
            intent.putExtra("dashi_userId", userInfos.get(0).getUserId() + "");
            getActivity().startActivity(intent);
        } else if (status == 5) {
            Intent intent = new Intent(getActivity(), ShenHeResultActivity.class);
            intent.putExtra("applyProgress", applyProInfo);
            startActivity(intent);
        }
    }
}
