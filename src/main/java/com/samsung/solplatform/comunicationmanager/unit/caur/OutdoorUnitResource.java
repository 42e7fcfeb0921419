package com.samsung.solplatform.comunicationmanager.unit.caur;

import com.samsung.solplatform.comunicationmanager.unit.BaseUnitResource;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.global.utils.Temperature;

public class OutdoorUnitResource extends BaseUnitResource {
	
	public OutdoorUnitResource() {
	}
	
	/**
	 * Returns false only when no unit is attached; any other protocol type or mode returns true
	 * without writing pData.
	 */
	public boolean maker(int protocolType, int mode, byte[] pData) {
		if(unit==null)return false;
		
		if (protocolType==1) {
			switch (mode) {
			//0xb3 명령
			case 0xb3:
				makeB3(pData);			
				break;
			default:
				break;
			}
		}
		return true;
	}
	
	/**
	 * Fills pData[0..3] only for device group 2, so pData must hold at least 4 bytes; otherwise
	 * the buffer is left untouched.
	 */
	protected void makeB3(byte[] pData) {
		if(unit==null)return;

		if (unit.getDeviceGroup()==2) {
			OutdoorUnit ou = (OutdoorUnit) unit;
			// The byte cast wraps, e.g. 208 + 3 = 211 is stored as byte -45 (0xD3).
			pData[0] = (byte) (208+(byte)ou.getAddr().getIMAddr());
			pData[1] = (byte) 200;
			pData[2] = 0x10;
			// High nibble 0x1 is fixed; only the low 4 bits of the option are sent.
			pData[2] |= ou.getCtRestrictOption()&0x0f;
			// Heat compensation goes in the high nibble, cool in the low, e.g. heat 2 and cool 5
			// give 0x25.
			pData[3] = (byte) ((ou.getCompensateHeatCapa829D()&0xf)<<4);
			pData[3] |= ou.getCompensateCoolCapa829C()&0xf;
		}
	}
	
	/***********************************************************
	 * A5	Outdoor		Outdoor : 0x10
	 * @param pData
	 ***********************************************************/
	public void parseA5(byte[] pData, int _temperatureScale) {
		if(unit==null)return;
		
		if (unit.getDeviceGroup()==2) {
			OutdoorUnit ou = (OutdoorUnit) unit;
			ou.receive485Data();
			// Compressor1 status
			// 0:Off, 1:On
			if((byte)((pData[2]>>1)&1) == 1){
				ou.setComp1Status((byte)1);
			}else{
				ou.setComp1Status((byte)0);
			}

			// Compressor2 status
			// 0:Off, 1:On
			if((byte)((pData[2]>>2)&1) == 1){
				ou.setComp2Status((byte)1);
			}else{
				ou.setComp2Status((byte)0);
			}

			// Defrost Operation Status
			ou.setDefrostStatus8247(pData[3]&0xf);

			if (_temperatureScale == 1) {
				// Unit Temperature
				ou.setCondTemp( Temperature.toFahrenheit(pData[4]-55));

				// Discharge Temperature
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge1Temp(Temperature.toFahrenheit(pData[5]-55));
				}else{
					ou.setDischarge1Temp(Temperature.toFahrenheit(pData[5]));
				}
				
				// Condenser Out Sub Temperature
				ou.setCondOut1Temp(Temperature.toFahrenheit(pData[6]-55));
				
				// Oil Temperature
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x43){
					ou.setOilTemp(Temperature.toFahrenheit(pData[7]));
				}else{
					ou.setOilTemp(Temperature.toFahrenheit(pData[7]-55));
				}
				
				// Suction Temperature
				ou.setSuction1Temp(Temperature.toFahrenheit(pData[8]-55));

				// Outside Temperature
				ou.setOutsideTemp(Temperature.toFahrenheit(pData[11]-55));
			} else {
				// Unit Temperature
				ou.setCondTemp(pData[4]-55);

				// Discharge Temperature
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge1Temp(pData[5]-55);
				}else{
					ou.setDischarge1Temp(pData[5]);
				}
				
