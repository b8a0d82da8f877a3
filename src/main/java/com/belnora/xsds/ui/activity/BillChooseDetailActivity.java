/*
 * Shows one match, lets the user pick an outcome, set a discount and write a reason, then
 * publishes that choice as a scheme. onCreate binds the views and fills the match header from the
 * "saicheng" Parcelable extra. It then requests discount info (actType "135"), and setData stores
 * the reply in rangLi and lays out the odds for the user's play type (1, 2 or 3). Taps on odds
 * cells set the shared fields result and dgType, the minus and plus images step the number in
 * tv_how, and the publish button builds a signed FDReq (actType "136") from that state. Until
 * rangLi is set, onClick ignores every tap.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.FDReq;
import com.belnora.xsds.model.request.RangLireq;
import com.belnora.xsds.model.response.FaDanRes;
import com.belnora.xsds.model.response.RangLi;
import com.belnora.xsds.model.response.RangLiRes;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.ContainsEmojiEditText;
import com.belnora.xsds.view.CustomProgress;
import com.belnora.xsds.view.error.ErrorUtil;

public class BillChooseDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_name_left)
    TextView tv_name_left;
    @BindView(R.id.tv_name_right)
    TextView tv_name_right;
    @BindView(R.id.tv_left_point)
    TextView tv_left_point;
    @BindView(R.id.tv_center_point)
    TextView tv_center_point;
    @BindView(R.id.tv_right_point)
    TextView tv_right_point;
    @BindView(R.id.tv_rq)
    TextView tv_rq;
    @BindView(R.id.ll_dg_rs)
    LinearLayout ll_dg_rs;
    @BindView(R.id.tv_left_point_rs)
    TextView tv_left_point_rs;
    @BindView(R.id.tv_center_point_rs)
    TextView tv_center_point_rs;
    @BindView(R.id.tv_right_point_rs)
    TextView tv_right_point_rs;
    @BindView(R.id.et_reason)
    ContainsEmojiEditText et_reason;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_jian)
    ImageView img_jian;
    @BindView(R.id.tv_how)
    TextView tv_how;
    @BindView(R.id.img_jia)
    ImageView img_jia;
    @BindView(R.id.bt_fabu)
    Button bt_fabu;
    /**
     * Match handed over by the caller; read in initUI and used for the header and for the matchId
     * of both requests.
     */
    private SaiCheng saiCheng;
    /**
     * Current user taken from the local database; its play type picks the odds layout in setData,
     * the selection branches in onClick and the sp value of the publish request.
     */
    private UserInfo userInfo;
    /**
     * One progress dialog reused by both requests: shown before each call and dismissed in that
     * call's onCompleted.
     */
    private CustomProgress customProgress;
    /**
     * First item of the discount reply; stays null until getRangLi succeeds, and onClick checks
     * that before acting.
     */
    private RangLi rangLi;
    /**
     * Only odds-cell taps change it, and publishing is refused while it still holds 5.
     */
    private int result = 5;//1:平  0：负  3：胜  5：未选择
    /**
     * Starts at the int default 0; for play type 2 it decides whether the spf or the rqspf odds
     * string is sent.
     */
    private int dgType;//0表示亚盘或大小球，1表示胜平负，2表示让球胜平负

    /**
     * Returns no presenter; this screen issues its own requests through addSubscription.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, content is laid out behind the status bar; LAYOUT_STABLE keeps the
        // insets from changing when system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_fadanchose_fangan);
        // Order matters: initUI uses the bound views, and getRangLi reads userInfo and saiCheng,
        // which initUI sets.
        ButterKnife.bind(this);
        changeStatusBarColor();
        initUI();
        getRangLi();
    }

    /**
     * 修改状态栏颜色
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //由应用绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar gets the colordetailstates color; the flag above is needed for
            // setStatusBarColor to take effect.
            window.setStatusBarColor(getResources().getColor(R.color.colordetailstates));
        }
    }

    private void initUI() {
        // The starting intent must carry a Parcelable under "saicheng"; every later method reads
        // saiCheng.
        saiCheng = getIntent().getExtras().getParcelable("saicheng");
        // The first row of the user table is taken as the current user.
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        customProgress = CustomProgress.getProgress(this, "请稍等...", false, null);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both team logos show default_team_white while loading and when loading fails.
        Picasso.with(getApplicationContext()).load(saiCheng.homeTeam_imageUrl).placeholder(R.drawable.default_team_white).error(R.drawable.default_team_white).into(img_left);
        Picasso.with(getApplicationContext()).load(saiCheng.awayTeam_imageUrl).placeholder(R.drawable.default_team_white).error(R.drawable.default_team_white).into(img_right);
        // Header line: the weekday derived from pendDate_sjc, then the match number and the series
        // name.
        tv_date.setText(TimeUtils.getWeekOfDate(saiCheng.pendDate_sjc) + " " + saiCheng.matchNo + "  " + saiCheng.seriesName);
        tv_time.setText(saiCheng.matchTime_exp);
        tv_name_left.setText(saiCheng.homeTeam);
        tv_name_right.setText(saiCheng.awayTeam);
        // rq must parse as an integer, or NumberFormatException is thrown; a positive handicap
        // gets an explicit sign, so "1" shows "+1", while "-1" and "0" show as they are.
        if (Integer.parseInt(saiCheng.rq) > 0) {
            tv_rq.setText("+" + saiCheng.rq);
        } else {
            tv_rq.setText(saiCheng.rq);
        }
        // These listeners run before setData, which later calls setClickable(false) on some cells.
        // Calling setOnClickListener after setData would make those cells clickable again.
        tv_left_point.setOnClickListener(this);
        tv_center_point.setOnClickListener(this);
        tv_right_point.setOnClickListener(this);
        tv_left_point_rs.setOnClickListener(this);
        tv_center_point_rs.setOnClickListener(this);
        tv_right_point_rs.setOnClickListener(this);
        img_jia.setOnClickListener(this);
        img_jian.setOnClickListener(this);
        bt_fabu.setOnClickListener(this);
    }

    /**
     * 获取让利信息
     */
    private void getRangLi() {
        customProgress.show();
        // On error code "0000" only the first element of value is used; any other code shows the
        // server's msg. A transport failure shows its message. Either way rangLi stays null, so
        // the screen ignores every tap.
        addSubscription(apiService.getRangLi(getRangLireq()), new SubscriberCallBack<>(new ApiCallback<RangLiRes>() {
            @Override
            public void onSuccess(RangLiRes model) {
                if ("0000".equals(model.error)) {
                    setData(model.value.get(0));
                } else {
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                customProgress.dismiss();
            }
        }));
    }

    /**
     * 给控件填充让利内容
     */
    private void setData(RangLi value) {
        // Saved for onClick, which reads scheme_coin, discount_end and the odds strings when
        // stepping the discount and publishing.
        rangLi = value;
        tv_money.setText(value.scheme_coin + "");
        // The starting discount is half of discount_end, rounded up. For example, 10 gives 5, and
        // 7 gives 7/2 + 1 = 4.
        if (value.discount_end % 2 == 0) {//结束比例是偶数
            tv_how.setText((value.discount_end / 2) + "");
        } else {
            tv_how.setText(((value.discount_end / 2) + 1) + "");
        }
        // Play type 1: oddsYp is split on commas into three parts. The home value goes on the left
        // cell and the away value on the right. The middle value is plain text on a transparent
        // background. An empty string shows a toast and closes the screen.
        if (userInfo.getPlayType() == 1) {//亚盘
            if (TextUtils.isEmpty(value.oddsYp)) {
                showMsg("该赛事暂未开盘");
                finish();
            } else {
                String[] ls = value.oddsYp.split(",");
                tv_left_point.setText("主队\n" + ls[0]);
                tv_center_point.setText(ls[1]);
                // The middle cell cannot be tapped, so for this play type only the left and right
                // cells can set result.
                tv_center_point.setClickable(false);
                tv_center_point.setBackgroundResource(R.color.trans);
                tv_center_point.setTextSize(14);
                tv_right_point.setText("客队\n" + ls[2]);
            }

        } else if (userInfo.getPlayType() == 2) {//胜平负
            // Play type 2 shows the second row for the handicap odds. In both rows a cell is
            // offered only when its odds are strictly greater than value.pl. For example, with pl
            // "1.5" and spf "2.10,3.20,1.40", 胜 and 平 are shown and 负 is blanked.
            ll_dg_rs.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(value.spf)) {
                // The blank two-line text replaces the label, and a disabled, unclickable cell
                // delivers no tap to onClick.
                tv_left_point.setText("  \n ");
                tv_left_point.setClickable(false);
                tv_left_point.setEnabled(false);
                tv_center_point.setText("  \n ");
                tv_center_point.setClickable(false);
                tv_center_point.setEnabled(false);
                tv_right_point.setText("  \n ");
                tv_right_point.setClickable(false);
                tv_right_point.setEnabled(false);
            } else {
                // spf must hold at least three comma-separated numbers in win, draw, loss order.
                // Fewer parts throw ArrayIndexOutOfBoundsException, and text that is not a number
                // throws NumberFormatException.
                String[] ls = value.spf.split(",");
                if (((Double.parseDouble(ls[0])) < Double.parseDouble(value.pl))
                        || (Double.parseDouble(ls[0])) == Double.parseDouble(value.pl)) {
                    tv_left_point.setText("  \n ");
                    tv_left_point.setClickable(false);
                    tv_left_point.setEnabled(false);
                } else {
                    tv_left_point.setText("胜\n" + ls[0]);
                }
                if ((Double.parseDouble(ls[1]) < Double.parseDouble(value.pl)
                        || (Double.parseDouble(ls[1])) == Double.parseDouble(value.pl))) {
                    tv_center_point.setText("  \n ");
                    tv_center_point.setClickable(false);
                    tv_center_point.setEnabled(false);
                } else {
                    tv_center_point.setText("平\n" + ls[1]);
                }
                if ((Double.parseDouble(ls[2]) <= Double.parseDouble(value.pl))
                        || (Double.parseDouble(ls[2])) == Double.parseDouble(value.pl)) {
                    tv_right_point.setText("  \n ");
                    tv_right_point.setClickable(false);
                    tv_right_point.setEnabled(false);
                } else {
                    tv_right_point.setText("负\n" + ls[2]);
                }
            }
            // The handicap row follows the same rules as the row above, using rqspf and the 让
            // labels; taps here set dgType to 2 in onClick.
            if (TextUtils.isEmpty(value.rqspf)) {
                tv_left_point_rs.setText("  \n ");
                tv_left_point_rs.setClickable(false);
                tv_left_point_rs.setEnabled(false);
                tv_center_point_rs.setText("  \n ");
                tv_center_point_rs.setClickable(false);
                tv_center_point_rs.setEnabled(false);
                tv_right_point_rs.setText("  \n ");
                tv_right_point_rs.setClickable(false);
                tv_right_point_rs.setEnabled(false);
            } else {
                String[] ls = value.rqspf.split(",");
                if (((Double.parseDouble(ls[0])) < Double.parseDouble(value.pl))
                        || (Double.parseDouble(ls[0])) == Double.parseDouble(value.pl)) {
                    tv_left_point_rs.setText("  \n ");
                    tv_left_point_rs.setClickable(false);
                    tv_left_point_rs.setEnabled(false);
                } else {
                    tv_left_point_rs.setText("让胜\n" + ls[0]);
                }
                if (((Double.parseDouble(ls[1])) < Double.parseDouble(value.pl))
                        || (Double.parseDouble(ls[1])) == Double.parseDouble(value.pl)) {
                    tv_center_point_rs.setText("  \n ");
                    tv_center_point_rs.setClickable(false);
                    tv_center_point_rs.setEnabled(false);
                } else {
                    tv_center_point_rs.setText("让平\n" + ls[1]);
                }
                if (((Double.parseDouble(ls[2])) < Double.parseDouble(value.pl))
                        || (Double.parseDouble(ls[2])) == Double.parseDouble(value.pl)) {
                    tv_right_point_rs.setText("  \n ");
                    tv_right_point_rs.setClickable(false);
                    tv_right_point_rs.setEnabled(false);
                } else {
                    tv_right_point_rs.setText("让负\n" + ls[2]);
                }
            }

        } else if (userInfo.getPlayType() == 3) {//大小球
            // Play type 3 has the same layout as type 1, using oddsDxq with 大 on the left and 小 on
            // the right. The middle cell keeps its original text size.
            if (TextUtils.isEmpty(value.oddsDxq)) {
                showMsg("该赛事暂未开盘");
                finish();
            } else {
                String[] ls = value.oddsDxq.split(",");
                tv_left_point.setText("大\n" + ls[0]);
                tv_center_point.setText(ls[1]);
                tv_center_point.setClickable(false);
                tv_center_point.setBackgroundResource(R.color.trans);
                tv_right_point.setText("小\n" + ls[2]);
            }

        }
    }

    /**
     * 构建获取让利信息的请求参数
     */
    public RangLireq getRangLireq() {
        // The request needs userInfo and saiCheng, so it can only be built after initUI; "135"
        // selects the discount query, and both ids are sent as strings.
        RangLireq rangLireq = new RangLireq();
        rangLireq.actType = "135";
        rangLireq.current_userId = userInfo.getUserId() + "";
        rangLireq.matchId = saiCheng.matchId + "";
        return rangLireq;
    }

    /**
     * Shows a toast through ErrorUtil; it is used for local checks and for messages passed back by
     * the server.
     */
    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }

    @Override
    public void onClick(View view) {
        if (rangLi == null) {//让利信息没取到（请求失败）时无从选择和发单
            return;
        }
        switch (view.getId()) {
            // For play types other than 2, only the left and right cells can be chosen, so only
            // those two backgrounds swap and dgType becomes 0. For type 2 all six cells reset, and
            // dgType 1 marks the first row. The tapped cell gets goumaihou and the others get
            // goumaiqian.
            case R.id.tv_left_point:
                if (userInfo.getPlayType() != 2) {
                    tv_left_point.setBackgroundResource(R.drawable.goumaihou);
                    tv_right_point.setBackgroundResource(R.drawable.goumaiqian);
                    dgType = 0;
                } else {
                    tv_left_point.setBackgroundResource(R.drawable.goumaihou);
                    tv_center_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_right_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_left_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    tv_center_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    tv_right_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    dgType = 1;
                }
                result = 3;//3：胜
                break;
            case R.id.tv_center_point:
                // For types 1 and 3 this cell is unclickable, so the background change only
                // applies to type 2; result is still set to 1.
                if (userInfo.getPlayType() == 2) {
                    tv_left_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_center_point.setBackgroundResource(R.drawable.goumaihou);
                    tv_right_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_left_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    tv_center_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    tv_right_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    dgType = 1;
                }

                result = 1;//1:平
                break;
            case R.id.tv_right_point:
                if (userInfo.getPlayType() != 2) {
                    tv_left_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_right_point.setBackgroundResource(R.drawable.goumaihou);
                    dgType = 0;
                } else {
                    tv_left_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_center_point.setBackgroundResource(R.drawable.goumaiqian);
                    tv_right_point.setBackgroundResource(R.drawable.goumaihou);
                    tv_left_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    tv_center_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    tv_right_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                    dgType = 1;
                }
                result = 0;//0：负
                break;
            // The handicap row uses the same result codes as the first row; dgType 2 marks that
            // the rqspf odds were chosen.
            case R.id.tv_left_point_rs:
                tv_left_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_center_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_right_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_left_point_rs.setBackgroundResource(R.drawable.goumaihou);
                tv_center_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                tv_right_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                result = 3;//3：胜
                dgType = 2;
                break;
            case R.id.tv_center_point_rs:
                tv_left_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_center_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_right_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_left_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                tv_center_point_rs.setBackgroundResource(R.drawable.goumaihou);
                tv_right_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                result = 1;//1:平
                dgType = 2;
                break;
            case R.id.tv_right_point_rs:
                tv_left_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_center_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_right_point.setBackgroundResource(R.drawable.goumaiqian);
                tv_left_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                tv_center_point_rs.setBackgroundResource(R.drawable.goumaiqian);
                tv_right_point_rs.setBackgroundResource(R.drawable.goumaihou);
                result = 0;//0：负
                dgType = 2;
                break;
            case R.id.img_jian:
                // The current discount is read back from tv_how, so the text there must stay a
                // plain integer. At 0 a toast is shown instead of going negative.
                int jian = Integer.parseInt(tv_how.getText().toString());
                if (jian == 0) {
                    showMsg("已是最低让利");
                } else {
                    jian--;
                    tv_how.setText(jian + "");
                }
                break;
            case R.id.img_jia:
                int jia = Integer.parseInt(tv_how.getText().toString());
                // The ceiling is discount_end. For example, with discount_end 7 and a start of 4,
                // three taps reach the limit.
                if (jia == rangLi.discount_end) {
                    showMsg("已是最高让利");
                } else {
                    jia++;
                    tv_how.setText(jia + "");
                }
                break;
            case R.id.bt_fabu:
                String edit = et_reason.getText().toString();
                // The reason is checked first and must be at least 20 characters long
                // (String.length counts UTF-16 units); only then must an outcome be chosen.
                if (edit.length() < 20) {
                    showMsg("推荐理由最少为20字起");
                } else {
                    if (result == 5) {
                        showMsg("请选择您的方案");
                    } else {
                        customProgress.show();
                        FDReq fd = new FDReq();
                        fd.actType = "136";
                        fd.current_userId = userInfo.getUserId() + "";
                        fd.matchId = saiCheng.matchId + "";
                        fd.coin = rangLi.scheme_coin + "";
                        // The amount after the discount is scheme_coin minus the number in tv_how.
                        // For example, a coin of 20 with 5 in tv_how gives "15".
                        fd.disCoin = (rangLi.scheme_coin - Integer.parseInt(tv_how.getText().toString())) + "";
                        fd.result = result + "";
                        // sp carries the whole odds string of the chosen market. For type 2 it is
                        // spf when the first row was picked and rqspf when the second was. For any
                        // other play type sp is left unset.
                        if (userInfo.getPlayType() == 1) {
                            fd.sp = rangLi.oddsYp;
                        } else if (userInfo.getPlayType() == 2) {
                            if (dgType != 1) {
                                fd.sp = rangLi.rqspf;
                            } else {
                                fd.sp = rangLi.spf;
                            }
                        } else if (userInfo.getPlayType() == 3) {
                            fd.sp = rangLi.oddsDxq;
                        }
                        fd.describe = edit;
                        fd.playType = userInfo.getPlayType() + "";
                        fd.dgType = dgType + "";
                        //签名：参数拼接签名盐后取MD5
                        fd.key = MD5.md5(fd.coin + fd.current_userId + fd.disCoin + fd.matchId + fd.playType + fd.result + "YOUR_SIGN_SALT");
                        // On "0000" the screen opens XinShuiDanNoPayActivity with the schemeId of
                        // the first returned item. It then finishes, so Back does not return to
                        // this form. Other codes and failures only show a message and keep the
                        // form filled in.
                        addSubscription(apiService.faDan(fd), new SubscriberCallBack<>(new ApiCallback<FaDanRes>() {
                            @Override
                            public void onSuccess(FaDanRes model) {
                                if ("0000".equals(model.error)) {
                                    showMsg("发单成功");
                                    Intent intent = new Intent(getApplicationContext(), XinShuiDanNoPayActivity.class);
                                    intent.putExtra("schemeId", model.value.get(0).schemeId);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showMsg(model.msg);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                showMsg(msg);
                            }

                            @Override
                            public void onCompleted() {
                                customProgress.dismiss();
                            }
                        }));
                    }
                }
                break;
        }
    }
}
