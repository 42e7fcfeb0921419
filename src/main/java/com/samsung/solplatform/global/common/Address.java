/*
 * Models a device address as an address type, a channel number, three data slots, a device group
 * and an optional tag. fromString reads the colon-separated hex form "TT:CC:D0:D1:D2:GG[:tag]",
 * and toString writes that same form. Most constructors that take slot values call setDeviceGroup,
 * which derives the group from the type and the slots. equals, hashCode and compareTo all work on
 * every field. The isSame… and equals… matchers each compare only part of the fields. readXML and
 * writeXML carry the same fields as decimal attributes.
 */
package com.samsung.solplatform.global.common;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.sun.lwuit.xml.Element;

import java.util.StringTokenizer;

/**
 * Comparable is implemented in its raw form, so compareTo takes Object and must check the
 * argument's class itself.
 */
public class Address implements Comparable, Cloneable {
    //system address type
    protected int addressType;
	/**
	 * Second key in compareTo after addressType; 0xFF marks it unset in the default and id-based
	 * constructors.
	 */
	protected int channelNo;
	/**
	 * Meaning depends on the accessor used: slot 0 is read through getPageID, getZoneID, getData0
	 * and getCaurAddr, slot 1 through getData1, getOutdoorAddr and getIMAddr, and slot 2 through
	 * getData2 and getIndoorAddr.
	 */
	protected int[] data = new int[3];
    
	/**
	 * Usually derived by setDeviceGroup rather than set directly; fromString, readXML, the copy
	 * constructors and setDeviceGroup(int) store it without re-deriving.
	 */
	protected int deviceGroup;	
	/**
	 * Constructors and setTag store null instead of an empty string. fromString can leave a value
	 * containing ':' because it rejoins every token after the sixth.
	 */
	protected String tag;


    public int getAddressType(){
        return addressType;
    }

    /**
     * Changing the type does not re-derive deviceGroup; call setDeviceGroup() afterwards if the
     * group should follow the new type.
     */
    public void setAddressType(int addrType){
        this.addressType = addrType;
    }    

	public int getChannelNo() {
		return this.channelNo;
	}


	public void setChannelNo(int nID){
		this.channelNo = nID;
	}

   

    public int getPageID(){
        return data[0];
    }

    /**
     * setPageID, setZoneID and setData0 all write slot 0, so they overwrite each other.
     */
    public void setPageID(int nID){
        this.data[0] = nID;
    }

    public int getZoneID(){
        return data[0];
    }

    public void setZoneID(int nID){
        this.data[0] = nID;
    }    
    
    public int getData0(){
        return data[0];
    }
    
     public int getCaurAddr(){
        return data[0];
    }

    public void setData0(int nID){
        this.data[0] = nID;
    }    

    public int getData1(){
        return data[1];
    }


     public int getOutdoorAddr(){
        return data[1];
    }
     
      public int getIMAddr(){
        return data[1];
    }
      
    public void setData1(int nID){
        this.data[1] = nID;
    }

    public int getData2(){
        return data[2];
    }


     public int getIndoorAddr(){
        return data[2];
    }

    public void setData2(int nID){
        this.data[2] = nID;
    }
    
    public int getDeviceGroup(){
        return deviceGroup;
    }

    public void setDeviceGroup(int tp){
        deviceGroup = tp;
    }
        
    public String getTag() {
        return tag;
    }

    /**
     * Normalising "" to null lets every other method treat "no tag" with a single null-or-empty
     * check.
     */
    public void setTag(String tag) {
        if(tag == null || tag.length() <= 0) {
            this.tag = null;
        }
        else {
            this.tag = tag;
        }
    }         
	/**
	 * setDeviceGroup is not called here, so the group stays 0 whatever the slots hold.
	 */
	public Address() {
	    addressType = 0;
        channelNo = (int)0xFF;
        data[0] = (int)0xFF;
        data[1] = (int)0xFF;
        data[2] = (int)0xFF;  
        deviceGroup = 0;
        tag = null;
	}

    /**
     * A null or empty string makes fromString return without assigning anything. The object then
     * keeps Java field defaults (type 0, channel 0, all slots 0), not the 0xFF values of the
     * no-argument constructor.
     */
    public Address(String strAddr) {
        fromString(strAddr);
    }

	/**
	 * Copies the group as stored instead of re-deriving it. The slot values are copied into this
	 * object's own array, so later slot changes on either object do not affect the other.
	 */
	public Address(Address addr) {
		this.addressType = addr.addressType;		
		this.channelNo = addr.channelNo;
        this.data[0] = addr.data[0];
        this.data[1] = addr.data[1];
        this.data[2] = addr.data[2];
        this.deviceGroup = addr.deviceGroup;
        if(addr.tag == null || addr.tag.length() <= 0) {
            this.tag = null;
        }
        else {
            this.tag = addr.tag;
        }
	}

