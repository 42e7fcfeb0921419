/*
 * Models one metering channel that belongs to a parent power unit. It holds the manufacturer code,
 * meter type, channel type, pulse width and value, CT ratio, a used flag, the current reading and
 * the parent unit's Address. Each constructor sets device group 52 and unitType 43, and derives
 * either the parent address from the channel address or the channel address from the parent. Where
 * the channel number sits in the address depends on whether the address type is 0. Each change*
 * method writes through its setter only when the new value differs, fires invokeUpdateEvent with
 * an event code and reports whether anything changed. writeXML and readXML store the scalar fields
 * as attributes and nest the channel Address, ParentAddr and BaseUnit elements.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @brief PowerChannelUnit, 전력 채널 정보를 포함한다.
 * 
 */
public class PowerChannelUnit  extends BaseUnit
{
	/////////////////////////////////////////////////////
	//// constants variables definitions
	/////////////////////////////////////////////////////
	/** @brief constants for manufacture.  */
	public final		static	int			NONE					= 0;
	public final		static	int			OMNI					= 1;
	public final		static	int			MICRONIC				= 2;
	public final		static	int			LS						= 3;
	public final		static	int			HANSUK					= 4;
	public final		static	int			CHINA					= 5;
	
	/** @brief constants for meter's type.  */
	public final		static	int			ELECTRIC				= 1;
	public final		static	int			WATER					= 2;
	public final		static	int			GAS						= 3;
	
	/** @brief constants for meter's channel type.  */
	public final		static	int			CHANNEL_INDOOR			= 0;
	public final		static	int			CHANNEL_OUTDOOR			= 1;
		
    /////////////////////////////////////////////////////
    //// instance fields
    /////////////////////////////////////////////////////

	protected			int					manufacture;
	/**
	 * Defaults to 1, the ELECTRIC meter type constant.
	 */
	protected			int					type					= 1;
	/**
	 * Defaults to 1, the CHANNEL_OUTDOOR constant.
	 */
	protected			int					sacChannelType			= 1;
	protected			int					pulseWidth				= 1;
	protected			int					pulseValue				= 1;
	protected			boolean				used					= false;
	/**
	 * Updated by changeValue, which fires a different event depending on whether the new reading
	 * is zero.
	 */
	protected			double				value;
	/**
	 * Defaults to 1 and is written to XML with at most two fraction digits.
	 */
	protected			double				ratioCT					= 1;
	
	/**
	 * Set by every constructor, deep-copied by clone and dereferenced without a null check in
	 * writeXML.
	 */
	protected			Address				parentAddr;
	
    /////////////////////////////////////////////////////
    //// constructors
    /////////////////////////////////////////////////////
	
	public PowerChannelUnit()
	{
		super();
		
		// The base constructor supplies addr, and only its device group is changed here.
		addr.setDeviceGroup( 52 );
		unitType			= 43;
		
		// For address type 0 the parent keeps data0 and gets 255 in data1 and data2. For other
		// types it keeps data0 and data1 and only data2 becomes 255. For example, a type 1 channel
		// with data0=3 and data1=7 yields a parent (1, ch, 3, 7, 255, 51).
		if( addr.getAddressType() == 0 )
			parentAddr			= new Address( addr.getAddressType(), addr.getChannelNo(), addr.getData0(), 255, 255, 51, addr.getTag() );
		else
			parentAddr			= new Address( addr.getAddressType(), addr.getChannelNo(), addr.getData0(), 
					addr.getData1(), 255, 51, addr.getTag() );
		
		ignoreNetworkError	= true;		
	}
	
	public PowerChannelUnit( Address addr )
	{
		super( addr );
		
		// This call acts on the parameter, which shadows the inherited addr field.
		addr.setDeviceGroup( 52 );
		
		// Type 0 names the channel "data0.data1" and other types name it "data1.data2". For
		// example, data1=7 and data2=5 give "7.5", and the same string goes into realDeviceName.
		if( addr.getAddressType() == 0 )
			realDeviceName = name= new StringBuffer(String.valueOf(addr.getData0())).append(".").append(addr.getData1()).toString();
		else
			realDeviceName = name= new StringBuffer(String.valueOf(addr.getData1())).append(".").append(addr.getData2()).toString();
		
		unitType			= 43;
		
		if( addr.getAddressType() == 0 )
			parentAddr		= new Address( addr.getAddressType(), addr.getChannelNo(), addr.getData0(), 255, 255, 51, addr.getTag() );
		else
			parentAddr		= new Address( addr.getAddressType(), addr.getChannelNo(), addr.getData0(), 
					addr.getData1(), 255, 51, addr.getTag() );
		
		ignoreNetworkError	= true;
	}
	
