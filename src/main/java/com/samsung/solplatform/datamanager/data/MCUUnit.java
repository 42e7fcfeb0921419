/*
 * Concrete DvmUnit with device group 0x03 and unit type 30 that adds no fields of its own; its XML
 * form wraps the address and a DvmUnit element inside an MCUUnit element.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class MCUUnit extends DvmUnit {
    public MCUUnit() {
        addr.setDeviceGroup(0x03);
        unitType = 30;
    }

    public MCUUnit(Address addr) {
        super(addr);
        addr.setDeviceGroup(0x03);
        unitType = 30;
    }

    public String getToolTipText() {
        StringBuffer sb = new StringBuffer();
        sb.append(addr.toDisplayString());
        sb.append(name);
        return sb.toString();
    }

    public void readXML(Element element) {
        if (element != null) {
            Element e = element.getFirstChildByTagName("Address");
            if (e != null)
                this.addr.readXML(e);
            e = element.getFirstChildByTagName("DvmUnit");
            if (e != null)
                super.readXML(e);
        }
    }

    public void writeXML(StringBuffer retBuf) {
        // The start tag carries no attributes, and readXML finds the address and the DvmUnit part
        // by child tag name.
        retBuf.append("<MCUUnit>\n");
        addr.writeXML(retBuf);
        super.writeXML(retBuf);
        retBuf.append("</MCUUnit>\n");
    }

    public Object clone() {
        // Array copying is left to DvmUnit.clone.
        return (MCUUnit) super.clone();
    }
}
