/*
 * Holds a snapshot of one unit: its address, visibility, device group, unit type, display name,
 * central-control flag and, for unit type 67, its group and module numbers. Equality and hashing
 * use the address alone, so instances act as keys identified by unit address.
 */
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;

public class DevInfor { // 일반 단순 정보
    Address addr = null; // 유닛의 ID(System ID차 Network ID, Device ID)정보를 가지고 있는 객체
    boolean show;
    int deviceType;
	int unitType;
    String name;
    boolean centralControlDisable;
    int groupNo;
    int moduleNo;
    
    public Address getAddr() {
		return addr;
	}
    
    public boolean isShow() {
		return show;
	}

	public void setShow(boolean bShow) {
		this.show = bShow;
	}

	public String getName() {
		return name;
	}

	public int getDeviceType() {
		return deviceType;
	}
	
	 public boolean isCentralControlDisable() {
			return centralControlDisable;
	 }
	 
	 public int getGroupNo() {
			return this.groupNo;
	 }
		
	public void setGroupNo(int groupNo) {
			this.groupNo = groupNo;
	 }
	 
	 public int getModuleNo() {
			return this.moduleNo;
	 }
		
	public void setModuleNo(int moduleNo) {
			this.moduleNo = moduleNo;
	 }
	
	public int getUnitType() {
		return unitType;
	}

	public void setUnitType(int unitType) {
		this.unitType = unitType;
	}

	/**
	 * Only a DvmUnit fills any field; for any other unit every field keeps its default, addr
	 * included. The name follows the same SystemConfig setting as DataNode.getName.
	 */
	public DevInfor(BaseUnit dev) {
        // 가져온 BaseUnit객체의 addr을 deep copy한다
		if( dev instanceof DvmUnit ) { 
    	   this.addr = new Address(dev.getAddr());
    	   this.show = dev.isVisible();
    	   this.deviceType = dev.getDeviceGroup();
			if( SystemConfig.isDisplayRealDeviceName())
			{
				this.name = dev.getRealDeviceName();
			}
			else
			{
				this.name = dev.getName();
			}
           this.centralControlDisable = ((DvmUnit)dev).isCentralControlDisable();
           
           this.unitType = dev.getUnitType();
           
        // indoor unit type
        if( dev.getUnitType() == 67 )
        {
        	// The cast assumes that units of type 67 are IndoorUnit instances; for other types,
        	// group and module numbers stay 0.
        	this.groupNo = ((IndoorUnit)dev).getGroupNo();
        	this.moduleNo = ((IndoorUnit)dev).getModuleNo();
        }
       } 
	}
	
    /**
     * Builds an entry from an address alone, so the name, types and numbers stay at their
     * defaults.
     */
    public DevInfor(Address addr, boolean bShow) {
        // 생성한 객체의 addr를 deep copy한다
        this.addr = new Address(addr);
        this.show = bShow;
    }

	public void setVisible(boolean bShow) {
		this.show = bShow;
	}
	
    // hashCode와 equals메소드 구현
    public int hashCode() {
        return addr.hashCode();
    }

    /**
     * Equal only to another DevInfor of exactly the same class whose address is equal.
     */
    public boolean equals(Object right) {
        if (this == right)
            return true;
        if (right == null)
            return false;

        if (getClass() != right.getClass())
            return false;

        if (right instanceof DevInfor) {
            DevInfor p = (DevInfor)right;
            return addr.equals(p.addr);
            }

        return false;
    }
}