    /**
     * Same copy as the single-argument form, except the given tag replaces the source's tag (empty
     * becomes null).
     */
    public Address(Address addr, String tag) {
        this.addressType = addr.addressType;        
        this.channelNo = addr.channelNo;
        this.data[0] = addr.data[0];
        this.data[1] = addr.data[1];
        this.data[2] = addr.data[2];
         this.deviceGroup = addr.deviceGroup;
        if(tag == null || tag.length() <= 0) {
            this.tag = null;
        }
        else {
            this.tag = tag;
        }
    }    

    /**
     * setDeviceGroup is not called, so the caller's group is kept even though setDeviceGroup would
     * set 100 for type 10.
     */
    public Address(int id, int deviceGroup) {
        this.addressType = 10;       
        this.channelNo = (int)0xFF;
        this.data[0] = id;
        this.data[1] = (int)0xFF;
        this.data[2] = (int)0xFF; 
        this.deviceGroup = deviceGroup;
        this.tag = null;
    } 
    

    /**
     * The given group is written first and then usually overwritten by setDeviceGroup. It survives
     * only where no branch assigns: type 1 with slot 0 at 0x58 or 0x59 and group 52, type 0
     * matching no range, type 20 with slot 0 from 0x1E0 and slot 1 outside 0–3, or any type other
     * than 0, 1, 10 and 20.
     */
    public Address(int addrType, int ch, int ca, int oa, int ia, int deviceGroup) {
        this.addressType = addrType;
        this.channelNo = ch;
        this.data[0] = ca;
        this.data[1] = oa;
        this.data[2] = ia;  
        this.deviceGroup = deviceGroup;
        tag = null;
        setDeviceGroup();
    }

    public Address(int addrType, int ch, int ca, int oa, int ia, int deviceGroup, String tag) {
        this.addressType = addrType;
        this.channelNo = ch;
        this.data[0] = ca;
        this.data[1] = oa;
        this.data[2] = ia;  
        this.deviceGroup = deviceGroup;
        if(tag == null || tag.length() <= 0) {
            this.tag = null;
        }
        else {
            this.tag = tag;
        }
        setDeviceGroup();
    }

    /**
     * deviceGroup is not assigned first, so cases setDeviceGroup leaves untouched keep the field
     * default 0.
     */
    public Address(int addrType, int ch, int ca, int oa, int ia) {
        this.addressType = addrType;
        this.channelNo = ch;
        this.data[0] = ca;
        this.data[1] = oa;
        this.data[2] = ia;    
        tag = null;
        setDeviceGroup();
    }

    public Address(int addrType, int ch, int ca, int oa, int ia, String tag) {
        this.addressType = addrType;
        this.channelNo = ch;
        this.data[0] = ca;
        this.data[1] = oa;
        this.data[2] = ia;   
        
        if(tag == null || tag.length() <= 0) {
            this.tag = null;
        }
        else {
            this.tag = tag;
        }
        setDeviceGroup();
    }

    
    /**
     * Fixes the type at 1. For example, channel 0 with slot 0 = 0x25 derives group 1 through
     * setDeviceGroup.
     */
    public Address(int ch, int ca, int oa, int ia) {
        this.addressType = 1;
        this.channelNo = ch;
        this.data[0] = ca;
        this.data[1] = oa;
        this.data[2] = ia;        
        tag = null;
        setDeviceGroup();
    }    

    public Address(int ch, int ca, int oa, int ia, String tag) {
        this.addressType = 1;
        this.channelNo = ch;
        this.data[0] = ca;
        this.data[1] = oa;
        this.data[2] = ia;                 
        
        if(tag == null || tag.length() <= 0) {
            this.tag = null;
        }
        else {
            this.tag = tag;
        }     
        setDeviceGroup();
    }

