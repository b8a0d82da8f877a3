/*
 * Backs a grid of toggle buttons, one for each comma-separated type, and keeps the chosen type
 * strings in list_choice. The constructor seeds that list from the choices held by MyApplication.
 * It also tells the activity to mark its select-all button when the counts match. getView marks a
 * button selected when its text is in list_choice. A click adds or removes that text and calls
 * notifyDataSetChanged, which redraws every button from list_choice. setAllSelect and
 * setAllUnSelect replace the whole set, and getChoice hands the live list to the caller.
 */
package com.belnora.xsds.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.ui.activity.BillChoseCourseTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaBuSaiXuanAdapter extends BaseAdapter {

    /**
     * Choices are matched by button text, so two types with the same text share one selected
     * state.
     */
    private List<String> list_choice = new ArrayList<>();
    private List<String> list_type;
    private final List<String> last_choice;
    private BillChoseCourseTypeActivity billChoseCourseTypeActivity;

    /**
     * @param types 以逗号分隔的全部类型
     * @param billChoseCourseTypeActivity
     */

    public FaBuSaiXuanAdapter(String types,BillChoseCourseTypeActivity billChoseCourseTypeActivity) {

        String[] split = types.split(",");
        // The addAll below copies these earlier choices into list_choice, so later toggles change
        // only this adapter's list and not the one held by MyApplication.
        last_choice = MyApplication.getInstance().getFabu_list_choice();
        //重置选择记录
        list_choice.clear();
        

        list_type = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by split, so list_type can't grow or
        // shrink.
        list_type  = Arrays.asList(split);
        this.billChoseCourseTypeActivity=billChoseCourseTypeActivity;
        //判断有没有之前点过的地方
        if(last_choice!=null&&last_choice.size()>0)
        {
            list_choice.addAll(last_choice);
            // Only the sizes are compared. For example, 5 saved choices and 5 types mark
            // select-all even if the saved strings differ from the current types.
            if(last_choice.size()==list_type.size()){
                billChoseCourseTypeActivity.setButtonSelect(true);
            }
        }

    }

    @Override
    public int getCount() {
        return list_type.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the button only for a fresh view; a recycled view gets its holder
        // back from the tag.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_shaixuan_gv, null);
            holder.filter_content = (Button) convertView.findViewById(R.id.filter_content);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.filter_content.setText(list_type.get(position));
        //通过记录表，记录选择状态
        if(list_choice.contains(holder.filter_content.getText().toString())){
            holder.filter_content.setSelected(true);
        }else{
            holder.filter_content.setSelected(false);
        }
        // Each bind replaces the previous listener. The click reads the button's current text and
        // selected state, not the position.
        holder.filter_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.isSelected()){
                    list_choice.remove(((Button)v).getText().toString());
                    notifyDataSetChanged();
                }else{
                    list_choice.add(((Button)v).getText().toString());
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees any later toggles.
     */
    public List<String> getChoice(){
        return list_choice;
    }


    public void setAllSelect(){
        // Clearing first avoids duplicates. For example, 2 choices picked out of 4 types end up as
        // exactly the 4 types.
        if(list_choice.size()>0){
            list_choice.clear();
        }
        list_choice.addAll(list_type);
        notifyDataSetChanged();
    }
    public void setAllUnSelect(){
        list_choice.clear();
        notifyDataSetChanged();
    }

    class ViewHolder
    {
        Button filter_content;
    }
   
}
