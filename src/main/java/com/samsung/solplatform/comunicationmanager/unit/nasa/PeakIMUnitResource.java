/*
 * Adds decoding for units in device group 50 on top of the common DvmUnitResource parsing. The
 * parent first handles the message, and then the ids specific to this group are converted from the
 * payload into PeakIMUnit fields. Most numeric cases store a value only when
 * NasaUtility.isNotFFArrayData accepts the payload and the decoded value falls inside a fixed
 * range. A rejected reading leaves the previous value in place.
 */
package com.samsung.solplatform.comunicationmanager.unit.nasa;

import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;

public class PeakIMUnitResource extends DvmUnitResource{
    public PeakIMUnitResource() {
        super();
    }

    /**
     * Requires the inherited unit to be set; with no unit the call returns before anything is
     * parsed.
     */
    @Override
    public void parser(NasaMessageSet msgSet) {
        if (unit == null)    return;
        // The parent runs first for every group, so the common fields update even when this unit
        // is not in group 50.
        super.parser(msgSet);
        if (unit.getDeviceGroup() == 50) { // peakim puc
            // The cast is reached only for group 50, so a unit in that group must be a PeakIMUnit.
            PeakIMUnit item = (PeakIMUnit)unit;
            switch(msgSet.getMessageId()){
                case 16: // control period
                // Periods outside 0 to 60 are ignored, and the old period is kept.
                if (msgSet.getData()[0] >= 0 && msgSet.getData()[0]<= 60) {
                    item.setControlPeriod(msgSet.getData()[0]);
                }
                break;
                case 532: // top limit
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    // The payload is read as a short and stored only between 0 and 9999, so
                    // negative values are rejected.
                    short sValue = Utility.convertToShort(msgSet.getData());
                    if(sValue >= 0 && sValue <= 9999) item.setTargetDemand(sValue);
                }
                break;
                case 1076: // CT value
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    // Ratios carry two implied decimals: a raw 12345 becomes 123.45. Values
                    // outside 0 to 999999.99 are dropped.
                    double dValue = (double)Utility.convertToInt(msgSet.getData()) / 100d;
                    if(dValue >= 0 && dValue <= 999999.99) item.setRatioCT(dValue);
                }
                break;
                case 1077: // PT value
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    double dValue = (double)Utility.convertToInt(msgSet.getData()) / 100d;
                    if(dValue >= 0 && dValue <= 999999.99) item.setRatioPT(dValue);
                }
                break;
                case 1078: // total power
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    // Power and demand values carry three implied decimals: a raw 1500 becomes
                    // 1.5, kept only within 0 to 999999.999. The 1000d literal makes the division
                    // floating point even in the cases below that have no cast.
                    double dValue = (double)Utility.convertToInt(msgSet.getData()) / 1000d;
                    if(dValue >= 0 && dValue <= 999999.999) item.setTotalPower(dValue);
                }
                break;
                case 1079: // current target demand
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    double dValue = Utility.convertToInt(msgSet.getData()) / 1000d;
                    if(dValue >= 0 && dValue <= 999999.999) item.setCurrentTargetDemand(dValue);
                }
                break;
                case 1080: // forecast demand
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    double dValue = Utility.convertToInt(msgSet.getData())/1000d;
                    if(dValue >= 0 && dValue <= 999999.999) item.setForcastDemand(dValue);
                }
                break;
                case 1081: // top demand
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    double dValue = (double)Utility.convertToInt(msgSet.getData()) / 1000d;
                    if(dValue >= 0 && dValue <= 999999.999) item.setTopDemand(dValue);
                }
                break;
                case 1092: // current demand
                if (NasaUtility.isNotFFArrayData(msgSet.getData())) {
                    double dValue = (double)Utility.convertToInt(msgSet.getData()) / 1000d;
                    if(dValue >= 0 && dValue <= 999999.999) item.setCurrentDemand(dValue);
                }
                break;
                case 1091: // sync time
                if (NasaUtility.isValidArrayData(msgSet.getData())) {
                    // Hour times 100 plus minute, taken from bytes 2 and 3, so bytes 13 and 45
                    // give 1345.
                    int nHour = msgSet.getData()[2] * 100;
                    int nMinute = msgSet.getData()[3];
                    item.setSyncTime(nHour + nMinute);
                }
                break;
                case 13: // detection type
                // Stored without any range check, unlike most cases here.
                item.setDetectionType(msgSet.getData()[0]);
                break;
                case 14: // peak level
                // changePeakLevel is called only when the level differs from the stored one, so a
                // repeated identical level triggers no change call.
                if (msgSet.getData()[0] != item.getPeakLevel()) {
                    item.changePeakLevel(msgSet.getData()[0]);
                }
                break;
                case 531: { // demand sync time
                    // Uses byte 1 of the payload rather than byte 0.
                    item.changeDemandSyncTime(msgSet.getData()[1]);
                } break;

            }
        }
    }
}