    /**
     * super.clone copies field references, so the slot array is cloned to stop the copy sharing
     * slots with this object. The tag is re-normalised so an empty tag becomes null. If cloning
     * fails, the failure is logged and null is returned.
     */
    public Object clone(){
        Address o = null;
        try{
            o = (Address)super.clone();
                if(data != null){
                o.data = (int[])this.data.clone();
                 }
            o.addressType = addressType;
            o.channelNo = channelNo;               
            if(tag == null || tag.length() <= 0) {
                o.tag = null;
            }
            else {
                o.tag = tag;
            }
            return o;
        }
        catch(CloneNotSupportedException e){
             Logger.log(3, "clone fail", true);
             return o;
        }
    }

 
    /**
     * Derives the group from the type and the slot values; types other than 0, 1, 10 and 20 leave
     * the group untouched.
     */
    public void setDeviceGroup() {
        if(addressType == 1) {
            // For type 1 only slot 0 counts. For example, 0x15 gives 2, 0x35 gives 1, 0x3A gives
            // 3, 0x60 gives 6, 0xA0 and 0xB4 give 110, and an unmatched value such as 0x90 gives
            // 0. Because 0x61 is tested on its own first and gets 31, the later range test gives
            // 30 only to 0x62 through 0x80.
            if(data[0] >= 0x10 && data[0] <= 0x1f)
                deviceGroup = 2;
            else if(data[0] >= 0x20 && data[0] <= 0x2f)
                deviceGroup = 1;
            else if(data[0] >= 0x30 && data[0] <= 0x37)
                deviceGroup = 1;
            else if(data[0] >= 0x38 && data[0] <= 0x3f)
                deviceGroup = 3;
            else if(data[0] >= 0x50 && data[0] <= 0x57)
                deviceGroup = 4;
            else if(data[0] == 0x58) {
                // An existing group of 52 is kept for 0x58 and 0x59 so an address already marked
                // 52 is not demoted to 51; all other values become 51.
                if(deviceGroup != 52)
                    deviceGroup = 51;
            }
            else if(data[0] == 0x59) {
                if(deviceGroup != 52)
                    deviceGroup = 51;
            }
            else if(data[0] == 0x5A) {
                deviceGroup = 50;
            }
            else if(data[0] == 0x60)
                deviceGroup = 6;
            else if(data[0] == 0x61)
                deviceGroup = 31;
            else if(data[0] >= 0x61 && data[0] <= 0x80)
                deviceGroup = 30;
            else if(data[0] >= 0xB0 && data[0] <= 0xBF){
                deviceGroup = 110;
            }
            else if(data[0] == 0xA0){
                deviceGroup = 110;
            }
            else
                deviceGroup = 0;
        } else if(20 == addressType) {
            // data[0] from 0x1E0 up to 0x22F uses the 0xFF sentinel for data[2]; 0x230 and above
            // uses 0xFFFF.
            if(data[0] >= 0x01E0 && data[0] < 0x230) {
                // Example: slot 0 = 0x200, slot 1 = 0xFF and slot 2 = 0xFF gives 70. Changing slot
                // 1 to 2 gives 72, and also setting slot 2 to 5 gives 71.
                if(data[1] == 0xFF && data[2] == 0xFF) {
                    deviceGroup = 70;
                }
                else if(data[1] >= 0 && data[1] <= 3 && data[2] == 0xFF) {
                    deviceGroup = 72;
                }
                else if((data[1] >= 0 && data[1] <= 3) && (data[2] != 0xFF)) {
                    deviceGroup = 71;
                }
            }
            else if(data[0] >= 0x230) {
                // Example: slot 0 = 0x230, slot 1 = 2 and slot 2 = 0xFFFF gives 72. With slot 2 =
                // 0xFF instead, slot 2 no longer equals the sentinel, so the result is 71.
                if(data[1] == 0xFF && data[2] == 0xFFFF) {
                    deviceGroup = 70;
                }
                else if(data[1] >= 0 && data[1] <= 3 && data[2] == 0xFFFF) {
                    deviceGroup = 72;
                }
                else if((data[1] >= 0 && data[1] <= 3) && (data[2] != 0xFFFF)) {
                    deviceGroup = 71;
                }
            }
            else
                deviceGroup = 0;
        } 
        else if(addressType == 0) {
            
            // For type 0 every branch also checks slots 1 and 2, and nothing assigns when none
            // match. For example, slot 0 = 0x12 with slot 1 = 30 and slot 2 = 0xFF keeps the
            // previous group.
            if(data[0] >= 0x10 && data[0] < 0x20 && data[1] == 0xFF && data[2] == 0xFF) {
                deviceGroup = 51;
            }
            else if (data[0] >= 0x10 && data[0] < 0x20 && (data[1] >= 1 && data[1] <= 22) && data[2] == 0xFF) {
                // Slot 1 from 1 through 22 with slot 2 unset gives 52; slot 1 = 23 matches no
                // branch.
                deviceGroup = 52;
            }
            else if(data[0] >= 0x20 && data[0] < 0x30 && data[1] == 0xFF && data[2] == 0xFF) {
                deviceGroup = 50;
            }
            else if(data[0] >= 0x30 && data[0] <= 0x38 && data[1] == 0xFF && data[2] == 0xFF) {
                // The range 0x30–0x38 includes 0x38. Slots 1 and 2 then pick 70, 72 or 71, as in
                // the type 20 branch.
                deviceGroup = 70;
            }
            else if(data[0] >= 0x30 && data[0] <= 0x38 && data[1] != 0xFF && data[2] == 0xFF) {
                deviceGroup = 72;
            }
            else if(data[0] >= 0x30 && data[0] <= 0x38 && data[1] != 0xFF && data[2] != 0xFF) {
                deviceGroup = 71;
            }
        } 
        else if(addressType == 10) {
        	// Type 10 always gets 100, regardless of slot values.
        	deviceGroup = 100;
        }
    }
    

