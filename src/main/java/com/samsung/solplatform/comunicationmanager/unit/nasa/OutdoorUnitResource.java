/*
 * Decodes incoming message sets for an outdoor unit and writes recognised values into the
 * OutdoorUnit model held in the inherited unit field. parser first hands every message to
 * DvmUnitResource.parser. Then, for units in device group 2, it switches on the message id to pick
 * a decoding: one raw byte, a short, an int, a short scaled to tenths, a temperature through
 * NasaUtility.convertTemperature, or a multi-byte array split at fixed offsets. A few ids depend
 * on state left on the model by earlier messages, such as the variable setup bit mask and the
 * op-mode-switch flag, so message order matters for those. Changes to the operation mode limit or
 * the cool-only flag are passed to InstallationDataMgr.updateIndoorOpModeLimit with this unit's
 * address.
 */
package com.samsung.solplatform.comunicationmanager.unit.nasa;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;

/**
 * Outdoor-specific layer over DvmUnitResource; it declares no fields of its own and works on the
 * inherited unit field.
 */
public class OutdoorUnitResource extends DvmUnitResource{
	public OutdoorUnitResource() {}

	/**
	 * Handles one decoded message. It returns with no effect when no unit is bound; otherwise the
	 * base class decodes shared ids before the outdoor-only switch runs.
	 */
	public void parser(NasaMessageSet msgSet) {
		
		// Checked before super.parser, so a resource with no bound unit neither reaches the base
		// decoding nor dereferences unit below.
		if(unit == null) {
			return;
		}
		
		// Runs for every message and every device group, so ids shared with other unit types are
		// decoded there even when the group check below stops further work.
		super.parser(msgSet);
		
		// only outdoor units (device group 2) are handled here
		if(unit.getDeviceGroup() != 2) {
			return;
		}
		
		// The cast relies on device group 2 always being carried by an OutdoorUnit instance; any
		// other type reporting that group would raise ClassCastException here.
		OutdoorUnit outDoor = (OutdoorUnit)unit;
		switch(msgSet.getMessageId()) {
		// 519
		case 0x207:
			// The attached-unit counts, ids 0x207 to 0x211, read the payload as a short rather
			// than a single byte.
			outDoor.setIndoorCount(Utility.convertToShort(msgSet.getData()));
			break;
		// 520
		case 0x208:
			outDoor.setErvCount(Utility.convertToShort(msgSet.getData()));
			break;
		// 521
		case 0x209:
			outDoor.setEhsCount(Utility.convertToShort(msgSet.getData()));
			break;
		// 529
		case 0x211:
			outDoor.setMcuCount(Utility.convertToShort(msgSet.getData()));
			break;
		// 32769
		case 0x8001:
			// Single-byte ids like this one store data[0] unchanged. Any further payload bytes are
			// ignored, and the payload must hold at least one byte.
			outDoor.setOpStatus(msgSet.getData()[0]);
			break;
		// 32771
		case 0x8003:
			outDoor.setOpMode(msgSet.getData()[0]);
			break;
		// 32784
		case 0x8010:
			outDoor.setComp1Status(msgSet.getData()[0]);
			break;
		// 32785
		case 0x8011:
			outDoor.setComp2Status(msgSet.getData()[0]);
			break;
		// 32786
		case 0x8012:
			outDoor.setComp3Status(msgSet.getData()[0]);
			break;
		// 32787
		case 0x8013:
			outDoor.setCrankcaseHeater1(msgSet.getData()[0]);
			break;
		// 32788
		case 0x8014:
			outDoor.setCrankcaseHeater2(msgSet.getData()[0]);
			break;
		// 32789
		case 0x8015:
			outDoor.setCrankcaseHeater3(msgSet.getData()[0]);
			break;
		// 32790
		case 0x8016:
			outDoor.setAccumulatorCCH(msgSet.getData()[0]);
			break;
		// 32791
		case 0x8017:
			outDoor.setValveHotGas1(msgSet.getData()[0]);
			break;
		// 32792
		case 0x8018:
			outDoor.setValveHotGas2(msgSet.getData()[0]);
			break;
		// 32793
		case 0x8019:
			outDoor.setValveLiquidByPass(msgSet.getData()[0]);
			break;
		// 32794
		case 0x801A:
			outDoor.setValve4Way1(msgSet.getData()[0]);
			break;
		// 32799
		case 0x801F:
			outDoor.setValveMainCool(msgSet.getData()[0]);
			break;
		// 32800
		case 0x8020:
			outDoor.setValveOdEev(msgSet.getData()[0]);
			break;
		// 32801
		case 0x8021:
			outDoor.setValveEviByPass(msgSet.getData()[0]);
			break;
		// 32802
		case 0x8022:
			outDoor.setValveEviSol1(msgSet.getData()[0]);
			break;
		// 32803
		case 0x8023:
			outDoor.setValveEviSol2(msgSet.getData()[0]);
			break;
		// 32804
		case 0x8024:
			outDoor.setValveEviSol3(msgSet.getData()[0]);
			break;
		// 32805
		case 0x8025:
			outDoor.setValveGasCharge(msgSet.getData()[0]);
			break;
		// 32806
		case 0x8026:
			outDoor.setValveWater(msgSet.getData()[0]);
			break;
		// 32807
		case 0x8027:
			outDoor.setValvePumpOut(msgSet.getData()[0]);
			break;
		// 32810
		case 0x802A:
			outDoor.setValve4Way2(msgSet.getData()[0]);
			break;
		// 32820
		case 0x8034:
			outDoor.setValveLiquidTube(msgSet.getData()[0]);
			break;
		// 32823
		case 0x8037:
			outDoor.setValveAccumReturn1(msgSet.getData()[0]);
			break;
		// 32827
		case 0x803B:
			outDoor.setFlowSwitch(msgSet.getData()[0]);
			break;
		// 32838
		case 0x8046:
			outDoor.setTestOpComplete(msgSet.getData()[0]);
			break;
		// 32839
		case 0x8047:
			outDoor.setRunServiceOperation(msgSet.getData()[0]);
			break;
		// 32865
		case 0x8061:
			// Defrost status arrives under three ids, each kept in its own field: 0x8061 and
			// 0x8062 store one byte, while 0x8247 stores a short.
			outDoor.setDefrostStatus8061(msgSet.getData()[0]);
			break;
		// 32866
		case 0x8062:
			outDoor.setDefrostStatus8062(msgSet.getData()[0]);
			break;
		case 0x8066 :
			// Only the low two bits carry the limit: 0x01 gives 2, 0x02 gives 4, and 0x00 or 0x03
			// gives 0. For example, 0x06 masks to 0x02 and sets 4. Unlike 0x80B2, this path
			// changes neither the op-mode-switch flag nor the indoor limits held by
			// InstallationDataMgr.
			byte modelLimitVal_bit = (byte)(msgSet.getData()[0] & 0x03);
			if( modelLimitVal_bit == 0x01) {
				outDoor.setOpModeLimit(2);
			} else if( modelLimitVal_bit == 0x02) {
				outDoor.setOpModeLimit(4);
			} else {
				outDoor.setOpModeLimit(0);
			}
			break;
		// 32897
		case 0x8081:
			outDoor.setExternalCmdOperation(msgSet.getData()[0]);
			break;
		// 32925
		case 0x809D:
			// Any byte other than 0x01 means not cool-only. The indoor limit refresh is called
			// only when the flag actually flips, so repeating the same value triggers nothing.
			if( msgSet.getData()[0] == 0x01 ) {
				if(!outDoor.isCoolOnlyModel()) {
					outDoor.setCoolOnlyModel(true);
					InstallationDataMgr.getInstance().updateIndoorOpModeLimit(outDoor.getAddr());
				}
			} else {
				if(outDoor.isCoolOnlyModel()) {
					outDoor.setCoolOnlyModel(false);
					InstallationDataMgr.getInstance().updateIndoorOpModeLimit(outDoor.getAddr());
				}
			}
			break;
		// 32926
		case 0x809E:
			outDoor.setcBoxCoolingFan(msgSet.getData()[0]);
			break;
		// 32933
		case 0x80A5:
			outDoor.setBackupOperation(msgSet.getData()[0]);
			break;
		// 32934
		case 0x80A6:
			outDoor.setCompProtectOperation(msgSet.getData()[0]);
			break;
		// 32935
		case 0x80A7:
			outDoor.setDredLevel(msgSet.getData()[0]);
			break;
		// 32940
		case 0x80AC:
			outDoor.setValveAccumReturn2(msgSet.getData()[0]);
			break;
		// 32943
		case 0x80AF:
			outDoor.setBaseHeater(msgSet.getData()[0]);
			break;
		// 32946
		case 0x80B2:
			// The byte casts matter because data[0] is a signed byte: 0x80 compared as an int
			// (128) could never match, while (byte)0x80 is -128. 0x80 clears the limit and the
			// switch flag, 0x81 sets limit 2 with the switch, 0x82 sets limit 4 with the switch,
			// and any other value is ignored.
			if(msgSet.getData()[0] == (byte)0x80) {
				// The early returns skip the InstallationDataMgr refresh when the limit and the
				// switch flag already match. Returning instead of breaking has the same effect,
				// since nothing follows the switch.
				if(!outDoor.isExistOpModeSW() && (outDoor.getOpModeLimit() == 0)) {
					return;
				}
				
				outDoor.setOpModeLimit(0);
				outDoor.setExistOpModeSW(false);
				InstallationDataMgr.getInstance().updateIndoorOpModeLimit(outDoor.getAddr());
			} else if (msgSet.getData()[0] == (byte)0x81) {
				if(outDoor.isExistOpModeSW() && (outDoor.getOpModeLimit() == 2)) {
					return;
				}

				outDoor.setOpModeLimit(2);
				outDoor.setExistOpModeSW(true);
				InstallationDataMgr.getInstance().updateIndoorOpModeLimit(outDoor.getAddr());
			} else if (msgSet.getData()[0] == (byte)0x82) {
				if(outDoor.isExistOpModeSW() && (outDoor.getOpModeLimit() == 4)) {
					return;
				}
				
				outDoor.setOpModeLimit(4);
				outDoor.setExistOpModeSW(true);
				InstallationDataMgr.getInstance().updateIndoorOpModeLimit(outDoor.getAddr());
			}
			break;
		// 33280
		case 0x8200:
			if(NasaUtility.isNotFFArrayData(msgSet.getData())) {
				// Only the second byte is kept, so the payload needs at least two bytes once the
				// check passes; data[0] is not used.
				outDoor.setOutdoorModelOption(msgSet.getData()[1]);
			}
			break;
		// 33284
		case 0x8204:
			// Temperature ids hand the whole payload to NasaUtility.convertTemperature, and the
			// model receives whatever that returns.
			outDoor.setOutsideTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33286
		case 0x8206:
			// Values multiplied by 0.1 are a short scaled to tenths and stored as a double: a raw
			// 253 becomes 25.3.
			outDoor.setHighPress(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33288
		case 0x8208:
			outDoor.setLowPress(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33290
		case 0x820A:
			outDoor.setDischarge1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33292
		case 0x820C:
			outDoor.setDischarge2Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33294
		case 0x820E:
			outDoor.setDischarge3Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33296
		case 0x8210:
			outDoor.setOilTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33303
		case 0x8217:
			outDoor.setcT1(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33304
		case 0x8218:
			outDoor.setCondOut1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33306
		case 0x821A:
			outDoor.setSuction1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33308
		case 0x821C:
			outDoor.setDoubleTubeTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33310
		case 0x821E:
			outDoor.setEviInTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33312
		case 0x8220:
			outDoor.setEviOutTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33315
		case 0x8223:
			outDoor.setTargetDischargeTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33318
		case 0x8226:
			// The result of validateShortData is passed straight to the setter; what counts as
			// valid is decided inside NasaUtility.
			outDoor.setOutdoorFanStep1(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33319
		case 0x8227:
			outDoor.setOutdoorFanStep2(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33320
		case 0x8228:
			outDoor.setLoadingTime(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33321
		case 0x8229:
			outDoor.setEev1(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33322
		case 0x822A:
			outDoor.setEev2(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33323
		case 0x822B:
			outDoor.setEev3(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33324
		case 0x822C:
			outDoor.setEev4(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33325
		case 0x822D:
			outDoor.setEev5(NasaUtility.validateShortData(msgSet.getData()));
			break;
		case 0x822E:
			outDoor.setEviEev(NasaUtility.validateShortData(msgSet.getData()));
			break;
		case 0x822F:
			outDoor.setHrEev(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33329
		case 0x8231:
			outDoor.setHeatRate(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33331
		case 0x8233:
			outDoor.setSumOpCapa(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33334
		case 0x8236:
			outDoor.setComp1OrderHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33335
		case 0x8237:
			outDoor.setComp1TargetHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33336
		case 0x8238:
			outDoor.setComp1RunHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33339
		case 0x823B:
			outDoor.setDcLinkVolt1(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33341
		case 0x823D:
			outDoor.setOutdoorFanRpm1(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33342
		case 0x823E:
			outDoor.setOutdoorFanRpm2(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33343
		case 0x823F:
			// The stored address is the raw short minus 0xC8, so a raw 0xC9 (201) stores 1 and a
			// raw 0xC8 stores 0.
			outDoor.setMasterAddress(Utility.convertToShort(msgSet.getData())-0xC8);
			break;
		// 33344
		case 0x8240:
			// Four ids carry operating capacity, and each unit keeps only the one matching data2
			// of its address: 0x8240 for 0, 0x8241 for 1, 0x827E for 2 and 0x827F for 3. A unit
			// whose data2 lies outside 0 to 3 never gets a capacity from these ids.
			if(outDoor.getAddr().getData2() == 0) {
				outDoor.setOperatingCapacity(NasaUtility.validateShortData(msgSet.getData()));
			}
			break;
		case 0x8241:
			if(outDoor.getAddr().getData2() == 1) {
				outDoor.setOperatingCapacity(NasaUtility.validateShortData(msgSet.getData()));
			}
			break;
		// 33348
		case 0x8244:
			outDoor.setOilRecover(Utility.convertToShort(msgSet.getData()));
			break;
		// 33349
		case 0x8245:
			outDoor.setOilBalance(Utility.convertToShort(msgSet.getData()));
			break;
		// 33351
		case 0x8247:
			outDoor.setDefrostStatus8247(Utility.convertToShort(msgSet.getData()));
			break;
		// 33352
		case 0x8248:
			outDoor.setStartUpOpStatus(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33364
		case 0x8254:
			outDoor.setIpm1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33365
		case 0x8255:
			outDoor.setIpm2Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33374
		case 0x825E:
			outDoor.setWaterTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33396
		case 0x8274:
			outDoor.setComp2OrderHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33397
		case 0x8275:
			outDoor.setComp2TargetHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33398
		case 0x8276:
			outDoor.setComp2RunHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33399
		case 0x8277:
			outDoor.setcT2(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33400
		case 0x8278:
			outDoor.setoCT1(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33401
		case 0x8279:
			outDoor.setoCT2(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33406
		case 0x827E:
			if(outDoor.getAddr().getData2() == 2) {
				outDoor.setOperatingCapacity(NasaUtility.validateShortData(msgSet.getData()));
			}
			break;
		// 33407
		case 0x827F:
			if(outDoor.getAddr().getData2() == 3) {
				outDoor.setOperatingCapacity(NasaUtility.validateShortData(msgSet.getData()));
			}
			break;
		// 33408
		case 0x8280:
			outDoor.setTopSensor1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33409
		case 0x8281:
			outDoor.setTopSensor2Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33410
		case 0x8282:
			outDoor.setTopSensor3Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33415
		case 0x8287:
			outDoor.setUnitHp(Utility.convertToShort(msgSet.getData()));
			break;
		case 0x8298:
			outDoor.setSumOpCoolCapa(Utility.convertToShort(msgSet.getData()));
			break;
		case 0x829A:
			outDoor.setSuction2Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 0xFF is stored as 14 for the following three options
		case 0x829B:
			// The short is widened to int for the comparison with 0xFF, so only a value of exactly
			// 255 maps to 14; a raw 5 is stored as 5.
			short ctRestrictOption = Utility.convertToShort(
					msgSet.getData());
   			if(ctRestrictOption == 0xFF)
   				outDoor.setCtRestrictOption(14);
   			else
   				outDoor.setCtRestrictOption(ctRestrictOption);
   			break;
		case 0x829C:
			short compensateCoolCapa = Utility.convertToShort(
					msgSet.getData());
   			if(compensateCoolCapa == 0xFF)
   				outDoor.setCompensateCoolCapa829C(14);
   			else
   				outDoor.setCompensateCoolCapa829C(compensateCoolCapa);
			break;
		case 0x829D:
			short compensateHeatCapa = Utility.convertToShort(
					msgSet.getData());
   			if(compensateHeatCapa == 0xFF)
   				outDoor.setCompensateHeatCapa829D(14);
   			else
   				outDoor.setCompensateHeatCapa829D(compensateHeatCapa);
			break;
		// 33439
		case 0x829f:
			outDoor.setHighPressTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33440
		case 0x82A0:
			outDoor.setLowPressTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33443
		case 0x82A3:
			outDoor.setcT3(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33444
		case 0x82A4:
			outDoor.setoCT3(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33446
		case 0x82A6:
			outDoor.setFanIpm1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33447
		case 0x82A7:
			outDoor.setFanIpm2Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33459
		case 0x82B3:
			outDoor.setDcLinkVolt2(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33464
		case 0x82B8:
			outDoor.setMidPress(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		case 0x82B9:
			outDoor.setFanCt1(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		case 0x82BA:
			outDoor.setFanCt2(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33468
		case 0x82BC:
			outDoor.setProjectCode(Utility.convertToShort(msgSet.getData()));
			// Project codes 4096 and 4097 mark the unit virtual, and any other code clears the
			// flag. 0x860D also writes this flag from model byte 3, so whichever of the two
			// messages arrives last decides it.
			if (outDoor.getProjectCode() == 4096 || outDoor.getProjectCode() == 4097) {
				outDoor.setVirtual(true);
			} else {
				outDoor.setVirtual(false);
			}
			break;
		// 33469
		case 0x82BD:
			outDoor.setFluxVariable(Utility.convertToShort(msgSet.getData())*0.1);
			break;
		// 33470
		case 0x82BE:
			outDoor.setControlBoxTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33471
		case 0x82BF:
			outDoor.setCondOut2Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33472
		case 0x82C0:
			outDoor.setComp3OrderHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33473
		case 0x82C1:
			outDoor.setComp3TargetHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33474
		case 0x82C2:
			outDoor.setComp3RunHz(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33475
		case 0x82C3:
			outDoor.setDcLinkVolt3(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33476
		case 0x82C4:
			outDoor.setIpm3Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		case 0x82C8:
			outDoor.setAccumTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33481
		case 0x82C9:
			outDoor.setEngineWaterTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33482
		case 0x82CA:
			outDoor.setValveOilBypass(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33483
		case 0x82CB:
			outDoor.setSuctionOverHeat(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33484
		case 0x82CC:
			outDoor.setSubCondOverHeat(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33485
		case 0x82CD:
			outDoor.setOverCool(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33486
		case 0x82CE:
			outDoor.setCondOverCool(NasaUtility.convertTemperature(msgSet.getData()));
			break;
		// 33487
		case 0x82CF:
			outDoor.setEngineRpm(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33488
		case 0x82D0:
			outDoor.setAppearanceRpm(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33490
		case 0x82D2:
			outDoor.setSubCondEev(NasaUtility.validateShortData(msgSet.getData()));
			break;
		// 33491
		case 0x82D3:
			outDoor.setSnowLevel(NasaUtility.validateShortData(msgSet.getData()));
			break;
   		case 0x82D5:
   			// Unlike 0x829C and 0x829D, these compensation values have no 0xFF substitution and
   			// are scaled to tenths, so a raw 15 stores 1.5.
   			outDoor.setCompensateCoolCapa82D5(Utility.convertToShort(
   					msgSet.getData())*0.1);
   			break;
   		case 0x82D6:
   			outDoor.setCompensateHeatCapa82D6(Utility.convertToShort(
   					msgSet.getData())*0.1);
   			break;
   		case 0x82DB:
			outDoor.setPhaseCt(NasaUtility.validateShortData(msgSet.getData()));
			break;
   		case 0x82DE:
			outDoor.setEvaInTemp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
   		case 0x82DF:
			outDoor.setTw1Temp(NasaUtility.convertTemperature(msgSet.getData()));
			break;
        case 0x82E0:
            outDoor.setTw2Temp(NasaUtility.convertTemperature(msgSet.getData()));
            break;
		// 33797
		case 0x8405:
			// Cumulative running times are read with convertToInt rather than as a short.
			outDoor.setSumComp1RunningTime(Utility.convertToInt(msgSet.getData()));
			break;
		// 33798
		case 0x8406:
			outDoor.setSumComp2RunningTime(Utility.convertToInt(msgSet.getData()));
			break;
		case 0x840e:
			outDoor.setSumComp3RunningTime(Utility.convertToInt(msgSet.getData()));
			break;
		// power values are only taken when the matching bit of the variable setup info is set; -1 means unsupported
		case 0x8413:
			// Bit 2 of the mask is not consulted by any id here. With a mask of 9 (binary 1001),
			// 0x8413 and 0x8416 are stored and 0x8414 is dropped. Nothing is stored at all while
			// the receive flag is false.
			if(outDoor.isReceiveOutdoorVariableSetupInfo()
					&& ((outDoor.getVariableSetupInfo() >> 0) & 1) == 1) {
				int total_wattmeter = Utility.convertToInt(msgSet.getData());
				// A reading of -1 leaves the previously stored value in place instead of
				// overwriting it.
				if(total_wattmeter != -1) {
					outDoor.setCurrentPowerData(total_wattmeter);
				}
			}
			break;
		case 0x8414:
			if(outDoor.isReceiveOutdoorVariableSetupInfo()
					&& ((outDoor.getVariableSetupInfo() >> 1) & 1) == 1) {
				int outdoor_wattmeter_accum = Utility.convertToInt(msgSet.getData());
				if(outdoor_wattmeter_accum != -1) {
					outDoor.setOutdoorPowerConsumption(outdoor_wattmeter_accum);
				}
			}
			break;
		case 0x8416:
			if(outDoor.isReceiveOutdoorVariableSetupInfo()
					&& ((outDoor.getVariableSetupInfo() >> 3) & 1) == 1) {
				int total_wattmeter_accum = Utility.convertToInt(msgSet.getData());
				if(total_wattmeter_accum != -1) {
					outDoor.setTotalPowerConsumption(total_wattmeter_accum);
				}
			}
			break;
		case 0x8417:
			if(NasaUtility.isNotFFArrayData(msgSet.getData())) {
				// This mask is what 0x8413, 0x8414 and 0x8416 test. Power readings processed
				// before the mask and the receive flag allow them are dropped, not queued.
				outDoor.setVariableSetupInfo(Utility.convertToInt(msgSet.getData()));
			}
			break;
		// 34305
		case 0x8601:
			// Version payloads come in two layouts, chosen by length. Below 10 bytes only inverter
			// 1 data is read: the DB code from bytes 0-3 and the version from bytes 4-6.
			if (NasaUtility.isValidArrayData(msgSet.getData())) {
				byte[] pData1, pData2, pData3, pData4;
				if (msgSet.getData().length < 10) {
					// The mini flag is only ever set here, never cleared, so a later long payload
					// does not undo it.
					outDoor.setDvmMini(true);
					if (msgSet.getData().length >= 4) {
						pData1 = new byte[4]; // Inverter_Micom_1_DB_Code
						System.arraycopy(msgSet.getData(), 0, pData1, 0, 4);
						// In the short layout the DB code is overwritten on every message, while
						// the version below is stored only once.
						outDoor.setInverterMicom1DbCode(pData1);
						pData1 = null;
					}
					if (outDoor.getInverterMicom1Version() == null && msgSet.getData().length >= 7) {
						pData2 = new byte[3]; // Inverter_Micom_1_Version
						System.arraycopy(msgSet.getData(), 4, pData2, 0, 3);
						outDoor.setInverterMicom1Version(pData2);
						pData2 = null;
					}
				} else {
					// Long-layout offsets: inverter 1 and 2 DB codes at 0 and 4, their versions at
					// 8 and 11; fan DB codes at 14 and 18, fan versions at 22 and 25; hub 1 DB
					// code and version at 28 and 32; hub 2 at 35 and 39. Each field is filled only
					// while still null and only when the payload reaches its end. A 20-byte
					// payload, for instance, sets everything up to the fan 1 DB code (needs 18)
					// but not fan 2 (needs 22).
					if (outDoor.getInverterMicom1DbCode() == null && msgSet.getData().length >= 4) {
						pData1 = new byte[4]; // Inverter_Micom_1_DB_Code
						System.arraycopy(msgSet.getData(), 0, pData1, 0, 4);
						outDoor.setInverterMicom1DbCode(pData1);
						pData1 = null;
					}
					if (outDoor.getInverterMicom2DbCode() == null && msgSet.getData().length >= 8) {
						pData1 = new byte[4]; // Inverter_Micom_2_DB_Code
						System.arraycopy(msgSet.getData(), 4, pData1, 0, 4);
						outDoor.setInverterMicom2DbCode(pData1);
						pData1 = null;
					}
					if (outDoor.getInverterMicom1Version() == null && msgSet.getData().length >= 11) {
						pData2 = new byte[3]; // Inverter_Micom_1_Version
						System.arraycopy(msgSet.getData(), 8, pData2, 0, 3);
						outDoor.setInverterMicom1Version(pData2);
						pData2 = null;
					}
					if (outDoor.getInverterMicom2Version() == null && msgSet.getData().length >= 14) {
						pData2 = new byte[3]; // Inverter_Micom_2_Version
						System.arraycopy(msgSet.getData(), 11, pData2, 0, 3);
						outDoor.setInverterMicom2Version(pData2);
						pData2 = null;
					}
					if (outDoor.getFanMicom1DbCode() == null && msgSet.getData().length >= 18) {
						pData3 = new byte[4]; // Fan_Micom_1_DB_Code
						System.arraycopy(msgSet.getData(), 14, pData3, 0, 4);
						outDoor.setFanMicom1DbCode(pData3);
						pData3 = null;
					}
					if (outDoor.getFanMicom2DbCode() == null && msgSet.getData().length >= 22) {
						pData3 = new byte[4]; // Fan_Micom_2_DB_Code
						System.arraycopy(msgSet.getData(), 18, pData3, 0, 4);
						outDoor.setFanMicom2DbCode(pData3);
						pData3 = null;
					}
					if (outDoor.getFanMicom1Version() == null && msgSet.getData().length >= 25) {
						pData4 = new byte[3]; // Fan_Micom_1_Version
						System.arraycopy(msgSet.getData(), 22, pData4, 0, 3);
						outDoor.setFanMicom1Version(pData4);
						pData4 = null;
					}
					if (outDoor.getFanMicom2Version() == null && msgSet.getData().length >= 28) {
						pData4 = new byte[3]; // Fan_Micom_2_Version
						System.arraycopy(msgSet.getData(), 25, pData4, 0, 3);
						outDoor.setFanMicom2Version(pData4);
						pData4 = null;
					}
					if (outDoor.getHubMicom1DbCode() == null && msgSet.getData().length >= 32) {
						pData3 = new byte[4]; // Hub_Micom_1_DB_Code
						System.arraycopy(msgSet.getData(), 28, pData3, 0, 4);
						outDoor.setHubMicom1DbCode(pData3);
						pData3 = null;
					}
					if (outDoor.getHubMicom1Version() == null && msgSet.getData().length >= 35) {
						pData4 = new byte[3]; // Hub_Micom_1_Version
						System.arraycopy(msgSet.getData(), 32, pData4, 0, 3);
						outDoor.setHubMicom1Version(pData4);
						pData4 = null;
					}
					if (outDoor.getHubMicom2DbCode() == null && msgSet.getData().length >= 39) {
						pData3 = new byte[4]; // Hub_Micom_2_DB_Code
						System.arraycopy(msgSet.getData(), 35, pData3, 0, 4);
						outDoor.setHubMicom2DbCode(pData3);
						pData3 = null;
					}
					if (outDoor.getHubMicom2Version() == null && msgSet.getData().length >= 42) {
						pData4 = new byte[3]; // Hub_Micom_2_Version
						System.arraycopy(msgSet.getData(), 39, pData4, 0, 3);
						outDoor.setHubMicom2Version(pData4);
						pData4 = null;
					}
				}
			}
			break;
			
		// 34317
		case 0x860D:
			if (NasaUtility.isValidArrayData(msgSet.getData())) {
				// The flag checks below read the stored data back through getModelInformation
				// rather than from msgSet.
				outDoor.setModelInformation(msgSet.getData());
				if(outDoor.getModelInformation() != null && outDoor.getModelInformation().length >= 4){
					// Byte 3 equal to 0x0B marks the unit virtual. Any other byte 3, or a payload
					// shorter than four bytes, clears the flag.
					if(outDoor.getModelInformation()[3] == 0x0B){
						outDoor.setVirtual(true);
					} else {
						outDoor.setVirtual(false);
					}
				} else {
					outDoor.setVirtual(false);
				}
				
				// Byte 4 is skipped when it is absent or 0xFF. 0x03 sets the mini flag, and 0x34
				// or 0x05 set cool-only. Neither flag is cleared for other values, and setting
				// cool-only here does not call updateIndoorOpModeLimit as 0x809D does.
				if(outDoor.getModelInformation() != null && outDoor.getModelInformation().length >= 5 && outDoor.getModelInformation()[4] != (byte)0xFF){
					if(outDoor.getModelInformation()[4] == (byte)0x03){
						outDoor.setDvmMini(true);
					}else if(outDoor.getModelInformation()[4] == (byte)0x34 || outDoor.getModelInformation()[4] == (byte)0x05){
						outDoor.setCoolOnlyModel(true);
					}
				}
			}
			break;
		// 34319
		case 0x860F:
			if(NasaUtility.isValidArrayData(msgSet.getData())) {
				// The receive flag is set only after the data is stored, and only for payloads
				// that NasaUtility.isValidArrayData accepts.
				outDoor.setSetupInfo(msgSet.getData());
				outDoor.setReceiveOutdoorSetupInfo(true);
			}
			break;
		// Ids not matched here have already passed through super.parser and get no
		// outdoor-specific handling.
		default:
			break;
		}

	}


}
