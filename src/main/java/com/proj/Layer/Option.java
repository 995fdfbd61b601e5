/*
 * Builds the settings screen: a background, four menu buttons, a yes/no toggle for the double
 * option and a volume thumb that slides along a horizontal track. Touches edit G.doubleState and
 * G.volumVal directly, as they happen. ccTouchesBegan flips the toggle or starts a drag,
 * ccTouchesMoved moves the thumb while volumClickState is set, and ccTouchesEnded ends the drag.
 * onSave calls G.saveSetting and then returns to the title scene, while onCancel returns without
 * calling it. Sprite positions are computed once, in the constructor, from G's values at that
 * time.
 */
package com.proj.Layer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.jalsanex.slots.G;
import com.jalsanex.slots.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

/**
 * Manage option items
 */
public class Option extends CCLayer 
{
	
	/**
	 * Both sprites are added and placed at once; showDoubleOptionState keeps exactly one of them
	 * visible, matching G.doubleState.
	 */
	CCSprite doubleOptionOn;
	CCSprite doubleOptionOff;
	
	float    clickPosX;
	
	/**
	 * The pair always share one position; the pressed sprite is shown only while a drag is active,
	 * and the normal one otherwise.
	 */
	CCSprite volumCtrNormal;
	CCSprite volumCtrPressed; 
	
	/**
	 * Set when a touch begins on the thumb and cleared when any touch ends; ccTouchesMoved does
	 * nothing while it is false.
	 */
	boolean  volumClickState;  
    /**
     * Builds a fresh Option layer on each call, so the sprites are placed from G's values at that
     * moment.
     */
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        
        CCLayer layer = new Option();
             
