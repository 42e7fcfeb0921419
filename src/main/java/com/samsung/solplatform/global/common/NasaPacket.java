/*
 * Parses and builds framed packets. A frame is a 0x32 start byte, a big-endian two-byte length,
 * three-byte source and destination addresses, a three-byte command field, a message-set count,
 * the message sets and a closing 0x34. tokenizer walks a received frame and fills sa, da,
 * commandSet and messageSetList, while toByte sums the message sets to set packetLengh and lays
 * the same frame back out. addData and addFirst keep message ids unique in the list, and
 * calculatePacketLength and forecastPacketLength report the size toByte would produce.
 */
package com.samsung.solplatform.global.common;

import com.samsung.solplatform.global.utils.Utility;

import java.util.Iterator;
import java.util.LinkedList;

public class NasaPacket {

	private Address sa;	//Source Address
	private Address da; //Destination Address
	private NasaCommandField commandSet; //Command Set
	/**
	 * Holds NasaMessageSet entries in frame order; tokenizer appends to it without clearing it
	 * first.
	 */
	private LinkedList messageSetList = new LinkedList(); //Message List
	
	public Address getSa() {
		return sa;
	}

	public void setSa(Address sa) {
		this.sa = sa;
	}

	public Address getDa() {
		return da;
	}

	public void setDa(Address da) {
		this.da = da;
	}

	public NasaCommandField getCommandSet() {
		return commandSet;
	}

	public void setCommandSet(NasaCommandField commandSet) {
		this.commandSet = commandSet;
	}
	
	public LinkedList getMessageSetList() {
		return messageSetList;
	}

	public void setMessageSetList(LinkedList messageSetList) {
		this.messageSetList = messageSetList;
	}

    public int getMessageSetSize() {
        if(messageSetList != null)
            return messageSetList.size();
        else
            return 0;
    }
	private short packetLengh;		//Packet Lengh	
	
	
	public short getPacketLengh() {
		return packetLengh;
	}

	public void setPacketLengh(short packetLengh) {
		this.packetLengh = packetLengh;
	}
	
	
	/**
	 * The boolean from tokenizer is discarded, so a rejected frame leaves whatever fields were
	 * filled before the failing check.
	 */
	public NasaPacket(byte[] paramData, int channelNo) {
		tokenizer(paramData, channelNo);
	}


	public NasaPacket() {
		
	}
	
	public NasaPacket( Address SA, Address DA, NasaCommandField cmd )
	{
		sa = SA;
		da = DA;
		commandSet = cmd;
	}
	public NasaPacket( Address SA, Address DA, NasaCommandField cmd, LinkedList datalist )
	{
		sa = SA;
		da = DA;
		commandSet = cmd;
		messageSetList = datalist;
	}
	
	/**
	 * When a set with the same message id exists, only its data array is replaced, and it keeps
	 * its position and its datalength. Otherwise the set is appended.
	 */
	public void addData( NasaMessageSet nms ) {
		boolean bFind = false;
		
		Iterator itr = messageSetList.iterator();
		while (itr.hasNext()) {
			NasaMessageSet messageSet = (NasaMessageSet)itr.next();
			
			if (messageSet.getMessageId() == nms.getMessageId()) {
				messageSet.setData(nms.getData());
				bFind = true;
				break;
			}
		}
		
		if(!bFind) {
			messageSetList.add(nms);	
		}		
	}

	/**
	 * Same replacement rule as addData, but a new id goes to the front of the list.
	 */
	public void addFirst( NasaMessageSet nms ) {
            boolean bFind = false;
            Iterator itr = messageSetList.iterator();
            while (itr.hasNext()) {
               NasaMessageSet messageSet = (NasaMessageSet)itr.next();
                if (messageSet.getMessageId() == nms.getMessageId()) {
                    messageSet.setData(nms.getData());
			bFind = true;
                        break;
                    }
		}
		
            if(!bFind) 
		messageSetList.addFirst(nms);	
	}
        
	public void clearMessageSet() {
		messageSetList.clear();		
	}

