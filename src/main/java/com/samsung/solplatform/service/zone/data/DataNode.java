/*
 * Represents one node of a zone tree that carries a BaseUnit and links to its parent and to an
 * ordered list of child nodes, which may be zones, pages, devices or sub-devices. Counting,
 * schedule and status queries walk that tree. Two static flags, shared by every node, choose how
 * they walk it: usePageStruct fixes the counting layout to page and device levels, and
 * applySubDeviceStatus makes status, error and anti-freeze checks fold in whole subtrees. A node's
 * identity is its device alone, so list membership checks treat nodes with equal devices as the
 * same node. readXML and writeXML store a node as its own address plus its parent's address and
 * rebuild the links through the zone service.
 */
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.service.zone.IZoneService;
import com.sun.lwuit.xml.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class DataNode {
	/**
	 * Shared by every node; when true, getDeviceCount and getDevTodayScheduleCount assume fixed
	 * zone, page, device and sub-device levels.
	 */
	public static boolean usePageStruct = false;
	/**
	 * Shared by every node; when true, the status, error and anti-freeze queries combine this node
	 * with all of its descendants instead of reading only its own device.
	 */
	public static boolean applySubDeviceStatus = false;
	
	protected DataNode parentNode;
	protected BaseUnit device;
	/**
	 * Holds raw DataNode elements, and contains() and remove() on it match through equals, which
	 * compares devices only.
	 */
	protected LinkedList childNodes = new LinkedList(); //DeviceNode or ZoneNode
	/**
	 * Also set by readXML when the stored address cannot be resolved to a device.
	 */
	protected boolean removed = false;
	/**
	 * A null value means getImageKey derives the key from the device on its next call.
	 */
	protected String imageKey;
	
	protected boolean favorite = false;		
	
	
	/**
	 * Copies the flags and a clone of the device but neither the parent link nor the children, so
	 * the copy is a detached single node.
	 */
	public DataNode copy() {
		DataNode cloneDtNode = new DataNode();
		
		cloneDtNode.removed = this.removed;
		cloneDtNode.imageKey = this.imageKey;
		cloneDtNode.favorite = this.favorite;
		
		if(this.device != null) {
			cloneDtNode.device = (BaseUnit)this.device.clone();
		}
		
		return cloneDtNode;
	}
	
	public boolean isFavorite() {
		return favorite;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	
	public void setChildNodes(LinkedList childNodes) {
		this.childNodes = childNodes;
	}
	public DataNode getParentNode() {
		return parentNode;
	}
	public static void setUsePageStruct(boolean usePageStruct) {
		DataNode.usePageStruct = usePageStruct;
	}
	public static void setApplySubDeviceStatus(boolean applySubDeviceStatus) {
		DataNode.applySubDeviceStatus = applySubDeviceStatus;
	}
	/**
	 * Two nodes are equal when both have no device or their devices are equal; parent, children
	 * and flags are ignored, and addchild and readXML rely on this to skip duplicates.
	 */
	public boolean equals(Object obj) {
		if(obj == null)
			return false;	
		
        if (this == obj)
            return true;
        if (getClass() != obj.getClass())
            return false;
        
        DataNode other = (DataNode)obj;
        if(device == null) {
        	if(other.device != null)
        		return false;
        }
        else {
        	if(!device.equals(other.device))
        		return false;
        }
        
        return true;		
	}
	
	/**
	 * Hashes only the device, which keeps it consistent with equals.
	 */
	public int hashCode() {
		return device.hashCode();
	}
	
	public BaseUnit getDevice() {
		return device;
	}
	public LinkedList getChildNodes() {
		return this.childNodes;
	}
	
	public void setParentNode(DataNode dt) {
		this.parentNode = dt;
	}
	
	public void setDevice(BaseUnit ub) {
		this.device = ub;
	}

	public int getChildNodeSize() {
		return childNodes.size();
	}
	
	/**
	 * A node binds others only when it is a plain device, neither zone nor page, with at least one
	 * child, such as a unit with sub-devices.
	 */
	public boolean isBinding() {
		if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE
		 || device.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE)
		{
			return false;
		}
		
		if( childNodes.size() > 0 ) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/*
	 * if usePageStruct is true, page device count is individual page device
	 */
	public int getDeviceCount() {
		Iterator itr;
		DataNode dtNode;
		int nCnt = 0;
		
		// With page structure, a page counts its children plus their children: 2 devices with 3
		// sub-devices each give 2 + 6 = 8. A zone counts only its grandchildren, and any other
		// node counts its direct children.
		if(usePageStruct) {//case usePageStruct is true
			if(this.device.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE) {
				nCnt += this.childNodes.size();

				for(itr=this.childNodes.iterator(); itr.hasNext();) {
					dtNode = (DataNode)itr.next();
					nCnt += dtNode.childNodes.size();
				}
			}
			else if(this.device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				for(itr=this.childNodes.iterator(); itr.hasNext();) {
					dtNode = (DataNode)itr.next();
					nCnt += dtNode.childNodes.size();
				}
			}
			else {
				nCnt = this.childNodes.size();
			}	
		}
		else {//case usePageStruct is false
			// Without pages, the count recurses through nested zones and adds 1 for each non-zone
			// child plus that child's own count. A zone holding a sub-zone with 2 childless
			// devices and one device with 1 sub-device gives (0 + 2) + (1 + 1) = 4.
			if(this.device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				for(itr=this.childNodes.iterator(); itr.hasNext();) {
					dtNode = (DataNode)itr.next();
					
					if(dtNode.getDeviceGroup() != SystemConfig.DEV_TYPE_ZONE) {
						nCnt++;
					}	
					nCnt += dtNode.getDeviceCount();
				}				
			}
			else {
				nCnt = this.childNodes.size();
			}
		}
		
		return nCnt;
	}
	
	/**
	 * Collects zone nodes below this one depth first and descends only through zone children, so
	 * zones under a device or page are not reached. includeMe puts this node first whatever its
	 * group, and contains() drops any zone whose device equals one already listed.
	 */
	public ArrayList getChildZoneDataNodeList(boolean includeMe) {
		Iterator itr;
		DataNode dtNode;
		
		ArrayList retList = new ArrayList();
		
		if(includeMe) {
			retList.add(this);
		}
		
		for(itr=this.childNodes.iterator(); itr.hasNext();) {
			dtNode = (DataNode)itr.next();
			
			if(dtNode.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				if(!retList.contains(dtNode)) {
					retList.add(dtNode);	
				}
				
				getChildZoneDataNodeList(dtNode, retList);
			}
		}
		
		return retList;		
	}

	/**
	 * Recursive helper that shares retList with the public overload, so every level appends to the
	 * same list.
	 */
	private void getChildZoneDataNodeList(DataNode parentNode, ArrayList retList) {
		Iterator itr;
		DataNode dtNode;
				
		for(itr=parentNode.childNodes.iterator(); itr.hasNext();) {
			dtNode = (DataNode)itr.next();
			
			if(dtNode.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				if(!retList.contains(dtNode)) {
					retList.add(dtNode);	
				}
				
				getChildZoneDataNodeList(dtNode, retList);
			}
		}
	}
	
	/*
	 * Return All Parents Name + > + BaseUnit Certain Name 
	 */	
	public String getFullPathName() {
		String tmp1;
		String tmp2;
		
		tmp2 = this.getName();
		DataNode dtParentNode = this.getParentNode();
		
		if(dtParentNode != null) {
			// The loop stops before the root, so the topmost ancestor's name is left out: root >
			// Floor1 > Room > Unit yields "Floor1 > Room > Unit".
			while(dtParentNode.getParentNode() != null) {
				tmp1 = dtParentNode.getName() + " > ";				
				tmp2 = tmp1 + tmp2;
				dtParentNode = dtParentNode.getParentNode();
			}
			
			return tmp2;
		}
		else {
			return tmp2;
		}
		
	}
	
	/*
	 * Counts the schedule target devices below this node
	 */
	public int getDevTodayScheduleCount() {
		Iterator itr;
		Iterator itrDev;
		Iterator itrSubDev;
		DataNode pageDtNode;
		DataNode devDtNode;
		DataNode subDevDtNode;
		DataNode dtNode;
		int nCnt = 0;
		
		// With page structure only a zone counts, and only nodes exactly three levels below it
		// (page, device, sub-device) whose device is a schedule target; any other node returns 0.
		if(usePageStruct) {
			if(this.device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				for(itr=this.childNodes.iterator(); itr.hasNext();) {
					pageDtNode = (DataNode)itr.next();
					
					for(itrDev=pageDtNode.childNodes.iterator(); itrDev.hasNext();) {
						devDtNode = (DataNode)itrDev.next();
						
						for(itrSubDev=devDtNode.childNodes.iterator(); itrSubDev.hasNext();) {
							subDevDtNode = (DataNode)itrSubDev.next();
							if(subDevDtNode.getDevice().isScheduleTarget()) {
								nCnt++;	
							}
						}
					}										
				}
			}	
		}
		else {
			// Without pages, zones sum their children recursively, and a non-zone node counts
			// itself once if it is a schedule target, without looking at its own children.
			if(this.device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				for(itr=this.childNodes.iterator(); itr.hasNext();) {
					dtNode = (DataNode)itr.next();
					
					nCnt += dtNode.getDevTodayScheduleCount();
				}				
			}
			else {
				if(this.device.isScheduleTarget()) {
					nCnt++;
				}
			}
		}
	
		return nCnt;
	}
	
	public int getDeviceGroup() {
		return device.getAddr().getDeviceGroup();
	}
	
	
	public int getUnitType() {
		return device.getUnitType();
	}
	
	public Address getAddr() {
		return device.getAddr();
	}
	
	/**
	 * The name shown follows the global SystemConfig setting, and setName writes to the same
	 * field, so a renamed node reads back what was set.
	 */
	public String getName() {
		if(SystemConfig.isDisplayRealDeviceName())
			return device.getRealDeviceName();
		else
			return device.getName();
	}
	
	//System Config의 RealDeviceName을 UserRealDeviceName으로 Setting 이름을 변경 시, 실제 RealDeviceName을 변경함.
	public void setName(String name)
	{
		if(SystemConfig.isDisplayRealDeviceName())
			device.setRealDeviceName(name);
		else
			device.setName(name);
	}
	
	public String toString() {
		return device.toString();
	}
	
	public boolean isRemoved() {
		return removed;
	}
	
	public void setRemoved(boolean fValue) {
		removed = fValue;
	}
	
	public DataNode() {}

	/**
	 * Derives the image key at once from the device, so a node built here has its default icon
	 * before any getImageKey call.
	 */
	public DataNode(DataNode parentNode, BaseUnit device) {
		this.device = device;
		this.parentNode = parentNode;
		setDefaultImage();
	}
	
	/**
	 * Only zones and indoor units get a key. For an indoor unit the model type code picks the key,
	 * and any code not listed falls back to 4WAY; other groups, or a null device, leave imageKey
	 * unchanged.
	 */
	public void setDefaultImage() {
		if(device == null) {
			return;
		}
		
		switch(device.getDeviceGroup()) {
		case SystemConfig.DEV_TYPE_ZONE:
			this.imageKey = "ZONE_ICON_STATUS_DEFAULT";
			break;
		case SystemConfig.DEV_TYPE_INDOOR:
			// The cast relies on every indoor-group device being an IndoorUnit.
			switch(((IndoorUnit)device).getIndoorModelType()) {
			case 1:
			case 2:
			case 3:
				this.imageKey = "PAC";
				break;
			case 10:
			case 11:
			case 12:
			case 19:
				this.imageKey = "RAC";
				break;
			case 30:
			case 31:
			case 32:
				this.imageKey = "1WAY";
				break;
			case 40:
				this.imageKey = "2WAY";
				break;
			case 41:
				this.imageKey = "MINI_2WAY";
				break;
			case 50:
			case 51:
			case 260:
				this.imageKey = "4WAY";
				break;
			case 52:
			case 53:
				this.imageKey = "MINI_4WAY";
				break;
			case 60:
			case 62:
			case 63:
				this.imageKey = "DUCT";
				break;
			case 68:
				this.imageKey = "FRESH_DUCT";
				break;
			case 70:
			case 71:
				this.imageKey = "CEILING";
				break;
			case 80:
			case 81:
				this.imageKey = "CONSOLE";
				break;
			case 82:
				this.imageKey = "BOTTOM";
				break;
			case 90:
			case 91:
			case 92:
				this.imageKey = "AHU";
				break;
			case 94:
				this.imageKey = "AHU_PANEL";
				break;
			case 98:
				this.imageKey = "MINI_AHU";
				break;
			case 100:
			case 101:
			case 102:
				this.imageKey = "ERV";
				break;
			case 108:
				this.imageKey = "ERV_PLUS";
				break;	
			case 110:
			case 115:
			case 116:
			case 117:
			case 120:
			case 125:
				this.imageKey = "EHS";
				break;
			case 140:
				this.imageKey = "MODULE_CHILLER";
				break;
			case 150:
				this.imageKey = "360_CST";
				break;
			case 160:
				this.imageKey = "FCU";
				break;

			case 2590:
				this.imageKey = "FCU_1WAY";
				break;
				
			case 2600:
				this.imageKey = "FCU_2WAY";
				break;
				
			case 2610:
				this.imageKey = "FCU_4WAY";
				break;
				
			case 2710:
				this.imageKey = "FCU_360CST";
				break;	
			default:
				this.imageKey = "4WAY";
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets the child's parent link even when the child is already present, but adds it only once,
	 * as judged by equals on the device.
	 */
	public void addchild(DataNode childNode) {
		childNode.parentNode = this;
		if(childNodes.contains(childNode) != true)
			childNodes.add(childNode);
	}
	
	/**
	 * Removes the first child equal to targetNode; the removed node keeps its parent link.
	 */
	public void removechild(DataNode targetNode) {
		childNodes.remove(targetNode);
	}
	
	/*
	 * Maps a unit status code to a single status bit
	 */
	private int makeDevStatus(int unitStatus) {
		int deviceStatus = 0;
		
		// Codes 0 to 6 each set one distinct bit, so the statuses of several nodes can be OR-ed
		// together and the strongest recovered later. Any other code yields 0 and adds nothing to
		// the merge.
		switch(unitStatus) {
		case 0:
			deviceStatus |= 0x01;
			break;
		case 1:
			deviceStatus |= 0x20;
			break;
		case 2:
			deviceStatus |= 0x40;
			break;
		case 3:
			deviceStatus |= 0x04;
			break;
		case 4:
			deviceStatus |= 0x02;
			break;
		case 5:
			deviceStatus |= 0x10;
			break;
		case 6:
			deviceStatus |= 0x08;
			break;
		}
		
		return deviceStatus;
	}
	
	/**
	 * A leaf returns its own status bit; any other node ORs the bits of its whole subtree with its
	 * own, so children with codes 3 and 1 give 0x04 | 0x20 = 0x24.
	 */
	private int getSubDevStatus() {
		Iterator itr;
		int deviceStatus = 0;
		DataNode subDtNode;
		
		if(childNodes.size() > 0) {
			for(itr=childNodes.iterator(); itr.hasNext();) {
				subDtNode = (DataNode)itr.next();
				deviceStatus |= subDtNode.getSubDevStatus();
			}
			if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE
					&& device.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE)
			{
				return deviceStatus;
			}
			deviceStatus |= makeDevStatus(device.getDevStatus(false));
		}
		else {
			deviceStatus = makeDevStatus(device.getDevStatus(false));
		}
		
		return deviceStatus;
	}
	
	/*
	 * Returns the status code of the highest-priority status bit that is set
	 */
	
	public int getDevStatus() {
		int deviceStatus = 0;
		
		if(applySubDeviceStatus) {
			deviceStatus = getSubDevStatus();
		}
		else {
			deviceStatus |= makeDevStatus(device.getDevStatus(false));
		}		
		
		// Ranks codes 2, 1, 5, 6, 3, 4 in that order, highest first. Bit 0 (code 0) and an empty
		// mask both give 0, so the mask 0x24 from codes 3 and 1 returns 1.
		if( ((deviceStatus >> 6) & 0x01) == 1) {
			return 2;
		}
		else if( ((deviceStatus >> 5) & 0x01) == 1) {
			return 1;
		}
		else if( ((deviceStatus >> 4) & 0x01) == 1) {
			return 5;
		}
		else if( ((deviceStatus >> 3) & 0x01) == 1) {
			return 6;
		}
		else if( ((deviceStatus >> 2) & 0x01) == 1) {
			return 3;
		}
		else if( ((deviceStatus >> 1) & 0x01) == 1) {
			return 4;
		}
		return 0;
	}
	
	/**
	 * Uses the device's second status reading and ranks only codes 2, 1 and 3; a mask holding only
	 * codes 0, 4, 5 or 6 returns 0.
	 */
	public int getDevStatus2() {
		int deviceStatus = 0;
		
		if(applySubDeviceStatus) {
			deviceStatus = getSubDevStatus2();
		}
		else {
			deviceStatus |= makeDevStatus(device.getDevStatus2(false));
		}
		
		if( ((deviceStatus >> 6) & 0x01) == 1 )
		{
			return 2;
		}
		else if( ((deviceStatus >> 5) & 0x01) == 1 )
		{
			return 1;
		}	
		else if( ((deviceStatus >> 2) & 0x01) == 1 )
		{
			return 3;
		}
		return 0;
	}
	
	/**
	 * Same subtree merge as getSubDevStatus, over the second status reading.
	 */
	private int getSubDevStatus2() {
		Iterator itr;
		int deviceStatus = 0;
		DataNode subDtNode;
		
		if(childNodes.size() > 0) {
			for(itr=childNodes.iterator(); itr.hasNext();) {
				subDtNode = (DataNode)itr.next();
				deviceStatus |= subDtNode.getSubDevStatus2();
			}
			if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE
					&& device.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE)
			{
				return deviceStatus;
			}
			deviceStatus |= makeDevStatus(device.getDevStatus2(false));
		}
		else {
			deviceStatus = makeDevStatus(device.getDevStatus2(false));
		}
		
		return deviceStatus;
	}
	
	/**
	 * Uses the third status reading and ranks codes 2, 5, 6, 3, 4; a mask holding only code 1
	 * returns 0 here.
	 */
	public int getDevStatus3() {
		int deviceStatus = 0;
		
		if(applySubDeviceStatus) {
			deviceStatus = getSubDevStatus3();
		}
		else {
			deviceStatus |= makeDevStatus(device.getDevStatus3(false));
		}
		
		if( ((deviceStatus >> 6) & 0x01) == 1) {
			return 2;
		}
		else if( ((deviceStatus >> 4) & 0x01) == 1) {
			return 5;
		}
		else if( ((deviceStatus >> 3) & 0x01) == 1) {
			return 6;
		}
		else if( ((deviceStatus >> 2) & 0x01) == 1) {
			return 3;
		}
		else if( ((deviceStatus >> 1) & 0x01) == 1) {
			return 4;
		}
		return 0;
	}
	
	/**
	 * Same subtree merge as getSubDevStatus, over the third status reading.
	 */
	private int getSubDevStatus3() {
		Iterator itr;
		int deviceStatus = 0;
		DataNode subDtNode;
		
		if(childNodes.size() > 0) {
			for(itr=childNodes.iterator(); itr.hasNext();) {
				subDtNode = (DataNode)itr.next();
				deviceStatus |= subDtNode.getSubDevStatus3();
			}
			if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE
					&& device.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE)
			{
				return deviceStatus;
			}
			deviceStatus |= makeDevStatus(device.getDevStatus3(false));
		}
		else {
			deviceStatus = makeDevStatus(device.getDevStatus3(false));
		}
		
		return deviceStatus;
	}
	
	/**
	 * Counts the ancestors and subtracts one, so a root returns -1, its children 0 and its
	 * grandchildren 1; a node without a device also returns -1.
	 */
	public int getDepth() {
		int retDepth = -1;
		
		if( device == null ) {
			return retDepth;
		}
		
		DataNode dtNode = this.parentNode;
		while(dtNode != null) {
			dtNode = dtNode.parentNode;
			retDepth++;
		}
		
		return retDepth;
	}
	
	/*	On : 1, Off : 0
	 */
	public int getPowerStatus() {
		int devStatus = getDevStatus();
		
		// Codes 6 and 3 give 0, code 5 defers to the device's own on/off value, and every other
		// code, including 0, gives 1.
		if( devStatus == 6
		 || devStatus == 3) {
			return 0;
		}
		else if( devStatus == 5) {
			return this.device.getOnOffStatus(false);
		} 
		else {
			return 1;
		}
	}
	
	/**
	 * With sub-device status on, the result is true when any node in the subtree has an error code
	 * above zero.
	 */
	public boolean isErrorStatus() {
		boolean bRet = false;
		
		if(applySubDeviceStatus) {
			bRet = isSubErrorStatus();
		}
		else {
			bRet = (this.device.getErrorCode() > 0);
		}
		
		return bRet;
	}

	/**
	 * Returns at the first child subtree that reports an error; otherwise the result is whether
	 * this node's own error code is above zero.
	 */
	private boolean isSubErrorStatus() {
		Iterator itr;
		DataNode subDtNode;
		boolean bRet = false;

		if (childNodes.size() > 0) {
			for (itr = childNodes.iterator(); itr.hasNext();) {
				subDtNode = (DataNode) itr.next();
				bRet = subDtNode.isSubErrorStatus();
				if(bRet) {
					return bRet;
				}
			}
			
			if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE
			 && device.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE) {
				return bRet;
			}
			else {
				bRet = (this.device.getErrorCode() > 0);
			}

		} else {
			bRet = (this.device.getErrorCode() > 0);
		}

		return bRet;
	}
	
	/**
	 * Only indoor units report anti-freeze, so other groups return false unless sub-device status
	 * is on and an indoor descendant reports it.
	 */
	public boolean isAntiFreezeStatus() {
		boolean bRet = false;
		
		if(applySubDeviceStatus) {
			bRet = isSubAntiFreezeStatus();
		}
		else {
			if(this.device.getDeviceGroup() == SystemConfig.DEV_TYPE_INDOOR) {
				bRet = ((IndoorUnit)device).isAntiFreeze();
			}
		}
		
		return bRet;
	}

	/**
	 * Returns true at the first descendant indoor unit in anti-freeze; otherwise it returns this
	 * node's own indoor flag.
	 */
	private boolean isSubAntiFreezeStatus() {
		Iterator itr;
		DataNode subDtNode;
		boolean bRet = false;

		if (childNodes.size() > 0) {
			for (itr = childNodes.iterator(); itr.hasNext();) {
				subDtNode = (DataNode) itr.next();
				bRet = subDtNode.isSubAntiFreezeStatus();
				if(bRet) {
					return bRet;
				}
			}
			
			if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_INDOOR) {
				bRet = ((IndoorUnit)device).isAntiFreeze();
			}

		} else {
			if( device.getDeviceGroup() == SystemConfig.DEV_TYPE_INDOOR) {
				bRet = ((IndoorUnit)device).isAntiFreeze();
			}
		}

		return bRet;
	}
	
	
	/**
	 * Same mapping as getPowerStatus(), but passes exclusiveDhwPower to the device when code 5
	 * defers to it.
	 */
	public int getPowerStatus(boolean exclusiveDhwPower) {
		int devStatus = getDevStatus();
		
		if( devStatus == 6
		 || devStatus == 3) {
			return 0;
		}
		else if( devStatus == 5) {
			return this.device.getOnOffStatus(exclusiveDhwPower);
		} 
		else {
			return 1;
		}
	}
	
	public int getZoneID() {
		return device.getAddr().getZoneID();
	}
	
	public boolean isVisible() {
		return device.isVisible();
	}
	
	public boolean isScheduleTarget() {
		return device.isScheduleTarget();
	}
	
	public void setScheduleTarget(boolean existSchedule) {
		device.setScheduleTarget(existSchedule);
	}
	
	/**
	 * Looks up attribute names in lower case. It resolves the device by its address group: zones
	 * and pages through the zone service, other units through the installation data manager.
	 */
	public void readXML(Element element, IZoneService zoneService) {
		String strAttr;
		
		strAttr = element.getAttribute("fRemovable".toLowerCase());
		if(strAttr != null && strAttr.length() > 0) {
			this.removed = Utility.stringToBoolean(strAttr);
		}
		
		strAttr = element.getAttribute("imageKey".toLowerCase());
		if(strAttr != null && strAttr.length() > 0) {
			this.imageKey = strAttr;
		}
		
		Element subElement = element.getFirstChildByTagName("oDevice_Addr");
		if(subElement != null) {
			Address addr = new Address();
			addr.readXML(subElement);
			
			if(addr.getDeviceGroup() == SystemConfig.DEV_TYPE_ZONE) {
				this.device = zoneService.searchZone(addr);
			}
			else if(addr.getDeviceGroup() == SystemConfig.DEV_TYPE_PAGE) {
				this.device = zoneService.searchPage(addr);
			}
			else {
				this.device = InstallationDataMgr.getInstance().searchDevice(addr);
			}
			
			if(this.device != null) {
				zoneService.addDataNode(this);	
			}
			else {
				this.device = new IndoorUnit(addr);
				this.device.setNetworkError(true);
				this.removed = true;
				zoneService.addDataNode(this);
			}
		}
		 
		subElement = element.getFirstChildByTagName("oParentNode_Addr");
		if(subElement != null) {
			Address addr = new Address();
			addr.readXML(subElement);
			
			// Links the parent only if the service returns a node for that address while this
			// element is read. The child is appended directly rather than through addchild,
			// because parentNode is already set.
			this.parentNode = zoneService.searchDataNode(addr); 
			if(this.parentNode != null && !this.parentNode.getChildNodes().contains(this)) {
				this.parentNode.getChildNodes().add(this);
			}
		}
	}
	
	/**
	 * Writes the removed flag, an image key (the derived default if none was set), this device's
	 * address and, unless this is a root, the parent's address. Children are not written, because
	 * each child records its own parent.
	 */
	public void writeXML(StringBuffer xml) {
		xml.append("<DataNode ");
		xml.append("fRemovable='" + String.valueOf(this.removed) + "' ");

		String strImageKey = getImageKey();
		
		if(strImageKey != null && strImageKey.length() > 0) {
			xml.append("imageKey='" + strImageKey + "' ");
		}
		xml.append(">\n");
		device.getAddr().writeXML("oDevice_Addr", xml);
		if(parentNode != null) {
			parentNode.getDevice().getAddr().writeXML("oParentNode_Addr", xml);
		}
		xml.append("</DataNode>\n");
	}
		
	/**
	 * Fills imageKey from the device on first use; it can still return null for groups that
	 * setDefaultImage does not handle.
	 */
	public String getImageKey() {
		if(this.imageKey == null) {
			setDefaultImage();
		}
		
		return this.imageKey;
	}
	
	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}
}
