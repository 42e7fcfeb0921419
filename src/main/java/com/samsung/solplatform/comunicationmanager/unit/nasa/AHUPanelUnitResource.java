/*
 * Decodes Nasa message sets for AHU panel units into the fields of an AHUPanelUnit. The parser
 * override first hands each message to DvmUnitResource.parser, so the shared device fields are
 * updated for every message. Only when the unit's device group is 31 does it switch on the message
 * id. It then converts either the first payload byte or the whole payload into the matching setter
 * call. Message ids that are not listed leave the panel fields untouched, and so do byte values
 * outside a listed mapping.
 */
package com.samsung.solplatform.comunicationmanager.unit.nasa;

import com.samsung.solplatform.datamanager.data.AHUPanelUnit;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;

public class AHUPanelUnitResource extends DvmUnitResource{
    public AHUPanelUnitResource() {
        super();
    }

    /**
     * Requires the inherited unit to be set; with no unit the call returns before anything is
     * parsed. For a unit in any other group, only the parent's parsing takes effect.
     */
    @Override
    public void parser(NasaMessageSet msgSet) {
        // The null check is repeated here even though the parent has one, because
        // unit.getDeviceGroup() below would fail on null.
        if (unit == null)    return;
        // The parent runs before the group filter, so the common fields and the DvmUnit receive
        // call happen for every message.
        super.parser(msgSet);
        if (unit.getDeviceGroup() == 31) { // AHU panel
            // The cast is reached only for group 31, so a unit in that group must be an
            // AHUPanelUnit or a ClassCastException is thrown.
            AHUPanelUnit item = (AHUPanelUnit)unit;

            // Each case reads only the first data byte, unless it passes the whole payload to a
            // converter.
            switch (msgSet.getMessageId()) {
                case 16384: // onoff
                    // The stored value is the inverse of the byte: a received 0 becomes on/off 1
                    // and any other byte becomes 0, so 0x01 stores 0.
                    if (msgSet.getData()[0] == 0) item.setOnOff(1);
                    else item.setOnOff(0);
                    break;
                case 16385: // op mode
                    // Bytes 0 to 4 map one to one onto the op mode; any other byte leaves the
                    // previous op mode in place.
                    switch (msgSet.getData()[0]) {
                        case 0:item.setOpMode(0); break; // auto
                        case 1:item.setOpMode(1); break; // cooling
                        case 2:item.setOpMode(2); break; // heating
                        case 3:item.setOpMode(3); break; // ventilation
                        case 4:item.setOpMode(4); break; // desiccation
                    }
                    break;
                case 16390: // airflow power 1~4step
                    // The four levels are stored in reverse order: level 1 becomes fan speed 4 and
                    // level 4 becomes 1, while auto stays 0. Unlisted bytes leave the fan speed as
                    // it was.
                    switch (msgSet.getData()[0]) {
                        case 0: // auto
                            item.setFanSpeed(0);
                            break;
                        case 1: // level 1
                            item.setFanSpeed(4);
                            break;
                        case 2: // level 2
                            item.setFanSpeed(3);
                            break;
                        case 3: // level 3
                            item.setFanSpeed(2);
                            break;
                        case 4: // level 4
                            item.setFanSpeed(1);
                            break;
                        // The switch is on a byte, so 0xfe must be cast to byte (value -2) to
                        // serve as a label; the constant 254 alone lies outside the byte range.
                        case (byte)0xfe: // no level
                            item.setFanSpeed(5);
                            break;
                    }
                    break;
                case 16424: // thermo on status
                    // Here and for the filter flag below, 0 means false and any other byte means
                    // true.
                    if (msgSet.getData()[0] == 0) item.setThermoOnStatus(false);
                    else item.setThermoOnStatus(true);
                    break;
                case 16423: // filter clean
                    if (msgSet.getData()[0] == 0) item.setFilterWarning(false);
                    else item.setFilterWarning(true);
                    break;
                case 16449: // humidification
                    // Only exactly 1 turns humidification on; any other byte, including 2, turns
                    // it off. The neighbouring flags differ, since they treat every nonzero byte
                    // as true.
                    if (msgSet.getData()[0] == 1) item.setHumidification(true);
                    else item.setHumidification(false);
                    break;
                case 16589: // SA fan status
                    // This flag and the status and control flags that follow treat 0 as false and
                    // any nonzero byte as true.
                    if (msgSet.getData()[0] != 0) item.setStatusSaFan(true);
                    else item.setStatusSaFan(false);
                    break;
                case 16590: // RA fan on/off status
                    if (msgSet.getData()[0] != 0) item.setStatusRaFanOnOff(true);
                    else item.setStatusRaFanOnOff(false);
                    break;
                case 16591: // error bits: RA fan, heater, humidity, SA fan
                    // One byte carries four independent error flags, each read with a shift and a
                    // mask: bit 0 RA fan, bit 1 heater, bit 2 humidity, bit 3 SA fan. For example,
                    // 0x05 sets the RA fan and humidity errors and clears the heater and SA fan
                    // errors. Bits 4 to 7 are ignored, and sign extension of a negative byte does
                    // not affect these low bits.
                    if((msgSet.getData()[0]>>0 & 0x1) ==1) item.setStatusRaFanError(true);
                    else item.setStatusRaFanError(false);

                    if((msgSet.getData()[0]>>1 & 0x1) ==1) item.setStatusHeaterError(true);
                    else item.setStatusHeaterError(false);

                    if((msgSet.getData()[0]>>2 & 0x1) ==1) item.setStatusHumidityError(true);
                    else item.setStatusHumidityError(false);

                    if((msgSet.getData()[0]>>3 & 0x1) ==1) item.setStatusSaFanError(true);
                    else item.setStatusSaFanError(false);
                    break;
                case 16592: // heater on/off status
                    if (msgSet.getData()[0] != 0) item.setStatusHeaterOnOff(true);
                    else item.setStatusHeaterOnOff(false);
                    break;
                case 16593: // SA fan on/off status
                    if (msgSet.getData()[0] != 0) item.setStatusSaFanOnOff(true);
                    else item.setStatusSaFanOnOff(false);
                    break;
                case 16588: // RA smoke sensor status
                    if (msgSet.getData()[0] != 0) item.setStatusRaSmokeDectionSensor(true);
                    else item.setStatusRaSmokeDectionSensor(false);
                    break;
                case 16595: // enthalpy control
                    if (msgSet.getData()[0] != 0) item.setControlEnthalpy(true);
                    else item.setControlEnthalpy(false);
                    break;
                case 16596: // duty control
                    if (msgSet.getData()[0] != 0) item.setControlDuty(true);
                    else item.setControlDuty(false);
                    break;
                case 16594: // smoke detection control
                    if (msgSet.getData()[0] != 0) item.setControlSmokeDection(true);
                    else item.setControlSmokeDection(false);
                    break;
                case 16586: // CO2 control
                    if (msgSet.getData()[0] != 0) item.setControlCO2(true);
                    else item.setControlCO2(false);
                    break;
                case 16585: // summer night control
                    if (msgSet.getData()[0] != 0) item.setControlSummerNight(true);
                    else item.setControlSummerNight(false);
                    break;
                case 16587: // energy manage control
                    if (msgSet.getData()[0] != 0) item.setControlEnergyManage(true);
                    else item.setControlEnergyManage(false);
                    break;
                case 16897: // settemp
                    // The whole payload goes through NasaUtility.convertTemperature; the same
                    // conversion is used below for humidity, static pressure and mixing
                    // temperature.
                    item.setSetTemp(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 16899: // intemp
                    item.setRoomTemp(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17052: // point status
                    // Point status is the payload read as a plain int with Utility.convertToInt,
                    // with no scaling.
                    item.setPointStatus(Utility.convertToInt(msgSet.getData()));
                    break;
                case 17040: // target humidity
                    item.setTargetHumidity(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17041: // OA damper target rate
                    // Rates use NasaUtility.validateShortData rather than the temperature
                    // conversion; the EA and mixing rates below do the same.
                    item.setOaDamperTargetRate(NasaUtility.validateShortData(msgSet.getData()));
                    break;
                case 17042: // RA temp
                    item.setRaTemp(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17043: // RA humidity
                    item.setRaHumidity(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17044: // EA rate
                    item.setEaRate(NasaUtility.validateShortData(msgSet.getData()));
                    break;
                case 17045: // OA temp
                    item.setOaTemp(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17046: // OA humidity
                    item.setOaHumidity(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17047: // SA temp
                    item.setSaTemp(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17048: // SA humidity
                    item.setSaHumidity(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17049: // static pressure
                    item.setStaticPressure(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17050: // mixing temp
                    item.setMixingTemp(NasaUtility.convertTemperature(msgSet.getData()));
                    break;
                case 17051: // mixing rate
                    item.setMixingRate(NasaUtility.validateShortData(msgSet.getData()));
                    break;

                case 17948: // AHU kit list
                    // The raw payload array is handed to the setter undecoded; the panel option
                    // value below is handled the same way.
                    item.setAhuKitList(msgSet.getData());
                    break;

                case 17949: // AHU panel option value
                    item.setAhuPanelOptionValue(msgSet.getData());
                    break;
            }
        }
    }
}
