package com.samsung.solplatform.datamanager.data;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;

/**
 * Indoor unit holding control-factor data as raw byte arrays. Each array stays null until it is
 * assigned, either elsewhere or by settingDefaultControlFactor(), which fills only the arrays that
 * are still null.
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate {
    // Ctrl factor specific property.(Indoor...)

    protected int indoorModelType = 50;
    /**
     * The defaults give this 12 bytes for most unit types and 13 bytes for types 67, 68 and 71.
     * Code that reads it by index must not assume one fixed length.
     */
    protected byte[] indoorAbleFunction;
    /**
     * The defaults give this 24 bytes for every listed unit type except 58, 59, 63, 64, 65, 66 and
     * 67. For those types it stays null unless it is set elsewhere.
     */
    protected byte[] temperatureMinMaxData;
    /**
     * The defaults give this 20 bytes only for unit types 58, 59, 63, 64, 65 and 66. It stays null
     * for every other type unless it is set elsewhere.
     */
    protected byte[] ehsTemperatureMinMaxData;
    /**
     * The defaults give this 40 bytes only for the same unit types as the EHS range: 58, 59 and 63
     * to 66. It stays null for every other type unless it is set elsewhere.
     */
    protected byte[] fsvTemperatureMinMaxData;
    /**
     * The defaults give this 16 bytes only for unit type 67. It stays null for every other type
     * unless it is set elsewhere.
     */
    protected byte[] moduleChillerTemperatureMinMaxData;


    // Fills in the default ability and temperature range data for the current unit type
    // wherever no data has been set yet.
    @Override
    public void settingDefaultControlFactor() {

        // These locals have no initial value. Each one is assigned inside a null check before it
        // is used, so the compiler's definite-assignment rule holds in every branch.
        byte[] defaultIndoorAbleFunction;
        byte[] defaultTemeratureMinMaxData;
        byte[] defaultEhsTemeratureMinMaxData;
        byte[] defaultFsvTemeratureMinMaxData;
        byte[] defaultModuleChillTemeratureMinMaxData;


        // unitType comes from DvmUnit. Existing arrays are never overwritten, so data stored
        // before this call wins over the defaults. A second call changes nothing. If unitType
        // changes after defaults were applied, the old type's arrays remain until the fields are
        // set back to null.
        switch (this.unitType) {
            case 8:

                // Each field is checked on its own. A unit that already has ability data still
                // receives a default range, and the reverse also holds.
                if (indoorAbleFunction == null) {
                    // A new byte array starts zero-filled, so only the non-zero entries are
                    // written. Every index not assigned here reads as 0.
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x04;
                    defaultIndoorAbleFunction[2] = 0x05;
                    defaultIndoorAbleFunction[7] = 0x01;
                    // Every call allocates a fresh array, so no two units share one default array.
                    // Changing the bytes of one unit never affects another.
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                // This 24-byte table is written out again, byte for byte, for unit types 50/69,
                // 55, 56, 60, 68, 70 and 71. A change to the shared defaults has to be repeated in
                // each of those branches.
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Types 50 and 69 fall through to one shared branch and receive identical defaults.
            case 50:
            case 69:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = 0x65;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 51:

                // Index 0 is left at 0 here, unlike most other unit types. Only indices 1, 7 and 9
                // are non-zero.
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[1] = (byte) 0x8E;

                    defaultIndoorAbleFunction[7] = 0x01;

                    defaultIndoorAbleFunction[9] = 0x1B;

                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    // This is the only array built from a literal. All 24 bytes are 0xFF instead
                    // of being left at 0.
                    temperatureMinMaxData = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF
                            , (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                }
                break;
            case 52:

                // Both the ability bytes and the first 17 range bytes match unit type 8. The range
                // table differs at indices 17, 22 and 23.
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x04;
                    defaultIndoorAbleFunction[2] = 0x05;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFA;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[23] = (byte) 0xB4;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 53:

                // Index 7 is left at 0 for this type, while most other indoor types set it to
                // 0x01.
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = 0x61;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    // Bytes 0 to 15 match the shared table used by type 8. Bytes 16 to 23 are all
                    // set to 0xFF instead.
                    defaultTemeratureMinMaxData[16] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[18] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[19] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[20] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[21] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[22] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[23] = (byte) 0xFF;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 54:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    // This is the type 51 pattern plus non-zero bytes at indices 0 and 2.
                    defaultIndoorAbleFunction[0] = 0x13;
                    defaultIndoorAbleFunction[1] = (byte) 0x8E;
                    defaultIndoorAbleFunction[2] = 0x02;
                    defaultIndoorAbleFunction[7] = 0x01;

                    defaultIndoorAbleFunction[9] = 0x1B;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    // Bytes 0 to 11 match the shared table. Every byte from index 12 to 23 is set
                    // to 0xFF.
                    defaultTemeratureMinMaxData[12] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[13] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[14] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[15] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[16] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[18] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[19] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[20] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[21] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[22] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[23] = (byte) 0xFF;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 55:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x07;
                    defaultIndoorAbleFunction[2] = 0x05;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 56:

                // These ability bytes are identical to unit type 70's. Unit type 60 uses the same
                // pattern with index 3 set and a different index 7.
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = (byte) 0xA5;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // The ability data sets indices 0, 2 and 7 and leaves index 1 at 0.
            case 57:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1B;
                    defaultIndoorAbleFunction[2] = 0x04;
                    defaultIndoorAbleFunction[7] = 1;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                // The range table matches type 52 except at indices 19 and 21.
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFA;
                    defaultTemeratureMinMaxData[19] = (byte) 0x96;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = 0x2C;
                    defaultTemeratureMinMaxData[23] = (byte) 0xB4;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Types 58 and 63 to 65 get identical EHS and FSV tables, and their ability bytes
            // differ only at index 10. These types never receive temperatureMinMaxData, so it
            // stays null unless it is set elsewhere.
            case 58:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x13;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0E;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                // The EHS table is 20 bytes, a length that differs from the 24-byte
                // temperatureMinMaxData used by other types.
                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[3] = 0x32;
                    defaultEhsTemeratureMinMaxData[4] = 0x01;
                    defaultEhsTemeratureMinMaxData[5] = 0x2C;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultEhsTemeratureMinMaxData[8] = 0x01;
                    defaultEhsTemeratureMinMaxData[9] = (byte) 0xF4;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0x96;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x2C;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                // The FSV table is 40 bytes. Indices not listed below, such as 0, 2, 4, 6, 14, 22,
                // 26, 28 and 30, stay 0.
                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xB4;
                    defaultFsvTemeratureMinMaxData[7] = 0x32;

                    defaultFsvTemeratureMinMaxData[8] = 0x01;
                    defaultFsvTemeratureMinMaxData[9] = 0x2C;

                    defaultFsvTemeratureMinMaxData[10] = 0x01;
                    defaultFsvTemeratureMinMaxData[11] = 0x18;

                    defaultFsvTemeratureMinMaxData[12] = 0x01;
                    defaultFsvTemeratureMinMaxData[13] = 0x18;

                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[16] = 0x01;
                    defaultFsvTemeratureMinMaxData[17] = (byte) 0xF4;

                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = 0x72;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = 0x72;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0x96;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x2C;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;

            // Types 59 and 66 get identical EHS and FSV tables, and their ability bytes differ
            // only at index 10. They never receive temperatureMinMaxData.
            case 59:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x11;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0E;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    // The first 8 EHS bytes are all 0xFF for this type, while types 58 and 63 to
                    // 65 set real values there.
                    defaultEhsTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[3] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[8] = 0x03;
                    defaultEhsTemeratureMinMaxData[9] = 0x20;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x5E;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    // The first 16 FSV bytes are all 0xFF. Bytes from index 16 onward carry this
                    // type's own values.
                    defaultFsvTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[7] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[8] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[9] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[10] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[11] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[12] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[13] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[14] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[16] = 0x03;
                    defaultFsvTemeratureMinMaxData[17] = 0x20;
                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x5E;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;
            // This follows the ability pattern of types 56 and 70, but also sets index 3 and uses
            // 0x07 at index 7 instead of 0x01.
            case 60:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = (byte) 0xA5;
                    defaultIndoorAbleFunction[3] = 0x03;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x07;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Types 63, 64 and 65 fall through to one shared branch. Its tables repeat type 58's,
            // apart from ability index 10.
            case 63:
            case 64:
            case 65:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x13;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0F;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[3] = 0x32;
                    defaultEhsTemeratureMinMaxData[4] = 0x01;
                    defaultEhsTemeratureMinMaxData[5] = 0x2C;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultEhsTemeratureMinMaxData[8] = 0x01;
                    defaultEhsTemeratureMinMaxData[9] = (byte) 0xF4;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0x96;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x2C;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xB4;
                    defaultFsvTemeratureMinMaxData[7] = 0x32;

                    defaultFsvTemeratureMinMaxData[8] = 0x01;
                    defaultFsvTemeratureMinMaxData[9] = 0x2C;

                    defaultFsvTemeratureMinMaxData[10] = 0x01;
                    defaultFsvTemeratureMinMaxData[11] = 0x18;

                    defaultFsvTemeratureMinMaxData[12] = 0x01;
                    defaultFsvTemeratureMinMaxData[13] = 0x18;

                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[16] = 0x01;
                    defaultFsvTemeratureMinMaxData[17] = (byte) 0xF4;

                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = 0x72;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = 0x72;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0x96;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x2C;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;
            // This repeats type 59's defaults, apart from ability index 10.
            case 66:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x11;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0F;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[3] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[8] = 0x03;
                    defaultEhsTemeratureMinMaxData[9] = 0x20;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x5E;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[7] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[8] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[9] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[10] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[11] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[12] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[13] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[14] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[16] = 0x03;
                    defaultFsvTemeratureMinMaxData[17] = 0x20;
                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x5E;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;
            // This is the only type that uses moduleChillerTemperatureMinMaxData. It receives no
            // temperatureMinMaxData, EHS or FSV defaults.
            case 67:
                if (indoorAbleFunction == null) {
                    // The ability array is 13 bytes here because index 12 is written, which would
                    // be out of bounds in a 12-byte array.
                    defaultIndoorAbleFunction = new byte[13];
                    defaultIndoorAbleFunction[0] = 0x72;
                    defaultIndoorAbleFunction[2] = 0x01;
                    defaultIndoorAbleFunction[12] = 0x3F;

                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (moduleChillerTemperatureMinMaxData == null) {
                    // Bytes 8 to 15 repeat bytes 0 to 7 exactly. Editing one half without the
                    // other makes the two halves disagree.
                    defaultModuleChillTemeratureMinMaxData = new byte[16];

                    defaultModuleChillTemeratureMinMaxData[1] = (byte) 0xFA;
                    defaultModuleChillTemeratureMinMaxData[3] = 0x32;
                    defaultModuleChillTemeratureMinMaxData[4] = 0x02;
                    defaultModuleChillTemeratureMinMaxData[5] = 0x26;
                    defaultModuleChillTemeratureMinMaxData[7] = (byte) 0xFA;
                    defaultModuleChillTemeratureMinMaxData[9] = (byte) 0xFA;
                    defaultModuleChillTemeratureMinMaxData[11] = 0x32;
                    defaultModuleChillTemeratureMinMaxData[12] = 0x02;
                    defaultModuleChillTemeratureMinMaxData[13] = 0x26;
                    defaultModuleChillTemeratureMinMaxData[15] = (byte) 0xFA;

                    moduleChillerTemperatureMinMaxData = defaultModuleChillTemeratureMinMaxData;
                }
                break;
            case 68:
                // The array is 13 bytes even though only indices 0 to 2 are non-zero. Index 12
                // stays 0.
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[13];
                    defaultIndoorAbleFunction[0] = 0x1B;
                    defaultIndoorAbleFunction[1] = 0x07;
                    defaultIndoorAbleFunction[2] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 70:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = (byte) 0xA5;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Only this type looks at indoorModelType. It is read just once, while
            // indoorAbleFunction is still null, so a model type set after that point does not
            // change the stored ability bytes.
            case 71:

                if (indoorAbleFunction == null) {
                    // The ability data depends on the indoor model type
                    if (indoorModelType == 2590) {
                        // Model values 2590 and 2600 and the final else branch all produce the
                        // same 13 bytes.
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else if (indoorModelType == 2600) {
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else if (indoorModelType == 2610) {
                        // This matches the common pattern except for index 2.
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x61;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else if (indoorModelType == 2710) {
                        // This matches the common pattern except for index 7.
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x07;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else {
                        // Any model type not tested above, including the field's starting value of
                        // 50, ends up here.
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    }
                }

                // Unlike the ability data, the range defaults for type 71 do not depend on
                // indoorModelType.
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // For an unlisted unit type, every field is left exactly as it was, and that includes
            // null.
            default:
                break;
        }
    }
}
