/*
 * Runs a withdrawal form with the user's withdrawal history below it. onCreate calls initUI first,
 * which reads the first locally stored user for userId and the prefilled name. loadBank then fills
 * a horizontal bank list, and loadRecord fetches the first page of records. Tapping a bank stores
 * its name in bankName, and submit sends name, bank, card and amount. The shared page counter
 * drives paging: loadRecord reads it, it advances only after a full page of 10, and
 * onLoadMoreRequested simply calls loadRecord again.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.BannerReq;
import com.belnora.xsds.model.request.TiXianJiLuReq;
import com.belnora.xsds.model.request.TiXianReq;
import com.belnora.xsds.model.response.Bank;
import com.belnora.xsds.model.response.BankRes;
import com.belnora.xsds.model.response.TiXian;
import com.belnora.xsds.model.response.TiXianRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.BankAdapter;
import com.belnora.xsds.ui.adapter.WithdrawsCashRecomendAdapter;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdraw income: pick a bank (tap its icon), fill in name, card number and amount and submit;
 * below, the withdrawal records, 10 a page. The server judges whether the amount exceeds the income
 * that can be withdrawn, and its msg shows when it refuses.
 */
public class ShouYiTiXianActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_bank)
    RecyclerView recycler_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private BankAdapter bankAdapter;
    private WithdrawsCashRecomendAdapter recordAdapter;
    /**
     * Starts as an empty list so the adapter has data before loadBank returns. loadBank later
     * points this field at the server's list, which the bank click handler indexes.
     */
    private List<Bank> list_bank = new ArrayList<>();
    /**
     * Stays null until a bank is tapped and is sent unchanged by submit, so submitting without a
     * selection carries a null bank name.
     */
    private String bankName;
    /**
     * Filled in initUI, which onCreate runs before loadRecord, so even the first record request
     * carries the id.
     */
    private String userId;
    /** the next record page to fetch, from 1 */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouyi_tixian);
        ButterKnife.bind(this);
        initUI();
        loadBank();
        loadRecord();
    }

    private void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requires at least one stored user row, because it reads element 0 of the query result.
        UserInfo userInfo = DBManager.getInstance(this).queryUserList().get(0);
        // Concatenating with "" turns the id into its text form for the request fields.
        userId = "" + userInfo.getUserId();
        et_name.setText(userInfo.getRealName());

        recycler_bank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bankAdapter = new BankAdapter(R.layout.item_bank, list_bank, this);
        recycler_bank.setAdapter(bankAdapter);
        recycler_bank.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list_bank, so list_bank must be the very list the adapter
                // shows. loadBank keeps the two together.
                bankName = list_bank.get(position).bankName;
                tv_bank.setText(bankName);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WithdrawsCashRecomendAdapter(R.layout.item_tixian, new ArrayList<TiXian>());
        recordAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(recordAdapter);

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void loadBank() {
        BannerReq req = new BannerReq();
        req.actType = "126";
        addSubscription(apiService.getBankType(req), new SubscriberCallBack<>(new ApiCallback<BankRes>() {
            @Override
            public void onSuccess(BankRes model) {
                if ("0000".equals(model.error)) {
                    // The field and the adapter get the same list object, so a tapped position
                    // maps to the right bank.
                    list_bank = model.list;
                    bankAdapter.setNewData(list_bank);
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
            }
        }));
    }

    private void loadRecord() {
        TiXianJiLuReq req = new TiXianJiLuReq();
        req.actType = "129";
        req.userId = userId;
        // The same page value decides in onSuccess whether rows are replaced (page 1) or appended
        // (later pages).
        req.currentPage = page;
        addSubscription(apiService.tiXianJiLu(req), new SubscriberCallBack<>(new ApiCallback<TiXianRes>() {
            @Override
            public void onSuccess(TiXianRes model) {
                if ("0000".equals(model.error)) {
                    if (page == 1) {
                        recordAdapter.setNewData(model.list);
                    } else {
                        recordAdapter.addData(model.list);
                    }
                    // fewer than 10 rows means the last page
                    if (model.list.size() < 10) {
                        recordAdapter.loadMoreEnd();
                    } else {
                        recordAdapter.loadMoreComplete();
                        // Only a full page advances the counter. For example, if page 1 returns 10
                        // rows, page becomes 2. If it returns 6 rows, loading ends and page stays
                        // 1.
                        page++;
                    }
                } else {
                    showMsg(model.msg);
                    // A failed page leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    recordAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
                recordAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        loadRecord();
    }

    /**
     * The inputs are sent trimmed but not checked here; an empty field goes out as an empty
     * string.
     */
    private void submit() {
        TiXianReq req = new TiXianReq();
        req.actType = "127";
        req.userId = userId;
        req.realName = et_name.getText().toString().trim();
        req.bankName = bankName;
        req.cardNo = et_card.getText().toString().trim();
        req.dawAmount = et_money.getText().toString().trim();
        progress.show();
        addSubscription(apiService.tiXian(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes model) {
                if ("0000".equals(model.error)) {
                    // the new record (in progress) shows on the first page
                    et_money.setText("");
                    // Resetting page before loadRecord makes onSuccess call setNewData, which
                    // replaces the old rows instead of appending a duplicate first page.
                    page = 1;
                    loadRecord();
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
                progress.dismiss();
            }
        }));
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