    /**
     * Only the low four bits of targetLayer are added to 0xB0, so slot 0 lands in the range that
     * isBroadcastAddress tests. For example, targetLayer 0x13 and 0x03 both give the byte 0xB3.
     * The group is set directly to 110 rather than through setDeviceGroup.
     */
    public void makeBroadcastAddress(int targetLayer, byte deviceType, int controlAddr) {
        addressType = 1;
        deviceGroup = 110;
        channelNo = (int)0xFF;
        data[0] = (int)Utility.toUint32((byte)(0xB0 + (targetLayer & 0x0F)));
        data[1] = controlAddr;     
        data[2] = Utility.toUint32(deviceType);
        tag = null;
    }

     
   /**
    * Type 1 addresses never match. Otherwise type, channel and slot 0 must be equal. The tag is
    * compared only when this side has a non-empty one, so a tagless address matches a tagged one
    * with the same fields but not the reverse.
    */
   public boolean isSameCaur(Address right){
     
       if(addressType == 1)
           return false;
	   
	   if(tag != null && tag.length() > 0) {
		   if(addressType == right.addressType && channelNo == right.channelNo && data[0] == right.data[0] && tag.equals(right.tag)) {
			   return true;
		   }
	   	    return false;
	   }
	   else {
		   if(addressType == right.addressType && channelNo == right.channelNo && data[0] == right.data[0]) {
			   return true;
		   }
	   	    return false;
	   }
	   
   }
   

   /**
    * Same comparison as isSameCaur but without excluding type 1.
    */
   public boolean isSameDDC(Address right){
	   
	   if(tag != null && tag.length() > 0) {
		   if(addressType == right.addressType && channelNo == right.channelNo && data[0] == right.data[0] && tag.equals(right.tag)) {
			   return true;
		   }
	   	    return false;
	   }
	   else {
		   if(addressType == right.addressType && channelNo == right.channelNo && data[0] == right.data[0]) {
			   return true;
		   }
	   	    return false;
	   }
	   
   }
   
    public boolean isSamePointGroup(Address right) {
        return isSameOutdoor(right); //same with outdoor
    }

   
   
    /**
     * For type 1, only slot 1 (plus type, channel and tag) is compared, and both slot 1 values
     * must differ from 0xFF. So 01:00:20:05 and 01:00:30:05 match despite different slot 0. For
     * other types, slots 0 and 1 must both match. The tag follows the same one-sided rule as
     * isSameCaur.
     */
    public boolean isSameOutdoor(Address right){
	   
	   if(addressType == 1) {
		   if(data[1] != 0xFF && right.data[1] != 0xFF) {
			   if(tag != null && tag.length() > 0) {
				   if(addressType == right.addressType && channelNo == right.channelNo && data[1] == right.data[1] && tag.equals(right.tag)) {
					   return true;
				   }
				   return false;
			   }
			   else {
				   if(addressType == right.addressType && channelNo == right.channelNo && data[1] == right.data[1]) {
					   return true;
				   }
				   return false;
			   }
		   }
		   return false;
	   }
	   else {
		   if(tag != null && tag.length() > 0) {
			   if(addressType == right.addressType && channelNo == right.channelNo && data[0] == right.data[0] &&  data[1] == right.data[1]  && tag.equals(right.tag)) {
				   return true;
			   }
			   return false;
		   }
		   else {
			   if(addressType == right.addressType && channelNo == right.channelNo && data[0] == right.data[0] &&  data[1] == right.data[1]) {
				   return true;
			   }
			   return false;
		   }
	   }	   
   }
   
   
    /**
     * Both isSameSIMPIM and isSameIM apply the same rule as isSameOutdoor.
     */
    public boolean isSameSIMPIM(Address right){
    	   return isSameOutdoor(right); // outdoor address
    }
   
    public boolean isSameIM(Address right){

    	   return isSameOutdoor(right); // outdoor address
   
    }


