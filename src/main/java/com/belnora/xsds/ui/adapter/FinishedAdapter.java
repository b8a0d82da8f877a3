/*
 * Shows finished matches as an expandable list of group headers and match rows, and lets a
 * logged-in user follow or unfollow a match from its row. onCreateViewHolder picks a holder by
 * view type. onBindViewHolder casts to that holder and calls its bind, which reads from the
 * inherited visibleItems list by adapter position. A follow tap goes through focusMatch, which
 * sends the request through the owning fragment's apiService and subscriptions, then flips
 * isFollow in the shared list and rebinds every row. The fragment also owns the progress indicator
 * that focusMatch shows and hides.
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
import com.belnora.xsds.ui.fragment.coursedetail.FinishedFragment;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

public class FinishedAdapter extends ExpandableRecyclerAdapter<SaiCheng> {

    /**
     * Owning fragment. It supplies the context at construction, and the API service, subscriptions
     * and progress indicator used by focusMatch.
     */
    FinishedFragment finishedFragment;

    public FinishedAdapter(FinishedFragment finishedFragment) {
        super(finishedFragment.getContext());
        this.finishedFragment = finishedFragment;
    }

    /**
     * View type for match rows. onCreateViewHolder also routes every type other than TYPE_HEADER
     * to the match-row holder, so rows are built even if the base adapter reports another
     * non-header type.
     */
    public static final int TYPE_PERSON = 1001;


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
        // The type decides the cast: header positions get HeaderViewHolder and all others are
        // treated as PersonViewHolder, matching how onCreateViewHolder built them.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((FinishedAdapter.HeaderViewHolder) holder).bind(position);
                break;
            default:

                ((PersonViewHolder) holder).bind(position);
                break;
        }
    }


    /**
     * Holder for one match row. bind reads the item at the given position from visibleItems on
     * each call instead of keeping it in a field.
     */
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


        public void bind(final int position) {

            // Series name and the match time formatted by TimeUtils.getHHMM, separated by three
            // spaces.
            tv_type_time.setText(visibleItems.get(position).seriesName + "   " + TimeUtils.getHHMM(visibleItems.get(position).matchTime));
            tv_team.setText(visibleItems.get(position).homeTeam + " : " + visibleItems.get(position).awayTeam);
            // count_scheme followed by a suffix, e.g. 12 becomes "12份".
            tv_howmany.setText(visibleItems.get(position).count_scheme + "份");
            tv_score.setText(visibleItems.get(position).endScore);

            // isFollow 0 gets the white not-followed button, and any other value, not only 1, gets
            // the gray followed style. Both branches set text, color and background because
            // holders are recycled between rows.
            if (visibleItems.get(position).isFollow == 0) {
                tv_focus.setText(" + 关注");
                tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_focus.setBackgroundResource(R.drawable.no_focus_bg);
            } else {
                tv_focus.setText("已关注");
                tv_focus.setTextColor(mContext.getResources().getColor(R.color.main_gray));
                tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
            }

            // The listener captures the position passed to bind. focusMatch reads the first entry
            // of queryUserList, so it is called only when that list is non-empty; otherwise a
            // login prompt toast is shown.
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The whole SaiCheng item is passed under the "saicheng" key, which compiles
                    // only if the type is Serializable or Parcelable.
                    intent.putExtra("saicheng", visibleItems.get(position));
                    view.getContext().startActivity(intent);
                }
            });


        }
    }

    /**
     * Group header holder. The arrow ImageView is handed to the base header holder, and bind runs
     * the base binding before setting the title from the item's mytag.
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
     * Sends a follow or unfollow request for the match at position. Precondition: at least one
     * stored user, because followUserId comes from the first entry of queryUserList; the click
     * handler checks this. The progress indicator shown here is hidden in onCompleted.
     */
    private void focusMatch(final int position) {
        finishedFragment.showProgress();
        FocusReq req = new FocusReq();
        req.actType = "125";
        req.matchId = visibleItems.get(position).matchId + "";
        req.followUserId = DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().get(0).getUserId() + "";
        req.followType = "2";

        // The follow state is captured before sending, so the reply is handled against the state
        // that was sent.
        final int isFollow = visibleItems.get(position).isFollow;

        // operateType picks the direction. Not followed sends 1 and followed sends 2; e.g.
        // isFollow 0 sends 1, and on success isFollow becomes 1.
        if (isFollow == 0) {
            req.operateType = "1";
        } else {
            req.operateType = "2";
        }
        finishedFragment.addSubscription(finishedFragment.apiService.focus(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // Only an error value of "0000" counts as success. Any other value shows the
                // server's msg and leaves isFollow unchanged.
                if ("0000".equals(model.error)) {
                    if (isFollow == 0) {
                        ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "关注成功");
                        visibleItems.get(position).isFollow = 1;

                        // The whole list is rebound so the row picks up the new button style.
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
                ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), msg);
            }

            @Override
            public void onCompleted() {
                // Hides the progress shown at the start of focusMatch.
                finishedFragment.dismissProgress();
            }
        }));
    }


}
