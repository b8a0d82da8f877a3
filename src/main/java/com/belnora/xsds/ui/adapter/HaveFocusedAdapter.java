/*
 * Shows the user's followed matches as an expandable list of headers and match rows; every row's
 * button is in the followed state, and a tap unfollows. Holder creation and binding work as in the
 * finished-matches adapter: the view type selects the holder, and each bind reads visibleItems by
 * position. An unfollow tap goes through focusMatch, which sends the request via the owning
 * fragment. On success it asks the fragment to reload its data instead of editing the list in
 * place.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.FocusReq;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.activity.MatchDetailActivity;
import com.belnora.xsds.ui.fragment.coursedetail.HaveFocusedFragment;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

public class HaveFocusedAdapter extends ExpandableRecyclerAdapter<SaiCheng> {


    /**
     * View type for match rows. Any non-header type is built and bound as a match row, so this
     * value is never checked on its own.
     */
    public static final int TYPE_PERSON = 1001;
    /**
     * Owning fragment. It supplies the context, the API service, subscriptions, the progress
     * indicator and loadData.
     */
    HaveFocusedFragment haveFocusedFragment;

    public HaveFocusedAdapter(HaveFocusedFragment haveFocusedFragment) {
        super(haveFocusedFragment.getContext());
        this.haveFocusedFragment = haveFocusedFragment;
    }

    @Override
    public ExpandableRecyclerAdapter<SaiCheng>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder vh;
        switch (viewType) {
            case TYPE_HEADER:
                vh = new HeaderViewHolder(inflate(R.layout.item_expand_header, viewGroup));
                break;

            case TYPE_PERSON:
            default:
                vh = new PersonViewHolder(inflate(R.layout.item_course, viewGroup));
                break;
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(final ExpandableRecyclerAdapter<SaiCheng>.ViewHolder holder, int position) {
        // Header positions are cast to HeaderViewHolder and every other position to
        // PersonViewHolder, matching onCreateViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((HaveFocusedAdapter.HeaderViewHolder) holder).bind(position);
                break;
            default:

                ((PersonViewHolder) holder).bind(position);
                break;
        }
    }


    public class PersonViewHolder extends ViewHolder {
        TextView tv_type_time, tv_team, tv_howmany, tv_focus, tv_score;
        View view;

        public PersonViewHolder(View itemView) {
            super(itemView);

            tv_type_time = (TextView) itemView.findViewById(R.id.tv_type_time);
            tv_team = (TextView) itemView.findViewById(R.id.tv_team);
            tv_howmany = (TextView) itemView.findViewById(R.id.tv_howmany);
            tv_focus = (TextView) itemView.findViewById(R.id.tv_focus);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            view = itemView;
        }


        /**
         * Fills one match row from visibleItems at position, read fresh on each call.
         */
        public void bind(final int position) {

            tv_type_time.setText(visibleItems.get(position).seriesName + "   " + TimeUtils.getHHMM(visibleItems.get(position).matchTime));
            tv_team.setText(visibleItems.get(position).homeTeam + " : " + visibleItems.get(position).awayTeam);
            tv_howmany.setText(visibleItems.get(position).count_scheme + "份");
            tv_score.setText(visibleItems.get(position).endScore);

            // The followed style is set without checking isFollow, since every row in this list is
            // treated as followed.
            tv_focus.setText("已关注");
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.main_gray));
            tv_focus.setBackgroundResource(R.drawable.have_focus_bg);

            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires a stored user, because focusMatch takes the first entry of
                    // queryUserList; otherwise a login prompt toast is shown.
                    if (DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().size() > 0) {
                        focusMatch(position);
                    } else {
                        ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "登录后才能关注哦");
                    }
                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(view.getContext(), MatchDetailActivity.class);
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The SaiCheng item goes to the detail screen under the "saicheng" key;
                    // putExtra accepts it only as Serializable or Parcelable.
                    intent.putExtra("saicheng", visibleItems.get(position));
                    view.getContext().startActivity(intent);
                }
            });


        }
    }

    /**
     * Group header holder. It passes the arrow ImageView to the base header holder and sets the
     * title from mytag after the base binding runs.
     */
    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView name;

        public HeaderViewHolder(View itemView) {
            super(itemView, (ImageView) itemView.findViewById(R.id.item_arrow));
            name = (TextView) itemView.findViewById(R.id.tv_header_name);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            name.setText(visibleItems.get(position).mytag);
        }
    }

    /**
     * Sends an unfollow request for the match at position, with the first stored user as
     * followUserId. Progress is shown first and hidden in onCompleted.
     */
    private void focusMatch(final int position) {
        haveFocusedFragment.showProgress();
        FocusReq req = new FocusReq();
        req.actType = "125";
        req.matchId = visibleItems.get(position).matchId + "";
        req.followUserId = DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().get(0).getUserId() + "";
        req.followType = "2";

        // operateType is fixed at 2, the value the finished-matches adapter sends for an
        // already-followed match, so each tap here unfollows.
        req.operateType = "2";

        haveFocusedFragment.addSubscription(haveFocusedFragment.apiService.focus(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // On "0000" the fragment reloads its data. Any other error value shows the
                // server's msg and changes nothing.
                if ("0000".equals(model.error)) {
                    ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "取消关注成功");
                    haveFocusedFragment.loadData();
                    // Rebinds the current rows now. The list content itself is changed only
                    // through loadData, not here.
                    notifyDataSetChanged();
                } else {
                    ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), msg);
            }

            @Override
            public void onCompleted() {
                // Hides the progress shown at the start of focusMatch.
                haveFocusedFragment.dismissProgress();
            }
        }));
    }


}
