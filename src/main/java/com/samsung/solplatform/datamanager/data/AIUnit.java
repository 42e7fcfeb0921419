/*
 * Holds an analog input point value with a range and a digit setting, persisted through
 * readXML/writeXML around the PointUnit superclass content.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AIUnit extends PointUnit {
	/**
	 * The range defaults to 0..1023, and setValue never checks the value against it.
	 */
	protected double maxValue = 1023;
	
	protected double minValue;
	
	protected double value;
	
	protected int digit = 0;
	
	public double getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}
	public double getMinValue() {
		return minValue;
	}
	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public int getDigit() {
		return digit;
	}
	public void setDigit(int digit) {
		this.digit = digit;
	}
	
	/**
	 * Two units match when range and digit are exactly equal; value, address and name are ignored.
	 */
	public boolean isSameType(AIUnit compareUnit) {
		if (minValue == compareUnit.minValue 
				&& maxValue == compareUnit.maxValue
				&& digit == compareUnit.digit) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Sets device group 71 and unitType 94 on the inherited addr.
	 */
	public AIUnit() {
		addr.setDeviceGroup(71);
		unitType = 94;
	}
	
	public AIUnit(Address addr) {
		super(addr);
		addr.setDeviceGroup(71);
		unitType = 94;
	}
	
	public String getToolTipText() {
		StringBuffer sb = new StringBuffer();
		sb.append(addr.toDisplayString());
		sb.append(name);
		
		return sb.toString();
	}

	/**
	 * Only maxValue and minValue are read here, so digit keeps its current value. A non-numeric
	 * attribute makes Double.parseDouble throw NumberFormatException.
	 */
	public void readXML(Element element) {
		if (element == null) {
			return;
		}
		String attrValue = element.getAttribute("maxValue".toLowerCase());
		if (attrValue != null && attrValue.length() > 0) {
			maxValue = Double.parseDouble(attrValue);
		}
		
		attrValue = element.getAttribute("minValue".toLowerCase());
		if (attrValue != null && attrValue.length() > 0) {
			minValue = Double.parseDouble(attrValue);
		}
		Element subElement = element.getFirstChildByTagName("PointUnit");
		if (subElement != null) {
			super.readXML(subElement);
		}
	}
	
	public void writeXML(StringBuffer xml) {
		// Locale.US keeps the dot as the decimal separator, and ###.# writes at most one decimal,
		// for example 12.34 as "12.3" and 1023 as "1023".
		final String pattern = "###.#";
		DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
		xml.append("<AIUnit ");
		xml.append("maxValue='").append(dFormat.format(maxValue)).append("' ");
		xml.append("minValue='").append(dFormat.format(minValue)).append("' ");
		xml.append(">\n");

		super.writeXML(xml);
		
		xml.append("</AIUnit>\n");

	}
	
	public Object clone() {
		AIUnit o = (AIUnit)super.clone();
		return o;
}
}