        scene.addChild(layer);
        return scene;
    }

    /**
     * The background is added before the buttons so that it is drawn beneath them.
     */
    public Option()
    {
        // Touch
        this.isTouchEnabled_ = true;
        
        // Load background
        loadBack();
        
        // Load buttons
        loadButtons();
        
    }
    
    public void loadBack()
    {
    	 //load background.
        CCSprite im_back = CCSprite.sprite(G._getImg("option_bg"));
        G.setScale(im_back);
        im_back.setAnchorPoint( 0, 0 );
        im_back.setPosition(0,0);
        addChild(im_back);
    }
    
    public void loadButtons()
    {
    	//load mail buttons.
        CCSprite normalSprite   = CCSprite.sprite(G._getImg("mail_normal_btn"));
        CCSprite selectedSprite = CCSprite.sprite(G._getImg("mail_pressed_btn"));
        CCMenuItem menuItem = CCMenuItemSprite.item(normalSprite,selectedSprite,this,"onMail" );
        G.setScale(menuItem);
        menuItem.setPosition(G._getX(-254.0f), G._getY(-75.0f));
        CCMenu menu = CCMenu.menu(menuItem);
        addChild( menu );
        
        //load rate app buttons.
        normalSprite   = CCSprite.sprite(G._getImg("rate_app_normal_btn"));
        selectedSprite = CCSprite.sprite(G._getImg("rate_app_pressed_btn"));
        menuItem = CCMenuItemSprite.item(normalSprite,selectedSprite,this,"onRateApp" );
        G.setScale(menuItem);
        menuItem.setPosition(G._getX(253.0f), G._getY(-73.0f));
        menu = CCMenu.menu(menuItem);
        addChild( menu );
        
        //load save buttons.
        normalSprite   = CCSprite.sprite(G._getImg("save_normal_btn"));
        selectedSprite = CCSprite.sprite(G._getImg("save_pressed_btn"));
        menuItem = CCMenuItemSprite.item(normalSprite,selectedSprite,this,"onSave" );
        G.setScale(menuItem);
        menuItem.setPosition(G._getX(-116.0f), G._getY(-447.0f));
        menu = CCMenu.menu(menuItem);
        addChild( menu );
        
        //load cancel buttons.
        normalSprite   = CCSprite.sprite(G._getImg("cancel_normal_btn"));
        selectedSprite = CCSprite.sprite(G._getImg("cancel_pressed_btn"));
        menuItem = CCMenuItemSprite.item(normalSprite,selectedSprite,this,"onCancel" );
        G.setScale(menuItem);
        menuItem.setPosition(G._getX(119.0f), G._getY(-446.0f));
        menu = CCMenu.menu(menuItem);
        addChild( menu );
        
        // load doubleOption base sprite
        doubleOptionOn = CCSprite.sprite(G._getImg("double_opt_yes_btn"));
        G.setScale(doubleOptionOn);
        doubleOptionOn.setAnchorPoint( 0, 0);
        doubleOptionOn.setPosition(G._getX(428.0f), G._getY(297.0f));
        addChild(doubleOptionOn);
        
        doubleOptionOff = CCSprite.sprite(G._getImg("double_opt_no_btn"));
        G.setScale(doubleOptionOff);
        doubleOptionOff.setAnchorPoint( 0, 0);
        doubleOptionOff.setPosition(G._getX(416.0f), G._getY(297.0f));
        addChild(doubleOptionOff);
        
        // Must follow the creation of both toggle sprites, since it sets the visibility of each of
        // them.
        showDoubleOptionState();
        
        
        // Create volum control btn.
        // Create normal sprite
        volumCtrNormal = CCSprite.sprite(G._getImg("volume_ctr_normal_btn"));
        G.setScale(volumCtrNormal);
        volumCtrNormal.setAnchorPoint( 0, 0);
        // The thumb's left edge sits on a 255-unit track starting at 259 in design units, so a
        // volumVal of 0.5 places it at 259 + 127.5 = 386.5 before G._getX is applied.
        volumCtrNormal.setPosition(G._getX(259.0f + G.volumVal * 255), G._getY(413.0f));
        addChild(volumCtrNormal);
		
		// Create pressed sprite
		volumCtrPressed = CCSprite.sprite(G._getImg("volume_ctr_pressed_btn"));
		G.setScale(volumCtrPressed);
		volumCtrPressed.setAnchorPoint( 0, 0);
		volumCtrPressed.setPosition(G._getX(259.0f + G.volumVal * 255), G._getY(413.0f));
		addChild(volumCtrPressed);
		// Hidden until a touch begins on the thumb.
		volumCtrPressed.setVisible(false);
    }
    
    // show doubleOption state
    public void showDoubleOptionState(){
    	if (G.doubleState){
    		doubleOptionOn.setVisible(true);
    		doubleOptionOff.setVisible(false);
    	}
    	else {
    		doubleOptionOn.setVisible(false);
    		doubleOptionOff.setVisible(true);
    	}
    }
    
    //handle touch events.
    public boolean ccTouchesBegan(MotionEvent event)
    {
        // convertToGL turns view coordinates, whose y grows downward, into cocos2d's
        // bottom-left-origin space used by the hit tests below; the toggle box is 172 wide and 77
        // high from design point 428, 297.
        CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );

        //check if user touch on doubleOption.
        if (location.x >= G._getX(428) &&
        	location.x <= G._getX(428) + G._getX(172) &&
        	location.y >= G._getY(297) &&
        	location.y <= G._getY(297) + G._getY(77)) {
        	
        	// play sound effect.
        	G.playEffect(R.raw.click);
        	
        	// Get and set double option state.
        	if (G.doubleState) {
        		G.doubleState = false;
        	}
        	else {
        		G.doubleState = true;
        	}
        	
        	showDoubleOptionState();
        }
        
        // Check if user touch volum control btn.
        if (location.x >= volumCtrNormal.getPosition().x &&
        	location.x <= volumCtrNormal.getPosition().x + G._getX(94) &&
        	location.y >= G._getY(434) &&
        	location.y <= volumCtrNormal.getPosition().y + G._getY(100)){
        	// Set before the call below because ccTouchesMoved ignores events while this flag is
        	// false; the box tested above starts at the thumb's current left edge and is 94 units
        	// wide.
        	volumClickState = true;
        	// The thumb is centred under the finger, kept on its track and volumVal set, as in a move.
        	ccTouchesMoved(event);
        	
        	volumCtrPressed.setVisible(true);
        	volumCtrNormal.setVisible(false);
        }
        
        return true;
    }
    
    //handle touch events.
    public boolean ccTouchesMoved(MotionEvent event)
    {
        CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.ccp(event.getX(), event.getY()) );
        if (volumClickState){
        	// Subtracting 47, half of the thumb's 94-unit hit width, centres the thumb under the
        	// finger. In design units a finger at x 433 gives 386, which the clamp keeps, for a
        	// volumVal of (386 - 259) / 255, about 0.50; a finger past 561 pins the thumb at 514.
        	float thumbPosX = location.x - G._getX(47);
        	
        	// Limit volum scroller.
        	if (thumbPosX <= G._getX(259)){
        		thumbPosX = G._getX(259);
        	}
        	else
        		if (thumbPosX >= G._getX(514)){
        			thumbPosX = G._getX(514);
        		}
        
        	// Set system variable.
        	G.volumVal = (thumbPosX - G._getX(259))/G._getX(255);
        	
        	// Move volum btn.
        	volumCtrNormal.setPosition(thumbPosX, volumCtrNormal.getPosition().y);
        	// Both sprites move together so the normal one is already in place when ccTouchesEnded
        	// swaps them back.
        	volumCtrPressed.setPosition(thumbPosX, volumCtrPressed.getPosition().y);
        }
        return true;
    }
    
    //handle touch events.
    public boolean ccTouchesEnded(MotionEvent event)
    {
    	// Runs on every touch end, even when no drag began, so the normal thumb is the visible one
    	// afterward.
    	volumClickState = false;
    	
    	volumCtrPressed.setVisible(false);
    	volumCtrNormal.setVisible(true);
        return true;
    }
    
    /**
     * ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail and fills in no
     * recipient.
     */
    public void onMail( Object sender ){
    	// play sound effect.
    	G.playEffect(R.raw.click);
    	
    	// Open a mail composer.
    	CCDirector.sharedDirector().getActivity().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }
    
    public void onRateApp( Object sender ){
    	// play sound effect.
    	G.playEffect(R.raw.click);
    	
    	// Open this app's store page.
    	Activity activity = CCDirector.sharedDirector().getActivity();
    	// The market: URI is built from this app's own package name, so the store page requested
    	// is the installed app's; it needs an app that handles market: links to resolve.
    	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
    
    /**
     * G.saveSetting runs before the scene change, so the values edited on this screen are saved
     * before the layer is replaced.
     */
    public void onSave( Object sender ){
    	// play sound effect.
    	G.playEffect(R.raw.click);
    	
    	// Save setting of app.
    	G.saveSetting();

    	// Replace with Title Scene with fade effect.
    	CCDirector.sharedDirector().replaceScene( CCFadeTransition.transition(0.7f, TitleLayer.scene() ) );
        
    }
    
    /**
     * Leaves without G.saveSetting, though the toggle and volume values were already written into
     * G during the touches; TitleLayer.scene calls G.loadSetting while building the title scene.
     */
    public void onCancel( Object sender ){
    	// play sound effect.
    	G.playEffect(R.raw.click); 

    	// Replace with Title Scene with fade effect.
    	CCDirector.sharedDirector().replaceScene( CCFadeTransition.transition(0.7f, TitleLayer.scene() ) );
    }
}