				// Condenser Out Sub Temperature
				ou.setCondOut1Temp(pData[6]-55);
				
				// Oil Temperature
				
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x43){
					ou.setOilTemp(pData[7]);
				}else{
					ou.setOilTemp(pData[7]-55);
				}
				
				// Suction Temperature
				ou.setSuction1Temp(pData[8]-55);

				// Outside Temperature
				ou.setOutsideTemp(pData[11]-55);
			}

			// Low Pressure
			ou.setLowPress((double)pData[9]/10.0);
			// High Pressure
			if(ou.getModelCode() != null && (ou.getModelCode()[3] == 0x2b || ou.getModelCode()[3] == 0x43 || ou.getModelCode()[3] == 0x4A ||
				ou.getModelCode()[3] == 0x4B || ou.getModelCode()[3] == 0x23 || ou.getModelCode()[3] >= 0x49) ){
				ou.setHighPress((float) ((float) pData[10] / 10) + (float)16.0);
			}else{
				ou.setHighPress((float) ((float) pData[10] / 10) + (float)7.0);
			}

			// EEV #
			ou.setEev1(((pData[12] << 8)&0xff00) | (pData[13]&0xff));

			// Compressor Operating Time
			ou.setSumComp1RunningTime(((pData[14] << 8)&0xff00) | (pData[15]&0xff));

			// 0x829C=0, When 0x82CE=OO ( not support)
			// 0x829D=0, When 0x829E=XX ( not support)
			if(((pData[16]>>4)&0xf) != 0){
				ou.setCtRestrictOption((int)(pData[16]&0x0f));
			}
			ou.setCompensateHeatCapa829D((int)((pData[17]>>4)&0x0f));

			ou.setCompensateCoolCapa829C((int)(pData[17]&0x0f));
		}
	}

	/***********************************************************
	 * B5 - 0x10	Outdoor, Waterdrop	단말이 사용 안함
	 * @param pData
	 ***********************************************************/
	public void parseB5(byte[] pData, int _temperatureScale, boolean fimSupportB6) {
		if(unit==null)return;
		
		if (unit.getDeviceGroup()==2) {
			OutdoorUnit ou = (OutdoorUnit) unit;
			ou.receive485Data();
		}
	}

	/***********************************************************
	 * B6 (operation) Parsing
	 * @param pData
	 ***********************************************************/
	public void parseB6Common(byte[] pData, int _temperatureScale) {
		if(unit==null)return;
		
		if (unit.getDeviceGroup()==2) {
			OutdoorUnit ou = (OutdoorUnit) unit;
			ou.receive485Data();
			if(!ou.fSupportB6())return;

			// master unit
			if(ou.getAddr().getIndoorAddr() == (byte)(pData[0] - (byte)200)){
				//Master
				ou.setMaster(true);
			}else{
				//Follower
				ou.setMaster(false);
			}
			ou.setMasterAddress((byte)(pData[0] - (byte)200));

			// Operation Mode - Indoor unit
			// 0: OFF, 1: ControlByMaster, 2: Cool, 3: Dry, 4: FAN, 5: Heat
			ou.setOpMode( pData[1]&0x7);
			// Operation Capacity
			ou.setSumOpCapa(((pData[2] << 8)&0xff00) | (pData[3]&0xff));
			// Operation Cooling Capacity
			ou.setSumOpCoolCapa( ((pData[4] << 8)&0xff00) | (pData[5]&0xff));
			// Oil Balance Status(결과 진단)
			// 16: Other Controller is in Oil Balance 
			// 1: Oil Balance Complete, 0: Oil Balance Interval, 
			// 2: Oil Balance Failure, 3: Oil Balance Error
			ou.setOilBalance((pData[6]&0xf0)>>4);
			// Oil Recover Control Status 
			// 16: Other Cycle is in Oil Recover 
			// 0: Oil recover, 1: Oil recover complete, 2: Oil enable running, 
			// 3: Oil recover control stop, 4: Oil recover control failure
			ou.setOilRecover(pData[6]&0x0f);
			// Start Up Operation Status 
			// Hot Gas Cool Bypass Control 
			// 0x00 : Operation Waiting, 1 : Equalize, 2 : Defrost Prepare
			ou.setStartUpOpStatus((pData[7]&0xf0)>>4);
			// Defrost Operation Status 
			// 0x00 : Defrost Normal control start, 1 : Heat pump defrost control start, 2 : Heat pump defrost stop
			ou.setDefrostStatus8247(pData[7]&0x0f);
			// Operation Status
			ou.setOpStatus(pData[8]);
		}
	}

	/***********************************************************
	 * B6 - 0x10	Outdoor 800V
	 * @param pData
	 ***********************************************************/
	public void parseB6Unit(byte[] pData, int _temperatureScale) {
		if(unit==null)return;
		
		if (unit.getDeviceGroup()==2) {
			OutdoorUnit ou = (OutdoorUnit) unit;
			ou.receive485Data();
			if(!ou.fSupportB6())return;

			// Main Cool Status
			// 0: Cooling Mode, 1: Heating Mode
			if((byte)((pData[2]>>7)&1) == 1){
				ou.setValveMainCool( (byte)1);
			}else{
				ou.setValveMainCool( (byte)0);
			}
			// EVI By Pass Valve Status
			if((byte)((pData[2]>>6)&1) == 1){
				ou.setValveEviByPass( (byte)1);
			}else{
				ou.setValveEviByPass((byte)0);
			}
			// Compressor1 status
			// 0:Off, 1:On
			if((byte)((pData[2]>>5)&1) == 1){
				ou.setComp1Status( (byte)1);
			}else{
				ou.setComp1Status((byte)0);
			}
			// Compressor2 status
			// 0:Off, 1:On
			if((byte)((pData[2]>>4)&1) == 1){
				ou.setComp2Status( (byte)1);
			}else{
				ou.setComp2Status((byte)0);
			}
			// Compressor3 status
			// 0:Off, 1:On
			if((byte)((pData[2]>>3)&1) == 1){
				ou.setComp3Status( (byte)1);
			}else{
				ou.setComp3Status( (byte)0);
			}
			// 4 Way Valve1 Status
			// 0:Off, 1:On
			if((byte)((pData[2]>>2)&1) == 1){
				ou.setValve4Way1((byte)1);
			}else{
				ou.setValve4Way1((byte)0);
			}
			// Hot Gas Valve1 Status
			// 0:Off, 1:On
			if((byte)((pData[2]>>1)&1) == 1){
				ou.setValveHotGas1((byte)1);
			}else{
				ou.setValveHotGas1((byte)0);
			}
			// Liquid By Pass Valve Status
			// 0: not running, 1: running
			if((byte)((pData[2]&1)) == 1){
				ou.setValveLiquidByPass((byte)1);
			}else{
				ou.setValveLiquidByPass((byte)0);
			}

			// Loading Time
			ou.setLoadingTime(pData[3]);

			// Discharge Temperature
			if (_temperatureScale == 1) {
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge1Temp(Temperature.toFahrenheit(pData[4]-55));
				}else{
					ou.setDischarge1Temp(Temperature.toFahrenheit(pData[4]));
				}
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge2Temp(Temperature.toFahrenheit(pData[5]-55));
				}else{
					ou.setDischarge2Temp(Temperature.toFahrenheit(pData[5]));
				}
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge3Temp(Temperature.toFahrenheit(pData[6]-55));
				}else{
					ou.setDischarge3Temp(Temperature.toFahrenheit(pData[6]));
				}
				// Outside Temperature
				ou.setOutsideTemp(Temperature.toFahrenheit(pData[7]-55));
				// Oil Temperature
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x43){
					ou.setOilTemp(Temperature.toFahrenheit(pData[10]));
				}else{
					ou.setOilTemp(Temperature.toFahrenheit(pData[10]-55));
				}
				// # Condenser Out Temperature
				ou.setCondOut1Temp(Temperature.toFahrenheit(pData[14]-55));
				// # Suction Temperature
				ou.setSuction1Temp(Temperature.toFahrenheit(pData[15]-55));
				// Double Tube Temperature
				ou.setDoubleTubeTemp(Temperature.toFahrenheit(pData[16]-55));
			} else {
				// Discharge Temperature
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge1Temp(pData[4]-55);
				}else{
					ou.setDischarge1Temp(pData[4]);
				}
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge2Temp(pData[5]-55);
				}else{
					ou.setDischarge2Temp(pData[5]);
				}
				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x33){
					ou.setDischarge3Temp(pData[6]-55);
				}else{
					ou.setDischarge3Temp(pData[6]);
				}
				
				// Outside Temperature
				ou.setOutsideTemp(pData[7]-55);
				// Oil Temperature

				if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x43){
					ou.setOilTemp(pData[10]);
				}else{
					ou.setOilTemp(pData[10]-55);
				}
				
				// # Condenser Out Temperature
				ou.setCondOut1Temp(pData[14]-55);
				// # Suction Temperature
				ou.setSuction1Temp(pData[15]-55);
				// Double Tube Temperature
				ou.setDoubleTubeTemp(pData[16]-55);
			}

			// # Low Pressure
			ou.setLowPress((double)pData[8]/10.0);
			// # High Pressure
			if(ou.getModelCode() != null && (ou.getModelCode()[3] == 0x2b || ou.getModelCode()[3] == 0x43 || ou.getModelCode()[3] == 0x4A ||
				ou.getModelCode()[3] == 0x4B || ou.getModelCode()[3] == 0x23 || ou.getModelCode()[3] >= 0x49) ){
				ou.setHighPress((float) ((float) pData[9] / 10) + (float)16.0);
			}else{
				ou.setHighPress((float) ((float) pData[9] / 10) + (float)7.0);
			}
			// # Compressor1 CT Input Current
		if(ou.getModelCode() != null && ou.getModelCode()[3] == 67){	// 통신값이 정수로 올라온다.
	        ou.setcT1(pData[11]-55);
	        ou.setcT2(pData[12]-55);
	        ou.setcT3(pData[13]-55);
		}else{	// old..
		        ou.setcT1(pData[11]/10.0f);
		        ou.setcT2(pData[12]/10.0f);
		        ou.setcT3(pData[13]/10.0f);
		}

			// Operation Capacity
			ou.setOperatingCapacity(((pData[17] << 8)&0xff00) | (pData[18]&0xff));
			// EEV #
			ou.setEev1(((pData[19] << 8)&0xff00) | (pData[20]&0xff));
			// EVI EEV
			ou.setEviEev(((pData[21] << 8)&0xff00) | (pData[22]&0xff));

			// Outdoor Fan Step1
			ou.setOutdoorFanStep1(pData[23]);

			// DVM Mini: model code 0x4b with fan step 0xc0
			if(ou.getModelCode() != null && ou.getModelCode()[3] == 0x4b && ou.getOutdoorFanStep1()==-64/*0xc0*/){
				ou.setDvmMini(true);
			}else{
				ou.setDvmMini(false);
			}

			// HR EEV
			ou.setHrEev((((pData[24] & 0x7) << 8)&0xff00) | (pData[25]&0xff));

			// Crankcase heater3
			if((byte)((pData[26]>>3)&1)==1){
				ou.setCrankcaseHeater3((byte)1);
			}else{
				ou.setCrankcaseHeater3((byte)0);
			}

			// Crankcase heater2
			if((byte)((pData[26]>>2)&1)==1){
				ou.setCrankcaseHeater2( (byte)1);
			}else{
				ou.setCrankcaseHeater2( (byte)0);
			}

			// Crankcase heater1
			if((byte)((pData[26]>>1)&1)==1){
				ou.setCrankcaseHeater1( (byte)1);
			}else{
				ou.setCrankcaseHeater1( (byte)0);
			}

			// Accumulator CCH
			if((byte)(pData[26]&1) == 1){
				ou.setAccumulatorCCH( (byte)1);
			}else{
				ou.setAccumulatorCCH( (byte)0);
			}

			// Unit Horse Power
			ou.setUnitHp(pData[27]);
		}
	}

}
