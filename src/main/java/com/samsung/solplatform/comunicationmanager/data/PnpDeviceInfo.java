/*
 * Groups a device's random, confirmed and setup addresses with its net address; note the
 * constructor takes the net address second.
 */
package com.samsung.solplatform.comunicationmanager.data;

import com.samsung.solplatform.global.common.Address;

public class PnpDeviceInfo {
	public Address randomAddr;
	public Address confirmAddr;
	public Address setupAddr;
	public int netAddr;
	
	public PnpDeviceInfo(Address rA, int nA, Address cA, Address sA){
		randomAddr = rA;
		confirmAddr = cA;
		setupAddr = sA;
		netAddr = nA;
	}
}
