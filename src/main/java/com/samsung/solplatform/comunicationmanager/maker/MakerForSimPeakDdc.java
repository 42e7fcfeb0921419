/*
 * Builds byte frames for a serial device, sends each through the inherited serialCom, and returns
 * the same array. Each make method fills one frame in the same layout: start byte 0x32 at index 0,
 * a length pair at indexes 1–2 that is repeated just before the end byte 0x34, a fixed 0xF5 at
 * index 3, a destination byte at index 4, three 0xFF bytes, a command byte at index 8, and then
 * its body. The body and both length pairs must be in place before makeCRC runs, because the
 * checksum covers them, and makeCRC must run before dataSend so that the frame goes out complete.
 * makeD1Body is the exception: it only appends to a header and removes the units it used from the
 * caller's list, without adding a checksum or sending anything.
 */
package com.samsung.solplatform.comunicationmanager.maker;

import com.samsung.solplatform.datamanager.data.AOUnit;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DOUnit;
import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.datamanager.data.PowerChannelUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.rs485.SerialBase;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Frames reach the line only through dataSend, which uses the serialCom passed to the constructor
 * and handed on to Maker; the class keeps no other state of its own.
 */
public class MakerForSimPeakDdc extends Maker {
    public MakerForSimPeakDdc(int myAddressNo, SerialBase serialCom) {
        super(myAddressNo, serialCom);
    }

    /**
     * Checksums the bytes from index 1 through length-6, which is the length pair, the header, the
     * command and the body, and stores the 16-bit result high byte first in the two slots at
     * length-5 and length-4. For a 14-byte frame, that means indexes 1–8 are checksummed into
     * indexes 9 and 10. A null array or one shorter than 13 bytes is returned untouched, so its
     * checksum slots keep whatever they held.
     */
    @Override
    public void makeCRC(byte[] pData) {
        if (null == pData || pData.length < 13)
            return;

        // The copy stops right before the checksum slots, so the checksum never covers itself, the
        // repeated length pair, or the end byte.
        byte[] requestCheckSum = new byte[ pData.length - 6];
        System.arraycopy(pData, 1, requestCheckSum, 0, pData.length - 6);

        short checksum = (short) crc16(requestCheckSum);
        pData[pData.length - 5] = (byte) ((checksum >> 8) & 0xff);
        pData[pData.length - 4] = (byte) (checksum & 0xff);
    }

    /**
     * Every make method hands its finished frame here; a null frame is silently dropped without
     * reaching serialCom.
     */
    public void dataSend(byte[] pData, boolean bCommand) {
        if (null == pData)
            return;

        // Frames flagged as commands go to serialCom with 3 and 15000, and all others with 4 and
        // 1000; the make methods that take a bWrite flag pass it straight through, so writes take
        // the first path and reads the second.
        if (bCommand) {
            serialCom.dataSend(3, pData, 15000);
        }
        else
            serialCom.dataSend(4, pData, 1000);
    }

