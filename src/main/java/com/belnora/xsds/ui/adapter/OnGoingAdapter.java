/*
 * Shows match schedule entries (SaiCheng) as an expandable list, with header rows grouping match
 * rows that each offer a follow toggle and open a detail screen when tapped. onCreateViewHolder
 * and onBindViewHolder choose the header or match holder by view type, and both holders read the
 * same visibleItems list by adapter position. Tapping the follow label first checks for a stored
 * user. focusMatch then sends the request through the fragment's apiService and flips isFollow on
 * success, which makes the whole list redraw. The fragment's progress indicator is shown before
 * the request and dismissed when the call completes.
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
import com.belnora.xsds.ui.fragment.coursedetail.OnGoingFragment;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

/**
 * Owns no list of its own: every row reads visibleItems from the expandable base adapter, and
 * network work is delegated to the fragment it is built with.
 */
public class OnGoingAdapter extends ExpandableRecyclerAdapter<SaiCheng> {
    /**
     * Match rows use this type, but any view type other than TYPE_HEADER falls through to the same
     * match holder.
     */
    public final static int TYPE_PERSON = 1001;
    /**
     * Supplies the context, the progress indicator, the subscription helper and apiService for
     * focusMatch.
     */
    OnGoingFragment onGoingFragment;

    public OnGoingAdapter(OnGoingFragment onGoingFragment) {
        super(onGoingFragment.getContext());
        this.onGoingFragment = onGoingFragment;
    }


    /**
     * Any view type other than TYPE_HEADER gets a PersonViewHolder inflated from item_course.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder;

        switch (viewType) {
            // header row
            case TYPE_HEADER:
                holder = new HeaderViewHolder(inflate(R.layout.item_expand_header, parent));
                break;
            case TYPE_PERSON:
            default:
                holder = new PersonViewHolder(inflate(R.layout.item_course, parent));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The switch mirrors onCreateViewHolder, so each cast matches the holder type created for
        // the same view type.
        switch (getItemViewType(position)) {
            // header row
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(position);
                break;
            case TYPE_PERSON:
            default:
                ((PersonViewHolder) holder).bind(position);
                break;
        }
    }


    /**
     * Holds the views of one match row. It binds the text and the follow-button style, and wires
     * the two click actions for that row.
     */
    public class PersonViewHolder extends ViewHolder {

        TextView tv_type_time;
        TextView tv_team;
        TextView tv_howmany;
        TextView tv_focus;
        TextView tv_score;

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
         * Each call replaces both click listeners. A recycled holder therefore acts on the
         * position it was last bound to, not on an earlier one.
         */
        public void bind(final int position) {

            // Series name, three spaces, then matchTime as formatted by TimeUtils.getHHMM.
            tv_type_time.setText(visibleItems.get(position).seriesName + "   " + TimeUtils.getHHMM(visibleItems.get(position).matchTime));
            tv_team.setText(visibleItems.get(position).homeTeam + " : " + visibleItems.get(position).awayTeam);
            // count_scheme is shown with the suffix 份, so 12 becomes "12份".
            tv_howmany.setText(visibleItems.get(position).count_scheme + "份");
            tv_score.setText(visibleItems.get(position).halfScore);
            // Only isFollow 0 counts as not followed; any other value renders as followed.
            // focusMatch splits on the same test.
            if (visibleItems.get(position).isFollow == 0) {
                tv_focus.setText(" + 关注");
                tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_focus.setBackgroundResource(R.drawable.no_focus_bg);
            } else {
                tv_focus.setText("已关注");
                tv_focus.setTextColor(mContext.getResources().getColor(R.color.main_gray));
                tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
            }

            // The position is captured when the row is bound. notifyDataSetChanged after a follow
            // change rebinds the row, which refreshes both the captured position and the button
            // style.
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any stored user counts as logged in. The first stored user becomes the
                    // follower in focusMatch.
                    if (DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().size() > 0) {
                        focusMatch(position);
                    } else {
                        ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "登录后才能关注哦");
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PersonViewHolder.this.view.getContext(), MatchDetailActivity.class);
                    // Adds FLAG_ACTIVITY_NEW_TASK to the launch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The whole SaiCheng at this position goes to the detail screen under the key
                    // "saicheng".
                    intent.putExtra("saicheng", visibleItems.get(position));
                    PersonViewHolder.this.view.getContext().startActivity(intent);
                }
            });

        }

    }

    /**
     * Must only be called once a stored user exists, because the request reads the first entry of
     * queryUserList.
     */
    private void focusMatch(final int position) {

        onGoingFragment.showProgress();

        FocusReq req = new FocusReq();
        req.actType = "125";
        req.matchId = visibleItems.get(position).matchId + "";
        // get(0) relies on the click handler's check that the user list is non-empty.
        req.followUserId = DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().get(0).getUserId() + "";
        req.followType = "2";
        // The follow state is read once, before the request. Both the operateType sent and the
        // state applied on success come from this snapshot: 0 sends "1" and later sets 1, and any
        // other value sends "2" and later sets 0.
        final int isFollow = visibleItems.get(position).isFollow;
        if (isFollow == 0) {
            req.operateType = "1";
        } else {
            req.operateType = "2";
        }

        // The focus request from apiService is handed to the fragment's addSubscription, wrapped
        // in a SubscriberCallBack that routes to the three callbacks below.
        onGoingFragment.addSubscription(onGoingFragment.apiService.focus(req), new SubscriberCallBack<BaseResponse>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // Only the error code "0000" counts as success. Any other code leaves isFollow
                // unchanged and shows the server's msg instead.
                if ("0000".equals(model.error)) {
                    if (isFollow == 0) {
                        ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "关注成功");
                        visibleItems.get(position).isFollow = 1;
                        // A full redraw rebinds this row, which switches the button between the "
                        // + 关注" and "已关注" styles.
                        notifyDataSetChanged();
                    } else {
                        ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "取消关注成功");
                        visibleItems.get(position).isFollow = 0;
                        notifyDataSetChanged();
                    }

                } else {
                    ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On transport or API failure the message passed to onFailure is shown and
                // isFollow is left as it was.
                ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), msg);
            }

            @Override
            public void onCompleted() {
                // Hides the progress shown at the start of focusMatch.
                onGoingFragment.dismissProgress();
            }
        }));
    }

    /**
     * The header holder passes its item_arrow image to the base header holder, along with the row
     * view.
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
            // The header text is the item's mytag, set after the base bind.
            name.setText(visibleItems.get(position).mytag);
        }
    }
}
