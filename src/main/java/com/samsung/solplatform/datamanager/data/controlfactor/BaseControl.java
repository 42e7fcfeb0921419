/*
 * Base for control pieces that can be cloned and compared, and that report changes by passing an
 * integer code to an optional IControlDataUpdate listener.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public abstract class BaseControl implements Cloneable {

	protected IControlDataUpdate dataUpdate;
	
	public BaseControl() {
	}
	
	public void setControlDataUpdateListener(IControlDataUpdate target){
		dataUpdate = target;
	}
	
	@Override
	public Object clone() {
		BaseControl o = null;		
		try {
			// The copy shares the same listener; if cloning fails, the stack trace is printed and
			// null is returned.
			o = (BaseControl) super.clone();	
			o.dataUpdate = dataUpdate;
		} catch (CloneNotSupportedException e) {		
			e.printStackTrace();
		}		
		return o;
	}
	
	public boolean equalControlData(BaseControl other){
		return true;
	}
	
	public void controlDataUpdate(int controlFactor){
		if(dataUpdate != null)
			dataUpdate.onDataUpdate(controlFactor);
	}
}
