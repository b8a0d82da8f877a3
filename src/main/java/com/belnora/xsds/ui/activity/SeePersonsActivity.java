/*
 * Fetches once, in onCreate, the list the server returns for the id in the "schemeId" extra and
 * shows it in a RecyclerView. onCreate binds the views, wires the back arrow to finish, and gives
 * the RecyclerView an adapter that starts empty. loadData then shows the inherited progress dialog
 * and sends the request through the base class's addSubscription. On success the server list
 * replaces the adapter's rows. A server-side refusal or a transport failure is shown as a toast.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.model.request.GetSeePersonReq;
import com.belnora.xsds.model.response.SeePerson;
import com.belnora.xsds.model.response.SeePersonRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.SeePersonAdapter;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;

/**
 * The people who bought my tip (extra "schemeId"): nickname, what they paid (or a coupon), when.
 */
public class SeePersonsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private SeePersonAdapter seePersonAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_persons);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starting with an empty list lets the RecyclerView draw before the response arrives;
        // setNewData swaps in the real rows later.
        seePersonAdapter = new SeePersonAdapter(R.layout.item_see_person, new ArrayList<SeePerson>());
        recycler.setAdapter(seePersonAdapter);
        loadData();
    }

    private void loadData() {
        progress.show();
        GetSeePersonReq req = new GetSeePersonReq();
        req.actType = "143";
        // getStringExtra gives null when the extra is absent, and that null is sent as the scheme
        // id.
        req.schemeId = getIntent().getStringExtra("schemeId");
        addSubscription(apiService.getSeePersons(req), new SubscriberCallBack<>(new ApiCallback<SeePersonRes>() {
            @Override
            public void onSuccess(SeePersonRes model) {
                // Only an error field equal to "0000" counts as success. Any other value,
                // including null, shows the server's msg and leaves the current rows in place.
                if ("0000".equals(model.error)) {
                    seePersonAdapter.setNewData(model.list);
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
                // This closes the dialog opened at the start of loadData.
                progress.dismiss();
            }
        }));
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