    /**
     * Returns pHeader extended by two sections, each a count byte followed by entries. The first
     * section holds digital-output units as [data2, 0 or 1], and the second holds analog-output
     * units as [data2, value high byte, value low byte]. Only units in device group 0x47 whose
     * caur address equals daNo are used. For example, a 9-byte header with two matching DO units
     * and one matching AO unit gives 18 bytes, with byte 9 = 2 and byte 14 = 1.
     */
    public byte[] makeD1Body(int daNo, byte[] pHeader, ArrayList units) {
        byte[] body = pHeader;
        byte[] grown = null;
        int idx;

        int unitCnt = 0;
        // idx marks where the first section's count will go once the matching units have been
        // counted.
        idx = body.length;                                      // 길이값이 들어갈 인덱스 저장

        // Growing into a new array leaves the caller's pHeader unchanged; after every step grown
        // and body point to the same array.
        grown = new byte[body.length + 1];
        System.arraycopy(body, 0, grown, 0, body.length);
        body = grown;                                           // 길이값 자리 추가한 버퍼로 변경

        Iterator iterator = units.iterator();

        while (iterator.hasNext()) {
            BaseUnit controlunit = (BaseUnit)iterator.next();
            // Units outside group 0x47 are skipped in both passes and stay in the list.
            if (controlunit.getDeviceGroup() != 0x47)           // 47h : 47 Common Device Group
                continue;

            // A unit of type 0x5D is cast to DOUnit, so any other class reporting that type would
            // throw ClassCastException here.
            if (controlunit.getUnitType() == 0x5D) {            // 5Dh : Digital Output Unit Type
                DOUnit doUnit = (DOUnit)controlunit;

                if (daNo == doUnit.getAddr().getCaurAddr()) {
                    byte[] pData = new byte[2];

                    pData[0] = (byte)doUnit.getAddr().getData2();
                    // A true output is encoded as 1 and a false one as 0.
                    pData[1] = (byte)((doUnit.isValue() == true) ? 1 : 0);

                    grown = new byte[body.length + pData.length];
                    System.arraycopy(body, 0, grown, 0, body.length);
                    System.arraycopy(pData, 0, grown, body.length, pData.length);
                    body = grown;                               // 배열 합쳐서 추가

                    ++unitCnt;

                    // Matched units are removed through the iterator, which shrinks the caller's
                    // list; a second call with the same list will not find them again.
                    iterator.remove();
                }
            }
        }

        // With no matches the placeholder keeps its initial value of 0. A count above 255 wraps
        // when it is cast to byte.
        if (unitCnt != 0)
            grown[idx] = (byte)unitCnt;

        // The second pass reopens the list, so the first pass's removals are already in effect
        // before the analog-output units are collected.
        unitCnt = 0;
        idx = body.length;

        grown = new byte[body.length + 1];
        System.arraycopy(body, 0, grown, 0, body.length);
        body = grown;

        iterator = units.iterator();
        while (iterator.hasNext()) {
            BaseUnit controlunit = (BaseUnit)iterator.next();
            if (controlunit.getDeviceGroup() != 0x47)           // 47h : 47 Common Device Group
                continue;

            if (controlunit.getUnitType() == 0x5F) {            // 5Fh : Analog Output Unit Type
                AOUnit aoUnit = (AOUnit)controlunit;

                if (daNo == aoUnit.getAddr().getCaurAddr()) {
                    byte[] pData = new byte[3];

                    pData[0] = (byte)aoUnit.getAddr().getData2();
                    // The value is truncated to an int before its low 16 bits are taken; for
                    // example, 300.7 becomes 300 and is sent as 0x01 0x2C.
                    pData[1] = (byte)((int)aoUnit.getValue() >> 8 & 0xff);
                    pData[2] = (byte)((int)aoUnit.getValue() & 0xff);

                    grown = new byte[body.length + pData.length];
                    System.arraycopy(body, 0, grown, 0, body.length);
                    System.arraycopy(pData, 0, grown, body.length, pData.length);
                    body = grown;                               // 배열 합쳐서 추가

                    ++unitCnt;
                    iterator.remove();
                }
            }
        }

        if (unitCnt != 0)
            grown[idx] = (byte)unitCnt;

        // grown is the same array as body here, so the result contains both sections even when
        // either one is empty.
        return grown;
    }