	/**
	 * Returns false for null, for frames under 13 bytes, for a first byte other than 0x32, or for
	 * a message set running past the end; the trailing byte is not examined. Sets parsed before a
	 * failure stay in messageSetList.
	 */
	public boolean tokenizer(byte[] paramData, int channelNo) {
		
		if (paramData == null) { 
			return false;
		}
		
		if (paramData.length < 13) {
			return false;
		}
		
		if (paramData[0] != 0x32) { //0x32 = 50
			return false;
		}
		
		//Packet Lengh
		packetLengh = (short)(	((paramData[1] << 8) & 0xFF00) 
						+ (paramData[2] & 0x00FF));
		
		//Source Address
		sa = new Address(  
				1
				, channelNo
				, Utility.toUint32(paramData[3])
				, Utility.toUint32(paramData[4])
				, Utility.toUint32(paramData[5])
				, 0);
		
		//Destination Address
		da = new Address(	
				 1
				, channelNo
				, Utility.toUint32(paramData[6])
				, Utility.toUint32(paramData[7])
				, Utility.toUint32(paramData[8])
				, 0);
		
		//Command Set
		commandSet = new NasaCommandField(	paramData[9]		//Packet Information/Protocol Version/Request Type
										, paramData[10]		//Packet Type/Device Type
										, paramData[11]);	//Packet Number
		
		//Data Num.
		int iDataNum = paramData[12];
		// The count byte is read as signed. Zero ends parsing with no sets, and values above 127
		// are negative, so the loop below runs once.
		if(iDataNum == 0) {
			return true;
		}
		
		// offset of the current message set from the first one
		int x = 0;
		do {
			
			// x is the offset of the current set's header from byte 13; both header bytes, at 13+x
			// and 14+x, must exist.
			if (14 + x >= paramData.length) {
				return false;
			}
			
			NasaMessageSet messageSet = new NasaMessageSet();
			
			//Message Set	
			messageSet.setDevice(((paramData[13 + x] >> 5) & 0x0007));
			messageSet.setDataType((paramData[13 + x] >> 1) & 0x0003);		
			messageSet.setIndex((int)((paramData[13 + x] & 0x01) << 8) + (paramData[14 + x] & 0x00ff));
			messageSet.setMessageId(messageSet.makeMessage());
			
			// Message 번호 2 byte를 추출한 상태
			x += 2;
			
			if (messageSet.getDataType() == 0) {	//ENUM
				
				//Message Set Data Length
				messageSet.setDatalength(1);
				// x already counts the two header bytes, so the payload starts at 13+x. For a
				// first ENUM set that is byte 15, and the frame needs at least 16 bytes.
				if (13 + x + messageSet.getDatalength() > paramData.length) {
					return false;
				}

				byte[] messageData = new byte[messageSet.getDatalength()];
				
				for (int i = 0; i < messageSet.getDatalength(); i++)
				{
					messageData[i] = paramData[13 + x + i];
				}
				
				//Message Set Data
				messageSet.setData(messageData);

				x += messageSet.getDatalength();
				
			}			
			else if (messageSet.getDataType() == 1) {  //VARIABLE
				
				//Message Set Data Length
				messageSet.setDatalength(2);
				if (13 + x + messageSet.getDatalength() > paramData.length) {
					return false;
				}

				byte[] messageData = new byte[messageSet.getDatalength()];
				
				for (int i = 0; i < messageSet.getDatalength(); i++)
				{
					messageData[i] = paramData[13 + x + i];
				}
				
				//Message Set Data
				messageSet.setData(messageData);

				x += messageSet.getDatalength();
			}
			else if (messageSet.getDataType() == 2)	{ //LONG
				
				//Message Set Data Length
				messageSet.setDatalength(4);
				if (13 + x + messageSet.getDatalength() > paramData.length) {
					return false;
				}

				byte[] messageData = new byte[messageSet.getDatalength()];
				for (int i = 0; i < messageSet.getDatalength(); i++)
				{
					messageData[i] = paramData[13 + x + i];
				}
				
				//Message Set Data
				messageSet.setData(messageData);

				x += messageSet.getDatalength();
			}
			else if (messageSet.getDataType() == 3) {//STRUCTURE
				// packetLengh - Source Address	- Destination Address - SA,DA	- CommandSet	- checksum
				// packetLengh - 3				- 3					- 6		- 3				- 1	
				messageSet.setDatalength(packetLengh - 16);
				// The STRUCTURE payload size is the length field minus 16, read from byte 15
				// onward; for example, packetLengh 20 gives 4 bytes at 15..18. Parsing then stops
				// with true, whatever the count said.
				if (15 + messageSet.getDatalength() > paramData.length) {
					return false;
				}
				
				if (messageSet.getDatalength() > 0) {			
					byte[] messageData = new byte[messageSet.getDatalength() ];
					
					for (int i = 0; i < messageSet.getDatalength(); i++) {
						messageData[i] = paramData[15 + i];
					}
					messageSet.setData(messageData);
				}
				
				x += messageSet.getDatalength();
				
				messageSetList.add(messageSet);	
				
				//Return  Structure는 전체를 1개의 Structure로만 처리
				return true;
			}
			
			messageSetList.add(messageSet);
		} while (--iDataNum > 0);
		
		return true;
	}

