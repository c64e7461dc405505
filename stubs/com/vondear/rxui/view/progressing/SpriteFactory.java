// Stand-in for the RxUI library (com.vondear.rxui), written from the app's calls.
package com.vondear.rxui.view.progressing;

import com.vondear.rxui.view.progressing.sprite.Sprite;

public class SpriteFactory {

    public static Sprite create(Style style) {
        // The style is ignored and every call gets the same ring, unlike the library, which builds
        // a distinct animated sprite for each style.
        return new Sprite();
    }
}
