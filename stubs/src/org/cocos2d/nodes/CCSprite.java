// Stand-in for cocos2d-android's CCSprite (the engine is served by no registry): it reads its
// image's size from the app's assets and draws nothing.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
    public static CCSprite sprite(String path) {
        return new CCSprite(path);
    }

    public CCSprite(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("no image " + path, e);
        }
        contentSize_ = CGSize.make(bounds.outWidth, bounds.outHeight);
        setAnchorPoint(0.5f, 0.5f);
    }
}
