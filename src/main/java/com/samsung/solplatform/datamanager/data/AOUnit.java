/*
 * Holds an analog output point whose value is kept within a min/max range. changeValue stores a
 * new value and raises update code 302, and readXML/writeXML persist range and digit around the
 * PointUnit content.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.dataenum.DdcDigit;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AOUnit extends PointUnit {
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
		// Values outside minValue..maxValue (defaults 0 and 1023) are ignored without notice; both
		// bounds are inclusive.
		if (value >= minValue && value <= maxValue) {
			this.value = value;
		}
	}
	
	/**
	 * The inequality test runs before the range check in setValue, so with range 0..1023 a call
	 * with 2000 leaves value unchanged yet still fires 302 and returns true.
	 */
	public boolean changeValue(double value) {
		boolean bRet = false;
		if (this.value != value) {
			setValue(value);
			invokeUpdateEvent(302);
			bRet = true;
		}
		return bRet;
	}
	public int getDigit() {
		return digit;
	}
	public void setDigit(int digit) {
		this.digit = digit;
	}
	
	/**
	 * Compares range and digit exactly; value and address are not considered.
	 */
	public boolean isSameType(AOUnit compareUnit) {
		if (minValue == compareUnit.minValue 
				&& maxValue == compareUnit.maxValue
				&& digit == compareUnit.digit) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Uses the same device group 71 as AIUnit, but unitType 95 distinguishes outputs from inputs.
	 */
	public AOUnit() {
		addr.setDeviceGroup(71);
		unitType = 95;
	}
	
	public AOUnit(Address addr) {
		super(addr);
		addr.setDeviceGroup(71);
		unitType = 95;
	}
	
	public String getToolTipText() {
		StringBuffer sb = new StringBuffer();
		sb.append(addr.toDisplayString());
		sb.append(name);
		
		return sb.toString();
	}

	public void readXML(Element element) {
		if (element == null) {
			return;
		}
		// Missing or empty attributes keep current values, while a non-numeric bound makes
		// Double.parseDouble throw NumberFormatException.
		String attrValue = element.getAttribute("maxValue".toLowerCase());
		if (attrValue != null && attrValue.length() > 0) {
			maxValue = Double.parseDouble(attrValue);
		}
		
		attrValue = element.getAttribute("minValue".toLowerCase());
		if (attrValue != null && attrValue.length() > 0) {
			minValue = Double.parseDouble(attrValue);
		}
		
		// digit is stored as an int and converted from and to its text form by DdcDigit, the same
		// way writeXML writes it.
		attrValue = element.getAttribute("digit".toLowerCase());
		if (attrValue != null && attrValue.length() > 0) {
			digit = DdcDigit.fromString(attrValue);
		}
		
		Element subElement = element.getFirstChildByTagName("PointUnit");
		if (subElement != null) {
			super.readXML(subElement);
		}
	}
	
	public void writeXML(StringBuffer xml) {
		// Values are written with one decimal place, independent of locale, for example 99.95
		// becomes "100"; reading the file back can shift the range slightly.
		final String pattern = "###.#";
		DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));	
		xml.append("<AOUnit ");
		xml.append("maxValue='").append(dFormat.format(maxValue)).append("' ");
		xml.append("minValue='").append(dFormat.format(minValue)).append("' ");
		xml.append("digit='").append(DdcDigit.toString(digit)).append("' ");
		xml.append(">\n");

		super.writeXML(xml);
		
		xml.append("</AOUnit>\n");

	}
	
	/**
	 * Leaves all copying to the superclass clone.
	 */
	public Object clone() {
		AOUnit o = (AOUnit)super.clone();

		return o;
}
}
