/*
 * Simulates three slot reel columns on a 4x3 grid and scores the result. Each column has a
 * shuffled strip of seven characters. processSlot runs once per tick, and for each moving column
 * setState picks a phase, moveSlot advances the offset, and resetSlot shifts a new strip card into
 * row 0 whenever the offset passes one card height. When isStopAllSlots reports all columns
 * stopped, compareCards checks the active pay lines, adds hits to G.TGameResult, and updates and
 * saves the coin balance. setCardBetweenY must set the card height before a spin, because
 * resetSlot compares against it.
 */
package com.proj.Layer;

import com.jalsanex.slots.G;
import com.jalsanex.slots.R;

import org.cocos2d.utils.javolution.MathLib;

public class Engine{
	
	public int[][][] nArrRules;
	public int[][] nCardsScore;
	
	public int[] m_nMovingYStep;
	public int[] m_nSlotTick;
	public int[] m_nRowIndex;
	public int[][] m_nArrSlot;
	public int[][] m_nArrTempSlot;
	public int[] m_nCharacterCount;
	public boolean[] m_bSloting;
	public float[] m_fPrevStep;
	
	public float[] m_fMovingY;
	public float m_fBetweenY;	

	public String[] m_strState;
	
	public boolean m_bStartSlot;
	public boolean m_bHit;
	public boolean m_bLoad;

	public int m_nFirstIndex;

	public int m_nGameCoin;
	public int m_nWin;
	public int m_nBet;
	public int m_nRuleLineCount;

	public Engine(){
		m_nArrSlot = new int[G.ROW_][G.COL_];
		m_nArrTempSlot = new int[G.CHARACTER_COUNT][G.COL_];
		m_nMovingYStep = new int[G.COL_];
		m_nSlotTick = new int[G.COL_];
		m_nRowIndex = new int[G.COL_];
		m_nCharacterCount = new int[G.CHARACTER_COUNT];
		m_bSloting = new boolean[G.COL_];
		m_fPrevStep = new float[G.COL_];
		m_fMovingY = new float[G.COL_];
		m_strState = new String[G.COL_];
		// Payout by character index and by match count minus one. Only the three-of-a-kind entry
		// is non-zero, from 500 for index 0 down to 5 for index 6.
		nCardsScore = new int[][]{{0, 0, 500}, {0, 0, 200}, {0, 0, 100}, {0, 0, 50}, {0, 0, 20}, {0, 0, 10}, {0, 0, 5}};
		// Five pay lines, each a list of {row, column} cells for columns 0 to 2. Rows 2, 1 and 3
		// run straight across, then two diagonals go from row 1 to row 3 and from row 3 to row 1.
		// No line uses row 0.
		nArrRules = new int[][][]{{{2, 0}, {2, 1}, {2, 2}}, {{1, 0}, {1, 1}, {1, 2}}, {{3, 0}, {3, 1}, {3, 2}}, {{1, 0}, {2, 1}, {3, 2}}, {{3, 0}, {2, 1}, {1, 2}}};
		// initVariable runs first because it clears m_bStartSlot, which loadSlot inside initSlot
		// may then set to true; in the other order that flag would be lost.
		this.initVariable();
		this.initSlot();
	}
	
	public void getInfo(){
		m_nGameCoin = G.allCoin;
		m_nRuleLineCount = G.curLine;
		m_nBet = G.curBet;
	}
	
	/**
	 * Restores the grid, strips and positions saved in G instead of reshuffling. It sets m_bLoad
	 * so the next compareCards skips scoring once, and clears payTableFlag so a later initSlot
	 * shuffles again.
	 */
	public void loadSlot(){
		this.m_bStartSlot = true; 
		this.m_bLoad = true;
	    for(int i = 0; i < G.CHARACTER_COUNT; i++){
	        for(int j = 0; j < G.COL_; j++){
	            if(i == 0){
	                this.m_nRowIndex[j] = G.rowIndex[j];
	            }
	            if(i < G.ROW_) {
	            	this.m_nArrSlot[i][j] = G.arrSlot[i][j];
	            }
	            this.m_nArrTempSlot[i][j] = G.arrTempSlot[i][j];
	        }
	    }
	    G.payTableFlag = false;
	}
	