	/**
	 * Builds the channel address from the parent. Type 0 puts channelNo in data1 and other types
	 * keep the parent's data1 and put channelNo in data2, both with group 52.
	 */
	public PowerChannelUnit( Address parentAddr, int channelNo )
	{
		this.parentAddr		= parentAddr;
		if( parentAddr.getAddressType() == 0 )
			addr			= new Address( parentAddr.getAddressType(), parentAddr.getChannelNo(), parentAddr.getData0(),
					channelNo, 255, 52, addr.getTag() );
		else
			addr			= new Address( parentAddr.getAddressType(), parentAddr.getChannelNo(), parentAddr.getData0(),
					parentAddr.getData1(), channelNo, 52, addr.getTag() );
		
		// The name is the parent's data1, a dot and channelNo, so parent data1=7 and channel 3
		// give "7.3".
		realDeviceName = name= new StringBuffer(String.valueOf(parentAddr.getData1())).append(".").append(channelNo).toString();
		
		unitType			= 43;
		ignoreNetworkError	= true;
				
	}
    /////////////////////////////////////////////////////
    //// methods
    /////////////////////////////////////////////////////
	
	public int	getManufacture()
	{
		return manufacture;
	}
	
	public void setManufacture( int manufacture )
	{
		this.manufacture = manufacture;
	}
	
	/**
	 * Codes 1 to 5 map to their display labels, and 0 or any unlisted code falls through to
	 * "None".
	 */
	public String getManufactureString()
	{
		String ret = "None";
		switch( manufacture )
		{
		case OMNI:
			ret = "Omni";
			break;
		case MICRONIC:
			ret = "Micronic";
			break;
		case LS:
			ret = "LS";
			break;
		case HANSUK:
			ret = "Hansuk tech";
			break;
		case CHINA:
			ret = "China standard";
			break;
		}
		
		return ret;
	}
	
	public Address	getParentAddr()
	{
		return parentAddr;
	}
	
	public boolean	isUsed()
	{
		return used;
	}
	
	/**
	 * Marking the channel used also clears the virtual flag, but clearing used leaves the virtual
	 * flag as it was.
	 */
	public void		setUsed( boolean used )
	{
		this.used = used;
		if( used )
			setVirtual( false );
	}
	
