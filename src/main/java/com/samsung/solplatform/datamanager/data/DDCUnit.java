/*
 * Unit placed in device group 70 with unitType 90, plus a manufacture string. The XML wraps an
 * Address element and the BaseUnit element inside a DDCUnit element that carries the manufacture
 * attribute. readXML loads the address before the base attributes, so BaseUnit.readXML sees the
 * address type when it decides interfaceModule and ignoreNetworkError.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class DDCUnit extends BaseUnit {

  /**
   * Empty by default. readXML keeps the current value when the attribute is missing or empty.
   */
  protected String manufacture = "";

  public String getManufacture() {
    return manufacture;
  }

  public void setManufacture(String manufacture) {
    this.manufacture = manufacture;
  }

  public DDCUnit() {
    super();
    this.addr.setDeviceGroup(70);
    this.unitType = 90;
  }

  public DDCUnit(Address addr) {
    super(addr);

    // Set after super(addr), so it replaces whatever group the passed address carried.
    this.addr.setDeviceGroup(70);
    this.unitType = 90;
  }

  @Override
  public String getToolTipText() {
    StringBuffer sb = new StringBuffer();
    sb.append(addr.toDisplayString());
    sb.append(name);

    return sb.toString();
  }

  @Override
  public void readXML(Element element) {
    if (null != element) {
      String attrValue;

      attrValue = element.getAttribute("manufacture".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        manufacture = attrValue;
      }

      Element subElement;

      subElement = element.getFirstChildByTagName("Address");
      if (subElement != null) {
        addr.readXML(subElement);
      }

      subElement = element.getFirstChildByTagName("BaseUnit");
      if (subElement != null) {
        super.readXML(subElement);
      }

    }
  }

  @Override
  public void writeXML(StringBuffer xml) {
    // The opening tag carries manufacture, and the children follow in the same order readXML reads
    // them.
    xml.append("<DDCUnit manufacture='" + manufacture + "' >\n");
    addr.writeXML(xml);
    super.writeXML(xml);
    xml.append("</DDCUnit>\n");
  }

  @Override
  public Object clone() {
    DDCUnit o = null;

    // The cast holds because Object.clone keeps the runtime class.
    o = (DDCUnit) super.clone();

    return o;
  }

}
