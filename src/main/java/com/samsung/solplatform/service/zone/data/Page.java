/*
 * Describes a virtual BaseUnit keyed by the page ID held in its Address. Most constructors set
 * address type 10, device group 101 and unit type 125, and build the name from the page ID.
 * readXML and writeXML use a Page element holding an Address child followed by a BaseUnit child.
 * Cloning, hashing and equality all defer to BaseUnit.
 */
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class Page extends BaseUnit {


    public int getPageID() {
        return addr.getPageID();
    }

    public void setPageID(int value) {
        addr.setPageID(value);
    }

    public Page() {

        addr = new Address();
        addr.setAddressType(10);
        addr.setDeviceGroup(101);

        unitType = 125;
        // The default constructor names the page after whatever page ID a fresh Address holds.
        this.name = "Page " + addr.getPageID();
        this.isVirtual = true;
    }

    public Page(int pageID) {

        addr = new Address();
        addr.setAddressType(10);
        addr.setPageID(pageID);
        addr.setDeviceGroup(101);

        unitType = 125;
        this.name = "Page " + addr.getPageID();
        this.isVirtual = true;
    }

    /**
     * Unlike the other constructors, this one leaves the address type unset and takes the unit
     * type from the caller. It builds the name from deviceAddress rather than from a page ID.
     */
    public Page(int deviceAddress, int deviceType) {

        addr = new Address(deviceAddress, 101);


        unitType = deviceType;
        this.name = "Page " + deviceAddress;
        this.isVirtual = true;
    }

    public Page(Address address) {

        super(address);

        // The type and group are set on the caller's own Address object.
        address.setAddressType(10);
        address.setDeviceGroup(101);

        unitType = 125;
        this.name = "Page " + address.getPageID();
        this.isVirtual = true;
    }

    /**
     * A null element, or a missing child, leaves the current address and base fields as they were.
     */
    public void readXML(Element element) {

        if (element != null) {

            Element childElement;

            childElement = element.getFirstChildByTagName("Address");
            if (childElement != null) {
            	addr.readXML(childElement);
            }

            childElement = element.getFirstChildByTagName("BaseUnit");

            if (childElement != null) {
                super.readXML(childElement);
            }
        }
    }

    /**
     * Writes the Address, then the BaseUnit, inside Page, which is the order readXML looks for.
     */
    public void writeXML(StringBuffer writeXML) {

        writeXML.append("<Page>\n");

        addr.writeXML(writeXML);

        super.writeXML(writeXML);

        writeXML.append("</Page>\n");
    }

    /**
     * Page adds no fields of its own, so BaseUnit's clone covers all of its state.
     */
    public Object clone() {

        Page clonePage = null;

        clonePage = (Page) super.clone();

        return clonePage;
    }

    public int hashCode() {

        return super.hashCode();
    }

    public boolean equals(Object obj) {

        return super.equals(obj);
    }

}
