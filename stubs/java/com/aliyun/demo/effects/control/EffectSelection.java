/* Stand-in for the editing demo's effect controls (com.aliyun.demo.effects.control), not in the tree: what was picked. */
package com.aliyun.demo.effects.control;

public class EffectSelection {
    public boolean selected;
    public UIEditorPage page;
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