	public void initCardStartPosY(int i){
		   // While spinning, subtracting one card height keeps the movement left over after a card
		   // shift, so the motion continues without a jump; once stopped, the column rests at 0.
		   if(this.m_bSloting[i])
		       this.m_fMovingY[i] -= this.m_fBetweenY;
		   else
		       this.m_fMovingY[i] = 0;
	}
	
	public void initVariable(){
	    this.m_bStartSlot = false;
	
	    this.m_nFirstIndex = -1;
	    this.getInfo();
		for(int i = 0; i < G.COL_; i++){
		    this.initCardStartPosY(i);
		    this.m_bSloting[i] = false;
		
		    this.m_nMovingYStep[i] = G.MIN_VEL;
		    // A negative starting step, so during the first ticks of a spin the prev phase moves
		    // the column against the spin direction.
		    this.m_fPrevStep[i] = -(2 + MathLib.random(1, 3));
		}
	}
	
	public void initSlot(){
		if(!G.payTableFlag){
		    for(int i = 0; i < G.CHARACTER_COUNT; i++)
		        for(int j = 0; j < G.COL_; j++)
		            this.m_nArrTempSlot[i][j] = -1;
		
		    // fill every column with a random order of all characters, each appearing once. Rows 0
		    // to 3 show strip cards 0 to 3, so the strip card fed in next is the last one.
		    for(int i = 0; i <G.COL_; i++){
		        this.m_nRowIndex[i] = G.DEFAULT_RINDEX;
		        for(int j = 0; j < G.CHARACTER_COUNT; j++){
		            boolean bFlag = true;
		
		            // Keeps drawing until the value is not yet in column i. The column was reset
		            // to -1, so the seven picks end up as a permutation, and later picks need more
		            // retries.
		            while(bFlag){
		                int nChangeVal = MathLib.random(0, G.CHARACTER_COUNT - 1);
		                boolean bEqualState = true;
		                for(int k = 0; k < G.CHARACTER_COUNT; k++){
		                    if(this.m_nArrTempSlot[k][i] == nChangeVal){
		                        bEqualState = false;
		                        break;
		                    }
		                }
		
		                if(bEqualState){
		                    this.m_nArrTempSlot[j][i] = nChangeVal;
		                    bFlag = false;
		                }
		            }
		        }
		    }
		
		    // Visible rows 0 to 3 take strip cards 0 to 3.
		    for(int i = 0; i < G.ROW_; i++){
		        for(int j = 0; j < G.COL_; j++){
		            this.m_nArrSlot[i][j] = this.m_nArrTempSlot[i][j];				
				}
		    }			
		    
		}
		else{
			loadSlot();	
		}
	}
	
	public void setCardBetweenY(float y){
	    this.m_fBetweenY = y;
	}
	
