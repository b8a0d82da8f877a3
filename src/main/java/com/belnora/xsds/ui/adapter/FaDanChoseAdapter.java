/*
 * Shows matches in an expandable RecyclerView list built on ExpandableRecyclerAdapter. Header rows
 * show a group tag, and match rows show number, league, teams and start time. Rows are read by
 * adapter position from the base class's visibleItems list, and the view type from getItemViewType
 * decides which holder is created and bound. Tapping a match row starts BillChooseDetailActivity
 * with that SaiCheng as the "saicheng" extra. The activity passed to the constructor is used only
 * for its application context.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.ui.activity.BillChooseDetailActivity;
import com.belnora.xsds.ui.activity.BillChoseCourseTypeActivity;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

public class FaDanChoseAdapter extends ExpandableRecyclerAdapter<SaiCheng> {

    /**
     * View type for match rows. Every view type other than TYPE_HEADER is handled the same way, so
     * this constant only labels the default case.
     */
    public static final int TYPE_PERSON  = 1001;
    BillChoseCourseTypeActivity billChoseCourseTypeActivity;

    public FaDanChoseAdapter(BillChoseCourseTypeActivity billChoseCourseTypeActivity) {
        super(billChoseCourseTypeActivity);
        this.billChoseCourseTypeActivity=billChoseCourseTypeActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(inflate(R.layout.item_expand_header, parent));
            case TYPE_PERSON:
            default:
                return new PersonViewHolder(inflate(R.layout.item_fabu, parent));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // These casts rely on onCreateViewHolder: TYPE_HEADER positions were given a
        // HeaderViewHolder, and every other type got a PersonViewHolder.
        switch (getItemViewType(position)) {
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
     * HeaderViewHolder
     */
    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {

        TextView name;

        public HeaderViewHolder(View itemView) {
            // The arrow ImageView is handed to the base header holder's constructor along with the
            // row view.
            super(itemView, (ImageView) itemView.findViewById(R.id.item_arrow));
            name = (TextView) itemView.findViewById(R.id.tv_header_name);
        }

        @Override
        public void bind(int position) {
            // super.bind runs first, so the base holder does its own binding before the tag text
            // is set.
            super.bind(position);
            name.setText(visibleItems.get(position).mytag);
        }
    }

    /**
     * 自定义viewholder
     */
    public class PersonViewHolder extends ExpandableRecyclerAdapter.ViewHolder {

        View view;

        TextView tv_num;
        TextView tv_type;
        TextView tv_hometeam;
        TextView tv_awayteam;
        TextView tv_time;

        public PersonViewHolder(View itemView) {
            super(itemView);

            tv_num=itemView.findViewById(R.id.tv_num);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_hometeam=itemView.findViewById(R.id.tv_hometeam);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_awayteam=itemView.findViewById(R.id.tv_awayteam);


            view=itemView;
        }

        public void bind(final int position) {

            // Each field is read from the same visibleItems entry at this position, so header and
            // match rows must share that list's indexing.
            tv_num.setText(visibleItems.get(position).matchNo);
            tv_type.setText(visibleItems.get(position).seriesName);
            tv_hometeam.setText(visibleItems.get(position).homeTeam);
            tv_awayteam.setText(visibleItems.get(position).awayTeam);
            tv_time.setText(TimeUtils.getHHMM(visibleItems.get(position).matchTime));

            // The listener keeps the position from bind time and reads visibleItems only when
            // clicked; each rebind installs a fresh listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(billChoseCourseTypeActivity.getApplicationContext(),BillChooseDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//非activity启动需要
                    // putExtra accepts the SaiCheng only because it is Serializable or Parcelable,
                    // and it is stored under the "saicheng" key.
                    intent.putExtra("saicheng",visibleItems.get(position));
                    billChoseCourseTypeActivity.getApplicationContext().startActivity(intent);
                }
            });
        }
    }



}
