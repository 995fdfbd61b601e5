/*
 * Shows the pay table as a full-screen image, with a back button that returns to the game scene.
 * Every touch event is consumed: a touch that begins inside one fixed rectangle only plays a click
 * and writes a log line, and move and end events do nothing.
 */
package com.proj.Layer;

import android.util.Log;
import android.view.MotionEvent;

import com.jalsanex.slots.G;
import com.jalsanex.slots.R;
import com.proj.Other.GrowButton;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

/**
 * PayTable.java
 * scene:GameScene
 * Show game pay table
 * 
 */

public class PayTable extends CCLayer 
{
    /**
     * A new layer is built on each call, so nothing on this layer carries over between visits.
     */
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        
        CCLayer layer = new PayTable();
             
        scene.addChild(layer);
        return scene;
    }

    public PayTable()
    {
        // Touch
        this.isTouchEnabled_ = true;
        
        // Load background
        loadBack();
        
        // Load buttons
        loadButton();
    }
    
    public void loadBack()
    {
    	 //load background.
        CCSprite im_back = CCSprite.sprite(G._getImg("paytable"));
        G.setScale(im_back);
        im_back.setAnchorPoint( 0, 0 );
        im_back.setPosition(0,0);
        addChild(im_back);
    }
    
    public void loadButton()
    {
    	//Back btn
    	GrowButton btn = GrowButton.button(G._getImg("back_btn"), G._getImg("back_btn"), this, "onBack", 0);
    	btn.setAnchorPoint(0, 0);
    	btn.setPosition(G._getX(360),G._getY(1126));
    	addChild(btn);    	
    }
    
    //handle touch events.
    public boolean ccTouchesBegan(MotionEvent event)
    {
        CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );
        
        // The hit box runs from design x 436 to 565 and y 131 to 198, in the bottom-left-origin
        // space returned by convertToGL.
        if (location.x >= G._getX(436) &&
        	location.x <= G._getX(436) + G._getX(129) &&
        	location.y >= G._getY(131) &&
        	location.y <= G._getY(131) + G._getY(67)) {
        	G.playEffect(R.raw.click);
        	Log.d("ok", "hahahahahahaha");
        }
        return true;
    }
    
    //handle touch events.
    public boolean ccTouchesMoved(MotionEvent event)
    {
        // Returning true consumes the event without acting on it.
        return true;
    }
    
    //handle touch events.
    public boolean ccTouchesEnded(MotionEvent event)
    {
        return true;
    }
    
    /**
     * G.backState is cleared before GameLayer.scene() is built, so that scene reads it as false.
     */
    public void onBack( Object sender ){
    	// play sound effect.
    	G.playEffect(R.raw.click); 

    	// payTableFlag stays set, so GameLayer.scene() restores the stored grid; Engine.loadSlot
    	// clears it.
    	G.backState    = false;
    	// Replace with Game Scene with fade effect.
    	CCDirector.sharedDirector().replaceScene( CCFadeTransition.transition(0.7f, GameLayer.scene() ) );
    }
}
