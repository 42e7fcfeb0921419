/*
 * Decodes NASA message sets into per-channel state of a PowerIMUnit covering channels 1 to 8.
 * parser first hands every message to the inherited DvmUnitResource parser, then continues only
 * for units whose device group is 51. The message id alone picks both the field and the channel:
 * ids 17 to 33 set manufacture, type and use flags, 1052 to 1059 set accumulated watt-hours, 1083
 * to 1090 set pulse counts, and 1561 sets the password. Values that fail a check leave the stored
 * channel value unchanged.
 */
package com.samsung.solplatform.comunicationmanager.unit.nasa;

import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;

import java.util.Calendar;

public class PowerIMUnitResource extends DvmUnitResource{
	
	@Override
	public void parser(NasaMessageSet msgSet) {

		// A null unit returns before super.parser, so the inherited fields are not updated either.
		if(unit==null)return;
		super.parser(msgSet);
		
		// This check comes after super.parser, so units in other groups still get the shared
		// parsing. Only group 51 units reach the cast below.
		if(unit.getDeviceGroup()!=51)return;
		
		PowerIMUnit pimUnit = (PowerIMUnit)unit;
		switch(msgSet.getMessageId())
		{
		// ODU manufacture Parsing (all channels)
		case 17:
		{
			// Channels are numbered from 1, and the same first data byte is written to all eight.
			for(int ch=1; ch<=8; ch++)
			{
				pimUnit.getPowerChannel(ch).setManufacture(msgSet.getData()[0]);
			}

			break;
		}	
		case 18:
		{	
			// Ids 18 to 25 map to channel id minus 17. For example, 18 sets channel 1 and 25 sets
			// channel 8. Only data[0] is read.
			pimUnit.getPowerChannel(1).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 19:
		{	
			pimUnit.getPowerChannel(2).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 20:
		{	
			pimUnit.getPowerChannel(3).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 21:
		{	
			pimUnit.getPowerChannel(4).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 22:
		{	
			pimUnit.getPowerChannel(5).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 23:
		{	
			pimUnit.getPowerChannel(6).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 24:
		{	
			pimUnit.getPowerChannel(7).setType(msgSet.getData()[0]);
			
			break;
		}	

		case 25:
		{	
			pimUnit.getPowerChannel(8).setType(msgSet.getData()[0]);
			
			break;
		}				
	
		// ODU use/notuse Type Parsing
		case 26:
		{	
			// Ids 26 to 33 map to channel id minus 25. Only a first byte of exactly 1 marks the
			// channel used; 0, 2 or any other value clears it.
			pimUnit.getPowerChannel(1).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 27:
		{	
			pimUnit.getPowerChannel(2).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 28:
		{	
			pimUnit.getPowerChannel(3).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 29:
		{	
			pimUnit.getPowerChannel(4).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 30:
		{	
			pimUnit.getPowerChannel(5).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 31:
		{	
			pimUnit.getPowerChannel(6).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 32:
		{	
			pimUnit.getPowerChannel(7).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	

		case 33:
		{	
			pimUnit.getPowerChannel(8).setUsed(msgSet.getData()[0]==0x1);
			break;
		}	
		
		// ODU Accumulate data Parsing
		case 1052:
		{
			// Data that isNotFFArrayData rejects is ignored, so the channel keeps its last value.
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				// The raw integer is scaled by 1/1000. For example, 123456 becomes 123.456.
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				// Java's remainder keeps the sign of the dividend. A value of 100000.0 wraps to
				// about 0.001, while a negative input stays negative and is then rejected by the
				// range check.
				wattHour = wattHour%99999.999;
				
				// 값 Range check .. (min~max)
				
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					// Ids 1052 to 1059 map to channel id minus 1051.
					pimUnit.getPowerChannel(1).setValue(wattHour);
				}
				
				
			}

			break;
		}

		case 1053:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				// The conversion and checks are the same as for channel 1, applied here to channel
				// 2.
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(2).setValue(wattHour);
				}
			}

			break;
		}

		case 1054:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(3).setValue(wattHour);
				}
				
			}

			break;
		}

		case 1055:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(4).setValue(wattHour);
				}
				
			}

			break;
		}

		case 1056:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(5).setValue(wattHour);
				}
				
			}

			break;
		}

		case 1057:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(6).setValue(wattHour);
				}
				
			}

			break;
		}

		case 1058:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(7).setValue(wattHour);
				}
				
			}

			break;
		}

		case 1059:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				// An out-of-range result here also leaves channel 8's value unchanged.
				double wattHour = Utility.convertToInt(msgSet.getData())/1000.0;
				wattHour = wattHour%99999.999;
				if(wattHour>=0.0&&wattHour<=99999.999)
				{
					pimUnit.getPowerChannel(8).setValue(wattHour);
				}
				
			}

			break;
		}
		
		// ODU Pulse data Parsing
		case 1083:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				// Ids 1083 to 1090 map to channel id minus 1082. Counts outside 0 to 10000 are
				// dropped without being clamped.
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(1).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1084:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(2).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1085:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				// The same 0 to 10000 filter as for channel 1 applies here, to channel 3.
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(3).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1086:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(4).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1087:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(5).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1088:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(6).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1089:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(7).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		case 1090:
		{
			if(NasaUtility.isNotFFArrayData(msgSet.getData()))
			{
				int pulseValue = Utility.convertToInt(msgSet.getData());
				if(pulseValue>=0&&pulseValue<=10000)
				{
					pimUnit.getPowerChannel(8).setPulseValue(pulseValue);
				}
			}
			break;
		}
		
		// RTC data: built into a Calendar but not stored
		case 1555:
		{
			// getInstance starts from the current time, so fields that are not set, such as
			// milliseconds, keep their present values. data[0] is not read.
			Calendar calendar = Calendar.getInstance();
			
			// The year byte is an offset from 2000. For example, 24 gives 2024.
			calendar.set(Calendar.YEAR, msgSet.getData()[1]+2000);
			calendar.set(Calendar.MONTH, msgSet.getData()[2]-1); // 0~11
			calendar.set(Calendar.DAY_OF_MONTH, msgSet.getData()[3]);
			calendar.set(Calendar.HOUR_OF_DAY, msgSet.getData()[4]);
			calendar.set(Calendar.MINUTE, msgSet.getData()[5]);
			calendar.set(Calendar.SECOND, msgSet.getData()[6]);

			break;
		}
		
		// Password digits are right-aligned ending at index 8; data[0] holds the length
		case 1561:
		{
			StringBuffer password = new StringBuffer();

			// With len 4, the loop reads indices 5 to 8. With len 0, an empty string is stored as
			// the password.
			int len = msgSet.getData()[0];
			// Requiring at least 9 elements keeps the read at index 8 within the array for any
			// accepted len.
			if(len<0 || len>9 || msgSet.getData().length<9)
			{
				break;
			}
			for(int i=9-len; i<9; i++)
			{
				// Each element is appended through StringBuffer.append in the order it is stored.
				password.append(msgSet.getData()[i]);
			}
			pimUnit.setPassword(password.toString());
			break;
		}		
		// Ids not listed here are handled only by super.parser.
		default:
		{
			break;
		}
		
		}
	}
}
