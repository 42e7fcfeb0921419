/*
 * Controller unit that forces device group 30 onto its address and derives unitType from the
 * address's first data byte. unitTypeFromAddr runs after construction, after setAddr and at the
 * end of readXML, so unitType follows the current address. A byte with no match keeps the previous
 * unitType, which is 5 after the no-argument constructor. The XML nests an Address element and
 * then a DvmUnit element inside a CommonControllerUnit element.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class CommonControllerUnit extends DvmUnit {

  public CommonControllerUnit() {
    super();
    // Set after super(), so it overrides any group the parent chain put on the address.
    this.addr.setDeviceGroup(30);
    this.unitType = 5;
  }

  public CommonControllerUnit(Address addr) {
    super(addr);
    this.addr.setDeviceGroup(30);
    unitTypeFromAddr();
  }

  protected void unitTypeFromAddr() {
    switch (addr.getData0()) {
      case 0x6a:
        this.unitType = 1;
        break;

      case 0x60:
        this.unitType = 2;
        break;

      case 0x80:
        this.unitType = 6;
        break;

      case 0x62:
        this.unitType = 7;
        break;

      case 0x65:
        this.unitType = 5;
        break;

      default:
        break;
    }
  }

  @Override
  public void setAddr(Address addr) {
    super.setAddr(addr);

    // Recomputed after the base setAddr, so a new address also changes the unit type.
    unitTypeFromAddr();
  }

  @Override
  public String getToolTipText() {
    StringBuffer sb = new StringBuffer();
    // The display string and the name are joined with no separator.
    sb.append(addr.toDisplayString());
    sb.append(name);

    return sb.toString();
  }

  @Override
  public void readXML(Element element) {
    if (null != element) {
      Element subElement;

      // The address is read first, so the unitTypeFromAddr call at the end sees the loaded
      // address.
      subElement = element.getFirstChildByTagName("Address");
      if (subElement != null) {
        addr.readXML(subElement);
      }

      subElement = element.getFirstChildByTagName("DvmUnit");
      if (subElement != null) {
        super.readXML(subElement);
      }

      // 주소로부터 unitType 설정
      unitTypeFromAddr();
    }
  }

  @Override
  public void writeXML(StringBuffer xml) {
    xml.append("<CommonControllerUnit>\n");

    // Same order as readXML: the address, then the parent element.
    addr.writeXML(xml);
    super.writeXML(xml);

    xml.append("</CommonControllerUnit>\n");
  }

  /**************************************************************************
   * Cloneable interface
   ***************************************************************************
   */
  @Override
  public Object clone() {
    CommonControllerUnit o = null;

    o = (CommonControllerUnit) super.clone();

    return o;
  }

}
