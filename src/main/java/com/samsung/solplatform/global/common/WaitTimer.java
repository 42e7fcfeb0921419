/*
 * Blocks the thread calling run in 100 ms steps until timeOut milliseconds have passed, while
 * other threads may call reset to restart the count or expire to end it early. run returns true
 * when the time runs out and false when expire or an interrupt stops it. For a nonzero timeout, it
 * calls expire itself before returning.
 */
package com.samsung.solplatform.global.common;

//=====================================================================
/**
 * description : Timer를 위한 Class로써 run()을 호출한 thread를 timeout까지 대기시킨다.
 */
//=====================================================================

public class WaitTimer { 
	private boolean resetTimer = false;
	private boolean expireTimer = false;
	private long timeOut;
	//=================================================================
	public void setTimeOut(int timeOut) {
		
		this.timeOut = (long)timeOut;
	}
	
	//=================================================================
	// run
	//	
	public boolean run() {
		boolean fRet = true;
		// A zero timeout returns true at once without marking the timer expired.
		if (timeOut == 0) {
			return fRet;
		}		
		// Clears flags left by an earlier run, including the reset set by the int constructor.
		init();
		
		// Elapsed time is checked after each sleep, so the wait ends on the first 100 ms step at
		// or past timeOut; 350 ms ends after about 400 ms. A negative difference, from a clock
		// moved back, also ends it.
		long tick = System.currentTimeMillis();
		long calValue;
		do {
			
			//=============================================
			// if reset is required
			//
			if (resetTimer) {
				tick = System.currentTimeMillis();
				resetTimer = false;
			}
			
			//=============================================
			// sleep 100 msec
			//
			try {
				Thread.sleep(100);
			}
			catch ( InterruptedException e ) {
				fRet = false;
				break;
			}			
			
			//=============================================
			// expired?
			//
			if (expireTimer) {
				fRet = false;
				break;
			}

			//=============================================
			// calculate
			//
			calValue = System.currentTimeMillis() - tick;
			
		} while (calValue >= 0 && calValue < timeOut);
		 
		expire();        
		//=================================================================
		return fRet;
	}
	
	
	//=================================================================
	// constructor
	//
	public WaitTimer() {
		resetTimer = false;
		expireTimer = false;
		this.timeOut = 0;
		
	}

	public WaitTimer(int nTimeOut) {
		resetTimer = true;
		this.timeOut = (long)nTimeOut;
	}
	
	void init() {
		resetTimer = false;
		expireTimer = false;
	}

	//=================================================================
	//  reset
	public void reset() {
		expireTimer = false;
		resetTimer = true;	
	}
	
	//=================================================================
	// expire
	public void expire() {
		
		expireTimer = true;
		resetTimer = false;
	}
	
}
