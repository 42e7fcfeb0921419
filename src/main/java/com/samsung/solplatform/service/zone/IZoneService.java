/*
 * Declares the zone service contract: building, validating and saving a zone structure, looking up
 * data nodes, pages, zones and devices by address, adding nodes, removing one channel's devices,
 * exposing the root node and setting an owner. It extends IService, so implementations also meet
 * that interface's requirements.
 */
package com.samsung.solplatform.service.zone;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.IService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.solplatform.service.zone.data.Page;
import com.samsung.solplatform.service.zone.data.Zone;

import java.util.ArrayList;

public interface IZoneService extends IService {
	public void savePreviousZoneData();
	public void writeZoneInformation();
	public void makeZoneStruct(boolean isServer);
	public void makeEmptyZoneStruct();
	public void validateZoneStruct();
	public ArrayList getRealControlDevice(BaseUnit dev);
	public DataNode searchDataNode(Address addr);
	public BaseUnit searchDevice(Address addr);
	
	public void addDataNode(DataNode node);
	public Page searchPage(Address pageAddress);
	public Zone searchZone(Address addr);
	
	//remove 
	public void removeChannelDevices(int channelNo);
	
	//root dataNode
	public DataNode getRootNode();
	
	//Owner setting
	public void setOwner(String owner);
}
