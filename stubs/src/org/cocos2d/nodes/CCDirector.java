// Stand-in for cocos2d-android's CCDirector (the engine is served by no registry): it keeps the
// running scene, runs a frame loop on the main thread (schedules, then a visit with a GL10 that
// does nothing) and hands the view's touches to the scene. There is no renderer.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final float FRAME = 1 / 60f;
    private static final CCDirector sharedDirector = new CCDirector();

    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> null);
    private Handler handler;
    /**
     * Each frame ticks every schedule by a fixed 1/60 s on the main thread's looper, whereas
     * cocos2d runs its frames on the GL thread and measures the real time since the last frame.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            handler.postDelayed(this, (long) (FRAME * 1000));
            List<CCNode> nodes = new ArrayList<CCNode>();
            ((CCNode) runningScene).collect(nodes, false);
            for (CCNode node : nodes) {
                node.tick(FRAME, runningScene);
            }
            runningScene.visit(gl);
        }
    };
    private Activity activity;
    private CCScene runningScene;
    private CCMenuItem heldItem;

    public static CCDirector sharedDirector() {
        return sharedDirector;
    }

    public void attachInView(View view) {
        if (handler != null) {
            onPause();
        }
        handler = new Handler(Looper.getMainLooper());
        activity = (Activity) view.getContext();
    }

    public Activity getActivity() {
        return activity;
    }

    /** The window's size in pixels. */
    public CGSize winSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    public CGPoint convertToGL(CGPoint point) {
        return CGPoint.ccp(point.x, winSize().height - point.y);
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        replaceScene(scene);
        onResume();
    }

    /**
     * Here the scene is swapped at once, whereas cocos2d keeps it as the next scene and swaps it
     * in when the next frame is drawn.
     */
    public void replaceScene(CCScene scene) {
        runningScene = scene;
        heldItem = null;
    }

    public void onPause() {
        handler.removeCallbacks(frame);
    }

    public void onResume() {
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    /** A visible menu item that a touch goes down on holds that touch; else each touch-enabled layer gets it. */
    public boolean onTouch(MotionEvent event) {
        CGPoint location = convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        int action = event.getActionMasked();
        List<CCNode> nodes = new ArrayList<CCNode>();
        ((CCNode) runningScene).collect(nodes, true);
        if (action == MotionEvent.ACTION_DOWN) {
            heldItem = null;
            for (CCNode node : nodes) {
                if (node instanceof CCMenu && heldItem == null) {
                    heldItem = ((CCMenu) node).itemForTouch(location);
                }
            }
        }
        if (heldItem != null) {
            CCMenuItem item = heldItem;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                heldItem = null;
                if (action == MotionEvent.ACTION_UP && ((CCMenu) item.parent_).itemForTouch(location) == item) {
                    item.activate();
                }
            }
            return true;
        }
        for (CCNode node : nodes) {
            if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
                CCLayer layer = (CCLayer) node;
                if (action == MotionEvent.ACTION_DOWN) {
                    layer.ccTouchesBegan(event);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    layer.ccTouchesMoved(event);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    layer.ccTouchesEnded(event);
                }
            }
        }
        return true;
    }
}
