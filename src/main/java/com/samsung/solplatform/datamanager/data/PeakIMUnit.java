/*
 * Models a peak-demand unit as a DvmUnit fixed at device group 50 and unit type 40. It holds a
 * detection type, peak level, control period, demand sync settings, CT and PT ratios and several
 * demand readings. Each change method compares the new value with the stored one and, only when
 * they differ, stores it, fires an update event and returns true. The event codes are 250 for
 * target demand, 251 for control period, 252 for demand sync time, 253 for CT ratio and 254 for PT
 * ratio. Peak level changes, including those forced to 3 by certain error codes, go instead to an
 * IEPs callback for COMPONENT_PEAK_SERVICE with id 28. Only the detection type and the two ratios
 * travel through XML, alongside the address and DvmUnit data.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.global.common.Address;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * <p/>
 * PeakIMUnit.java Peak Intermediating Unit는 전압,전류,전력량,접점신호를 가지는 Point들의 그룹을 의미한다.
 */


public class PeakIMUnit extends DvmUnit {

    /**피크 레벨 감지 유형 485 TCP/IP 네트워크를 이용하여 접근*/
    public static final int DETECTION_TYPE_485    = 0x01;
    /**피크 레벨 감지 유형 입력 접점 검출 방법을 이용하여 접근*/
    public static final int DETECTION_TYPE_POINT  = 0x02;
    /**피크 레벨 감지 유형 부하의 값을 순 시간에 검출하는 방법을 이용하여 접근*/
    public static final int DETECTION_TYPE_DEMAND = 0x03;

    /**
     * Meant to hold one of the DETECTION_TYPE constants, but readXML parses it straight from the
     * attribute without any range check.
     */
    protected int detectionType; // 01 485
    // 02 point
    // 03 demand
    protected int    peakLevel;
    protected int    controlPeriod;
    protected long   demandSyncTime;
    protected long   syncTime;
    /**
     * Both ratios default to 1, and that value stands when the XML omits them.
     */
    protected double ratioCT = 1;
    protected double ratioPT = 1;


    protected double totalPower;
    protected double forcastDemand;
    protected double topDemand;
    protected double currentTargetDemand;
    protected int    targetDemand;
    protected double currentDemand;
    /**
     * changeDemandSyncTime sets this to internal or external; the setter accepts any string.
     */
    String           demandSyncMethod = "internal";

    public PeakIMUnit() {
        super();
        this.addr.setDeviceGroup(50);
        this.unitType = 40;
    }

    public PeakIMUnit(Address addr) {
        super(addr);
        addr.setDeviceGroup(50);
        this.unitType = 40;
    }

    public String getToolTipText() {
        StringBuffer sb = new StringBuffer();
        sb.append(addr.toDisplayString()).append(name);
        return sb.toString();
    }


    public String getDemandSyncMethod() {
        return demandSyncMethod;
    }

    public void setDemandSyncMethod(String demandSyncMethod) {
        this.demandSyncMethod = demandSyncMethod;
    }

    public void changePeakLevel(int peakLevel) {

        // 특정 에러 상태에서는 피크 레벨을 3으로 고정
        if (errorCode == 617
                || errorCode == 622
                || errorCode == 654
                || errorCode == 623) {
            // When errorCode is 617, 622, 623 or 654 the requested level is overridden; for
            // example, a request for 1 while errorCode is 622 stores 3.
            peakLevel = 3;
        }

        // The callback fires only on an actual change, so repeated calls with the same effective
        // level stay silent; setPeakLevel, by contrast, stores the value with no callback.
        if (this.peakLevel != peakLevel) {
            this.peakLevel = peakLevel;
            IEPsManager.callback(new IEPs("COMPONENT_PEAK_SERVICE", 28, new Integer(this.peakLevel)));
        }
    }

    public void setNetworkError(boolean networkError) {
        // The check below reads errorCode after the superclass call, so it sees whatever that call
        // set.
        super.setNetworkError(networkError);

        int tempPeakLevel = this.peakLevel;
        // Only errorCode 612 forces level 3 here; any other code leaves the level unchanged and
        // fires nothing.
        if (errorCode == 612) {
            tempPeakLevel = 3;
        }

        if (this.peakLevel != tempPeakLevel) {
            this.peakLevel = tempPeakLevel;
            IEPsManager.callback(new IEPs("COMPONENT_PEAK_SERVICE", 28, new Integer(this.peakLevel)));
        }
    }

    public boolean changeDemandSyncTime(long iDemandSyncTime) {
        boolean bRet = false;

        // The argument is a selector code, while demandSyncTime stores the mapped value. So with
        // 15 stored, code 1 still counts as different, re-applies internal with 15 and fires event
        // 252 again.
        if (this.demandSyncTime != iDemandSyncTime) {

            // Codes 0 to 3 select internal sync and codes 4 to 7 external, each group stepping
            // through 10, 15, 20 and 30; for example, code 6 gives external with 20.
            if (iDemandSyncTime == 0) {
                this.demandSyncMethod = "internal";
                this.demandSyncTime = 10;
            }
            else if (iDemandSyncTime == 1) {
                this.demandSyncMethod = "internal";
                this.demandSyncTime = 15;
            }
            else if (iDemandSyncTime == 2) {
                this.demandSyncMethod = "internal";
                this.demandSyncTime = 20;
            }
            else if (iDemandSyncTime == 3) {
                this.demandSyncMethod = "internal";
                this.demandSyncTime = 30;
            }
            else if (iDemandSyncTime == 4) {
                this.demandSyncMethod = "external";
                this.demandSyncTime = 10;
            }
            else if (iDemandSyncTime == 5) {
                this.demandSyncMethod = "external";
                this.demandSyncTime = 15;
            }
            else if (iDemandSyncTime == 6) {
                this.demandSyncMethod = "external";
                this.demandSyncTime = 20;
            }
            else if (iDemandSyncTime == 7) {
                this.demandSyncMethod = "external";
                this.demandSyncTime = 30;
            }
            else {
                // Any code outside 0 to 7, such as -1 or 8, falls back to internal with 15.
                this.demandSyncMethod = "internal";
                this.demandSyncTime = 15;
            }

            // Fired for every code that differs from the stored value, even when the mapped result
            // matches what was already stored.
            this.invokeUpdateEvent(252);
            bRet = true;
        }
        return bRet;

    }

