/*
 * Holds the cool and heat discharge temperature setpoints and their allowed ranges, expressed in
 * whichever scale SystemConfig.temperatureScale selects (1 is treated as Fahrenheit). Range limits
 * come from a device byte block, a fixed table per unit type, or XML attributes. Each of these
 * sources ends in changeTempRange, which rebuilds the working limits from the base limits,
 * converts stored setpoints when the scale has changed, and then clamps them with
 * modifyDischargeTemp. The setpoint setters notify through controlDataUpdate, with a code per
 * field, only when the value actually changes.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DischargeTemperatureControl extends BaseControl {

    /**
     * Upper-case fields are base limits in the unconverted scale, and the lower-case fields next
     * to them are the working limits in the current scale. Field initializers run in order, so
     * each working limit starts from the base value declared just above it.
     */
    protected double MAX_TEMP_COOL = 18;
    protected double coolTempMax = MAX_TEMP_COOL;
    protected double MIN_TEMP_COOL = 8;
    protected double coolTempMin = MIN_TEMP_COOL;
    protected double MAX_TEMP_HEAT = 43;
    protected double heatTempMax = MAX_TEMP_HEAT;
    protected double MIN_TEMP_HEAT = 30;
    protected double heatTempMin = MIN_TEMP_HEAT;
    protected double DEFAULT_TEMP = 24;
    protected double defaultTemp = DEFAULT_TEMP;

    // -1000 marks a temperature that has not been set
    protected double currentDisChargeTemp = -1000.0;
    protected double heatDisChargeTemp = -1000.0;
    protected double coolDisChargeTemp = -1000.0;
    /**
     * Scale the stored setpoints are currently expressed in; it starts at 0, so the first
     * changeTempRange call made while SystemConfig.temperatureScale is 1 converts them.
     */
    protected int temperatureScale = 0;

    /**
     * Starts from the built-in ranges (cool 8 to 18, heat 30 to 43, default 24), adjusted to the
     * current scale.
     */
    public DischargeTemperatureControl() {
        changeTempRange();
    }
    
    /**
     * Range limits come from the device bytes when they are usable, otherwise from the unit type.
     */
    public DischargeTemperatureControl(int unitType, byte[] minMaxData) {
        setMinMaxTemperature(unitType, minMaxData);
    }

    public double getCurrentDischargeTemp() {
        return this.currentDisChargeTemp;
    }

    public boolean setCurrentDischargeTemp(double value) {
        // The 1e-7 tolerance keeps floating-point noise from counting as a change, so no
        // notification (code 54) is sent for it.
        if (Math.abs(this.currentDisChargeTemp - value) > 0.0000001) {
            this.currentDisChargeTemp = value;
            controlDataUpdate(54);
            return true;
        }
        return false;
    }

    public double getHeatDischargeTemp() {
        return this.heatDisChargeTemp;
    }

    /**
     * Same pattern as the other setters, but it notifies with code 44.
     */
    public boolean setHeatDischargeTemp(double value) {
        if (Math.abs(this.heatDisChargeTemp - value) > 0.0000001) {
            this.heatDisChargeTemp = value;
            controlDataUpdate(44);
            return true;
        }
        return false;
    }

    public double getCoolDischargeTemp() {
        return this.coolDisChargeTemp;
    }

    /**
     * Notifies with code 43 when the value changes.
     */
    public boolean setCoolDischargeTemp(double value) {
        if (Math.abs(this.coolDisChargeTemp - value) > 0.0000001) {
            this.coolDisChargeTemp = value;
            controlDataUpdate(43);
            return true;
        }
        return false;
    }

    /**
     * Each clamp goes through a setter and therefore notifies. Example: with a cool range of 8 to
     * 18, a cool value of 20 becomes 18. An unset -1000 is below any minimum, so it is replaced by
     * that minimum.
     */
    public void modifyDischargeTemp() {
        // Clamp the set temperatures into the current min/max range

        if (Math.abs(this.coolDisChargeTemp - this.coolTempMax) > 0.0000001 && this.coolDisChargeTemp > this.coolTempMax) {
            setCoolDischargeTemp(this.coolTempMax);
        } else if (Math.abs(this.coolDisChargeTemp - this.coolTempMin) > 0.0000001 && this.coolDisChargeTemp < this.coolTempMin) {
            setCoolDischargeTemp(this.coolTempMin);
        }

        if (Math.abs(this.heatDisChargeTemp - this.heatTempMax) > 0.0000001 && this.heatDisChargeTemp > this.heatTempMax) {
            setHeatDischargeTemp(this.heatTempMax);
        } else if (Math.abs(this.heatDisChargeTemp - this.heatTempMin) > 0.0000001 && this.heatDisChargeTemp < this.heatTempMin) {
            setHeatDischargeTemp(this.heatTempMin);
        }
    }

    public void changeTempScale() {
        changeTempRange();
    }

    public void changeTempRange() {
        // Math.round gives whole degrees in Fahrenheit, and its long result is widened back into
        // the double fields.
        if (SystemConfig.temperatureScale == 1) {
            this.coolTempMax = Math.round(Temperature.toFahrenheit(this.MAX_TEMP_COOL));
            this.coolTempMin = Math.round(Temperature.toFahrenheit(this.MIN_TEMP_COOL));
            this.heatTempMax = Math.round(Temperature.toFahrenheit(this.MAX_TEMP_HEAT));
            this.heatTempMin = Math.round(Temperature.toFahrenheit(this.MIN_TEMP_HEAT));
            this.defaultTemp = Math.round(Temperature.toFahrenheit(this.DEFAULT_TEMP));
        } else {
            this.coolTempMax = this.MAX_TEMP_COOL;
            this.coolTempMin = this.MIN_TEMP_COOL;
            this.heatTempMax = this.MAX_TEMP_HEAT;
            this.heatTempMin = this.MIN_TEMP_HEAT;
            this.defaultTemp = this.DEFAULT_TEMP;
        }
        // The working limits are recomputed before this step, so defaultTemp is already in the new
        // scale when it is used below.
        if (this.temperatureScale != SystemConfig.temperatureScale) { // scale changed: convert the stored values

            if (SystemConfig.temperatureScale == 1) {// Fahrenheit
                // Values that are still -1000 stay as the unset marker and are not converted as if
                // they were temperatures.
                if (this.heatDisChargeTemp == -1000.0) {
                    this.heatDisChargeTemp = -1000.0;
                } else {
                    this.heatDisChargeTemp = Math.round(Temperature.toFahrenheit(this.heatDisChargeTemp));
                }

                if (this.coolDisChargeTemp == -1000.0) {
                    this.coolDisChargeTemp = -1000.0;
                } else {
                    this.coolDisChargeTemp = Math.round(Temperature.toFahrenheit(this.coolDisChargeTemp));
                }

                if (this.currentDisChargeTemp == -1000.0) {
                    this.currentDisChargeTemp = -1000.0;
                } else {
                    this.currentDisChargeTemp = Math.round(Temperature.toFahrenheit(this.currentDisChargeTemp));
                }
            } else {// Celsius
                if (this.heatDisChargeTemp == -1000.0) {
                    this.heatDisChargeTemp = -1000.0;
                } else {
                    this.heatDisChargeTemp = Math.round(Temperature.toCelsius(this.heatDisChargeTemp));
                }

                // In the Celsius branch, an unset cool or current value becomes defaultTemp, while
                // an unset heat value stays unset.
                if (this.coolDisChargeTemp == -1000.0) {
                    this.coolDisChargeTemp = this.defaultTemp;
                } else {
                    this.coolDisChargeTemp = Math.round(Temperature.toCelsius(this.coolDisChargeTemp));
                }

                if (this.currentDisChargeTemp == -1000.0) {
                    this.currentDisChargeTemp = this.defaultTemp;
                } else {
                    this.currentDisChargeTemp = Math.round(Temperature.toCelsius(this.currentDisChargeTemp));
                }
            }
            // Recording the new scale stops the next call from converting the setpoints a second
            // time.
            this.temperatureScale = SystemConfig.temperatureScale;
            controlDataUpdate(54);
        }
        // Clamping happens last, so the limits and the setpoints are compared in the same scale.
        modifyDischargeTemp();
    }
    
    public void setMinMaxTemperature(int unitType, byte[] data) {
        int index;
        short valueData;
        // Four signed 16-bit big-endian values sit at offsets 16 to 23, so at least 24 bytes are
        // needed. Example: bytes 0x00 0xB4 give 180, which is 18.0. Bytes 0xFF 0x38 give -200
        // through the short cast, which is -20.0.
        if (data != null && data.length >= 24) {
            index = 16;
            // Big-endian values in tenths of a degree; 0 and -1 mean "not set"
            valueData = (short) ((data[index++] << 8 & 0xFF00) + (data[index++] & 0x00FF));
            if (valueData != 0 && valueData != -1)
                MAX_TEMP_COOL = valueData * 0.1;

            valueData = (short) ((data[index++] << 8 & 0xFF00) + (data[index++] & 0x00FF));
            if (valueData != 0 && valueData != -1)
                MIN_TEMP_COOL = valueData * 0.1;

            valueData = (short) ((data[index++] << 8 & 0xFF00) + (data[index++] & 0x00FF));
            if (valueData != 0 && valueData != -1)
                MAX_TEMP_HEAT = valueData * 0.1;

            valueData = (short) ((data[index++] << 8 & 0xFF00) + (data[index++] & 0x00FF));
            if (valueData != 0 && valueData != -1)
                MIN_TEMP_HEAT = valueData * 0.1;
            // Returning here stops the unit-type table from overriding the limits just read from
            // the bytes.
            changeTempRange();
            return;
        }
        // No range data: use fixed ranges per unit type
        switch (unitType) {
        // Unit types not listed below keep their current base limits unchanged.
        case 50:
        case 70:
            MAX_TEMP_HEAT = 43;
            MIN_TEMP_HEAT = 30;
            MAX_TEMP_COOL = 18;
            MIN_TEMP_COOL = 8;
            break;
        case 57:
            MAX_TEMP_HEAT = 30;
            MIN_TEMP_HEAT = 18;
            MAX_TEMP_COOL = 25;
            MIN_TEMP_COOL = 15;
            break;
        case 52:
        case 55:
            MAX_TEMP_HEAT = 43;
            MIN_TEMP_HEAT = 30;
            MAX_TEMP_COOL = 25;
            MIN_TEMP_COOL = 8;
            break;
        }
        // Runs even when no case matched, so the working limits still follow the current scale.
        changeTempRange();
    }

    /**
     * This class adds only primitive fields, so nothing beyond super.clone needs copying here.
     */
    public Object clone() {
        DischargeTemperatureControl copy;
        copy = (DischargeTemperatureControl) super.clone();
        return copy;
    }

    /**
     * Compares only the heat and cool setpoints, exactly and without tolerance; the current
     * temperature and the ranges are ignored. A null argument counts as equal, and any other type
     * fails the cast.
     */
    @Override
    public boolean equalControlData(BaseControl other) {
        boolean bRet = true;
        if (other == null) {
            return true;
        }
        DischargeTemperatureControl otherCtrl = (DischargeTemperatureControl) other;

        if (this.heatDisChargeTemp != otherCtrl.heatDisChargeTemp) {
            bRet = false;
        } else if (this.coolDisChargeTemp != otherCtrl.coolDisChargeTemp) {
            bRet = false;
        }
        return bRet;
    }

    public double getHeatDischargeMaxTemp() {
        return this.heatTempMax;
    }

    public double getHeatDischargeMinTemp() {
        return this.heatTempMin;
    }

    public double getCoolDischargeMaxTemp() {
        return this.coolTempMax;
    }

    public double getCoolDischargeMinTemp() {
        return this.coolTempMin;
    }

    /**
     * These set working limits directly and send no notification; the next changeTempRange call
     * overwrites them from the base limits.
     */
    public void setHeatDischargeMaxTemp(double value) {
        this.heatTempMax = value;
    }

    public void setHeatDischargeMinTemp(double value) {
        this.heatTempMin = value;
    }

    public void setCoolDischargeMaxTemp(double value) {
        this.coolTempMax = value;
    }

    public void setCoolDischargeMinTemp(double value) {
        this.coolTempMin = value;
    }

    /**
     * Attribute names are looked up in lower case. An absent or empty attribute keeps the current
     * base value, and text that is not a number makes parseDouble throw. With a null element
     * nothing is recomputed.
     */
    public void readXML(Element element) {
        String attrValue = null;
        if (element != null) {
            attrValue = (String) element.getAttribute("MAX_TEMP_COOL".toLowerCase());
            if (attrValue != null && attrValue.length() > 0) {
                MAX_TEMP_COOL = Double.parseDouble(attrValue);
            }
            attrValue = (String) element.getAttribute("MIN_TEMP_COOL".toLowerCase());
            if (attrValue != null && attrValue.length() > 0) {
                MIN_TEMP_COOL = Double.parseDouble(attrValue);
            }
            attrValue = (String) element.getAttribute("MAX_TEMP_HEAT".toLowerCase());
            if (attrValue != null && attrValue.length() > 0) {
                MAX_TEMP_HEAT = Double.parseDouble(attrValue);
            }
            attrValue = (String) element.getAttribute("MIN_TEMP_HEAT".toLowerCase());
            if (attrValue != null && attrValue.length() > 0) {
                MIN_TEMP_HEAT = Double.parseDouble(attrValue);
            }
            changeTempRange();
        }
    }

    /**
     * Writes the base limits, not the converted working limits, each followed by a space.
     */
    public void writeXML(StringBuffer xml) {

        // With US symbols this pattern gives a dot separator, at most one decimal and no trailing
        // zero: 18.0 becomes "18" and 7.5 stays "7.5".
        String pattern = "###.#";
        DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));

        xml.append(new StringBuffer("MAX_TEMP_COOL='").append(dFormat.format(MAX_TEMP_COOL)).append("' "));
        xml.append(new StringBuffer("MIN_TEMP_COOL='").append(dFormat.format(MIN_TEMP_COOL)).append("' "));
        xml.append(new StringBuffer("MAX_TEMP_HEAT='").append(dFormat.format(MAX_TEMP_HEAT)).append("' "));
        xml.append(new StringBuffer("MIN_TEMP_HEAT='").append(dFormat.format(MIN_TEMP_HEAT)).append("' "));

    }
}
