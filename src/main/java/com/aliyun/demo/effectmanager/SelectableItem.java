/*
 * Wraps a list item with selected and pinned flags; equals and hashCode depend only on the wrapped
 * item, so wrappers of equal items are equal whatever their flags.
 */
package com.aliyun.demo.effectmanager;

public class SelectableItem<T> {
    private T item;
    private boolean selected = false;
    /**
     * Not set by the constructor, so a new wrapper is always unpinned.
     */
    private boolean pinned = false;

    public SelectableItem(T item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    public T getItem() {
        return item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPinned() {
        return pinned;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SelectableItem<?> that = (SelectableItem<?>) obj;
        if (item != null) {
            return this.item.equals(that.item);

        }
        // Reached only with a null item; Object.equals is identity, which already failed above, so
        // this returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (item != null) {
            return item.hashCode();
        }
        // A null item hashes to 0, which matches equals treating null-item wrappers as equal only
        // to themselves.
        return 0;
    }
}
