/* Stand-in for the editing demo's effect controls (com.aliyun.demo.effects.control), not in the tree. */
package com.aliyun.demo.effects.control;

public interface EffectItemListener {
    boolean onItemClick(EffectSelection selection, int index);
}
