/*
 * Pairs an item with selected and header flags, both false until set. The item can only be set at
 * construction, because it has no setter.
 */
package com.telralor.logic.model;

public class ContentWrapper<T> {
    private T content;
    private boolean selected;
    private boolean withHeader;

    public ContentWrapper(T content) {
        this.content = content;
        selected = false;
        withHeader = false;
    }

    public T getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWithHeader() {
        return withHeader;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setWithHeader(boolean withHeader) {
        this.withHeader = withHeader;
    }
}
