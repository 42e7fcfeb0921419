/*
 * Represents a power metering unit of device group 51 that owns sixteen PowerChannelUnit slots
 * numbered 1 to 16, along with a password and the date read from the device. The Address
 * constructor fills every slot with a channel whose address copies the unit's and is marked unused
 * and virtual. In that channel address the 1-based slot number goes in data1 for address type 0
 * and in data2 otherwise. The no-argument constructor leaves every slot null. The XML methods
 * cover only the Address and the DvmUnit part, not the channels, password or date.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.DateTimeUtility;
import com.sun.lwuit.xml.Element;

import java.util.Date;

/**
 * @brief PowerIMUnit, 전력량 모니터링 관련 정보를 추상화한다.
 * 
 */
public class PowerIMUnit  extends DvmUnit
{
    /////////////////////////////////////////////////////
    //// instance fields
    /////////////////////////////////////////////////////

	protected			PowerChannelUnit[]	meters = new PowerChannelUnit[16]; 
	protected			String				password;
	
	protected			Date				deviceDate;
		
    /////////////////////////////////////////////////////
    //// constructors
    /////////////////////////////////////////////////////

	public PowerIMUnit()
	{
		super();
		
		// Starting from an empty string lets changePassword call equals on a non-null value.
		password			= "";
		
		addr.setDeviceGroup( 51 );
		unitType			= 41;
	}
	
	public PowerIMUnit( Address addr )
	{
		super( addr );
		
		password			= "";

		addr.setDeviceGroup( 51 );
		unitType			= 41;
		
		// 하부 미터기 생성
		for( int i=0; i<16; i++ )
		{
			if( addr.getAddressType() == 0 )
				meters[i]	= new PowerChannelUnit( 
						new Address( addr.getAddressType(), addr.getChannelNo(), addr.getData0(), 
						i+1, 255, 52, addr.getTag() ) );
			else
				meters[i]	= new PowerChannelUnit( 
						new Address( addr.getAddressType(), addr.getChannelNo(), addr.getData0(), 
						addr.getData1(), i+1, 52, addr.getTag() ) );
				
			// setUsed(false) leaves the virtual flag alone, so the flag is set explicitly
			// afterward.
			meters[i].setUsed( false );
			meters[i].setVirtual( true );
		}
	}
	
	
    /////////////////////////////////////////////////////
    //// methods
    /////////////////////////////////////////////////////


	public String	getPassword()
	{
		return password;
	}
	
	public void setPassword( String password )
	{
		this.password = password;
	}
	
	public boolean 	changePassword( String password )
	{
		boolean bRet = false;
		
		// Fires event 270 only when the text differs from the stored password.
		if( !this.password.equals(password) )
		{
			setPassword( password );
			invokeUpdateEvent( 270 );
			bRet = true;
		}
		
		return bRet;
	}

	/**
	 * 
	 * @brief 전력량계에 설정된 날짜를 리턴한다.
	 * @return Date
	 * @see
	 */
	public Date		getDeviceDate()
	{
		return deviceDate;
	}
	
	public void setDeviceDate( Date pimDate )
	{
		this.deviceDate = pimDate;
	}
	
	public boolean 	changeDeviceDate( Date pimDate )
	{
		boolean bRet = false;
		
		// The new date replaces the stored one and event 271 fires only when isSameDateTime
		// reports a difference.
		if( !DateTimeUtility.isSameDateTime(deviceDate,pimDate) )
		{
			setDeviceDate( pimDate );
			invokeUpdateEvent( 271 );
			bRet = true;
		}
		
		return bRet;
	}

	/**
	 * 
	 * @brief 지정한 번호(1~16)의 전력 채널을 리턴한다. 범위를 벗어나면 null.
	 * @return PowerChannelUnit
	 * @see
	 */
	public PowerChannelUnit	getPowerChannel( int x )
	{
		// Slot numbers 1 to 16 map to indexes 0 to 15, so 16 reads meters[15].
		if( x>0 && x<=16 )
			return meters[x-1];
		else
			return null;
	}
	
	public void setPowerChannel( int x, PowerChannelUnit device )
	{
		// Out-of-range numbers are ignored without any error.
		if( x>0 && x<=16 )
			meters[x-1] = device;
	}

	
	public String getToolTipText()
	{
		StringBuffer sb= new StringBuffer();
		sb.append( addr.toDisplayString() );
		sb.append( name );
		return sb.toString();
	}
	
	public void setModelCode( byte[] modelCode )
	{
		if( modelCode==null )
			return;
		
		super.setModelCode( modelCode );
		
		// A first byte of 0x6F with a second byte of 11 gives unitType 42, and with 1 gives 41.
		// Any other code keeps the current unitType.
		if( modelCode[0]==(byte)0x6F && modelCode[1]==11 )
			unitType = 42;
		else if( modelCode[0]==(byte)0x6F && modelCode[1]==1 )
			unitType = 41;
	}

	public void readXML( Element element )
	{
		if( element != null )
		{
			Element subElement = element.getFirstChildByTagName( "Address" );
			if( subElement != null )
				addr.readXML( subElement );

			subElement = element.getFirstChildByTagName( "DvmUnit" );
			if( subElement != null )
				super.readXML( subElement );
		}
	}
	
	public void writeXML( StringBuffer xml )
	{
		xml.append("<PowerIMUnit>\n");
		super.writeXML( xml );
		addr.writeXML( xml );
		
		xml.append("</PowerIMUnit>\n");
		
	}
	
	public Object clone()
	{
		PowerIMUnit o = (PowerIMUnit) super.clone();
			
		return o;
	}
}
