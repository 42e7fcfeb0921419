/*
 * Decodes status frames from one device into its IndoorUnit model and encodes that model back into
 * command frames, for protocol type 1 only. parser receives frame modes 0x1E, 0xA5, 0xB5 and 0xB7
 * and routes each to a parseXX method. Those methods pull bit fields out of pData, write them into
 * the IndoorUnit and its OptionDataControl, FilterControl and related control objects, and then
 * fire invokeUpdateEvent. maker routes modes 0xA0, 0xB0 and 0xB1 to makeXX methods, which fill the
 * caller's buffer from the same objects. The unit field inherited from BaseUnitResource is the
 * only state, and the makers and parseB7 reuse the temperature scale that parseA5 and parseB5
 * store on the unit.
 */
package com.samsung.solplatform.comunicationmanager.unit.caur;

import com.samsung.solplatform.comunicationmanager.unit.BaseUnitResource;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;

/**
 * Represents an indoor unit resource.
 */
public class IndoorUnitResource extends BaseUnitResource {

    /**
     * Entry point for incoming frames. It returns silently when no unit is bound or protocolType
     * is not 1. Units outside device group 1 are ignored. pData is the frame body, indexed from 0,
     * and each parse method reads fixed offsets from it without a length check, so a short array
     * throws ArrayIndexOutOfBoundsException.
     */
    public void parser(int protocolType, int mode, byte[] pData) {
        if (unit == null) {
            return;
        }

        if (protocolType != 1) {
            return;
        }

        // The cast to IndoorUnit depends on every device-group-1 unit being an IndoorUnit.
        // Otherwise the cast throws ClassCastException before any field is read.
        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            // receive485Data runs before the mode switch, so any protocol-1 frame for this unit
            // counts as received, even one whose mode matches no case below.
            indoorUnit.receive485Data();
            // Modes not listed fall out of the switch with no effect. Each listed parser makes its
            // own null and device-group checks as well.
            switch (mode) {
            case 0x1E:
                this.parse1E(pData);
                break;

            case 0xB5:
                this.parseB5(pData);
                break;

            case 0xB7:
                this.parseB7(pData);
                break;

            case 0xA5:
                this.parseA5(pData);
                break;
            }
        }
    }

    /**
     * Entry point for outgoing frames. The caller supplies pData, and the chosen make method
     * writes the address and payload bytes into it in place. The result is false only when no unit
     * is bound or protocolType is not 1. Otherwise it is true, even when mode matches no case or
     * the unit is outside device group 1 and nothing was written, because the make methods' own
     * return values are discarded.
     */
    public boolean maker(int protocolType, int mode, byte[] pData) {
        if (unit == null) {
            return false;
        }

        if (protocolType != 1) {
            return false;
        }

        // Each make method writes only the indices it knows. Any byte it skips keeps whatever the
        // caller's buffer held, so callers should pass a cleared array sized for the highest index
        // used: 10 for 0xA0, 6 for 0xB0 and 4 for 0xB1.
        switch (mode) {
        case 0xA0:
            this.makeA0(pData);
            break;

        case 0xB0:
            this.makeB0(pData);
            break;

        case 0xB1:
            this.makeB1(pData);
            break;
        }

        return true;
    }

    /**
     * Reads the option bits from bytes 2 and 3 into the OptionDataControl flags that describe
     * which features the unit supports. Every flag is rewritten on each frame, so a cleared bit
     * turns a feature off. No update event is fired here, and the event flag in byte 1 is not
     * checked.
     */
    protected void parse1E(byte[] pData) {
        if (unit == null) {
            return;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();

            byte tmp;

            // Byte 2 holds three flags in bits 0, 1 and 2. For example, 0x05 turns on the human
            // sensor and SPI and turns off auto clean.
            tmp = (byte) (pData[2] & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseHumanSensor(true);
            } else {
                optionDataCtrl.setUseHumanSensor(false);
            }

            tmp = (byte) ((pData[2] >> 1) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseAutoClean(true);
            } else {
                optionDataCtrl.setUseAutoClean(false);
            }

            // The SPI read-only flag is cleared on both branches, so any frame in this mode resets
            // it to false.
            tmp = (byte) ((pData[2] >> 2) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseSpi(true);
                optionDataCtrl.setReadOnlySpi(false);
            } else {
                optionDataCtrl.setUseSpi(false);
                optionDataCtrl.setReadOnlySpi(false);
            }

            // Byte 3 is read from bit 4 down to bit 0. For example, 0x11 turns on humidity and
            // discharge-temperature support and turns off the other three flags.
            tmp = (byte) ((pData[3] >> 4) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseHumidity(true);
            } else {
                optionDataCtrl.setUseHumidity(false);
            }

            tmp = (byte) ((pData[3] >> 3) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseHumidification(true);
            } else {
                optionDataCtrl.setUseHumidification(false);
            }

            tmp = (byte) ((pData[3] >> 2) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseOuterCooling(true);
            } else {
                optionDataCtrl.setUseOuterCooling(false);
            }

            tmp = (byte) ((pData[3] >> 1) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setUseOaIntake(true);
            } else {
                optionDataCtrl.setUseOaIntake(false);
            }

            tmp = (byte) ((pData[3] >> 0) & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setDischargeTempEnable(true);
            } else {
                optionDataCtrl.setDischargeTempEnable(false);
            }
        }
    }

    /**
     * Decodes the main status frame. The layout of pData depends on the unit type, so there are
     * three branches: types 58, 59 and 63–66; type 51; and every other type. In each branch the
     * central-control bit is stored first, and when it is set the method returns before any other
     * field is read and before invokeUpdateEvent fires. If the frame's event flag is set, the
     * whole frame is dropped.
     */
    protected void parseA5(byte[] pData) {
        if (unit == null) {
            return;
        }

        byte tmp;

        // Bit 7 of byte 1 is the event flag. A value such as 0x80 or 0xC3 in byte 1 ends the parse
        // here, before the unit type is even checked.
        tmp = (byte) ((pData[1] >> 7) & 0x1);
        boolean enableEvent = false;
        if (tmp == 1) {
            enableEvent = true;
        } else {
            enableEvent = false;
        }

        // Frames with the event flag set are ignored
        if (enableEvent) {
            return;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            double tmpTemp;
            // temperatureScale stays 0 in the type-51 branch because that branch reads no
            // temperatures. The other branches take it from bit 7 of the set-temperature byte, so
            // the scale travels together with the value it describes.
            int temperatureScale = 0;
            IndoorControlAgent indoorControlAgent = indoorUnit
                    .getIndoorControlAgent();
            DhwControlAgent dhwControlAgent = indoorUnit.getDhwControlAgent();
            FilterControl filterControl = indoorUnit.getFilterCtrl();
            DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit
                    .getDischargeTemperatureCtrl();
            OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();

            // Types 58, 59 and 63–66 use a different byte layout, which is handled in the else
            // branch further down. All other types share the offsets used inside this block.
            if (indoorUnit.getUnitType() != 58
                    && indoorUnit.getUnitType() != 59
                    && indoorUnit.getUnitType() != 63
                    && indoorUnit.getUnitType() != 64
                    && indoorUnit.getUnitType() != 65
                    && indoorUnit.getUnitType() != 66) {
                // Type 51 frames carry only power, ERV mode, fan speed, remote level and the
                // filter warning. None of the temperature or option fields are read for this type.
                if (indoorUnit.getUnitType() == 51) {
                    // Bit 5 of byte 10 is written to the unit before it is tested, so a blocked
                    // unit still shows the flag, while every other field keeps its previous value.
                    tmp = (byte) ((pData[10] >> 5) & 0x1);
                    if (tmp == 1) {
                        indoorUnit.setCentralControlDisable(true);
                    } else {
                        indoorUnit.setCentralControlDisable(false);
                    }

                    // Central Control Disable
                    if (indoorUnit.isCentralControlDisable()) {
                        return;
                    }

                    // Power is off only when bits 5 and 6 of byte 7 are both set. For example,
                    // 0x60 and 0x64 read as off (0), while 0x20 and 0x40 read as on (1).
                    if ((pData[7] >> 5 & 0x3) == 0x3) {
                        indoorUnit.setErvOnOff(0);
                    } else {
                        indoorUnit.setErvOnOff(1);
                    }

                    // Bits 2–4 of byte 7 hold the ERV mode. Wire values 0–4 map to 5–9, and 5–7
                    // fall back to 5. For example, 0x0C gives wire value 3, which is stored as 8.
                    tmp = (byte) ((pData[7] >> 2) & 0x7);
                    switch (tmp) {
                    case 0:
                        indoorUnit.setErvOpMode(5);
                        break;
                    case 1:
                        indoorUnit.setErvOpMode(6);
                        break;
                    case 2:
                        indoorUnit.setErvOpMode(7);
                        break;
                    case 3:
                        indoorUnit.setErvOpMode(8);
                        break;
                    case 4:
                        indoorUnit.setErvOpMode(9);
                        break;
                    default:
                        indoorUnit.setErvOpMode(5);
                        break;
                    }

                    // The low three bits of byte 6 hold the fan speed. Wire codes 0, 2, 4, 5 and 7
                    // map to 0, 4, 3, 2 and 1. Codes 1, 3 and 6 leave the stored speed unchanged.
                    tmp = (byte) (pData[6] & 0x7);
                    switch (tmp) {
                    case 0:
                        indoorUnit.setFanSpeed(0);
                        break;
                    case 2:
                        indoorUnit.setFanSpeed(4);
                        break;
                    case 4:
                        indoorUnit.setFanSpeed(3);
                        break;
                    case 5:
                        indoorUnit.setFanSpeed(2);
                        break;
                    case 7:
                        indoorUnit.setFanSpeed(1);
                        break;
                    default:
                        break;
                    }

                    // The low two bits of byte 7 hold the remote level. A wire value of 3 matches
                    // no case, so the previous level is kept.
                    tmp = (byte) (pData[7] & 0x3);
                    switch (tmp) {
                    case 0:
                        indoorUnit.setRemoteLevel(0);
                        break;
                    case 1:
                        indoorUnit.setRemoteLevel(1);
                        break;
                    case 2:
                        indoorUnit.setRemoteLevel(2);
                        break;
                    default:
                        break;
                    }

                    // Filter warning
                    if (filterControl != null) {
                        // The filter warning is updated only when the unit has a FilterControl.
                        // Without one, bit 7 of byte 8 is ignored.
                        tmp = (byte) ((pData[8] >> 7) & 0x1);
                        if (tmp == 1) {
                            filterControl.setFilterWarning(true);
                        } else {
                            filterControl.setFilterWarning(false);
                        }
                    }
                } else {
                    // Covers every type except 51 and the 58/59/63–66 group. The central-control
                    // check uses the same bit position as the type-51 branch: bit 5 of byte 10.
                    tmp = (byte) ((pData[10] >> 5) & 0x1);
                    if (tmp == 1) {
                        indoorUnit.setCentralControlDisable(true);
                    } else {
                        indoorUnit.setCentralControlDisable(false);
                    }

                    // Central Control Disable
                    if (indoorUnit.isCentralControlDisable()) {
                        return;
                    }

                    // Bit 7 of byte 2 selects the scale and the low seven bits hold the set
                    // temperature. That is why the readings below mask byte 2 with 0x7F before
                    // applying the offset.
                    tmp = (byte) ((pData[2] >> 7) & 0x1);
                    if (tmp == 0) {
                        temperatureScale = 0;
                    } else {
                        temperatureScale = 1;
                    }
                    indoorUnit.setLegacyDeviceTemperatureScale(temperatureScale);

                    // Type 54 also reports ERV state in byte 13. Bit 7 set means off, bits 4–6
                    // hold the ERV mode, and bits 1–3 hold a fan code that uses the same table as
                    // byte 6. Those fan bits replace the byte-6 fan reading, which is skipped for
                    // type 54 further down.
                    if (indoorUnit.getUnitType() == 54) {
                        tmp = (byte) ((pData[13] >> 7) & 0x1);
                        if (tmp == 1) {
                            indoorUnit.setErvOnOff(0);
                        } else {
                            indoorUnit.setErvOnOff(1);
                        }

                        // The ERV mode uses the same table as the type-51 branch: wire values 0–4
                        // map to 5–9, and anything else becomes 5.
                        tmp = (byte) ((pData[13] >> 4) & 0x7);
                        switch (tmp) {
                        case 0:
                            indoorUnit.setErvOpMode(5);
                            break;
                        case 1:
                            indoorUnit.setErvOpMode(6);
                            break;
                        case 2:
                            indoorUnit.setErvOpMode(7);
                            break;
                        case 3:
                            indoorUnit.setErvOpMode(8);
                            break;
                        case 4:
                            indoorUnit.setErvOpMode(9);
                            break;
                        default:
                            indoorUnit.setErvOpMode(5);
                            break;
                        }

                        tmp = (byte) ((pData[13] >> 1) & 0x7);
                        switch (tmp) {
                        case 0:
                            indoorUnit.setFanSpeed(0);
                            break;
                        case 2:
                            indoorUnit.setFanSpeed(4);
                            break;
                        case 4:
                            indoorUnit.setFanSpeed(3);
                            break;
                        case 5:
                            indoorUnit.setFanSpeed(2);
                            break;
                        case 7:
                            indoorUnit.setFanSpeed(1);
                            break;
                        default:
                            break;
                        }
                    }

                    if ((pData[7] >> 5 & 0x3) == 0x3) {
                        // Power OFF 0x60 0110 0000
                        indoorUnit.setIndoorOnOff(0);
                    } else {
                        indoorUnit.setIndoorOnOff(1);
                    }

                    // The low nibble of byte 12 is the tenths digit of the set temperature, and 15
                    // means the frame has no fraction.
                    tmp = (byte) (pData[12] & 0xF);

                    // Decimal Point
                    if (tmp != 15) {

                        if (temperatureScale == 0) {
                            // With scale 0, byte 2 = 0x4D and a nibble of 5 give 77 − 55 + 0.5 =
                            // 22.5 before convertInputTemp. With scale 1 the −55 offset is
                            // skipped, so byte 2 = 0xCB (low bits 75) and a nibble of 15 give 75.
                            tmpTemp = (pData[2] & 0x7F) - 55 + (double) tmp * 0.1;
                            tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                    temperatureScale, true);
                        } else {
                            tmpTemp = (pData[2] & 0x7F) + (double) tmp * 0.1;
                            tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                    temperatureScale, true);
                        }

                    } 
                    else {
                        if (temperatureScale == 0) {
                            tmpTemp = (pData[2] & 0x7F) - 55;
                            tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                    temperatureScale, true);
                        } else {
                            tmpTemp = (pData[2] & 0x7F);
                            tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                    temperatureScale, true);
                        }

                    }
                    indoorUnit.setIndoorSetTemp(tmpTemp);

                    // Type 57 takes its room temperature from byte 16, with no fraction. Every
                    // other type in this branch uses byte 3 plus the high nibble of byte 12.
                    if (indoorUnit.getUnitType() == 57) {
                        indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(
                                pData[16] - 55,
                                temperatureScale,
                                true));

                    } else {
                        // The high nibble of byte 12 is the tenths digit of the room temperature,
                        // and 15 again means none. Byte 3 is not masked, so as a signed Java byte
                        // any value of 0x80 or more gives a negative base before the −55 offset is
                        // applied.
                        tmp = (byte) ((pData[12] >> 4) & 0xF);
                        if (tmp != 15) {
                            tmpTemp = pData[3] - 55 + (double) tmp * 0.1;
                            indoorUnit.setIndoorRoomTemp(Temperature
                                    .convertInputTemp(tmpTemp,
                                            temperatureScale,
                                            true));
                        } else {
                            tmpTemp = pData[3] - 55;
                            indoorUnit.setIndoorRoomTemp(Temperature
                                    .convertInputTemp(tmpTemp,
                                            temperatureScale,
                                            true));
                        }

                    }

                    // The evaporator in and out temperatures come from bytes 4 and 5 with the same
                    // −55 offset and no fraction. They are also not masked, so bytes of 0x80 or
                    // more read as negative.
                    indoorUnit.setEvaInTemp(Temperature.convertInputTemp(
                            pData[4] - 55,
                            temperatureScale,
                            true));
                    indoorUnit.setEvaOutTemp(Temperature.convertInputTemp(
                            pData[5] - 55,
                            temperatureScale,
                            true));

                    // Auto mode
                    if ((pData[7] >> 7 & 0x1) == 0x1) {
                        // Bit 7 of byte 7 chooses between the two auto-mode codes: set gives 26
                        // and clear gives 29.
                        indoorUnit.setIndoorAutoMode_OpMode(26);
                    } else {
                        indoorUnit.setIndoorAutoMode_OpMode(29);
                    }

                    // Bits 2–4 of byte 7 hold the operating mode, read as 0–4, with values 5–7
                    // falling back to 0. This has to run before the fan switch below, because fan
                    // code 7 depends on the mode decoded here.
                    tmp = (byte) ((pData[7] >> 2) & 0x7);
                    switch (tmp) {
                    case 0:
                        indoorUnit.setIndoorOpMode(0);
                        break;
                    case 1:
                        indoorUnit.setIndoorOpMode(1);
                        break;
                    case 2:
                        indoorUnit.setIndoorOpMode(2);
                        break;
                    case 3:
                        indoorUnit.setIndoorOpMode(3);
                        break;
                    case 4:
                        indoorUnit.setIndoorOpMode(4);
                        break;
                    default:
                        indoorUnit.setIndoorOpMode(0);
                        break;
                    }

                    // Type 54 is skipped because its fan speed was already taken from byte 13
                    // above.
                    if (indoorUnit.getUnitType() != 54) {
                        tmp = (byte) (pData[6] & 0x7);
                        switch (tmp) {
                        case 0:
                            indoorUnit.setFanSpeed(0);
                            break;
                        case 2:
                            indoorUnit.setFanSpeed(4);
                            break;
                        case 4:
                            indoorUnit.setFanSpeed(3);
                            break;
                        case 5:
                            indoorUnit.setFanSpeed(2);
                            break;
                        // Here, unlike the type-51 and type-54 tables, code 7 does not mean speed
                        // 1. It stores 4 when the mode just decoded is 3 and 0 for any other mode.
                        case 7: // Depends on the operation mode
                            if (indoorUnit.getIndoorOpMode() != 3) {
                                indoorUnit.setFanSpeed(0);
                            } else {
                                indoorUnit.setFanSpeed(4);
                            }
                            break;
                        default:
                            break;
                        }
                    }

                    // Bit 6 of byte 10 blocks the wired remote, and bit 4 chooses which capacity
                    // setter receives byte 8.
                    tmp = (byte) ((pData[10] >> 6) & 0x1);
                    if (tmp == 1) {
                        indoorUnit.setWiredRemoconDisable(true);
                    } else {
                        indoorUnit.setWiredRemoconDisable(false);
                    }

                    tmp = (byte) ((pData[10] >> 4) & 0x1);
                    if (tmp == 1) {
                        // Absolute value
                        indoorUnit.setIsAbsoluteCapaCode(true);
                    } else {
                        indoorUnit.setIsAbsoluteCapaCode(false);
                    }

                    // Byte 9 splits into two nibbles. For example, 0x3A stores project code 3 and
                    // heating delta 10.
                    indoorUnit.setProjectCode((byte) ((pData[9] >> 4) & 0xF));
                    indoorUnit.setHeatingDeltaQ((byte) ((pData[9] >> 0) & 0xF));

                    // The capacity uses the low 7 bits of byte 8 times 100, while the absolute
                    // flag read above lives in byte 10. For example, 0x12 gives 1800.
                    if (indoorUnit.isAbsoluteCapaCode()) {
                        indoorUnit
                                .setAbsoluteCapaCode((((pData[8] >> 0) & 0x7F) * 100));
                    } else {
                        indoorUnit
                                .setCapaCode((((pData[8] >> 0) & 0x7F) * 100));
                    }

                    // EEV is nine bits: bit 7 of byte 10 supplies bit 8, and byte 11 supplies the
                    // low eight bits. For example, byte 10 = 0x80 and byte 11 = 0x2C give 256 + 44
                    // = 300.
                    indoorUnit.setEev(((pData[10] >> 7) & 0x1) << 8 & 0xFF00
                            | (pData[11] & 0xFF));

                    // For type 54, bit 0 of byte 13 sits beside the ERV bits read above, and the
                    // SPI flag takes it regardless of type. The human-sensor flag comes from bit 0
                    // of byte 14.
                    tmp = (byte) ((pData[13] >> 0) & 0x1);
                    if (tmp == 1) {
                        indoorUnit.setSpi(true);
                    } else {
                        indoorUnit.setSpi(false);
                    }
                    tmp = (byte) ((pData[14] >> 0) & 0x1);
                    if (tmp == 1) {
                        indoorUnit.setHumanSensor(true);
                    } else {
                        indoorUnit.setHumanSensor(false);
                    }

                    // AirSwing
                    switch ((byte) ((pData[6] >> 3) & 0x1F)) {
                    case 28:
                        indoorUnit.setAirSwingUD(1);
                        indoorUnit.setAirSwingLR(1);
                        break;
                    case 26:
                        indoorUnit.setAirSwingUD(1);
                        indoorUnit.setAirSwingLR(2);
                        break;
                    case 27:
                        indoorUnit.setAirSwingUD(2);
                        indoorUnit.setAirSwingLR(1);
                        break;
                    case 31:
                        indoorUnit.setAirSwingUD(2);
                        indoorUnit.setAirSwingLR(2);
                        break;
                    default:
                        break;
                    }

                    // Humidity
                    tmp = (byte) (pData[14] >> 6 & 0x3);
                    switch (tmp) {
                    case 0x0:
                        optionDataCtrl.setCurrentHumidity(0);
                        break;
                    case 0x1:
                        optionDataCtrl.setCurrentHumidity(1);
                        break;
                    case 0x2:
                        optionDataCtrl.setCurrentHumidity(2);
                        break;
                    case 0x3:
                        optionDataCtrl.setCurrentHumidity(3);
                        break;
                    default:
                        break;
                    }

                    tmp = (byte) (pData[14] >> 4 & 0x3);
                    switch (tmp) {
                    case 0x0:
                        optionDataCtrl.setDesiredHumidity(0);
                        break;
                    case 0x1:
                        optionDataCtrl.setDesiredHumidity(1);
                        break;
                    case 0x2:
                        optionDataCtrl.setDesiredHumidity(2);
                        break;
                    case 0x3:
                        optionDataCtrl.setDesiredHumidity(3);
                        break;
                    default:
                        break;
                    }

                    tmp = (byte) (pData[14] >> 2 & 0x1);
                    if (tmp == 1) {
                        optionDataCtrl.setOuterCooling(true);
                    } else {
                        optionDataCtrl.setOuterCooling(false);
                    }

                    tmp = (byte) (pData[14] >> 1 & 0x1);
                    if (tmp == 1) {
                        optionDataCtrl.setOaIntake(true);
                    } else {
                        optionDataCtrl.setOaIntake(false);
                    }

                    tmp = (byte) (pData[15] >> 7 & 0x1);
                    if (tmp == 1) {
                        optionDataCtrl.setHumidification(true);
                    } else {
                        optionDataCtrl.setHumidification(false);
                    }

                    // Discharge Temp
                    boolean fHeat = false;
                    // Bit 7 of byte 17 says whether the discharge setting that follows in its low
                    // seven bits is the heating value or the cooling value.
                    tmp = (byte) (pData[17] >> 7 & 0x1);
                    if (tmp == 1) {
                        fHeat = true;
                    }

                    // Nothing about discharge temperature is decoded when the unit has no
                    // DischargeTemperatureControl.
                    if (dischargeTemperatureCtrl != null) {
                        // With scale 1, the current discharge reading in byte 15 uses the −55
                        // offset, while the setting in byte 17 gets +32 instead. For example, byte
                        // 17 = 0xBF in heat gives 63 + 32 = 95.
                        if (temperatureScale == 1) {
                            tmpTemp = (double) ((pData[15] & 0x7F) - 55);
                            indoorUnit
                                    .setCurrentDischargeTemp(Temperature
                                                    .convertInputTemp(tmpTemp,
                                                            temperatureScale,
                                                            true));
                            if (optionDataCtrl.isSupportDischargeTemp()) {
                                if (fHeat) {
                                    tmpTemp = (double) ((pData[17] & 0x7F) + 32);
                                    indoorUnit
                                            .setHeatDischargeTemp(Temperature
                                                    .convertInputTemp(tmpTemp,
                                                            temperatureScale,
                                                            true));

                                } else {
                                    tmpTemp = (double) ((pData[17] & 0x7F) + 32);
                                    indoorUnit
                                            .setCoolDischargeTemp(Temperature
                                                    .convertInputTemp(tmpTemp,
                                                            temperatureScale,
                                                            true));
                                }

                            } else {
                                // When the option data reports no discharge support, both settings
                                // are set to −1000.0. The make methods treat −1000 as an unset
                                // value for the room and set temperatures.
                                dischargeTemperatureCtrl.setHeatDischargeTemp(-1000.0);
                                dischargeTemperatureCtrl.setCoolDischargeTemp(-1000.0);
                            }

                        } else {
                            // With scale 0, the current reading still uses −55, but the setting in
                            // byte 17 is taken as-is. For example, 0x1E in cool stores 30.
                            tmpTemp = (double) ((pData[15] & 0x7F) - 55);
                            indoorUnit
                                    .setCurrentDischargeTemp(Temperature
                                                    .convertInputTemp(tmpTemp,
                                                            temperatureScale,
                                                            true));
                            if (optionDataCtrl.isSupportDischargeTemp()) {
                                if (fHeat) {
                                    tmpTemp = (double) (pData[17] & 0x7F);
                                    indoorUnit
                                            .setHeatDischargeTemp(Temperature
                                                    .convertInputTemp(tmpTemp,
                                                            temperatureScale,
                                                            true));

                                } else {
                                    tmpTemp = (double) (pData[17] & 0x7F);
                                    indoorUnit
                                            .setCoolDischargeTemp(Temperature
                                                    .convertInputTemp(tmpTemp,
                                                            temperatureScale,
                                                            true));
                                }
                            } else {
                                dischargeTemperatureCtrl.setHeatDischargeTemp(-1000.0);
                                dischargeTemperatureCtrl.setCoolDischargeTemp(-1000.0);
                            }
                        }
                    }

                    if (filterControl != null) {
                        tmp = (byte) ((pData[8] >> 7) & 0x1);
                        if (tmp == 1) {
                            filterControl.setFilterWarning(true);
                        } else {
                            filterControl.setFilterWarning(false);
                        }
                    }

                    // The remote level is read last in this branch, from the low two bits of byte
                    // 7. A wire value of 3 leaves the stored level unchanged.
                    tmp = (byte) (pData[7] & 0x3);
                    switch (tmp) {
                    case 0:
                        indoorUnit.setRemoteLevel(0);
                        break;
                    case 1:
                        indoorUnit.setRemoteLevel(1);
                        break;
                    case 2:
                        indoorUnit.setRemoteLevel(2);
                        break;
                    default:
                        break;
                    }
                }

            } else {
                // Layout for types 58, 59 and 63–66. The central-control flag here is bit 6 of
                // byte 9, not bit 5 of byte 10, and the same early return skips the update event.
                tmp = (byte) ((pData[9] >> 6) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setCentralControlDisable(true);
                } else {
                    indoorUnit.setCentralControlDisable(false);
                }

                // Central Control Disable
                if (indoorUnit.isCentralControlDisable()) {
                    return;
                }

                // The scale is bit 7 of byte 7 in this layout. The set temperature in byte 3 and
                // the DHW set temperature in byte 11 are still masked with 0x7F.
                tmp = (byte) ((pData[7] >> 7) & 0x1);
                if (tmp == 0) {
                    temperatureScale = 0;
                } else {
                    temperatureScale = 1;
                }
                indoorUnit.setLegacyDeviceTemperatureScale(temperatureScale);

                // The DHW power bit is inverted: bit 2 of byte 6 set means off (0). For example,
                // byte 6 = 0x04 stores 0 and 0x00 stores 1.
                tmp = (byte) ((pData[6] >> 2) & 1);
                indoorUnit.setDhwOnOff(tmp == 1 ? 0 : 1);

                // The two-bit DHW mode maps 0, 1, 2 and 3 to 14, 11, 12 and 13. Because all four
                // values are covered, the mode is updated on every accepted frame.
                tmp = (byte) ((pData[6] >> 0) & 3);
                switch (tmp) {
                case 0:
                    indoorUnit.setDhwOpMode(14);
                    break;
                case 1:
                    indoorUnit.setDhwOpMode(11);
                    break;
                case 2:
                    indoorUnit.setDhwOpMode(12);
                    break;
                case 3:
                    indoorUnit.setDhwOpMode(13);
                    break;
                }

                if ((pData[8] >> 5 & 0x3) == 0x3) {
                    indoorUnit.setIndoorOnOff(0);
                } else {
                    indoorUnit.setIndoorOnOff(1);
                }

                // The set-temperature reference flag is true only when bits 4–5 of byte 9 are both
                // zero. It is written only when the unit has an IndoorControlAgent.
                if (indoorControlAgent != null) {
                    tmp = (byte) ((pData[9] >> 4) & 0x3);
                    if (tmp == 0) {
                        indoorControlAgent.setSetTempReference(true);
                    } else {
                        indoorControlAgent.setSetTempReference(false);
                    }
                }

                // The tenths nibble for the set temperature is the low nibble of byte 5, and 15
                // means no fraction. For example, byte 3 = 0x4B with scale 0 and a nibble of 0
                // gives 20.0.
                tmp = (byte) (pData[5] & 0xF);

                // Decimal Point
                if (tmp != 15) {
                    if (temperatureScale == 0) {
                        tmpTemp = (pData[3] & 0x7F) - 55 + (double) tmp * 0.1;
                        tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                temperatureScale, true);
                    } else {
                        tmpTemp = (pData[3] & 0x7F) + (double) tmp * 0.1;
                        tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                temperatureScale, true);
                    }
                } else {
                    if (temperatureScale == 0) {
                        tmpTemp = (pData[3] & 0x7F) - 55;
                        tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                temperatureScale, true);
                    } else {
                        tmpTemp = (pData[3] & 0x7F);
                        tmpTemp = Temperature.convertInputTemp(tmpTemp,
                                temperatureScale, true);
                    }
                }

                // The same decoded value goes to either the indoor set point or the water-out set
                // point, depending on the unit's isSetTempReference. The other of the two is left
                // as it was.
                if (indoorUnit.isSetTempReference()) {
                    // Indoor Setting Point
                    indoorUnit.setIndoorSetTemp(tmpTemp);
                } else {
                    indoorUnit.setIndoorSetTempWaterOut(tmpTemp);
                }

                // Room temperature is byte 4 minus 55, plus the high nibble of byte 5 as tenths
                // unless that nibble is 15. Byte 4 is unmasked, so values of 0x80 or more read as
                // negative.
                tmp = (byte) ((pData[5] >> 4) & 0xF);
                if (tmp != 15) {
                    tmpTemp = pData[4] - 55 + (double) tmp * 0.1;
                    indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(
                            tmpTemp,
                            temperatureScale,
                            true));
                } else {
                    tmpTemp = pData[4] - 55;
                    indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(
                            tmpTemp,
                            temperatureScale,
                            true));
                }

                // Auto mode
                if ((pData[8] >> 7 & 0x1) == 0x1) {
                    indoorUnit.setIndoorAutoMode_OpMode(26);
                } else {
                    indoorUnit.setIndoorAutoMode_OpMode(29);
                }

                // The operating mode uses the same 0–4 decoding as the other layout, but it is
                // read from bits 2–4 of byte 8.
                tmp = (byte) ((pData[8] >> 2) & 0x7);
                switch (tmp) {
                case 0:
                    indoorUnit.setIndoorOpMode(0);
                    break;
                case 1:
                    indoorUnit.setIndoorOpMode(1);
                    break;
                case 2:
                    indoorUnit.setIndoorOpMode(2);
                    break;
                case 3:
                    indoorUnit.setIndoorOpMode(3);
                    break;
                case 4:
                    indoorUnit.setIndoorOpMode(4);
                    break;
                default:
                    indoorUnit.setIndoorOpMode(0);
                    break;
                }

                // The DHW set temperature in byte 11 follows the set-point rule: −55 for scale 0
                // and no offset for scale 1.
                if (temperatureScale == 0) {
                    tmpTemp = (double) ((pData[11] & 0x7F) - 55);
                    indoorUnit.setDhwSetTemp(Temperature.convertInputTemp(
                            tmpTemp,
                            temperatureScale,
                            true));
                } else {
                    tmpTemp = (double) (pData[11] & 0x7F);
                    indoorUnit.setDhwSetTemp(Temperature.convertInputTemp(
                            tmpTemp,
                            temperatureScale,
                            true));
                }

                indoorUnit.setEvaInTemp(Temperature.convertInputTemp(
                        pData[15] - 55,
                        temperatureScale,
                        true));

                // Byte 16 means the evaporator out temperature for types 58 and 59, and water-in
                // temperature 1 for types 63–66. Both groups read water-out from byte 18.
                if ((indoorUnit.getUnitType() == 58)
                        || (indoorUnit.getUnitType() == 59)) {
                    indoorUnit.setEvaOutTemp(Temperature.convertInputTemp(
                            pData[16] - 55,
                            temperatureScale,
                            true));
                    indoorUnit.setWaterOutTemp(Temperature.convertInputTemp(
                            pData[18] - 55,
                            temperatureScale,
                            true));
                } 
                else if ((indoorUnit.getUnitType() == 63)
                        || (indoorUnit.getUnitType() == 64)
                        || (indoorUnit.getUnitType() == 65)
                        || (indoorUnit.getUnitType() == 66)) {
                    indoorUnit.setWaterInTemp1(Temperature.convertInputTemp(
                            pData[16] - 55,
                            temperatureScale,
                            true));
                    indoorUnit.setWaterOutTemp(Temperature.convertInputTemp(
                            pData[18] - 55,
                            temperatureScale,
                            true));
                }

                // The current DHW temperature in byte 17 is stored only when the unit has a
                // DhwControlAgent.
                if (dhwControlAgent != null) {
                    indoorUnit.setCurrentDhwTemp(Temperature.convertInputTemp(
                            pData[17] - 55,
                            temperatureScale,
                            true));
                }

                tmp = (byte) (pData[8] & 0x3);
                switch (tmp) {
                case 0:
                    indoorUnit.setRemoteLevel(0);
                    break;
                case 1:
                    indoorUnit.setRemoteLevel(1);
                    break;
                case 2:
                    indoorUnit.setRemoteLevel(2);
                    break;
                default:
                    break;
                }

                // Byte 6 bits 7 to 3 are the DHW valve, solar pump, thermostat 1, thermostat 2 and
                // smart grid flags. Byte 7 bits 6, 5 and 4 are booster heater, outgoing and
                // silence.
                tmp = (byte) ((pData[6] >> 7) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setDhwValve(true);
                } else {
                    indoorUnit.setDhwValve(false);
                }

                tmp = (byte) ((pData[6] >> 6) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setSolarPump(true);
                } else {
                    indoorUnit.setSolarPump(false);
                }

                // The thermostat flags are captured before they are overwritten so that a change
                // can be detected after both are updated.
                boolean prevUseThermoStat1 = indoorUnit.isUseThermoStat1();
                tmp = (byte) ((pData[6] >> 5) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setUseThermoStat1(true);
                } else {
                    indoorUnit.setUseThermoStat1(false);
                }

                boolean prevUseThermoStat2 = indoorUnit.isUseThermoStat2();
                tmp = (byte) ((pData[6] >> 4) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setUseThermoStat2(true);
                } else {
                    indoorUnit.setUseThermoStat2(false);
                }

                // Device information is written only when either thermostat flag actually changed.
                // A stream of identical frames therefore causes no repeated writes.
                if ((prevUseThermoStat1 != indoorUnit.isUseThermoStat1()) || (prevUseThermoStat2 != indoorUnit.isUseThermoStat2())) {
                    InstallationDataMgr.getInstance().writeDeviceInformation(false);
                }

                tmp = (byte) ((pData[6] >> 3) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setSmartGrid(true);
                } else {
                    indoorUnit.setSmartGrid(false);
                }

                tmp = (byte) ((pData[7] >> 6) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setBoosterHeater(true);
                } else {
                    indoorUnit.setBoosterHeater(false);
                }

                tmp = (byte) ((pData[7] >> 5) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setOutGoing(true);
                } else {
                    indoorUnit.setOutGoing(false);
                }

                tmp = (byte) ((pData[7] >> 4) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setSlience(true);
                } else {
                    indoorUnit.setSlience(false);
                }

                tmp = (byte) ((pData[9] >> 7) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setWiredRemoconDisable(true);
                } else {
                    indoorUnit.setWiredRemoconDisable(false);
                }

                // EEV is twelve bits: the low nibble of byte 9 supplies the high four bits, and
                // byte 10 the low eight. For example, byte 9 = 0x23 and byte 10 = 0x10 give 0x300
                // | 0x10 = 784. Bits 4–7 of byte 9 belong to other fields and are masked out.
                indoorUnit.setEev(((pData[9] >> 0) & 0xF) << 8 & 0xFF00 | (pData[10] & 0xFF));

                // Bit 7 of byte 13 chooses the absolute capacity setter. The value is eleven bits:
                // the low seven bits of byte 13 shifted left by four, plus the high nibble of byte
                // 14. For example, 0x85 and 0x3A give 5 << 4 | 3 = 83, stored as an absolute
                // capacity.
                tmp = (byte) ((pData[13] >> 7) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setIsAbsoluteCapaCode(true);
                } else {
                    indoorUnit.setIsAbsoluteCapaCode(false);
                }

                if (indoorUnit.isAbsoluteCapaCode()) {
                    indoorUnit
                            .setAbsoluteCapaCode((((pData[13] >> 0) & 0x7F) << 4)
                                    | ((pData[14] >> 4) & 0xF));
                } else {
                    indoorUnit
                            .setCapaCode((((pData[13] >> 0) & 0x7F) << 4)
                                    | ((pData[14] >> 4) & 0xF));
                }

                indoorUnit.setHeatingDeltaQ((byte) ((pData[14] >> 0) & 0xF));
            }

            // This runs for all three layouts unless a central-control return fired first.
            // Listeners therefore see a single update after all fields from the frame are written.
            indoorUnit.invokeUpdateEvent();
        }
    }

    /**
     * Decodes a shorter status frame. Most fields sit one byte later than in parseA5's general
     * layout, and there are no tenths digits and no branch for types 58, 59 and 63–66. As in
     * parseA5, a set event flag drops the frame, and a central-control block stores its flag and
     * returns before invokeUpdateEvent.
     */
    protected void parseB5(byte[] pData) {
        if (unit == null) {
            return;
        }

        byte tmp;

        tmp = (byte) ((pData[1] >> 7) & 0x1);
        boolean enableEvent = false;
        if (tmp == 1) {
            enableEvent = true;
        } else {
            enableEvent = false;
        }

        // Frames with the event flag set are ignored
        if (enableEvent) {
            return;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;

            double tmpTemp;
            int temperatureScale = 0;
            FilterControl filterControl = indoorUnit.getFilterCtrl();

            // In the type-51 layout, central control is bit 5 of byte 11. Power, ERV mode and
            // remote level come from byte 8, fan from byte 7 and the filter warning from bit 7 of
            // byte 9.
            if (indoorUnit.getUnitType() == 51) {
                tmp = (byte) ((pData[11] >> 5) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setCentralControlDisable(true);
                } else {
                    indoorUnit.setCentralControlDisable(false);
                }

                // Central Control Disable
                if (indoorUnit.isCentralControlDisable()) {
                    return;
                }

                // As in parseA5, power is off only when bits 5 and 6 of byte 8 are both set, so
                // 0x60 reads off and 0x40 reads on.
                if ((pData[8] >> 5 & 0x3) == 0x3) {
                    // Power OFF 0x60 0110 0000
                    indoorUnit.setErvOnOff(0);
                } else {
                    indoorUnit.setErvOnOff(1);
                }

                // ERV mode wire values 0–4 map to 5–9, and any other value falls back to 5.
                tmp = (byte) ((pData[8] >> 2) & 0x7);
                switch (tmp) {
                case 0:
                    indoorUnit.setErvOpMode(5);
                    break;
                case 1:
                    indoorUnit.setErvOpMode(6);
                    break;
                case 2:
                    indoorUnit.setErvOpMode(7);
                    break;
                case 3:
                    indoorUnit.setErvOpMode(8);
                    break;
                case 4:
                    indoorUnit.setErvOpMode(9);
                    break;
                default:
                    indoorUnit.setErvOpMode(5);
                    break;
                }

                // A remote-level wire value of 3 matches no case, so the stored level stays as it
                // was.
                tmp = (byte) (pData[8] & 0x3);
                switch (tmp) {
                case 0:
                    indoorUnit.setRemoteLevel(0);
                    break;
                case 1:
                    indoorUnit.setRemoteLevel(1);
                    break;
                case 2:
                    indoorUnit.setRemoteLevel(2);
                    break;
                default:
                    break;
                }

                // The type-51 fan table treats code 7 as speed 1. Codes 1, 3 and 6 leave the speed
                // unchanged.
                tmp = (byte) (pData[7] & 0x7);
                switch (tmp) {
                case 0:
                    indoorUnit.setFanSpeed(0);
                    break;
                case 2:
                    indoorUnit.setFanSpeed(4);
                    break;
                case 4:
                    indoorUnit.setFanSpeed(3);
                    break;
                case 5:
                    indoorUnit.setFanSpeed(2);
                    break;
                case 7:
                    indoorUnit.setFanSpeed(1);
                    break;
                default:
                    break;
                }

                // Filter warning
                if (filterControl != null) {
                    tmp = (byte) ((pData[9] >> 7) & 0x1);
                    if (tmp == 1) {
                        filterControl.setFilterWarning(true);
                    } else {
                        filterControl.setFilterWarning(false);
                    }
                }
            } else {
                // Every non-51 type, including 54 and the 58/59/63–66 group, is decoded with this
                // layout. Bit 6 of byte 11 blocks the wired remote once central control is clear.
                tmp = (byte) ((pData[11] >> 5) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setCentralControlDisable(true);
                } else {
                    indoorUnit.setCentralControlDisable(false);
                }

                // Central Control Disable
                if (indoorUnit.isCentralControlDisable()) {
                    return;
                }

                tmp = (byte) ((pData[11] >> 6) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setWiredRemoconDisable(true);
                } else {
                    indoorUnit.setWiredRemoconDisable(false);
                }

                // The operating mode comes from bits 2–4 of byte 8. It is decoded before the fan
                // switch below because fan code 7 depends on it.
                tmp = (byte) ((pData[8] >> 2) & 0x7);
                switch (tmp) {
                case 0:
                    indoorUnit.setIndoorOpMode(0);
                    break;
                case 1:
                    indoorUnit.setIndoorOpMode(1);
                    break;
                case 2:
                    indoorUnit.setIndoorOpMode(2);
                    break;
                case 3:
                    indoorUnit.setIndoorOpMode(3);
                    break;
                case 4:
                    indoorUnit.setIndoorOpMode(4);
                    break;
                default:
                    indoorUnit.setIndoorOpMode(0);
                    break;
                }

                // Bit 7 of byte 3 is the scale and its low seven bits are the set temperature. For
                // example, 0x4B with scale 0 stores 75 − 55 = 20, and 0xCB with scale 1 stores 75.
                tmp = (byte) ((pData[3] >> 7) & 0x1);
                if (tmp == 0) {
                    temperatureScale = 0;
                } else {
                    temperatureScale = 1;
                }
                indoorUnit.setLegacyDeviceTemperatureScale(temperatureScale);

                if (temperatureScale == 0) {
                    tmpTemp = (double) ((pData[3] & 0x7F) - 55);
                    indoorUnit.setIndoorSetTemp(Temperature.convertInputTemp(
                            tmpTemp,
                            temperatureScale,
                            true));
                } else {
                    tmpTemp = (double) (pData[3] & 0x7F);
                    indoorUnit.setIndoorSetTemp(Temperature.convertInputTemp(
                            tmpTemp,
                            temperatureScale,
                            true));
                }

                // Room and evaporator temperatures in bytes 4–6 are unmasked signed bytes with a
                // −55 offset. For example, 0x4B gives 20, and 0x90 gives −112 − 55 = −167.
                indoorUnit.setIndoorRoomTemp(Temperature.convertInputTemp(
                        pData[4] - 55,
                        temperatureScale,
                        true));

                indoorUnit.setEvaInTemp(Temperature.convertInputTemp(
                        pData[5] - 55,
                        temperatureScale,
                        true));

                indoorUnit.setEvaOutTemp(Temperature.convertInputTemp(
                        pData[6] - 55,
                        temperatureScale,
                        true));

                // Type 54 keeps its previous fan speed because this frame has no separate ERV fan
                // field. Code 7 again stores 4 in mode 3 and 0 otherwise.
                if (indoorUnit.getUnitType() != 54) {
                    tmp = (byte) (pData[7] & 0x7);
                    switch (tmp) {
                    case 0:
                        indoorUnit.setFanSpeed(0);
                        break;
                    case 2:
                        indoorUnit.setFanSpeed(4);
                        break;
                    case 4:
                        indoorUnit.setFanSpeed(3);
                        break;
                    case 5:
                        indoorUnit.setFanSpeed(2);
                        break;
                    case 7: // Depends on the operation mode
                        if (indoorUnit.getIndoorOpMode() != 3) {
                            indoorUnit.setFanSpeed(0);
                        } else {
                            indoorUnit.setFanSpeed(4);
                        }
                        break;

                    default:
                        break;
                    }
                }

                // Auto mode
                if ((pData[8] >> 7 & 0x1) == 0x1) {
                    indoorUnit.setIndoorAutoMode_OpMode(26);
                } else {
                    indoorUnit.setIndoorAutoMode_OpMode(29);
                }

                // Power
                if ((pData[8] >> 5 & 0x3) == 0x3) {
                    indoorUnit.setIndoorOnOff(0);
                } else {
                    indoorUnit.setIndoorOnOff(1);
                }

                tmp = (byte) (pData[8] & 0x3);
                switch (tmp) {
                case 0:
                    indoorUnit.setRemoteLevel(0);
                    break;
                case 1:
                    indoorUnit.setRemoteLevel(1);
                    break;
                case 2:
                    indoorUnit.setRemoteLevel(2);
                    break;
                default:
                    break;
                }

                // Filter warning
                if (filterControl != null) {
                    tmp = (byte) ((pData[9] >> 7) & 0x1);
                    if (tmp == 1) {
                        filterControl.setFilterWarning(true);
                    } else {
                        filterControl.setFilterWarning(false);
                    }
                }

                // Bit 4 of byte 11 chooses the capacity setter, and byte 10 is split into
                // project-code and heating-delta nibbles.
                tmp = (byte) ((pData[11] >> 4) & 0x1);
                if (tmp == 1) {
                    // Absolute value
                    indoorUnit.setIsAbsoluteCapaCode(true);
                } else {
                    indoorUnit.setIsAbsoluteCapaCode(false);
                }

                indoorUnit.setProjectCode((byte) ((pData[10] >> 4) & 0xF));
                indoorUnit.setHeatingDeltaQ((byte) ((pData[10] >> 0) & 0xF));

                // Capacity here is the low seven bits of byte 9 times 100. For example, 0x24 gives
                // 3600. Bit 7 of that byte is the filter warning read above.
                if (indoorUnit.isAbsoluteCapaCode()) {
                    indoorUnit
                            .setAbsoluteCapaCode((((pData[9] >> 0) & 0x7F) * 100));
                } else {
                    indoorUnit.setCapaCode((((pData[9] >> 0) & 0x7F) * 100));
                }

                // EEV is nine bits, from bit 7 of byte 11 and all of byte 12. For example, 0x80
                // and 0x05 give 261.
                indoorUnit.setEev(((pData[11] >> 7) & 0x1) << 8 & 0xFF00 | (pData[12] & 0xFF));

                // AirSwing
                switch ((byte) ((pData[7] >> 3) & 0x1F)) {
                case 28:
                    indoorUnit.setAirSwingUD(1);
                    indoorUnit.setAirSwingLR(1);
                    break;
                case 26:
                    indoorUnit.setAirSwingUD(1);
                    indoorUnit.setAirSwingLR(2);
                    break;
                case 27:
                    indoorUnit.setAirSwingUD(2);
                    indoorUnit.setAirSwingLR(1);
                    break;
                case 31:
                    indoorUnit.setAirSwingUD(2);
                    indoorUnit.setAirSwingLR(2);
                    break;
                default:
                    break;
                }
            }

            indoorUnit.invokeUpdateEvent();
        }
    }

    /**
     * Decodes the extended option frame: SPI, human sensor, humidity options, discharge
     * temperature and, for type 54, ERV state. It has no central-control check and no scale bit of
     * its own, so temperatures use the legacy scale stored by an earlier A5 or B5 frame. Until one
     * of those arrives, the unit's initial scale is used.
     */
    protected void parseB7(byte[] pData) {
        if (unit == null) {
            return;
        }

        byte tmp;

        tmp = (byte) ((pData[1] >> 7) & 0x1);
        boolean enableEvent = false;
        if (tmp == 1) {
            enableEvent = true;
        } else {
            enableEvent = false;
        }

        // Frames with the event flag set are ignored
        if (enableEvent) {
            return;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit
                    .getDischargeTemperatureCtrl();
            OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();

            // Bit 0 of byte 2 is SPI and bit 0 of byte 3 is the human sensor, read for every type.
            tmp = (byte) (pData[2] & 0x1);
            if (tmp == 1) {
                indoorUnit.setSpi(true);
            } else {
                indoorUnit.setSpi(false);
            }

            tmp = (byte) (pData[3] & 0x1);
            if (tmp == 1) {
                indoorUnit.setHumanSensor(true);
            } else {
                indoorUnit.setHumanSensor(false);
            }

            // Type 54 packs ERV state in byte 2. Bit 7 set means off, bits 4–6 hold the mode, and
            // bits 1–3 hold the fan code, which uses the same table as byte 13 in parseA5.
            if (indoorUnit.getUnitType() == 54) {
                tmp = (byte) ((pData[2] >> 7) & 0x1);
                if (tmp == 1) {
                    indoorUnit.setErvOnOff(0);
                } else {
                    indoorUnit.setErvOnOff(1);
                }

                // Unlike parseA5 and parseB5, an out-of-range wire value (5–7) here leaves the ERV
                // mode unchanged instead of forcing 5.
                tmp = (byte) ((pData[2] >> 4) & 0x7);
                switch (tmp) {
                case 0:
                    indoorUnit.setErvOpMode(5);
                    break;
                case 1:
                    indoorUnit.setErvOpMode(6);
                    break;
                case 2:
                    indoorUnit.setErvOpMode(7);
                    break;
                case 3:
                    indoorUnit.setErvOpMode(8);
                    break;
                case 4:
                    indoorUnit.setErvOpMode(9);
                    break;

                default:
                    break;
                }

                tmp = (byte) ((pData[2] >> 1) & 0x7);
                switch (tmp) {
                case 0:
                    indoorUnit.setFanSpeed(0);
                    break;
                case 2:
                    indoorUnit.setFanSpeed(4);
                    break;
                case 4:
                    indoorUnit.setFanSpeed(3);
                    break;
                case 5:
                    indoorUnit.setFanSpeed(2);
                    break;
                case 7:
                    indoorUnit.setFanSpeed(1);
                    break;
                default:
                    break;
                }
            }

            // Byte 3 packs current humidity (bits 6–7), desired humidity (bits 4–5), outer cooling
            // (bit 2) and OA intake (bit 1). Bit 7 of byte 4 is humidification.
            tmp = (byte) (pData[3] >> 6 & 0x3);
            switch (tmp) {
            case 0x0:
                optionDataCtrl.setCurrentHumidity(0);
                break;
            case 0x1:
                optionDataCtrl.setCurrentHumidity(1);
                break;
            case 0x2:
                optionDataCtrl.setCurrentHumidity(2);
                break;
            case 0x3:
                optionDataCtrl.setCurrentHumidity(3);
                break;
            default:
                break;
            }

            tmp = (byte) (pData[3] >> 4 & 0x3);
            switch (tmp) {
            case 0x0:
                optionDataCtrl.setDesiredHumidity(0);
                break;
            case 0x1:
                optionDataCtrl.setDesiredHumidity(1);
                break;
            case 0x2:
                optionDataCtrl.setDesiredHumidity(2);
                break;
            case 0x3:
                optionDataCtrl.setDesiredHumidity(3);
                break;
            default:
                break;
            }

            tmp = (byte) (pData[3] >> 2 & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setOuterCooling(true);
            } else {
                optionDataCtrl.setOuterCooling(false);
            }

            tmp = (byte) (pData[3] >> 1 & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setOaIntake(true);
            } else {
                optionDataCtrl.setOaIntake(false);
            }

            tmp = (byte) (pData[4] >> 7 & 0x1);
            if (tmp == 1) {
                optionDataCtrl.setHumidification(true);
            } else {
                optionDataCtrl.setHumidification(false);
            }

            // The low seven bits of byte 4 minus 55 give the current discharge temperature. For
            // example, 0x50 gives 25. The update runs only when the unit has a
            // DischargeTemperatureControl.
            if (dischargeTemperatureCtrl != null) {
                indoorUnit
                        .setCurrentDischargeTemp(Temperature
                                .convertInputTemp(
                                        (double) ((pData[4] & 0x7F) - 55),
                                        indoorUnit.getLegacyDeviceTemperatureScale(),
                                        true));
            }

            // For type 57, byte 5 minus 55 is written after the byte-4 value, so when both apply,
            // byte 5 is what remains stored.
            if (indoorUnit.getUnitType() == 57) {
                indoorUnit
                        .setCurrentDischargeTemp(Temperature
                                .convertInputTemp(
                                        pData[5] - 55,
                                        indoorUnit.getLegacyDeviceTemperatureScale(),
                                        true));
            }

            indoorUnit.invokeUpdateEvent();
        }
    }

    /**
     * Builds the main command frame from the unit's current state. Byte 0 carries the IM address
     * offset by −0x30 and byte 1 the indoor address. The remaining bytes follow one of three
     * layouts that match parseA5's branches: type 51, types 58/59/63–66, and the rest. Only device
     * group 1 is written, though true is returned whenever a unit is bound.
     */
    protected boolean makeA0(byte[] pData) {
        if (unit == null) {
            return false;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            IndoorControlAgent indoorControlAgent = indoorUnit
                    .getIndoorControlAgent();
            FilterControl filterControl = indoorUnit.getFilterCtrl();
            DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit
                    .getDischargeTemperatureCtrl();
            OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
            double setTemp;
            byte temp = 0;
            int bUD, bLR;
            double tempRoom, decimal;

            int unitType = indoorUnit.getUnitType();

            // The IM address is narrowed to a byte before 0x30 is subtracted. For example, 0x31
            // yields 0x01.
            pData[0] = (byte) ((byte) indoorUnit.getAddr().getIMAddr() - 0x30);
            pData[1] = (byte) indoorUnit.getAddr().getIndoorAddr();

            if (indoorUnit.getUnitType() != 58
                    && indoorUnit.getUnitType() != 59
                    && indoorUnit.getUnitType() != 63
                    && indoorUnit.getUnitType() != 64
                    && indoorUnit.getUnitType() != 65
                    && indoorUnit.getUnitType() != 66) {
                // Type 51 writes only bytes 4 to 6: fan speed in byte 4, ERV mode plus the
                // filter-reset bit in byte 5, and the power byte in byte 6.
                if (unitType == 51) {
                    // Fan Speed Set
                    switch (indoorUnit.getFanSpeed()) {
                    case 0:
                        pData[4] = 0;
                        break;
                    case 1:
                        pData[4] = (byte) 0xE0;
                        break;
                    case 2:
                        pData[4] = (byte) 0xA0;
                        break;
                    case 3:
                        pData[4] = (byte) 0x80;
                        break;
                    case 4:
                        pData[4] = 0x40;
                        break;
                    default:
                        break;
                    }

                    switch (indoorUnit.getErvOpMode(true)) {
                    case 5:
                        pData[5] = 0x00;
                        break;
                    case 6:
                        pData[5] = 0x01;
                        break;
                    case 7:
                        pData[5] = 0x02;
                        break;
                    case 8:
                        pData[5] = 0x03;
                        break;
                    case 9:
                        pData[5] = 0x04;
                        break;
                    default:
                        break;
                    }

                    // The filter reset request is one-shot. The flag is cleared as soon as bit 5
                    // is written, so the next frame carries no reset unless it is requested again.
                    if (filterControl != null && filterControl.isResetFilter()) {
                        pData[5] |= 0x20;
                        filterControl.setResetFilter(false);
                    }

                    // ERV power
                    temp = (byte) 0xC0;
                    if (indoorUnit.getErvOnOff() == 0) {
                        temp |= 0x30;
                    }

                    temp |= 0x04;

                    switch (indoorUnit.getRemoteLevel()) {
                    case 1:
                        temp |= 0x01;
                        break;
                    case 2:
                        temp |= 0x02;
                        break;
                    }

                    pData[6] = temp;
                } else {
                    // Only the exact value 1 counts for each swing axis. Both equal to 1 gives
                    // 0x1C, up-down 1 alone gives 0x1A, left-right 1 alone gives 0x1B, and
                    // anything else gives 0x1F.
                    bUD = indoorUnit.getAirSwingUD();
                    bLR = indoorUnit.getAirSwingLR();

                    // Air swing
                    if (bUD == 1 && bLR == 1) {
                        temp = 0x1C;
                    } else if (bUD == 1 && bLR != 1) {
                        temp = 0x1A;
                    } else if (bUD != 1 && bLR == 1) {
                        temp = 0x1B;
                    } else {
                        temp = 0x1F;
                    }
                    pData[2] = temp;

                    // When the room temperature is −1000, byte 3 is not written. Otherwise the
                    // integer part is masked to six bits. Whether to convert with toCelsius first
                    // depends on the global SystemConfig scale, not on the unit's legacy scale.
                    // For example, 22.7 in Celsius gives 22 (0x16).
                    tempRoom = indoorUnit.getIndoorRoomTemp();
                    if (indoorUnit.getIndoorRoomTemp() == -1000) {
                        tempRoom = 0;
                    } else {
                        if (SystemConfig.temperatureScale == 0) { // Celsius
                            temp = (byte) ((int) tempRoom & 0x3F);
                            pData[3] = temp;
                        } else { // Fahrenheit
                            temp = (byte) ((int) Temperature
                                    .toCelsius(tempRoom) & 0x3F);
                            pData[3] = temp;
                        }
                    }

                    // Fan Speed Set
                    if (unitType == 54) {
                        switch (indoorUnit.getFanSpeed()) {
                        case 0:
                            pData[8] = 0;
                            break;
                        case 1:
                            pData[8] = (byte) 0xE0;
                            break;
                        case 2:
                            pData[8] = (byte) 0xA0;
                            break;
                        case 3:
                            pData[8] = (byte) 0x80;
                            break;
                        case 4:
                            pData[8] = 0x40;
                            break;
                        default:
                            break;
                        }
                    } else {
                        switch (indoorUnit.getFanSpeed()) {
                        case 0:
                            pData[4] = 0;
                            break;
                        case 1:
                            pData[4] = (byte) 0xE0;
                            break;
                        case 2:
                            pData[4] = (byte) 0xA0;
                            break;
                        case 3:
                            pData[4] = (byte) 0x80;
                            break;
                        case 4:
                            pData[4] = 0x40;
                            break;
                        default:
                            break;
                        }
                    }

                    // Set temp
                    setTemp = indoorUnit.getIndoorSetTemp();
                    if (setTemp == -1000) {
                        setTemp = 0;
                    }

                    setTemp = Temperature.convertOutputTemp(
                            setTemp,
                            indoorUnit.getLegacyDeviceTemperatureScale(),
                            true);

                    // The set temperature goes in the low five bits of byte 4, under the fan bits.
                    // In Celsius, 24.5 gives 24 = 0x18, and with fan 0xA0 the byte becomes 0xB8.
                    // In Fahrenheit, 59 is subtracted first, so 75 becomes 16.
                    if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                        temp = (byte) ((int) setTemp & 0x1F);
                        pData[4] |= temp;
                    } else {
                        decimal = setTemp - 59;
                        temp = (byte) ((int) decimal & 0x1F);
                        pData[4] |= temp;
                    }

                    // Byte 5 collects SPI (0x40), the one-shot filter reset (0x20), humidification
                    // (0x10) and operating mode 1–4 in the low bits. Mode 0 or any other value
                    // leaves the low bits clear.
                    if (optionDataCtrl.isSpi()) {
                        temp = (byte) 0x40;
                    } else {
                        temp = 0;
                    }

                    if (filterControl != null && filterControl.isResetFilter()) {
                        temp |= 0x20;
                        filterControl.setResetFilter(false);
                    }

                    if (optionDataCtrl.isHumidification()) {
                        temp |= 0x10;
                    }

                    switch (indoorUnit.getIndoorOpMode()) {
                    case 1:
                        temp |= 0x01;
                        break;
                    case 2:
                        temp |= 0x02;
                        break;
                    case 3:
                        temp |= 0x03;
                        break;
                    case 4:
                        temp |= 0x04;
                        break;
                    default:
                        break;
                    }

                    pData[5] = temp;

                    // Indoor power
                    temp = (byte) 0xC0;
                    if (indoorUnit
                            .getIndoorOnOff() == 0) {
                        temp |= 0x30;
                    }

                    temp |= 0x04;

                    switch (indoorUnit.getRemoteLevel()) {
                    case 1:
                        temp |= 0x01;
                        break;
                    case 2:
                        temp |= 0x02;
                        break;
                    }

                    pData[6] = temp;

                    // Decimal part of the set temp
                    if (SystemConfig.tempInterval == 1.0) {
                        pData[7] = (byte) 0xFF;
                    } else {
                        setTemp -= (int) setTemp;
                        temp = (byte) (setTemp * 10);

                        if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                            pData[7] = temp;
                        } else {
                            pData[7] = 0;
                        }

                    }

                    // For type 54, byte 8 is rebuilt entirely: 0x80 base, 0x40 when the ERV is
                    // off, ERV mode 6–9 as 0x08–0x20, and fan speeds 1, 2, 3 and 4 as low codes 7,
                    // 5, 4 and 2. For example, ERV on, mode 7, speed 2 gives 0x80 | 0x10 | 0x05 =
                    // 0x95.
                    if (unitType == 54) {
                        temp = (byte) 0x80;
                        if (indoorUnit.getErvOnOff() == 0) {
                            temp |= 0x40;
                        }

                        switch (indoorUnit.getErvOpMode(true)) {
                        case 6:
                            temp |= 0x08;
                            break;
                        case 7:
                            temp |= 0x10;
                            break;
                        case 8:
                            temp |= 0x18;
                            break;
                        case 9:
                            temp |= 0x20;
                            break;
                        }

                        switch (indoorUnit.getFanSpeed()) {
                        case 1:
                            temp |= 0x07;
                            break;
                        case 2:
                            temp |= 0x05;
                            break;
                        case 3:
                            temp |= 0x04;
                            break;
                        case 4:
                            temp |= 0x02;
                            break;
                        }

                        pData[8] = temp;
                    }

                    // Byte 9 packs discharge support (0x80), desired humidity 1–3 in bits 4–5,
                    // outer cooling (0x04), OA intake (0x02) and human sensor (0x01), all taken
                    // from OptionDataControl.
                    if (optionDataCtrl.isSupportDischargeTemp()) {
                        temp = (byte) 0x80;

                    } else {
                        temp = 0x00;
                    }

                    switch (optionDataCtrl.getDesiredHumidity()) {
                    case 1:
                        temp |= 0x10;
                        break;
                    case 2:
                        temp |= 0x20;
                        break;
                    case 3:
                        temp |= 0x30;
                        break;
                    }

                    if (optionDataCtrl.isOuterCooling()) {
                        temp |= 0x04;
                    }
                    if (optionDataCtrl.isOaIntake()) {
                        temp |= 0x02;
                    }
                    if (optionDataCtrl.isHumanSensor()) {
                        temp |= 0x01;
                    }

                    pData[9] = temp;

                    // Discharge temp
                    if (optionDataCtrl.isSupportDischargeTemp()
                            && dischargeTemperatureCtrl != null) {
                        if (indoorUnit.getIndoorOpMode() == 1) {
                            pData[10] = 0x00;
                            double dischargeTemp = Temperature.convertOutputTemp(
                                    dischargeTemperatureCtrl.getCoolDischargeTemp(),
                                    indoorUnit.getLegacyDeviceTemperatureScale(),
                                    true);

                            if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                                pData[10] |= (byte) ((int) dischargeTemp & 0x7F);
                            } else {
                                pData[10] |= (byte) ((int) (dischargeTemp - 32) & 0x7F);
                            }
                        } else if (indoorUnit
                                .getIndoorOpMode() == 4) {
                            pData[10] = (byte) 0x80;
                            double dischargeTemp = Temperature.convertOutputTemp(
                                    dischargeTemperatureCtrl.getHeatDischargeTemp(),
                                    indoorUnit.getLegacyDeviceTemperatureScale(),
                                    true);

                            if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                                pData[10] |= (byte) ((int) dischargeTemp & 0x7F);
                            } else {
                                pData[10] |= (byte) ((int) (dischargeTemp - 32) & 0x7F);
                            }
                        } else {
                            pData[10] = (byte) 0xFF;
                        }
                    } else {
                        pData[10] = (byte) 0xFF;
                    }
                }
            } else {
                // For types 58, 59 and 63–66, byte 2 is fixed at 0xFF. Byte 3 carries DHW power,
                // which is inverted so that off sets 0x04, matching parseA5's reading of bit 2.
                pData[2] = (byte) 0xFF;
                // DHW OnOff
                pData[3] = indoorUnit.getDhwOnOff() == 0 ? (byte) 0x04
                        : 0x00;

                // DHW modes 11, 12 and 13 become low bits 1, 2 and 3. Mode 14, or any other value,
                // leaves them 0, the wire value parseA5 maps back to 14.
                switch (indoorUnit.getDhwOpMode()) {
                case 11:
                    pData[3] |= 0x01;
                    break;
                case 12:
                    pData[3] |= 0x02;
                    break;
                case 13:
                    pData[3] |= 0x03;
                    break;
                }

                // DHW Set Temp
                setTemp = Temperature.convertOutputTemp(
                        indoorUnit.getDhwSetTemp(),
                        indoorUnit.getLegacyDeviceTemperatureScale(),
                        true);

                if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                    temp = (byte) ((int) setTemp & 0x7F);
                    pData[4] = temp;
                } else {
                    decimal = setTemp - 59;
                    temp = (byte) ((int) decimal & 0x7F);
                    pData[4] = temp;
                }

                // Select Set Temp Reference.
                if (indoorControlAgent != null
                        && !indoorControlAgent.isSetTempReference()) {
                    if (indoorUnit.isBoosterHeater()) {
                        pData[3] |= 0x18;
                    } else {
                        pData[3] |= 0x10;
                    }
                }

                // Indoor Set Temp
                setTemp = Temperature.convertOutputTemp(
                        indoorUnit.getIndoorSetTemp(),
                        indoorUnit.getLegacyDeviceTemperatureScale(),
                        true);

                if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                    temp = (byte) ((int) setTemp & 0x7F);
                    pData[5] = temp;
                } else {
                    decimal = setTemp - 59;
                    temp = (byte) ((int) decimal & 0x7F);
                    pData[5] = temp;
                }

                // Byte 6 carries silence (0x08), outgoing (0x10) and the operating mode. Only
                // modes 1 and 4 are encoded here. Other modes leave the low bits clear.
                pData[6] = indoorUnit.isSlience() ? (byte) 0x08 : 0x00;
                pData[6] |= indoorUnit.isOutGoing() ? (byte) 0x10 : 0x00;
                switch (indoorUnit.getIndoorOpMode()) {
                case 1:
                    pData[6] |= 0x01;
                    break;
                case 4:
                    pData[6] |= 0x04;
                    break;
                }

                // Indoor power
                temp = (byte) 0xC0;
                if (indoorUnit
                        .getIndoorOnOff() == 0) {
                    temp |= 0x30;
                }

                temp |= 0x04;
                switch (indoorUnit.getRemoteLevel()) {
                case 1:
                    temp |= 0x01;
                    break;
                case 2:
                    temp |= 0x02;
                    break;
                }
                pData[7] = temp;

                // Decimal part of the set temp
                if (SystemConfig.tempInterval == 1.0) {
                    pData[8] = (byte) 0xFF;
                } else {
                    setTemp -= (int) setTemp;
                    temp = (byte) (setTemp * 10);

                    if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                        pData[8] = temp;
                    } else {
                        pData[8] = 0;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Builds the shorter command frame that matches parseB5. It uses the same address bytes and
     * writes bytes 2–6 using makeA0's type-51 and general encodings. There is no separate layout
     * for types 58, 59 and 63–66, so those types go through the general branch.
     */
    protected boolean makeB0(byte[] pData) {
        if (unit == null) {
            return false;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            FilterControl filterControl = indoorUnit.getFilterCtrl();
            OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
            double setTemp;
            byte temp = 0;
            int bUD, bLR;
            double tempRoom, decimal;

            int unitType = indoorUnit.getUnitType();

            pData[0] = (byte) ((byte) indoorUnit.getAddr().getIMAddr() - 0x30);
            pData[1] = (byte) indoorUnit.getAddr().getIndoorAddr();

            // For type 51, bytes 4 to 6 are filled exactly as in makeA0: fan in the top bits, ERV
            // mode plus the one-shot filter reset, and the power byte.
            if (unitType == 51) {
                // Fan Speed Set
                switch (indoorUnit.getFanSpeed()) {
                case 0:
                    pData[4] = 0;
                    break;
                case 1:
                    pData[4] = (byte) 0xE0;
                    break;
                case 2:
                    pData[4] = (byte) 0xA0;
                    break;
                case 3:
                    pData[4] = (byte) 0x80;
                    break;
                case 4:
                    pData[4] = 0x40;
                    break;
                default:
                    break;
                }

                switch (indoorUnit.getErvOpMode(true)) {
                case 5:
                    pData[5] = 0x00;
                    break;
                case 6:
                    pData[5] = 0x01;
                    break;
                case 7:
                    pData[5] = 0x02;
                    break;
                case 8:
                    pData[5] = 0x03;
                    break;
                case 9:
                    pData[5] = 0x04;
                    break;
                default:
                    break;
                }

                // The reset request is cleared once it has been written into bit 5, so a single
                // request reaches only one frame.
                if (filterControl != null && filterControl.isResetFilter()) {
                    pData[5] |= 0x20;
                    filterControl.setResetFilter(false);
                }

                // ERV power
                temp = (byte) 0xC0;
                if (indoorUnit.getErvOnOff() == 0) {
                    temp |= 0x30;
                }

                temp |= 0x04;
                switch (indoorUnit.getRemoteLevel()) {
                case 1:
                    temp |= 0x01;
                    break;
                case 2:
                    temp |= 0x02;
                    break;
                }

                pData[6] = temp;
            } else {
                // The swing code in byte 2 follows the same rule as makeA0: exactly 1 on an axis
                // selects the matching bit pattern, and otherwise 0x1F is sent.
                bUD = indoorUnit.getAirSwingUD();
                bLR = indoorUnit.getAirSwingLR();

                // Air swing
                if (bUD == 1 && bLR == 1) {
                    temp = 0x1C;
                } else if (bUD == 1 && bLR != 1) {
                    temp = 0x1A;
                } else if (bUD != 1 && bLR == 1) {
                    temp = 0x1B;
                } else {
                    temp = 0x1F;
                }
                pData[2] = temp;

                // As in makeA0, the room temperature is skipped when it is −1000, and
                // SystemConfig's scale decides whether to convert with toCelsius before the
                // six-bit mask.
                tempRoom = indoorUnit.getIndoorRoomTemp();
                if (indoorUnit.getIndoorRoomTemp() == -1000) {
                    tempRoom = 0;
                } else {
                    if (SystemConfig.temperatureScale == 0) { // Celsius
                        temp = (byte) ((int) tempRoom & 0x3F);
                        pData[3] = temp;
                    } else { // Fahrenheit
                        temp = (byte) ((int) Temperature
                                .toCelsius(tempRoom) & 0x3F);
                        pData[3] = temp;
                    }
                }

                // Fan Speed Set
                if (unitType != 54) {
                    switch (indoorUnit.getFanSpeed()) {
                    case 0:
                        pData[4] = 0;
                        break;
                    case 1:
                        pData[4] = (byte) 0xE0;
                        break;
                    case 2:
                        pData[4] = (byte) 0xA0;
                        break;
                    case 3:
                        pData[4] = (byte) 0x80;
                        break;
                    case 4:
                        pData[4] = 0x40;
                        break;
                    default:
                        break;
                    }
                }

                // Set temp
                setTemp = indoorUnit.getIndoorSetTemp();
                if (setTemp == -1000) {
                    setTemp = 0;
                }
                setTemp = Temperature.convertOutputTemp(
                        setTemp,
                        indoorUnit.getLegacyDeviceTemperatureScale(),
                        true);

                if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                    temp = (byte) ((int) setTemp & 0x1F);
                    pData[4] |= temp;
                } else {
                    decimal = setTemp - 59;
                    temp = (byte) ((int) decimal & 0x1F);
                    pData[4] |= temp;
                }

                // Byte 5 has the same flags as makeA0: SPI 0x40, one-shot filter reset 0x20,
                // humidification 0x10 and operating mode 1–4 in the low bits.
                if (optionDataCtrl.isSpi()) {
                    temp = (byte) 0x40;
                } else {
                    temp = 0;
                }

                if (filterControl != null && filterControl.isResetFilter()) {
                    temp |= 0x20;
                    filterControl.setResetFilter(false);
                }

                if (optionDataCtrl.isHumidification()) {
                    temp |= 0x10;
                }

                switch (indoorUnit.getIndoorOpMode()) {
                case 1:
                    temp |= 0x01;
                    break;
                case 2:
                    temp |= 0x02;
                    break;
                case 3:
                    temp |= 0x03;
                    break;
                case 4:
                    temp |= 0x04;
                    break;
                default:
                    break;
                }
                pData[5] = temp;

                // Indoor power
                temp = (byte) 0xC0;
                if (indoorUnit
                        .getIndoorOnOff() == 0) {
                    temp |= 0x30;
                }
                temp |= 0x04;
                switch (indoorUnit.getRemoteLevel()) {
                case 1:
                    temp |= 0x01;
                    break;
                case 2:
                    temp |= 0x02;
                    break;
                }

                pData[6] = temp;
            }
        }

        return true;
    }

    /**
     * Builds the option frame that matches parseB7. Byte 2 is written only for type 54, byte 3
     * carries the option bits, and byte 4 carries the discharge setting. Address bytes 0 and 1 are
     * filled as in the other make methods.
     */
    protected boolean makeB1(byte[] pData) {
        if (unit == null) {
            return false;
        }

        if (unit.getDeviceGroup() == 1) {
            IndoorUnit indoorUnit = (IndoorUnit) unit;
            DischargeTemperatureControl dischargeTemperatureCtrl = indoorUnit
                    .getDischargeTemperatureCtrl();
            OptionDataControl optionDataCtrl = indoorUnit.getOptionDataCtrl();
            byte temp = 0;

            int unitType = indoorUnit.getUnitType();

            pData[0] = (byte) ((byte) indoorUnit.getAddr().getIMAddr() - 0x30);
            pData[1] = (byte) indoorUnit.getAddr().getIndoorAddr();

            // Type 54 ERV byte: 0x80 base, 0x40 when off, mode 6–9 in bits 3–5, and fan speeds 1–4
            // as low codes 7, 5, 4 and 2. For example, off, mode 9, speed 4 gives 0x80 | 0x40 |
            // 0x20 | 0x02 = 0xE2. Other types leave byte 2 untouched.
            if (unitType == 54) {
                temp = (byte) 0x80;
                if (indoorUnit.getErvOnOff() == 0) {
                    temp |= 0x40;
                }

                switch (indoorUnit.getErvOpMode(true)) {
                case 6:
                    temp |= 0x08;
                    break;
                case 7:
                    temp |= 0x10;
                    break;
                case 8:
                    temp |= 0x18;
                    break;
                case 9:
                    temp |= 0x20;
                    break;
                }

                switch (indoorUnit.getFanSpeed()) {
                case 1:
                    temp |= 0x07;
                    break;
                case 2:
                    temp |= 0x05;
                    break;
                case 3:
                    temp |= 0x04;
                    break;
                case 4:
                    temp |= 0x02;
                    break;
                }

                pData[2] = temp;
            }

            // Byte 3 has the same layout as makeA0's byte 9: support flag 0x80, desired humidity
            // in bits 4–5, then outer cooling, OA intake and human sensor in bits 2, 1 and 0.
            if (optionDataCtrl.isSupportDischargeTemp()) {
                temp = (byte) 0x80;

            } else {
                temp = 0x00;
            }

            switch (optionDataCtrl.getDesiredHumidity()) {
            case 1:
                temp |= 0x10;
                break;
            case 2:
                temp |= 0x20;
                break;
            case 3:
                temp |= 0x30;
                break;
            }

            if (optionDataCtrl.isOuterCooling()) {
                temp |= 0x04;
            }
            if (optionDataCtrl.isOaIntake()) {
                temp |= 0x02;
            }
            if (optionDataCtrl.isHumanSensor()) {
                temp |= 0x01;
            }

            pData[3] = temp;

            // Discharge temp
            if (optionDataCtrl.isSupportDischargeTemp()
                    && dischargeTemperatureCtrl != null) {
                if (indoorUnit.getIndoorOpMode() == 1) {
                    pData[4] = 0x00;
                    double dischargeTemp = Temperature.convertOutputTemp(
                            dischargeTemperatureCtrl.getCoolDischargeTemp(),
                            indoorUnit.getLegacyDeviceTemperatureScale(),
                            true);

                    if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                        pData[4] |= (byte) ((int) dischargeTemp & 0x7F);
                    } else {
                        pData[4] |= (byte) ((int) (dischargeTemp - 32) & 0x7F);
                    }
                } else if (indoorUnit
                        .getIndoorOpMode() == 4) {
                    pData[4] = (byte) 0x80;
                    double dischargeTemp = Temperature.convertOutputTemp(
                            dischargeTemperatureCtrl.getHeatDischargeTemp(),
                            indoorUnit.getLegacyDeviceTemperatureScale(),
                            true);

                    if (indoorUnit.getLegacyDeviceTemperatureScale() == 0) { // Celsius
                        pData[4] |= (byte) ((int) dischargeTemp & 0x7F);
                    } else {
                        pData[4] |= (byte) ((int) (dischargeTemp - 32) & 0x7F);
                    }
                } else {
                    pData[4] = (byte) 0xFF;
                }
            } else {
                pData[4] = (byte) 0xFF;
            }
        }

        return true;
    }
}
