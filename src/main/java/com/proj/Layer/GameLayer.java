/*
 * Runs the slot-machine game screen on cocos2d and drives the Engine held in m_Eng. The
 * constructor builds the sprites, buttons and labels, then schedules onTime every 1/60 s. Button
 * handlers change Engine fields and call startSlot. controlSlot counts frames and tells columns to
 * stop. Once every column has stopped, compareCards scores the spin, counts up the coin label,
 * releases coins and blinks win rectangles. It can then chain free spins through viewRect,
 * viewFreeSpinText and freeSpin. Free-spin counts, results and settings are shared through static
 * fields on G.
 */
package com.proj.Layer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.jalsanex.slots.G;
import com.jalsanex.slots.R;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameLayer extends CCLayer{
	/**
	 * Z-orders passed to addChild; a higher value draws on top, so coins at 6 sit above win
	 * rectangles at 1.
	 */
	public int z_background = 0;
	public int z_frame = 1;
	public int z_particle = 2;
	public int z_button = 3;
	public int z_label = 4;
	public int z_hold = 5;
	public int z_coin = 6;
	
	public int tag_Frame = 1;
	public int tag_coin = 2;
	public CCLabel m_lblCoin, m_lblBets, m_lblWin, m_lblLines, m_lblMaxLines;
	/**
	 * Holds one sprite per symbol type; drawCharacters reuses it for every reel cell that shows
	 * that symbol, and it is never added as a child.
	 */
	public CCSprite[] m_sprCharacter = new CCSprite[G.CHARACTER_COUNT];
	/**
	 * Holds the win highlight rectangles added by compareCards and blinked by effectRect;
	 * startSlot and viewRect hide them and clear the list.
	 */
	public Vector<CCSprite> arrRect = new Vector<CCSprite>();
	public Vector<CoinAnim> arrCoin = new Vector<CoinAnim>();
	public CCSprite[] m_arrLine = new CCSprite[9];
	/**
	 * True while arrRect holds highlight rectangles that still need hiding and effectRect may be
	 * scheduled.
	 */
	public boolean rectState = false;
	public boolean alertState = false;
	/**
	 * curScore, oldScore and increase drive the coin label's count-up: oldScore steps by increase
	 * each frame until it reaches curScore.
	 */
	public int curScore;
	public int oldScore;
	public int increase;
	public boolean m_bDrawRuleLine;
	public int m_nTouchCol;
	
	public CCSprite sprLine;
	public float lastPosX;
	public float lastPosY;
	//check the animation is played
	public boolean m_bIsAnim;
	public boolean m_bIsCoinAnim;
	public float m_nSTPointY;
	/**
	 * -1 means no spin is being timed; from 0 it counts frames since the spin started, which
	 * controlSlot uses to stop the columns.
	 */
	public int m_nSlotTick;
	CCSprite img_freeSpin;
	public Engine m_Eng;                     	//main engine that controls slots
	
	CCMenu soundOn, soundOff;
	
	/**
	 * True while the coin label is still counting up; the buttons and freeSpin refuse to act until
	 * it clears.
	 */
	public boolean m_bIncrease = false;
	
	/**
	 * The Engine must exist before the init calls, because initLabels reads its coin, bet and win
	 * values and drawLine reads its line count. drawLine also needs the sprites that initImages
	 * creates.
	 */
	public GameLayer()
	{
		this.lastPosX = G._getX(319);
		this.lastPosY = G._getY(534);
		m_Eng = new Engine();
		
		initVariables();
		initImages();
		initButton();
		initLabels();
		drawLine(true);
		schedule("onTime",0.016666668f);
	}
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		GameLayer layer = new GameLayer();
		scene.addChild(layer);
		return scene;
	}
	
	/**
	 * Setting m_nSlotTick to -1 keeps controlSlot from advancing the tick until startSlot sets it
	 * to 0.
	 */
	public void initVariables()
	{
		this.setIsTouchEnabled(true);
		m_nSlotTick = -1;
		m_Eng.setCardBetweenY(G.CARD_BETWEEN_Y);
	}
	
	public void initImages()
	{
		CCSprite slot_bg = CCSprite.sprite(G._getImg("slot_bg"));
		G.setScale(slot_bg);
		slot_bg.setAnchorPoint(0, 0);
		slot_bg.setPosition(0, 0);
		// A child at z -1 is visited before the layer's own draw, while game_bg at z 0 is visited
		// after it. So game_bg renders over the reels that draw paints.
		addChild(slot_bg, -1);
		CCSprite im_back = CCSprite.sprite(G._getImg("game_bg"));
		G.setScale(im_back);
		im_back.setAnchorPoint(0, 0);
		im_back.setPosition(0, 0);
		addChild(im_back);
		
		int i = 0;
		for(i = 0; i < G.CHARACTER_COUNT; i++){
			m_sprCharacter[i] = CCSprite.sprite(G._getImg(String.format("characters/character%d", i + 1)));
			G.setScale(m_sprCharacter[i]);
			m_sprCharacter[i].setAnchorPoint(0, 0);
		}
		
		// Fills m_arrLine, which drawLine and compareCards index by pay-line number; it starts
		// fully visible until the constructor's drawLine call.
		for(i = 0; i < G.RULE_LINE_COUNT; i++){
			m_arrLine[i] = CCSprite.sprite(G._getImg(String.format("line%d", i + 1)));
			G.setScale(m_arrLine[i]);
			m_arrLine[i].setAnchorPoint(0, 0);
			addChild(m_arrLine[i]);
			m_arrLine[i].setPosition(G._getX(G.lineX), G._getY(G.lineY[i]));
			m_arrLine[i].setVisible(true);
		}
		
		img_freeSpin = CCSprite.sprite(G._getImg("free_spin_text"));
		G.setScale(img_freeSpin);
		img_freeSpin.setAnchorPoint(0, 0);
		img_freeSpin.setPosition(G._getX(34), G._getY(683));
		addChild(img_freeSpin);
		// Stays hidden until compareCards or viewRect shows it before an automatic free spin.
		img_freeSpin.setVisible(false);
	}
	
	public void initButton()
	{
		CCSprite normalSprite = CCSprite.sprite(G._getImg("bet_one_normal_btn"));
		CCSprite selectSprite = CCSprite.sprite(G._getImg("bet_one_pressed_btn"));
		
		// The selector is a method name that cocos2d invokes on this layer, passing the menu item
		// as sender.
		CCMenuItem menuItem = CCMenuItemSprite.item(normalSprite, selectSprite, this, "onOneBet");
		G.setScale(menuItem);
		// A CCMenu is placed at the window centre, so item positions such as (-265, -470) are
		// offsets from that centre.
		menuItem.setPosition(G._getX(-265), G._getY(-470));
		CCMenu menu = CCMenu.menu(menuItem);
		addChild(menu);
		
		normalSprite = CCSprite.sprite(G._getImg("bet_max_normal_btn"));
		selectSprite = CCSprite.sprite(G._getImg("bet_max_pressed_btn"));
		
		menuItem = CCMenuItemSprite.item(normalSprite, selectSprite, this, "onMaxBet");
		G.setScale(menuItem);
		menuItem.setPosition(G._getX(-95), G._getY(-468));
		menu = CCMenu.menu(menuItem);
		addChild(menu);
		
		normalSprite = CCSprite.sprite(G._getImg("line_normal_btn"));
		selectSprite = CCSprite.sprite(G._getImg("line_pressed_btn"));
		
		menuItem = CCMenuItemSprite.item(normalSprite, selectSprite, this, "onLine");
		G.setScale(menuItem);
		menuItem.setPosition(G._getX(70), G._getY(-472));
		menu = CCMenu.menu(menuItem);
		addChild(menu);
		
		normalSprite = CCSprite.sprite(G._getImg("spin_normal_btn"));
		selectSprite = CCSprite.sprite(G._getImg("spin_pressed_btn"));
		
		menuItem = CCMenuItemSprite.item(normalSprite, selectSprite, this, "onSpin");
		G.setScale(menuItem);
		menuItem.setPosition(G._getX(258), G._getY(-466));
		menu = CCMenu.menu(menuItem);
		addChild(menu);
		
		// The sound-on and sound-off menus share one position, and showSoundBtn makes just one of
		// them visible.
		normalSprite = CCSprite.sprite(G._getImg("sound_normal_on_btn"));
		selectSprite = CCSprite.sprite(G._getImg("sound_pressed_on_btn"));
		
		menuItem = CCMenuItemSprite.item(normalSprite, selectSprite, this, "onSound");
		G.setScale(menuItem);
		menuItem.setPosition(G._getX(-307), G._getY(-329));
		soundOn = CCMenu.menu(menuItem);
		addChild(soundOn);
		
		normalSprite = CCSprite.sprite(G._getImg("sound_normal_off_btn"));
		selectSprite = CCSprite.sprite(G._getImg("sound_pressed_off_btn"));
		
		menuItem = CCMenuItemSprite.item(normalSprite, selectSprite, this, "onSound");
		G.setScale(menuItem);
		menuItem.setPosition(G._getX(-307), G._getY(-329));
		soundOff = CCMenu.menu(menuItem);
		addChild(soundOff);
		
		showSoundBtn();
	}
	
	public void initLabels()
	{
		ccColor3B clr = ccColor3B.ccc3(255, 255, 255);
		
		m_lblCoin = CCLabel.makeLabel(String.format("%d", m_Eng.m_nGameCoin),
                CGSize.make(G._getX(162), G._getY(39)),
                CCLabel.TextAlignment.CENTER,
                G._getFont("LondrinaSolid-Regular"),
                (int)G._getY(50));
		G.setScale(m_lblCoin);
		m_lblCoin.setAnchorPoint(0, 0);
		m_lblCoin.setPosition(G._getX(130), G._getY(308));
		m_lblCoin.setColor(clr);
		addChild(m_lblCoin);
		
		// The bet label is zero-padded to three digits through getStr.
		m_lblBets = CCLabel.makeLabel(getStr(m_Eng.m_nBet),
                CGSize.make(G._getX(102), G._getY(39)),
                CCLabel.TextAlignment.CENTER,
                G._getFont("LondrinaSolid-Regular"),
                (int)G._getY(50));
		G.setScale(m_lblBets);
		m_lblBets.setAnchorPoint(0, 0);
		m_lblBets.setPosition(G._getX(568), G._getY(308));
		m_lblBets.setColor(clr);
		addChild(m_lblBets);
		
		m_lblWin = CCLabel.makeLabel(String.format("%d", m_Eng.m_nWin),
                CGSize.make(G._getX(162), G._getY(39)),
                CCLabel.TextAlignment.CENTER,
                G._getFont("LondrinaSolid-Regular"),
                (int)G._getY(50));
		G.setScale(m_lblWin);
		m_lblWin.setAnchorPoint(0, 0);
		m_lblWin.setPosition(G._getX(352), G._getY(308));
		m_lblWin.setColor(clr);
		addChild(m_lblWin);
	}
	
	public void onTime(float dt)
	{
		controlSlot();
	}
	
	/**
	 * Flips each rectangle's visibility on every call; at the 0.5 s interval compareCards sets,
	 * that is one full blink per second.
	 */
	public void effectRect(float dt)
	{
		for(int i = 0; i < arrRect.size(); i++){
			if(arrRect.get(i).getVisible()){
				arrRect.get(i).setVisible(false);
			}else{
				arrRect.get(i).setVisible(true);
			}
		}
	}
	
	// start slot
	public void startSlot()
	{
		m_Eng.m_nWin = 0;
		m_lblWin.setString(String.format("%d", m_Eng.m_nWin));
		
		// Clearing m_bIsAnim lets compareCards build highlights again for this spin.
		if(m_bIsAnim){
			m_bIsAnim = false;
		}
		
		if(rectState){
			int i = 0;
			for(i = 0; i < arrRect.size(); i++){
				arrRect.get(i).setVisible(false);
			}
			unschedule("effectRect");
			arrRect.clear();
			rectState = false;
		}
		
		m_nSlotTick = 0;                        //set timer
		G.TGameResult.clear();
		drawLine(false);
		int i;
		for(i = 0; i < G.COL_; i++){
			m_Eng.m_bSloting[i] = true;
        }
	}
	
	public void controlSlot()
	{
		// The Engine advances the reels from the tick. m_bStartSlot acts as a latch: it stays true
		// while any column moves. On the first frame with all columns stopped it is cleared, which
		// schedules compareCards just once. The same flag blocks the buttons during a spin.
		m_Eng.processSlot(m_nSlotTick);
		if(m_Eng.isStopAllSlots()){
			if(m_Eng.m_bStartSlot){
				m_Eng.m_bStartSlot = false;
				schedule("compareCards", 0.5f);
			}
		}else{
			m_Eng.m_bStartSlot = true;
		}
		
		if(m_nSlotTick > -1){
        	m_nSlotTick += 1;
    		// After frame 60, nCols = tick/30 - 1, checked on every tenth frame. At frames 70 and
    		// 80 nCols is 1, so column 0 gets "last". At 90 to 110 it is 2 (column 1), and at 120
    		// to 140 it is 3 (column 2). From 150 on, nCols is 4 or more and the tick resets to -1
    		// once column 2 reports it has stopped.
    		if(m_nSlotTick > 60){
    			int nCols = m_nSlotTick / 30 - 1;
    			if(m_nSlotTick % 10 == 0){
    				if(nCols < 4){
    					m_Eng.m_strState[nCols - 1] = "last";
    				}else{
    					if(!m_Eng.m_bSloting[2]){
    						m_nSlotTick = -1;
    					}
    				}
    			}
    		}
    	}
	}
	
	/**
	 * Example: a gain of 2,500 uses steps of 53. After 47 frames the label reads old+2,491, and on
	 * the 48th frame it clamps to curScore and unschedules.
	 */
	public void changeLabel(float dt)
	{
		oldScore += increase;
		if(oldScore >= curScore){
			oldScore = curScore;
			m_lblCoin.setString(String.format("%d", curScore));
			m_bIncrease = false;
			unschedule("changeLabel");
		}else{
			m_lblCoin.setString(String.format("%d", oldScore));
		}
	}
	
	public void compareCards(float dt)
	{
		// Unscheduled first so the scoring below runs only once for each scheduling by
		// controlSlot.
		unschedule("compareCards");
		
		// The coin total is read before the Engine scores, so any gain can be found by comparison.
		int nPrevCoin = m_Eng.m_nGameCoin;
		m_Eng.compareCards();
		
		m_lblWin.setString(String.format("%d", m_Eng.m_nWin));
		if(m_Eng.m_nGameCoin > nPrevCoin){  //increase coin..
			m_bIncrease = true;
			curScore = m_Eng.m_nGameCoin;
			oldScore = nPrevCoin;
			// The per-frame step grows with the gain: 215 for 5,000 or more, 53 from 1,000, 11
			// from 100, otherwise 1.
			if(curScore - oldScore >= 5000){
				increase = 215;
			}else if(curScore - oldScore < 5000 && curScore - oldScore >= 1000){
				increase = 53;
			}else if(curScore - oldScore < 1000 && curScore - oldScore >= 100){
				increase = 11;
			}else{
				increase = 1;
			}
			schedule("changeLabel", 0.016666668f);
			schedule("coinAnim", 0.1f);
		}else{
			m_lblCoin.setString(String.format("%d", m_Eng.m_nGameCoin));
		}
		
		// m_bIsAnim ensures the rectangles are built only once for each set of results.
		if(m_Eng.isStopAllSlots() && G.TGameResult.size() > 0 && !m_bIsAnim){
			m_bIsAnim = true;
			for(int i = 0; i < G.TGameResult.size(); i++){
				int nRuleIndex = G.TGameResult.get(i).nRuleLineIndex;
				int nEqualCount = G.TGameResult.get(i).nEqualCount;
				m_arrLine[nRuleIndex].setVisible(true);
				
				int j = 0;
				for(j = 0; j < nEqualCount; j++){
					CGPoint ptCardPos = new CGPoint();
					// Each nArrRules entry gives a row and a column. The column steps by
					// CARD_BETWEEN_X, and row-1 steps down by CARD_BETWEEN_Y, matching
					// drawCharacters but shifted 10 units left to frame the symbol.
					ptCardPos.set(G._getX(G.CARD_STRT_X - 10 + m_Eng.nArrRules[nRuleIndex][j][1] * G.CARD_BETWEEN_X), G._getY(G.CARD_STRT_Y - (m_Eng.nArrRules[nRuleIndex][j][0] - 1) * G.CARD_BETWEEN_Y));
					
					CCSprite rect = CCSprite.sprite(G._getImg("rect"));
					G.setScale(rect);
					rect.setAnchorPoint(0, 0);
					rect.setPosition(ptCardPos.x, ptCardPos.y);
					addChild(rect, z_frame, tag_Frame);
					arrRect.add(rect);
					
					rectState = true;
				}
			}
		}
		m_Eng.m_nFirstIndex  = -1;
		
		if(rectState){
			schedule("effectRect", 0.5f);
		}
		
		// If free spins remain and any wins are highlighted, viewRect waits 4 s before showing the
		// banner. Otherwise the banner shows now and viewFreeSpinText runs after 2 s. That hides
		// it and 0.5 s later freeSpin starts the next spin.
		if(G.freeSpinCount == 0){
			G.freeSpinState = false;
		}else{
			if(G.freeSpinState && G.freeSpinCount > 0){
				if(rectState){
					schedule("viewRect", 4.0f);
				}else{
					if(G.freeSpinCount > 0){
						img_freeSpin.setVisible(true);
					}else{
						img_freeSpin.setVisible(false);
					}
					schedule("viewFreeSpinText", 2.0f);
				}
			}
		}
	}
	
	public void viewRect(float dt)
	{
		if(rectState){
			int i = 0;
			for(i = 0; i < arrRect.size(); i++){
				arrRect.get(i).setVisible(false);
			}
			unschedule("effectRect");
			arrRect.clear();
			rectState = false;
		}
		
		unschedule("viewRect");
		
		if(G.freeSpinCount > 0){
			img_freeSpin.setVisible(true);
		}else{
			img_freeSpin.setVisible(false);
		}
		schedule("viewFreeSpinText", 2.0f);
	}
	
	public void viewFreeSpinText(float dt)
	{
		img_freeSpin.setVisible(false);
		unschedule("viewFreeSpinText");
		schedule("freeSpin", 0.5f);
	}
	
	/**
	 * Starts the next free spin and takes it off the count. If a spin is running or the coin label
	 * is still counting, it only unschedules itself.
	 */
	public void freeSpin(float dt)
	{
		if(!(m_Eng.m_bStartSlot) && !(m_bIncrease)){
			startSlot();
			G.freeSpinCount--;
		}
		unschedule("freeSpin");
	}
	
	/**
	 * Overrides the layer's draw so the reels are painted by hand between the negative-z and
	 * non-negative-z children.
	 */
	@Override
	public void draw(GL10 gl)
	{
		drawCharacters(gl);
	}
	
	public void drawCharacters(GL10 gl)
	{
		gl.glColor4f(0f, 0f, 0f, 1f);
    	gl.glLineWidth(G._getX(0.6f));
    	int i, j;
    	for(i = 0; i < G.ROW_; i++){
    		for(j = 0; j < G.COL_; j++){
    			int nCardType = m_Eng.m_nArrSlot[i][j];
    			CCSprite spr = m_sprCharacter[nCardType];
    			// The single sprite for this symbol is moved to this cell and visited, so one
    			// sprite can appear in many cells within a frame. Row i sits (i-1) steps below the
    			// start, and the column's m_fMovingY scroll offset moves it down.
    			spr.setPosition(G._getX(G.CARD_STRT_X) + j * G._getX(G.CARD_BETWEEN_X), G._getY(G.CARD_STRT_Y) - (i - 1) * G._getY(G.CARD_BETWEEN_Y) - m_Eng.m_fMovingY[j]);
    			spr.visit(gl);
    		}
    	}
	}
	
	public void drawLine(boolean bDrawRuleLine)
	{
		for(int i = 0; i < G.RULE_LINE_COUNT; i++){
			if(i < m_Eng.m_nRuleLineCount){
				m_arrLine[i].setVisible(bDrawRuleLine);
			}else{
				m_arrLine[i].setVisible(false);
			}
		}
	}
	
	public void coinAnim(float dt)
	{
		// Every 0.1 s one coin is added at the bottom centre, until 15 exist after 1.5 s. After
		// that each call checks the fifteenth coin. Once it rises above the window height minus 40
		// scaled units, the list is emptied and the schedule stops.
		if(arrCoin.size() < 15){
			CoinAnim coin = new CoinAnim();
			addChild(coin, z_coin, tag_coin);
			coin.setPosition(CCDirector.sharedDirector().winSize().width / 2, G._getY(90));
			arrCoin.add(coin);
		}else{
			if(arrCoin.get(14).getPosition().y > CCDirector.sharedDirector().winSize().height - G._getY(40)){
				arrCoin.removeAllElements();
				unschedule("coinAnim");
			}
		}
	}
	
	/**
	 * Copies the Engine's coins, line count and bet into G and saves them, so another scene or a
	 * later launch can restore them.
	 */
	public void setInfo()
	{
		G.allCoin = m_Eng.m_nGameCoin;
		G.curLine = m_Eng.m_nRuleLineCount;
		G.curBet = m_Eng.m_nBet;
		G.saveSetting();
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// The scaled box at x 631 to 712, y 1200 to 1244 opens the pay table. It is ignored during
		// a spin, a count-up or free spins.
		if(location.x >= G._getX(631) && location.x <= G._getX(631) + G._getX(81) && location.y >= G._getY(1200) && location.y <= G._getY(1200) + G._getY(44)){
			if(m_Eng.m_bStartSlot){
				return true;
			}
			if(m_bIncrease || G.freeSpinState ){
				return true;
			}
			G.playEffect(R.raw.click);	
			setInfo();
			G.payTableFlag = true;
			G.backState = true;
			int i;
			// Engine state is copied into G before the scene is replaced. rowIndex takes each
			// column's strip position, arrSlot only the 4 drawn rows, and arrTempSlot all 7 rows.
			for(i = 0; i < G.CHARACTER_COUNT; i++){
				int j;
				for(j = 0; j < G.COL_; j++){
					if(i == 0){
						G.rowIndex[j] = m_Eng.m_nRowIndex[j];
					}
					if(i < G.ROW_){
						G.arrSlot[i][j] = m_Eng.m_nArrSlot[i][j];
					}
					G.arrTempSlot[i][j] = m_Eng.m_nArrTempSlot[i][j];
				}
			}
			
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, PayTable.scene()));
		}else if(location.x >= G._getX(12) && location.x <= G._getX(12) + G._getX(88) && location.y >= G._getY(1200) && location.y <= G._getY(1200) + G._getY(41)){
			G.playEffect(R.raw.click);
			G.freeSpinState = false;
			G.freeSpinCount = 0;
			setInfo();
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, TitleLayer.scene()));
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		return true;
	}
	
	public void showSoundBtn()
	{
		if(G.effectState){
			soundOn.setVisible(false);
			soundOff.setVisible(true);
		}else{
			soundOn.setVisible(true);
			soundOff.setVisible(false);
		}
	}
	
	/**
	 * The padding width depends on m_Eng.m_nBet, not the parameter, though every caller passes
	 * that same value. Example: 20 gives "020", 180 gives "180".
	 */
	public String getStr(int bet)
	{
		String viewBet = "";
		if(m_Eng.m_nBet < 10){
			viewBet = String.format("00%d", bet);
		}else if(m_Eng.m_nBet < 100){
			viewBet = String.format("0%d", bet);
		}else{
			viewBet = String.format("%d", bet);
		}
		return viewBet;
	}
	
	public void onOneBet(Object sender)
	{
		if(m_Eng.m_bStartSlot){
			return;
		}
		if(m_bIncrease || G.freeSpinState){
			return;
		}
		
		G.playEffect(R.raw.click);
		// With no coins the bet cannot change, and an alert is shown instead.
		if(m_Eng.m_nGameCoin == 0){
			showAlert();
		}else{
			// The bet steps by 20 and wraps back to 20 once it passes G.MAX_BET.
			m_Eng.m_nBet += 20;
			if(m_Eng.m_nBet > G.MAX_BET){
				m_Eng.m_nBet = 20;
			}
			m_lblBets.setString(getStr(m_Eng.m_nBet));
			
			drawLine(true);
		}
	}
	
	public void onMaxBet(Object sender)
	{
		if(m_Eng.m_bStartSlot){
			return;
		}
		if(m_bIncrease || G.freeSpinState){
			return;
		}
		
		G.playEffect(R.raw.click);
		if(m_Eng.m_nGameCoin == 0){
			showAlert();
		}else{
			// Sets the maximum bet and every pay line, then spins at once without needing the spin
			// button.
			m_Eng.m_nBet = G.MAX_BET;
			m_Eng.m_nRuleLineCount = G.RULE_LINE_COUNT;
			m_lblBets.setString(getStr(m_Eng.m_nBet));
			
			drawLine(true);
			
			startSlot();
		}
	}
	
	public void onLine(Object sender)
	{
		if(m_Eng.m_bStartSlot){
			return;
		}
		if(m_bIncrease || G.freeSpinState){
			return;
		}
		
		G.playEffect(R.raw.click);
		// Cycles the active line count through 1 to G.RULE_LINE_COUNT.
		m_Eng.m_nRuleLineCount++;
		if(m_Eng.m_nRuleLineCount > G.RULE_LINE_COUNT){
			m_Eng.m_nRuleLineCount = 1;
		}
		drawLine(true);
	}
	
	public void onSound(Object sender)
	{
		G.playEffect(R.raw.click);
		if(G.effectState){
			G.effectState = false;
		}else{
			G.effectState = true;
		}
		
		// The new sound state is saved right away and the visible button is swapped to match.
		G.saveSetting();
		showSoundBtn();
	}
	
	public void onSpin(Object sender)
	{
		if(m_Eng.m_bStartSlot){
			return;
		}
		if(m_bIncrease || G.freeSpinState){
			return;
		}
		
		G.playEffect(R.raw.click);
		startSlot();
	}
	
	public void showAlert()
	{
		// cocos2d callbacks do not run on Android's UI thread, and an AlertDialog must be built
		// and shown there, so the work is posted with runOnUiThread.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				builder.setMessage("Coin is insufficient.If you continue purchase coins.").setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				
				alert.show();
			}
		});
	}
}