	/**
	 * When the offset reaches one card height, each row moves down by one (row 2 into 3, 1 into 2,
	 * 0 into 1). Row 0 then takes the strip card at m_nRowIndex, and the index steps back with a
	 * wrap: 6, 5 and so on to 0, then 6 again.
	 */
	public void resetSlot(int i){
	    if(this.m_fMovingY[i] >= this.m_fBetweenY){
	        for(int j = G.ROW_ - 2; j >= 0; j--){
	            this.m_nArrSlot[j + 1][i] = this.m_nArrSlot[j][i];
	        }
	
	        this.m_nArrSlot[0][i] = this.m_nArrTempSlot[this.m_nRowIndex[i]][i];
	        this.m_nRowIndex[i]--;
	        if(this.m_nRowIndex[i] < 0){
	            this.m_nRowIndex[i] = G.CHARACTER_COUNT - 1;
	        }
	
	        // During free spins, once setState has picked a line, column 1 stops after column 0
	        // has stopped and only when its cell on that line equals column 0's cell. Column 2
	        // does the same once column 1 has stopped.
	        if(G.freeSpinState && this.m_nFirstIndex > -1){
	            if(!this.m_bSloting[0] && i == 1){
	                if(this.m_bSloting[i] &&
	                        this.m_nArrSlot[this.nArrRules[this.m_nFirstIndex][0][0]][this.nArrRules[this.m_nFirstIndex][0][1]] == this.m_nArrSlot[this.nArrRules[this.m_nFirstIndex][i][0]][this.nArrRules[this.m_nFirstIndex][i][1]]){
	                    this.m_bSloting[i] = false;
	                    this.m_nSlotTick[i] = 0;
	                }
	            }
	            else if(!this.m_bSloting[1] && i == 2){
	                if(this.m_bSloting[i] &&
	                        this.m_nArrSlot[this.nArrRules[this.m_nFirstIndex][0][0]][this.nArrRules[this.m_nFirstIndex][0][1]] == this.m_nArrSlot[this.nArrRules[this.m_nFirstIndex][i][0]][this.nArrRules[this.m_nFirstIndex][i][1]]){
	                    this.m_bSloting[i] = false;
	                    this.m_nSlotTick[i] = 0;
	                }
	            }
	        }
	
	        // Deducts one card height, or zeroes the offset if the column has stopped; the spin
	        // click plays for each card shift.
	        this.initCardStartPosY(i);
	        G.playEffect(G.clickSpin);
	    }
	}
	
	public void moveSlot(int i){
		if(this.m_strState[i].equals("prev")){
	        // In prev the offset moves by the negative step, and the step is divided by 1.3 each
	        // tick; a step of -4 becomes -3.08, then -2.37, which eases off the pull.
	        this.m_fMovingY[i] += this.m_fPrevStep[i];
	        if(this.m_fPrevStep[i] <= 0.2f)
	            this.m_fPrevStep[i] /= 1.3f;
	        else
	            this.m_fPrevStep[i] = 0;
	    }
	    else{
	        // In normal the speed rises by 1 each tick up to MAX_VEL; from 8 it takes 62 ticks to
	        // reach 70. In last it falls by 1 down to MIN_VEL.
	        if(this.m_strState[i].equals("normal")) {
	        	if(this.m_nMovingYStep[i] < G.MAX_VEL)
	        		this.m_nMovingYStep[i]++;
	        }
	
	        if(this.m_strState[i].equals("last")){
	            if(this.m_nMovingYStep[i] > G.MIN_VEL) {
	                this.m_nMovingYStep[i]--;
	                if(this.m_nMovingYStep[i] < G.MIN_VEL)
	                    this.m_nMovingYStep[i] = G.MIN_VEL;
	            }
	        }
	
	        this.m_fMovingY[i] += this.m_nMovingYStep[i];
	    }
	}
	
	public void setState(int nTick, int i){
	    // The first PREVTICK (8) ticks are prev, and after that normal. setState never assigns
	    // last; it only keeps a column in last once it has that state.
	    if(nTick < G.PREVTICK)
	        this.m_strState[i] = "prev";
	    else{
	        if(!(this.m_strState[i].equals("last")))
	            this.m_strState[i] = "normal";
	    }
	
	   
	    // A spinning column in last counts TICK (30) more ticks and then stops. Column 0 always
	    // stops this way, and columns 1 and 2 do too outside free spins. During free spins they
	    // keep going instead, and the first to reach this point picks a random active pay line,
	    // which resetSlot then uses to stop them.
	    if(this.m_bSloting[i] && this.m_strState[i].equals("last")){
	        if(this.m_nSlotTick[i] < G.TICK)
	            this.m_nSlotTick[i]++;
	        else{
	            if(i == 0){
	                this.m_bSloting[i] = false;
	                this.m_nSlotTick[i] = 0;
	            }
	            else{
	                if(!G.freeSpinState){
	                    this.m_bSloting[i] = false;
	                    this.m_nSlotTick[i] = 0;
	                }
	                else{
	                    if(this.m_nFirstIndex < 0)
	                        this.m_nFirstIndex = MathLib.random(0, this.m_nRuleLineCount - 1);	                   
	                }
	            }
	        }
	
	       
	    }
	}
	
