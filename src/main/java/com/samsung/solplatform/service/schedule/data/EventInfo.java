/*
 * Holds the settings of one scheduled event: indoor unit operation, temperature, mode and fan
 * speed, remote control, ERV and hot-water values, and the HHMM time at which it fires. writeXML
 * turns these into one self-closing EventInfo element, and readXML fills them back from an
 * element's attributes using the same attribute name constants. Any attribute missing on read
 * keeps the field's current value. equals and hashCode cover the same thirteen fields, and clone
 * gives an independent copy because every field is a primitive.
 */
package com.samsung.solplatform.service.schedule.data;

import com.sun.lwuit.xml.Element;

import java.util.StringTokenizer;

public class EventInfo implements Cloneable {
	
	/**
	 * These attribute names are shared by writeXML and readXML; changing one changes both the
	 * stored form and what can be read back.
	 */
	private static final String DHW_TEMP = "dhwtemp";
	private static final String DHW_MODE = "dhwmode";
	private static final String WATEROUTTEMP = "waterouttemp";
	private static final String DHW_OPERATION = "dhwoperation";
	private static final String ERV_OPERATION = "ervoperation";
	private static final String TIME = "time";
	private static final String ERV_FANSPEED = "ervfanspeed";
	private static final String ERV_MODE = "ervmode";
	private static final String REMOTECONTROL = "remotecontrol";
	private static final String FANSPEED = "fanspeed";
	private static final String INDOOR_MODE = "mode";
	private static final String INDOOR_TEMP = "indoortemp";
	private static final String OPERATION = "operation";

	
	/**
	 * Starting values: operation flags start at 1, int settings at -1 and temperatures at -1000.
	 * readXML keeps them whenever an attribute is absent.
	 */
	private int indoorOperation = 1;
	private double indoorTemp = -1000;
	private int indoorMode = -1;
	private int fanSpeed = -1;
	private int remoteControlMode = -1;
	private int ervMode = -1;
	private int ervFanSpeed = -1;
	private int time = 0;                      // HHMM
	private int ervOperation = 1;
	private int dhwOperation = 1;
	private double waterOutTemp = -1000;
	private int dhwMode = -1;
	private double dhwTemp = -1000;
	
