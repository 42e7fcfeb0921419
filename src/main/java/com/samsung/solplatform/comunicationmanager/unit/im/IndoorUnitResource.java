/*
 * Decodes and encodes RS-485 frames for the indoor unit held in the inherited unit field, moving
 * bit-packed frame bytes into and out of the IndoorUnit model and its control helpers. parser and
 * maker are the entry points: each first checks for a unit and protocol type 0, then dispatches on
 * a mode byte to one parse or make method. The parse methods read pData, store the decoded fields
 * on the unit and on its OptionDataControl, FilterControl, DischargeTemperatureControl or
 * DhwControlAgent, and end with invokeUpdateEvent. The make methods read the same model back and
 * write an outgoing frame into the caller's array in place. Both directions branch on the unit's
 * type code, because each type family puts its fields at different byte offsets. parseA5 and
 * parseB5 store a legacy temperature scale with setLegacyDeviceTemperatureScale, and parseB7 and
 * the make methods read that stored scale back.
 */
package com.samsung.solplatform.comunicationmanager.unit.im;

import com.samsung.solplatform.comunicationmanager.unit.BaseUnitResource;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;

/**
 * The unit field is not declared here; every method checks it for null and downcasts it to
 * IndoorUnit only when its device group is 1.
 */
public class IndoorUnitResource extends BaseUnitResource
{
	/**
	 * Routes an incoming frame by protocol and mode. Only protocol 0 with a device-group-1 unit is
	 * handled. receive485Data is called before the mode switch, so it runs for every such frame,
	 * even when the mode is not 0x1E, 0xA5, 0xB5 or 0xB7 and nothing is decoded. Other protocols,
	 * other device groups and a null unit return with no change.
	 */
	public void parser(int protocolType,
					   int mode,
					   byte[] pData)
	{
		// checking valid data on RawData
		if(unit == null)
		{
			return;
		}

		switch (protocolType)
		{
		case 0:		// RS-485
			if(unit.getDeviceGroup() == 1)
			{
				IndoorUnit indoorUnit = (IndoorUnit)unit;
				indoorUnit.receive485Data();

				switch (mode)
				{
				case 0x1E:
					parse1E(pData);
					break;
				case 0xA5:
					parseA5(pData);
					break;
				case 0xB5:
					parseB5(pData);
					break;
				case 0xB7:
					parseB7(pData);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills pData with an outgoing frame for the given mode. Returns false only for a null unit or
	 * a protocol other than 0. For protocol 0 it returns true even when the mode is not 0xA0, 0xB0
	 * or 0xB1, and then pData is left untouched. The boolean results of the make methods are
	 * discarded.
	 */
	public boolean maker(int protocolType, int mode, byte[] pData)
	{
		if(unit == null)
		{
			return false;
		}

		switch (protocolType)
		{
		case 0:		// RS-485
			break;
		default:
			return false;
		}

		switch (mode)
		{
		case 0xA0:
			makeA0(pData);
			break;
		case 0xB0:
			makeB0(pData);
			break;
		case 0xB1:
			makeB1(pData);
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Copies option-support flags into OptionDataControl, one bit per flag: bits 0–2 of pData[2]
	 * and bits 0–4 of pData[3]. Unlike the other parse methods it does not test bit 7 of pData[0]
	 * and raises no update event. Example: pData[2]=0x05 sets the human-sensor and SPI flags and
	 * clears auto clean.
	 */
	protected void parse1E(byte[] pData)
	{
		if(unit == null)
		{
			return;
		}

		byte value = 0;

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();

			value = (byte)(pData[2] & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setUseHumanSensor(true);
			else
				optionDataCtrl.setUseHumanSensor(false);

			value = (byte)((pData[2]>>1) & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setUseAutoClean(true);
			else
				optionDataCtrl.setUseAutoClean(false);

			value = (byte)((pData[2]>>2) & 0x01);
			if(value == (byte)0x01)
			{
				// ReadOnlySpi is cleared in both branches, so this frame never leaves it set.
				optionDataCtrl.setUseSpi(true);
				optionDataCtrl.setReadOnlySpi(false);
			}
			else
			{
				optionDataCtrl.setUseSpi(false);
				optionDataCtrl.setReadOnlySpi(false);
			}

			value = (byte)((pData[3]>>4) & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setUseHumidity(true);
			else
				optionDataCtrl.setUseHumidity(false);

			value = (byte)((pData[3]>>3) & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setUseHumidification(true);
			else
				optionDataCtrl.setUseHumidification(false);

			value = (byte)((pData[3]>>2) & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setUseOuterCooling(true);
			else
				optionDataCtrl.setUseOuterCooling(false);

			value = (byte)((pData[3]>>1) & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setUseOaIntake(true);
			else
				optionDataCtrl.setUseOaIntake(false);

			value = (byte)(pData[3] & 0x01);
			if(value == (byte)0x01)
				optionDataCtrl.setDischargeTempEnable(true);
			else
				optionDataCtrl.setDischargeTempEnable(false);
		}
	}

	/**
	 * Decodes a full status frame. After the bit-7 check, the unit type picks one of three
	 * layouts: types 58, 59 and 63–66 (DHW fields, scale bit in pData[6]), type 51 (ERV fields
	 * only), and every other type (scale bit in pData[1]). Each layout stores the
	 * central-control-disable bit first and returns at once if it is set. A locked unit therefore
	 * gets that flag and nothing else, and no update event is raised.
	 */
	protected void parseA5(byte[] pData)
	{
		if(unit == null)
		{
			return;
		}

		double tmpSetTemp = 0.0;
		byte value = 0;
		boolean enableEvent = false;
		int tempScale = 0;

		// Frames with bit 7 of pData[0] set are dropped before any state is touched. For example,
		// pData[0]=0x80 leaves the unit unchanged and raises no event.
		value = (byte)((pData[0]>>7) & 1);
		if(value == (byte)0x01)
		{
			enableEvent = true;
		}
		else
		{
			enableEvent = false;
		}

		if(enableEvent == true)
		{
			return;
		}

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			IndoorControlAgent indoorControlAgent = indoorUnit.getIndoorControlAgent();

			DhwControlAgent dhwControlAgent = indoorUnit.getDhwControlAgent();
			FilterControl filterControl = indoorUnit.getFilterCtrl();
			DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit.getDischargeTemperatureCtrl();
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();

			int unitType = indoorUnit.getUnitType();

			// This layout is for the types whose frames carry DHW and water temperatures. Its
			// offsets differ from the other two layouts; for example, central control is bit 6 of
			// pData[8] rather than bit 5 of pData[7].
			if(indoorUnit.getUnitType() == 58
					|| indoorUnit.getUnitType() == 59
					|| indoorUnit.getUnitType() == 63
					|| indoorUnit.getUnitType() == 64
					|| indoorUnit.getUnitType() == 65
					|| indoorUnit.getUnitType() == 66)
			{
				// Centralcontrol Disable
				value = (byte)((pData[8]>>6) & 1);
				if(value == (byte)0x01)
				{
					indoorUnit.setCentralControlDisable(true);
				}
				else
				{
					indoorUnit.setCentralControlDisable(false);
				}

				if(indoorUnit.isCentralControlDisable())
					return;

				// Temperature Scale
				if((byte)((pData[6]>>7) & 1) == (byte)0x00)
					tempScale = 0;
				else
					tempScale = 1;
				// The scale bit is stored on the unit, so later parseB7 calls and the make methods
				// read it back through getLegacyDeviceTemperatureScale.
				indoorUnit.setLegacyDeviceTemperatureScale(tempScale);

				// DHW On/Off
				if(((pData[5]>>2) & 1) == (byte)0x01)
				{
					// A set bit 2 of pData[5] maps to DhwOnOff 0 and a clear bit maps to 1. When
					// building a frame, makeA0 writes 0x04 into pData[2] for 0.
					indoorUnit.setDhwOnOff(0);
				}
				else
				{
					indoorUnit.setDhwOnOff(1);
				}

				// DHW Operation Mode
				switch((byte)((pData[5]>>0) & 0x03))
				{
				// The two low bits of pData[5] map to mode codes 14, 11, 12 and 13 for raw values
				// 0–3. makeA0 writes the low bits back as 1–3 for codes 11–13 and leaves them 0
				// for 14.
				case 0:
					indoorUnit.setDhwOpMode(14);
					break;
				case 1:
					indoorUnit.setDhwOpMode(11);
					break;
				case 2:
					indoorUnit.setDhwOpMode(12);
					break;
				case 3:
					indoorUnit.setDhwOpMode(13);
					break;
				default:
					break;
				}

				// Indoor On/Off
				if(((pData[7]>>5) & 0x03) == (byte)0x03)
				{
					// On/off 0 is stored only when bits 5 and 6 of pData[7] are both set. Any
					// other pair, such as 0x01, gives 1.
					indoorUnit.setIndoorOnOff(0);
				}
				else
				{
					indoorUnit.setIndoorOnOff(1);
				}

				// Set temp Reference
				if(((pData[8]>>4) & 0x03) == (byte)0x00)
				{
					// The reference is true when bits 4–5 of pData[8] are both clear. It is stored
					// on the IndoorControlAgent, and makeA0 reads it there to decide the 0x10 and
					// 0x18 bits of pData[2].
					indoorControlAgent.setSetTempReference(true);
				}
				else
				{
					indoorControlAgent.setSetTempReference(false);
				}

				// Set temp, low nibble of pData[4] is the decimal part (0x0F = none)
				value = (byte)(pData[4] & 0x0F);
				if(value != (byte)0x0F)
				{
					if(tempScale == 0)
					{
						// Celsius set temp is offset by 55 in the frame: a byte of 0x4E (78) with
						// decimal nibble 5 gives 78 - 55 + 0.5 = 23.5. Like the no-decimal
						// branch, this masks pData[2] to 7 bits.
						tmpSetTemp = Temperature.convertInputTemp(((pData[2]& 0x7F)-55) + ((double)value*0.1), tempScale,  true);
					}
					else
					{
						// Fahrenheit values carry no offset: 0x48 (72) with decimal nibble 3 gives
						// about 72.3 before conversion.
						tmpSetTemp = Temperature.convertInputTemp(((pData[2]& 0x7F)) + ((double)value*0.1), tempScale,  true);
					}
				}
				else
				{
					if(tempScale == 0)
					{
						tmpSetTemp = Temperature.convertInputTemp((pData[2]& 0x7F)-55, tempScale,  true);
					}
					else
					{
						tmpSetTemp = Temperature.convertInputTemp((pData[2]& 0x7F), tempScale,  true);
					}
				}

				// Where the decoded set temp lands depends on indoorUnit.isSetTempReference().
				// True stores it as the room set temp; false stores it as the water-outlet set
				// temp.
				if(indoorUnit.isSetTempReference() == true)
				{
					indoorUnit.setIndoorSetTemp(tmpSetTemp);
				}
				else
				{
					// Water outlet temp
					indoorUnit.setIndoorSetTempWaterOut(tmpSetTemp);
				}

				// Room Temperature
				value = (byte)((pData[4]>>4) & 0x0F);
				// Room temperature uses the high nibble of pData[4] as its decimal part and
				// pData[3] with a 55 offset. pData[3] is not masked, so a byte of 0x80 or more is
				// sign-extended to a negative number before the subtraction. Example: 0x4B with
				// nibble 2 gives 75-55+0.2 = 20.2.
				if(value != (byte)0x0F)
				{
					indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(pData[3]-55 + ((double)value*0.1), tempScale,  true));
				}
				else
				{
					indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(pData[3]-55, tempScale,  true));
				}

				// Auto Mode
				if(((pData[7]>>7) & 0x01) == 0x01)
				{
					// Auto-mode bit 7 of pData[7] maps to code 26 when set and to 29 when clear.
					indoorUnit.setIndoorAutoMode_OpMode(26);
				}
				else
				{
					indoorUnit.setIndoorAutoMode_OpMode(29);
				}

				// Indoor Operation Mode
				value = (byte)((pData[7]>>2) & 7);
				// Op mode comes from bits 2–4 of pData[7]. Values 0–4 pass through unchanged, and
				// 5–7 fall to the default and become 0.
				switch(value)
				{
				case 1:
					indoorUnit.setIndoorOpMode(1);
					break;
				case 4:
					indoorUnit.setIndoorOpMode(4);
					break;
				case 2:
					indoorUnit.setIndoorOpMode(2);
					break;
				case 3:
					indoorUnit.setIndoorOpMode(3);
					break;
				case 0:
					indoorUnit.setIndoorOpMode(0);
					break;
				default:
					indoorUnit.setIndoorOpMode(0);
					break;
				}

				// DHW Set temp
				if(tempScale == 0)
				{
					// The DHW set temp uses the same offset rule as the set temp, with no decimal
					// part: Celsius is the low 7 bits of pData[10] minus 55, and Fahrenheit is
					// those 7 bits as they are.
					indoorUnit.setDhwSetTemp(Temperature.convertInputTemp((pData[10]&0x7F)-55, tempScale,  true));
				}
				else
				{
					indoorUnit.setDhwSetTemp(Temperature.convertInputTemp((pData[10]&0x7F), tempScale,  true));
				}

				// Indoor Evaporator/Condenser/Water temp
				if(tempScale == 0)
				{
					// Bytes 14–17 hold Celsius values offset by 55 in both scales. This branch
					// stores them directly, while the Fahrenheit branch converts the same Celsius
					// value with toFahrenheit. They are unmasked, so bytes of 0x80 or more decode
					// as negative.
					indoorUnit.setEvaInTemp(pData[14]-55);
					// Byte 15 is the evaporator-out temp for types 58 and 59 and the water-in temp
					// for 63–66. Byte 17 is the water-out temp for both groups.
					if( (unitType == 58)
							|| (unitType == 59) )
					{
						indoorUnit.setEvaOutTemp(pData[15]-55);
						indoorUnit.setWaterOutTemp(pData[17]-55);
					}
					
					else if((indoorUnit.getUnitType() == 63)
							|| (indoorUnit.getUnitType() == 64)
							|| (indoorUnit.getUnitType() == 65)
							|| (indoorUnit.getUnitType() == 66))
					{
						indoorUnit.setWaterInTemp1(pData[15]-55);
						indoorUnit.setWaterOutTemp(pData[17]-55);
					}
					// The DHW agent can be null, in which case byte 16 is ignored.
					if(dhwControlAgent != null)
						dhwControlAgent.setCurrentDhwTemp(pData[16]-55);
				}
				else
				{
					indoorUnit.setEvaInTemp(Temperature.toFahrenheit(pData[14]-55));
					if( (unitType == 58)
							|| (unitType == 59) )
					{
						indoorUnit.setEvaOutTemp(Temperature.toFahrenheit((pData[15]-55)));
						indoorUnit.setWaterOutTemp(Temperature.toFahrenheit((pData[17]-55)));
					}
					
					else if((indoorUnit.getUnitType() == 63)
							|| (indoorUnit.getUnitType() == 64)
							|| (indoorUnit.getUnitType() == 65)
							|| (indoorUnit.getUnitType() == 66))
					{
						indoorUnit.setWaterInTemp1(Temperature.toFahrenheit((pData[15]-55)));
						indoorUnit.setWaterOutTemp(Temperature.toFahrenheit((pData[17]-55)));
					}
					if(dhwControlAgent != null)
						dhwControlAgent.setCurrentDhwTemp(Temperature.toFahrenheit((pData[16]-55)));
				}

				// Remote Level
				switch((byte)(pData[7] & 0x03))
				{
				// Remote level is the two low bits of pData[7]. Raw value 3 hits the default and
				// leaves the previous level in place.
				case 0:
					indoorUnit.setRemoteLevel(0);
					break;
				case 1:
					indoorUnit.setRemoteLevel(1);
					break;
				case 2:
					indoorUnit.setRemoteLevel(2);
					break;
				default:
					break;
				}

				// The four high bits of pData[5], from high to low, are independent flags: DHW
				// valve, solar pump, thermostat 1 and thermostat 2. Bit 3 is the smart-grid flag.
				if(((pData[5]>>7) & 0x01) == 0x01)
				{
					indoorUnit.setDhwValve(true);
				}
				else
				{
					indoorUnit.setDhwValve(false);
				}

				if(((pData[5]>>6) & 0x01) == 0x01)
				{
					indoorUnit.setSolarPump(true);
				}
				else
				{
					indoorUnit.setSolarPump(false);
				}

				// The previous thermostat flags are captured before they are overwritten, so a
				// change can be detected below.
				boolean prevUseThermoStat1 = indoorUnit.isUseThermoStat1();
				if(((pData[5]>>5) & 0x01) == 0x01)
				{
					indoorUnit.setUseThermoStat1(true);
				}
				else
				{
					indoorUnit.setUseThermoStat1(false);
				}

				boolean prevUseThermoStat2 = indoorUnit.isUseThermoStat2();
				if(((pData[5]>>4) & 0x01) == 0x01)
				{
					indoorUnit.setUseThermoStat2(true);
				}
				else
				{
					indoorUnit.setUseThermoStat2(false);
				}
				
				// Persist device information when thermostat usage changed
				if(prevUseThermoStat1 != indoorUnit.isUseThermoStat1() || 
						prevUseThermoStat2 != indoorUnit.isUseThermoStat2())
				{
					// Device information is written only when either thermostat flag actually
					// changes, so repeated frames with the same bits cause no write.
					InstallationDataMgr.getInstance().writeDeviceInformation(false);
				}

				if(((pData[5]>>3) & 0x01) == 0x01)
				{
					indoorUnit.setSmartGrid(true);
				}
				else
				{
					indoorUnit.setSmartGrid(false);
				}

				// Using Booster Heater
				if(((pData[6]>>6) & 0x01) == 0x01)
				{
					// Bits 6, 5 and 4 of pData[6] carry the booster-heater, outgoing and silence
					// flags. Bit 7 of the same byte is the scale bit read earlier.
					indoorUnit.setBoosterHeater(true);
				}
				else
				{
					indoorUnit.setBoosterHeater(false);
				}

				//Outgoing mode
				if(((pData[6]>>5) & 0x01) == 0x01)
				{
					indoorUnit.setOutGoing(true);
				}
				else
				{
					indoorUnit.setOutGoing(false);
				}

				//Slience mode
				if(((pData[6]>>4) & 0x01) == 0x01)
				{
					indoorUnit.setSlience(true);
				}
				else
				{
					indoorUnit.setSlience(false);
				}

				// Wired remocon disable
				if(((pData[8]>>7) & 0x01) == 0x01)
				{
					// Bit 7 of pData[8] is the wired-remote disable flag; it sits next to the
					// central-control bit 6 read at the top.
					indoorUnit.setWiredRemoconDisable(true);
				}
				else
				{
					indoorUnit.setWiredRemoconDisable(false);
				}

				// EEV
				indoorUnit.setEev(((pData[8]&0x0F)<<8)&0xFF00 | (pData[9]&0xFF));

				// Absolute capacity
				if(((pData[12]>>7) & 0x01) == 0x01)
				{
					indoorUnit.setIsAbsoluteCapaCode(true);
				}
				else
				{
					indoorUnit.setIsAbsoluteCapaCode(false);
				}

				// Bit 7 of pData[12] chooses which field receives the 11-bit code. The code is the
				// low 7 bits of pData[12] shifted up 4, plus the high nibble of pData[13]; for
				// example, 0x05 and 0x23 give 0x50|0x2 = 82. The EEV stored just above is 12 bits:
				// the low nibble of pData[8] as the high byte and pData[9] as the low byte, so
				// 0x03 and 0x20 give 0x320 = 800.
				if(indoorUnit.isAbsoluteCapaCode() == true)
				{
					// Absolute capacity
					indoorUnit.setAbsoluteCapaCode(((pData[12]&0x7F)<<4) | ((pData[13]&0xF0)>>4));
				}
				else
				{
					// Capacity Code
					indoorUnit.setCapaCode(((pData[12]&0x7F)<<4) | ((pData[13]&0xF0)>>4));
				}

				// Heating delta Q
				indoorUnit.setHeatingDeltaQ((byte)(pData[13]&0x0F));
			}
			else if(indoorUnit.getUnitType() == 51)
			{
				// Centralcontrol Disable
				value = (byte)((pData[7]>>5) & 1);
				// Type 51 has its central-control bit at bit 5 of pData[7]. Only ERV on/off, ERV
				// mode, fan speed, remote level and the filter warning are read; no temperature
				// fields and no scale are decoded.
				if(value == (byte)0x01)
				{
					indoorUnit.setCentralControlDisable(true);
				}
				else
				{
					indoorUnit.setCentralControlDisable(false);
				}

				if(indoorUnit.isCentralControlDisable())
					return;

				// Erv On/Off
				if((byte)((pData[6]>>5) & 3) == (byte)0x03)
				{
					indoorUnit.setErvOnOff(0);
				}
				else
				{
					indoorUnit.setErvOnOff(1);
				}

				// Erv Operation Mode
				value = (byte)((pData[6]>>2) & 7);
				// ERV mode codes 5–9 correspond to raw values 0–4, and raw 5–7 fall back to 5.
				switch(value)
				{
				case 0:
					indoorUnit.setErvOpMode(5);
					break;
				case 1:
					indoorUnit.setErvOpMode(6);
					break;
				case 2:
					indoorUnit.setErvOpMode(7);
					break;
				case 3:
					indoorUnit.setErvOpMode(8);
					break;
				case 4:
					indoorUnit.setErvOpMode(9);
					break;
				default:
					indoorUnit.setErvOpMode(5);
					break;
				}

				// Fan Speed
				switch((byte)(pData[5] & 7))
				{
					// Raw fan codes 0, 2, 4, 5 and 7 map to speeds 0, 4, 3, 2 and 1; raw 1, 3 and
					// 6 leave the fan speed unchanged. The make methods write the same raw codes
					// back into bits 5–7; for example, speed 2 becomes 0xA0, whose top three bits
					// are 5.
					case 0:
						indoorUnit.setFanSpeed(0);
						break;
					case 2:
						indoorUnit.setFanSpeed(4);
						break;
					case 4:
						indoorUnit.setFanSpeed(3);
						break;
					case 5:
						indoorUnit.setFanSpeed(2);
						break;
					case 7:
						indoorUnit.setFanSpeed(1);
						break;
					default:
						break;
				}

				// Remote Level
				switch((byte)(pData[6] & 0x03))
				{
				case 0:
					indoorUnit.setRemoteLevel(0);
					break;
				case 1:
					indoorUnit.setRemoteLevel(1);
					break;
				case 2:
					indoorUnit.setRemoteLevel(2);
					break;
				default:
					break;
				}

				if(filterControl != null)
				{
					// The filter warning is bit 7 of pData[7] and is skipped when the unit has no
					// FilterControl.
					value = (byte)((pData[7]>>7) & 1);
					if(value == (byte)0x01)
					{
						filterControl.setFilterWarning(true);
					}
					else
					{
						filterControl.setFilterWarning(false);
					}
				}
			}
			else
			{
				// Centralcontrol Disable
				value = (byte)((pData[7]>>5) & 1);
				// This generic layout is used for every type not handled above. Central control is
				// bit 5 of pData[7], and the scale is bit 7 of pData[1], whose low 7 bits also
				// carry the set temp.
				if(value == (byte)0x01)
				{
					indoorUnit.setCentralControlDisable(true);
				}
				else
				{
					indoorUnit.setCentralControlDisable(false);
				}

				if(indoorUnit.isCentralControlDisable())
					return;

				// Temperature Scale
				if((byte)((pData[1]>>7) & 1) == (byte)0x00)
					tempScale = 0;
				else
					tempScale = 1;
				indoorUnit.setLegacyDeviceTemperatureScale(tempScale);

				// Type 54 carries its ERV state in pData[12]: bit 7 for on/off (set gives 0), bits
				// 4–6 for mode and bits 1–3 for fan. Because of this, its fan speed is not read
				// from pData[5] further down.
				if(unitType == 54)
				{
					// Erv On/Off
					if(((pData[12]>>7) & 1) == 0x01)
					{
						indoorUnit.setErvOnOff(0);
					}
					else
					{
						indoorUnit.setErvOnOff(1);
					}

					// Erv Operation Mode
					switch((byte)((pData[12]>>4) & 7))
					{
					case 0:
						indoorUnit.setErvOpMode(5);
						break;
					case 1:
						indoorUnit.setErvOpMode(6);
						break;
					case 2:
						indoorUnit.setErvOpMode(7);
						break;
					case 3:
						indoorUnit.setErvOpMode(8);
						break;
					case 4:
						indoorUnit.setErvOpMode(9);
						break;
					default:
						indoorUnit.setErvOpMode(5);
						break;
					}

					// Erv Fan Speed
					switch((byte)((pData[12]>>1) & 7))
					{
						case 0:
							indoorUnit.setFanSpeed(0);
							break;
						case 2:
							indoorUnit.setFanSpeed(4);
							break;
						case 4:
							indoorUnit.setFanSpeed(3);
							break;
						case 5:
							indoorUnit.setFanSpeed(2);
							break;
						case 7:
							indoorUnit.setFanSpeed(1);
							break;
						default:
							break;
					}
				}

				// Indoor On/Off
				value = (byte)((pData[6]>>5) & 3);
				if(value == (byte)0x03)
				{
					indoorUnit.setIndoorOnOff(0);
				}
				else
				{
					indoorUnit.setIndoorOnOff(1);
				}

				// Set temp, low nibble of pData[11] is the decimal part (0x0F = none)
				value = (byte)(pData[11] & 0x0F);
				// Same decimal scheme as the first layout: the low nibble of pData[11] is the
				// decimal part and pData[1] holds the whole degrees. Celsius example:
				// pData[1]=0x4D (77) with nibble 0x0F gives 22.
				if(value != (byte)0x0F)
				{
					if(tempScale == 0)
					{
						tmpSetTemp = Temperature.convertInputTemp(((pData[1]& 0x7F)-55) + ((double)value*0.1), tempScale,  true);
					}
					else
					{
						tmpSetTemp = Temperature.convertInputTemp((pData[1]& 0x7F) + ((double)value*0.1), tempScale,  true);
					}
				}
				else
				{
					if(tempScale == 0)
					{
						tmpSetTemp = Temperature.convertInputTemp((pData[1]& 0x7F)-55, tempScale,  true);
					}
					else
					{
						tmpSetTemp = Temperature.convertInputTemp((pData[1]& 0x7F), tempScale,  true);
					}
				}
				// Unlike the first layout, this layout always stores the set temp as the room set
				// temp.
				indoorUnit.setIndoorSetTemp(tmpSetTemp);

				// Room Temperature
				if(unitType == 57)
				{
					// Type 57 reads its room temperature from pData[15] with no decimal part.
					// Other types use pData[2], with the high nibble of pData[11] as the decimal.
					indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(pData[15]-55, tempScale,  true));
				}
				else
				{
					value = (byte)((pData[11]>>4) & 0x0F);
					if(value != (byte)0x0F)
					{
						indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(pData[2]-55 + ((double)value*0.1), tempScale,  true));
					}
					else
					{
						indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(pData[2]-55, tempScale,  true));
					}
				}

				// Indoor Evaporator/Condenser temp
				indoorUnit.setEvaInTemp(Temperature.convertInputTemp(pData[3]-55, tempScale, true));
				indoorUnit.setEvaOutTemp(Temperature.convertInputTemp(pData[4]-55, tempScale, true));

				// Auto Mode
				if(((pData[6]>>7) & 0x01) == 0x01)
				{
					indoorUnit.setIndoorAutoMode_OpMode(26);
				}
				else
				{
					indoorUnit.setIndoorAutoMode_OpMode(29);
				}

				// Indoor Operation Mode
				value = (byte)((pData[6]>>2) & 7);
				switch(value)
				{
				case 1:
					indoorUnit.setIndoorOpMode(1);
					break;
				case 4:
					indoorUnit.setIndoorOpMode(4);
					break;
				case 2:
					indoorUnit.setIndoorOpMode(2);
					break;
				case 3:
					indoorUnit.setIndoorOpMode(3);
					break;
				case 0:
					indoorUnit.setIndoorOpMode(0);
					break;
				default:
					indoorUnit.setIndoorOpMode(0);
					break;
				}

				// Fan Speed
				if(unitType != 54)
				{
					switch((byte)(pData[5] & 7))
					{
						case 0:
							indoorUnit.setFanSpeed(0);
							break;
						case 2:
							indoorUnit.setFanSpeed(4);
							break;
						case 4:
							indoorUnit.setFanSpeed(3);
							break;
						case 5:
							indoorUnit.setFanSpeed(2);
							break;
						case 7:
							// Raw fan code 7 maps to 4 when the op mode just stored is 3, and to 0
							// otherwise. This switch therefore has to run after the op-mode
							// decode.
							if(indoorUnit.getIndoorOpMode() != 3)
							{
								indoorUnit.setFanSpeed(0);
							}
							else
							{
								indoorUnit.setFanSpeed(4);
							}
							break;
						default:
							break;
					}
				}

				// Wired remocon disable
				if(((pData[7]>>6) & 0x01) == 0x01)
				{
					indoorUnit.setWiredRemoconDisable(true);
				}
				else
				{
					indoorUnit.setWiredRemoconDisable(false);
				}

				// Absolute capacity
				if(((pData[7]>>4) & 0x01) == 0x01)
				{
					indoorUnit.setIsAbsoluteCapaCode(true);
				}
				else
				{
					indoorUnit.setIsAbsoluteCapaCode(false);
				}

				// Project code, Heating delta Q
				indoorUnit.setProjectCode((byte)((pData[8]>>4)&0x0F));
				indoorUnit.setHeatingDeltaQ((byte)(pData[8]&0x0F));

				// In this layout the capacity is the low 7 bits of pData[9] times 100; for
				// example, 0x23 gives 3500. The top bit of pData[9] becomes bit 8 of the EEV, with
				// pData[10] below it, so 0x80 and 0x10 give 0x110 = 272.
				if(indoorUnit.isAbsoluteCapaCode() == true)
				{
					// Absolute capacity
					indoorUnit.setAbsoluteCapaCode((pData[9]&0x7F)*100);
				}
				else
				{
					// Capacity Code
					indoorUnit.setCapaCode((pData[9]&0x7F)*100);
				}

				// EEV
				indoorUnit.setEev((((pData[9]>>7)&0x01)<<8)&0xFF00 | (pData[10]&0xFF));

				// SPI
				if((byte)(pData[12]&0x01) == (byte)0x01)
				{
					indoorUnit.setSpi(true);
				}
				else
				{
					indoorUnit.setSpi(false);
				}
				
				// Human Sensor
				if((byte)(pData[13]&0x01) == (byte)0x01)
				{
					indoorUnit.setHumanSensor(true);
				}
				else
				{
					indoorUnit.setHumanSensor(false);
				}

				// Air swing
				switch((byte)((pData[5]>>3) &0x1F))
				{
					// Bits 3–7 of pData[5] hold a swing code. Codes 26, 27, 28 and 31 set up/down
					// and left/right to a pair of 1s and 2s; other codes leave both unchanged.
					// Example: pData[5]=0xD2 gives 26, so UD is 1 and LR is 2. The make methods
					// reverse this table into pData[1].
					case 26:
						indoorUnit.setAirSwingUD(1);
						indoorUnit.setAirSwingLR(2);
						break;

					case 27:
						indoorUnit.setAirSwingUD(2);
						indoorUnit.setAirSwingLR(1);
						break;

					case 28:
						indoorUnit.setAirSwingUD(1);
						indoorUnit.setAirSwingLR(1);
						break;

					case 31:
						indoorUnit.setAirSwingUD(2);
						indoorUnit.setAirSwingLR(2);
						break;

					default:
						break;
				}
				
				// Current and desired humidity are the two top bit-pairs of pData[13], each stored
				// unchanged as 0–3.
				switch((pData[13]>>6) & 3)
				{
					case 0:
						optionDataCtrl.setCurrentHumidity(0);
						break;
					case 1:
						optionDataCtrl.setCurrentHumidity(1);
						break;
					case 2:
						optionDataCtrl.setCurrentHumidity(2);
						break;
					case 3:
						optionDataCtrl.setCurrentHumidity(3);
						break;
					default:
						break;
				}
				
				switch((pData[13]>>4) & 3)
				{
					case 0:
						optionDataCtrl.setDesiredHumidity(0);
						break;
					case 1:
						optionDataCtrl.setDesiredHumidity(1);
						break;
					case 2:
						optionDataCtrl.setDesiredHumidity(2);
						break;
					case 3:
						optionDataCtrl.setDesiredHumidity(3);
						break;
					default:
						break;
				}
				
				if(((pData[13]>>2) & 0x01) == 0x01)
				{
					optionDataCtrl.setOuterCooling(true);
				}
				else
				{
					optionDataCtrl.setOuterCooling(false);
				}
				
				if(((pData[13]>>1) & 0x01) == 0x01)
				{
					optionDataCtrl.setOaIntake(true);
				}
				else
				{
					optionDataCtrl.setOaIntake(false);
				}
				
				if(((pData[14]>>7) & 0x01) == 0x01)
				{
					optionDataCtrl.setHumidification(true);
				}
				else
				{
					optionDataCtrl.setHumidification(false);
				}
				
				// Bit 7 of pData[16] says whether the discharge setpoint in its low 7 bits is the
				// heating one or the cooling one. Only that one setpoint is updated per frame.
				boolean fHeat = false;
				if(((pData[16]>>7) & 0x01) == 0x01)
				{
					fHeat = true;
				}
				
				if(dischargeTemperatureCtrl != null)
				{
					// In both scales the current discharge temp is (pData[14] & 0x7F) - 55. The
					// setpoint from pData[16] gets 32 added in Fahrenheit, so 0x28 (40) gives 72,
					// and is used raw in Celsius. When the option data reports no discharge
					// support, both setpoints are set to -1000.0. The make methods also test for
					// -1000.0 on room and set temps.
					if(tempScale == 1)
					{
						dischargeTemperatureCtrl.setCurrentDischargeTemp(Temperature.convertInputTemp(
								((pData[14]&0x7F)-55), tempScale, true));
						
						if(optionDataCtrl.isSupportDischargeTemp() == true)
						{
							if(fHeat)
							{
								dischargeTemperatureCtrl.setHeatDischargeTemp(Temperature.convertInputTemp(
										((pData[16]&0x7F)+32), tempScale, true));
							}
							else
							{
								dischargeTemperatureCtrl.setCoolDischargeTemp(Temperature.convertInputTemp(
										((pData[16]&0x7F)+32), tempScale, true));
							}
						}
						else
						{
							dischargeTemperatureCtrl.setHeatDischargeTemp(-1000.0);
							dischargeTemperatureCtrl.setCoolDischargeTemp(-1000.0);
						}
					}
					else
					{
						dischargeTemperatureCtrl.setCurrentDischargeTemp(Temperature.convertInputTemp(
								((pData[14]&0x7F)-55), tempScale, true));
						
						if(optionDataCtrl.isSupportDischargeTemp() == true)
						{
							if(fHeat)
							{
								dischargeTemperatureCtrl.setHeatDischargeTemp(Temperature.convertInputTemp(
										(pData[16]&0x7F), tempScale, true));
							}
							else
							{
								dischargeTemperatureCtrl.setCoolDischargeTemp(Temperature.convertInputTemp(
										(pData[16]&0x7F), tempScale, true));
							}
						}
						else
						{
							dischargeTemperatureCtrl.setHeatDischargeTemp(-1000.0);
							dischargeTemperatureCtrl.setCoolDischargeTemp(-1000.0);
						}
					}
										
				}
				
				if(filterControl != null)
				{
					value = (byte)((pData[7]>>7) & 1);
					if(value == (byte)0x01)
					{
						filterControl.setFilterWarning(true);
					}
					else
					{
						filterControl.setFilterWarning(false);
					}
				}

				// Remote Level
				switch((byte)(pData[6] & 0x03))
				{
				case 0:
					indoorUnit.setRemoteLevel(0);
					break;
				case 1:
					indoorUnit.setRemoteLevel(1);
					break;
				case 2:
					indoorUnit.setRemoteLevel(2);
					break;
				default:
					break;
				}
			}

			// The update event is raised only when the chosen layout runs to its end; the
			// central-control early returns skip it.
			indoorUnit.invokeUpdateEvent();
		}
	}

	/**
	 * Decodes a shorter status frame with the same early exits as parseA5: bit 7 of pData[0] and
	 * the central-control bit. It has only two layouts: ERV fields for type 51, or the generic
	 * indoor layout. Here the set temp and room temp have no decimal nibble.
	 */
	protected void parseB5(byte[] pData)
	{
		if(unit == null)
		{
			return;
		}

		double tmpSetTemp = 0.0;
		byte value = 0;
		boolean enableEvent = false;
		int tempScale = 0;

		value = (byte)((pData[0]>>7) & 1);
		if(value == (byte)0x01)
		{
			enableEvent = true;
		}
		else
		{
			enableEvent = false;
		}

		if(enableEvent == true)
		{
			return;
		}

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			FilterControl filterControl = indoorUnit.getFilterCtrl();
			int unitType = indoorUnit.getUnitType();

			if(unitType == 51)
			{
				// Centralcontrol Disable
				value = (byte)((pData[7]>>5) & 1);
				if(value == (byte)0x01)
				{
					indoorUnit.setCentralControlDisable(true);
				}
				else
				{
					indoorUnit.setCentralControlDisable(false);
				}

				if(indoorUnit.isCentralControlDisable())
					return;

				// Erv On/Off
				if((byte)((pData[6]>>5) & 3) == (byte)0x03)
				{
					indoorUnit.setErvOnOff(0);
				}
				else
				{
					indoorUnit.setErvOnOff(1);
				}

				// Erv Operation Mode
				value = (byte)((pData[6]>>2) & 7);
				switch(value)
				{
				case 0:
					indoorUnit.setErvOpMode(5);
					break;
				case 1:
					indoorUnit.setErvOpMode(6);
					break;
				case 2:
					indoorUnit.setErvOpMode(7);
					break;
				case 3:
					indoorUnit.setErvOpMode(8);
					break;
				case 4:
					indoorUnit.setErvOpMode(9);
					break;
				default:
					indoorUnit.setErvOpMode(5);
					break;
				}

				// Remote Level
				switch((byte)(pData[6] & 0x03))
				{
				case 0:
					indoorUnit.setRemoteLevel(0);
					break;
				case 1:
					indoorUnit.setRemoteLevel(1);
					break;
				case 2:
					indoorUnit.setRemoteLevel(2);
					break;
				default:
					break;
				}

				// Fan Speed
				switch((byte)(pData[5] & 7))
				{
					case 0:
						indoorUnit.setFanSpeed(0);
						break;
					case 2:
						indoorUnit.setFanSpeed(4);
						break;
					case 4:
						indoorUnit.setFanSpeed(3);
						break;
					case 5:
						indoorUnit.setFanSpeed(2);
						break;
					case 7:
						indoorUnit.setFanSpeed(1);
						break;
					default:
						break;
				}

				if(filterControl != null)
				{
					value = (byte)((pData[7]>>7) & 1);
					if(value == (byte)0x01)
					{
						filterControl.setFilterWarning(true);
					}
					else
					{
						filterControl.setFilterWarning(false);
					}
				}
			}
			else
			{
				// Centralcontrol Disable
				value = (byte)((pData[7]>>5) & 1);
				if(value == (byte)0x01)
				{
					indoorUnit.setCentralControlDisable(true);
				}
				else
				{
					indoorUnit.setCentralControlDisable(false);
				}

				if(indoorUnit.isCentralControlDisable())
					return;

				// Wired remocon disable
				if(((pData[7]>>6) & 0x01) == 0x01)
				{
					indoorUnit.setWiredRemoconDisable(true);
				}
				else
				{
					indoorUnit.setWiredRemoconDisable(false);
				}

				// Indoor Operation Mode
				value = (byte)((pData[6]>>2) & 7);
				// Op mode is decoded before the fan-speed switch below, because that switch maps
				// raw fan code 7 according to it.
				switch(value)
				{
				case 1:
					indoorUnit.setIndoorOpMode(1);
					break;
				case 4:
					indoorUnit.setIndoorOpMode(4);
					break;
				case 2:
					indoorUnit.setIndoorOpMode(2);
					break;
				case 3:
					indoorUnit.setIndoorOpMode(3);
					break;				
				case 0:
					indoorUnit.setIndoorOpMode(0);
					break;
		
				default:
					indoorUnit.setIndoorOpMode(0);
					break;
				}

				// Temperature Scale
				if((byte)((pData[1]>>7) & 1) == (byte)0x00)
					tempScale = 0;
				else
					tempScale = 1;
				indoorUnit.setLegacyDeviceTemperatureScale(tempScale);

				// Set temp
				if(tempScale == 0)
				{
					// Celsius set temp is the low 7 bits minus 55, so 0x4E gives 23. Fahrenheit
					// uses the low 7 bits as they are.
					tmpSetTemp = Temperature.convertInputTemp((pData[1]&0x7F)-55, tempScale, true);
				}
				else
				{
					tmpSetTemp = Temperature.convertInputTemp((pData[1]&0x7F), tempScale, true);
				}

				indoorUnit.setIndoorSetTemp(tmpSetTemp);

				// Room Temperature
				tmpSetTemp = Temperature.convertInputTemp(pData[2]-55, tempScale, true);
				// The temporary variable is reused for the room temp. pData[2] is unmasked and
				// offset by 55 even under Fahrenheit.
				indoorUnit.setIndoorRoomTemp(tmpSetTemp);

				// Indoor Evaporator/Condenser temp
				indoorUnit.setEvaInTemp(Temperature.convertInputTemp(pData[3]-55, tempScale, true));
				indoorUnit.setEvaOutTemp(Temperature.convertInputTemp(pData[4]-55, tempScale, true));

				// Fan Speed
				if(unitType != 54)
				{
					// This frame does not update the fan speed of a type 54 unit; parseB7 reads
					// that type's fan speed from its own byte.
					switch((byte)(pData[5] & 7))
					{
						case 0:
							indoorUnit.setFanSpeed(0);
							break;
						case 2:
							indoorUnit.setFanSpeed(4);
							break;
						case 4:
							indoorUnit.setFanSpeed(3);
							break;
						case 5:
							indoorUnit.setFanSpeed(2);
							break;
						case 7:
							if(indoorUnit.getIndoorOpMode() != 3)
							{
								indoorUnit.setFanSpeed(0);
							}
							else
							{
								indoorUnit.setFanSpeed(4);
							}
							break;
						default:
							break;
					}
				}

				// Auto Mode
				if(((pData[6]>>7) & 0x01) == 0x01)
				{
					indoorUnit.setIndoorAutoMode_OpMode(26);
				}
				else
				{
					indoorUnit.setIndoorAutoMode_OpMode(29);
				}

				value = (byte)((pData[6]>>5) & 3);
				if(value == (byte)0x03)
				{
					indoorUnit.setIndoorOnOff(0);
				}
				else
				{
					indoorUnit.setIndoorOnOff(1);
				}

				// Remote Level
				switch((byte)(pData[6] & 0x03))
				{
				case 0:
					indoorUnit.setRemoteLevel(0);
					break;
				case 1:
					indoorUnit.setRemoteLevel(1);
					break;
				case 2:
					indoorUnit.setRemoteLevel(2);
					break;
				default:
					break;
				}

				// This uses the same filter-warning bit as the type 51 branch and is skipped when
				// the unit has no FilterControl.
				if(filterControl != null)
				{
					value = (byte)((pData[7]>>7) & 1);
					if(value == (byte)0x01)
					{
						filterControl.setFilterWarning(true);
					}
					else
					{
						filterControl.setFilterWarning(false);
					}
				}
				
				// Absolute capacity
				if(((pData[7]>>4) & 0x01) == 0x01)
				{
					indoorUnit.setIsAbsoluteCapaCode(true);
				}
				else
				{
					indoorUnit.setIsAbsoluteCapaCode(false);
				}

				// Project code, Heating delta Q
				indoorUnit.setProjectCode((byte)((pData[8]>>4)&0x0F));
				indoorUnit.setHeatingDeltaQ((byte)(pData[8]&0x0F));

				if(indoorUnit.isAbsoluteCapaCode() == true)
				{
					// Absolute capacity
					indoorUnit.setAbsoluteCapaCode((pData[9]&0x7F)*100);
				}
				else
				{
					// Capacity Code
					indoorUnit.setCapaCode((pData[9]&0x7F)*100);
				}

				// EEV
				indoorUnit.setEev((((pData[9]>>7)&0x01)<<8)&0xFF00 | (pData[10]&0xFF));

				// Air swing
				switch((byte)((pData[5]>>3) & 0x1F))
				{
					case 26:
						indoorUnit.setAirSwingUD(1);
						indoorUnit.setAirSwingLR(2);
						break;

					case 27:
						indoorUnit.setAirSwingUD(2);
						indoorUnit.setAirSwingLR(1);
						break;

					case 28:
						indoorUnit.setAirSwingUD(1);
						indoorUnit.setAirSwingLR(1);
						break;

					case 31:
						indoorUnit.setAirSwingUD(2);
						indoorUnit.setAirSwingLR(2);
						break;

					default:
						break;
				}
				
			}

			// Reached only when neither layout returned early for central control.
			indoorUnit.invokeUpdateEvent();
		}
	}

	/**
	 * Decodes an option frame: SPI and human-sensor bits, ERV state for type 54, humidity and
	 * option flags, discharge temperatures, and the room temperature for type 57. It reads no
	 * scale bit. Every conversion uses the legacy scale already stored on the unit, which parseA5
	 * and parseB5 set.
	 */
	protected void parseB7(byte[] pData)
	{
		if(unit == null)
		{
			return;
		}

		byte value = 0;
		boolean enableEvent = false;
		
		value = (byte)((pData[0]>>7) & 1);
		if(value == (byte)0x01)
		{
			enableEvent = true;
		}
		else
		{
			enableEvent = false;
		}

		if(enableEvent == true)
		{
			return;
		}

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit.getDischargeTemperatureCtrl();			
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
			
			int unitType = indoorUnit.getUnitType();
			
			// SPI is bit 0 of pData[1]. For type 54 the same byte also carries on/off in bit 7,
			// ERV mode in bits 4–6 and fan in bits 1–3.
			if((byte)(pData[1]&0x01) == (byte)0x01)
				indoorUnit.setSpi(true);
			else
				indoorUnit.setSpi(false);
					
			if((byte)(pData[2]&0x01) == (byte)0x01)
				indoorUnit.setHumanSensor(true);
			else
				indoorUnit.setHumanSensor(false);
			
			
			if(unitType == 54)
			{
				// Erv On/Off
				if((byte)((pData[1]>>7) & 1) == (byte)0x01)
				{
					indoorUnit.setErvOnOff(0);
				}
				else
				{
					indoorUnit.setErvOnOff(1);
				}
				
				// Erv Operation Mode
				value = (byte)((pData[1]>>4) & 7);
				// Unlike parseA5, raw modes 5–7 leave the ERV mode unchanged instead of falling
				// back to 5.
				switch(value)
				{
				case 0:
					indoorUnit.setErvOpMode(5);
					break;
				case 1:
					indoorUnit.setErvOpMode(6);
					break;
				case 2:
					indoorUnit.setErvOpMode(7);
					break;
				case 3:
					indoorUnit.setErvOpMode(8);
					break;
				case 4:
					indoorUnit.setErvOpMode(9);
					break;
				default:
					break;
				}
				
				// Fan Speed
				switch((byte)((pData[1]>>1) & 7))
				{
					case 0:
						indoorUnit.setFanSpeed(0);
						break;
					case 2:
						indoorUnit.setFanSpeed(4);
						break;
					case 4:
						indoorUnit.setFanSpeed(3);
						break;
					case 5:
						indoorUnit.setFanSpeed(2);
						break;
					case 7:
						indoorUnit.setFanSpeed(1);
						break;
					default:
						break;
				}
				
			}
			
			// The humidity levels and the outer-cooling and OA-intake flags sit in pData[2], above
			// the human-sensor bit read earlier. Humidification is bit 7 of pData[3], whose low 7
			// bits hold the current discharge temp.
			value = (byte)((pData[2]>>6) & 3);
			switch(value)
			{
			case 0:
				optionDataCtrl.setCurrentHumidity(0);
				break;
			case 1:
				optionDataCtrl.setCurrentHumidity(1);
				break;
			case 2:
				optionDataCtrl.setCurrentHumidity(2);
				break;
			case 3:
				optionDataCtrl.setCurrentHumidity(3);
				break;
			default:
				break;
			}
			
			value = (byte)((pData[2]>>4) & 3);
			switch(value)
			{
			case 0:
				optionDataCtrl.setDesiredHumidity(0);
				break;
			case 1:
				optionDataCtrl.setDesiredHumidity(1);
				break;
			case 2:
				optionDataCtrl.setDesiredHumidity(2);
				break;
			case 3:
				optionDataCtrl.setDesiredHumidity(3);
				break;
			default:
				break;
			}
			
			value = (byte)((pData[2]>>2) & 0x01);
			if(value == (byte)0x01)
			{
				optionDataCtrl.setOuterCooling(true);
			}
			else
			{
				optionDataCtrl.setOuterCooling(false);
			}
			
			value = (byte)((pData[2]>>1) & 0x01);
			if(value == (byte)0x01)
			{
				optionDataCtrl.setOaIntake(true);
			}
			else
			{
				optionDataCtrl.setOaIntake(false);
			}
			
			value = (byte)((pData[3]>>7) & 0x01);
			if(value == (byte)0x01)
			{
				optionDataCtrl.setHumidification(true);
			}
			else
			{
				optionDataCtrl.setHumidification(false);
			}
			
			boolean fHeat = false;
			value = (byte)((pData[5]>>7) & 0x01);
			if(value == (byte)0x01)
			{
				fHeat = true;
			}
			
			// The current discharge temp is (pData[3] & 0x7F) - 55 in both scales; for example,
			// 0x4B gives 20.
			if(dischargeTemperatureCtrl != null)
			{
				// The branch and every conversion use the unit's own legacy scale.
				if(indoorUnit.getLegacyDeviceTemperatureScale() == 1)
				{
					dischargeTemperatureCtrl.setCurrentDischargeTemp(Temperature.convertInputTemp(
							((pData[3]&0x7F)-55), indoorUnit.getLegacyDeviceTemperatureScale(), true));
					
					// A discharge byte of 0x00 or 0xFF ends the method here, after only the
					// current discharge temp has been stored. The setpoints, the type-57 room temp
					// and the update event are all skipped for that frame.
					if(pData[5] == (byte)0x00 || pData[5] == (byte)0xFF)
					{
						return;
					}
					
					if(optionDataCtrl.isSupportDischargeTemp() == true)
					{
						if(fHeat)
						{
							// Fahrenheit adds 32 to the 7-bit value, so 0x2C (44) gives 76. makeA0
							// and makeB1 subtract 32 again when encoding.
							dischargeTemperatureCtrl.setHeatDischargeTemp(Temperature.convertInputTemp(
									((pData[5]&0x7F)+32), indoorUnit.getLegacyDeviceTemperatureScale(), true));
						}
						else
						{
							dischargeTemperatureCtrl.setCoolDischargeTemp(Temperature.convertInputTemp(
									((pData[5]&0x7F)+32), indoorUnit.getLegacyDeviceTemperatureScale(), true));
						}
					}
					else
					{
						dischargeTemperatureCtrl.setHeatDischargeTemp(-1000.0);
						dischargeTemperatureCtrl.setCoolDischargeTemp(-1000.0);
					}
				}
				else
				{
					dischargeTemperatureCtrl.setCurrentDischargeTemp(Temperature.convertInputTemp(
							((pData[3]&0x7F)-55), indoorUnit.getLegacyDeviceTemperatureScale(), true));
					
					if(pData[5] == (byte)0x00 || pData[5] == (byte)0xFF)
					{
						return;
					}
					
					if(optionDataCtrl.isSupportDischargeTemp() == true)
					{
						if(fHeat)
						{
							dischargeTemperatureCtrl.setHeatDischargeTemp(Temperature.convertInputTemp(
									(pData[5]&0x7F), indoorUnit.getLegacyDeviceTemperatureScale(), true));
						}
						else
						{
							dischargeTemperatureCtrl.setCoolDischargeTemp(Temperature.convertInputTemp(
									(pData[5]&0x7F), indoorUnit.getLegacyDeviceTemperatureScale(), true));
						}
					}
					else
					{
						dischargeTemperatureCtrl.setHeatDischargeTemp(-1000.0);
						dischargeTemperatureCtrl.setCoolDischargeTemp(-1000.0);
					}
				}
									
			}
			
			if(unitType == 57)
			{
				// Type 57 takes its room temperature from pData[4], unmasked and offset by 55,
				// with no decimal part.
				indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp((pData[4]-55),
						indoorUnit.getLegacyDeviceTemperatureScale(), true));
			}

			indoorUnit.invokeUpdateEvent();
		}
	}

	/**
	 * Builds an A0 control frame in pData from the unit's current state. Three layouts mirror
	 * parseA5. Generic types fill bytes 1–9. Type 51 writes fan, ERV mode, filter reset and on/off
	 * into bytes 3–5. Types 58, 59 and 63–66 write DHW and indoor set temps, flags, on/off and
	 * decimal into bytes 1–7. Bytes a layout does not assign keep whatever the caller's array
	 * held.
	 */
	protected boolean makeA0(byte[] pData)
	{
		if(unit == null)
		{
			return false;
		}

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			IndoorControlAgent indoorControlAgent = indoorUnit.getIndoorControlAgent();
			FilterControl filterControl = indoorUnit.getFilterCtrl();
			DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit.getDischargeTemperatureCtrl();			
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
			
			int unitType = indoorUnit.getUnitType();

			// The indoor address goes into pData[0] for every type.
			pData[0] = (byte)indoorUnit.getAddr().getIndoorAddr();

			// The generic branch covers every type except 58, 59, 63–66 and 51, the same split
			// parseA5 uses.
			if(indoorUnit.getUnitType() != 58
					&& indoorUnit.getUnitType() != 59
					&& indoorUnit.getUnitType() != 63
					&& indoorUnit.getUnitType() != 64
					&& indoorUnit.getUnitType() != 65
					&& indoorUnit.getUnitType() != 66
					&& unitType != 51)
			{
				// Air swing
				int bUD = indoorUnit.getAirSwingUD( );
				int bLR = indoorUnit.getAirSwingLR( );

				// This reverses the swing table in parseA5. UD 1 and LR 1 give 28, UD 1 alone
				// gives 26, LR 1 alone gives 27, and anything else gives 31.
				if(bUD == 1 && bLR == 1)
					pData[1] = 28;
				else if(bUD == 1 && bLR != 1)
					pData[1] = 26;
				else if(bUD != 1 && bLR == 1)
					pData[1] = 27;
				else
					pData[1] = 31;


				// Room temp
				double sensorTemp = indoorUnit.getIndoorRoomTemp();
				// When the room temp is the -1000.0 value, pData[2] is left as the caller's array
				// had it. Otherwise the value is cut to whole degrees and 6 bits using the global
				// SystemConfig scale; for example, 25.7 gives 25 = 0x19. Under the Fahrenheit
				// setting it is first converted with toCelsius.
				if(indoorUnit.getIndoorRoomTemp() == -1000.0)
				{
					sensorTemp = 0;
				}
				else
				{
					if(SystemConfig.temperatureScale == 0)
						pData[2] = (byte)(((byte)sensorTemp)&0x3F);
					else
						pData[2] = (byte)(((byte)Temperature.toCelsius(sensorTemp))&0x3F);
				}

				if(unitType == 54)
				{
					// Erv Fan Speed
					switch(indoorUnit.getFanSpeed())
					{
						// Type 54 puts its fan speed into pData[7]. Speeds 1–4 become 0xE0, 0xA0,
						// 0x80 and 0x40, which are raw codes 7, 5, 4 and 2 in bits 5–7.
						case 0:
							pData[7] = 0;
							break;
						case 1:
							pData[7] = (byte)0xE0;
							break;
						case 2:
							pData[7] = (byte)0xA0;
							break;
						case 3:
							pData[7] = (byte)0x80;
							break;
						case 4:
							pData[7] = 0x40;
							break;
						default:
							break;
					}
				}
				else
				{
					// Fan Speed
					switch(indoorUnit.getFanSpeed())
					{
					// Other types put the fan code in bits 5–7 of pData[3], and the set temp is
					// ORed into bits 0–4 below, so this assignment must come first. An unknown
					// speed leaves pData[3] as the caller had it before the OR.
					case 0:
						pData[3] = 0;
						break;
					case 1:
						pData[3] = (byte)0xE0;
						break;
					case 2:
						pData[3] = (byte)0xA0;
						break;
					case 3:
						pData[3] = (byte)0x80;
						break;
					case 4:
						pData[3] = 0x40;
						break;
					default:
						break;
					}
				}

				// Set Temperature
				sensorTemp = indoorUnit.getIndoorSetTemp();
				// A set temp of -1000.0 is encoded as 0. After convertOutputTemp with the unit's
				// scale, Celsius keeps 5 bits of the whole degrees, and Fahrenheit subtracts 59
				// first. Examples: a converted 24.0 in Celsius gives 0x18, so fan speed 2 plus 24
				// gives 0xB8; 75 in Fahrenheit gives 16 = 0x10.
				if(sensorTemp == -1000.0)
				{
					sensorTemp = 0;
				}
				sensorTemp = Temperature.convertOutputTemp(sensorTemp, indoorUnit.getLegacyDeviceTemperatureScale(), true);

				if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
				{
					pData[3] |= (byte)(((byte)sensorTemp)&0x1F);
				}
				else
				{
					pData[3] |= (byte)(((byte)(sensorTemp-59.0))&0x1F);
				}

				// SPI
				if(optionDataCtrl.isSpi() == true)
				{
					// pData[4] is rebuilt from 0x40 or 0 for SPI. Then filter reset (0x20),
					// humidification (0x10) and op modes 1–4 in the low three bits are ORed in.
					pData[4] = 0x40;
				}
				else
				{
					pData[4] = 0;
				}

				// Filter reset
				if(filterControl != null && filterControl.isResetFilter() == true)
				{
					// The reset request is consumed: the flag is cleared as soon as one frame
					// carries bit 0x20, so later frames do not repeat it.
					pData[4] |= 0x20;
					filterControl.setResetFilter(false);
				}
				
				// Humidification
				if(optionDataCtrl.isHumidification() == true)
				{
					pData[4] |= 0x10;
				}
				
				// Indoor Operation Mode
				switch(indoorUnit.getIndoorOpMode())
				{
				case 1:
					pData[4] |= 0x01;
					break;
				case 2:
					pData[4] |= 0x02;
					break;
				case 3:
					pData[4] |= 0x03;
					break;
				case 4:
					pData[4] |= 0x04;
					break;
				default:
					break;
				}

				// On/Off
				pData[5] = (byte)0xC0;

				// pData[5] starts at 0xC0 and always has 0x04 set. An on/off of 0 adds 0x30, and
				// remote levels 1 and 2 fill the low bits. Example, off at level 2:
				// 0xC0|0x30|0x04|0x02 = 0xF6.
				if(indoorUnit.getIndoorOnOff() == 0)
				{
					pData[5] |= 0x30;
				}

				pData[5] |= 0x04;

				// Remote level
				switch(indoorUnit.getRemoteLevel())
				{
				case 1:
					pData[5] |= 0x01;
					break;
				case 2:
					pData[5] |= 0x02;
					break;
				default:
					break;
				}

				// Decimal
				if(SystemConfig.tempInterval == 1.0)
				{
					// With a whole-degree interval the decimal byte is 0xFF. Otherwise Celsius
					// sends the tenths of the converted set temp (24.5 gives 5), and Fahrenheit
					// always sends 0.
					pData[6] = -1;
				}
				else
				{
					int decimal = (int)((sensorTemp - (int)(sensorTemp))*10.0);

					if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
					{
						pData[6] = (byte)decimal;
					}
					else
					{
						pData[6] = 0;
					}
				}

				// Erv On/Off
				if(unitType == 54)
				{
					// pData[7] is rebuilt from 0x80. An on/off of 0 adds 0x40, ERV modes 6–9 go
					// into bits 3–5, and fan speeds 1–4 go into bits 0–2 as raw codes 7, 5, 4 and
					// 2. Example, off with mode 7 and fan 2: 0x80|0x40|0x10|0x05 = 0xD5.
					pData[7] = (byte)0x80;
					if(indoorUnit.getErvOnOff() == 0)
					{
						pData[7] |= (byte)0x40;
					}

					// Erv Operation Mode
					switch(indoorUnit.getErvOpMode(true))
					{
					case 6:
						pData[7] |= (byte)0x08;
						break;
					case 7:
						pData[7] |= (byte)0x10;
						break;
					case 8:
						pData[7] |= (byte)0x18;
						break;
					case 9:
						pData[7] |= (byte)0x20;
						break;
					default:
						break;
					}

					// Fan Speed
					switch(indoorUnit.getFanSpeed())
					{
					case 1:
						pData[7] |= 0x07;
						break;
					case 2:
						pData[7] |= 0x05;
						break;
					case 3:
						pData[7] |= 0x04;
						break;
					case 4:
						pData[7] |= 0x02;
						break;
					default:
						break;
					}
				}

				// Discharge on/off
				if(optionDataCtrl.isSupportDischargeTemp() == true)
				{
					// pData[8] carries the discharge-support flag in bit 7, desired humidity 1–3
					// in bits 4–5, and the outer-cooling, OA-intake and human-sensor flags in bits
					// 2, 1 and 0.
					pData[8] = (byte)0x80;
				}
				else
				{
					pData[8] = 0;
				}
				
				// Desired Humidity
				switch(optionDataCtrl.getDesiredHumidity())
				{
				case 1:
					pData[8] |= (byte)0x10;
					break;
				case 2:
					pData[8] |= (byte)0x20;
					break;
				case 3:
					pData[8] |= (byte)0x30;
					break;
				default:
					break;
				}
				
				
				// Outer Cooling
				if(optionDataCtrl.isOuterCooling() == true)
				{
					pData[8] |= (byte)0x04;
				}
				
				// Oa intake
				if(optionDataCtrl.isOaIntake() == true)
				{
					pData[8] |= (byte)0x02;
				}
				
				// Human Sensor
				if(optionDataCtrl.isHumanSensor() == true)
				{
					pData[8] |= (byte)0x01;
				}
				
				// With discharge support and a control present, op mode 1 sends the cooling
				// setpoint with bit 7 clear and op mode 4 sends the heating setpoint with bit 7
				// set, matching the flag parseA5 reads from pData[16]. Fahrenheit subtracts 32
				// before the 7-bit mask, so 76 becomes 0x2C, and 0xAC with the heat bit. Any other
				// mode, or no support, sends 0xFF.
				if(optionDataCtrl.isSupportDischargeTemp() == true && dischargeTemperatureCtrl != null)
				{
					if(indoorUnit.getIndoorOpMode() == 1)
					{
						pData[9] = (byte)0;
						double tempVal = Temperature.convertOutputTemp(dischargeTemperatureCtrl.getCoolDischargeTemp(),
								indoorUnit.getLegacyDeviceTemperatureScale(), true);

						if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
						{
							pData[9] |= (byte)(((byte)tempVal)&0x7F);
						}
						else
						{
							pData[9] |= (byte)(((byte)(tempVal-32.0))&0x7F);
						}
					}
					else if(indoorUnit.getIndoorOpMode() == 4)
					{
						pData[9] = (byte)0x80;
						double tempVal = Temperature.convertOutputTemp(dischargeTemperatureCtrl.getHeatDischargeTemp(),
								indoorUnit.getLegacyDeviceTemperatureScale(), true);

						if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
						{
							pData[9] |= (byte)(((byte)tempVal)&0x7F);
						}
						else
						{
							pData[9] |= (byte)(((byte)(tempVal-32.0))&0x7F);
						}
					}
					else
					{
						pData[9] = (byte)0xFF;
					}
				}
				else
				{
					pData[9] = (byte)0xFF;
				}
			}
			else if(unitType == 51)
			{
				// Erv Fan Speed
				switch(indoorUnit.getFanSpeed())
				{
					case 0:
						pData[3] = 0;
						break;
					case 1:
						pData[3] = (byte)0xE0;
						break;
					case 2:
						pData[3] = (byte)0xA0;
						break;
					case 3:
						pData[3] = (byte)0x80;
						break;
					case 4:
						pData[3] = 0x40;
						break;
					default:
						break;
				}

				// Erv Operation Mode
				switch(indoorUnit.getErvOpMode(true))
				{
				// ERV mode codes 5–9 are written as 0–4, the reverse of the parse table. An
				// unknown mode leaves the caller's pData[4] under the filter-reset OR.
				case 5:
					pData[4] = 0;
					break;
				case 6:
					pData[4] = 1;
					break;
				case 7:
					pData[4] = 2;
					break;
				case 8:
					pData[4] = 3;
					break;
				case 9:
					pData[4] = 4;
					break;
				default:
					break;
				}

				// Filter reset
				if(filterControl != null && filterControl.isResetFilter() == true)
				{
					pData[4] |= 0x20;
					filterControl.setResetFilter(false);
				}

				// On/Off
				pData[5] = (byte)0xC0;

				// Type 51 builds the same on/off byte as the generic layout, but from the ERV
				// on/off value.
				if(indoorUnit.getErvOnOff() == 0)
				{
					pData[5] |= 0x30;
				}

				pData[5] |= 0x04;

				// Remote level
				switch(indoorUnit.getRemoteLevel())
				{
				case 1:
					pData[5] |= 0x01;
					break;
				case 2:
					pData[5] |= 0x02;
					break;
				default:
					break;
				}
			}
			else
			{
				// The DHW layout fixes pData[1] at 0xFF. It then writes DHW on/off (0x04 for 0)
				// and DHW modes 11–13 as 1–3 into pData[2].
				pData[1] = (byte)0xFF;
				// DHW On/Off, DHW Operation Mode
				pData[2] = (indoorUnit.getDhwOnOff() == 0) ? (byte)0x04 : (byte)0;
				switch(indoorUnit.getDhwOpMode())
				{
				case 11:
					pData[2] |= 0x01;
					break;
				case 12:
					pData[2] |= 0x02;
					break;
				case 13:
					pData[2] |= 0x03;
					break;
				default:
					break;
				}
				
				// DHW Set Temperature
				double sensorTemp = Temperature.convertOutputTemp(indoorUnit.getDhwSetTemp(),
						indoorUnit.getLegacyDeviceTemperatureScale(), true);
				// DHW and indoor set temps use 7 bits: Celsius as whole degrees, and Fahrenheit
				// minus 59, so 122 becomes 63 = 0x3F.
				if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
				{
					pData[3] = (byte)(((byte)sensorTemp)&0x7F);
				}
				else
				{
					pData[3] = (byte)(((byte)(sensorTemp-59.0))&0x7F);
				}
				
				// Set temp reference
				if(indoorControlAgent != null)
				{
					// When the agent's reference is false, 0x10 is added to pData[2], plus 0x08
					// when the booster heater is on, giving 0x18. With no agent, neither bit is
					// set.
					if(indoorControlAgent.isSetTempReference() == false)
					{
						if(indoorUnit.isBoosterHeater() == true)
							pData[2] |= 0x18;
						else
							pData[2] |= 0x10;
					}
				}
				
				// Indoor Set Temperature
				double indoorSetTemp = Temperature.convertOutputTemp(indoorUnit.getIndoorSetTemp(),
						indoorUnit.getLegacyDeviceTemperatureScale(), true);
				if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
				{
					pData[4] = (byte)(((byte)indoorSetTemp)&0x7F);
				}
				else
				{
					pData[4] = (byte)(((byte)(indoorSetTemp-59.0))&0x7F);
				}
				
				// Slience, Outgoing
				pData[5] = indoorUnit.isSlience() ? (byte)0x08 : (byte)0;
				// pData[5] holds silence (0x08) and outgoing (0x10). Only op modes 1 and 4 set its
				// low bits; other modes add nothing.
				pData[5] |= indoorUnit.isOutGoing() ? (byte)0x10 : (byte)0;
				// cool/heat
				switch(indoorUnit.getIndoorOpMode())
				{
				case 1:
					pData[5] |= 0x01;
					break;
				case 4:
					pData[5] |= 0x04;
					break;
				default:
					break;
				}

				// On/Off
				pData[6] = (byte)0xC0;

				// In this layout the on/off and remote-level byte moves to pData[6], with the same
				// encoding as the other layouts.
				if(indoorUnit.getIndoorOnOff() == 0)
				{
					pData[6] |= 0x30;
				}

				pData[6] |= 0x04;

				// Remote level
				switch(indoorUnit.getRemoteLevel())
				{
				case 1:
					pData[6] |= 0x01;
					break;
				case 2:
					pData[6] |= 0x02;
					break;
				default:
					break;
				}

				// Decimal
				if(SystemConfig.tempInterval == 1.0)
				{
					// The decimal byte moves to pData[7] and is taken from the converted indoor
					// set temp.
					pData[7] = -1;
				}
				else
				{
					int decimal = (int)((indoorSetTemp - (int)(indoorSetTemp))*10.0);

					if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
					{
						pData[7] = (byte)decimal;
					}
					else
					{
						pData[7] = 0;
					}
				}
			}
		}

		// Any non-null unit yields true, including a unit outside device group 1, whose frame is
		// left untouched.
		return true;
	}

	/**
	 * Builds a B0 frame with the indoor address in pData[0]. Type 51 gets the same ERV bytes 3–5
	 * as in makeA0. Every other type gets bytes 1–5 of the generic A0 layout: swing, room temp,
	 * fan plus set temp, options and mode, and on/off with remote level. No decimal, ERV or
	 * discharge bytes are written.
	 */
	protected boolean makeB0(byte[] pData)
	{
		if(unit == null)
		{
			return false;
		}

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			FilterControl filterControl = indoorUnit.getFilterCtrl();
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
			
			int unitType = indoorUnit.getUnitType();

			pData[0] = (byte)indoorUnit.getAddr().getIndoorAddr();

			if(unitType == 51)
			{
				// Erv Fan Speed
				switch(indoorUnit.getFanSpeed())
				{
					case 0:
						pData[3] = 0;
						break;
					case 1:
						pData[3] = (byte)0xE0;
						break;
					case 2:
						pData[3] = (byte)0xA0;
						break;
					case 3:
						pData[3] = (byte)0x80;
						break;
					case 4:
						pData[3] = 0x40;
						break;
					default:
						break;
				}

				// Erv Operation Mode
				switch(indoorUnit.getErvOpMode(true))
				{
				case 5:
					pData[4] = 0;
					break;
				case 6:
					pData[4] = 1;
					break;
				case 7:
					pData[4] = 2;
					break;
				case 8:
					pData[4] = 3;
					break;
				case 9:
					pData[4] = 4;
					break;
				default:
					break;
				}

				// Filter reset
				if(filterControl != null && filterControl.isResetFilter() == true)
				{
					pData[4] |= 0x20;
					filterControl.setResetFilter(false);
				}

				// On/Off
				pData[5] = (byte)0xC0;

				if(indoorUnit.getErvOnOff() == 0)
				{
					pData[5] |= 0x30;
				}

				pData[5] |= 0x04;

				// Remote level
				switch(indoorUnit.getRemoteLevel())
				{
				case 1:
					pData[5] |= 0x01;
					break;
				case 2:
					pData[5] |= 0x02;
					break;
				default:
					break;
				}
				
			}
			else
			{
				// Air swing
				int bUD = indoorUnit.getAirSwingUD( );
				int bLR = indoorUnit.getAirSwingLR( );

				if(bUD == 1 && bLR == 1)
					pData[1] = 28;
				else if(bUD == 1 && bLR != 1)
					pData[1] = 26;
				else if(bUD != 1 && bLR == 1)
					pData[1] = 27;
				else
					pData[1] = 31;


				// Room temp
				double sensorTemp = indoorUnit.getIndoorRoomTemp();
				// Same room-temp rule as makeA0: the -1000.0 value leaves pData[2] alone;
				// otherwise 6 bits of whole Celsius degrees are written.
				if(indoorUnit.getIndoorRoomTemp() == -1000.0)
				{
					sensorTemp = 0;
				}
				else
				{
					if(SystemConfig.temperatureScale == 0)
						pData[2] = (byte)(((byte)sensorTemp)&0x3F);
					else
						pData[2] = (byte)(((byte)Temperature.toCelsius(sensorTemp))&0x3F);
				}

				// Type 54 gets no fan code here, so the set-temp OR below lands on whatever
				// pData[3] already held.
				if(unitType != 54)
				{
					// Fan Speed
					switch(indoorUnit.getFanSpeed())
					{
						case 0:
							pData[3] = 0;
							break;
						case 1:
							pData[3] = (byte)0xE0;
							break;
						case 2:
							pData[3] = (byte)0xA0;
							break;
						case 3:
							pData[3] = (byte)0x80;
							break;
						case 4:
							pData[3] = 0x40;
							break;
						default:
							break;
					}
				}

				// Temperature
				sensorTemp = indoorUnit.getIndoorSetTemp();
				if(sensorTemp == -1000.0)
				{
					sensorTemp = 0;
				}
				sensorTemp = Temperature.convertOutputTemp(sensorTemp, indoorUnit.getLegacyDeviceTemperatureScale(), true);
				
				if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
				{
					pData[3] |= (byte)(((byte)sensorTemp)&0x1F);
				}
				else
				{
					pData[3] |= (byte)(((byte)(sensorTemp-59.0))&0x1F);
				}

				// SPI
				if(optionDataCtrl.isSpi() == true)
				{
					pData[4] = 0x40;
				}
				else
				{
					pData[4] = 0;
				}

				// Filter reset
				if(filterControl != null && filterControl.isResetFilter() == true)
				{
					pData[4] |= 0x20;
					// As in makeA0, the first frame that carries the reset bit clears the request.
					filterControl.setResetFilter(false);
				}
				
				// Humidification
				if(optionDataCtrl.isHumidification() == true)
				{
					pData[4] |= 0x10;
				}
				
				// Indoor Operation Mode
				switch(indoorUnit.getIndoorOpMode())
				{
				case 1:
					pData[4] |= 0x01;
					break;
				case 2:
					pData[4] |= 0x02;
					break;
				case 3:
					pData[4] |= 0x03;
					break;
				case 4:
					pData[4] |= 0x04;
					break;
				default:
					break;
				}

				// On/Off
				pData[5] = (byte)0xC0;

				if(indoorUnit.getIndoorOnOff() == 0)
				{
					pData[5] |= 0x30;
				}

				pData[5] |= 0x04;

				// Remote level
				switch(indoorUnit.getRemoteLevel())
				{
				case 1:
					pData[5] |= 0x01;
					break;
				case 2:
					pData[5] |= 0x02;
					break;
				default:
					break;
				}
			}
		}

		return true;
	}

