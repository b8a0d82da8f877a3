/*
 * Drives a collapsible grouped list. setItems copies the full flat list, and updateVisibleItems
 * rebuilds the shown rows from it, keeping each header and the items after it only while that
 * header is not in the collapsed set. Header clicks go through toggle, which edits the set and
 * rebuilds; in accordion mode, opening one group collapses every other header. Subclasses supply
 * the view holders, and HeaderViewHolder wires the click and the arrow.
 */
package com.belnora.xsds.view.expand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnora.xsds.model.response.SaiCheng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可折叠的分组列表。ItemType 为 1000 的是组头，组头后面到下一个组头之前的都是它的子项；点组头展开 / 收起。
 * visibleItems 是当前显示的行，position 都是它的下标；getItemViewType 返回该行的 ItemType。
 */
public abstract class ExpandableRecyclerAdapter<T extends SaiCheng> extends RecyclerView.Adapter<ExpandableRecyclerAdapter<T>.ViewHolder> {

    public static final int TYPE_HEADER = 1000;
    /**
     * 只能展开一组的模式；0 为普通模式，各组各自展开 / 收起
     */
    private static final int MODE_ACCORDION = 1;

    protected Context mContext;
    protected List<T> visibleItems = new ArrayList<>();
    private List<T> allItems = new ArrayList<>();
    /**
     * 收起的组头
     */
    private Set<T> collapsed = new HashSet<>();
    /**
     * 0 by default; setMode does not rebuild the rows, so a new mode only shows at the next
     * toggle.
     */
    private int mode;

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View inflate(int resourceID, ViewGroup viewGroup) {
        return LayoutInflater.from(mContext).inflate(resourceID, viewGroup, false);
    }

    public void setItems(List<T> items) {
        // The collapsed set is not cleared here, so a new header that equals one collapsed earlier
        // starts collapsed.
        allItems = new ArrayList<>(items);
        updateVisibleItems();
    }

    public void expandAll() {
        collapsed.clear();
        updateVisibleItems();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    private void toggle(T header) {
        // A successful remove means the header was collapsed, so this click opens it. With A and B
        // collapsed and C open, clicking A in accordion mode collapses B and C, leaving only A
        // open; closing a group never touches the others.
        if (collapsed.remove(header)) {
            if (mode == MODE_ACCORDION) {
                for (T item : allItems) {
                    if (item.ItemType == TYPE_HEADER && item != header) collapsed.add(item);
                }
            }
        } else {
            collapsed.add(header);
        }
        updateVisibleItems();
    }

    private void updateVisibleItems() {
        visibleItems = new ArrayList<>();
        // Rows before the first header are shown, because show starts true.
        boolean show = true;
        for (T item : allItems) {
            if (item.ItemType == TYPE_HEADER) {
                show = !collapsed.contains(item);
                visibleItems.add(item);
            } else if (show) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 组头：点整行展开 / 收起，箭头展开时朝上（转 180 度）、收起时朝下。
     */
    public class HeaderViewHolder extends ViewHolder {

        ImageView arrow;

        public HeaderViewHolder(View view, ImageView arrow) {
            super(view);
            this.arrow = arrow;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or not yet laid
                    // out, and the click is ignored then.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        toggle(visibleItems.get(getAdapterPosition()));
                    }
                }
            });
        }

        public void bind(int position) {
            arrow.setRotation(collapsed.contains(visibleItems.get(position)) ? 0 : 180);
        }
    }
}