	public void processSlot(int nTick){
		for(int i = 0; i < G.COL_; i++){
	        // A column is also processed after it stops while its offset is non-zero, so it keeps
	        // moving until its next card shift, where initCardStartPosY sets the offset to 0.
	        if(this.m_fMovingY[i] != 0 || this.m_bSloting[i]){
	            this.setState(nTick, i);
	            this.moveSlot(i);
	            this.resetSlot(i);
	        }
	    }
	}
	
	/**
	 * Looks only at the spinning flags, not at leftover offsets.
	 */
	public boolean isStopAllSlots(){
		boolean bIsStop = true;
	    for(int i = 0; i <G.COL_; i++){
	        bIsStop &= (!this.m_bSloting[i]);
	    }
	    return bIsStop;
	}
	
	public void compareCards(){
		for(int i = 0; i < G.COL_; i++){
			// Resets each column to minimum speed and gives it a larger negative wind-up step than
			// initVariable does, ready for the next spin.
			this.m_nMovingYStep[i] = G.MIN_VEL;
			this.m_fPrevStep[i] = -(5 + MathLib.random(0, 3));		
		}
	
	    this.m_bHit = false;
	    this.m_bStartSlot = false;
	    if(!this.m_bLoad){
	        int nCardType = -1;
	        int nEqualCount = 1;
	        this.m_nWin = 0;
	
	        // On each active line, cells are compared pairwise from column 0. A match with column
	        // 1 sets the count to 2, a further match with column 2 sets it to 3, and the first
	        // mismatch ends the line. For cells A, A, B the count is 2 at the mismatch, which
	        // starts free spins if none are running.
	        for(int i = 0; i < this.m_nRuleLineCount; i++){
	            for (int j = 0; j < 2; j++) {
	                int nFirstType = this.m_nArrSlot[this.nArrRules[i][j][0]][this.nArrRules[i][j][1]];
	                int nSecondType = this.m_nArrSlot[this.nArrRules[i][j + 1][0]][this.nArrRules[i][(j + 1)][1]];
	                if(nFirstType == nSecondType){
	                    nCardType = nFirstType;
	                    nEqualCount = j + 2;
	                }
	                else{
	                    if(nEqualCount == 2 && (!G.freeSpinState)){                       
	                    	G.freeSpinState = true;	                        
	                        G.freeSpinCount = 1; 	                        
	                    }
	                    break;
	                }
	            }
	            int nCoin = 0;
	            // The count is used minus one as the payout index, so only three matches reach a
	            // non-zero payout.
	            if (nCardType > -1) {
	            	nCoin = nCardsScore[nCardType][nEqualCount - 1];
	            }
	
	            if(nCoin > 0){
	            	this.m_bHit = true;  
	            	GameResult g = new GameResult();
	            	g.nRuleLineIndex = i;
	            	g.nEqualCount = nEqualCount;	             
	            	g.nCharacterIndex = nCardType;
	            	
	            	G.TGameResult.add(g);
	            	
	                // Each paying line adds its payout. This uses integer division: a bet of 100 over
	                // 3 lines gives 33, and times 50 that pays 1650.
	                this.m_nWin += (this.m_nBet / this.m_nRuleLineCount) * nCoin;
	                G.playEffect(G.success);	               
	                nEqualCount = 1;
	                nCardType = 1;
	            }
	        }
	        // A winning spin adds m_nWin and does not subtract the bet; a spin with no win deducts
	        // the bet.
	        if(this.m_bHit)
	            this.m_nGameCoin += this.m_nWin;
	        else{
	            this.m_nGameCoin -= this.m_nBet;
	            G.playEffect(G.fire_btn);
	        }
	        // The new balance goes back to G and is saved at once.
	        G.allCoin = this.m_nGameCoin;
	        G.saveSetting();
	    }
	    else{
	        // A spin that follows loadSlot is not scored, and clearing the flag lets the next spin
	        // be scored.
	        this.m_bLoad = false;
	    }
	
	}
}