	/**
	 * Returns true and fires event 284 only on a real change, so repeating the same value fires
	 * nothing.
	 */
	public boolean 	changeUsed( boolean used )
	{
		boolean bRet = false;
		
		if( this.used != used )
		{
			setUsed( used );
			invokeUpdateEvent( 284 );
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * The clone gets its own parentAddr copy, so changing it does not touch the original's parent
	 * address.
	 */
	public Object clone()
	{
		PowerChannelUnit o = (PowerChannelUnit) super.clone();
		
		if( parentAddr != null )
			o.parentAddr = (Address) parentAddr.clone();
			
		return o;
	}
	
	/**
	 * Reads data2 for address type 1 and data1 for every other type.
	 */
	public int getPowerChannelNo()
	{
		int retValue = 0;
		
		if( addr.getAddressType() == 1 )
			retValue = addr.getData2();
		else
			retValue = addr.getData1();
		return retValue;
	}
	
	public int	getType()
	{
		return type;
	}
	public void setType( int type )
	{
		this.type = type;
	}
	
	public void setSacChannelType( int type )
	{
		this.sacChannelType = type;
	}
	public int getSacChannelType()
	{
		return sacChannelType;
	}
	public boolean 	changeType( int type )
	{
		boolean bRet = false;
		
		if( this.type != type )
		{
			setType( type );
			invokeUpdateEvent( 285 );
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * Fires the same event code 285 that changeType uses.
	 */
	public boolean 	changeSacChannelType( int channelType )
	{
		boolean bRet = false;
		
		if( this.sacChannelType != channelType )
		{
			setSacChannelType( channelType );
			invokeUpdateEvent( 285 );
			bRet = true;
		}
		
		return bRet;
	}
	
	public int	getPulseWidth()
	{
		return pulseWidth;
	}
	
	public void setPulseWidth( int pulseWidth )
	{
		this.pulseWidth = pulseWidth;
	}
	
	public boolean 	changePulseWidth( int pulseWidth )
	{
		boolean bRet = false;
		
		if( this.pulseWidth != pulseWidth )
		{
			setPulseWidth( pulseWidth );
			invokeUpdateEvent( 282 );
			bRet = true;
		}
		
		return bRet;
	}
	
	public int	getPulseValue()
	{
		return pulseValue;
	}
	
	public void setPulseValue( int pulseValue )
	{
		this.pulseValue = pulseValue;
	}
	
	public boolean 	changePulseValue( int pulseValue )
	{
		boolean bRet = false;
		
		if( this.pulseValue != pulseValue )
		{
			setPulseValue( pulseValue );
			invokeUpdateEvent( 283 );
			bRet = true;
		}
		
		return bRet;
	}
	
	public double	getValue()
	{
		return value;
	}
	
	public void setValue( double value )
	{
		this.value = value;
	}
	
	/**
	 * Compares with exact double equality. A new reading of zero fires 280 and any other new
	 * reading fires 281, so moving from 1.0 to 0.0 fires 280.
	 */
	public boolean 	changeValue( double value )
	{
		boolean bRet = false;
		
		if( this.value != value )
		{
			setValue( value );
			
			if( value == 0 )
				invokeUpdateEvent( 280 );
			else
				invokeUpdateEvent( 281 );
			
			bRet = true;
		}
		
		return bRet;
	}
	
	public double	getRatioCT()
	{
		return ratioCT;
	}
	
	public void setRatioCT( double ratioCT )
	{
		this.ratioCT = ratioCT;
	}
	
	public void writeXML( StringBuffer xml )
	{
		// Prints at most two fraction digits and no padding zeros, so 1 prints as "1" and 1.5 as
		// "1.5". Locale.US keeps the decimal separator a dot on any device locale.
		String pattern = "###.##";	
		DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
		
		xml.append("<PowerChannelUnit ");
		xml.append("type='").append(String.valueOf(type)).append("' ");
		xml.append("sacChannelType='").append(String.valueOf(sacChannelType)).append("' ");
		xml.append("pulseWidth='").append(String.valueOf(pulseWidth)).append("' ");
		xml.append("pulseValue='").append(String.valueOf(pulseValue)).append("' ");
		xml.append("used='").append(String.valueOf(used)).append("' ");
		xml.append("ctRatio='").append(dFormat.format(ratioCT)).append("' ");
		xml.append("manufacture='").append(String.valueOf(manufacture)).append("' >\n");   

		// Child elements are written in this order, but readXML finds them by tag name, so their
		// order does not matter when reading.
		addr.writeXML( xml );
		parentAddr.writeXML( "ParentAddr", xml );
		super.writeXML( xml );
		xml.append("</PowerChannelUnit>\n");
	}
	
	/**
	 * A null element does nothing. Missing or empty attributes keep the current field values, and
	 * non-numeric text makes parseInt or parseDouble throw NumberFormatException.
	 */
	public void readXML( Element element )
	{
		if( element != null )
		{
			Element subElement = element.getFirstChildByTagName( "Address" );
			if( subElement != null )
				addr.readXML( subElement );
			
			subElement = element.getFirstChildByTagName( "ParentAddr" );
			// Fills the existing parentAddr object in place rather than replacing it.
			if( subElement != null )
				parentAddr.readXML( subElement );

			subElement = element.getFirstChildByTagName( "BaseUnit" );
			if( subElement != null )
				super.readXML( subElement );

			String attrValue = null; 

			// Attribute names are looked up in lower case, for example "sacchanneltype" and
			// "ctratio".
			attrValue = element.getAttribute( "manufacture".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				manufacture = Integer.parseInt( attrValue );
			
			attrValue = element.getAttribute( "type".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				type = Integer.parseInt( attrValue );
			
			attrValue = element.getAttribute( "sacChannelType".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				sacChannelType = Integer.parseInt( attrValue );

			attrValue = element.getAttribute( "pulseWidth".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				pulseWidth = Integer.parseInt( attrValue );

			attrValue = element.getAttribute( "pulseValue".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				pulseValue = Integer.parseInt( attrValue );
			
			attrValue = element.getAttribute( "ctRatio".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				ratioCT = Double.parseDouble( attrValue );

			attrValue = element.getAttribute( "used".toLowerCase() );
			if( (attrValue!=null) && (attrValue.length()>0) )
				used = Utility.stringToBoolean( attrValue );

			element		= null; 
			
		}
	}
}
