/*
 * Holds the state of an AHU panel unit (unitType 8): operating values, control flags, sensor
 * readings, a list of kit addresses and a raw option byte array. The operating setters (on/off,
 * mode, set temperature, fan speed, humidification, filter warning) store a value only when it
 * differs, then pass a numeric code through onDataUpdate to the inherited invokeUpdateEvent. The
 * changeControl…, changeTargetHumidity and changeOaDamperTargetRate methods do the same by calling
 * invokeUpdateEvent directly, while the plain set… methods beside them store without any event.
 * Kit addresses and option bytes are decoded from byte data, and readXML/writeXML persist the unit
 * together with its address and superclass content.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

import java.util.ArrayList;
import java.util.Iterator;

public class AHUPanelUnit extends DvmUnit implements IControlDataUpdate {
	protected boolean controlEnthalpy;
	
	protected boolean controlDuty;
	
	protected boolean controlSummerNight;
	
	protected boolean controlCO2;
	
	protected boolean controlEnergyManage;
	
	protected boolean controlSmokeDection;
	
	protected boolean statusRaSmokeDectionSensor;
	
	protected boolean statusRaFanOnOff;
	
	protected boolean statusSaFan;
	
	protected boolean statusSaFanOnOff;
	
	protected boolean statusHeaterOnOff;
	
	protected boolean statusRaFanError;
	
	protected boolean statusHeaterError;
	
	protected boolean statusHumidityError;
	
	protected boolean statusSaFanError;
	
	protected double targetHumidity;
	
	protected int oaDamperTargetRate;
	
	protected double raTemp;
	
	protected double raHumidity;
	
	protected int eaRate;
	
	protected double oaTemp;
	
	protected double oaHumidity;
	
	protected double saTemp;
	
	protected double saHumidity;
	
	protected double staticPressure;
	
	protected double mixingTemp;
	
	protected int mixingRate;
	
	protected int pointStatus;
	
	/**
	 * Filled only by setAhuKitList and handed out directly by getAhuKitAddressList, so callers see
	 * and share the live list rather than a snapshot.
	 */
	protected ArrayList ahuKitAddressList = new ArrayList();
	
	/**
	 * The operating fields from here through filterWarning change through setters that fire update
	 * events; roomTemp and thermoOnStatus are stored without one.
	 */
	protected int onOff;
	
	protected int opMode;
	
	protected double setTemp;
	
	protected double roomTemp;
	
	protected int fanSpeed;
	
	protected boolean humidification;
	
	protected boolean filterWarning;
	
	protected boolean thermoOnStatus;
	
	/**
	 * Null until set; readXML replaces the reference, while setAhuPanelOptionValue copies into it.
	 */
	protected byte[] ahuPanelOptionValue;
	
	/**
	 * These change wrappers return the setter's result, so true means the value differed and an
	 * update event was fired.
	 */
	public boolean changeOnOff(int changePower) {
		return setOnOff(changePower);
	}
	
	public boolean changeOpMode(int changeMode) {
		return setOpMode(changeMode);
	}
	
	public boolean changeSetTemp(double changeTemp) {
		return setSetTemp(changeTemp);
	}

	public boolean changeFanSpeed(int changeSpeed) {
		return setFanSpeed(changeSpeed);
	}

	/**
	 * Always asks to clear the warning; it returns false if the warning was already clear.
	 */
	public boolean changeFilterWarning() {
		return setFilterWarning(false);
	}

	public boolean changeHumidification(boolean value) {
		return setHumidification(value);
	}

	public int getOnOff() {
		return onOff;
	}

	/**
	 * Returns true only on an actual change. The code passed to onDataUpdate tells which value
	 * changed: 2 here, 5 for mode, 8 for set temperature, 10 for fan speed, 29 for humidification
	 * and 18 for filter warning.
	 */
	public boolean setOnOff(int onOff) {
		boolean bRet = false;
		if (this.onOff != onOff) {
			this.onOff = onOff;
			onDataUpdate(2);
			bRet = true;
		}
		return bRet;
	}

	public int getOpMode() {
		return opMode;
	}

	public boolean setOpMode(int opMode) {
		boolean bRet = false;
		if (this.opMode != opMode) {
			this.opMode = opMode;
			onDataUpdate(5);
			bRet = true;
		}

		return bRet;
	}

	public double getSetTemp() {
		return setTemp;
	}

	public boolean setSetTemp(double setTemp) {
		boolean bRet = false;
		// Uses a 1e-7 tolerance instead of exact equality. The check runs on the unrounded input,
		// so with tempInterval 1.0, a current value of 24 and an input of 24.3, the value is
		// rounded back to 24, yet the update still fires and true is returned.
		if (Math.abs(this.setTemp - setTemp) > 0.0000001d) {
			// With a whole-degree interval the value is rounded to the nearest integer, for
			// example 23.6 becomes 24 and 23.4 becomes 23; any other interval keeps the value as
			// given.
			if (SystemConfig.tempInterval == 1.0) {
				this.setTemp = Math.round(setTemp);
			} else {
				this.setTemp = setTemp;
			}
			
			onDataUpdate(8);
			bRet = true;
		}

		return bRet;
	}

	public double getRoomTemp() {
		return roomTemp;
	}

	public void setRoomTemp(double roomTemp) {
		this.roomTemp = roomTemp;
	}

	public int getFanSpeed() {
		return fanSpeed;
	}

	public boolean setFanSpeed(int fanSpeed) {
		boolean bRet = false;
		if (this.fanSpeed != fanSpeed) {
			this.fanSpeed = fanSpeed;
			onDataUpdate(10);
			bRet = true;
		}

		return bRet;
	}

	public boolean isHumidification() {
		return humidification;
	}

	public boolean setHumidification(boolean value) {
		if (humidification != value) {
			this.humidification = value;
			onDataUpdate(29);
			return true;
		}
		return false;
	}

	public boolean isFilterWarning() {
		return filterWarning;
	}

	public boolean setFilterWarning(boolean value) {
		boolean bRet = false;
		if (this.filterWarning != value) {
			this.filterWarning = value;

			// Only clearing the warning raises an event; setting it to true is stored and reports
			// true but fires nothing.
			if (value == false) {
				onDataUpdate(18);
			}
			bRet = true;
		}

		return bRet;
	}

	public boolean isThermoOnStatus() {
		return thermoOnStatus;
	}

	public void setThermoOnStatus(boolean thermoOnStatus) {
		this.thermoOnStatus = thermoOnStatus;
	}

	
	public byte[] getAhuPanelOptionValue() {
		return ahuPanelOptionValue;
	}

	public boolean isControlEnthalpy() {
		return controlEnthalpy;
	}




	public void setControlEnthalpy(boolean controlEnthalpy) {
		this.controlEnthalpy = controlEnthalpy;
	}
	/**
	 * The control-flag change methods use event codes from 402 to 406 and call invokeUpdateEvent
	 * directly rather than going through onDataUpdate.
	 */
	public boolean changeControlEnthalpy(boolean controlEnthalpy) {
		boolean bRet = false;
		if (this.controlEnthalpy != controlEnthalpy) {
			setControlEnthalpy(controlEnthalpy);
			invokeUpdateEvent(402);
			bRet = true;
		}
		
		return bRet;
	}
	public boolean isControlDuty() {
		return controlDuty;
	}

	public void setControlDuty(boolean controlDuty) {
		this.controlDuty = controlDuty;
	}
	public boolean changeControlDuty(boolean controlDuty) {
		boolean bRet = false;
		if (this.controlDuty != controlDuty) {
			setControlDuty(controlDuty);
			invokeUpdateEvent(403);
			bRet = true;
		}

		return bRet;
	}

	public boolean isControlSummerNight() {
		return controlSummerNight;
	}

	public void setControlSummerNight(boolean controlSummerNight) {
		this.controlSummerNight = controlSummerNight;
	}
	public boolean changeControlSummerNight(boolean controlSummerNight) {
		boolean bRet = false;
		if (this.controlSummerNight != controlSummerNight) {
			setControlSummerNight(controlSummerNight);
			invokeUpdateEvent(404);
			bRet = true;
		}

		return bRet;
	}
	
	public boolean isControlCO2() {
		return controlCO2;
	}

	public void setControlCO2(boolean controlCO2) {
		this.controlCO2 = controlCO2;
	}
	
	public boolean changeControlCO2(boolean controlCO2) {
		boolean bRet = false;
		if (this.controlCO2 != controlCO2) {
			setControlCO2(controlCO2);
			invokeUpdateEvent(405);
			bRet = true;
		}

		return bRet;
	}
	
	public boolean isControlEnergyManage() {
		return controlEnergyManage;
	}

	public void setControlEnergyManage(boolean controlEnergyManage) {
		this.controlEnergyManage = controlEnergyManage;
	}
	public boolean changeControlEnergyManage(boolean controlEnergyManage) {
		boolean bRet = false;
		if (this.controlEnergyManage != controlEnergyManage) {
			setControlEnergyManage(controlEnergyManage);
			invokeUpdateEvent(406);
			bRet = true;
		}

		return bRet;
	}
	

	public boolean isControlSmokeDection() {
		return controlSmokeDection;
	}

	public void setControlSmokeDection(boolean controlSmokeDection) {
		this.controlSmokeDection = controlSmokeDection;
	}

	public boolean isStatusRaSmokeDectionSensor() {
		return statusRaSmokeDectionSensor;
	}

	public void setStatusRaSmokeDectionSensor(boolean statusRaSmokeDectionSensor) {
		this.statusRaSmokeDectionSensor = statusRaSmokeDectionSensor;
	}

	public boolean isStatusRaFanOnOff() {
		return statusRaFanOnOff;
	}

	public void setStatusRaFanOnOff(boolean statusRaFanOnOff) {
		this.statusRaFanOnOff = statusRaFanOnOff;
	}

	public boolean isStatusSaFan() {
		return statusSaFan;
	}

	public void setStatusSaFan(boolean statusSaFan) {
		this.statusSaFan = statusSaFan;
	}

	public boolean isStatusSaFanOnOff() {
		return statusSaFanOnOff;
	}

	public void setStatusSaFanOnOff(boolean statusSaFanOnOff) {
		this.statusSaFanOnOff = statusSaFanOnOff;
	}

	public boolean isStatusHeaterOnOff() {
		return statusHeaterOnOff;
	}

	public void setStatusHeaterOnOff(boolean statusHeaterOnOff) {
		this.statusHeaterOnOff = statusHeaterOnOff;
	}

	public boolean isStatusRaFanError() {
		return statusRaFanError;
	}

	public void setStatusRaFanError(boolean statusRaError) {
		this.statusRaFanError = statusRaError;
	}

	public boolean isStatusSaFanError() {
		return statusSaFanError;
	}

	public void setStatusSaFanError(boolean statusSaFanError) {
		this.statusSaFanError = statusSaFanError;
	}

	public boolean isStatusHeaterError() {
		return statusHeaterError;
	}

	public void setStatusHeaterError(boolean statusHeaterError) {
		this.statusHeaterError = statusHeaterError;
	}

	public boolean isStatusHumidityError() {
		return statusHumidityError;
	}

	public void setStatusHumidityError(boolean statusHumidityError) {
		this.statusHumidityError = statusHumidityError;
	}

	public double getTargetHumidity() {
		return targetHumidity;
	}

	public void setTargetHumidity(double targetHumidity) {
		this.targetHumidity = targetHumidity;
	}
	
	/**
	 * Uses exact double comparison, so any difference, however small, fires code 400.
	 */
	public boolean changeTargetHumidity(double targetHumidity) {
		boolean bRet = false;
		if (this.targetHumidity != targetHumidity) {
			setTargetHumidity(targetHumidity);
			invokeUpdateEvent(400);
			bRet = true;
		}

		return bRet;
	}


	public int getOaDamperTargetRate() {
		return oaDamperTargetRate;
	}

	public void setOaDamperTargetRate(int oaDamperTargetRate) {
		this.oaDamperTargetRate = oaDamperTargetRate;
	}
	public boolean changeOaDamperTargetRate(int oaDamperTargetRate) {
		boolean bRet = false;
		if (this.oaDamperTargetRate != oaDamperTargetRate) {
			setOaDamperTargetRate(oaDamperTargetRate);
			invokeUpdateEvent(401);
			bRet = true;
		}

		return bRet;
	}
	public double getRaTemp() {
		return raTemp;
	}

	public void setRaTemp(double raTemp) {
		this.raTemp = raTemp;
	}

	public double getRaHumidity() {
		return raHumidity;
	}

	public void setRaHumidity(double raHumidity) {
		this.raHumidity = raHumidity;
	}

	public int getEaRate() {
		return eaRate;
	}

	public void setEaRate(int eaRate) {
		this.eaRate = eaRate;
	}

	public double getOaTemp() {
		return oaTemp;
	}

	public void setOaTemp(double oaTemp) {
		this.oaTemp = oaTemp;
	}

	public double getOaHumidity() {
		return oaHumidity;
	}

	public void setOaHumidity(double oaHumidity) {
		this.oaHumidity = oaHumidity;
	}

	public double getSaTemp() {
		return saTemp;
	}

	public void setSaTemp(double saTemp) {
		this.saTemp = saTemp;
	}

	public double getSaHumidity() {
		return saHumidity;
	}

	public void setSaHumidity(double saHumidity) {
		this.saHumidity = saHumidity;
	}

	public double getStaticPressure() {
		return staticPressure;
	}

	public void setStaticPressure(double staticPressure) {
		this.staticPressure = staticPressure;
	}

	public double getMixingTemp() {
		return mixingTemp;
	}

	public void setMixingTemp(double mixingTemp) {
		this.mixingTemp = mixingTemp;
	}

	public int getMixingRate() {
		return mixingRate;
	}

	public void setMixingRate(int mixingRate) {
		this.mixingRate = mixingRate;
	}

	public int getPointStatus() {
		return pointStatus;
	}

	public void setPointStatus(int pointStatus) {
		this.pointStatus = pointStatus;
	}

	public ArrayList getAhuKitAddressList() {
		return ahuKitAddressList;
	}

	/**
	 * Null input, data rejected by NasaUtility.isValidArrayData, or a length other than 40 empties
	 * the list. A valid 40-byte block is parsed in three-byte slots and appended without clearing
	 * first, so addresses from earlier calls stay in the list.
	 */
	public void setAhuKitList(byte[] bytesData) {
		if (bytesData == null) {
			ahuKitAddressList.clear();
		}  else if (NasaUtility.isValidArrayData(bytesData)) {
			if (bytesData.length == 40) {
				Address ahuKitAddr = null;
				
				// Each kit address takes three bytes; a first byte of 0xFF marks an empty slot
				for (int x = 0; x < 40; x++) {
					// x % 3 picks the byte within a slot: 0 starts a new Address on this unit's
					// channel, and 1 and 2 fill the remaining bytes. Forty bytes give 13 full
					// slots (0..38); byte 39 can only begin a fourteenth address, which is never
					// completed or added.
					switch (x % 3) {
						case 0:		
							if (bytesData[x] != (byte)0xFF) {
								ahuKitAddr = new Address();
								ahuKitAddr.setAddressType(1);
								ahuKitAddr.setChannelNo(this.addr.getChannelNo());
								ahuKitAddr.setData0(bytesData[x]);
							} else {
								// Skipping two bytes plus the loop's own increment lands on the
								// next slot start; for example, an empty slot at 3 jumps to 6.
								x += 2;
							}
							
							break;
							
						case 1:
							if (ahuKitAddr != null) {
								ahuKitAddr.setData1(bytesData[x]);
							}
							break;
						case 2:
							if (ahuKitAddr != null) {
								ahuKitAddr.setData2(bytesData[x]);
								// Only slots whose first byte is 32 are kept, tagged with device
								// group 1; every other decoded address is dropped. The contains
								// check relies on Address equality to avoid duplicates across
								// calls.
								if (ahuKitAddr.getData0() == 32) {
									ahuKitAddr.setDeviceGroup(1);
									
									if (ahuKitAddressList.contains(ahuKitAddr) == false){
										ahuKitAddressList.add(ahuKitAddr);
									}
								}
							}
							break;
					}
				 }
			} else {
				ahuKitAddressList.clear();
			}
		} else {
			ahuKitAddressList.clear();
		}
	}

	public byte[] getOptionValue() {
		return ahuPanelOptionValue;
	}

	/**
	 * Null clears the value. Otherwise the existing array is reused when the length matches and
	 * reallocated when it does not, and bytes are copied only when the data passes the validity
	 * check. Invalid data of the same length therefore leaves the old bytes, and invalid data of a
	 * new length leaves a fresh array that is never filled.
	 */
	public void setAhuPanelOptionValue(byte[] bytesData) {
		if (bytesData == null) {
			ahuPanelOptionValue = null;
		}  else {
			if (ahuPanelOptionValue ==  null || ahuPanelOptionValue.length != bytesData.length) {
				ahuPanelOptionValue = new byte[bytesData.length];
			}
			if (NasaUtility.isValidArrayData(bytesData)) {
				System.arraycopy(bytesData, 0, ahuPanelOptionValue, 0, bytesData.length);
			}
		}
	}

	/**
	 * Tags the inherited addr with device group 31 and sets unitType 8.
	 */
	public AHUPanelUnit() {
		addr.setDeviceGroup(31);
		unitType = 8;
	}
	
	/**
	 * Sets device group 31 on the passed Address itself, the same object handed to super(addr).
	 */
	public AHUPanelUnit(Address addr) {
		super(addr);
		addr.setDeviceGroup(31);
		unitType = 8;
	}
	
	/**
	 * The address display string and the name are joined with no separator between them.
	 */
	public String getToolTipText() {
		StringBuffer sb = new StringBuffer();
		sb.append(addr.toDisplayString());
		sb.append(name);
		
		return sb.toString();
	}

	/**
	 * Null elements are ignored, and the option attribute is looked up by its lower-case name. The
	 * PointUnit and DvmUnit children both go to the superclass readXML, in that order, with the
	 * Address child read into addr between them.
	 */
	public void readXML(Element element) {
		if (element == null) {
			return;
		}
		
		String attrValue = element.getAttribute("ahuPanelOptionValue".toLowerCase());
		if (attrValue != null && attrValue.length() > 0) {
			// Replaces the array reference outright, unlike setAhuPanelOptionValue, which copies
			// into a reused buffer.
			ahuPanelOptionValue = Utility.strToBytearray(attrValue);
		}
		
		Element subElement;
		subElement = element.getFirstChildByTagName("PointUnit");
		if (subElement != null) {
			super.readXML(subElement);
		}
		
		subElement = element.getFirstChildByTagName("Address");
		if (subElement != null) {
			addr.readXML(subElement);
		}

		subElement = element.getFirstChildByTagName("DvmUnit");
		if (subElement != null) {
			super.readXML(subElement);
		}
	}
	
	/**
	 * Writes the option bytes as a hex attribute only when present, then the address, the
	 * superclass content, and every kit address under an AhuKitAddr tag inside AHUKitAddrList.
	 */
	public void writeXML(StringBuffer xml) {
		xml.append("<AHUPanelUnit ");
		if (ahuPanelOptionValue != null) {
			xml.append("ahuPanelOptionValue='").append(Utility.byteTohexaStr(ahuPanelOptionValue)).append("' ");	
		}
		xml.append(">\n");

		this.addr.writeXML(xml);
		super.writeXML(xml);
		

		xml.append("<AHUKitAddrList>\n");
		Iterator ahuKitItr = ahuKitAddressList.iterator(); 		
		while (ahuKitItr.hasNext()) {
			// This local addr shadows the field, but only inside the loop.
			Address addr = (Address)ahuKitItr.next();
			addr.writeXML("AhuKitAddr", xml);
		}
		 xml.append("</AHUKitAddrList>\n");
		
		xml.append("</AHUPanelUnit>\n");
	}
	
	/**
	 * Leaves all copying to the superclass clone; no field of this class is handled here.
	 */
	public Object clone() {
		AHUPanelUnit o = (AHUPanelUnit)super.clone();

		return o;
	}
	
	/**
	 * Implements IControlDataUpdate by forwarding the code unchanged to invokeUpdateEvent, so the
	 * operating setters and the change methods end on the same event path.
	 */
	public void onDataUpdate(int controlFactor) {
		this.invokeUpdateEvent(controlFactor);
	}
}
