/*
 * Represents a point group as a BaseUnit fixed at device group 72 and unit type 91, with network
 * errors ignored. It round-trips through a PointGroupUnit XML element holding the address and the
 * nested BaseUnit data. Group 72 is one of the two groups PhysicalUnit collects as group nodes.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

/**
 * <p/>
 * PointGroupUnit.java PointGroup는 입력 콘트롤러의 포인트를 그룹화 할 수 있도록 만든 그룹이다.
 */
public class PointGroupUnit extends BaseUnit {

    public PointGroupUnit() {
        super();
        this.addr.setDeviceGroup(72);
        this.unitType = 91;

        // Both constructors set this flag, so every instance carries it whichever constructor
        // built it.
        this.ignoreNetworkError = true;
    }

    public PointGroupUnit(Address addr) {
        super(addr);
        // Changes the group on the caller's own Address object.
        addr.setDeviceGroup(72);
        this.unitType = 91;
        this.ignoreNetworkError = true;
    }

    public String getToolTipText() {
        StringBuffer sb = new StringBuffer();
        sb.append(addr.toDisplayString()).append(name);
        return sb.toString();
    }

    public void readXML(Element element) {
        Element subElement;

        if (element != null) {
            subElement = element.getFirstChildByTagName("Address");
            // The nested BaseUnit element is read after the address, the same order writeXML emits
            // them in.
            if (subElement != null)
                addr.readXML(subElement);

            subElement = element.getFirstChildByTagName("BaseUnit");
            if (subElement != null)
                super.readXML(subElement);
        }
    }

    public void writeXML(StringBuffer xml) {
        xml.append("<PointGroupUnit>\n");
        addr.writeXML(xml);
        super.writeXML(xml);
        xml.append("</PointGroupUnit>\n");
    }

    public Object clone() {
        PointGroupUnit o = (PointGroupUnit) super.clone();
        return o;
    }

}
