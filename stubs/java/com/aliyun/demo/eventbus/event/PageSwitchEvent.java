/* Stand-in for the editing demo's events (com.aliyun.demo.eventbus.event), not in the tree: the filter panel's tab. */
package com.aliyun.demo.eventbus.event;

public class PageSwitchEvent {
    public final int page;

    public PageSwitchEvent(int page) {
        this.page = page;
    }
}
