/*
 * Represents a unit of device group 4 with unitType 80 that adds only a tooltip built from the
 * display address and name, plus XML wrapped in a WiredRCUnit element.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class WiredRCUnit  extends DvmUnit
{
	public WiredRCUnit()
	{
		super();
		
		addr.setDeviceGroup( 4 );
		unitType			= 80;
	}
	
	public WiredRCUnit( Address addr )
	{
		super( addr );
		
		addr.setDeviceGroup( 4 );
		unitType			= 80;
	}
	
	public String getToolTipText()
	{
		StringBuffer sb= new StringBuffer();
		sb.append( addr.toDisplayString() );
		sb.append( name );
		return sb.toString();
	}

	/**
	 * Reads the Address child and then the DvmUnit child, each only when it is present. A null
	 * element does nothing.
	 */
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
		xml.append("<WiredRCUnit>\n");
		addr.writeXML( xml );
		super.writeXML( xml );
		xml.append("</WiredRCUnit>\n");
	}

	public Object clone()
	{
		WiredRCUnit o = (WiredRCUnit) super.clone();
		return o;
	}
}
