/*
 * Holds the swing and air-flow settings of one unit: up/down swing, left/right swing and a 360
 * air-flow mode, each gated by a support flag given to the constructor. The up/down value and the
 * air-flow value share the one field airSwingUD, so setAirSwingUD and setAirFlow overwrite each
 * other and both getters read the same field. Each setter notifies the inherited listener with its
 * own code only when the request differs from the stored value, and each getter returns 48 when
 * its feature is not supported.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class AirSwingControl extends BaseControl {
	protected int airSwingUD = 48;
	protected int airSwingLR = 48;

	protected boolean useLRSwing;
	protected boolean useUDSwing;
	protected boolean use360AirFlow;

	/**
	 * Last stop flow chosen, always 3, 4 or 5; setAirFlow(2) advances from it.
	 */
	protected int currentStopFlow = 3;
	
	public AirSwingControl(boolean useUDSwing, boolean useLRSwing,
							boolean use360AirFlow) {
		this.useUDSwing = useUDSwing;
		this.useLRSwing = useLRSwing;
		this.use360AirFlow = use360AirFlow;
	}
	
	public boolean isSupportAirFlow(){
		return use360AirFlow;
	}
	
	public void setSupportAirFlow(boolean use360AirFlow){
		this.use360AirFlow=use360AirFlow;
	}
	
	
	public boolean isSupportLRSwing(){
		return this.useLRSwing;
	}
	
	public boolean isSupportUDSwing(){
		return this.useUDSwing;
	}
	
	public void setSupportLRSwing(boolean swingLRUse){
		this.useLRSwing=swingLRUse;				//use Left Right Swing check  
	}
	
	public boolean setAirSwingUD(int value) {
		if (useUDSwing ) {
			if(airSwingUD!=value){
				// Any value other than 1 is stored as 2, so a request of 7 stores 2.
				if(value == 1)
					airSwingUD = value;
				else
					airSwingUD = 2;
				
				controlDataUpdate(15);
				return true;
			}
		}
		return false;
	}
	
	public boolean setAirFlow(int value) {
		if (use360AirFlow) {
			if(airSwingUD!=value){									// compare current value & requested value 
				// Value 2 steps the stop flow instead of being stored: with currentStopFlow 5 and
				// airSwingUD 1 both become 4. The request is refused while airSwingUD already
				// holds 3, 4 or 5.
				if(value == 2){
					if(airSwingUD==3||airSwingUD==5||airSwingUD==4){
						return false;
					}else{		// step the stored stop flow: 3 -> 5 -> 4 -> 3
						if(currentStopFlow==3){
							airSwingUD = 5;
							currentStopFlow=5;
						} else if(currentStopFlow==5){
							airSwingUD = 4;
							currentStopFlow=4;
						} else if(currentStopFlow==4){
							airSwingUD = 3;
							currentStopFlow=3;
						}						
					}
				} else {
					if(value ==3||value ==4||value ==5){		
						airSwingUD = value;
						currentStopFlow=value;		//3-4-5 stop flow is stored...
					}else{
						airSwingUD=value;
					}				
				}
				controlDataUpdate(14);
				return true;
			}
		}		
		return false;
	}
	
	public boolean setAirSwingLR(int value) {		
		if (useLRSwing ) {
			if(airSwingLR!=value){
				airSwingLR = value;
				controlDataUpdate(16);
				return true;
			}	
		}
		return false;
	}
		
	public int getAirSwingUD(){
		if (useUDSwing )			//if use is true, return value	
			return airSwingUD;
		
		return 48;
	}
	
	public int getAirFlow(){
		if (use360AirFlow )	//if use360 is true, return value	
			return airSwingUD;
		
		return 48;
	}
	
	public int getAirSwingLR(){
		if (useLRSwing )	//if use is true, return value	
			return airSwingLR;
		
		return 48;
	}
	
	@Override
	public Object clone() {

		AirSwingControl data = (AirSwingControl)super.clone();					

		return data;

	}
	public boolean equalControlData(BaseControl other) {
		boolean bRet = true;

		if(other==null)
			return true;
		// Only airSwingUD and airSwingLR are compared, not the support flags or currentStopFlow;
		// an argument of another type throws ClassCastException.
		AirSwingControl otherAirSwing = (AirSwingControl)other;


		if(airSwingUD != otherAirSwing.airSwingUD)
			bRet= false;
		else if(airSwingLR != otherAirSwing.airSwingLR)
			bRet = false;		
		
		return bRet;
	}
}
