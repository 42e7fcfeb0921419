/*
 * Abstract base for point units: a BaseUnit with a point type and a read-only flag, whose
 * constructors set no device group or unit type. XML round-trips through a PointUnit element that
 * stores the point type under the ddcType attribute and readOnly as text from
 * Utility.booleanToString. The address and nested BaseUnit data follow, and readXML reads the same
 * pieces back.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

/**
 *
 * PointUnit.java Point는 접점신호를 가지는 디바이스를 말하며 PointGroup을 설정할 수 있다..
 * 
 */
public abstract class PointUnit extends BaseUnit
{
    
    /**
     * The defaults of 0 and false remain whenever readXML finds the matching attribute missing or
     * empty.
     */
    protected int pointType = 0;
    protected boolean readOnly = false;
    
    public int getPointType() {
        return pointType;
    }
    
    public void setPointType(int pointType) {
        this.pointType = pointType;
    }
    
    public boolean isReadOnly() {
        return readOnly;
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
    
    public PointUnit() {
        super();
    }
    
    public PointUnit(Address addr) {
        super(addr);
    }
    
    public String getToolTipText() {
        StringBuffer    sb = new StringBuffer();
        sb.append(addr.toDisplayString()).append(name);
        return sb.toString();
    }
    
    public void readXML(Element element) {
        Element subElement;
        String v;
        if(element!= null){
            // Looked up as ddctype in lowercase. Non-numeric text makes Integer.parseInt throw
            // NumberFormatException before the address and BaseUnit parts are read.
            v = element.getAttribute("ddcType".toLowerCase());
            if(v != null && v.length() >0)
                this.pointType = Integer.parseInt(v);
            
            // Looked up as readonly; Utility.stringToBoolean turns the text written by
            // booleanToString back into the flag.
            v = element.getAttribute("readOnly".toLowerCase());
            if(v != null && v.length() >0)
                this.readOnly = Utility.stringToBoolean(v);
            
            
            subElement = element.getFirstChildByTagName("Address");
            if(subElement !=null)
                addr.readXML(subElement);
            subElement = element.getFirstChildByTagName("BaseUnit");
            if(subElement !=null)
                super.readXML(subElement);       
        }
    }
    

    public void writeXML(StringBuffer xml) {
        xml.append("<PointUnit ");
        
        // The point type goes out under the attribute name ddcType, which readXML looks up in
        // lowercase.
        xml.append("ddcType='" + String.valueOf(this.pointType) + "' ");
        xml.append("readOnly='" + Utility.booleanToString(this.readOnly)  +"' >\n");
        addr.writeXML(xml);
        super.writeXML(xml);
        xml.append("</PointUnit>\n");
    }
    
    /**
     * The cast succeeds for any PointUnit subclass, so a copy of the same runtime type is
     * returned.
     */
    public Object clone() {
        PointUnit o = (PointUnit)super.clone();
        return o;
    }
}
