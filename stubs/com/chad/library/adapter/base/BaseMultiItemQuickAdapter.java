// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): one layout per item type, with expand/collapse of IExpandable items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null item throws here, while the library's adapter gives such a row a default view
        // type instead.
        return mData.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }

    public int expand(int position) {
        return expand(position, true);
    }

    /** Inserts the sub-items (and those of sub-items already expanded) below the item at this adapter position. */
    public int expand(int position, boolean animate) {
        return expand(position - getHeaderLayoutCount(), animate, true);
    }

    @SuppressWarnings("unchecked")
    private int expand(int index, boolean animate, boolean notify) {
        IExpandable<T> expandable = expandableAt(index);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            List<T> subItems = expandable.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                mData.addAll(index + 1, subItems);
                count = subItems.size() + expandNested(index + 1, subItems);
            }
            expandable.setExpanded(true);
        }
        if (notify) {
            if (animate) {
                notifyItemChanged(index + getHeaderLayoutCount());
                notifyItemRangeInserted(index + getHeaderLayoutCount() + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private int expandNested(int index, List<T> list) {
        int count = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof IExpandable) {
                IExpandable<T> item = (IExpandable<T>) list.get(i);
                List<T> subItems = item.getSubItems();
                if (item.isExpanded() && subItems != null && !subItems.isEmpty()) {
                    mData.addAll(index + i + 1, subItems);
                    count += subItems.size() + expandNested(index + i + 1, subItems);
                }
            }
        }
        return count;
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /** Removes the shown sub-items (recursively) of the item at this adapter position. */
    public int collapse(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        IExpandable<T> expandable = expandableAt(index);
        if (expandable == null) {
            return 0;
        }
        int count = removeSubItems(expandable);
        expandable.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private int removeSubItems(IExpandable<T> expandable) {
        List<T> subItems = expandable.getSubItems();
        if (!expandable.isExpanded() || subItems == null) {
            return 0;
        }
        int count = 0;
        for (int i = subItems.size() - 1; i >= 0; i--) {
            T sub = subItems.get(i);
            int pos = mData.indexOf(sub);
            if (pos < 0) {
                continue;
            }
            if (sub instanceof IExpandable) {
                count += removeSubItems((IExpandable<T>) sub);
            }
            mData.remove(pos);
            count++;
        }
        return count;
    }

    /** Expands every expandable item, nested ones included. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            T end = i + 1 < mData.size() ? mData.get(i + 1) : null;
            if (expandableAt(i) == null) {
                continue;
            }
            expand(i, false, false);
            for (int j = i + 1; j < mData.size() && mData.get(j) != end; j++) {
                expand(j, false, false);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private IExpandable<T> expandableAt(int index) {
        T item = index >= 0 && index < mData.size() ? mData.get(index) : null;
        return item instanceof IExpandable ? (IExpandable<T>) item : null;
    }
}