	//=================================================================
	//Calculate Packet Length
	//	
	public int calculatePacketLength() {
		
		int datalength = 0;
		Iterator itr = messageSetList.iterator();
		
		while (itr.hasNext()) {
			NasaMessageSet msg = (NasaMessageSet)itr.next();
			// Each set adds its payload plus two header bytes, so the result equals the array
			// length toByte returns; one ENUM set gives 16 + 3 = 19.
			datalength += msg.getDatalength() + 2;
		}
		
		return 16 + datalength;
	}
	
	//Forcast Packet Length
	public int forecastPacketLength(int n) {
		
		int datalength = 0;
		Iterator itr = messageSetList.iterator();
		
		while (itr.hasNext()) {
			NasaMessageSet msg = (NasaMessageSet)itr.next();
			datalength += msg.getDatalength() + 2;
		}
		
		// Adds a hypothetical extra set of n payload bytes and its two header bytes; with one ENUM
		// set, n = 4 gives 19 + 6 = 25.
		return 16 + datalength + n + 2;
	}
	
	//To Byte
	public byte[] toByte() {
			
		int datalength = 0;
		Iterator itr = messageSetList.iterator();
		
		while (itr.hasNext()) {
			NasaMessageSet msg = (NasaMessageSet)itr.next();
			datalength += msg.getDatalength() + 2;
		}
		
		// packetLengh is 14 plus the set bytes, and the array is two bytes longer. With one ENUM
		// set, packetLengh is 17 and the array 19 bytes; the set fills 13..15, bytes 16 and 17
		// stay zero, and ETX goes to 18.
		packetLengh = (short)(14 + datalength); 
		
		byte retv[] = new byte[packetLengh +2];
		
		//Set STX
		retv[0] = 0x32; //STX: 0x32 = 50
		
		//Packet Length
		retv[1] = (byte)((packetLengh >> 8)  	& 0x00FF); //Msb
		retv[2] = (byte)(packetLengh 			& 0x00FF); //Lsb

		
		//Source Address
		if (sa != null)
		{
			// Only the first three bytes of each toByte result are copied; a null sa, da or
			// commandSet leaves its three bytes zero.
			System.arraycopy(sa.toByte(), 0, retv, 3, 3);             
		}
		//Destination Address
		if (da != null)
		{
			System.arraycopy(da.toByte(), 0, retv, 6, 3);             
		}
		//Command Type
		if (commandSet != null)
		{
			System.arraycopy(commandSet.toByte(), 0, retv, 9, 3);             
		}
		
		//Data Num.
		retv[12] = (byte)messageSetList.size(); 
		
				
		//Add Messageset
		int nextStartPos = 0;				
		itr = messageSetList.iterator();
		while (itr.hasNext()) {
			NasaMessageSet msg = (NasaMessageSet)itr.next();
			// Each set's toByte output is copied whole, so its data must cover its datalength.
			System.arraycopy(msg.toByte(), 0, retv, 13 + nextStartPos	, msg.getDatalength() + 2);     
			nextStartPos += msg.getDatalength() + 2;
		}
		
		//ETX
		retv[packetLengh +1] = 0x34; //0x34 = 52
		
		return retv;
	}

}