	/**
	 * Builds a B1 option frame with the indoor address in pData[0]. For type 54 it writes the ERV
	 * byte into pData[1], using the same encoding as makeA0's pData[7]; other types leave pData[1]
	 * as the caller had it. Every type gets the option flags in pData[2] and the discharge
	 * setpoint in pData[3].
	 */
	protected boolean makeB1(byte[] pData)
	{
		if(unit == null)
		{
			return false;
		}

		if(unit.getDeviceGroup() == 1)
		{
			IndoorUnit indoorUnit = (IndoorUnit)unit;
			DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit.getDischargeTemperatureCtrl();			
			OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
			
			int unitType = indoorUnit.getUnitType();

			pData[0] = (byte)indoorUnit.getAddr().getIndoorAddr();

			if(unitType == 54)
			{
				// Erv On/Off
				pData[1] = (byte)0x80;
				if(indoorUnit.getErvOnOff() == 0)
				{
					pData[1] |= (byte)0x40;
				}

				// Erv Operation Mode
				switch(indoorUnit.getErvOpMode(true))
				{
				case 6:
					pData[1] |= (byte)0x08;
					break;
				case 7:
					pData[1] |= (byte)0x10;
					break;
				case 8:
					pData[1] |= (byte)0x18;
					break;
				case 9:
					pData[1] |= (byte)0x20;
					break;
				default:
					break;
				}

				// Fan Speed
				switch(indoorUnit.getFanSpeed())
				{
				case 1:
					pData[1] |= 0x07;
					break;
				case 2:
					pData[1] |= 0x05;
					break;
				case 3:
					pData[1] |= 0x04;
					break;
				case 4:
					pData[1] |= 0x02;
					break;
				default:
					break;
				}
			}
			
			// Discharge on/off
			if(optionDataCtrl.isSupportDischargeTemp() == true)
			{
				// pData[2] uses the same bit layout as pData[8] in makeA0.
				pData[2] = (byte)0x80;
			}
			else
			{
				pData[2] = 0;
			}
			
			// Desired Humidity
			switch(optionDataCtrl.getDesiredHumidity())
			{
			case 1:
				pData[2] |= (byte)0x10;
				break;
			case 2:
				pData[2] |= (byte)0x20;
				break;
			case 3:
				pData[2] |= (byte)0x30;
				break;
			default:
				break;
			}
			
			// Outer Cooling
			if(optionDataCtrl.isOuterCooling() == true)
			{
				pData[2] |= (byte)0x04;
			}
			
			// Oa intake
			if(optionDataCtrl.isOaIntake() == true)
			{
				pData[2] |= (byte)0x02;
			}
			
			// Human Sensor
			if(optionDataCtrl.isHumanSensor() == true)
			{
				pData[2] |= (byte)0x01;
			}
			
			// The setpoint byte follows the makeA0 rule: op mode 1 sends cooling with bit 7 clear,
			// op mode 4 sends heating with bit 7 set, Fahrenheit subtracts 32, and anything else
			// sends 0xFF.
			if(optionDataCtrl.isSupportDischargeTemp() == true && dischargeTemperatureCtrl != null)
			{
				if(indoorUnit.getIndoorOpMode() == 1)
				{
					pData[3] = (byte)0;
					double tempVal = Temperature.convertOutputTemp(dischargeTemperatureCtrl.getCoolDischargeTemp(),
							indoorUnit.getLegacyDeviceTemperatureScale(), true);

					if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
					{
						pData[3] |= (byte)(((byte)tempVal)&0x7F);
					}
					else
					{
						pData[3] |= (byte)(((byte)(tempVal-32.0))&0x7F);
					}
				}
				else if(indoorUnit.getIndoorOpMode() == 4)
				{
					pData[3] = (byte)0x80;
					double tempVal = Temperature.convertOutputTemp(dischargeTemperatureCtrl.getHeatDischargeTemp(),
							indoorUnit.getLegacyDeviceTemperatureScale(), true);

					if(indoorUnit.getLegacyDeviceTemperatureScale() == 0)
					{
						pData[3] |= (byte)(((byte)tempVal)&0x7F);
					}
					else
					{
						pData[3] |= (byte)(((byte)(tempVal-32.0))&0x7F);
					}
				}
				else
				{
					pData[3] = (byte)0xFF;
				}
			}
			else
			{
				pData[3] = (byte)0xFF;
			}
		}

		return true;
	}

}