    /**
     * Sends a 14-byte frame with command 0x1F to the caur address of da; unlike the int-based
     * methods, it reads the destination from the Address itself.
     */
    public byte[] makePeakSim1FData(Address da) {
        byte[] pData = new byte[14];

        // In these 14-byte frames, indexes 9 and 10 are left empty for makeCRC, and indexes 11–12
        // repeat the length pair 0x00 0x0C, which is 12, the total length minus 2.
        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)da.getCaurAddr();
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0x1F;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        // Every header and trailer byte is written before this point, because the checksum covers
        // indexes 1 through 8.
        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Sends the same bodiless 14-byte frame, with command byte 0xD0 and daNo as the destination;
     * only the low 8 bits of daNo survive the cast.
     */
    public byte[] makeDOData(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xD0;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * The bodiless 14-byte frame again, here with 0xFF as the command byte, sent on the
     * non-command path.
     */
    public byte[] makeFFData(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xFF;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Bodiless 14-byte frame with command byte 0xD2 addressed to daNo.
     */
    public byte[] makeD2Data(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xD2;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Bodiless 14-byte frame with command byte 0xF0 addressed to daNo.
     */
    public byte[] makeF0Data(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xF0;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Bodiless 14-byte frame with command byte 0xF1 addressed to daNo.
     */
    public byte[] makeF1Data(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xF1;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Bodiless 14-byte frame with command byte 0xF2 addressed to daNo.
     */
    public byte[] makeF2Data(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xF2;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Builds a 26-byte frame whose body carries the target demand as two BCD bytes, a zero byte,
     * the CT ratio and the PT ratio as four BCD bytes each, and a trailing zero. The destination
     * is data0 of the unit's address.
     */
    public byte[] makeF3Data(PeakIMUnit peakIMUnit) {
        byte[] pData = new byte[26];
        int idx;

        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)peakIMUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xF3;
        // The target demand is split into hundreds and remainder, and each part is packed as BCD;
        // for example, 1234 gives 12 and 34, sent as 0x12 0x34. Only values 0–9999 give valid BCD
        // digits.
        int iTargetDemand = peakIMUnit.getTargetDemand();
        int iTargetDemand_high = 0;
        int iTargetDemand_low = 0;
        if(iTargetDemand >= 100) iTargetDemand_high = iTargetDemand/100;
        iTargetDemand_low = iTargetDemand%100;
        pData[idx++] = (byte)((iTargetDemand_high/10)*0x10+iTargetDemand_high%10);
        pData[idx++] = (byte)((iTargetDemand_low/10)*0x10+iTargetDemand_low%10);
        pData[idx++] = 0;

        // The ratio is scaled by 100 and rounded half up to a whole number, so 120.5 becomes 12050
        // before being split into BCD pairs.
        BigDecimal ctbd = new BigDecimal(peakIMUnit.getRatioCT()*100.0);
        ctbd = ctbd.setScale(0, BigDecimal.ROUND_HALF_UP);
        int ct = ctbd.intValue();

        // Positions are written from 4 down to 1, so the most significant digit pair goes first.
        pData[idx++] = (byte)getByteOfCPT(ct,4);
        pData[idx++] = (byte)getByteOfCPT(ct,3);
        pData[idx++] = (byte)getByteOfCPT(ct,2);
        pData[idx++] = (byte)getByteOfCPT(ct,1);

        BigDecimal ptbd = new BigDecimal(peakIMUnit.getRatioPT()*100.0);
        ptbd = ptbd.setScale(0, BigDecimal.ROUND_HALF_UP);
        int pt = ptbd.intValue();

        pData[idx++] = (byte)getByteOfCPT(pt,4);
        pData[idx++] = (byte)getByteOfCPT(pt,3);
        pData[idx++] = (byte)getByteOfCPT(pt,2);
        pData[idx++] = (byte)getByteOfCPT(pt,1);

        // This byte leaves idx at 21, which is exactly where makeCRC puts the checksum (26-5), so
        // the body ends right before the checksum.
        pData[idx++] = 0;

        pData[23] = 0;
        pData[1] = 0;
        pData[24] = 0x18;
        pData[2] = 0x18;                                        // packet length
        pData[25] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    // Packs the selected pair of decimal digits of cpt as one BCD byte
    public static byte getByteOfCPT(int cpt, int position){
        // For example, cpt 12050 gives position 4 → 0x00, position 3 → 0x01, position 2 → 0x20 and
        // position 1 → 0x50. Any position outside 1–4 leaves value at 0 and returns 0x00.
        byte data = 0;
        int value = 0;
        if(position ==1) value = cpt%100;
        else if(position ==2) {
            value = cpt%10000;
            value/=100;
        }
        else if(position ==3) {
            value = cpt/10000;
            value%=100;
        }
        else if(position ==4) {
            // Position 4 takes every digit above the millions without reducing mod 100, so a cpt
            // of 100000000 or more no longer fits two BCD digits.
            value= cpt/1000000;
        }

        // The tens digit goes into the high nibble and the units digit into the low nibble; for
        // example, 47 becomes 0x47.
        data = (byte)(( value/10 )*0x10 + value%10);

        return data;
    }

    /**
     * Builds an 18-byte frame whose body is the control period followed by the target demand, each
     * split at 100 into two BCD bytes the same way the 0xF3 builder does it. The command byte
     * written is 0xF3.
     */
    public byte[] makeF8Data(PeakIMUnit peakIMUnit) {
        byte[] pData = new byte[18];
        int idx;

        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)peakIMUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xF3;
        // For example, a period of 15 has a hundreds part of 0 and a remainder of 15, so it is
        // sent as 0x00 0x15.
        int iDemandControlPeriod = peakIMUnit.getControlPeriod();
        int iDemandControlPeriod_high = 0;
        int iDemandControlPeriod_low = 0;
        if(iDemandControlPeriod >= 100) iDemandControlPeriod_high = iDemandControlPeriod/100;
        iDemandControlPeriod_low = iDemandControlPeriod%100;
        pData[idx++] = (byte)((iDemandControlPeriod_high/10)*0x10+iDemandControlPeriod_high%10);
        pData[idx++] = (byte)((iDemandControlPeriod_low/10)*0x10+iDemandControlPeriod_low%10);
        int iTargetDemand = peakIMUnit.getTargetDemand();
        int iTargetDemand_high = 0;
        int iTargetDemand_low = 0;
        if(iTargetDemand >= 100) iTargetDemand_high = iTargetDemand/100;
        iTargetDemand_low = iTargetDemand%100;
        pData[idx++] = (byte)((iTargetDemand_high/10)*0x10+iTargetDemand_high%10);
        pData[idx++] = (byte)((iTargetDemand_low/10)*0x10+iTargetDemand_low%10);

        // The body ends at index 12, so the checksum takes 13–14, followed by the repeated length
        // pair 0x00 0x10 (16) and the end byte.
        pData[15] = 0;
        pData[1] = 0;
        pData[16] = 0x10;
        pData[2] = 0x10;                                        // packet length
        pData[17] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        // This frame always goes out on the command path of dataSend.
        dataSend(pData, true);

        return pData;
    }

    /**
     * Builds a 24-byte frame holding the control period and target demand in BCD, then a zero
     * byte, a 0x01 byte, and a two-byte sync code; it always goes out on the command path.
     */
    public byte[] makeF9Data(PeakIMUnit peakIMUnit) {
        byte[] pData = new byte[24];
        int idx;

        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)peakIMUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xF3;
        int iDemandControlPeriod = peakIMUnit.getControlPeriod();
        int iDemandControlPeriod_high = 0;
        int iDemandControlPeriod_low = 0;
        if(iDemandControlPeriod >= 100) iDemandControlPeriod_high = iDemandControlPeriod/100;
        iDemandControlPeriod_low = iDemandControlPeriod%100;
        pData[idx++] = (byte)((iDemandControlPeriod_high/10)*0x10+iDemandControlPeriod_high%10);
        pData[idx++] = (byte)((iDemandControlPeriod_low/10)*0x10+iDemandControlPeriod_low%10);
        int iTargetDemand = peakIMUnit.getTargetDemand();
        int iTargetDemand_high = 0;
        int iTargetDemand_low = 0;
        if(iTargetDemand >= 100) iTargetDemand_high = iTargetDemand/100;
        iTargetDemand_low = iTargetDemand%100;
        pData[idx++] = (byte)((iTargetDemand_high/10)*0x10+iTargetDemand_high%10);
        pData[idx++] = (byte)((iTargetDemand_low/10)*0x10+iTargetDemand_low%10);
        // These two fixed bytes sit between the demand fields and the sync code; the receiving
        // side expects them at indexes 13 and 14.
        pData[idx++] = 0;
        pData[idx++] = 0x01;

        byte[] byDemandSyncTime = new byte[2];
        byDemandSyncTime[0] = 0;

        // With the "internal" method, sync times 10, 15, 20 and 30 map to codes 0–3 and any other
        // time maps to 1; with any other method, the same times map to 4–7 and the default is 5.
        // The time is truncated to an int first, so 15.9 counts as 15.
        if(peakIMUnit.getDemandSyncMethod().equals("internal")){
            switch((int)peakIMUnit.getDemandSyncTime()){
                case 10:byDemandSyncTime[1] = 0; break;
                case 15:byDemandSyncTime[1] = 1; break;
                case 20:byDemandSyncTime[1] = 2; break;
                case 30:byDemandSyncTime[1] = 3; break;
                default:byDemandSyncTime[1] = 1; break;
            }
        }
        else {
            switch((int)peakIMUnit.getDemandSyncTime()){
                case 10:byDemandSyncTime[1] = 4; break;
                case 15:byDemandSyncTime[1] = 5; break;
                case 20:byDemandSyncTime[1] = 6; break;
                case 30:byDemandSyncTime[1] = 7; break;
                default:byDemandSyncTime[1] = 5; break;
            }
        }

        pData[idx++] = byDemandSyncTime[0];
        pData[idx++] = byDemandSyncTime[1];

        // These zeros fill indexes 19–20, which makeCRC overwrites with the checksum.
        pData[idx++] = 0;
        pData[idx++] = 0;

        pData[21] = 0;
        pData[1] = 0;
        pData[22] = 0x16;
        pData[2] = 0x16;                                        // packet length
        pData[23] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, true);

        return pData;
    }

    /**
     * Bodiless 14-byte frame with command byte 0xEF addressed to daNo, always on the non-command
     * path.
     */
    public byte[] makeEFData(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xEF;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }

    /**
     * Builds a 23-byte frame carrying a read/write flag and the local clock as six bytes: year
     * minus 2000, month, day, hour, minute and second. bWrite also chooses the send path.
     */
    public byte[] makeE1Data(int daNo, boolean bWrite) {
        byte[] pData = new byte[23];
        int idx;

        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)daNo;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE1;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);

        // Calendar.MONTH counts from 0, so 1 is added; a year of 2000 + k is sent as k, and each
        // field is a plain binary byte, not BCD.
        Calendar c = Calendar.getInstance();
        pData[idx++] = (byte)(c.get(Calendar.YEAR) - 2000);
        pData[idx++] = (byte)(c.get(Calendar.MONTH) + 1);
        pData[idx++] = (byte)(c.get(Calendar.DAY_OF_MONTH));
        pData[idx++] = (byte)(c.get(Calendar.HOUR_OF_DAY));
        pData[idx++] = (byte)(c.get(Calendar.MINUTE));
        pData[idx++] = (byte)(c.get(Calendar.SECOND));

        // Indexes 16–17 are the checksum slots (23-5 and 23-4), which makeCRC fills later.
        pData[idx++] = 0;
        pData[idx++] = 0;

        pData[20] = 0;
        pData[1] = 0;
        pData[21] = 0x15;
        pData[2] = 0x15;                                        // packet length
        pData[22] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Builds a 19-byte frame with a read/write flag and four password digits, each sent as its
     * numeric value rather than as a character.
     */
    public byte[] makeE2Data(PowerIMUnit powerIMUnit, boolean bWrite) {
        byte[] pData = new byte[19];
        int idx;

        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerIMUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE2;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);
        String password = powerIMUnit.getPassword();
        try {
            // Subtracting 0x30 turns an ASCII digit into its value, so '7' is sent as 7. A
            // password shorter than four bytes throws ArrayIndexOutOfBoundsException, and a null
            // one throws NullPointerException; neither is caught here.
            pData[idx++] = (byte)(password.getBytes("UTF-8")[0]-0x30);
            pData[idx++] = (byte)(password.getBytes("UTF-8")[1]-0x30);
            pData[idx++] = (byte)(password.getBytes("UTF-8")[2]-0x30);
            pData[idx++] = (byte)(password.getBytes("UTF-8")[3]-0x30);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        pData[16] = 0;
        pData[1] = 0;
        pData[17] = 0x11;
        pData[2] = 0x11;                                        // packet length
        pData[18] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Reads or writes the value of channels chosen by the bits of writeBit. A read is a fixed
     * 48-byte frame with no body past the mask. A write is 16 bytes plus 4 for each set bit, with
     * each set bit carrying a 32-bit big-endian value. For example, writeBit 0x05 gives a 24-byte
     * frame with length byte 22.
     */
    public byte[] makeE3Data(PowerChannelUnit powerChannelUnit, boolean bWrite, byte writeBit) {
        byte[] pData = null;
        int idx, totalSize;

        if (powerChannelUnit == null)
            return null;

        totalSize = 48;

        // The 16 base bytes are 11 bytes for header, flag and mask, plus 5 for checksum, zero,
        // length and end byte.
        if (bWrite) {
            totalSize = 16;
            for (int i=0; i<8; i++)
                totalSize += (((writeBit >> i & 1) > 0) ? 4 : 0);
        }

        pData = new byte[totalSize];
        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerChannelUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE3;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);
        pData[idx++] = writeBit;

        for (int i=0; i<8; i++) {
            if (bWrite && ((writeBit >> i & 1) > 0)) {
                // Every selected channel gets the same number, the unit's value times 1000
                // truncated to an int; for example, 1.2345 becomes 1234, sent as 0x00 0x00 0x04
                // 0xD2.
                int value = (int) (powerChannelUnit.getValue() * 1000.0);
                pData[idx++] = (byte)((value & 0xff000000) >> 24);
                pData[idx++] = (byte)((value & 0xff0000) >> 16);
                pData[idx++] = (byte)((value & 0xff00) >> 8);
                pData[idx++] = (byte)(value & 0xff);
            }
        }

        // The trailer positions are computed from totalSize because the frame length depends on
        // the mask; the length byte is totalSize-2, which is 46 for a 48-byte read.
        pData[totalSize - 3] = 0;
        pData[1] = 0;
        pData[totalSize - 2] = (byte)(totalSize - 2);
        pData[2] = (byte)(totalSize-2);

        pData[totalSize - 1] = 0x34;                                    // etx

        makeCRC(pData);
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Reads or writes pulse widths for the channels selected in writeBit. A read is a fixed
     * 32-byte frame; a write is 16 bytes plus 4 for each set bit, so writeBit 0x01 gives 20 bytes.
     */
    public byte[] makeE4Data(PowerChannelUnit powerChannelUnit, boolean bWrite, byte writeBit) {
        byte[] pData = null;
        int idx, totalSize;

        if (powerChannelUnit == null)
            return null;

        totalSize = 32;

        if (bWrite) {
            totalSize = 16;
            for (int i=0; i<8; i++)
                totalSize += (((writeBit >> i & 1) > 0) ? 4 : 0);
        }

        pData = new byte[totalSize];
        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerChannelUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE4;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);
        pData[idx++] = writeBit;

        for (int i=0; i<8; i++) {
            if (bWrite && ((writeBit >> i & 1) > 0)) {
                // The pulse width is truncated to an int, and only its low 16 bits are sent, high
                // byte first; every selected channel gets the same value.
                int value = (int)powerChannelUnit.getPulseWidth();
                pData[idx++] = (byte)((value & 0xff00) >> 8);
                pData[idx++] = (byte)(value & 0xff);
            }
        }

        pData[totalSize - 3] = 0;
        pData[1] = 0;
        pData[totalSize - 2] = (byte)(totalSize - 2);
        pData[2] = (byte)(totalSize-2);

        pData[totalSize - 1] = 0x34;                                    // etx

        makeCRC(pData);
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Same sizing as the pulse-width builder: 32 bytes for a read, and 16 plus 4 per set bit for a
     * write, with command byte 0xE5.
     */
    public byte[] makeE5Data(PowerChannelUnit powerChannelUnit, boolean bWrite, byte writeBit) {
        byte[] pData = null;
        int idx, totalSize;

        if (powerChannelUnit == null)
            return null;

        totalSize = 32;

        if (bWrite) {
            totalSize = 16;
            for (int i=0; i<8; i++)
                totalSize += (((writeBit >> i & 1) > 0) ? 4 : 0);
        }

        pData = new byte[totalSize];
        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerChannelUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE5;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);
        pData[idx++] = writeBit;

        for (int i=0; i<8; i++) {
            if (bWrite && ((writeBit >> i & 1) > 0)) {
                // The pulse value's low 16 bits are sent high byte first; for example, 1000
                // becomes 0x03 0xE8.
                int value = powerChannelUnit.getPulseValue();
                pData[idx++] = (byte)((value & 0xff00) >> 8);
                pData[idx++] = (byte)(value & 0xff);
            }
        }

        pData[totalSize - 3] = 0;
        pData[1] = 0;
        pData[totalSize - 2] = (byte)(totalSize - 2);
        pData[2] = (byte)(totalSize - 2);

        pData[totalSize - 1] = 0x34;                                    // etx

        makeCRC(pData);
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Always a write: its size is 16 plus 1 per set bit, and each selected channel gets a single
     * 0x01 byte. For example, writeBit 0x03 gives 18 bytes with length byte 16. It is always sent
     * on the command path.
     */
    public byte[] makeE6Data(PowerChannelUnit powerChannelUnit, byte writeBit) {
        byte[] pData = null;
        int idx, totalSize;

        if (powerChannelUnit == null)
            return null;

        totalSize = 16;

        // Only set bits add bytes, so writeBit 0 gives the minimum 16-byte frame with nothing
        // after the mask.
        for (int i=0; i<8; i++)
            totalSize += (((writeBit >> i & 1) > 0) ? 1 : 0);

        pData = new byte[totalSize];
        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerChannelUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE6;
        pData[idx++] = (byte)0x01;
        pData[idx++] = writeBit;

        for (int i=0; i<8; i++) {
            if ((writeBit >> i & 1) > 0)
                pData[idx++] = (byte)0x01;
        }

        pData[totalSize - 3] = 0;
        pData[1] = 0;
        pData[totalSize - 2] = (byte)(totalSize - 2);
        pData[2] = (byte)(totalSize - 2);

        pData[totalSize - 1] = 0x34;                                    // etx

        makeCRC(pData);
        dataSend(pData, true);

        return pData;
    }

    /**
     * Builds a fixed 17-byte frame carrying a flag, the mask, and one usage byte at index 11; the
     * mask is sent but does not change that byte.
     */
    public byte[] makeE7Data(PowerChannelUnit powerChannelUnit, boolean bWrite, byte writeBit) {
        byte[] pData = null;
        int idx, totalSize;

        if (powerChannelUnit == null)
            return null;

        totalSize = 17;

        pData = new byte[totalSize];
        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerChannelUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE7;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);
        pData[idx++] = writeBit;
        // Because the same isUsed result is ORed into all eight bits, the usage byte ends up as
        // 0xFF or 0x00, never a mix.
        for(int x = 0; x < 8; x++)
            pData[idx] |= (powerChannelUnit.isUsed() == true) ? (1 << x) : (0 << x);
        idx++;

        // The checksum takes indexes 12–13, right after the usage byte, so the length pair 0x00
        // 0x0F (15) sits at 14–15.
        pData[14] = 0;
        pData[1] = 0;
        pData[15] = 0x0F;
        pData[2] = 0x0F;                                        // packet length
        pData[16] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Builds a fixed 24-byte frame that, when writing, puts one type byte per set bit of writeBit
     * starting at index 11. The command byte written is 0xE6.
     */
    public byte[] makeE8Data(PowerChannelUnit powerChannelUnit, boolean bWrite, byte writeBit) {
        byte[] pData = null;
        int idx, totalSize;

        if (powerChannelUnit == null)
            return null;

        // A full mask of eight bits fills indexes 11–18, which ends right before the checksum
        // slots at 19–20.
        totalSize = 24;

        pData = new byte[totalSize];
        idx = 0;
        pData[idx++] = 0x32;                                    // stx
        pData[idx++] = 0;
        pData[idx++] = 0;                                       // packet length
        pData[idx++] = (byte)0xF5;
        pData[idx++] = (byte)powerChannelUnit.getAddr().getData0();
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xFF;
        pData[idx++] = (byte)0xE6;
        pData[idx++] = (byte)((bWrite == true) ? 1 : 0);
        pData[idx++] = writeBit;

        for (int i=0; i<8; i++) {
            if (bWrite && ((writeBit >> i & 1) > 0)) {
                // Types 1, 2 and 3 are sent as they are, and any other type is sent as 1; since
                // the unit is the same for every bit, each selected entry holds the same byte.
                int value = powerChannelUnit.getType();
                switch(value){
                    case 1:pData[idx++] = 0x01; break;
                    case 2:pData[idx++] = 0x02; break;
                    case 3:pData[idx++] = 0x03; break;
                    default:pData[idx++] = 0x01; break;
                }
            }
        }

        // With the fixed size, the length byte is always 22.
        pData[totalSize - 3] = 0;
        pData[1] = 0;
        pData[totalSize - 2] = (byte)(totalSize - 2);
        pData[2] = (byte)(totalSize-2);

        pData[totalSize - 1] = 0x34;                                    // etx

        makeCRC(pData);
        dataSend(pData, bWrite);

        return pData;
    }

    /**
     * Bodiless 14-byte frame with command byte 0xE0 addressed to daNo, sent on the non-command
     * path like the other header-only builders.
     */
    public byte[] makeE0Data(int daNo) {
        byte[] pData = new byte[14];

        pData[0] = 0x32;                                        // stx
        pData[3] = (byte)0xF5;
        pData[4] = (byte)daNo;
        pData[5] = (byte)0xFF;
        pData[6] = (byte)0xFF;
        pData[7] = (byte)0xFF;
        pData[8] = (byte)0xE0;
        pData[11] = 0;
        pData[1] = 0;
        pData[12] = 0x0C;
        pData[2] = 0x0C;                                        // packet length
        pData[13] = 0x34;                                       // etx

        makeCRC(pData);                                         // checksum
        dataSend(pData, false);

        return pData;
    }
}