    public long getDemandSyncTime() {
        return demandSyncTime;
    }

    public int getControlPeriod() {
        return controlPeriod;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    public int getDetectionType() {
        return detectionType;
    }

    public int getPeakLevel() {
        return peakLevel;
    }

    public double getForcastDemand() {
        return forcastDemand;
    }

    public double getCurrentTargetDemand() {
        return currentTargetDemand;
    }

    public void setCurrentTargetDemand(double currentTargetDemand) {
        this.currentTargetDemand = currentTargetDemand;
    }

    public int getTargetDemand() {
        return targetDemand;
    }

    public void setTargetDemand(int targetDemand) {
        this.targetDemand = targetDemand;
    }

    public boolean changeTargetDemand(int targetDemand) {
        boolean bRet = false;

        // Follows the same pattern as the other change methods: store through the setter, fire
        // this field's event code and return true. An equal value returns false and fires no
        // event.
        if (this.targetDemand != targetDemand) {
            setTargetDemand(targetDemand);
            this.invokeUpdateEvent(250);
            bRet = true;
        }
        return bRet;
    }

    public double getTopDemand() {
        return topDemand;
    }

    public double getRatioCT() {
        return ratioCT;
    }

    public double getRatioPT() {
        return ratioPT;
    }

    public double getCurrentDemand() {
        return currentDemand;
    }

    public void setCurrentDemand(double currentDemand) {
        this.currentDemand = currentDemand;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public void setPeakLevel(int peakLevel) {
        this.peakLevel = peakLevel;
    }

    public void setDemandSyncTime(long demandSyncTime) {
        this.demandSyncTime = demandSyncTime;
    }

    public void setRatioCT(double ratioCurrent) {
        this.ratioCT = ratioCurrent;
    }

    public boolean changeRatioCT(double ratioCurrent) {
        boolean bRet = false;

        // This is an exact double comparison, so 1.0 and 1.0000001 count as different and fire
        // event 253.
        if (this.ratioCT != ratioCurrent) {
            setRatioCT(ratioCurrent);
            this.invokeUpdateEvent(253);
            bRet = true;
        }
        return bRet;
    }

    public void setRatioPT(double ratioPotential) {
        this.ratioPT = ratioPotential;
    }

    public boolean changeRatioPT(double ratioPotential) {
        boolean bRet = false;
        if (this.ratioPT != ratioPotential) {
            setRatioPT(ratioPotential);
            this.invokeUpdateEvent(254);
            bRet = true;
        }
        return bRet;
    }

    public void setForcastDemand(double forcastDemand) {
        this.forcastDemand = forcastDemand;
    }


    public void setTopDemand(double topDemand) {
        this.topDemand = topDemand;
    }

    public void setControlPeriod(int controlPeriod) {
        this.controlPeriod = controlPeriod;
    }

    public boolean changeControlPeriod(int controlPeriod) {
        boolean bRet = false;

        // Event 251 fires only when the period actually differs.
        if (this.controlPeriod != controlPeriod) {
            setControlPeriod(controlPeriod);
            this.invokeUpdateEvent(251);
            bRet = true;
        }
        return bRet;
    }


    public void readXML(Element element) {
        Element subElement;
        String v;

        if (element != null) {
            subElement = element.getFirstChildByTagName("Address");
            if (subElement != null)
                addr.readXML(subElement);

            // Attribute keys are looked up in lowercase: detectiontype, ctratio and ptratio.
            // Absent or empty attributes leave the current values, and non-numeric text makes
            // parseInt or parseDouble throw NumberFormatException.
            v = element.getAttribute("detectionType".toLowerCase());
            if (v != null && v.length() > 0)
                detectionType = Integer.parseInt(v);

            v = element.getAttribute("ctRatio".toLowerCase());
            if (v != null && v.length() > 0)
                ratioCT = Double.parseDouble(v);

            v = element.getAttribute("ptRatio".toLowerCase());
            if (v != null && v.length() > 0)
                ratioPT = Double.parseDouble(v);

            // Superclass data is read from the nested DvmUnit child, which writeXML emits after
            // the address.
            subElement = element.getFirstChildByTagName("DvmUnit");
            if (subElement != null)
                super.readXML(subElement);

        }
    }

    public void writeXML(StringBuffer xml) {
        // The pattern keeps at most two fraction digits and no grouping, and the US symbols force
        // '.' as the decimal separator whatever the default locale; for example, 1 is written as 1
        // and 1.5 as 1.5.
        String pattern = "###.##";
        DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));

        xml.append("<PeakIMUnit ");

        // Peak level, demand values and sync settings are not written, so readXML cannot restore
        // them.
        xml.append("detectionType='" + String.valueOf(this.detectionType) + "' ");
        xml.append("ctRatio='" + dFormat.format(this.ratioCT) + "' ");
        xml.append("ptRatio='" + dFormat.format(this.ratioPT) + "' >\n");
        addr.writeXML(xml);
        super.writeXML(xml);
        xml.append("</PeakIMUnit>\n");
    }

    public Object clone() {
        // The copy comes from the superclass clone; no field of this class is handled here.
        PeakIMUnit o = (PeakIMUnit) super.clone();
        return o;
    }
}
