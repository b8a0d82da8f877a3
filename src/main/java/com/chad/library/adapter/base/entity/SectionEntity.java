/*
 * Represents one list row that is either a header, carrying only header text, or an item, carrying
 * only its data in t.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T itemData) {
        this.isHeader = false;
        this.header = null;
        this.t = itemData;
    }
}
