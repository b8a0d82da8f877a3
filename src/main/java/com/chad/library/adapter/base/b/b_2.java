package com.chad.library.adapter.base.b;

/**
 * Either a header row, where t stays null, or an item row, where header stays null.
 */
public abstract class b_2<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public b_2(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public b_2(T itemData) {
        this.isHeader = false;
        this.header = null;
        this.t = itemData;
    }
}
