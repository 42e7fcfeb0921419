/*
 * Decodes incoming message sets for a unit in device group 1 and writes each value into the
 * IndoorUnit held in the inherited unit field, or into one of its control objects. parser first
 * lets the parent class handle the message. It then stops if no unit is set, the unit is in
 * another device group, or the unit is locked. Otherwise it switches on the message id and maps
 * raw payload bytes onto modes, flags, temperatures, limits and codes. Some capability flags are
 * persisted through InstallationDataMgr only when their value changes, and a unit-bit message
 * routes a chiller error code to sibling units through setChillerError.
 */
package com.samsung.solplatform.comunicationmanager.unit.nasa;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.controlfactor.AirSwingControl;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.ErvControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.solplatform.global.utils.Utility;

/**
 * The inherited unit field is cast to IndoorUnit for device group 1 and unconditionally in
 * setChillerError, so it must hold an IndoorUnit on those paths.
 */
public class IndoorUnitResource extends DvmUnitResource {

	/**
	 * Per-message entry point; for a group-1, unlocked unit the update event fires once at the end
	 * whatever the id was.
	 */
	@Override
	public void parser(NasaMessageSet msgSet) {
		// With no unit there is nothing to update, so the parent parser is not called either.
		if (unit == null) {
			return;
		}
		// The parent runs before the device-group check, so it sees every message even for units
		// this method then skips.
		super.parser(msgSet);
		
		// Only device group 1 is cast to IndoorUnit; other groups get the parent's parsing and no
		// update event from here.
		if (unit.getDeviceGroup() == 1) {
			
			IndoorUnit indoorUnit = (IndoorUnit)unit;

			// The agents and controls are fetched once up front and several may be null, which is
			// why many cases guard them. Such a guard breaks out of the switch, not the method, so
			// the update event still fires.
			IndoorControlAgent indoorControlAgent = indoorUnit.getIndoorControlAgent();
			ErvControlAgent ervControlAgent = indoorUnit.getErvControlAgent();
			DhwControlAgent dhwControlAgent = indoorUnit.getDhwControlAgent();
			FilterControl filterControl = indoorUnit.getFilterCtrl();
			DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit.getDischargeTemperatureCtrl();
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
			
			AirSwingControl airSwingCtrl = indoorUnit.getAirSwingCtrl();
			RemoteLevelControl remoteLevelCtrl = indoorUnit.getRemoteLevelCtrl();
			
			// A locked unit discards the message entirely, including the update event at the end.
			if (indoorUnit.isLock()) {
				return;
			}
			// Scratch values shared by the cases; tempData starts at 0, so a zero limit in ids
			// 1041 to 1044 is stored as 0.0 with no scale conversion.
			boolean recvBooleanValue = false;
			double tempData = 0;
			int data = 0;

			// dispatch on the NASA message id
			switch (msgSet.getMessageId()) {
			case 1026:
				// Only the fourth payload byte is used.
				indoorUnit.setRmc(msgSet.getData()[3]);
				break; 

			case 1033:
				// Byte 3 holds the control level and byte 2 the setting level.
				remoteLevelCtrl.setControlLevelAll(msgSet.getData()[3]);
				remoteLevelCtrl.setSettingLevelAll(msgSet.getData()[2]);
				// A remote level of 1 is left alone. Otherwise the unsigned control level picks 2
				// above 87 and 0 at or below it, e.g. byte 0x60 = 96 gives 2, 0x57 = 87 gives 0,
				// and -1 reads as 255 and gives 2.
				if ( remoteLevelCtrl.getRemoteLevel() != 1 ) {
					if ( (remoteLevelCtrl.getControlLevelAll() & 0xFF) > 87 ) {
						remoteLevelCtrl.setRemoteLevel(2);
					} else {
						remoteLevelCtrl.setRemoteLevel(0);
					}
				}
				break;

			case 1034:
				remoteLevelCtrl.setControlLevelOnOff(msgSet.getData()[3]);
				break;
			case 1035:
				remoteLevelCtrl.setControlLevelOpMode(msgSet.getData()[3]);
				break;
			case 1036:
				remoteLevelCtrl.setControlLevelFanSpeed(msgSet.getData()[3]);
				break;
			case 1037:
				remoteLevelCtrl.setControlLevelAirSwing(msgSet.getData()[3]);
				break;
			case 1038:
				remoteLevelCtrl.setControlLevelSetTemp(msgSet.getData()[3]);
				break;
			case 1040:
				// The guard comes before the remote level writes, so without an indoor control
				// agent the level bytes for this id are dropped too.
				if(indoorControlAgent == null) {
					break;
				}
				remoteLevelCtrl.setControlLevelOpModeLimit(msgSet.getData()[3]);
				remoteLevelCtrl.setSettingLevelOpModeLimit(msgSet.getData()[2]);
				// Bytes 0 and 1 form an unsigned big-endian 16-bit value; masking each byte stops
				// sign extension, e.g. bytes 0x01 and 0x2C give 300.
				data = ((msgSet.getData()[0] << 8) & 0x0000FF00) + (msgSet.getData()[1] & 0x000000FF);
				// 0 and 65535 map to limit 0, 1 maps to 2, and any other value maps to 4.
				if (data == 0 || data == 65535) {
					indoorControlAgent.setOpModeLimit(0);
				} else if (data == 1) {
					indoorControlAgent.setOpModeLimit(2);
				} else {
					indoorControlAgent.setOpModeLimit(4);
				}
				break;
			case 1041:
				if(indoorControlAgent == null) {
					break;
				}
				remoteLevelCtrl.setControlLevelCoolHighTempLimit(msgSet.getData()[3]);
				remoteLevelCtrl.setSettingLevelCoolHighTempLimit(msgSet.getData()[2]);
				data = ((msgSet.getData()[0] << 8) & 0x0000FF00) + (msgSet.getData()[1] & 0x000000FF);
				// A nonzero raw value is in tenths of a degree, e.g. 235 becomes 23.5, which
				// Temperature.toFahrenheit converts when the system scale is 1; 0 is stored as 0.0
				// without conversion.
				if (data == 0) {
					indoorControlAgent.setCoolHighTempLimit(tempData);
				} else {
					tempData = (data * 0.1);
					if (SystemConfig.temperatureScale == 1) {
						tempData = Temperature.toFahrenheit(tempData);
					}
					indoorControlAgent.setCoolHighTempLimit(tempData);
				}
				break;
			case 1042:
				if(indoorControlAgent == null) {
					break;
				}
				remoteLevelCtrl.setControlLevelCoolLowTempLimit(msgSet.getData()[3]);
				remoteLevelCtrl.setSettingLevelCoolLowTempLimit(msgSet.getData()[2]);
				data = ((msgSet.getData()[0] << 8) & 0x0000FF00) + (msgSet.getData()[1] & 0x000000FF);
				if (data == 0) {
					indoorControlAgent.setCoolLowTempLimit(tempData);
				} else {
					tempData = (data * 0.1);
					if (SystemConfig.temperatureScale == 1) {
						tempData = Temperature.toFahrenheit(tempData);
					}
					indoorControlAgent.setCoolLowTempLimit(tempData);
				}
				break;
			case 1043:
				// Same decoding as 1041 and 1042, but the heat limits are stored on the unit
				// itself, so no agent guard is needed.
				remoteLevelCtrl.setControlLevelHeatHighTempLimit(msgSet.getData()[3]);
				remoteLevelCtrl.setSettingLevelHeatHighTempLimit(msgSet.getData()[2]);
				data = ((msgSet.getData()[0] << 8) & 0x0000FF00) + (msgSet.getData()[1] & 0x000000FF);
				if (data == 0) {
					indoorUnit.setIndoorHeatHighTempLimit(tempData);
				} else {
					tempData = (data * 0.1);
					if (SystemConfig.temperatureScale == 1) {
						tempData = Temperature.toFahrenheit(tempData);
					}
					indoorUnit.setIndoorHeatHighTempLimit(tempData);
				}
				break;
			case 1044:
				remoteLevelCtrl.setControlLevelHeatLowTempLimit(msgSet.getData()[3]);
				remoteLevelCtrl.setSettingLevelHeatLowTempLimit(msgSet.getData()[2]);
				data = ((msgSet.getData()[0] << 8) & 0x0000FF00) + (msgSet.getData()[1] & 0x000000FF);
				if (data == 0) {
					indoorUnit.setIndoorHeatLowTempLimit(tempData);
				} else {
					tempData = (data * 0.1);
					if (SystemConfig.temperatureScale == 1) {
						tempData = Temperature.toFahrenheit(tempData);
					}
					indoorUnit.setIndoorHeatLowTempLimit(tempData);
				}
				break;
			case 1096:
				// Byte 3 is split into nibbles. The high nibble is the MCU address and the low
				// nibble is kept as the port number only when it is 10 to 15, e.g. 0x2B gives
				// address 2 and port 11, while 0x25 sets address 2 and leaves the port unchanged.
				if (NasaUtility.isValidArrayData(msgSet.getData())) {
					indoorUnit.setMcuAddr((msgSet.getData()[3] >> 4) & 0x0F);
					if (((msgSet.getData()[3] & 0x0F) >= 10) && ((msgSet.getData()[3] & 0x0F) <= 15)) {
						indoorUnit.setMcuPortNo(msgSet.getData()[3] & 0x0F);
					}
				}
				break;
			case 1536:
				// Ids 1536 to 1539 hand the whole payload to the unit for its own decoding.
				indoorUnit.setProductOption(msgSet.getData());
				break;
			case 1537:
				indoorUnit.setInstallOption1(msgSet.getData());
				break;
			case 1538:
				indoorUnit.setInstallOption2(msgSet.getData());
				break;
			case 1539:
				indoorUnit.setCycleSeg(msgSet.getData());
				break;

			case 4045:
				// Flags for 4045 and 4046 are true only for an exact 1 in byte 0.
				indoorUnit.setUseSlience(msgSet.getData()[0] == 1);
				break;
			case 4046:
				indoorUnit.setSlience(msgSet.getData()[0] == 1);
				break;

			case 16483:
			case 16384:
				// The on/off mapping is inverted: payload 0 stores 1 and any other value stores 0.
				// Ids 16387 and 16485 use the same mapping for ERV and DHW.
				if (msgSet.getData()[0] == 0) {
					indoorUnit.setIndoorOnOff(1);
				} else {
					indoorUnit.setIndoorOnOff(0);
				}

				break;
			case 16484:
			case 16385:
				if(indoorControlAgent == null) {
					break;
				}
				// Modes 1 to 4 pass through, 21 maps to 15 and 24 to 16, and each of these resets
				// the auto sub-mode to -1000. Mode 0 and unknown values store 0 and keep the
				// previous auto sub-mode.
				switch (msgSet.getData()[0]) {
				case 0:
					indoorControlAgent.setOpMode(0);
					break;
				case 1:
					indoorControlAgent.setOpMode(1);
					indoorControlAgent.setAutoMode_OpMode(-1000);
					break;
				case 2:
					indoorControlAgent.setOpMode(2);
					indoorControlAgent.setAutoMode_OpMode(-1000);
					break;
				case 3:
					indoorControlAgent.setOpMode(3);
					indoorControlAgent.setAutoMode_OpMode(-1000);
					break;
				case 4:
					indoorControlAgent.setOpMode(4);
					indoorControlAgent.setAutoMode_OpMode(-1000);
					break;
				case 21:
					indoorControlAgent.setOpMode(15);
					indoorControlAgent.setAutoMode_OpMode(-1000);
					break;
				case 24:
					indoorControlAgent.setOpMode(16);
					indoorControlAgent.setAutoMode_OpMode(-1000);
					break;
				default:
					indoorControlAgent.setOpMode(0);
					break;
				}
				break;
			case 16386:
				if(indoorControlAgent == null) {
					break;
				}
				// Auto sub-modes 11 to 14 map to 26 to 29; any other value leaves the stored
				// sub-mode unchanged.
				switch (msgSet.getData()[0]) {
				case 11:
					indoorControlAgent.setAutoMode_OpMode(26);
					break;
				case 12:
					indoorControlAgent.setAutoMode_OpMode(27);
					break;
				case 13:
					indoorControlAgent.setAutoMode_OpMode(28);
					break;
				case 14:
					indoorControlAgent.setAutoMode_OpMode(29);
					break;
				}
				break;
			case 16387:
				if (msgSet.getData()[0] == 0) {
					indoorUnit.setErvOnOff(1);
				} else {
					indoorUnit.setErvOnOff(0);
				}
				break;
			case 16388:
				if(ervControlAgent == null) {
					break;
				}
				// Pairs of raw modes map to one ERV mode (0 and 3 to 9, 1 and 4 to 6, 2 and 7 to
				// 5); unlisted values leave the mode unchanged.
				switch (msgSet.getData()[0]) {
				case 0:
				case 3:
					ervControlAgent.setOpMode(9);
					break;
				case 1:
				case 4:
					ervControlAgent.setOpMode(6);
					break;
				case 2:
				case 7:
					ervControlAgent.setOpMode(5);
					break;
				case 5:
					ervControlAgent.setOpMode(7);
					break;
				case 6:
					ervControlAgent.setOpMode(8); 
					break;
				}				
				break;
			case 16390:
				if(indoorControlAgent == null) {
					break;
				}
				// The fan scale is reversed: raw 1 becomes 4 and raw 4 becomes 1, -2 becomes 5 and
				// 0 stays 0, and other values are ignored. Id 16392 applies the same table to the
				// ERV agent.
				switch (msgSet.getData()[0]) {
				case -2: 
					indoorControlAgent.setFanSpeed(5);
					break;
				case 0: 
					indoorControlAgent.setFanSpeed(0);
					break;
				case 1:
					indoorControlAgent.setFanSpeed(4);
					break;
				case 2:
					indoorControlAgent.setFanSpeed(3);
					break;
				case 3:
					indoorControlAgent.setFanSpeed(2);
					break;
				case 4:
					indoorControlAgent.setFanSpeed(1);
					break;
				}
				break;
			case 16392:
				if(ervControlAgent == null) {
					break;
				}
				switch (msgSet.getData()[0]) {
				case -2:
					ervControlAgent.setFanSpeed(5);
					break;
				case 0:
					ervControlAgent.setFanSpeed(0);
					break;
				case 1:
					ervControlAgent.setFanSpeed(4);
					break;
				case 2:
					ervControlAgent.setFanSpeed(3);
					break;
				case 3:
					ervControlAgent.setFanSpeed(2);
					break;
				case 4:
					ervControlAgent.setFanSpeed(1);
					break;
				}
				break;
			case 16401:
				// 16401 decodes vertical swing only for units without air-flow support and 16402
				// only for units with it, so for a given unit only one of the two ids changes
				// swing state.
				if((airSwingCtrl == null) || (indoorUnit.isSupportAirFlow()) ) {
					break;
				}				
				// 1 stores 1; any other value stores 2.
				airSwingCtrl.setAirSwingUD( msgSet.getData()[0] == 1 ? 1 : 2);				
				break;	
				
			case 16402:
				if((airSwingCtrl == null) || (!indoorUnit.isSupportAirFlow()) ) {
					break;
				}
				// Raw 0x01 to 0x0F store flow 1, 0x40 stores 3 and 0x6A stores 5; 0x55, 0 and
				// every other value store 4.
				if( msgSet.getData()[0] > 0x00 && msgSet.getData()[0] <= 0x0F ){
					airSwingCtrl.setAirFlow(1);
				} else if( msgSet.getData()[0] == 0x40 ){
					airSwingCtrl.setAirFlow(3);
				} else if( msgSet.getData()[0] == 0x55 ){
					airSwingCtrl.setAirFlow(4);
				} else if( msgSet.getData()[0] == 0x6A ){
					airSwingCtrl.setAirFlow(5);
				} else {
					airSwingCtrl.setAirFlow(4);
				}
				break;	
				
				
			case 16408:
				// Both this flag and the central-control flag in 16411 are set to disabled when
				// the payload is 0.
				if (msgSet.getData()[0] == 0) {
					indoorUnit.setWiredRemoconDisable(true);
				} else {
					indoorUnit.setWiredRemoconDisable(false);
				}
				break;
			case 16411:
				indoorUnit.setCentralControlDisable(msgSet.getData()[0] == 0);
				break;
			case 16419:
				// These option cases dereference optionDataCtrl directly, so the unit must supply
				// one.
				optionDataCtrl.setUseSpi(msgSet.getData()[0] == 1);
				break;
			case 16423:
				if(filterControl == null) {
					break;
				}
				if (msgSet.getData()[0] == 0) {
					filterControl.setFilterWarning(false);
				} else {
					filterControl.setFilterWarning(true);
				}
				break;
			case 16430:
				if (msgSet.getData()[0] == 0) {
					indoorUnit.setRunningDefrost(false);
				} else {
					indoorUnit.setRunningDefrost(true);
				}
				break;
			case 16446:
				optionDataCtrl.setUseHumanSensor(msgSet.getData()[0] == 1);
				break;
			case 16447:
				optionDataCtrl.setHumanSensor(msgSet.getData()[0] == 1);
				break;

			case 16448:
				optionDataCtrl.setUseHumidification(msgSet.getData()[0] == 1);
				break;
			case 16449:
				optionDataCtrl.setHumidification(msgSet.getData()[0] == 1);
				break;
			case 16450:
				optionDataCtrl.setAutoClean(msgSet.getData()[0] == 1);
				break;
			case 16451:
				optionDataCtrl.setSpi(msgSet.getData()[0] == 1);
				break;
			case 16475:
				optionDataCtrl.setUseOuterCooling(msgSet.getData()[0] == 1);
				break;					
			case 16476:
				optionDataCtrl.setOuterCooling(msgSet.getData()[0] == 1);
				break;
			case 16477:
				optionDataCtrl.setUseHumidity(msgSet.getData()[0] == 1);
				break;
			
			case 16478:
				// Only desired humidity levels 0 to 3 are stored; any other value keeps the
				// previous level.
				switch (msgSet.getData()[0]) {
			    case 0:
			    	optionDataCtrl.setDesiredHumidity(0) ;
			        break;
			    case 1:
			    	optionDataCtrl.setDesiredHumidity(1) ;
			        break;
			    case 2:
			    	optionDataCtrl.setDesiredHumidity(2) ;
			        break;
			    case 3:
			    	optionDataCtrl.setDesiredHumidity(3) ;
			        break;

			    }	
				break;
			case 16480:
				indoorUnit.setAlternativeMode(Utility.toUint32(msgSet.getData()[0]));
				break;
			case 16485:
				if (msgSet.getData()[0] == 0) {
					indoorUnit.setDhwOnOff(1);
				} else {
					indoorUnit.setDhwOnOff(0);
				}
				break;
			case 16486:
				if(dhwControlAgent == null) {
					break;
				}
				// DHW modes 0 to 3 map to 11 to 14; other values leave the mode unchanged.
				switch (msgSet.getData()[0]) {
				case 0: 
					dhwControlAgent.setOpMode(11);
					break;
				case 1:
					dhwControlAgent.setOpMode(12);
					break;
				case 2:
					dhwControlAgent.setOpMode(13);
					break;
				case 3:
					dhwControlAgent.setOpMode(14);
					break;
				}
				break;
			case 16487:
				indoorUnit.setDhwValve(msgSet.getData()[0] == 1);
				break;
			case 16488:
				indoorUnit.setSolarPump(msgSet.getData()[0] == 1);
				break;
			case 16491:
				indoorUnit.setSmartGrid(msgSet.getData()[0] == 1);
				break;
			case 16493:
				indoorUnit.setOutGoing(msgSet.getData()[0] == 1);
				break;
			case 16495:
				if(indoorControlAgent == null) {
					break;
				}
				// The agent's set-temperature reference flag is true when the payload is 0.
				indoorControlAgent.setSetTempReference(msgSet.getData()[0] == 0);
				break;
			case 16496:
				indoorUnit.setDischargeTempEnable(msgSet.getData()[0] == 1);
				break;
			case 16510:
				if(airSwingCtrl == null) {
					break;
				}
				
				// Unlike vertical swing, horizontal swing has no air-flow-support check: 1 stores
				// 1 and anything else stores 2.
				airSwingCtrl.setAirSwingLR(msgSet.getData()[0] == 1 ? 1 : 2);								
				break;
				
			case 16533:
				// The old value is kept so that device information is written through
				// InstallationDataMgr only when the flag actually changes, not on every repeat of
				// the message.
				boolean prevUseThermoStat1 = indoorUnit.isUseThermoStat1();

				// Both 0 and -1 mean the thermostat is unused; any other value means it is used.
				indoorUnit.setUseThermoStat1(!(msgSet.getData()[0] == 0 || msgSet.getData()[0] == -1));

				if (prevUseThermoStat1 != indoorUnit.isUseThermoStat1()) {
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			case 16534:
				boolean prevUseThermoStat2 = indoorUnit.isUseThermoStat2();

				indoorUnit.setUseThermoStat2(!(msgSet.getData()[0] == 0 || msgSet.getData()[0] == -1));

				if (prevUseThermoStat2 != indoorUnit.isUseThermoStat2()) {
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
				
			case 16535:
				if(NasaUtility.isValidArrayData(msgSet.getData())) {
					indoorUnit.setDhwEnabled(msgSet.getData()[0] == 1);
				}
				break;
			case 16536:
				indoorUnit.setBoosterHeater(msgSet.getData()[0] == 1);
				break;
			case 16540:
				boolean prevUseDhwThermoStat = indoorUnit.isUseDhwThermoStat();

				// Only payload 2 marks the DHW thermostat as used.
				indoorUnit.setUseDhwThermoStat(msgSet.getData()[0] == 2);

				if (prevUseDhwThermoStat != indoorUnit.isUseDhwThermoStat()) {
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			
			case 16561:
				if(dhwControlAgent == null) {
					break;
				}
				dhwControlAgent.setDhwOpModeEnable(msgSet.getData()[0]);
				break;
			case 16572:
				if (msgSet.getData()[0] == 0) {
					// Vacancy status: 0 stores 1, 1 stores 2, and every other value stores 48.
					indoorUnit.setVacancyStatus(1);
				} else if (msgSet.getData()[0] == 1) {
					indoorUnit.setVacancyStatus(2);
				} else {
					indoorUnit.setVacancyStatus(48);
				}
				break;
			case 16573:
				indoorUnit.setUseVacancyStatus(msgSet.getData()[0] != 0);
				break;
			
			case 16597:
				indoorUnit.setUseEnterRoomStatus(msgSet.getData()[0] != 0);
				break;
			case 16602:
				indoorUnit.setUseProtectSnowControl(msgSet.getData()[0] == 1);
				break;
			case 16605:
				// Capability flags in 16605, 16606, 16610 and 16616 are true when the payload is 0
				// and are persisted only on change. 16607 to 16609 use the same polarity but are
				// never persisted.
				recvBooleanValue = msgSet.getData()[0] == 0;
				if (recvBooleanValue != indoorUnit.isCanProtectSnowControl()) {
					indoorUnit.setCanProtectSnowControl(recvBooleanValue);
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			case 16606:
				recvBooleanValue = msgSet.getData()[0] == 0;
				if (recvBooleanValue != indoorUnit.isCanChillerSilentControl()) {
					indoorUnit.setCanChillerSilentControl(recvBooleanValue);
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			case 16607:
				indoorUnit.setCanOnOffControl(msgSet.getData()[0] == 0);
				break;
			case 16608:
				indoorUnit.setCanSetTempControl(msgSet.getData()[0] == 0);
				break;
			case 16609:
				indoorUnit.setCanModeControl(msgSet.getData()[0] == 0);
				break;
			case 16610:
				recvBooleanValue = msgSet.getData()[0] == 0;
				if (recvBooleanValue != indoorUnit.isCanDemandControl()) {
					indoorUnit.setCanDemandControl(recvBooleanValue);
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			case 16616:
				recvBooleanValue = msgSet.getData()[0] == 0;
				if (recvBooleanValue != indoorUnit.isCanWaterLawControl()) {
					indoorUnit.setCanWaterLawControl(recvBooleanValue);
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			case 16619:
				indoorUnit.setGroupMcc(msgSet.getData()[0]);
				break;
			case 16620:
				indoorUnit.setModuleMcc(msgSet.getData()[0]);
				break;
			case 16628:
				indoorUnit.setUseChillerSilentControl(msgSet.getData()[0] == 1);
				break;
			case 16629:
				indoorUnit.setUseDemandControl(msgSet.getData()[0] == 1);
				break;
			case 16630:
				// Enabled when the payload is 0, the reverse of the neighbouring use flags.
				indoorUnit.setEnableChillerControl(msgSet.getData()[0] == 0);
				break;
			case 16631:
				if (msgSet.getData()[0] == 0) {
					indoorUnit.setUseWaterLawControl(false);
				} else {
					indoorUnit.setUseWaterLawControl(true);
				}
				break;
			case 16633:
				indoorUnit.setUseSprinklingControl(msgSet.getData()[0] == 1);
				break;
			case 16636:
				// The payload counts 5 percent steps down from 100: 0 gives 100, 4 gives 80 and 10
				// gives 50. -1 and values above 10 leave the stored value unchanged.
				if (msgSet.getData()[0] != -1 && msgSet.getData()[0] <= 10) {
					indoorUnit.setDemandControlValue(100 - (msgSet.getData()[0] * 5));
				}
				break;
			case 16640:
				indoorUnit.setAntiFreeze(msgSet.getData()[0] == 1);
				break;
			case 16643:
				indoorUnit.setValveWater1(msgSet.getData()[0] == 1);
				break;
			case 16644:
				indoorUnit.setValveWater2(msgSet.getData()[0] == 1);
				break;
			case 16658:
				// -1 is stored as option 0; other values are stored as read.
				if (msgSet.getData()[0] == -1) {
					optionDataCtrl.setMdsOption(0);
				} else {
					optionDataCtrl.setMdsOption(msgSet.getData()[0]);
				}
				break;
			case 16897:
				indoorUnit.setIndoorSetTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16899:
				// When the unit's set-temperature reference is on, ids 16899 and 16900 both carry
				// room temperature, and displayModifiedRoomTemp decides which one is stored.
				if (indoorUnit.isSetTempReference()) {
					if (!SystemConfig.displayModifiedRoomTemp) {
						indoorUnit.setIndoorRoomTemp(NasaUtility.convertTemperature(msgSet.getData()));
					}
				}
				break;
			case 16900:
				if (indoorUnit.isSetTempReference()) {
					if (SystemConfig.displayModifiedRoomTemp) {
						indoorUnit.setIndoorRoomTemp(NasaUtility.convertTemperature(msgSet.getData()));
					}
				}
				break;
			case 16901:
				indoorUnit.setEvaInTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16902:
				indoorUnit.setEvaOutTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16904:
				indoorUnit.setEvaInHaleTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16907:
				// Discharge temperatures in 16907, 16938 and 16939 are stored only when the option
				// control reports support and a discharge control exists.
				if (optionDataCtrl.isSupportDischargeTemp()) {
					if (dischargeTemperatureCtrl != null) {
						dischargeTemperatureCtrl.setCurrentDischargeTemp(NasaUtility.convertTemperature(msgSet.getData()));
					}
				}
				break;
			case 16908:
				indoorUnit.setOutsideTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16913:
				// Capacity codes are scaled by 100, e.g. a short value of 56 stores 5600; 16914
				// does the same for the absolute code.
				tempData = (double) Utility.convertToShort(msgSet.getData());				
				indoorUnit.setCapaCode((int)(tempData * 100));
					
				break;

			case 16914:
				tempData = (double) Utility.convertToShort(msgSet.getData());
				indoorUnit.setAbsoluteCapaCode((int)(tempData * 100));
				
				break;
			case 16919:
				tempData = (double) Utility.convertToShort(msgSet.getData());
				indoorUnit.setEev((int)tempData);
				break;
			case 16937:
				indoorUnit.setDeviceType(Utility.toUint32(msgSet.getData()[0]), Utility.toUint32(msgSet.getData()[1]), true);
				break;					

			case 16938:
				if (optionDataCtrl.isSupportDischargeTemp()) {
					if (dischargeTemperatureCtrl != null) {
						dischargeTemperatureCtrl.setCoolDischargeTemp(NasaUtility.convertTemperature(msgSet.getData()));
					}
				}
				break;
			case 16939:
				if (optionDataCtrl.isSupportDischargeTemp()) {
					if (dischargeTemperatureCtrl != null) {
						dischargeTemperatureCtrl.setHeatDischargeTemp(NasaUtility.convertTemperature(msgSet.getData()));
					}
				}
				break;
				
			case 16949:
				if(dhwControlAgent == null) {
					break;
				}
				dhwControlAgent.setSetTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16950:
				indoorUnit.setWaterInTemp1(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16951:
				if(dhwControlAgent == null) {
					break;
				}
				dhwControlAgent.setCurrentDhwTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16952:
				// Ignored for unit type 67. For other types the water-out temperature is always
				// stored, and it also becomes the room temperature when the unit's set-temperature
				// reference is off.
				if ((67) != indoorUnit.getUnitType()) {
					if (indoorUnit.isSetTempReference() != true) {
						indoorUnit.setIndoorRoomTemp(NasaUtility.convertTemperature(msgSet.getData()));
					}
					indoorUnit.setWaterOutTemp(NasaUtility.convertTemperature(msgSet.getData()));
				}
				break;
			case 16967:
				// Ids 16967 and 17060 feed the water-out set temperature under opposite
				// conditions. For type 67, 16967 applies when water law control is off and 17060
				// when it is on. For types 58, 59, 63, 64, 65 and 66, 16967 applies when the
				// reference is on or the op mode is nonzero, and 17060 in the remaining case, so
				// only one id drives the value at a time.
				if (((67) == indoorUnit.getUnitType()) && (true != indoorUnit.isUseWaterLawControl())) {
					indoorUnit.setIndoorSetTempWaterOut(NasaUtility.convertTemperature(msgSet.getData()));

				} else if (((58) == indoorUnit.getUnitType() || (59) == indoorUnit.getUnitType() || 
						(66) == indoorUnit.getUnitType() || (63) == indoorUnit.getUnitType() || 
						(64) == indoorUnit.getUnitType() || (65) == indoorUnit.getUnitType()) &&
						(true == indoorUnit.isSetTempReference() || indoorUnit.getIndoorOpMode() != 0)
						) 
				{
					indoorUnit.setIndoorSetTempWaterOut(NasaUtility.convertTemperature(msgSet.getData()));
				}
				break;
			case 16970:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setCoolHighTempLimitWaterOut(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16971:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setCoolLowTempLimitWaterOut(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16972:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setCoolHighTempLimit(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16973:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setCoolLowTempLimit(NasaUtility.convertTemperature(msgSet.getData()));
				break;		
			case 16974:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setHeatHighTempLimitWaterOut(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16975:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setHeatLowTempLimitWaterOut(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16976:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setHeatHighTempLimit(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16977:
				if(indoorControlAgent == null) {
					break;
				}
				indoorControlAgent.setHeatLowTempLimit(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16978:
				if(dhwControlAgent == null) {
					break;
				}
				dhwControlAgent.setDhwHighTempLimit(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 16979:
				if(dhwControlAgent == null) {
					break;
				}
				dhwControlAgent.setDhwLowTempLimit(NasaUtility.convertTemperature(msgSet.getData()));
				break;									
				
			case 17060:
				// Counterpart of 16967, with the conditions inverted.
				if (((67) == indoorUnit.getUnitType()) && (true == indoorUnit.isUseWaterLawControl())) {
					indoorUnit.setIndoorSetTempWaterOut(NasaUtility.convertTemperature(msgSet.getData()));

				} else if (((58) == indoorUnit.getUnitType() || (59) == indoorUnit.getUnitType() || 
						(66) == indoorUnit.getUnitType() || (63) == indoorUnit.getUnitType() || 
						(64) == indoorUnit.getUnitType() || (65) == indoorUnit.getUnitType()) &&
						( false == indoorUnit.isSetTempReference() && indoorUnit.getIndoorOpMode() == 0)) 
				{
					indoorUnit.setIndoorSetTempWaterOut(NasaUtility.convertTemperature(msgSet.getData()));
				}
				break;
			case 17073:
				// Here byte 0 is the group number and byte 1 the module number; in 17074 and 17075
				// byte 0 is the number and byte 1 the master number.
				indoorUnit.setGroupNo(Utility.toUint32(msgSet.getData()[0]));
				indoorUnit.setModuleNo(Utility.toUint32(msgSet.getData()[1]));
				break;
			case 17074:
				indoorUnit.setGroupMasterNo(Utility.toUint32(msgSet.getData()[1]));
				indoorUnit.setGroupNo(Utility.toUint32(msgSet.getData()[0]));					
				break;				
			case 17075:
				indoorUnit.setModuleMasterNo(Utility.toUint32(msgSet.getData()[1]));
				indoorUnit.setModuleNo(Utility.toUint32(msgSet.getData()[0]));					
				break;					
				
			case 17082:
				indoorUnit.setIndoorRoomTemp(NasaUtility.convertTemperature(msgSet.getData()));
				break;
			case 17098:
				indoorUnit.setModulatingValve1(Utility.convertToShort(msgSet.getData()));
				break;
			case 17099:
				indoorUnit.setModulatingValve2(Utility.convertToShort(msgSet.getData()));
				break;
			case 17100:
				indoorUnit.setModulatingFan(Utility.convertToShort(msgSet.getData()));
				break;
			case 17101:
				indoorUnit.setWaterInTemp2(NasaUtility.convertTemperature(msgSet.getData()));
				break;					
				

			case 17423:
				// Only the low 16 bits are the error code, and 0xFFFF stores 0; e.g. 0x00010065
				// stores 0x0065 = 101.
				int confusedErrorCode = Utility.convertToInt(msgSet.getData());
				int findErrorCode = confusedErrorCode & 0xFFFF;
				if (findErrorCode != 0xFFFF) {
					indoorUnit.setErrorCode(findErrorCode);
				} else {
					indoorUnit.setErrorCode(0);
				}
				break;
			case 17432:
				indoorUnit.changeVacancySetting(msgSet.getData());
				break;					
				
			case 17435:
				indoorUnit.changeEnterRoomSetting(msgSet.getData());
				break;		
			
			case 17438:
				// Bytes 2 and 3 form the unsigned 16-bit chiller error code, and byte 1 is a bit
				// mask of unit slots; a zero mask skips the update.
				int chillerErrorCode = (((msgSet.getData()[2]) << 8) & 0x0000FF00) + (msgSet.getData()[3] & 0x000000FF);
				if (msgSet.getData()[1] != 0) {
					setChillerError(msgSet.getData()[1], chillerErrorCode);
				} 
				break;
			case 17924:
				// setIndoorAbleFunction reports whether device information must be written, and
				// only then is it persisted.
				if (indoorUnit.setIndoorAbleFunction(msgSet.getData())) {
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}
				break;
			case 17928:
				indoorUnit.setTemperatureMinMaxData(msgSet.getData());
				break;
			case 17945:
				indoorUnit.setEhsTemperatureMinMaxData(msgSet.getData());
				break;
			case 17946:
				indoorUnit.setFsvTemperatureMinMaxData(msgSet.getData());
				break;
			case 17951:
				indoorUnit.setModuleChillerTemperatureMinMaxData(msgSet.getData());
				break;
			case 33286:
				// Pressures arrive in tenths, e.g. 235 becomes 23.5.
				indoorUnit.setHighPress(Utility.convertToShort(msgSet.getData())*0.1);
				break;
			case 33288:
				indoorUnit.setLowPress(Utility.convertToShort(msgSet.getData())*0.1);
				break;
				
			}
			

			// Runs after every id, including unknown ones and guarded cases that broke out early,
			// so listeners are notified for each message on an unlocked group-1 unit.
			indoorUnit.invokeUpdateEvent();
		}
	}
	
	/**
	 * Looks up sibling devices through InstallationDataMgr, using this unit's address with data1
	 * set to each slot index from 0 to 15. Any device found must be an IndoorUnit, or the cast
	 * throws ClassCastException.
	 */
	private void setChillerError(int unitBit, int chillerErrorCode) {
		IndoorUnit indoorUnit = null;
		BaseUnit baseUnit = null;
		Address searchAddr = null;
		// When both code and mask are zero, this unit's code is cleared. So is the code of every
		// slot whose group number (not 0 or 255) or module number (not 0 or 255) matches this
		// unit's.
		if (chillerErrorCode == 0 && unitBit == 0) {
			((IndoorUnit)unit).setModuleChillerErrorCode(0);
			for (int i=0; i<16; i++) {
				searchAddr = (Address)unit.getAddr().clone();
				searchAddr.setData1(i);
				baseUnit = InstallationDataMgr.getInstance().searchDevice(searchAddr);
				if(baseUnit != null) {
					indoorUnit = (IndoorUnit)baseUnit;
					if((indoorUnit.getGroupNo() != 0) && (indoorUnit.getGroupNo() != 255) && (((IndoorUnit)unit).getGroupNo() == indoorUnit.getGroupNo())) {
						indoorUnit.setModuleChillerErrorCode(0);
					} else if ((indoorUnit.getModuleNo() != 0) && (indoorUnit.getModuleNo() != 255) && (((IndoorUnit)unit).getModuleNo() == indoorUnit.getModuleNo())) {
						indoorUnit.setModuleChillerErrorCode(0);
					}
				}
			}
		} else {
			// Slots are walked in order. A slot whose mask bit is clear is cleared when it shares
			// a nonzero group or module number with this unit. The first slot with its bit set
			// gets the error code, or this unit gets it when no device is found there, and the
			// loop stops. E.g. mask 0b0100 checks slots 0 and 1 for clearing, assigns slot 2 and
			// skips slots 3 to 15.
			for (int i=0; i<16; i++) {
				searchAddr = (Address)unit.getAddr().clone();
				searchAddr.setData1(i);
				baseUnit = InstallationDataMgr.getInstance().searchDevice(searchAddr);
				if (!(((unitBit >> i) & 1) == 1)) {
					if(baseUnit != null) {
						indoorUnit = (IndoorUnit)baseUnit;
						if((indoorUnit.getGroupNo() != 0) && (((IndoorUnit)unit).getGroupNo() == indoorUnit.getGroupNo())) {
							indoorUnit.setModuleChillerErrorCode(0);
						} else if ((indoorUnit.getModuleNo() != 0) && (((IndoorUnit)unit).getModuleNo() == indoorUnit.getModuleNo())) {
							indoorUnit.setModuleChillerErrorCode(0);
						}
					}
				} else {
					if (baseUnit == null) {
						((IndoorUnit)unit).setModuleChillerErrorCode(chillerErrorCode);
					} else {
						indoorUnit = (IndoorUnit)baseUnit;
						indoorUnit.setModuleChillerErrorCode(chillerErrorCode);
					}
					break;
				}
			}
		}
	}

}