	public int getIndoorOperation() {
		return indoorOperation;
	}
	/**
	 * Writes indoorOperation, which getIndoorOperation reads and the XML stores under "operation".
	 */
	public void setOperation(int indoorOperation) {
		this.indoorOperation = indoorOperation;
	}
	public double getIndoorTemp() {
		return indoorTemp;
	}
	public void setIndoorTemp(double indoorTemp) {
		this.indoorTemp = indoorTemp;
	}
	public int getIndoorMode() {
		return indoorMode;
	}
	public void setIndoorMode(int indoorMode) {
		this.indoorMode = indoorMode;
	}
	public int getFanSpeed() {
		return fanSpeed;
	}
	public void setFanSpeed(int fanSpeed) {
		this.fanSpeed = fanSpeed;
	}
	public int getRemoteControlMode() {
		return remoteControlMode;
	}
	public void setRemoteControlMode(int remoteControlMode) {
		this.remoteControlMode = remoteControlMode;
	}
	public int getErvMode() {
		return ervMode;
	}
	public void setErvMode(int ervMode) {
		this.ervMode = ervMode;
	}
	public int getErvFanSpeed() {
		return ervFanSpeed;
	}
	public void setErvFanSpeed(int ervFanSpeed) {
		this.ervFanSpeed = ervFanSpeed;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getErvOperation() {
		return ervOperation;
	}
	public void setErvOperation(int ervOperation) {
		this.ervOperation = ervOperation;
	}
	public int getDhwOperation() {
		return dhwOperation;
	}
	public void setDhwOperation(int dhwOperation) {
		this.dhwOperation = dhwOperation;
	}
	public double getWaterOutTemp() {
		return waterOutTemp;
	}
	public void setWaterOutTemp(double waterOutTemp) {
		this.waterOutTemp = waterOutTemp;
	}
	public int getDhwMode() {
		return dhwMode;
	}
	public void setDhwMode(int dhwMode) {
		this.dhwMode = dhwMode;
	}
	public double getDhwTemp() {
		return dhwTemp;
	}
	public void setDhwTemp(double dhwTemp) {
		this.dhwTemp = dhwTemp;
	}

	/**
	 * Appends to the caller's buffer without clearing it, so several events can be written one
	 * after another. Every value is a number produced by String.valueOf, so doubles appear as
	 * "-1000.0" and time appears in raw HHMM form, for example "930".
	 */
	public void writeXML(StringBuffer xml) {
		xml.append("<EventInfo ");
		xml.append(new StringBuffer(OPERATION).append("='").append(String.valueOf(indoorOperation)).append("' ").toString());
		xml.append(new StringBuffer(INDOOR_TEMP).append("='").append(String.valueOf(indoorTemp)).append("' ").toString());
		xml.append(new StringBuffer(INDOOR_MODE).append("='").append(String.valueOf(indoorMode)).append("' ").toString());
		xml.append(new StringBuffer(FANSPEED).append("='").append(String.valueOf(fanSpeed)).append("' ").toString());
		xml.append(new StringBuffer(REMOTECONTROL).append("='").append(String.valueOf(remoteControlMode)).append("' ").toString());

		xml.append(new StringBuffer(ERV_MODE).append("='").append(String.valueOf(ervMode)).append("' ").toString());
		xml.append(new StringBuffer(ERV_FANSPEED).append("='").append(String.valueOf(ervFanSpeed)).append("' ").toString());
		xml.append(new StringBuffer(TIME).append("='").append(String.valueOf(time)).append("' ").toString());
		xml.append(new StringBuffer(ERV_OPERATION).append("='").append(String.valueOf(ervOperation)).append("' ").toString());
		xml.append(new StringBuffer(DHW_OPERATION).append("='").append(String.valueOf(dhwOperation)).append("' ").toString());

		xml.append(new StringBuffer(WATEROUTTEMP).append("='").append(String.valueOf(waterOutTemp)).append("' ").toString());
		xml.append(new StringBuffer(DHW_MODE).append("='").append(String.valueOf(dhwMode)).append("' ").toString());
		// Only the last attribute closes the element with "/>"; any attribute added later must go
		// before it.
		xml.append(new StringBuffer(DHW_TEMP).append("='").append(String.valueOf(dhwTemp)).append("' />").toString());
	}

	/**
	 * Each attribute is parsed only if present, so reading into a reused instance leaves earlier
	 * values in any field the element omits. A value that is present but not numeric throws
	 * NumberFormatException, and any fields parsed before it stay changed.
	 */
	public void readXML(Element element) {
		String strOperation = element.getAttribute(OPERATION);
		if (strOperation != null) indoorOperation = Integer.parseInt(strOperation);

		String strDesiredTemp = element.getAttribute(INDOOR_TEMP);
		if (strDesiredTemp != null) indoorTemp = Double.parseDouble(strDesiredTemp);

		String strMode = element.getAttribute(INDOOR_MODE);
		if (strMode != null) indoorMode = Integer.parseInt(strMode);

		String strFanSpeed = element.getAttribute(FANSPEED);
		if (strFanSpeed != null) fanSpeed = Integer.parseInt(strFanSpeed);

		String strRemoteControlMode = element.getAttribute(REMOTECONTROL);
		if (strRemoteControlMode != null) remoteControlMode = Integer.parseInt(strRemoteControlMode);

		String strErvMode = element.getAttribute(ERV_MODE);
		if (strErvMode != null) ervMode = Integer.parseInt(strErvMode);

		String strErvFanSpeed = element.getAttribute(ERV_FANSPEED);
		if (strErvFanSpeed != null) ervFanSpeed = Integer.parseInt(strErvFanSpeed);

		String strTime = element.getAttribute(TIME);
		if (strTime != null) {
			// accepts both "HH:MM" and "HHMM"
			if (strTime.indexOf(":") > 0) {
				StringTokenizer tokenizer = new StringTokenizer(strTime, ":");
				time = Integer.parseInt(tokenizer.nextToken()) * 100 + Integer.parseInt(tokenizer.nextToken());
			} else {
				time = Integer.parseInt(strTime);
			}
		}

		String strErvOperation = element.getAttribute(ERV_OPERATION);
		if (strErvOperation != null) ervOperation = Integer.parseInt(strErvOperation);

		String strDhwOperation = element.getAttribute(DHW_OPERATION);
		if (strDhwOperation != null) dhwOperation = Integer.parseInt(strDhwOperation);

		String strWaterOutTemp = element.getAttribute(WATEROUTTEMP);
		if (strWaterOutTemp != null) waterOutTemp = Double.parseDouble(strWaterOutTemp);

		String strDhwMode = element.getAttribute(DHW_MODE);
		if (strDhwMode != null) dhwMode = Integer.parseInt(strDhwMode);

		String strDhwTemp = element.getAttribute(DHW_TEMP);
		if (strDhwTemp != null) dhwTemp = Double.parseDouble(strDhwTemp);

	}

	/**
	 * Hashes the same fields that equals compares, so equal events hash alike in hash sets and
	 * maps.
	 */
	public int hashCode() {
		int result = 1;
		// Doubles are folded by XOR-ing the high and low 32 bits of their bit pattern, the same
		// way Double.hashCode does. This keeps the result consistent with the bitwise comparison
		// in equals.
		long bits = Double.doubleToLongBits(indoorTemp);
		result = 31 * result + (int) (bits ^ (bits >>> 32));
		result = 31 * result + dhwMode;
		result = 31 * result + dhwOperation;
		bits = Double.doubleToLongBits(dhwTemp);
		result = 31 * result + (int) (bits ^ (bits >>> 32));
		result = 31 * result + ervFanSpeed;
		result = 31 * result + ervMode;
		result = 31 * result + ervOperation;
		result = 31 * result + fanSpeed;
		result = 31 * result + indoorMode;
		result = 31 * result + indoorOperation;
		result = 31 * result + remoteControlMode;
		result = 31 * result + time;
		bits = Double.doubleToLongBits(waterOutTemp);
		result = 31 * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Doubles are compared by bit pattern rather than with ==, so NaN equals NaN and 0.0 differs
	 * from -0.0, matching hashCode. The getClass check means an instance never equals one of a
	 * subclass.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final EventInfo other = (EventInfo) obj;
		if (Double.doubleToLongBits(indoorTemp) != Double.doubleToLongBits(other.indoorTemp))
			return false;
		if (dhwMode != other.dhwMode)
			return false;
		if (dhwOperation != other.dhwOperation)
			return false;
		if (Double.doubleToLongBits(dhwTemp) != Double.doubleToLongBits(other.dhwTemp))
			return false;
		if (ervFanSpeed != other.ervFanSpeed)
			return false;
		if (ervMode != other.ervMode)
			return false;
		if (ervOperation != other.ervOperation)
			return false;
		if (fanSpeed != other.fanSpeed)
			return false;
		if (indoorMode != other.indoorMode)
			return false;
		if (indoorOperation != other.indoorOperation)
			return false;
		if (remoteControlMode != other.remoteControlMode)
			return false;
		if (time != other.time)
			return false;
		if (Double.doubleToLongBits(waterOutTemp) != Double.doubleToLongBits(other.waterOutTemp))
			return false;
		return true;
	}

	/**
	 * Object.clone copies every primitive field. Because the class implements Cloneable, the catch
	 * branch is not reached, but if it were, null would be returned.
	 */
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Prints one labelled line per field in the same order as writeXML; indoorTemp is labelled
		// "desiredtemp".
		buffer.append(new StringBuffer("operation     : ").append(indoorOperation).append('\n').toString());
		buffer.append(new StringBuffer("desiredtemp   : ").append(indoorTemp).append('\n').toString());
		buffer.append(new StringBuffer("mode          : ").append(indoorMode).append('\n').toString());
		buffer.append(new StringBuffer("fanspeed      : ").append(fanSpeed).append('\n').toString());
		buffer.append(new StringBuffer("remotecontrol : ").append(remoteControlMode).append('\n').toString());

		buffer.append(new StringBuffer("ervmode       : ").append(ervMode).append('\n').toString());
		buffer.append(new StringBuffer("ervfanspeed   : ").append(ervFanSpeed).append('\n').toString());
		buffer.append(new StringBuffer("time          : ").append(time).append('\n').toString());
		buffer.append(new StringBuffer("erv operation : ").append(ervOperation).append('\n').toString());
		buffer.append(new StringBuffer("dhw operation : ").append(dhwOperation).append('\n').toString());

		buffer.append(new StringBuffer("waterOut temp : ").append(waterOutTemp).append('\n').toString());
		buffer.append(new StringBuffer("dhw mode      : ").append(dhwMode).append('\n').toString());
		buffer.append(new StringBuffer("dhw temp      : ").append(dhwTemp).append('\n').toString());

		return buffer.toString();
	}
}
