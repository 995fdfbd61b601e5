// Stand-in for cocos2d-android's CCLabel (the engine is served by no registry): it loads its
// font from the app's assets, keeps its text and colour, and draws nothing.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
    public enum TextAlignment { CENTER }

    private String string_;
    private ccColor3B color_;
    private Typeface typeface_;

    public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        CCLabel label = new CCLabel();
        label.typeface_ = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName);
        label.contentSize_ = dimensions;
        label.string_ = string;
        return label;
    }

    public void setString(String string) {
        string_ = string;
    }

    public String getString() {
        return string_;
    }

    public void setColor(ccColor3B color) {
        color_ = color;
    }
}
