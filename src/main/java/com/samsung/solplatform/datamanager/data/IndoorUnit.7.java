package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.AirSwingControl;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.ErvControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorCycleDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;

/**
 * 
 * Class IndoorUnit
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate {

	/** 모델 타입 정보 */
	protected int indoorModelType = 0x32;
	
	/** Remocon Address */
	protected int rmc = 0xFF;
	
	/** 제품 옵션 */
	protected byte[] productOption;
	
	/** 설치 옵션 1 */
	protected byte[] installOption1;
	
	/** 설치 옵션 2 */
	protected byte[] installOption2;
	
	/** 싸이클 시간 정보 */
	protected byte[] cycleSeg;
	
	/** 실내기 가능 기능 정보 */
	protected byte[] indoorAbleFunction;
	
	/** 실내기 최대/최소 온도값 정보 */
	protected byte[] temperatureMinMaxData;
	
	/** EHS 최대/최소 온도값 정보 */
	protected byte[] ehsTemperatureMinMaxData;
	
	/** FSV 최대/최소 온도값 정보 */
	protected byte[] fsvTemperatureMinMaxData;
	
	/** 모듈 칠러 최대/최소 온도값 정보 */
	protected byte[] moduleChillerTemperatureMinMaxData;

	/** 룸 온도 */
	protected double roomTemp = 24;
	
	/** 그룹 수정 번호 */
	protected int groupMasterNo;
	
	/** 모듈 수정 번호 */
	protected int moduleMasterNo;
	
	/** 실내기 그룹 번호 */
	protected int groupNo;
	
	/** 실내기 모듈 번호 */
	protected int moduleNo;

	/** 리모콘 레벨 데이터 관리 객체 */
	protected RemoteLevelControl remoteLevelCtrl;
	
	/** 옵션 데이터 관리 객체 */
	protected OptionDataControl optionDataCtrl;
	
	/** 싸이클 데이터 관리 객체 */
	protected IndoorCycleDataControl cycleDataCtrl;
	
	/** 토출 온도 데이터 관리 객체 */
	protected DischargeTemperatureControl dischargeTemperatureCtrl;
	
	/** 필터 데이터 관리 객체 */
	protected FilterControl filterCtrl;
	
	/** 풍향 데이터 관리 객체 */
	protected AirSwingControl airSwingCtrl;
	
	/** 실내기 제어를 위한 에이전트 */
	protected IndoorControlAgent indoorControlAgent;
	
	/** DHW 제어를 위한 에이전트 */
	protected DhwControlAgent dhwControlAgent;
	
	/** Erv 제어를 위한 에이전트 */
	protected ErvControlAgent ervControlAgent;
	
	/** mcu 주소 */
	protected int mcuAddr = 0xFF;
	
	/** mcu 포트번호 */
	protected int mcuPortNo = 0xFF;
	
	/**
	 * 밸브워터2 설치 유무
	 * @return
	 */
	public boolean isValveWater2() {
		return cycleDataCtrl.isValveWater2();
	}
	
	/**
	 * 밸브워터2 설치 유무 설정
	 * @param valveWater2
	 */
	public void setValveWater2(boolean valveWater2) {
		cycleDataCtrl.setValveWater2(valveWater2);
	}
	
	
	/** 이전 모드 유지 상태 */
	boolean savePreviousModeData = true;
	
	/**
	 * 해당 운전모드가 존재하는지 여부
	 * @param opMode
	 * @return
	 */
	public boolean isSupportIndoorMode(int opMode) {
		// Without an indoor agent every mode is reported as unsupported; the ERV and DHW checks
		// below behave the same way.
		if(indoorControlAgent != null)
			return indoorControlAgent.isSupportMode(opMode);
		return false;
	}

	/**
	 * 해당 운전모드가 존재하는지 여부
	 * @param opMode
	 * @return
	 */
	public boolean isSupportErvMode(int opMode) {
		if(ervControlAgent != null)
			return ervControlAgent.isSupportMode(opMode);
		return false;
	}
	
	/**
	 * 해당 DHW 운전모드가 존재하는지 여부
	 * @param opMode
	 * @return
	 */
	public boolean isSupportDhwMode(int opMode) {
		if(dhwControlAgent != null)
			return dhwControlAgent.isSupportMode(opMode);
		return false;
	}

	/**
	 * 해당 DHW 운전모드 지원 여부 설정
	 * @param dhwMode
	 * @param isSupport
	 */
	public void setSupportDhwMode(int dhwMode, boolean isSupport) {
		// When there is no DHW agent the call does nothing, and isSupportDhwMode keeps returning
		// false.
		if(dhwControlAgent != null)
			dhwControlAgent.setSupportMode(dhwMode, isSupport);
	}

	/**
	 * 해당 팬속도가 존재하는지 여부
	 * @param fanSpeed
	 * @return
	 */
	public boolean isSupportFanSpeed(int fanSpeed)
	{
		// When an ERV agent exists its answer is final, even if false; the indoor agent is
		// consulted only when there is no ERV agent.
		if(ervControlAgent != null)
			return ervControlAgent.isSupportFanSpeed(fanSpeed);
		
		if(indoorControlAgent != null)
			return indoorControlAgent.isSupportFanSpeed(fanSpeed);
		
		return false;
	}

	public void changeTempScale() {
		// -1000.0 is the same "no value" marker that getSetTempLimitXmlString skips, so the room
		// temperature reads as unknown until it is set again in the new scale.
		roomTemp = -1000.0;

		if(indoorControlAgent != null)
			indoorControlAgent.changeTempScale();
		
		if(dhwControlAgent != null)
			dhwControlAgent.changeTempScale();
		
		if(dischargeTemperatureCtrl != null)
			dischargeTemperatureCtrl.changeTempScale();
	}
	
	
	/**
	 * <pre>
	 * 기기 모델타입에 따른 실내기 타입 정보 설정
	 * - PRIMARY, SECONDARY 속성		
	 * - SECONDARY 속성은 Sub guid로부터 참조하여 정보 설정
	 * </pre>
	 * @param modelType
	 */
	private void setModelInformation(int modelType) {
		// The range bounds are decimal, but the special cases are hex codes inside them. For
		// example, 0x33 is 51, in 50..59, and 0x6C is 108, in 100..108. Values 20..29, 130..139
		// and 109, 119, 129, 149, 159, 169 (the upper bounds are exclusive) all fall through to
		// the final default of 50 / 0x32.
		if( modelType >= 0 && modelType < 10 ){
			// 카세트
			unitType = 50;
			indoorModelType = 0x01;
		}
		else if( modelType >= 10 && modelType < 20 ){
			// 벽걸이 
			if( modelType == 0x0B ){
				unitType = 50;
				indoorModelType = 0x0B;			
			}
			else if( modelType == 0x0C ){
				unitType = 50;
				indoorModelType = 0x0C;			
			}
			else if( modelType == 0x13 ){
				// ERV
				unitType = 70;
				indoorModelType = 0x13;
			}else{
				unitType = 50;
				indoorModelType = 0x0A;
			}
		}
		else if( modelType >= 30 && modelType < 40 ){
			// P duct
			if( modelType == 0x1F ){
				unitType = 50;
				indoorModelType = 0x1F;			
			}
			else if( modelType == 0x20 ){
				unitType = 50;
				indoorModelType = 0x20;			
			}
			else{
				unitType = 50;
				indoorModelType = 0x1E;
			}
		}
		else if( modelType >= 40 && modelType < 50 ){
			// M duct
			unitType = 50;
			indoorModelType = 0x28;
		}
		else if( modelType >= 50 && modelType < 60 ){
			// 4way
			if( modelType == 0x33 ){
				// light thin - mini 4way
				unitType = 56;
				indoorModelType = 0x33;
			}
			else if( modelType == 0x34 ){
				// mini 4way in ERV
				unitType = 56;
				indoorModelType = 0x34;
			}
			else if( modelType == 0x35 ){
				// light thin - 4way
				unitType = 50;
				indoorModelType = 0x35;
			}
			else{
				// 4way
				unitType = 50;
				indoorModelType = 0x32;
			}
		}
		else if( modelType >= 60 && modelType < 70 ){
			// 1way or ceiling
			if( modelType == 0x3E ){
				unitType = 50;
				indoorModelType = 0x3E;			
			}
			else if( modelType == 0x3F ){
				unitType = 50;
				indoorModelType = 0x3F;			
			}
			else if( modelType == 0x41 ){
				// ERV
				unitType = 69;
				// This ERV code 0x41 (65) maps to indoorModelType 0x5A, not to its own value.
				indoorModelType = 0x5A;
			}
			else if( modelType == 0x44 ){
				//	냉방전용 1way
				unitType = 57;
				indoorModelType = 0x44;
			}
			else{
				unitType = 50;
				indoorModelType = 0x3C;
			}
		}
		else if( modelType >= 70 && modelType < 80 ){
            // HMB
			if( modelType == 0x47 ){
                unitType = 50;
                indoorModelType = 0x47;
            }
            else{
                unitType = 50;
                indoorModelType = 0x46;
            }
		}
		else if( modelType >= 80 && modelType < 90 ){
			// Touch 
			if( modelType == 0x51 ){
				unitType = 50;
				indoorModelType = 0x51;			
			}
			else if( modelType == 0x52 ){
				//	4WAY ERV
				unitType = 57;
				indoorModelType = 0x52;
			}
			else{
				unitType = 50;
				indoorModelType = 0x50;
			}
		}
		else if( modelType >= 90 && modelType < 100 ){
			// Slim
			if( modelType == 0x5B ){
				unitType = 52;
				indoorModelType = 0x5B;
			}
			else if( modelType == 0x5C ){
				unitType = 52;
				indoorModelType = 0x5C;
			}
			else if( modelType == 0x62 ){
				unitType = 55;
				indoorModelType = 0x62;
			}
			else{
				unitType = 52;
				indoorModelType = 0x5A;
			}
		}
		else if( modelType >= 100 && modelType < 109 ){
			if( modelType == 0x64 ){
				unitType = 51;
				indoorModelType = 0x64;
			}
			else if( modelType == 0x65 ){
				unitType = 51;
				indoorModelType = 0x65;
			}
			else if( modelType == 0x66 ){
				unitType = 51;
				indoorModelType = 0x66;
			}
			else if( modelType == 0x6C ){
				// erv type
				unitType = 54;
				indoorModelType = 0x6C;
			}			
			else{
				unitType = 51;
				indoorModelType = 0x64;
			}
		}		
		else if( modelType >= 110 && modelType < 120 ){
			if( modelType == 0x73 ){
				unitType = 63;
				indoorModelType = 0x73;
			}
			else if( modelType == 0x74 ){
				unitType = 64;
				indoorModelType = 0x74;
			}
			else if( modelType == 0x75 ){
				unitType = 65;
				indoorModelType = 0x75;
			}
			else{
				unitType = 58;
				indoorModelType = 0x6E;
			}
		}
		else if( modelType >= 120 && modelType < 130 ){
			if( modelType == 0x7D ){
				unitType = 66;
				indoorModelType = 0x7D;
			}
			else{
				unitType = 59;
				indoorModelType = 0x78;
			}
		}
		else if( modelType >= 140 && modelType < 149 ){
			unitType = 67;
			indoorModelType = 0x8C;
		}
		else if( modelType >= 150 && modelType < 159 ){
			unitType = 60;
			indoorModelType = 0x96;
		}
		else if( modelType >= 160 && modelType < 169 ){
			unitType = 68;
			indoorModelType = 0xA0;
		}
		else{
			unitType = 50;
			indoorModelType = 0x32;
		}
	}

	
	/**
	 * 장비 타입을 설정
	 * @param primaryInType
	 * @param modelType
	 */
	public void setDeviceType(int primaryInType, int modelType, boolean isNasa) {
		// In the NASA path with primaryInType 3, a modelType outside 100..108 leaves unitType and
		// indoorModelType unchanged. Any other NASA primaryInType goes through the same table as
		// the non-NASA primaryInType 0.
		if(isNasa) {
			if(primaryInType == 3) {
				if(modelType >= 100 && modelType < 109) {
					// Both branches assign 51 / 0x64, so every modelType in 100..108 ends up with
					// the same result.
					if(modelType != 0x64 && modelType != 0x65 && modelType != 0x66) {
						unitType = 51;
						indoorModelType = 0x64;						
					}
					else {
						unitType = 51;
						indoorModelType = 0x64;						
					}
				}
			}
			else if(primaryInType == 10) {
				if(modelType >= 30 && modelType < 40) {
					// For primaryInType 10 the code is 0xA00 plus the base code the same range
					// gets in setModelInformation. For example, range 30..39 gives 0x1E, so 0xA1E;
					// anything unmatched gets 0xA32.
					unitType = 71;
					indoorModelType = 0xA1E;
				}
				else if(modelType >= 40 && modelType < 50) {
					unitType = 71;
					indoorModelType = 0xA28;
				}				
				else if(modelType >= 50 && modelType < 60) {
					unitType = 71;
					indoorModelType = 0xA32;
				}
				else if(modelType >= 150 && modelType < 159) {
					unitType = 71;
					indoorModelType = 0xA96;
				}
				else {
					unitType = 71;
					indoorModelType = 0xA32;
				}
			}
			else {
				setModelInformation(modelType);
			}
		}
		else {
			// In the non-NASA path, primaryInType values other than 0, 3, 4 and 20..29 assign
			// nothing. Within 4 and 20..29, an unmatched modelType also keeps the previous
			// unitType and indoorModelType.
			if( primaryInType == 0 ){
				setModelInformation(modelType);
			}
			else if( primaryInType == 3 ){
				unitType = 50;
				indoorModelType = 0x104;
			}
			else if( primaryInType == 4  ){
				// Both the 10..18 and the 120..128 ranges give 59 / 0x78. The 110..118 range
				// differs only in unitType (58).
				if(modelType >= 10 && modelType < 19) {
					//	냉방전용 1way
					unitType = 59;
					indoorModelType = 0x78;
				} else if(modelType >= 110 && modelType < 119) {
					//	냉방전용 AG
					unitType = 58;
					indoorModelType = 0x78;
				} else if(modelType >= 120 && modelType < 129) {
					//	냉방전용 1way
					unitType = 59;
					indoorModelType = 0x78;
				}
			}
			else if( primaryInType >= 20 && primaryInType < 30 ){
				if( modelType >= 60 && modelType < 69 ) {
					unitType = 51;
					indoorModelType = 0x64;				
				}
			}
		}

		// The resolved unitType is pushed only to agents that already exist. An agent that is
		// still null at this call does not receive it from here.
		if( indoorControlAgent != null ){
			indoorControlAgent.setUnitType( unitType );
		}
		if( ervControlAgent != null )
			ervControlAgent.setUnitType( unitType );
		
		if(dhwControlAgent != null)
			dhwControlAgent.setUnitType( unitType );
	}
	
	/**
	 * clone 만드는 함수
	 *
	 */
	public Object clone() {
		try {
			// Each byte array and control object is replaced by its own clone, so changes to the
			// copy's options, limits or agents do not reach this unit.
			IndoorUnit o = (IndoorUnit)super.clone ();

			if( productOption != null )
				o.productOption = (byte[])productOption.clone();
			
			if( installOption1 != null )
				o.installOption1 = (byte[])installOption1.clone();
			
			if( installOption2 != null )
				o.installOption2 = (byte[])installOption2.clone();
			
			if( cycleSeg != null )
				o.cycleSeg = (byte[])cycleSeg.clone();
			
			if( indoorAbleFunction != null )
				o.indoorAbleFunction = (byte[])indoorAbleFunction.clone();
			
			if( temperatureMinMaxData != null )
				o.temperatureMinMaxData = (byte[])temperatureMinMaxData.clone();
			
			if( ehsTemperatureMinMaxData != null )
				o.ehsTemperatureMinMaxData = (byte[])ehsTemperatureMinMaxData.clone();
			
			if( fsvTemperatureMinMaxData != null )
				o.fsvTemperatureMinMaxData = (byte[])fsvTemperatureMinMaxData.clone();
			
			if( remoteLevelCtrl != null )
				o.remoteLevelCtrl = (RemoteLevelControl)remoteLevelCtrl.clone();
	
			if( optionDataCtrl != null )
				o.optionDataCtrl = (OptionDataControl)optionDataCtrl.clone();
			
			if( dischargeTemperatureCtrl != null )
				o.dischargeTemperatureCtrl = (DischargeTemperatureControl)dischargeTemperatureCtrl.clone();
			
			if( filterCtrl != null )
				o.filterCtrl = (FilterControl)filterCtrl.clone();
	
			if( airSwingCtrl != null )
				o.airSwingCtrl = (AirSwingControl)airSwingCtrl.clone();

			if( indoorControlAgent != null )
				o.indoorControlAgent = (IndoorControlAgent)indoorControlAgent.clone();

			if( dhwControlAgent != null )
				o.dhwControlAgent = (DhwControlAgent)dhwControlAgent.clone();
				
			if( ervControlAgent != null )
				o.ervControlAgent = (ErvControlAgent)ervControlAgent.clone();
			
			return o;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
	
	
	/**
	 * xml 파싱 함수
	 */
	public void readXML(Element element) {
		
		// A null element leaves every field unchanged. A missing or empty attribute also keeps the
		// current value, except mcuAddr and mcuPortNo, which are reset to 0xFF. Integer.parseInt
		// throws NumberFormatException on a non-numeric attribute, and then the fields after it
		// are not read.
		if(element != null) {
			Element subElement = element.getFirstChildByTagName("Address");
			if(subElement!=null) {
				addr.readXML(subElement);
			}
			
			String strParse;
						
			// RMC Address
			strParse = element.getAttribute("RMCAddr".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				rmc = Integer.parseInt(strParse);
			}			
			
			strParse = element.getAttribute("indoorModelType".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				indoorModelType = Integer.parseInt(strParse);
			}
			
			strParse = element.getAttribute("groupNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				groupNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("moduleNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				moduleNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("groupMasterNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				groupMasterNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("moduleMasterNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				moduleMasterNo = Integer.parseInt( strParse );
			}
									
			strParse = element.getAttribute("ThermoStat1".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				// cycleDataCtrl is dereferenced without a null check, so it must be set before
				// readXML, writeXML or the valve/thermostat accessors run.
				cycleDataCtrl.setUseThermoStat1( Utility.stringToBoolean( strParse));
			}

			strParse = element.getAttribute("ThermoStat2".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseThermoStat2( Utility.stringToBoolean( strParse));
			}
		
			strParse = element.getAttribute("DhwThermoStat".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseDhwThermoStat( Utility.stringToBoolean( strParse));
			}
			
			strParse = element.getAttribute("mcuAddr".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				mcuAddr = Integer.parseInt(strParse);
			}else{
				mcuAddr = 0xFF;
			}
			
			strParse = element.getAttribute("mcuPortNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				mcuPortNo = Integer.parseInt(strParse);
			}else{
				mcuPortNo = 0xFF;
			}
								
			strParse = element.getAttribute("DhwThermoStat".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseDhwThermoStat( Utility.stringToBoolean( strParse));
			}
			
			// Product Option
			strParse = element.getAttribute("ProductOption".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setProductOption(Utility.strToBytearray( strParse ));
			}
			
			// Install Option1
			strParse = element.getAttribute("InstallOption1".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setInstallOption1(Utility.strToBytearray( strParse ));
			}
			
			// Install Option2
			strParse = element.getAttribute("InstallOption2".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setInstallOption2(Utility.strToBytearray( strParse ));
			}
			
			// Cycle Seg
			strParse = element.getAttribute("CycleSeg".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setCycleSeg(Utility.strToBytearray( strParse ));
			}							

			// Indoor Able Function
			strParse = element.getAttribute("IndoorAbleFunction".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setIndoorAbleFunction(Utility.strToBytearray( strParse ));
			}	
			
			strParse = element.getAttribute("TemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}
			
			strParse = element.getAttribute("EhsTemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setEhsTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}
			
			strParse = element.getAttribute("FsvTemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setFsvTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}

			strParse = element.getAttribute("ModuleChillerTemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setModuleChillerTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}
				

			// Dvm 공통 정보 파싱
			subElement = element.getFirstChildByTagName("DvmUnit");
			if( subElement != null ) {
				super.readXML(subElement);
			}
			
			
			// IndoorUnitControlAgent type 결정
			createControlAgent();

			// indoorControlAgent 정보 파싱
			subElement = element.getFirstChildByTagName("IndoorControlAgent"); 
			// This child is parsed only after createControlAgent has decided the agent type. It is
			// skipped when the matching agent is null, and the same holds for DhwTempControl and
			// DischargeTempControl below.
			if( subElement != null && indoorControlAgent != null )
			{
				indoorControlAgent.readXML( subElement );
			}
			
			// Dhw
			subElement = element.getFirstChildByTagName("DhwTempControl"); 
			if( subElement != null && dhwControlAgent != null )
			{
				dhwControlAgent.readXML( subElement );
			}
			
			// DischargeTempControl
			subElement = element.getFirstChildByTagName("DischargeTempControl"); 
			if( subElement != null && dischargeTemperatureCtrl != null )
			{
				dischargeTemperatureCtrl.readXML( subElement );
			}
		}
	
	}

	/**
	 * xml 생성 함수
	 */
	public void writeXML(StringBuffer xml) {
		
		// All attributes must be appended before the ">\n" that closes the start tag; anything
		// appended after it becomes element content.
		xml.append("<IndoorUnit ");

		// RMC Address
		xml.append( new StringBuffer("RMCAddr='").append( String.valueOf(rmc) ).append("' ").toString());
		
		xml.append( new StringBuffer("indoorModelType='").append( String.valueOf(indoorModelType) ).append("' ").toString());
		xml.append( new StringBuffer("groupNo='").append( String.valueOf(groupNo) ).append("' ").toString());
		xml.append( new StringBuffer("moduleNo='").append( String.valueOf(moduleNo) ).append("' ").toString());
		xml.append( new StringBuffer("groupMasterNo='").append( String.valueOf(groupMasterNo) ).append("' ").toString());
		xml.append( new StringBuffer("moduleMasterNo='").append( String.valueOf(moduleMasterNo) ).append("' ").toString());
		
		xml.append( new StringBuffer("savePreviousModeData='").append( String.valueOf(savePreviousModeData) ).append("' ").toString());

		xml.append( new StringBuffer("ThermoStat1='").append( String.valueOf(cycleDataCtrl.isUseThermoStat1()) ).append("' ").toString());
		xml.append( new StringBuffer("ThermoStat2='").append( String.valueOf(cycleDataCtrl.isUseThermoStat2()) ).append("' ").toString());
		xml.append( new StringBuffer("DhwThermoStat='").append( String.valueOf(cycleDataCtrl.isUseDhwThermoStat()) ).append("' ").toString());

		// Mcu Address
		xml.append( new StringBuffer("mcuAddr='").append( String.valueOf(mcuAddr) ).append("' ").toString());
		xml.append( new StringBuffer("mcuPortNo='").append( String.valueOf(mcuPortNo) ).append("' ").toString());

		// The byte-array options are written only when non-null, and readXML keeps the current
		// value when an attribute is absent. A round trip therefore leaves a null array as it was.
		if( productOption != null  )
			xml.append( new StringBuffer("ProductOption='").append(Utility.byteTohexaStr(productOption)).append("' ").toString());
		
		if( installOption1 != null  )
			xml.append( new StringBuffer("InstallOption1='").append(Utility.byteTohexaStr(installOption1)).append("' ").toString());
		
		if( installOption2 != null  )
			xml.append( new StringBuffer("InstallOption2='").append(Utility.byteTohexaStr(installOption2)).append("' ").toString());
		
		if( cycleSeg != null  )
			xml.append( new StringBuffer("CycleSeg='").append(Utility.byteTohexaStr(cycleSeg)).append("' ").toString());
		
		if( indoorAbleFunction != null  )
			xml.append( new StringBuffer("IndoorAbleFunction='").append(Utility.byteTohexaStr(indoorAbleFunction)).append("' ").toString());
		
		if( temperatureMinMaxData != null  )
			xml.append( new StringBuffer("TemperatureMinMaxData='").append(Utility.byteTohexaStr(temperatureMinMaxData)).append("' ").toString());
		
		if( ehsTemperatureMinMaxData != null  )
			xml.append( new StringBuffer("EhsTemperatureMinMaxData='").append(Utility.byteTohexaStr(ehsTemperatureMinMaxData)).append("' ").toString());

		if( fsvTemperatureMinMaxData != null  )
			xml.append( new StringBuffer("FsvTemperatureMinMaxData='").append(Utility.byteTohexaStr(fsvTemperatureMinMaxData)).append("' ").toString());
		
		if( moduleChillerTemperatureMinMaxData != null  )
			xml.append( new StringBuffer("ModuleChillerTemperatureMinMaxData='").append(Utility.byteTohexaStr(moduleChillerTemperatureMinMaxData)).append("' ").toString());
		
		
		xml.append( ">\n" );
		
		// address
		addr.writeXML(xml);
		
		// dvmunit 정보 XML 생성
		super.writeXML(xml);

		// indoorControlAgent 정보 XML 생성
		if( indoorControlAgent != null && isSupportIndoorSetTemp() )
			indoorControlAgent.writeXML( xml );
		
		// DischargeTempControl 정보 XML 생성
		if( dischargeTemperatureCtrl != null && isSupportDischargeTemp() ) {
			// The tag is opened and closed here, and dischargeTemperatureCtrl only writes what
			// goes between. The name matches the child that readXML looks up. It is written only
			// when isSupportDischargeTemp() holds.
			xml.append( "<DischargeTempControl " );
			dischargeTemperatureCtrl.writeXML( xml );
			xml.append( "/>\n" );
		}
		
		
		// Dhw
		if( dhwControlAgent != null )
			dhwControlAgent.writeXML( xml );
		
		xml.append( "</IndoorUnit>\n" );		
	}
		
	public void onDataUpdate(int convertedData) {
		invokeUpdateEvent( convertedData );
	}

	/**
	 * 설정온도 제한 값 프로토콜 스트링 반환
	 * @return
	 */
	public String getSetTempLimitXmlString() {
		// "##0.0" always gives exactly one decimal, for example 30 becomes "30.0" and 16.5 stays
		// "16.5".
		String TempPattern = "##0.0";
		DecimalFormat dFormat = new DecimalFormat( TempPattern );
		StringBuffer sb = new StringBuffer();
		double temp;
		
		if( indoorControlAgent != null ){
			// 냉방시 설정가능 온도 하한값
			temp = indoorControlAgent.getCoolLowTempLimit();
			// A limit equal to -1000.0 is treated as unset and its attribute is omitted.
			if( temp != -1000.0 ) {
				sb.append( new StringBuffer("coolLowTemp='").append( dFormat.format(temp) ).append("' ").toString());
			}
			
			// 난방시 설정가능 온도 상한값
			temp = indoorControlAgent.getHeatHighTempLimit();
			if( temp != -1000.0 ) {
				sb.append( new StringBuffer("heatHighTemp='").append( dFormat.format(temp) ).append("' ").toString());
			}
		}
		
		if( dhwControlAgent != null ){
			// dhw 설정가능 온도 상한값
			temp = dhwControlAgent.getDhwHighTempLimit();
			if( temp != -1000.0 ) {
				sb.append( new StringBuffer("dhwHighTemp='").append( dFormat.format(temp) ).append("' ").toString());
			}
		}
		// The result is empty when no agent is present or every limit is unset. Otherwise it is a
		// run of attributes, each with a trailing space, for example "coolLowTemp='18.0'
		// heatHighTemp='30.0' ".
		return sb.toString();
	}
}
