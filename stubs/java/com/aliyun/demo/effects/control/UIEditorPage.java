/* Stand-in for the editing demo's effect controls (com.aliyun.demo.effects.control), not in the tree: the editor's pages. */
package com.aliyun.demo.effects.control;

public enum UIEditorPage {
    FILTER_EFFECT, OVERLAY;

    public int index() {
        return ordinal();
    }
}
