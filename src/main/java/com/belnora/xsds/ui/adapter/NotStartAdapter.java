/*
 * Drives an expandable list of matches that have not started. Header rows show each group's mytag
 * beside an arrow. Match rows show league, kick-off time, teams, plan count and half-time score,
 * plus a follow button. Tapping a row opens MatchDetailActivity with its SaiCheng. Tapping follow
 * when a local user exists sends a follow or unfollow request through the owning NoStartFragment,
 * which also shows and hides progress. On success, isFollow flips on that item and the list
 * redraws.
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
import com.belnora.xsds.ui.fragment.coursedetail.NoStartFragment;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

public class NotStartAdapter extends ExpandableRecyclerAdapter<SaiCheng> {


    /**
     * Match rows use this type; both onCreateViewHolder and onBindViewHolder also treat any type
     * other than TYPE_HEADER as a match row.
     */
    public static final int TYPE_PERSON = 1001;
    NoStartFragment noStartFragment;

    /**
     * The fragment supplies the context plus the progress, subscription and apiService calls that
     * focusMatch uses.
     */
    public NotStartAdapter(NoStartFragment noStartFragment) {
        super(noStartFragment.getContext());
        this.noStartFragment = noStartFragment;
    }


    /**
     * Finds the match-row views once per inflated item_course layout, so bind only sets text,
     * styles and listeners.
     */
    public class PersonViewHolder extends ExpandableRecyclerAdapter.ViewHolder {

        TextView tv_type_time;
        TextView tv_team;
        TextView tv_howmany;
        TextView tv_focus;
        TextView tv_score;
        View view;

        public PersonViewHolder(View view) {
            super(view);
            tv_type_time = (TextView) view.findViewById(R.id.tv_type_time);
            tv_team = (TextView) view.findViewById(R.id.tv_team);
            tv_howmany = (TextView) view.findViewById(R.id.tv_howmany);
            tv_focus = (TextView) view.findViewById(R.id.tv_focus);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            this.view = view;
        }


        /**
         * position indexes visibleItems, the same list that header binding and focusMatch read by
         * position.
         */
        public void bind(final int position) {
            // TimeUtils.getHHMM turns matchTime into hour and minute after the series name.
            tv_type_time.setText(visibleItems.get(position).seriesName + "   " + TimeUtils.getHHMM(visibleItems.get(position).matchTime));
            tv_team.setText(visibleItems.get(position).homeTeam + " : " + visibleItems.get(position).awayTeam);
            tv_howmany.setText(visibleItems.get(position).count_scheme + "份");
            tv_score.setText(visibleItems.get(position).halfScore);
            // isFollow 0 gets the white add-follow style; any other value gets the grey followed
            // style. Both branches set text, colour and background because views are reused.
            if (visibleItems.get(position).isFollow == 0) {
                tv_focus.setText(" + 关注");
                tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_focus.setBackgroundResource(R.drawable.no_focus_bg);
            } else {
                tv_focus.setText("已关注");
                tv_focus.setTextColor(mContext.getResources().getColor(R.color.main_gray));
                tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
            }

            // Each bind replaces the listeners, so the position captured here is the one the row
            // was last bound with.
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //登录后才能关注
                    if (DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().size() > 0) {
                        // Reached only when the local user table has at least one row, which
                        // focusMatch needs because it reads row 0.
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
                    // The flag lets startActivity work even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passing the SaiCheng as an Intent extra requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra("saicheng", visibleItems.get(position));
                    view.getContext().startActivity(intent);

                }
            });

        }
    }

    /**
     * Passes item_arrow to the base constructor; bind calls super.bind before filling in the group
     * name.
     */
    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {

        TextView name;

        public HeaderViewHolder(View view) {
            super(view, (ImageView) view.findViewById(R.id.item_arrow));
            name = (TextView) view.findViewById(R.id.tv_header_name);
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            name.setText(visibleItems.get(position).mytag);
        }
    }

    @Override
    public ExpandableRecyclerAdapter<SaiCheng>.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        ExpandableRecyclerAdapter.ViewHolder vh;

        switch (viewType) {
            case TYPE_HEADER:
                vh =  new HeaderViewHolder(inflate(R.layout.item_expand_header, parent));
                break;
            case TYPE_PERSON:
                vh = new PersonViewHolder(inflate(R.layout.item_course, parent));
                break;
            default:
                vh = new PersonViewHolder(inflate(R.layout.item_course, parent));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder's choices: headers get a HeaderViewHolder and every
        // other type gets a PersonViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(position);
                break;
            case TYPE_PERSON:
                ((PersonViewHolder) holder).bind(position);
                break;
            default:
                ((PersonViewHolder) holder).bind(position);
                break;
        }
    }

    /**
     * 关注大师
     */
    private void focusMatch(final int position) {
        // Progress shows before the request and is dismissed in onCompleted.
        noStartFragment.showProgress();
        FocusReq focusReq = new FocusReq();
        focusReq.actType = "125";
        focusReq.matchId = visibleItems.get(position).matchId + "";
        focusReq.followUserId = DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).queryUserList().get(0).getUserId() + "";
        focusReq.followType = "2";
        // isFollow is captured before the request, so the callback toasts and flips the state the
        // request was built from.
        final int isFollow = visibleItems.get(position).isFollow;
        if (isFollow == 0) { //0未关注 1关注
            //请求关注
            focusReq.operateType = "1";
        } else {
            focusReq.operateType = "2";
            //取消关注
        }
        noStartFragment.addSubscription(noStartFragment.apiService.focus(focusReq),
                new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        // An error of "0000" means success; any other code shows the server's msg
                        // and leaves isFollow unchanged.
                        if ("0000".equals(model.error)) {
                            if (isFollow == 0) {
                                ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), "关注成功");
                                // Example: isFollow 0 becomes 1, and the full redraw turns the
                                // button to its followed style.
                                visibleItems.get(position).isFollow = 1;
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
                        // A failure only shows msg; the item's follow state is untouched.
                        ErrorUtil.makeToast(MyApplication.getInstance().getApplicationContext(), msg);
                    }

                    @Override
                    public void onCompleted() {
                        noStartFragment.dismissProgress();
                    }
                }));


    }


}
