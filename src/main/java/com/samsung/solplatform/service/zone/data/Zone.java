/*
 * Describes a virtual BaseUnit keyed by the zone ID held in its Address, with device group 100 and
 * unit type 120. It can also carry an optional orgDeviceAddr, which stays null unless it is set
 * directly or read from XML. The XML form is a Zone element holding an Address, an optional
 * orgDeviceAddr, then a BaseUnit. clone gives the copy its own orgDeviceAddr. Hashing and equality
 * defer to BaseUnit.
 */
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class Zone extends BaseUnit {

    /**
     * Null means no original device is recorded.
     */
    protected Address orgDeviceAddr;

    public Address getOrgDeviceAddr() {
        return orgDeviceAddr;
    }

    /**
     * Stores a clone, so later changes to the caller's Address do not reach this zone. A null
     * argument throws NullPointerException at the clone call.
     */
    public void setOrgDeviceAddr(Address orgDeviceAddr) {
        this.orgDeviceAddr = (Address) orgDeviceAddr.clone();
    }

    public int getZoneID() {
        return addr.getZoneID();
    }

    public void setZoneID(int value) {
        addr.setZoneID(value);
    }

    public Zone() {

        addr = new Address();
        addr.setAddressType(10);
        addr.setDeviceGroup(100);

        this.orgDeviceAddr = null;

        unitType = 120;
        this.isVirtual = true;
    }

    public Zone(int zoneID) {

        addr = new Address();
        addr.setAddressType(10);
        addr.setZoneID(zoneID);
        addr.setDeviceGroup(100);

        this.orgDeviceAddr = null;

        unitType = 120;
        this.isVirtual = true;
    }

    public Zone(Address address) {

        super(address);

        // The type and group are set on the caller's own Address object.
        address.setAddressType(10);
        address.setDeviceGroup(100);

        this.orgDeviceAddr = null;

        unitType = 120;
        this.isVirtual = true;
    }

    public void readXML(Element element) {

        if (element != null) {

            Element childElement = null;

            childElement = element.getFirstChildByTagName("Address");
            if (childElement != null) {
            	addr.readXML(childElement);
            }

            // If the element is absent, the field is reset to null, so a reused Zone cannot keep a
            // value read earlier.
            childElement = element.getFirstChildByTagName("orgDeviceAddr");
            if (childElement != null) {
                orgDeviceAddr = new Address();
                orgDeviceAddr.readXML(childElement);
            }
            else {
                orgDeviceAddr = null;
            }

            childElement = element.getFirstChildByTagName("BaseUnit");

            if (childElement != null) {
                super.readXML(childElement);
            }
        }
    }

    public void writeXML(StringBuffer writeXML) {

        writeXML.append("<Zone>\n");

        addr.writeXML(writeXML);

        // The tag name written here is the one readXML looks up. When the field is null, nothing
        // is written, and a later read restores null.
        if (orgDeviceAddr != null) orgDeviceAddr.writeXML("orgDeviceAddr", writeXML);

        super.writeXML(writeXML);

        writeXML.append("</Zone>\n");
    }

    public Object clone() {

        Zone cloneZone = null;

        cloneZone = (Zone) super.clone();

        // Replaces whatever orgDeviceAddr the clone holds with a separate copy, so changing one
        // zone's original address does not alter the other's.
        if (orgDeviceAddr != null) cloneZone.orgDeviceAddr = (Address) orgDeviceAddr.clone();

        return cloneZone;
    }

    public int hashCode() {

        return super.hashCode();
    }

    public boolean equals(Object obj) {

        return super.equals(obj);
    }
}
