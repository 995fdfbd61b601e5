/*
 * Shows the title background and switches to the game or options scene when a touch begins inside
 * one of two fixed rectangles. scene() runs setScale and G.loadSetting before the layer is built.
 * As a result, G._scaleX and G._scaleY already hold this device's values when the constructor and
 * any later scene place sprites.
 */
package com.proj.Layer;

import android.util.Log;
import android.view.MotionEvent;

import com.jalsanex.slots.G;
import com.jalsanex.slots.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * TitleLayer.java
 * Manage title items
 */

public class TitleLayer extends CCLayer 
{
    public static CCScene scene()
    {
        setScale();
        G.loadSetting();
        CCScene scene = CCScene.node();
        
        CCLayer layer = new TitleLayer();
             
        scene.addChild(layer);
        return scene;
    }

    // Scale factors relative to the 720x1280 design size.
    public static void setScale(){
    	// For example, a 1080 by 1920 screen over a WIN_W of 720 and a WIN_H of 1280 gives 1.5 for
    	// both factors; a screen of another aspect ratio gives unequal factors.
    	CGSize device_size =  CCDirector.sharedDirector().winSize();
    	G._scaleX     = device_size.width/G.WIN_W;
    	G._scaleY     = device_size.height/G.WIN_H;
    }
    
    /**
     * The layer adds no button nodes, so Play and Option exist only as the rectangles tested in
     * ccTouchesBegan.
     */
    public TitleLayer()
    {    	
    	 //load background.
        CCSprite im_back = CCSprite.sprite(G._getImg("background"));
        G.setScale(im_back);
        im_back.setAnchorPoint( 0, 0 );
        im_back.setPosition(0,0);
        addChild(im_back);
        
        //Touch
        this.isTouchEnabled_ = true;
    }
    
    //handle touch events.
    public boolean ccTouchesBegan(MotionEvent event)
    {
        CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );
        // Logs the converted y of each touch. Play covers design x 352 to 650 and y 400 to 579,
        // and Option covers x 81 to 310 and y 353 to 483; the boxes do not overlap in x, so at
        // most one matches.
        Log.d("location", String.format("%f", location.y));
        
        // Play btn
        if (location.x >= G._getX(352) &&
        	location.x <= G._getX(352) + G._getX(298) &&
        	location.y >= G._getY(400) &&
        	location.y <= G._getY(400) + G._getY(179)) {
        	// play sound effect.
        	G.playEffect(R.raw.click); 
        	
        	// Replace Title Scene with fade effect.
        	CCDirector.sharedDirector().replaceScene( CCFadeTransition.transition(0.7f, GameLayer.scene() ) );
        }
        // Option btn
        else
            if (location.x >= G._getX(81) &&
            	location.x <= G._getX(81) + G._getX(229) &&
            	location.y >= G._getY(353) &&
            	location.y <= G._getY(353) + G._getY(130)) {
            	// play sound effect.
            	G.playEffect(R.raw.click);
            	
            	// Replace Title Scene with fade effect.
            	CCDirector.sharedDirector().replaceScene( CCFadeTransition.transition(0.7f, Option.scene() ) );
            }
        
        return true;
    }
    
    //handle touch events.
    public boolean ccTouchesMoved(MotionEvent event)
    {
        // Move and end events are consumed without action; only the start of a touch can switch
        // scenes.
        return true;
    }
    
    //handle touch events.
    public boolean ccTouchesEnded(MotionEvent event)
    {
        return true;
    }
}
