/*
 * Decodes the Nasa message ids shared by DVM devices into a DvmUnit and acts as the common entry
 * point that subclass parsers call first. Every call marks the unit as having received 485 data,
 * even for ids that are ignored. Payloads are either copied into new arrays, cut at a 0x00
 * terminator or at fixed offsets, or turned into strings or flags. The device-name case is the
 * only one with side effects beyond a setter: when the name changes, it raises an update event and
 * writes the installation data.
 */
package com.samsung.solplatform.comunicationmanager.unit.nasa;

import com.samsung.solplatform.comunicationmanager.unit.BaseUnitResource;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;

import java.io.UnsupportedEncodingException;

public class DvmUnitResource extends BaseUnitResource {

    public DvmUnitResource() {
        super();
    }

    /**
     * Returns at once when there is no unit; otherwise the inherited unit must be a DvmUnit for
     * the cast to succeed.
     */
    public void parser(NasaMessageSet msgSet) {
        if (unit == null)   return;
        DvmUnit item = (DvmUnit)unit;
        // This call comes before the switch, so every received message is recorded on the unit,
        // whether or not its id is recognised.
        item.receive485Data();

        switch (msgSet.getMessageId()) {
            case 514 : // error code
                // Group 1 units with unit type 0x42 or 0x3b, and all group 2 units, keep their
                // current error code; every other unit stores the payload read as an int.
                if (item.getAddr().getDeviceGroup() == 1) {
                    if (item.getUnitType() == 0x42 || item.getUnitType() == 0x3b) {
                    } else {
                        int errcode = Utility.convertToInt(msgSet.getData());
                        // A raw 0xffff is stored as 0, which clears the error code, while any
                        // other value, for example 0x00c9, is stored unchanged.
                        if (errcode != 0xffff)
                        item.setErrorCode(errcode) ;
                        else item.setErrorCode(0);
                    }
                } else if (item.getAddr().getDeviceGroup() == 2) {
                } else {
                    int errcode = Utility.convertToInt(msgSet.getData());
                	if (errcode != 0xffff)
                    item.setErrorCode(errcode) ;
                	else item.setErrorCode(0);
                }
                break;
            case 1540: // PBA option
                if (NasaUtility.isValidArrayData(msgSet.getData())) {
                    item.setPbaOption(msgSet.getData());
                }
                break;
            case 1541: // device name
                try {
                    boolean fFindNotFF = false;
                    int nCnt = 0;

                    // Counts the bytes before the first 0x00 and notes whether any byte examined,
                    // including that 0x00, differs from 0xff. For 'A','B',0x00 the count is 2 and
                    // the flag is set, while a leading 0x00 sets the flag with a count of 0, which
                    // gives an empty name.
                    for (int x = 0; x < msgSet.getData().length; x++) {
                        if (msgSet.getData()[x] != (byte)0xff) fFindNotFF = true;
                        if (msgSet.getData()[x] == (byte)0x00) break;
                        nCnt++;
                    }

                    String receivedName;
                    if (fFindNotFF) {
                        byte[] newName = new byte[nCnt];
                        System.arraycopy(msgSet.getData(), 0, newName, 0, nCnt);
                        receivedName = new String(newName, "UTF-8");
                    }else {
                        // An all-0xff payload keeps the current name. If the stored name already
                        // matches the display address ignoring case, that address string is used;
                        // otherwise the stored name is used. Either way the comparison below finds
                        // no change.
                        if (item.getRealDeviceName().equalsIgnoreCase(item.getAddr().toDisplayString())) {
                            receivedName = item.getAddr().toDisplayString();
                        }else {
                            receivedName = item.getRealDeviceName();
                        }
                    }

                    // The update event 520 and the installation data write happen only when the
                    // name differs ignoring case, so a repeated identical name causes no write.
                    if (!item.getRealDeviceName().equalsIgnoreCase(receivedName)) {
                        item.setRealDeviceName(receivedName);
                        item.invokeUpdateEvent(520);
                        InstallationDataMgr.getInstance().writeDeviceInformation(false);
                    }

                } catch (UnsupportedEncodingException e) {
                    // The checked exception comes from the String(byte[], String) constructor;
                    // UTF-8 is a charset that every Java platform supports.
                    e.printStackTrace();
                }
                break;

            case 1543: // serial number
                if (NasaUtility.isValidArrayData(msgSet.getData())) {
                    int nCnt = 0;

                    // The serial number is the payload up to, but not including, the first 0x00,
                    // or the whole payload when there is no 0x00.
                    for (int x = 0; x < msgSet.getData().length; x++) {
                        if (msgSet.getData()[x] == (byte)0x00) break;
                        nCnt++;
                    }

                    byte[] tmpSerialNo = new byte[nCnt];
                    System.arraycopy(msgSet.getData(), 0, tmpSerialNo, 0, nCnt);
                    item.setSerialNo(tmpSerialNo);
                    tmpSerialNo = null;
                }
                break;
            case 1544: // PBA micom
                if (NasaUtility.isValidArrayData(msgSet.getData())) {
                    // Fixed layout: bytes 0-3 are the DB code, 4-6 the micom version and 7-9 the
                    // bootloader version. Each part is set only if the payload is long enough, so
                    // a 7-byte payload updates the first two parts but not the bootloader version.
                    if (msgSet.getData().length >= 4) {
                        byte[] pData = new byte[4];
                        System.arraycopy(msgSet.getData(), 0, pData, 0, 4);
                        item.setMicomDbCode(pData);
                        pData = null;
                    }

                    if (msgSet.getData().length >= 7) {
                        byte[] pData = new byte[3];
                        System.arraycopy(msgSet.getData(), 4, pData, 0, 3);
                        item.setMicomVersion(pData);
                        pData = null;
                    }

                    if (msgSet.getData().length >= 10) {
                        byte[] pData = new byte[3];
                        System.arraycopy(msgSet.getData(), 7, pData, 0, 3);
                        item.setBootloaderVersion(pData);
                        pData = null;
                    }
                }
                break;
            case 1548: // PBA eeprom
                {
                    // Uses the same seven-byte layout as the PBA micom case, but without the
                    // isValidArrayData check.
                    if (msgSet.getData().length >= 4) {
                        byte[] pData = new byte[4];
                        System.arraycopy(msgSet.getData(), 0, pData, 0, 4);
                        item.setEepromDbCode(pData);
                        pData = null;
                    }

                    if (msgSet.getData().length >= 7) {
                        byte[] pData = new byte[3];
                        System.arraycopy(msgSet.getData(), 4, pData, 0, 3);
                        item.setEepromVersion(pData);
                        pData = null;
                    }
                }
                break;
            case 10: // download event
                {
                    // A first byte of 0 disables remote download; any other value enables it.
                    if (msgSet.getData()[0] == 0) {
                        item.setEnableRemoteDownload(false);
                    }else {
                        item.setEnableRemoteDownload(true);
                    }
                }
                break;
                case 1562: // product model name
                if(NasaUtility.isValidArrayData(msgSet.getData())){
                    // Byte 0 is the name length, accepted from 1 to 40 and only when at least that
                    // many bytes follow it.
                    if(msgSet.getData()[0] > 0 && msgSet.getData()[0] <= 40 && msgSet.getData().length > msgSet.getData()[0]){
                        // keep only '-', space, digits and latin letters
                        StringBuffer buffer = new StringBuffer();
                        for(int i=0; i<msgSet.getData()[0]; i++){
                            // Bytes are signed, so values from 0x80 up are negative and fail every
                            // range test. For example, length 3 followed by 'A','#','1' yields
                            // "A1", because '#' is dropped.
                            if(msgSet.getData()[i+1] == 45 || msgSet.getData()[i+1] == 0x20 || (msgSet.getData()[i+1] >= 48 && msgSet.getData()[i+1] <= 57) ||
                                    (msgSet.getData()[i+1] >= 65 && msgSet.getData()[i+1] <= 90) ||(msgSet.getData()[i+1] >= 97 && msgSet.getData()[i+1] <= 122) ){
                                buffer.append((char)msgSet.getData()[i+1]);
                            }
                        }
                        item.setProductModelName(buffer.toString());
                    }
                }
                break;
        }
    }
}
