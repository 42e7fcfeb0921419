/*
 * Translates between raw frame bytes and the state of the inherited unit when that unit is an
 * OutdoorUnit (device group 2). maker routes protocol 0, mode 0xB3 to makeB3, which writes
 * compensation and CT restrict nibbles into a caller-supplied buffer. parseA5, parseB5,
 * parseB6Common and parseB6Unit decode incoming frames into OutdoorUnit setters, each doing
 * nothing when unit is null or not in group 2. B5 decoding steps aside when both the caller flag
 * and the unit report B6 support, and both B6 parsers return early unless the unit reports it, so
 * a B6-capable unit takes its readings from B6 frames.
 */
package com.samsung.solplatform.comunicationmanager.unit.im;

import com.samsung.solplatform.comunicationmanager.unit.BaseUnitResource;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.global.utils.Temperature;

public class OutdoorUnitResource extends BaseUnitResource {

    /**
     * Returns false only when unit is null. Every other case returns true, including a
     * protocolType other than 0 or an unrecognised mode, where pData is left untouched.
     */
    public boolean maker(int protocolType, int mode, byte[] pData) {
        if (unit == null) {
            return false;
        }

        if (protocolType == 0) {
            switch (mode) {
                case 0xB3:
                    makeB3(pData);
                    break;
                default:
            }
        }
        return true;
    }

    /**
     * Writes three bytes into the caller's buffer, so pData must hold at least 3 entries. When
     * unit is not in group 2, nothing is written.
     */
    public void makeB3(byte[] pData) {
        if (unit == null) {
            return;
        }
        // device group 2: outdoor unit
        if (unit.getDeviceGroup() == 2) {
            // The cast assumes a group-2 unit is an OutdoorUnit; any other subclass would throw
            // ClassCastException here.
            OutdoorUnit outdoorUnit = (OutdoorUnit) unit;
            pData[0] = (byte) 0xFF;

            // Byte 1 keeps 0x10 in its high nibble and the low four bits of the CT restrict option
            // in its low nibble. An option of 3 gives 0x13, and an option of 0x1F is cut to 0xF,
            // giving 0x1F.
            pData[1] = 0x10;
            pData[1] |= ((outdoorUnit.getCtRestrictOption() & 0xF));

            // Heat compensation goes in the high nibble and cool compensation in the low one, so
            // heat 2 and cool 5 give 0x25. parseA5 reads the same layout back from byte 17.
            pData[2] = (byte) ((outdoorUnit.getCompensateHeatCapa829D() & 0xF) << 4);
            pData[2] |= ((outdoorUnit.getCompensateCoolCapa829C() & 0xF));
        }
    }

    /**
     * Decodes an A5 frame, which must be at least 18 bytes; a shorter array throws
     * ArrayIndexOutOfBoundsException. A _temperatureScale of 1 passes temperatures through
     * Temperature.toFahrenheit, and any other value stores them unconverted.
     */
    public void parseA5(byte[] pData, int _temperatureScale) {
        if (unit == null) {
            return;
        }
        if (unit.getDeviceGroup() == 2) {
            OutdoorUnit outdoorUnit = (OutdoorUnit) unit;
            outdoorUnit.receive485Data();

            // Only bits 1 and 2 of byte 2 are read, one per compressor, so 0x06 sets both flags
            // and 0x02 sets only compressor 1.
            if ((byte) ((pData[2] >> 1) & 0x01) == 1) {
                outdoorUnit.setComp1Status((byte)1);
            } else {
                outdoorUnit.setComp1Status((byte)0);
            }

            if ((byte) ((pData[2] >> 2) & 0x01) == 1) {
                outdoorUnit.setComp2Status((byte)1);
            } else {
                outdoorUnit.setComp2Status((byte)0);
            }

            // Only the low nibble is kept, so the defrost status stays within 0 to 15.
            outdoorUnit.setDefrostStatus8247(pData[3] & 0xF);

            // scale 1: Fahrenheit
            if (_temperatureScale == 1) {
                // The 0x37 offset is subtracted before conversion. Bytes are read signed without
                // masking, so 0x50 gives 80 − 55 = 25, while 0x90 is read as −112 and gives −167.
                outdoorUnit.setCondTemp(Temperature.toFahrenheit(pData[4] - 0x37));

                // Discharge temperature takes the offset only when model code byte 3 is 0x33. Oil
                // temperature is the reverse, skipping the offset only for 0x43. A null model code
                // takes the else branch in both checks.
                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge1Temp(Temperature.toFahrenheit(pData[5] - 0x37));
                }
                else {
                    outdoorUnit.setDischarge1Temp(Temperature.toFahrenheit(pData[5]));
                }

                outdoorUnit.setCondOut1Temp(Temperature.toFahrenheit(pData[6]- 0x37));

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                    outdoorUnit.setOilTemp(Temperature.toFahrenheit(pData[7]));
                }
                else {
                    outdoorUnit.setOilTemp(Temperature.toFahrenheit(pData[7] - 0x37));
                }
                outdoorUnit.setSuction1Temp(Temperature.toFahrenheit(pData[8] - 0x37));
                outdoorUnit.setOutsideTemp(Temperature.toFahrenheit(pData[11] - 0x37));
            } else {
                outdoorUnit.setCondTemp(pData[4] - 0x37);

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge1Temp(pData[5] - 0x37);
                }
                else {
                    outdoorUnit.setDischarge1Temp(pData[5]);
                }

