/*
 * Shows schedule entries from the server grouped under date headers, with pull-to-refresh and a
 * popup grid that filters entries by series name. onCreate binds the views, sets up the toolbar
 * and list, then calls loadData. loadData passes a successful response to arrangeData, which
 * builds list_saicheng and stores the series names and a null filter choice in MyApplication.
 * showPop reads those names, and its confirm button hands the chosen names to setChoice. setChoice
 * shows either a filtered copy of the list or, when nothing is chosen, the full list. A refresh
 * reruns loadData and drops any earlier filter.
 */
package com.belnora.xsds.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.model.request.BannerReq;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.model.response.SaiChengRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.FaBuSaiXuanAdapter;
import com.belnora.xsds.ui.adapter.FaDanChoseAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillChoseCourseTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Full display list, rebuilt by arrangeData: one header entry per date, each followed by the
     * server entries whose pendDate contains that date. An entry whose pendDate holds two dates
     * appears under both headers.
     */
    List<SaiCheng> list_saicheng = new ArrayList<>();
    /**
     * Reused by setChoice and cleared before each rebuild, so list_saicheng is never changed by
     * filtering.
     */
    List<SaiCheng> list_saicheng_filtered = new ArrayList<>();

    private FaDanChoseAdapter adapter;
    private SaiChengRes saiChengRes;
    /**
     * Set only inside showPop, so setButtonSelect needs showPop to have run at least once before
     * it is called.
     */
    private TextView tv_select_all;


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadanchose_type);
        // Binding must come before initView and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        // The adapter has to exist before loadData, because the response callback passes its items
        // to it through arrangeData.
        initAdapter();
        loadData();
    }


    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.inflateMenu(R.menu.saicheng_menu);
        // 返点左边图标的事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the shaixuan item opens the filter, but true is returned for every item, so every
        // menu click counts as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.shaixuan:
                        showPop();
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Each call inflates a fresh popup and builds a fresh grid adapter from the series names that
     * arrangeData stored, so earlier grid selections are not carried into the new grid.
     */
    private void showPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan, null);
        tv_select_all = (TextView) view.findViewById(R.id.tv_select_all);
        final Button bt_make_sure = (Button) view.findViewById(R.id.bt_make_sure);
        final GridView gridView = (GridView) view.findViewById(R.id.filter_grid);
        gridView.setNumColumns(4);
        // This local adapter hides the list adapter field, so the confirm and select-all listeners
        // below act on the grid, not on the list.
        final FaBuSaiXuanAdapter adapter = new FaBuSaiXuanAdapter(MyApplication.getInstance().getFabusericeName(), this);
        gridView.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the popup's own handling rather than
                // consuming it here.
                return false;
            }
        });

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置好参数之后再show
        popupWindow.showAsDropDown(toolbar);
        bt_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored in MyApplication and applied to the list at once; an empty
                // choice brings back the full list.
                List<String> types = adapter.getChoice();
                MyApplication.getInstance().setFabu_list_choice(types);
                setChoice(types);
                popupWindow.dismiss();
            }
        });

        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text view's selected flag is the select-all toggle, so it and the label must
                // change together; setButtonSelect keeps them in the same pairing.
                if (v.isSelected()) {
                    tv_select_all.setText("全选");
                    v.setSelected(false);
                    adapter.setAllUnSelect();
                } else {
                    tv_select_all.setText("取消全选");
                    v.setSelected(true);
                    adapter.setAllSelect();
                }
            }
        });

    }

    /**
     * Sets the select-all label and selected flag from a boolean, so the next tap in showPop flips
     * the correct way.
     */
    public void setButtonSelect(boolean all_selected){
        if(all_selected){
            tv_select_all.setText("取消全选");
            tv_select_all.setSelected(true);
        }else{
            tv_select_all.setText("全选");
            tv_select_all.setSelected(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private void initAdapter() {
        adapter = new FaDanChoseAdapter(this);
        adapter.setMode(0);
        recycler.setAdapter(adapter);
        adapter.expandAll();
    }

    @Override

    public void onRefresh() {
        loadData();
    }

    /**
     * Progress is shown before the request, and onCompleted hides it and stops the swipe spinner.
     * Only error "0000" is passed to arrangeData; any other result shows the server's msg.
     */
    public void loadData() {
        progress.show();
        addSubscription(apiService.getFadanData(getFadanReq()), new SubscriberCallBack<>(new ApiCallback<SaiChengRes>() {
            @Override
            public void onSuccess(SaiChengRes model) {
                if ("0000".equals(model.error)) {
                    arrangeData(model);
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
                swipe.setRefreshing(false);
            }
        }));
    }

    /**
     * pendDate is split on commas, and each part becomes a header labelled with the date and its
     * weekday. For example, "A,B" gives header A, the entries containing A, header B, then the
     * entries containing B. The stored filter choice is reset to null, and the adapter is given
     * the full list.
     */
    public void arrangeData(SaiChengRes saiChengRes) {
        MyApplication.getInstance().setFabu_list_choice(null);
        list_saicheng.clear();
        this.saiChengRes = saiChengRes;
        MyApplication.getInstance().setFabusericeName(saiChengRes.seriesName);
        String dates[] = (saiChengRes.pendDate).split(",");
        for (int i = 0; i < dates.length; i++) {
            SaiCheng saiCheng = new SaiCheng(ExpandableRecyclerAdapter.TYPE_HEADER);
            String day = TimeUtils.dayForWeek(dates[i]);
            saiCheng.mytag = dates[i] + "   " + day;
            list_saicheng.add(saiCheng);
            for (SaiCheng saiCheng_server : saiChengRes.list) {
                // contains is a substring test, so an entry matches any date that appears anywhere
                // inside its own pendDate string.
                if (saiCheng_server.pendDate.contains(dates[i])) {
                    list_saicheng.add(saiCheng_server);
                }
            }
        }
        adapter.setItems(list_saicheng);
        adapter.expandAll();

    }

    /**
     * Every header is kept, and a non-header entry is kept only if its seriesName is in choice.
     * For example, choice ["X"] keeps all date headers, including ones left with no entries, plus
     * the X entries under them.
     */
    public void setChoice(List<String> choice) {
        if (choice.size() != 0) {
            list_saicheng_filtered.clear();
            for (SaiCheng saiCheng : list_saicheng) {
                if (saiCheng.ItemType == ExpandableRecyclerAdapter.TYPE_HEADER) {
                    // The contains check drops only the same header object seen again, and
                    // arrangeData creates a new header for each date.
                    if (!list_saicheng_filtered.contains(saiCheng)) {
                        list_saicheng_filtered.add(saiCheng);
                    }
                } else if (choice.contains(saiCheng.seriesName)) {
                    list_saicheng_filtered.add(saiCheng);
                }
            }
            adapter.setItems(list_saicheng_filtered);
            adapter.expandAll();
        } else {//一个都不选即不筛选
            adapter.setItems(list_saicheng);
            adapter.expandAll();
        }
    }


    /**
     * 请求发单页面数据
     */
    private BannerReq getFadanReq() {
        BannerReq bannerReq = new BannerReq();
        bannerReq.actType = "131";
        return bannerReq;
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }


}
