/*
 * Holds a filter-warning flag and a reset flag. A real change of the warning is reported by
 * passing code 18 to controlDataUpdate, and changeFilterWarning clears an active warning while
 * recording the reset in resetFilter.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class FilterControl extends BaseControl {
	protected boolean filterWarning;	
	protected boolean resetFilter;	//FilterControl에서만 필요한 변수

	public boolean isResetFilter() {		
		return resetFilter;
	}
	/**
	 * reset Filter설정
	 */
	public void setResetFilter(boolean value){
		resetFilter = value;
	}
	public boolean isFilterWarning() {
		return filterWarning;
	}
	
	/**
	 * Returns true and reports code 18 only when the value differs, so repeating the same value is
	 * silent.
	 */
	public boolean setFilterWarning(boolean value) {
		if (filterWarning != value){
			filterWarning = value;
			controlDataUpdate(18);			
			return true;
		}
		return false;
	}
	
	/**
	 * Both paths write resetFilter, so it reflects only the latest call: true after clearing an
	 * active warning, false when no warning was set.
	 */
	public boolean changeFilterWarning() {
		if (filterWarning == false){
			resetFilter = false;
			return false;
		}
		setFilterWarning(false);
		resetFilter = true;
		
		return true;
	}
	@Override
	public Object clone(){
		FilterControl cloneControl = (FilterControl)super.clone();		
				
		return cloneControl;
	}

	@Override
	public boolean equalControlData(BaseControl baseControl) {
		boolean bRet = true;
		if(baseControl == null) return true;
		
		FilterControl filterControl = (FilterControl) baseControl;
				
		if (this.filterWarning != filterControl.filterWarning){ bRet = false; } 
				
		return bRet;
	}

}
