/*
 * Point unit with a boolean output value, in device group 71 with unitType 93. It shares its group
 * with DIUnit, so only unitType and class tell the two apart. changeValue is the notifying path:
 * it fires update event 300 only when the value really changes, while setValue writes silently.
 * getOnOffStatus maps the value onto status codes, and the XML goes through a nested PointUnit
 * element.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

public class DOUnit extends PointUnit {

  protected boolean value;

  public boolean isValue() {
    return value;
  }

  @Override
  public int getOnOffStatus(boolean exclusiveDhwPower) {
    // true maps to 0 and false maps to 1; for example, value true returns 0. The base default is
    // 1.
    int retB = 1;
    if (value) {
      retB = 0;
    }
    return retB;
  }

  public void setValue(boolean value) {
    this.value = value;
  }

  /**
   * Returns true only on a real change. For example, changeValue(true) on a unit that already
   * holds true returns false and notifies nobody.
   */
  public boolean changeValue(boolean value) {
    boolean bRet = false;

    if (this.value != value) {
      setValue(value);
      // The observers always receive 300. The data listener receives it only while the unit is
      // visible.
      invokeUpdateEvent(300);
      bRet = true;
    }

    return bRet;
  }

  public DOUnit() {
    super();
    this.addr.setDeviceGroup(71);
    this.unitType = 93;
  }

  public DOUnit(Address addr) {
    super(addr);

    this.addr.setDeviceGroup(71);
    this.unitType = 93;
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

      // Only the first PointUnit child is read. Attributes on the DOUnit element are ignored.
      subElement = element.getFirstChildByTagName("PointUnit");
      if (subElement != null) {
        super.readXML(subElement);
      }
    }
  }

  @Override
  public void writeXML(StringBuffer xml) {
    xml.append("<DOUnit>\n");
    super.writeXML(xml);
    xml.append("</DOUnit>\n");
  }

  /**************************************************************************
   * Cloneable interface
   ***************************************************************************
   */
  @Override
  public Object clone() {
    DOUnit o = null;

    o = (DOUnit) super.clone();

    return o;
  }

}
