/*
 * Represents a DVM unit configured with device group 6 and unit type 2. It adds flags for a 1E
 * step, an Ax mode setting kept in XML, model-code checks for B6, B7 and 1E support, and a list of
 * ErrorUpdater entries. The error list is driven in order: resetUpdateErrorList clears every
 * entry's update flag, setUpdateError is called once per reported address and code to re-flag or
 * append an entry, and refreshErrorList then drops the entries left unflagged. XML output nests
 * the address and the DvmUnit data inside an OnOffControllerUnit element, and its supportAxMode
 * attribute is read back by readXML.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.errordataset.ErrorUpdater;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

import java.util.Iterator;
import java.util.LinkedList;

public class OnOffControllerUnit extends DvmUnit {
    
    /**
     * Set and read only through the getters and setters below; nothing else in this class touches
     * need1E or recv1E.
     */
    protected boolean    need1E;
    protected boolean    recv1E;
    /**
     * Stays false when the XML attribute is absent or empty.
     */
    protected boolean    supportAxMode = false;
    
    /**
     * Raw list of ErrorUpdater objects, so every read casts; it is public, so callers can also
     * change it directly.
     */
    public LinkedList errorList = new LinkedList();
    
    public void resetUpdateErrorList()
    {
        // Clears the flag on every entry without removing any; an empty list does nothing.
        Iterator itr =  errorList.iterator();
        while(itr.hasNext()) {
            ErrorUpdater errorInfo = (ErrorUpdater)itr.next();
            errorInfo.setbUpdate(false);
        }
    }
    
    public void setUpdateError(Address addr,int errorCode)
    {
        // The new object is both the search key for contains and equals and, when nothing matches,
        // the entry that gets appended.
        ErrorUpdater   addErrorInfo = new ErrorUpdater(addr,errorCode);
        if(errorList.contains(addErrorInfo)) {
            // The loop does not stop at the first match, so every entry equal to the key gets its
            // flag set.
            Iterator itr =  errorList.iterator();
            while(itr.hasNext()) {
                ErrorUpdater errorInfo = (ErrorUpdater)itr.next();
                if(errorInfo.equals(addErrorInfo)) {
                    errorInfo.setbUpdate(true);
                }
            }
            
        } else {
            // The appended entry keeps whatever update flag the ErrorUpdater constructor gave it.
            errorList.add(addErrorInfo);
        }
    }
    
    /**
     * Removes every entry whose update flag is clear.
     */
    public void refreshErrorList()
    {
        Iterator itr =  errorList.iterator();
        while(itr.hasNext()) {
            ErrorUpdater errorInfo = (ErrorUpdater)itr.next();
            if(errorInfo.isbUpdate() == false) {
                // Removing through the iterator, not the list, lets the loop keep walking without
                // a ConcurrentModificationException.
                itr.remove();
            }
        }
    }
    
    public OnOffControllerUnit() {
        super();
        // Sets the group on the address the superclass built and fixes unitType at 2.
        this.addr.setDeviceGroup(6);
        this.unitType = 2;      
    }
    
    public OnOffControllerUnit(Address addr) {
        super(addr);
        // Sets the group on the caller's own Address object, so the caller's instance is changed
        // to group 6.
        addr.setDeviceGroup(6);
        this.unitType = 2;
    }

    
    public boolean isNeed1E() {
        return need1E;
    }

    public boolean isRecv1E() {
        return recv1E;
    }

    public void setNeed1E(boolean fset) {
        need1E = fset;
    }

    public void setRecv1E(boolean fset) {
        recv1E = fset;
    }
    
    public String getToolTipText() {
        StringBuffer    sb = new StringBuffer();
        // The address display text is followed directly by the name, with no separator.
        sb.append(addr.toDisplayString()).append(name);
        return sb.toString();
    }
    
    /****************************************************************************
     * If Device Support B6 Command
     * 
     * @return boolean
     ****************************************************************************/
    public boolean fSupportB6() {
        // A unit with no model code is reported as not supporting B6.
        if(modelCode == null)
            return false;
        else
        {
            // Needs modelCode to hold at least four elements; a shorter array throws
            // ArrayIndexOutOfBoundsException. Bytes 1 and 2 must equal 0x78 and 0x0B and byte 3
            // must be at least 3, so byte 3 of 0x02 gives false and 0x03 gives true; byte 0 is
            // never read.
            if(modelCode[1] == 0x78 && modelCode[2] == 0x0B)
            {
                if(modelCode[3] >= 0x03)
                    return true;
                else
                    return false;
            }
            else
                return false;
        }               
    }

    public boolean isSupportAxMode() {
        return supportAxMode;
    }
    
    public void setSupportAxMode(boolean value) {
        this.supportAxMode = value;
    }
    
    /****************************************************************************
     * If Device Support B7 Command
     * 
     * @return boolean
     ****************************************************************************/
    public boolean fSupportB7() {
        if(modelCode == null)
            return false;
        else
        {
            if(modelCode[1] == 0x78 && modelCode[2] == 0x0B)
            {
                // This is the same byte test as fSupportB6 with a minimum of 4 for byte 3, so any
                // unit that passes here also passes fSupportB6.
                if(modelCode[3] >= 0x04)
                    return true;
                else
                    return false;
            }
            else
                return false;
        }               
    }
    
    /****************************************************************************
     * If Device Support 1E Command
     * 
     * @return boolean
     ****************************************************************************/
    public boolean fSupport1E() {
        if(modelCode == null)
            return false;
        else
        {
            if(modelCode[1] == 0x78 && modelCode[2] == 0x0B)
            {
                // Uses the same bytes and threshold as fSupportB7, so the two methods always
                // return the same result.
                if(modelCode[3] >= 0x04)
                    return true;
                else
                    return false;
            }
            else
                return false;
        }               
    }
    
    public void readXML(Element element) {
        Element subElement;
        String v;
        
        if (element != null) {
            subElement = element.getFirstChildByTagName("Address");
            if (subElement != null)
                addr.readXML(subElement);
            
            // The lookup key is the lowercase form, supportaxmode, and Utility.stringToBoolean
            // turns its text into the flag.
            v = element.getAttribute("supportAxMode".toLowerCase());
            if (v != null && v.length() > 0)
                this.supportAxMode = Utility.stringToBoolean(v);
            
            // Superclass fields come from a nested DvmUnit child, which writeXML emits after the
            // address.
            subElement = element.getFirstChildByTagName("DvmUnit");
            if (subElement != null)
                super.readXML(subElement);
        }
    }
    
    public void writeXML(StringBuffer xml) {
        xml.append("<OnOffControllerUnit ");
        
        // String.valueOf yields true or false; the '>' closes the opening tag before the nested
        // address and DvmUnit content.
        xml.append("supportAxMode='" + String.valueOf(this.supportAxMode) + "' " + ">\n");
        addr.writeXML(xml);
        super.writeXML(xml);
        xml.append("</OnOffControllerUnit>\n");
    }
    
    public Object clone() {
        // The copy comes from the superclass clone; no field of this class is handled here.
        OnOffControllerUnit o = (OnOffControllerUnit)super.clone();
        return o;
    }
}
