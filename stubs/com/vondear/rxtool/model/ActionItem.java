// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool.model;

/** One entry of a popup menu. */
public class ActionItem {

    private CharSequence title;

    public ActionItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
