/* Stand-in for the editing demo's events (com.aliyun.demo.eventbus.event), not in the tree: the panel's close button. */
package com.aliyun.demo.eventbus.event;

public class EffectClickEvent {
}