    /**
     * Tokens are read in order as type, channel, slot 0, slot 1, slot 2 (hex), group (hex byte),
     * then tag. Fields whose tokens are absent keep their current values, including an existing
     * tag. For example, "01:00:25:FF:FF:01:room:A" gives type 1, channel 0, slot 0 = 0x25, slots 1
     * and 2 = 0xFF, group 1 and tag "room:A". The group is taken from the text; setDeviceGroup is
     * not called.
     */
    public void fromString(String stringaddr) {
        
		if(stringaddr == null || stringaddr.length() == 0) {
            return;
        }
        
        boolean fSuccess = false;

        //fromString failure fail safe 설정
        try {
            {
                int x = 0;
                String s = "";
                
                // StringTokenizer returns no empty tokens, so "01::25:FF" yields three tokens and
                // each value after the doubled colon shifts one position earlier.
                StringTokenizer strq = new StringTokenizer(stringaddr, ":");
                while(strq.hasMoreTokens())
                {
                    s = strq.nextToken();
                    if(s != null && s.length()> 0)
                    {
                        if(x == 0)
                        {
       
                            addressType = Integer.parseInt(s, 16);
                        }
                        else if (x == 1)
                        {
                            channelNo = Integer.parseInt(s, 16);
                            
                        }
                        else if(x == 2)
                        {
                            data[0] = Integer.parseInt(s, 16);
                        }
                        else if(x == 3)
                        {
                            data[1] = Integer.parseInt(s, 16);
                        }
                        else if(x == 4)
                        {
                            data[2] = Integer.parseInt(s, 16);
                        }
                        else if(x == 5)
                        {
                            // Byte.parseByte accepts at most 7F here. A larger group token, such
                            // as the 80 that toString writes for group 128, throws and resets the
                            // whole address.
                            deviceGroup = Byte.parseByte(s, 16);
                        }
      	
                        else if(x ==  6)
                        {
                            this.tag = s;
                        }
                        else //x > 6
                        {
                            // Tokens after the sixth are rejoined with ':', so a tag containing
                            // colons survives a round trip through toString.
                            this.tag = this.tag + ":" + s;
                        }
                    }
                    x++;
                };
                // At least four tokens (type, channel, slots 0 and 1) count as success. Fewer, or
                // any parse exception, reset every field to the defaults below.
                if(x >= 4)
                {
                    fSuccess = true;
                }
                if(this.tag != null && this.tag.length() == 0)
                {
                    this.tag = null;
                }
            }
        }
        catch(Exception e) {
        } finally {
            //parsing 실패 시 기본값으로 초기화
            if(fSuccess != true)
            {
                addressType = 0;
                channelNo = (int)Utility.toUint32((byte)0xFF);
                data[0] = (int)Utility.toUint32((byte)0xFF);
                data[1] = (int)Utility.toUint32((byte)0xFF);
                data[2] = (int)Utility.toUint32((byte)0xFF);
                deviceGroup = 0;
                this.tag = null;
            }
        }

    }

  


    /**
     * Each slot is cut to its low 8 bits; for example, slot 0 = 0x230 gives the byte 0x30.
     */
    public byte[] toByte() {
        byte[] retv = new byte[3];
        retv[0] = (byte)data[0];
        retv[1] = (byte)data[1];
        retv[2] = (byte)data[2];
        
        return retv;
    }

    /**
     * Big-endian layout with a zero high byte followed by the three slot bytes, each cut to its
     * low 8 bits.
     */
    public byte[] toByteLongType() {
        byte[] retv = new byte[4];
        //big endian type
        retv[0] = (byte)0x00;
        retv[1] = (byte)data[0];
        retv[2] = (byte)data[1];
        retv[3] = (byte)data[2];
        
        return retv;
    }

    /**
     * toString and toFullString both give the hex form that fromString parses.
     */
    public String toString() {      
        return toInnerString();
    }    

    public String toFullString() {
        return toInnerString();
    }    

    /**
     * Six bytes, each the low 8 bits of a field; the tag is not included.
     */
    public byte[] toFullByte() {
        byte[] retv = new byte[6];
        
        retv[0] = (byte)addressType;
        retv[1] = (byte)channelNo;
        retv[2] = (byte)data[0];
        retv[3] = (byte)data[1];
        retv[4] = (byte)data[2];
        retv[5] = (byte)deviceGroup;
        
        return retv;
    }    
    
   /**
    * Decimal slots only, with no type, channel, group or tag, and each padded to at least two
    * characters. For example, slots 5, 255 and 3 give "05:255:03". A value of -1 is already two
    * characters long and is left as "-1".
    */
   public String toDisplayString2() {
		StringBuffer sb = new StringBuffer();

		String strtmp = Integer.toString(data[0]);
		
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}
		sb.append(strtmp);		
		sb.append(":");
		strtmp = Integer.toString(data[1]);
        if (strtmp.length() < 2)
        {
            strtmp = new StringBuffer("0").append(strtmp).toString();;
        }
		sb.append(strtmp);
		