                outdoorUnit.setCondOut1Temp(pData[6] - 0x37);

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                    outdoorUnit.setOilTemp(pData[7]);
                }
                else {
                    outdoorUnit.setOilTemp(pData[7] - 0x37);
                }
                outdoorUnit.setSuction1Temp(pData[8] - 0x37);
                outdoorUnit.setOutsideTemp(pData[11] - 0x37);
            }
            // Low pressure is the byte in tenths, so 25 gives 2.5.
            outdoorUnit.setLowPress(pData[9] / 10.0);
            // High pressure is the byte in tenths plus a base chosen by model code byte 3. The
            // base is 16 for the listed codes or any value at or above 0x49, and 7 otherwise or
            // when the model code is null. A byte of 50 gives 21.0 or 12.0.
            if (outdoorUnit.getModelCode() != null &&
                    (outdoorUnit.getModelCode()[3] == 0x2B || outdoorUnit.getModelCode()[3] == 0x43 || outdoorUnit.getModelCode()[3] == 0x4A ||
                            outdoorUnit.getModelCode()[3] == 0x4B || outdoorUnit.getModelCode()[3] == 0x23 || outdoorUnit.getModelCode()[3] >= 0x49)) {
                outdoorUnit.setHighPress(pData[10] / 10.0f + 16.0f);
            }
            else {
                outdoorUnit.setHighPress(pData[10] / 10.0f + 7.0f);
            }


            // Two bytes form a big-endian unsigned 16-bit value, and the masks stop sign
            // extension. High 0x01 and low 0xF4 give 500; without & 0xFF the low byte would become
            // −12 and set every upper bit.
            outdoorUnit.setEev1(((pData[12] << 8) & 0xFF00)| (pData[13] & 0xFF));
            outdoorUnit.setSumComp1RunningTime(((pData[14] << 8) & 0xFF00)| (pData[15] & 0xFF));


            // The CT restrict option is only overwritten when the high nibble of byte 16 is
            // non-zero. 0x03 leaves the stored value, while 0x13 sets it to 3.
            if (((pData[16] >> 4) & 0xF) != 0) {
                outdoorUnit.setCtRestrictOption(pData[16] & 0xF);
            }

            // Byte 17 is split with the same nibble layout makeB3 writes: 0x25 gives heat 2 and
            // cool 5.
            outdoorUnit.setCompensateHeatCapa829D((pData[17] >> 4) & 0xF);
            outdoorUnit.setCompensateCoolCapa829C(pData[17] & 0xF);
        }
    }

    /**
     * Bytes 2 to 11 follow the A5 layout and conversions, but running time, CT restrict and
     * compensation are not read.
     */
    public void parseB5(byte[] pData, int _temperatureScale, boolean fimSupportB6) {
        if (unit == null) {
            return;
        }
        if (unit.getDeviceGroup() == 2) {
            OutdoorUnit outdoorUnit = (OutdoorUnit) unit;
            // receive485Data runs before the B6 check, so it is still called for frames that are
            // then skipped.
            outdoorUnit.receive485Data();

            if (fimSupportB6 && outdoorUnit.fSupportB6()) {
                // data comes from B6 frames instead
                return;
            }


            // Byte 1 is read signed, and only values above 10 make the EEV bytes 12 and 13 be
            // read. Other frames need just 12 bytes.
            int frameMode = pData[1];

            if ((byte) ((pData[2] >> 1) & 0x01) == 1) {
                outdoorUnit.setComp1Status((byte)1);
            } else {
                outdoorUnit.setComp1Status((byte)0);
            }

            if ((byte) ((pData[2] >> 2) & 0x01) == 1) {
                outdoorUnit.setComp2Status((byte)1);
            } else {
                outdoorUnit.setComp2Status((byte)0);
            }

            outdoorUnit.setDefrostStatus8247(pData[3] & 0xF);

            if (_temperatureScale == 1) {
                outdoorUnit.setCondTemp(Temperature.toFahrenheit(pData[4] - 0x37));

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge1Temp(Temperature.toFahrenheit(pData[5] - 0x37));
                }
                else {
                    outdoorUnit.setDischarge1Temp(Temperature.toFahrenheit(pData[5]));
                }

                outdoorUnit.setCondOut1Temp(Temperature.toFahrenheit(pData[6]- 0x37));

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                    outdoorUnit.setOilTemp(Temperature.toFahrenheit(pData[7]));
                }
                else {
                    outdoorUnit.setOilTemp(Temperature.toFahrenheit(pData[7] - 0x37));
                }
                outdoorUnit.setSuction1Temp(Temperature.toFahrenheit(pData[8] - 0x37));
                outdoorUnit.setOutsideTemp(Temperature.toFahrenheit(pData[11] - 0x37));
            } else {
                outdoorUnit.setCondTemp(pData[4] - 0x37);

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge1Temp(pData[5] - 0x37);
                }
                else {
                    outdoorUnit.setDischarge1Temp(pData[5]);
                }

                outdoorUnit.setCondOut1Temp(pData[6] - 0x37);

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                    outdoorUnit.setOilTemp(pData[7]);
                }
                else {
                    outdoorUnit.setOilTemp(pData[7] - 0x37);
                }
                outdoorUnit.setSuction1Temp(pData[8] - 0x37);
                outdoorUnit.setOutsideTemp(pData[11] - 0x37);
            }
            outdoorUnit.setLowPress(pData[9] / 10.0);
            if (outdoorUnit.getModelCode() != null &&
                    (outdoorUnit.getModelCode()[3] == 0x2B || outdoorUnit.getModelCode()[3] == 0x43 || outdoorUnit.getModelCode()[3] == 0x4A ||
                outdoorUnit.getModelCode()[3] == 0x4B || outdoorUnit.getModelCode()[3] == 0x23 || outdoorUnit.getModelCode()[3] >= 0x49)) {
                outdoorUnit.setHighPress(pData[10] / 10.0f + 16.0f);
            }
            else {
                outdoorUnit.setHighPress(pData[10] / 10.0f + 7.0f);
            }

            if (frameMode > 10) {

                outdoorUnit.setEev1(((pData[12] << 8) & 0xFF00)| (pData[13] & 0xFF));
            }
        }
    }

    /**
     * Decodes the shared part of a B6 frame, which must be at least 9 bytes. It returns right
     * after receive485Data when the unit does not report B6 support.
     */
    public void parseB6Common(byte[] pData, int _temperatureScale) {
        if (unit == null) {
            return;
        }
        if (unit.getDeviceGroup() == 2) {
            OutdoorUnit outdoorUnit = (OutdoorUnit) unit;
            outdoorUnit.receive485Data();



            if (!outdoorUnit.fSupportB6()) {
                return;
            }

            // Byte 0 minus 0xC8, truncated to a byte, is taken as the master address, and the unit
            // marks itself master when it equals its own indoor address. Signed arithmetic still
            // gives the unsigned difference: 0xC9 is −55, −55 − 200 = −255, and (byte) −255 is 1.
            if (outdoorUnit.getAddr().getIndoorAddr() == (byte) (pData[0] - 0xC8)) {
                outdoorUnit.setMaster(true);
            } else {
                outdoorUnit.setMaster(false);
            }

            outdoorUnit.setMasterAddress((byte) (pData[0] - 0xC8));
            // Only the three low bits are kept, so the mode is 0 to 7.
            outdoorUnit.setOpMode(pData[1] & 0x7);

            // Both capacity sums use the same masked big-endian 16-bit join as the EEV value in
            // parseA5.
            outdoorUnit.setSumOpCapa(((pData[2] << 8) & 0xFF00)| (pData[3] & 0xFF));
            outdoorUnit.setSumOpCoolCapa(((pData[4] << 8) & 0xFF00)| (pData[5] & 0xFF));


            // Bytes 6 and 7 each pack two nibble fields, with the high nibble shifted down: 0x21
            // gives oil balance 2 and oil recover 1.
            outdoorUnit.setOilBalance((pData[6] & 0xF0) >> 4);
            outdoorUnit.setOilRecover(pData[6] & 0x0F);

            outdoorUnit.setStartUpOpStatus((pData[7] & 0xF0) >> 4);
            // Defrost status shares its setter with parseA5 and parseB5, so whichever frame is
            // decoded last decides the stored value.
            outdoorUnit.setDefrostStatus8247(pData[7] & 0x0F);


            // The byte is stored as read, so values above 0x7F arrive negative.
            outdoorUnit.setOpStatus(pData[8]);
        }
    }

	/**
	 * Decodes the per-unit part of a B6 frame, which must be at least 28 bytes. Byte positions
	 * differ from A5: outside temperature is byte 7, and the pressures are bytes 8 and 9.
	 */
	public void parseB6Unit(byte[] pData, int _temperatureScale) {
		if (unit == null) {
			return;
		}

		if (unit.getDeviceGroup() == 2) {
			OutdoorUnit outdoorUnit = (OutdoorUnit) unit;
            outdoorUnit.receive485Data();
		    if (!outdoorUnit.fSupportB6()) {
                return;
            }

            // Byte 2 is a bitmap with one flag per bit, from the main cool valve at bit 7 down to
            // the liquid bypass valve at bit 0. 0xA0 sets only the main cool valve and compressor
            // 1.
            if (((pData[2] >> 7) & 0x01) == 1) {
                outdoorUnit.setValveMainCool((byte)1);
            } else {
                outdoorUnit.setValveMainCool((byte)0);
            }

            if (((pData[2] >> 6) & 0x01) == 1) {
                outdoorUnit.setValveEviByPass((byte)1);
            } else {
                outdoorUnit.setValveEviByPass((byte)0);
            }

            if (((pData[2] >> 5) & 0x01) == 1) {
                outdoorUnit.setComp1Status((byte)1);
            } else {
                outdoorUnit.setComp1Status((byte)0);
            }

            if (((pData[2] >> 4) & 0x01) == 1) {
                outdoorUnit.setComp2Status((byte)1);
            } else {
                outdoorUnit.setComp2Status((byte)0);
            }

            if (((pData[2] >> 3) & 0x01) == 1) {
                outdoorUnit.setComp3Status((byte)1);
            } else {
                outdoorUnit.setComp3Status((byte)0);
            }

            if (((pData[2] >> 2) & 0x01) == 1) {
                outdoorUnit.setValve4Way1((byte)1);
            } else {
                outdoorUnit.setValve4Way1((byte)0);
            }

            if (((pData[2] >> 1) & 0x01) == 1) {
                outdoorUnit.setValveHotGas1((byte)1);
            } else {
                outdoorUnit.setValveHotGas1((byte)0);
            }

            if (((pData[2]) & 0x01) == 1) {
                outdoorUnit.setValveLiquidByPass((byte)1);
            } else {
                outdoorUnit.setValveLiquidByPass((byte)0);
            }



            outdoorUnit.setLoadingTime(pData[3]);


            if (_temperatureScale == 1) {
                // All three discharge temperatures take the 0x37 offset only when model code byte
                // 3 is 0x33. Oil temperature in byte 10 skips it only for 0x43, as in parseA5.
                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge1Temp(Temperature.toFahrenheit(pData[4] - 0x37));
                }
                else {
                    outdoorUnit.setDischarge1Temp(Temperature.toFahrenheit(pData[4]));
                }

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge2Temp(Temperature.toFahrenheit(pData[5] - 0x37));
                }
                else {
                    outdoorUnit.setDischarge2Temp(Temperature.toFahrenheit(pData[5]));
                }

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge3Temp(Temperature.toFahrenheit(pData[6] - 0x37));
                }
                else {
                    outdoorUnit.setDischarge3Temp(Temperature.toFahrenheit(pData[6]));
                }


                outdoorUnit.setOutsideTemp(Temperature.toFahrenheit(pData[7]- 0x37));

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                    outdoorUnit.setOilTemp(Temperature.toFahrenheit(pData[10]));
                }
                else {
                    outdoorUnit.setOilTemp(Temperature.toFahrenheit(pData[10] - 0x37));
                }



                outdoorUnit.setCondOut1Temp(Temperature.toFahrenheit(pData[14]- 0x37));
                outdoorUnit.setSuction1Temp(Temperature.toFahrenheit(pData[15]- 0x37));
                outdoorUnit.setDoubleTubeTemp(Temperature.toFahrenheit(pData[16]- 0x37));

            } else {
                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge1Temp(pData[4] - 0x37);
                }
                else {
                    outdoorUnit.setDischarge1Temp(pData[4]);
                }

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge2Temp(pData[5] - 0x37);
                }
                else {
                    outdoorUnit.setDischarge2Temp(pData[5]);
                }

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x33) {
                    outdoorUnit.setDischarge3Temp(pData[6] - 0x37);
                }
                else {
                    outdoorUnit.setDischarge3Temp(pData[6]);
                }


                outdoorUnit.setOutsideTemp(pData[7] - 0x37);

                if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                    outdoorUnit.setOilTemp(pData[10]);
                }
                else {
                    outdoorUnit.setOilTemp(pData[10] - 0x37);
                }


                outdoorUnit.setCondOut1Temp(pData[14] - 0x37);
                outdoorUnit.setSuction1Temp(pData[15] - 0x37);
                outdoorUnit.setDoubleTubeTemp(pData[16] - 0x37);
            }

            // Same tenths-plus-base pressure rule as parseA5, applied to bytes 8 and 9.
            outdoorUnit.setLowPress(pData[8] / 10.0);
            if (outdoorUnit.getModelCode() != null &&
                    (outdoorUnit.getModelCode()[3] == 0x2B || outdoorUnit.getModelCode()[3] == 0x43 || outdoorUnit.getModelCode()[3] == 0x4A ||
                outdoorUnit.getModelCode()[3] == 0x4B || outdoorUnit.getModelCode()[3] == 0x23 || outdoorUnit.getModelCode()[3] >= 0x49)) {
                outdoorUnit.setHighPress(pData[9] / 10.0f + 16.0f);
            }
            else {
                outdoorUnit.setHighPress(pData[9] / 10.0f + 7.0f);
            }


            // For model code 0x43 the three CT values use the 0x37 offset; otherwise they are
            // tenths. A byte of 25 gives −30 in the first case and 2.5 in the second.
            if (outdoorUnit.getModelCode() != null && outdoorUnit.getModelCode()[3] == 0x43) {
                outdoorUnit.setcT1(pData[11] - 0x37);
                outdoorUnit.setcT2(pData[12]- 0x37);
                outdoorUnit.setcT3(pData[13]- 0x37);
            }
            else {
                outdoorUnit.setcT1(pData[11] / 10.0f);
                outdoorUnit.setcT2(pData[12] / 10.0f);
                outdoorUnit.setcT3(pData[13] / 10.0f);
            }

            // Operating capacity and both EEV positions are masked big-endian 16-bit values from
            // consecutive byte pairs.
            outdoorUnit.setOperatingCapacity(((pData[17] << 8) & 0xFF00)|(pData[18] & 0xFF));

            outdoorUnit.setEev1(((pData[19] << 8) & 0xFF00)|(pData[20] & 0xFF));
            outdoorUnit.setEviEev(((pData[21] << 8) & 0xFF00)|(pData[22] & 0xFF));


            outdoorUnit.setOutdoorFanStep1(pData[23]);


            // The flag is recomputed on every frame from the fan step just stored. It is true only
            // for model code 0x4B with a fan step equal to (byte) 0xC0, and false otherwise,
            // including when the model code is null.
            if (outdoorUnit.getModelCode() != null && (outdoorUnit.getModelCode()[3] == 0x4B)&& (outdoorUnit.getOutdoorFanStep1() == (byte) 0xC0 )) {
                outdoorUnit.setDvmMini(true);
            }
            else {
                outdoorUnit.setDvmMini(false);
            }

            // Only the three low bits of byte 24 sit above byte 25, giving an 11-bit value. 0x0F
            // and 0xFF give 0x7FF, which is 2047.
            outdoorUnit.setHrEev(((pData[24] & 0x7) << 8)|(pData[25] & 0xFF));

            // The low four bits of byte 26 are crankcase heaters 3, 2 and 1 at bits 3 to 1 and the
            // accumulator heater at bit 0. The upper nibble is ignored.
            if (((pData[26] >> 3) & 0x01) == 1) {
                outdoorUnit.setCrankcaseHeater3((byte)1);
            } else {
                outdoorUnit.setCrankcaseHeater3((byte)0);
            }

            if (((pData[26] >> 2) & 0x01) == 1) {
                outdoorUnit.setCrankcaseHeater2((byte)1);
            } else {
                outdoorUnit.setCrankcaseHeater2((byte)0);
            }


            if (((pData[26] >> 1) & 0x01) == 1) {
                outdoorUnit.setCrankcaseHeater1((byte)1);
            } else {
                outdoorUnit.setCrankcaseHeater1((byte)0);
            }

            if (((pData[26]) & 0x01) == 1) {
                outdoorUnit.setAccumulatorCCH((byte)1);
            } else {
                outdoorUnit.setAccumulatorCCH((byte)0);
            }


            // Unit HP is stored as the signed byte read, without scaling.
            outdoorUnit.setUnitHp(pData[27]);
        }
	}
}
