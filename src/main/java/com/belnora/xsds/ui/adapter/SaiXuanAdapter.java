/*
 * Shows a grid of toggle buttons, one per label in a comma-separated string. The current selection
 * is kept in list_choice as label text. That selection is seeded from the saved choice that
 * MyApplication returns for the given type. A tap adds or removes the label and redraws the grid.
 * The select-all and clear methods and getChoice let the owning fragment drive and read the same
 * list.
 */
package com.belnora.xsds.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.ui.fragment.mainpage.CourseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaiXuanAdapter extends BaseAdapter {

    class ViewHolder {
        Button filter_content;
    }

    /**
     * Fixed-size list backed by the split array. Positions in the grid index into it.
     */
    private List<String> list_type;
    /**
     * Holds selected labels by text, so two identical labels would share one selection state.
     */
    private List<String> list_choice = new ArrayList<>();
    private final List<String> last_choice;
    private CourseFragment courseFragment;

    /**
     * types is a comma-separated label list. split drops trailing empties, so "a,b," gives two labels.
     */
    public SaiXuanAdapter(String types, CourseFragment courseFragment, int type) {
        String[] split = types.split(",");

        // The saved choice is copied into list_choice below, so toggling buttons never edits
        // last_choice itself.
        last_choice = MyApplication.getInstance().getList_choice(type);
        list_choice.clear();
        list_type = new ArrayList<>();
        list_type = Arrays.asList(split);
        this.courseFragment = courseFragment;

        if(last_choice != null && last_choice.size() > 0){
            list_choice.addAll(last_choice);
            // The fragment's select-all button is marked only when the saved count equals the
            // label count. For example, 3 labels with 3 saved choices marks it, but 2 saved
            // choices does not.
            if(last_choice.size() == list_type.size() ){
                courseFragment.setButtonSelect(true);
            }
        }
    }

    @Override
    public int getCount() {
        return list_type.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, and getItemId always returns 0, so callers must use positions
        // and getChoice.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates item_shaixuan_gv and stores its holder as the tag. Recycled rows
        // reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_shaixuan_gv, null);
            holder.filter_content = (Button) convertView.findViewById(R.id.filter_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.filter_content.setText(list_type.get(position));

        // The selected look always comes from list_choice, so a recycled button never carries over
        // the state of another label.
        if (list_choice.contains(holder.filter_content.getText().toString())) {
            holder.filter_content.setSelected(true);
        } else {
            holder.filter_content.setSelected(false);
        }

        holder.filter_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's selected state was set from list_choice at the last bind, so it
                // decides whether the tap removes or adds the label. The redraw then shows the new
                // state.
                if (view.isSelected()) {
                    list_choice.remove(((Button) view).getText().toString());
                    notifyDataSetChanged();
                } else {
                    list_choice.add(((Button) view).getText().toString());
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<String> getChoice() {
        return list_choice;
    }

    public void setAllSelect() {
        // avoid duplicate entries for items that were already selected
        list_choice.clear();
        list_choice.addAll(list_type);
        notifyDataSetChanged();
    }

    /**
     * Clears every selection and redraws, leaving all buttons unselected.
     */
    public void setAllUnSelect() {
        list_choice.clear();
        notifyDataSetChanged();
    }
}
