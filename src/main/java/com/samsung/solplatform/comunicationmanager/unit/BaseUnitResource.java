/*
 * Holds a BaseUnit, which the no-argument constructor leaves null until setDevice is called. While
 * it is null, getAddr returns null and parser returns at once without reading the message set.
 */
package com.samsung.solplatform.comunicationmanager.unit;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaMessageSet;

public class BaseUnitResource {
	protected BaseUnit unit;

	public BaseUnitResource() {
	}
	public BaseUnitResource(BaseUnit unit) {
		this.unit = unit;
	}
	public BaseUnit getDevice(){
		return unit;
	}
	public void setDevice(BaseUnit unit){
		this.unit = unit;
	}
	public Address getAddr() {
		if(unit == null)
			return null;
		
		return unit.getAddr();
	}

	public void parser(NasaMessageSet msgSet) {
		if(unit == null)
			return;
		
	}

}
