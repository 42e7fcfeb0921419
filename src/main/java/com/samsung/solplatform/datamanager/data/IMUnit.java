/*
 * Extends DvmUnit with a channel number, the channel 0 address, two 1E flags, an Ax-mode flag and
 * a list of ErrorUpdater entries. The list is kept up to date in rounds: resetUpdateErrorList
 * clears every entry's update mark, setUpdateError marks existing entries or adds new ones for
 * each reported error, and refreshErrorList then removes entries left unmarked, so the three are
 * meant to run in that order. Capability checks read bytes 1 to 3 of the model code. The XML form
 * nests the channel 0 address, the unit address and a DvmUnit element inside an IMUnit element.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.errordataset.ErrorUpdater;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

import java.util.Iterator;
import java.util.LinkedList;

public class IMUnit extends DvmUnit {
    protected int imChannelNo = 0;//IMA에서 각 채널 정보를 나타냄
    protected Address imChannel0Addr;//IMA에서 0채널 어드레스
    protected boolean need1E;
    protected boolean recv1E;

    protected boolean supportAxMode = false;

    //에러 정보 저장 LIST
    public LinkedList errorList = new LinkedList();


    public void resetUpdateErrorList() {
        //모든 에러 정보의 업데이트 표시를 해제한다
        Iterator itr = errorList.iterator();
        while (itr.hasNext()) {
            ErrorUpdater errorInfo = (ErrorUpdater) itr.next();
            errorInfo.setbUpdate(false);
        }
    }

    public void setUpdateError(Address addr, int errorCode) {
        //에러 정보가 있으면 true 없으면 추가
        ErrorUpdater addErrorInfo = new ErrorUpdater(addr, errorCode);

        // contains and the loop both rely on ErrorUpdater.equals, so an error already listed is
        // marked rather than added again, and every equal entry gets marked.
        if (errorList.contains(addErrorInfo) == true) { //기존에 있으면 업데이트 비트만 변경
            Iterator itr = errorList.iterator();
            while (itr.hasNext()) {
                ErrorUpdater errorInfo = (ErrorUpdater) itr.next();
                if (errorInfo.equals(addErrorInfo) == true) {
                    errorInfo.setbUpdate(true);
                }
            }
        } else {
            //새로 들어온 애는 리스트에 등록 한다
            errorList.add(addErrorInfo);
        }
    }

    /**
     * Removes every stale entry.
     */
    public void refreshErrorList() {
        //업데이트되지 않은 항목을 지운다
        Iterator itr = errorList.iterator();
        while (itr.hasNext()) {
            ErrorUpdater errorInfo = (ErrorUpdater) itr.next();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside the loop would raise.
            if (errorInfo.isbUpdate() == false) {
                itr.remove();
            }
        }
    }

    public byte[] getModelCode() {
        return modelCode;
    }

    public int getImChannelNo() {
        return imChannelNo;
    }

    public void setImChannelNo(int value) {
        imChannelNo = value;
    }

    public Address getImChannel0Addr() {
        return imChannel0Addr;
    }

    public void setImChannel0Addr(Address value) {
        imChannel0Addr = value;
    }

    public boolean isNeed1E() {
        return need1E;
    }

    public boolean isRecv1E() {
        return recv1E;
    }

    public void setNeed1E(boolean fset) {
        need1E = fset;
    }

    public void setRecv1E(boolean fset) {
        recv1E = fset;
    }

    /**
     * 생성자.
     */
    public IMUnit() {
        // Every IMUnit gets device group 5 on its address and unit type 3.
        addr.setDeviceGroup(5);
        unitType = 3;
    }

    /**
     * 생성자.
     */
    public IMUnit(Address addr) {
        super(addr);
        addr.setDeviceGroup(5);
        unitType = 3;
    }

    /**
     * 툴팁텍스트 반환.
     */
    public String getToolTipText() {
        StringBuffer sb = new StringBuffer();
        // The address display text is followed directly by the name, with no separator.
        sb.append(addr.toDisplayString());
        sb.append(name);
        return sb.toString();
    }

    /**
     * B6 지원 여부
     */
    public boolean fSupportB6() {
        if (modelCode == null)
            return false;

        // Bytes 1 to 3 must be 0x6E, 0x01 and at least 0x09; e.g. {0x00,0x6E,0x01,0x0A} supports
        // B6 but not B7. Java bytes are signed, so a byte at index 3 of 0x80 or above is negative
        // and fails the test.
        if (modelCode[1] == 0x6E && modelCode[2] == 0x01 && modelCode[3] >= 0x09) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportAxMode() {
        return supportAxMode;
    }

    public void setSupportAxMode(boolean value) {
        supportAxMode = value;
    }

    /**
     * B7 지원 여부
     */
    public boolean fSupportB7() {
        if (modelCode == null)
            return false;

        // Same test as fSupportB6 with a threshold of 0x0B, so {0x00,0x6E,0x01,0x0B} passes and a
        // last byte of 0x0A does not.
        if (modelCode[1] == 0x6E && modelCode[2] == 0x01 && modelCode[3] >= 0x0B) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 1E 지원 여부
     */
    public boolean fSupport1E() {
        if (modelCode == null)
            return false;

        // Uses the same bytes and threshold as fSupportB7.
        if (modelCode[1] == 0x6E && modelCode[2] == 0x01 && modelCode[3] >= 0x0B) {
            return true;
        } else {
            return false;
        }
    }

    public void readXML(Element element) {
        if (element != null) {
            // channelNo is parsed whenever present; non-numeric text makes parseInt throw before
            // the address and DvmUnit parts are read.
            String str = element.getAttribute("channelNo".toLowerCase());
            if (str != null)
                imChannelNo = Integer.parseInt(str);
            Element e = element.getFirstChildByTagName("Address");
            if (e != null)
                this.addr.readXML(e);
            str = element.getAttribute("supportAxMode".toLowerCase());
            if (str != null && str.length() > 0)
                supportAxMode = Utility.stringToBoolean(str);
            // A new Address is created only when the child exists, so without it imChannel0Addr
            // keeps its earlier value.
            e = element.getFirstChildByTagName("channel0Addr");
            if (e != null) {
                imChannel0Addr = new Address();
                imChannel0Addr.readXML(e);
            }

            // DvmUnit fields come from the nested DvmUnit child that writeXML emits through
            // super.writeXML.
            e = element.getFirstChildByTagName("DvmUnit");
            if (e != null)
                super.readXML(e);
        }

    }

    public void writeXML(StringBuffer retBuf) {
        retBuf.append("<IMUnit ");
        retBuf.append(new StringBuffer("channelNo='").append(String.valueOf(imChannelNo)).append("' ").toString());
        retBuf.append(new StringBuffer("supportAxMode='").append(String.valueOf(supportAxMode)).append("' >\n").toString());
        // With no channel 0 address set, a clone of the unit's own address is stored in the field
        // and written, so writing also changes this unit.
        if (imChannel0Addr == null)
            imChannel0Addr = (Address) addr.clone();
        imChannel0Addr.writeXML("channel0Addr", retBuf);
        addr.writeXML(retBuf);
        super.writeXML(retBuf);
        retBuf.append("</IMUnit>\n");
    }

    public Object clone() {
        IMUnit o = (IMUnit) super.clone();
        if (imChannel0Addr != null)
            o.imChannel0Addr = (Address) imChannel0Addr.clone();
        // LinkedList.clone is shallow: the clone gets its own list but shares the ErrorUpdater
        // objects, so setbUpdate on an entry is seen through both units.
        o.errorList = (LinkedList) errorList.clone();
        return o;
    }

}
