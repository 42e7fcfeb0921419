/*
 * Holds identification and layer data for one device unit on top of BaseUnit: model code, serial
 * number, option bytes, firmware and EEPROM codes and versions as byte arrays, plus layer,
 * tracking flags and packed device counts as ints. The setters copy incoming arrays into the
 * unit's own storage, while the getters return the stored array itself. readXML and writeXML move
 * these values to and from a DvmUnit element whose nested child carries the BaseUnit part. clone
 * gives each copy its own arrays, and the subclasses shown set their device group and unit type
 * and wrap this element inside their own.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

public abstract class DvmUnit extends BaseUnit {
    /**
     * 모델코드
     */
    protected byte[] modelCode;

    /**
     * 시리얼 번호
     * ASCII Code
     */
    protected byte[] serialNo;
    protected byte[] pbaOption;
    protected byte[] micomDbCode;
    protected byte[] micomVersion;
    protected byte[] bootloaderVersion;
    protected byte[] eepromDbCode;
    protected byte[] eepromVersion;
    /**
     * Defaults to true; readXML replaces it only when the enableDownload attribute is present and
     * non-empty.
     */
    protected boolean enableRemoteDownload = true;
    /**
     * 유닛디바이스의 Layer.
     */
    protected int layer;
    /**
     * Bit flags read by the isCompleteTracking methods: 0x80 center, 0x20 sub, 0x08 middle and
     * 0x02 last child, while 0x01, 0x04 and 0x10 must all be clear for isCompleteTrackingAllLayer.
     */
    protected int layerInform;


    /**
     * 하위Layer 디바이스수.
     */
    protected int allLayerDeviceCount;

    /**
     * The inherited visible flag follows this value only through setCentralControlDisable; readXML
     * assigns the field directly and leaves visible as it was.
     */
    protected boolean centralControlDisable;


    /**
     * Stored as given, and written to XML only when non-null.
     */
    protected String productModelName;


    public DvmUnit() {
    }

    public DvmUnit(Address addr) {
        super(addr);
    }

    /**
     * Layer
     */
    public int getLayer() {
        return layer;
    }

    /**
     * Layer
     */
    public void setLayer(int layer) {
        this.layer = layer;
    }
    /**
     * 중앙제어기 사용불가 기능.
     */
    public boolean isCentralControlDisable() {
        return centralControlDisable;
    }

    /**
     * 중앙제어기 사용불가 설정.
     */
    public void setCentralControlDisable(boolean centralControlDisable) {
        this.centralControlDisable = centralControlDisable;
        // visible is set to the inverse, so disabling central control hides the unit and enabling
        // it shows it again.
        if(centralControlDisable == true){
            this.visible = false;
        }
        else{
            this.visible = true;
        }
    }

    /**
     * 시리얼넘버 반환.
     */
    public byte[] getSerialNo() {
        // Returns the stored array itself, so writes made by the caller change this unit's serial
        // number.
        return serialNo;
    }

    /**
     * 시리얼넘버 문자열 반환.
     */
    public String getSerialNoString() {
        // A missing serial number gives an empty string rather than null.
        if (serialNo == null)
            return "";
        StringBuffer sb = new StringBuffer();
        // Keeps only ASCII letters, digits, hyphen and space and drops every other byte, such as
        // padding; bytes {'A','B','-','1','2',0,0} yield "AB-12".
        for (int i = 0; i < serialNo.length; i++) {
            if (serialNo[i] == '-' || serialNo[i] == ' ' || (serialNo[i] >= '0' && serialNo[i] <= '9') || (serialNo[i] >= 'A' && serialNo[i] <= 'Z') || (serialNo[i] >= 'a' && serialNo[i] <= 'z'))
                sb.append((char) serialNo[i]);
        }
        return sb.toString();
    }

    /**
     * 시리얼넘버 설정.
     */
    public void setSerialNo(byte[] serialNo) {
        // null clears the field; otherwise the bytes are copied, reusing the current array when
        // the length matches and allocating one otherwise, so later changes to the caller's array
        // do not reach this unit.
        if (serialNo == null) {
            this.serialNo = null;
        } else {
            if (this.serialNo == null || this.serialNo.length != serialNo.length)
                this.serialNo = new byte[serialNo.length];
            System.arraycopy(serialNo, 0, this.serialNo, 0, serialNo.length);
        }
    }

    /**
     * PBA 옵션 반환.
     */
    public byte[] getPbaOption() {
        return pbaOption;
    }

    /**
     * PBA 옵션 설정.
     */
    public void setPbaOption(byte[] pbaOption) {
        // Same copy-on-set pattern as setSerialNo; the other byte-array setters below follow it
        // too.
        if (pbaOption == null) {
            this.pbaOption = null;
        } else {
            if (this.pbaOption == null || this.pbaOption.length != pbaOption.length)
                this.pbaOption = new byte[pbaOption.length];
            System.arraycopy(pbaOption, 0, this.pbaOption, 0, pbaOption.length);
        }
    }

    /**
     * 제품모델문자열 설정.
     */
    public void setProductModelName(String productModelName) {
        this.productModelName = productModelName;
    }


    /**
     * 마이콤 DB코드 반환.
     */
    public byte[] getMicomDbCode() {
        return micomDbCode;
    }

    /**
     * 마이콤 버전.
     */
    public String getVersionString() {
        // Returns an empty string when micomVersion is null or shorter than three bytes; bytes
        // after the third are ignored.
        if (micomVersion == null)
            return "";
        if (micomVersion.length < 3)
            return "";
        StringBuffer sb = new StringBuffer();
        // The result is "20", the hex text of byte 0, a hyphen, the hex of byte 1, a hyphen and
        // the hex of byte 2, each hex part produced by Utility.toHexString.
        sb.append("20");
        sb.append(Utility.toHexString(micomVersion[0]));
        sb.append("-");
        sb.append(Utility.toHexString(micomVersion[1]));
        sb.append("-");

        sb.append(Utility.toHexString(micomVersion[2]));
        return sb.toString();
    }

    /**
     * 마이콤코드 문자열.
     */
    public String getMicomCodeString() {
        // At least four bytes are needed, otherwise an empty string is returned.
        if (micomDbCode == null)
            return "";
        if (micomDbCode.length < 4)
            return "";
        StringBuffer sb = new StringBuffer();
        // The result is "DB", the hex of byte 0, a hyphen, then the hex of bytes 1 to 3 with no
        // separators between them.
        sb.append("DB");
        sb.append(Utility.toHexString(micomDbCode[0]));
        sb.append("-");
        sb.append(Utility.toHexString(micomDbCode[1]));
        sb.append(Utility.toHexString(micomDbCode[2]));
        sb.append(Utility.toHexString(micomDbCode[3]));
        return sb.toString();
    }

    /**
     * 마이콤 DB코드 설정.
     */
    public void setMicomDbCode(byte[] micomDbCode) {
        if (micomDbCode == null) {
            this.micomDbCode = null;
        } else {
            if (this.micomDbCode == null || this.micomDbCode.length != micomDbCode.length)
                this.micomDbCode = new byte[micomDbCode.length];
            System.arraycopy(micomDbCode, 0, this.micomDbCode, 0, micomDbCode.length);
        }
    }

    /**
     * 마이콤 버전 반환.
     */
    public byte[] getMicomVersion() {
        return micomVersion;
    }

    /**
     * 마이콤 버전 설정 .
     */
    public void setMicomVersion(byte[] micomVersion) {
        if (micomVersion == null) {
            this.micomVersion = null;
        } else {
            if (this.micomVersion == null || this.micomVersion.length != micomVersion.length)
                this.micomVersion = new byte[micomVersion.length];
            System.arraycopy(micomVersion, 0, this.micomVersion, 0, micomVersion.length);
        }
    }


    /**
     * 부트로더 버전 반환 .
     */
    public byte[] getBootloaderVersion() {
        return bootloaderVersion;
    }

    /**
     * 부트로더 버전 설정.
     */
    public void setBootloaderVersion(byte[] bootloaderVersion) {
        if (bootloaderVersion == null) {
            this.bootloaderVersion = null;
        } else {
            if (this.bootloaderVersion == null || this.bootloaderVersion.length != bootloaderVersion.length)
                this.bootloaderVersion = new byte[bootloaderVersion.length];
            System.arraycopy(bootloaderVersion, 0, this.bootloaderVersion, 0, bootloaderVersion.length);

        }
    }

    /**
     * 이프롬 DB코드 반환.
     */
    public byte[] getEepromDbCode() {
        return eepromDbCode;
    }

    /**
     * 이프롬 DB코드 설정.
     */
    public void setEepromDbCode(byte[] eepromDbCode) {
        if (eepromDbCode == null) {
            this.eepromDbCode = null;
        } else {
            if (this.eepromDbCode == null || this.eepromDbCode.length != eepromDbCode.length)
                this.eepromDbCode = new byte[eepromDbCode.length];
            System.arraycopy(eepromDbCode, 0, this.eepromDbCode, 0, eepromDbCode.length);

        }
    }

    /**
     * 이프롬 버전 반환.
     */
    public byte[] getEepromVersion() {
        return eepromVersion;
    }

    /**
     * 이프롬 버전 설정.
     */
    public void setEepromVersion(byte[] eepromVersion) {
        if (eepromVersion == null) {
            this.eepromVersion = null;
        } else {
            if (this.eepromVersion == null || this.eepromVersion.length != eepromVersion.length)
                this.eepromVersion = new byte[eepromVersion.length];
            System.arraycopy(eepromVersion, 0, this.eepromVersion, 0, eepromVersion.length);

        }
    }

    /**
     * 전체 디바이스 수량 반환.
     */
    public int getAllLayerDeviceCount() {
        return allLayerDeviceCount;
    }

    /**
     * 전체 디바이스 수량 설정.
     */
    public void setAllLayerDeviceCount(int allLayerDeviceCount) {
        this.allLayerDeviceCount = allLayerDeviceCount;
    }

    /**
     * Layer 인식정보 반환.
     */
    public int getLayerInform() {
        return layerInform;
    }

    /**
     * Layer 인식정보 설정.
     */
    public void setLayerInform(int layerInform) {
        this.layerInform = layerInform;
    }
    /**
     * 모델코드 확인
     */
    public byte[] getModelCode() {
        return modelCode;
    }

    public void setModelCode(byte[] modelCode) {
        if (modelCode == null) {
            this.modelCode = null;
        } else {
            if (this.modelCode == null || this.modelCode.length != modelCode.length)
                this.modelCode = new byte[modelCode.length];
            System.arraycopy(modelCode, 0, this.modelCode, 0, modelCode.length);

        }
    }

    public String getProductModelName() {
        return productModelName;
    }

    /**
     * 원격 다운로드 사용여부
     */
    public boolean isEnableRemoteDownload() {
        return enableRemoteDownload;
    }

    public void setEnableRemoteDownload(boolean enableRemoteDownload) {
        this.enableRemoteDownload = enableRemoteDownload;
    }

    /**
     * Last Child Layer 수량을 반환
     *
     * @return 하위Layer수량
     */
    public int countChildLL() {
        // Low byte of the packed count; e.g. 0x01020304 & 0xFF gives 4.
        return allLayerDeviceCount & 0x000000FF;
    }

    /**
     * Middle Layer 수량을 반환
     *
     * @return 하위Layer수량
     */
    public int countChildML() {
        // Second byte; e.g. (0x01020304 >> 8) & 0xFF gives 3.
        return (allLayerDeviceCount >> 8) & 0x000000FF;
    }

    /**
     * Sub Layer 수량을 반환
     *
     * @return 하위Layer수량
     */
    public int countChildSL() {
        // Third byte; e.g. (0x01020304 >> 16) & 0xFF gives 2.
        return (allLayerDeviceCount >> 16) & 0x000000FF;
    }

    /**
     * Center Layer 수량을 반환
     *
     * @return 하위Layer수량
     */
    public int countChildCL() {
        // The mask removes the sign bits that >> copies in when the top byte is 0x80 or more, so
        // 0xFF000000 gives 255 rather than -1.
        return (allLayerDeviceCount >> 24) & 0x000000FF;
    }

    /**
     * 전체 Layer 인식 완료 여부.
     */
    public boolean isCompleteTrackingAllLayer() {
        // True only when bits 0x01, 0x04 and 0x10 of layerInform are all clear; e.g. 0xAA (bits
        // 0x80, 0x20, 0x08, 0x02) gives true and 0x11 gives false.
        return ((byte) (layerInform & 1)) == 0 && ((byte) (layerInform & 4)) == 0 && ((byte) (layerInform & 0x10)) <= 0
                && ((byte) (layerInform & 0x10)) <= 0x40;
    }


    /**
     * Center를 Tracking 했는지 검사.
     */
    public boolean isCompleteTrackingCL() {
        // The byte cast turns 0x80 into -128, which is still non-zero, so a set bit still reads as
        // tracked.
        return (byte) (layerInform & 0x80) != 0;
    }

    /**
     * Sub를 Tracking 했는지 검사.
     */
    public boolean isCompleteTrackingSL() {
        return (byte) (layerInform & 0x20) != 0;
    }

    /**
     * Middle을 Tracking 했는지 검사.
     */
    public boolean isCompleteTrackingML() {
        return (byte) (layerInform & 0x08) != 0;
    }

    /**
     * Last Child를 Tracking 했는지 검사.
     */
    public boolean isCompleteTrackingLL() {
        return (byte) (layerInform & 0x02) != 0;
    }


    public Object clone() {
        // Any Throwable from the inherited clone is passed through sneakyThrow, so this method
        // needs no throws clause for CloneNotSupportedException.
        try {
            // Each non-null array is then replaced by a fresh copy, so the clone and this unit do
            // not share array contents.
            DvmUnit o = (DvmUnit) super.clone();
            if (o.modelCode != null) {
                o.modelCode = (byte[]) this.modelCode.clone();
            }
            if (o.serialNo != null) {
                o.serialNo = (byte[]) this.serialNo.clone();
            }
            if (o.pbaOption != null) {
                o.pbaOption = (byte[]) this.pbaOption.clone();
            }
            if (o.micomDbCode != null) {
                o.micomDbCode = (byte[]) this.micomDbCode.clone();
            }
            if (o.micomVersion != null) {
                o.micomVersion = (byte[]) this.micomVersion.clone();
            }
            if (o.bootloaderVersion != null) {
                o.bootloaderVersion = (byte[]) this.bootloaderVersion.clone();
            }
            if (o.eepromDbCode != null) {
                o.eepromDbCode = (byte[]) this.eepromDbCode.clone();
            }
            if (o.eepromVersion != null) {
                o.eepromVersion = (byte[]) this.eepromVersion.clone();
            }
            return o;
        } catch (Throwable t) {
            // 상위 clone()의 예외를 그대로 다시 던진다
            throw sneakyThrow(t);
        }
    }

    /**
     * 데이터 수신을 표시한다
     */
    public void receive485Data() {
        // Called when data arrives from the unit: resets the last-received packet time and clears
        // the network error, both handled in BaseUnit.
        resetLastReceivedPacketTime();
        setNetworkError(false);
    }
    public void readXML(Element element) {
        // A null element leaves the unit unchanged.
        if (element == null)
            return;
        // Attributes are looked up by lowercased name, e.g. "MicomDBCode" becomes "micomdbcode"; a
        // missing or empty attribute leaves the current value untouched.
        String str = element.getAttribute("modelCode".toLowerCase());
        if (str != null && str.length() > 0)
            modelCode = Utility.strToBytearray(str);
        str = element.getAttribute("serialNo".toLowerCase());
        if (str != null && str.length() > 0)
            serialNo = Utility.strToBytearray(str);
        str = element.getAttribute("PBASwOption".toLowerCase());
        if (str != null && str.length() > 0)
            pbaOption = Utility.strToBytearray(str);
        str = element.getAttribute("MicomDBCode".toLowerCase());
        if (str != null && str.length() > 0)
            micomDbCode = Utility.strToBytearray(str);
        str = element.getAttribute("MicomVersion".toLowerCase());
        if (str != null && str.length() > 0)
            micomVersion = Utility.strToBytearray(str);
        str = element.getAttribute("BootloaderVersion".toLowerCase());
        if (str != null && str.length() > 0)
            bootloaderVersion = Utility.strToBytearray(str);
        str = element.getAttribute("EepromDBCode".toLowerCase());
        if (str != null && str.length() > 0)
            eepromDbCode = Utility.strToBytearray(str);
        str = element.getAttribute("EepromVersion".toLowerCase());
        if (str != null && str.length() > 0)
            eepromVersion = Utility.strToBytearray(str);
        str = element.getAttribute("enableDownload".toLowerCase());
        if (str != null && str.length() > 0)
            enableRemoteDownload = Utility.stringToBoolean(str);
        str = element.getAttribute("layer".toLowerCase());
        // Integer.parseInt throws NumberFormatException on non-numeric text, which ends the read
        // and leaves the remaining attributes and the BaseUnit child unread.
        if (str != null && str.length() > 0)
            layer = Integer.parseInt(str);
        str = element.getAttribute("layerInform".toLowerCase());
        if (str != null && str.length() > 0)
            layerInform = Integer.parseInt(str);
        str = element.getAttribute("allLayerDeviceCount".toLowerCase());
        if (str != null && str.length() > 0)
            allLayerDeviceCount = Integer.parseInt(str);
        str = element.getAttribute("centralControlDisable".toLowerCase());
        if (str != null && str.length() > 0)
            centralControlDisable = Utility.stringToBoolean(str);
        str = element.getAttribute("ProductModelName".toLowerCase());
        if (str != null && str.length() > 0)
            productModelName = str;

        // BaseUnit fields come from a nested BaseUnit child and are skipped when that child is
        // absent.
        Element e = element.getFirstChildByTagName("BaseUnit");
        if(e != null){
            super.readXML(e);
        }
    }

    public void writeXML(StringBuffer retBuf) {
        // Primitive fields are always written; array fields go out as hex through
        // Utility.byteTohexaStr only when non-null, and ProductModelName only when set.
        retBuf.append("<DvmUnit ");
        retBuf.append(new StringBuffer("enableDownload='").append(String.valueOf(enableRemoteDownload)).append("' ").toString());
        retBuf.append(new StringBuffer("layer='").append(String.valueOf(layer)).append("' ").toString());
        retBuf.append(new StringBuffer("layerInform='").append(String.valueOf(layerInform)).append("' ").toString());
        retBuf.append(new StringBuffer("allLayerDeviceCount='").append(String.valueOf(allLayerDeviceCount)).append("' ").toString());
        retBuf.append(new StringBuffer("centralControlDisable='").append(String.valueOf(centralControlDisable)).append("' ").toString());
        if (modelCode != null) {
            retBuf.append(new StringBuffer("modelCode='").append(Utility.byteTohexaStr(modelCode)).append("' ").toString());
        }
        if (serialNo != null) {
            retBuf.append(new StringBuffer("serialNo='").append(Utility.byteTohexaStr(serialNo)).append("' ").toString());
        }
        if (pbaOption != null) {
            retBuf.append(new StringBuffer("PBASwOption='").append(Utility.byteTohexaStr(pbaOption)).append("' ").toString());
        }
        if (micomDbCode != null) {
            retBuf.append(new StringBuffer("MicomDBCode='").append(Utility.byteTohexaStr(micomDbCode)).append("' ").toString());
        }
        if (micomVersion != null) {
            retBuf.append(new StringBuffer("MicomVersion='").append(Utility.byteTohexaStr(micomVersion)).append("' ").toString());
        }
        if (bootloaderVersion != null) {
            retBuf.append(new StringBuffer("BootloaderVersion='").append(Utility.byteTohexaStr(bootloaderVersion)).append("' ").toString());
        }
        if (eepromDbCode != null) {
            retBuf.append(new StringBuffer("EepromDBCode='").append(Utility.byteTohexaStr(eepromDbCode)).append("' ").toString());
        }
        if (eepromVersion != null) {
            retBuf.append(new StringBuffer("EepromVersion='").append(Utility.byteTohexaStr(eepromVersion)).append("' ").toString());
        }
        if (productModelName != null) {
            retBuf.append(new StringBuffer("ProductModelName='").append(productModelName).append("' ").toString());
        }
        // The start tag is closed before the BaseUnit part is appended, so that part nests inside
        // the DvmUnit element.
        retBuf.append(">\n");
        super.writeXML(retBuf);
        retBuf.append("</DvmUnit>\n");
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without
     * being declared; the RuntimeException return type lets callers write throw sneakyThrow(t),
     * though the method never returns normally.
     */
    protected static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
