/*
 * Point unit holding one boolean value, placed in device group 71 with unitType 92. Its XML goes
 * only through a nested PointUnit element that PointUnit reads and writes, and the value field is
 * not part of that XML. setValue writes the field silently and fires no update event.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class DIUnit extends PointUnit {

  protected boolean value;

  public boolean isValue() {
    return value;
  }

  public void setValue(boolean value) {
    this.value = value;
  }

  public DIUnit() {
    super();
    this.addr.setDeviceGroup(71);
    this.unitType = 92;
  }

  public DIUnit(Address addr) {
    super(addr);

    // Set after super(addr), so the group of the passed address is replaced.
    this.addr.setDeviceGroup(71);
    this.unitType = 92;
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
      Element subElement;

      // Attributes on the DIUnit element itself are ignored. Only its first PointUnit child is
      // read.
      subElement = element.getFirstChildByTagName("PointUnit");
      if (subElement != null) {
        super.readXML(subElement);
      }
    }
  }

  @Override
  public void writeXML(StringBuffer xml) {
    xml.append("<DIUnit>\n");
    super.writeXML(xml);
    xml.append("</DIUnit>\n");
  }

  /**************************************************************************
   * Cloneable interface
   ***************************************************************************
   */
  @Override
  public Object clone() {
    DIUnit o = null;

    o = (DIUnit) super.clone();

    return o;
  }

}
