// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): row type of a multi-type adapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