		sb.append(":");		
		strtmp = Integer.toString(data[2]);
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}		
		sb.append(strtmp);
		
		return sb.toString();
    }
   
  

    /**
     * Same decimal slot form as toDisplayString2, with ":tag" appended when a non-empty tag
     * exists.
     */
    public String toDisplayString() {
		StringBuffer sb = new StringBuffer();

		String strtmp = Integer.toString(data[0]);
		
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}
		sb.append(strtmp);		
		sb.append(":");
		strtmp = Integer.toString(data[1]);
        if (strtmp.length() < 2)
        {
            strtmp = new StringBuffer("0").append(strtmp).toString();
        }
		sb.append(strtmp);
		
		sb.append(":");		
		strtmp = Integer.toString(data[2]);
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}		
		sb.append(strtmp);

        if(tag != null && tag.length() > 0) {
            sb.append(":");
            sb.append(tag);
        }   
        
		return sb.toString();
    }

    /**
     * Uppercase hex, each field padded to at least two digits. For example, type 1, channel 0xFF,
     * slots 0x25/0xFF/0xFF, group 1 and tag "x" give "01:FF:25:FF:FF:01:x". A negative field
     * prints as eight hex digits.
     */
    private String toInnerString() {
		StringBuffer sb = new StringBuffer();

		String strtmp = Integer.toHexString(addressType).toUpperCase();
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}
		
		sb.append(strtmp);		
		sb.append(":");
		strtmp = Integer.toHexString(channelNo).toUpperCase();
        if (strtmp.length() < 2)
        {
            strtmp = new StringBuffer("0").append(strtmp).toString();;
        }
		sb.append(strtmp);
		
		sb.append(":");		
		strtmp = Integer.toHexString(data[0]).toUpperCase();
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}		
		sb.append(strtmp);
			
		sb.append(":");		
		strtmp = Integer.toHexString(data[1]).toUpperCase();
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}
		sb.append(strtmp);
		
		sb.append(":");		
		strtmp = Integer.toHexString(data[2]).toUpperCase();
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}
		sb.append(strtmp);	
		
		sb.append(":");		
		strtmp = Integer.toHexString(deviceGroup).toUpperCase();
		if (strtmp.length() < 2) {
			strtmp = new StringBuffer("0").append(strtmp).toString();
		}
		sb.append(strtmp);	

        if(tag != null && tag.length() > 0) {
            sb.append(":");
            sb.append(tag);
        }        
		return sb.toString();
    }

 
    /**
     * Same string as toInnerString without the tag, so addresses that differ only by tag produce
     * identical text.
     */
    public String toNoTagString() {
        StringBuffer sb = new StringBuffer();

        String strtmp = Integer.toHexString(addressType).toUpperCase();
        if (strtmp.length() < 2) {
            strtmp = new StringBuffer("0").append(strtmp).toString();
        }
        
        sb.append(strtmp);      
        sb.append(":");
        strtmp = Integer.toHexString(channelNo).toUpperCase();
        if (strtmp.length() < 2)
        {
            strtmp = new StringBuffer("0").append(strtmp).toString();;
        }
        sb.append(strtmp);
        
        sb.append(":");     
        strtmp = Integer.toHexString(data[0]).toUpperCase();
        if (strtmp.length() < 2) {
            strtmp = new StringBuffer("0").append(strtmp).toString();
        }       
        sb.append(strtmp);
            
        sb.append(":");     
        strtmp = Integer.toHexString(data[1]).toUpperCase();
        if (strtmp.length() < 2) {
            strtmp = new StringBuffer("0").append(strtmp).toString();
        }
        sb.append(strtmp);
        
        sb.append(":");     
        strtmp = Integer.toHexString(data[2]).toUpperCase();
        if (strtmp.length() < 2) {
            strtmp = new StringBuffer("0").append(strtmp).toString();
        }
        sb.append(strtmp);  
        
        sb.append(":");     
        strtmp = Integer.toHexString(deviceGroup).toUpperCase();
        if (strtmp.length() < 2) {
            strtmp = new StringBuffer("0").append(strtmp).toString();
        }
        sb.append(strtmp);             
        return sb.toString();
    }


   
   /**
    * toInnerString contains every field that equals compares, and it drops an empty tag just as
    * equals treats empty and null alike. Equal addresses therefore produce equal hashes.
    */
   public int hashCode() {
       return (int)(toInnerString().hashCode());
    }
   
   // equals는 tag, deviceGroup 까지 비교함
   public boolean equals(Object right){
      
        if(this == right)
            return true;

        if (right == null) 
            return false;
                                                                               
        // The exact-class test means a subclass instance never equals a plain Address, even with
        // identical fields.
        if (getClass() != right.getClass()) 
            return false;

        if(right instanceof Address)
        {
            Address p = (Address)right;
            // Both sides must carry the same tag, or neither a non-empty one, so equal objects
            // also hash alike.
            if(tag != null && tag.length() > 0) {
                if(addressType == p.addressType && channelNo == p.channelNo && data[0] == p.data[0] && data[1] == p.data[1] && data[2] == p.data[2] && deviceGroup == p.deviceGroup && tag.equals(p.tag)) {
                    return true;
                }
                return false;
            }
            else {
                // When this side has no tag, the other side must also be tagless. That keeps
                // equals symmetric, unlike the one-sided tag checks in the matchers.
                if(addressType == p.addressType && channelNo == p.channelNo && data[0] == p.data[0] && data[1] == p.data[1] && data[2] == p.data[2] && deviceGroup == p.deviceGroup && (p.tag == null || p.tag.length() <= 0)) {
                    return true;
                }
                return false;
            }
        }
        else
        {                                                                      
            return false;
        }
    }  

    /**
     * Ignores addressType and deviceGroup; the tag counts only when this side has a non-empty tag.
     */
    public boolean equalsNasaAddress(Address right){
       
        // The tag rule is one-sided: a tagless address matches a tagged one with the same channel
        // and slots, but the tagged one does not match it back.
        if(this == right)
            return true;

        if (right == null) 
            return false;
                
        if(tag != null && tag.length() > 0) {
            if(channelNo == right.channelNo && data[0] == right.data[0] && data[1] == right.data[1] && data[2] == right.data[2] && tag.equals(right.tag)) {
                return true;
            }
            return false;
        }
        else {
            if(channelNo == right.channelNo && data[0] == right.data[0] && data[1] == right.data[1] && data[2] == right.data[2]) {
                return true;
            }
            return false;
        }
    }  
   /**
    * Only slot 1 is compared. Type, channel, slots 0 and 2, group and tag are all ignored.
    */
   public boolean equalCLAddr(Address right) {
       if(this == right)
           return true;

       if (right == null) 
           return false;   
       
       if(getData1() == right.getData1())
           return true;
       
       return false;
   }

   /**
    * Tests slot 0 alone, whatever the address type; makeBroadcastAddress puts its layer value
    * there.
    */
   public boolean isBroadcastAddress() {
        if(data[0] >= 0xB0 && data[0] <= 0xBF)
            return true;
        else
            return false;
   }
   
   // {This interface provide XML Paser's Interface 
   public void readXML(Element xmlElement) {
	   // Attributes are looked up by lowercased names such as "addresstype", "channelno" and
	   // "data0", and parsed as decimal. A missing attribute leaves its field unchanged, except
	   // the tag, which becomes null. A non-numeric value throws NumberFormatException to the
	   // caller. setDeviceGroup is not called, so the "type" attribute is stored as given.
	   if(xmlElement != null) {
			String attrValue = xmlElement.getAttribute("addressType".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				addressType = Integer.parseInt(attrValue);
			
			attrValue = xmlElement.getAttribute("channelNo".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				channelNo = Integer.parseInt(attrValue);

			attrValue = xmlElement.getAttribute("data0".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				data[0] = Integer.parseInt(attrValue);
			
			attrValue = xmlElement.getAttribute("data1".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				data[1] = Integer.parseInt(attrValue);
			
			attrValue = xmlElement.getAttribute("data2".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				data[2] = Integer.parseInt(attrValue);

	        attrValue = xmlElement.getAttribute("type".toLowerCase());
	        if(attrValue != null && attrValue.length() > 0)
	            deviceGroup = Integer.parseInt(attrValue);
			
			attrValue = xmlElement.getAttribute("tag".toLowerCase());
			if(attrValue == null || attrValue.length() <= 0)
				tag = null;
			else
				tag = attrValue;
		}       
   }

   /**
    * Writes decimal attributes, ending with a space before "/>". For example: <Address
    * addressType='1' channelNo='255' data0='37' data1='255' data2='255' type='1' />. The tag
    * attribute appears only when non-empty.
    */
   public void writeXML(StringBuffer xmlSB){
       xmlSB.append("<Address ");

       xmlSB.append(new StringBuffer("addressType='").append(String.valueOf(addressType)).append("' ").toString());
       xmlSB.append(new StringBuffer("channelNo='").append(String.valueOf(channelNo)).append("' ").toString());
       
       xmlSB.append(new StringBuffer("data0='").append(String.valueOf(data[0])).append("' ").toString());
       xmlSB.append(new StringBuffer("data1='").append(String.valueOf(data[1])).append("' ").toString());
       xmlSB.append(new StringBuffer("data2='").append(String.valueOf(data[2])).append("' ").toString());
       xmlSB.append(new StringBuffer("type='").append(String.valueOf(deviceGroup)).append("' ").toString());

        if(tag != null && tag.length() > 0) {
           xmlSB.append(new StringBuffer("tag='").append(tag).append("' ").toString());
       }
        xmlSB.append("/>\n");     
   }
    



   /**
    * Same attributes as writeXML(StringBuffer), but the element name is taken from tagName.
    */
   public void writeXML(String tagName, StringBuffer xmlSB){
       xmlSB.append(new StringBuffer("<").append(tagName).append(" ").toString());

       xmlSB.append(new StringBuffer("addressType='").append(String.valueOf(addressType)).append("' ").toString());
       xmlSB.append(new StringBuffer("channelNo='").append(String.valueOf(channelNo)).append("' ").toString());
       xmlSB.append(new StringBuffer("data0='").append(String.valueOf(data[0])).append("' ").toString());
       xmlSB.append(new StringBuffer("data1='").append(String.valueOf(data[1])).append("' ").toString());
       xmlSB.append(new StringBuffer("data2='").append(String.valueOf(data[2])).append("' ").toString());
       xmlSB.append(new StringBuffer("type='").append(String.valueOf(deviceGroup)).append("' ").toString());
       if(tag != null && tag.length() > 0) {
           xmlSB.append(new StringBuffer("tag='").append(tag).append("' ").toString());
       }
       xmlSB.append("/>\n");     
   }
   /**
    * addString is appended unchanged after the attributes and before the closing " />", so the
    * caller must supply already-formatted attribute text.
    */
   public void writeXML(String tagName, StringBuffer xmlSB, String addString){
       xmlSB.append(new StringBuffer("<").append(tagName).append(" ").toString());

       xmlSB.append(new StringBuffer("addressType='").append(String.valueOf(addressType)).append("' ").toString());
       xmlSB.append(new StringBuffer("channelNo='").append(String.valueOf(channelNo)).append("' ").toString());
       xmlSB.append(new StringBuffer("data0='").append(String.valueOf(data[0])).append("' ").toString());
       xmlSB.append(new StringBuffer("data1='").append(String.valueOf(data[1])).append("' ").toString());
       xmlSB.append(new StringBuffer("data2='").append(String.valueOf(data[2])).append("' ").toString());
       xmlSB.append(new StringBuffer("type='").append(String.valueOf(deviceGroup)).append("' ").toString());
       if(tag != null && tag.length() > 0) {
           xmlSB.append(new StringBuffer("tag='").append(tag).append("' ").toString());
       }
       if(addString != null && addString.length() > 0) {
           xmlSB.append(addString);
       }
       xmlSB.append(" />\n");     
   }


   //{This implemetation orderd contract for Comparable 


   public int compareTo(Object o)
   {   
       if(this == o) return 0;

       //compare channel
       //compare address type
       if (o == null) { return 1;}
       // A null argument or a different class sorts this address after it.
       if (this.getClass() != o.getClass()) { return 1;}

       Address p = (Address)o;
       // Starting at -1 means every comparison where this side is smaller falls through unchanged;
       // only a greater key or a full tie changes the result.
       int retval = -1;

       // Key order is type, channel, slot 0, slot 1, slot 2, group, then tag; the first unequal
       // key decides.
       if(this.getAddressType() > p.getAddressType()) {retval = 1;}
       else if(this.getAddressType() == p.getAddressType()) {									   
           // compare group in address type
           int result;				
           if(this.getChannelNo() > p.getChannelNo()) { retval = 1;}
           else if(this.getChannelNo() == p.getChannelNo()) {						    
               if(this.getData0() > p.getData0()) { retval = 1;}
               else if(this.getData0() == p.getData0()) {						
                   if(this.getData1() > p.getData1()) { retval = 1;}
                   else if(this.getData1() == p.getData1()) {						
                       if(this.getData2() > p.getData2()) { retval = 1;}
                       else if(this.getData2() == p.getData2()) {						
                           if(this.getDeviceGroup() > p.getDeviceGroup()) { retval = 1;}
                           else if(this.getDeviceGroup() == p.getDeviceGroup()) {						
                               // Tags are compared only when both are non-null; if either is null
                               // the result is 0. So an untagged address compares equal to a
                               // tagged one with the same other fields, even though equals
                               // distinguishes them.
                               if((this.getTag() != null) && (p.getTag() != null)) {
                                   // String.compareTo orders tags lexicographically by character
                                   // code, so "B" sorts before "a".
                                   if((result = this.getTag().compareTo(p.getTag())) > 0) { retval = 1;}
                                   else if( result == 0) { retval = 0;}
                               }
                               else {
                                   retval = 0;
                               }
                           }
                       }
                   }
               }
           }
       }
       return retval;
   }
}
