/*
 * Keeps a set temperature, a current temperature and low and high temperature limits inside
 * configured ranges, and reports each change through controlDataUpdate with a numeric code. The
 * upper-case fields hold Celsius base ranges. They come from defaults, from fixed byte offsets of
 * MC data or from XML attributes. changeTempRange copies or converts them into the lower-case
 * working ranges in the unit given by SystemConfig.temperatureScale, so new base values take
 * effect only after it runs. Setters round to whole degrees when SystemConfig.tempInterval is 1.0,
 * ignore changes under 1e-07, and clamp through the modify methods, some of which call back into
 * the setters. A value of -1000.0 marks a set temperature that is not yet known, and each
 * set-temperature clamp skips it.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DhwTemperatureControl extends BaseControl {
    /*Dhw Set Temperature Range*/
    protected double    MAX_TEMP_DHW             = 50.0;                   //  max temperature
    /**
     * Working maximum of the set temperature in the current unit, rebuilt from MAX_TEMP_DHW by
     * changeTempRange; modifyDhwSetTemp clamps to it, and setDhwHighTempLimit uses it in place of
     * an empty value.
     */
    protected double    dhwMaxTemp               = MAX_TEMP_DHW;

    protected double    MIN_TEMP_DHW             = 35.0;                   //  min temperature
    /**
     * Working minimum in the current unit; modifyDhwSetTemp clamps to it, and setDhwLowTempLimit
     * uses it in place of an empty value.
     */
    protected double    dhwMinTemp               = MIN_TEMP_DHW;

    protected double    DEFAULT_TEMP             = 45.0;                   // default temperature
    protected double    defaultTemp              = DEFAULT_TEMP;


    /*Dhw Low Temperature Limit Range*/
    protected double    MAX_DHW_LOW_TEMP_LIMIT   = MAX_TEMP_DHW;
    /**
     * Working bounds for dhwLowTempLimit: modifyTempLimit resets an out-of-range low limit to the
     * minimum, and switching the low limit off also parks it at the minimum.
     */
    public double      dhwLowTempLimitMax       = MAX_DHW_LOW_TEMP_LIMIT;

    protected double    MIN_DHW_LOW_TEMP_LIMIT   = MIN_TEMP_DHW;
    protected double    dhwLowTempLimitMin       = MIN_DHW_LOW_TEMP_LIMIT;

    /*Dhw High Temperature Limit Range*/
    protected double    MAX_DHW_HIGH_TEMP_LIMIT  = MAX_TEMP_DHW;
    /**
     * Working bounds for dhwHighTempLimit: an out-of-range or switched-off high limit goes to the
     * maximum, the opposite end from the low limit.
     */
    protected double    dhwHighTempLimitMax      = MAX_DHW_HIGH_TEMP_LIMIT;

    protected double    MIN_DHW_HIGH_TEMP_LIMIT  = MIN_TEMP_DHW;
    protected double    dhwHighTempLimitMin      = MIN_DHW_HIGH_TEMP_LIMIT;

    /*Current set value (-1000.0 : invalid temperature) */
    protected double    setTemp                  = -1000.0;
    /**
     * Changed only by setCurrentDhwTemp and by unit conversion, and never clamped to any range.
     */
    protected double    currentTemp              = -1000.0;

    /**
     * Limits start at the outer ends of their base ranges, 35.0 and 50.0 with the defaults.
     */
    protected double    dhwLowTempLimit          = MIN_DHW_LOW_TEMP_LIMIT;
    protected double    dhwHighTempLimit         = MAX_DHW_HIGH_TEMP_LIMIT;

    /*Dhw Temperature Limit 적용 여부*/
    protected boolean   applyDhwLowTempLimit     = true;
    /**
     * Both limits start switched on; the setters report code 94 or 95 when a flag flips.
     */
    protected boolean   applyDhwHighTempLimit    = true;

    /* 0 : Celsius, 1 : Fahrenheit */
    protected int       temperatureScale         = 0;


//======================================================================================================================
// MC Data Processing
//======================================================================================================================
    /**************************************************************************
     * 기능 : 온도 제한값 설정
     * 입력 : byte[] data : mc data
     * 출력 : 없음
     **************************************************************************/
    public void seTempLimitMinMaxTemperature(byte[] data) {
        // At least 40 bytes are needed because the last pair read sits at offsets 38 and 39; null
        // or shorter data changes nothing.
        if(data == null || data.length < 40) {
            return;
        }

        // Each value is a big-endian 16-bit number in tenths of a degree: bytes 0x01 0xF4 give
        // 500, stored as 0.1 × 500 = 50.0. Zero and all-ones, which the short cast turns into -1,
        // are skipped, and the old value stays.
        short valueData = (short)(((data[ 32] << 8) & 0xff00) + (data[ 33] & 0xff));
        if(valueData != 0 && valueData != (short)65535) {
            MAX_DHW_HIGH_TEMP_LIMIT = 0.1 * valueData;
        }

        valueData = (short)(((data[ 34] << 8) & 0xff00) + (data[ 35] & 0xff));
        if(valueData != 0 && valueData != (short)65535) {
            MIN_DHW_HIGH_TEMP_LIMIT = 0.1 * valueData;
        }

        valueData = (short)(((data[ 36] << 8) & 0xff00) + (data[ 37] & 0xff));
        if(valueData != 0 && valueData != (short)65535) {
            MAX_DHW_LOW_TEMP_LIMIT = 0.1 * valueData;
        }

        valueData = (short)(((data[ 38] << 8) & 0xff00) + (data[ 39] & 0xff));
        if(valueData != 0 && valueData != (short)65535) {
            MIN_DHW_LOW_TEMP_LIMIT = 0.1 * valueData;
        }
    }


    /**************************************************************************
     * 기능 : 온도 최대/최소값 설정
     * 입력 : byte[] data : mc data
     * 출력 : 없음
     **************************************************************************/
    public void setMinMaxTemperature(byte[] data) {
        // Only offsets 16 to 19 are read, so 20 bytes suffice; each pair decodes like the limit
        // bytes, and zero or all-ones leaves the value unchanged.
        if(data == null || data.length < 20)
            return;

        short valueData = (short)(((data[ 16] << 8) & 0xff00) + (data[ 17] & 0xff));
        if(valueData != 0 && valueData != (short)65535) {
            MAX_TEMP_DHW = 0.1 * valueData;
        }

        valueData = (short)(((data[ 18] << 8) & 0xff00) + (data[ 19] & 0xff));
        if(valueData != 0 && valueData != (short)65535) {
            MIN_TEMP_DHW = 0.1 * valueData;
        }

        // All four limit ranges are reset to the new overall range. This overwrites earlier
        // seTempLimitMinMaxTemperature values, so that method must run after this one for its
        // bytes to stay.
        MAX_DHW_LOW_TEMP_LIMIT  = MAX_TEMP_DHW;
        MIN_DHW_LOW_TEMP_LIMIT  = MIN_TEMP_DHW;

        MAX_DHW_HIGH_TEMP_LIMIT = MAX_TEMP_DHW;
        MIN_DHW_HIGH_TEMP_LIMIT = MIN_TEMP_DHW;
    }


    /**************************************************************************
     * 기능 : 온도 제한 적용 여부 정보를 설정한다.
     * 입력 : boolean applyDhwLowTempLimit : 온도 상하한 제어(하한값) 적용여부
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean isApplyDhwLowTempLimit(){
        return applyDhwLowTempLimit;
    }

    public boolean setApplyDhwLowTempLimit(boolean applyDhwLowTempLimit){
        boolean bRet = false;

        // Returns false and reports nothing when the flag already has this value.
        if(this.applyDhwLowTempLimit != applyDhwLowTempLimit){
            this.applyDhwLowTempLimit = applyDhwLowTempLimit;
            // Turning the low limit off parks its value at the bottom of its range, and the value
            // change is reported before the on/off change.
            if(!applyDhwLowTempLimit && dhwLowTempLimit != dhwLowTempLimitMin){
                dhwLowTempLimit = dhwLowTempLimitMin;
                controlDataUpdate(25);      // low temp limit value
            }
            controlDataUpdate(94);          // low temp limit use
            bRet = true;
        }

        return bRet;
    }


    /**************************************************************************
     * 기능 : 온도 제한 적용 여부 정보를 설정한다.
     * 입력 : boolean applyDhwHighTempLimit : 온도 상하한 제어(상한값) 적용여부
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean isApplyDhwHighTempLimit(){
        return applyDhwHighTempLimit;
    }

    public boolean setApplyDhwHighTempLimit(boolean applyDhwHighTempLimit){
        boolean bRet = false;

        if(this.applyDhwHighTempLimit != applyDhwHighTempLimit){
            this.applyDhwHighTempLimit = applyDhwHighTempLimit;
            // Unlike the low limit, a high limit that is switched off parks at the top of its
            // range. It is reported as code 24 before code 95.
            if(!applyDhwHighTempLimit && dhwHighTempLimit != dhwHighTempLimitMax){
                dhwHighTempLimit = dhwHighTempLimitMax;
                controlDataUpdate(24);      // high temp limit value
            }
            controlDataUpdate(95);          // high temp limit use
            bRet = true;
        }

        return bRet;
    }


    /**************************************************************************
     * 기능 : dhwHighTempLimit 값 변경 여부를 판단한다.
     * 입력 : 없음
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean isModifyDhwTempLimit(){
        boolean bRet = false;

        // True only when the high limit is on and the set temperature lies above it. An unknown
        // set temperature of -1000.0 is never above it, and the low limit is not checked here.
        if(applyDhwHighTempLimit){
            if(setTemp > dhwHighTempLimit){
                bRet = true;
            }
        }

        return bRet;
    }


    /**************************************************************************
     * 기능 : dhwLowTempLimit, dhwHighTempLimit 값을 수정한다.
     * 입력 : 없음
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean modifyTempLimit(){
        // Only limits that are switched on are checked. A limit outside its working range goes
        // back to the end it parks at when off, so a high limit of 60.0 with a maximum of 50.0
        // becomes 50.0. Both can be fixed in one call, and true means at least one was.
        boolean bRet = false;

        if(applyDhwLowTempLimit){
            if(dhwLowTempLimit < dhwLowTempLimitMin || dhwLowTempLimit > dhwLowTempLimitMax){
                dhwLowTempLimit = dhwLowTempLimitMin;
                controlDataUpdate(25);
                bRet = true;
            }
        }

        if(applyDhwHighTempLimit){
            if(dhwHighTempLimit < dhwHighTempLimitMin || dhwHighTempLimit > dhwHighTempLimitMax){
                dhwHighTempLimit = dhwHighTempLimitMax;
                controlDataUpdate(24);
                bRet = true;
            }
        }

        return bRet;
    }


    /**************************************************************************
     * 기능 : 설정온도값을 설정한다
     * 입력 : double value : 설정온도
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean setSetTemp(double value){
        boolean bRet = false;
        // A change smaller than 1e-07 counts as no change and reports nothing. With tempInterval
        // 1.0, 44.6 is stored as 45.0, and Math.round also turns 44.5 into 45.0.
        if(Math.abs(setTemp - value) > 1e-07){
            if(SystemConfig.tempInterval == 1.0 ){
                setTemp = (double)Math.round(value);
            }
            else{
                setTemp = value;
            }
            // modifyDhwSetTemp may call back into this method with dhwMaxTemp or dhwMinTemp. The
            // nested call stores the bound and reports code 9, then this call reports code 9
            // again. An unknown value of -1000.0 is stored without clamping.
            modifyDhwSetTemp();
            controlDataUpdate(9);           // set dhw temp value
            bRet = true;
        }

        return bRet;
    }


    /**************************************************************************
     * 기능 : 현재 온도 값을 설정한다
     * 입력 : double value : 현재 온도
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean setCurrentDhwTemp(double value){
        boolean bRet = false;
        // The current temperature is stored as given, with no rounding or range check.
        if(Math.abs(currentTemp - value) > 1e-07){
            currentTemp = value;
            controlDataUpdate(55);          // current dhw temp value
            bRet = true;
        }
        return bRet;
    }


    /**************************************************************************
     * 기능 : 온도 하한값을 설정한다.
     * 입력 : double value : 온도 하한값
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean setDhwLowTempLimit(double value) {
        boolean bRet = false;

        // Does nothing and returns false while the low limit is off. 0.0 and -1000.0 count as
        // empty and are replaced by dhwMinTemp.
        if(applyDhwLowTempLimit){
            if(value == 0.0 || value == -1000.0)
                value = dhwMinTemp;

            if(Math.abs(dhwLowTempLimit - value) > 1e-07){
                if(SystemConfig.tempInterval == 1.0 ){
                    dhwLowTempLimit = (double)Math.round(value);
                }
                else{
                    dhwLowTempLimit = value;
                }

                // modifyTempLimit may reset an out-of-range value to dhwLowTempLimitMin, and it
                // also re-checks the high limit; code 25 is then reported again either way. The
                // set temperature is not adjusted here; modifyDhwSetTempByDhwLowTempLimit does
                // that.
                modifyTempLimit();
                controlDataUpdate(25);
                bRet = true;
            }
        }

        return bRet;
    }


    /**************************************************************************
     * 기능 : 온도 상한값을 설정한다.
     * 입력 : double value : 온도 상한값
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean setDhwHighTempLimit(double value){
        boolean bRet = false;

        if(applyDhwHighTempLimit){
            // An empty value falls back to dhwMaxTemp, the overall maximum, rather than to
            // dhwHighTempLimitMax.
            if(value == 0.0 || value == -1000.0)
                value = dhwMaxTemp;

            if(Math.abs(dhwHighTempLimit - value) > 1e-07){
                if(SystemConfig.tempInterval == 1.0 ){
                    dhwHighTempLimit = (double)Math.round(value);
                }
                else{
                    dhwHighTempLimit = value;
                }

                // As with the low limit, a value outside the high-limit range is reset to
                // dhwHighTempLimitMax before code 24 is reported.
                modifyTempLimit();
                controlDataUpdate(24);
                bRet = true;
            }
        }

        return bRet;
    }

//======================================================================================================================
// Temperature Range Calculation
//======================================================================================================================

    /**************************************************************************
     * 기능 : 온도단위값 변경에 따라 온도 관련 범위값들을 변환한다.
     * 입력 : 없음
     * 출력 : 없음
     **************************************************************************/
    public void changeTempRange(){
        // Working ranges are rebuilt from the base values on every call, so repeated calls never
        // compound a conversion. In Fahrenheit each value is rounded to a whole degree; in Celsius
        // they are copied as they are.
        if(SystemConfig.temperatureScale == 1){
            dhwMaxTemp           = Math.round(Temperature.toFahrenheit(MAX_TEMP_DHW));
            dhwMinTemp           = Math.round(Temperature.toFahrenheit(MIN_TEMP_DHW));
            defaultTemp          = Math.round(Temperature.toFahrenheit(DEFAULT_TEMP));
            dhwLowTempLimitMax   = Math.round(Temperature.toFahrenheit(MAX_DHW_LOW_TEMP_LIMIT));
            dhwLowTempLimitMin   = Math.round(Temperature.toFahrenheit(MIN_DHW_LOW_TEMP_LIMIT));
            dhwHighTempLimitMax  = Math.round(Temperature.toFahrenheit(MAX_DHW_HIGH_TEMP_LIMIT));
            dhwHighTempLimitMin  = Math.round(Temperature.toFahrenheit(MIN_DHW_HIGH_TEMP_LIMIT));
        }
        else{
            dhwMaxTemp           = MAX_TEMP_DHW;
            dhwMinTemp           = MIN_TEMP_DHW;
            defaultTemp          = DEFAULT_TEMP;
            dhwLowTempLimitMax   = MAX_DHW_LOW_TEMP_LIMIT;
            dhwLowTempLimitMin   = MIN_DHW_LOW_TEMP_LIMIT;
            dhwHighTempLimitMax  = MAX_DHW_HIGH_TEMP_LIMIT;
            dhwHighTempLimitMin  = MIN_DHW_HIGH_TEMP_LIMIT;
        }

        // temperatureScale records the unit the stored values are in, so values are converted only
        // when the unit really changes and never twice.
        if(temperatureScale != SystemConfig.temperatureScale){
            if(SystemConfig.temperatureScale == 1){
                // While the set temperature is unknown, the current temperature is also set to
                // -1000.0 rather than converted.
                if(setTemp == -1000.0){
                    setTemp         = -1000.0;
                    currentTemp     = -1000.0;
                }
                else{
                    setTemp         = Math.round(Temperature.toFahrenheit(setTemp));
                    currentTemp     = Math.round(Temperature.toFahrenheit(currentTemp));
                }

                // Limits are converted and rounded even when the set temperature is unknown.
                dhwLowTempLimit  = Math.round(Temperature.toFahrenheit(dhwLowTempLimit));
                dhwHighTempLimit = Math.round(Temperature.toFahrenheit(dhwHighTempLimit));
            }
            else{
                if(setTemp == -1000.0){
                    setTemp         = -1000.0;
                    currentTemp     = -1000.0;
                }
                else{
                    setTemp         = Math.round(Temperature.toCelsius(setTemp));
                    currentTemp     = Math.round(Temperature.toCelsius(currentTemp));
                }

                dhwLowTempLimit  = Math.round(Temperature.toCelsius(dhwLowTempLimit));
                dhwHighTempLimit = Math.round(Temperature.toCelsius(dhwHighTempLimit));
            }

            // Code 9 reports the converted set temperature; limits moved by the conversion are
            // reported only if modifyTempLimit below moves them again.
            temperatureScale = SystemConfig.temperatureScale;
            controlDataUpdate(9);
        }

        // Runs after the ranges are rebuilt, so limits are checked against bounds in the new unit,
        // including when only the base ranges changed.
        modifyTempLimit();
    }

//======================================================================================================================
// Value Validation Check
//======================================================================================================================
    /**************************************************************************
     * 기능 : 설정온도값이 온도제한범위안에 있는가를 검사한다.
     * 입력 : 없음
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean modifyDhwSetTemp(){
        boolean fRet = false;

        if(setTemp == -1000.0)
        {
            return fRet;
        }

        // Clamps to the overall working range, not to the limits. The setSetTemp call re-enters
        // this method, which then finds the value in range and stops. The result is the setter's,
        // true when a clamp changed the value.
        if(setTemp > dhwMaxTemp){
            fRet = setSetTemp(dhwMaxTemp);
        }
        else if(setTemp < dhwMinTemp){
            fRet = setSetTemp(dhwMinTemp);
        }

        return fRet;
    }


    /**************************************************************************
     * 기능 : 설정된 온도값이 제한된 하한온도값보다 적을 때 설정온도값을 하한온도값으로
     *        수정하고 그렇치 않을때는 수정하지 않는다.
     * 입력 : 없음
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean modifyDhwSetTempByDhwLowTempLimit(){
        boolean fRet = false;

        if(setTemp == -1000.0)
        {
            return fRet;
        }

        if(applyDhwLowTempLimit){
            // A low limit of 0.0 or -1000.0 counts as empty and never raises the set temperature.
            // With limit 40.0 and set temperature 37.0, setSetTemp(40.0) is called, which still
            // clamps to the overall range.
            if(dhwLowTempLimit != -1000.0 && dhwLowTempLimit != 0.0 && setTemp  < dhwLowTempLimit){
                setSetTemp(dhwLowTempLimit);
                fRet = true;
            }
        }

        return fRet;
    }


    /**************************************************************************
     * 기능 : 설정된 온도값이 제한된 상한온도값보다 클 때 설정온도값을 상한온도값으로
     *        수정하고 그렇치 않을때는 수정하지 않는다.
     * 입력 : 없음
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean modifyDhwSetTempByDhwHighTempLimit(){
        boolean fRet = false;

        if(setTemp == -1000.0)
        {
            return fRet;
        }

        if(applyDhwHighTempLimit){
            // Lowers the set temperature to the high limit when it is above it, so a set
            // temperature of 52.0 with a limit of 48.0 becomes 48.0. A limit of 0.0 counts as
            // empty.
            if(dhwHighTempLimit != 1000.0 && dhwHighTempLimit != 0.0 && setTemp  > dhwHighTempLimit){
                setSetTemp(dhwHighTempLimit);
                fRet = true;
            }
        }

        return fRet;
    }

//======================================================================================================================
// Etc
//======================================================================================================================
    /**************************************************************************
     * 기능 : 온도 제어 여부를 판단
     * 입력 : 없음
     * 출력 : boolean : 성공(true), 실패(false)
     **************************************************************************/
    public boolean isControlTempLimit(){

        // Returns false when both limits are off. Otherwise only the high limit counts: the result
        // is true when it sits more than 1e-07 away from dhwHighTempLimitMax, so the low limit
        // alone never makes this true.
        if(!applyDhwHighTempLimit && !applyDhwLowTempLimit){
            return false;
        }

        if(Math.abs(dhwHighTempLimit - dhwHighTempLimitMax) > 1e-07){
            return true;
        }

        return false;
    }


    /**************************************************************************
     * 기능 : 자신의 복사본을 만든다.
     * 입력 : 없음
     * 출력 : 자신의 복사본
     *
     * <warning> 주의!!!
     * 자신의 클라스에 배렬, 벡토르와 같은 새 객체를 참조할수 있는 멤버가 있다면
     * 그것들을 복사하는 사용자확장코드를 꼭 첨가하여야 한다.
     **************************************************************************/
    public Object clone(){
        // This class declares only primitive fields, so it has no arrays or vectors of its own to
        // copy as the warning asks.
        DhwTemperatureControl clone = (DhwTemperatureControl)super.clone();
        return clone;
    }


    /**************************************************************************
     * 기능 : 조종부분(에어콘내부)자료를 비교한다.
     * 입력 : 비교하려는 control 대상
     * 출력 : true(같다), false(다르다)
     **************************************************************************/
    public boolean equalControlData(BaseControl control){
        boolean bRet = true;

        // A null argument counts as equal. Any other BaseControl that is not a
        // DhwTemperatureControl makes the cast throw ClassCastException.
        if(control == null)
            return true;

        DhwTemperatureControl other = (DhwTemperatureControl) control;

        // Compares only the set temperature and the two limits, with exact double equality; the
        // current temperature, the on/off flags and the ranges are ignored.
        if(setTemp != other.setTemp){
            bRet = false;
        }
        else if(dhwLowTempLimit != other.dhwLowTempLimit){
            bRet = false;
        }
        else if(dhwHighTempLimit != other.dhwHighTempLimit){
            bRet = false;
        }

        return bRet;
    }

//======================================================================================================================
// Script Read / Write Factor
//======================================================================================================================
    /***************************************************************************
    * 함수명      : readXML
    * 기능	      : Terminal의 DhwTemperatureControl XML Tag에서 설정해야 할 자료를 읽어들인다.
    * 출력	      : 없음
    * 입력        : element : XML Element, Terminal의 DhwTemperatureControl XML Tag
    ***************************************************************************/
    public void readXML(Element element) {
        if(element == null)
            return;

        // Attribute names are looked up in lower case. Double.parseDouble throws
        // NumberFormatException on text that is not a number, and the attributes after it are then
        // not read.
        String attrValue = element.getAttribute(("MAX_TEMP_DHW").toLowerCase());
        if(attrValue != null && attrValue.length() > 0){
            MAX_TEMP_DHW = Double.parseDouble(attrValue);
        }

        attrValue = element.getAttribute(("MIN_TEMP_DHW").toLowerCase());
        if(attrValue != null && attrValue.length() > 0){
            MIN_TEMP_DHW = Double.parseDouble(attrValue);
        }

        // A missing or empty limit attribute falls back to the overall range read just above, so
        // the overall bounds must be read first. A missing overall bound keeps its previous value
        // instead.
        attrValue = element.getAttribute(("MAX_DHW_LOW_TEMP_LIMIT").toLowerCase());
        if(attrValue != null && attrValue.length() > 0){
            MAX_DHW_LOW_TEMP_LIMIT = Double.parseDouble(attrValue);
        }else{
            MAX_DHW_LOW_TEMP_LIMIT = MAX_TEMP_DHW;
        }

        attrValue = element.getAttribute(("MIN_DHW_LOW_TEMP_LIMIT").toLowerCase());
        if(attrValue != null && attrValue.length() > 0){
            MIN_DHW_LOW_TEMP_LIMIT = Double.parseDouble(attrValue);
        }else{
            MIN_DHW_LOW_TEMP_LIMIT = MIN_TEMP_DHW;
        }

        attrValue = element.getAttribute(("MAX_DHW_HIGH_TEMP_LIMIT").toLowerCase());
        if(attrValue != null && attrValue.length() > 0){
            MAX_DHW_HIGH_TEMP_LIMIT = Double.parseDouble(attrValue);
        }else{
            MAX_DHW_HIGH_TEMP_LIMIT = MAX_TEMP_DHW;
        }

        attrValue = element.getAttribute(("MIN_DHW_HIGH_TEMP_LIMIT").toLowerCase());
        if(attrValue != null && attrValue.length() > 0){
            MIN_DHW_HIGH_TEMP_LIMIT = Double.parseDouble(attrValue);
        }else{
            MIN_DHW_HIGH_TEMP_LIMIT = MIN_TEMP_DHW;
        }

        // Rebuilds the working ranges and re-checks the limits so that the values just read take
        // effect at once.
        changeTempRange();
    }


    /***************************************************************************
    * 함수명      : writeXML
    * 기능	      : 시나리오 저장시에 DhwTemperatureControl XML Tag에 저장해야 할 자료를 만든다.
    * 출력	      : 없음
    * 입력        : xml : String 버페어(다른 XML 구조자료와 련결됨)
    ***************************************************************************/
    public void writeXML(StringBuffer xml) {
        // '###.#' writes at most one decimal and drops a zero fraction, so 50.0 becomes 50 and
        // 37.5 stays 37.5. Locale.US keeps '.' as the decimal separator.
        String pattern = "###.#";
        DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));

        // Writes the Celsius base values, not the working values in the current unit, each as
        // NAME='value' followed by a space. The set temperature, the limits and their flags are
        // not written.
        xml.append(new StringBuffer("MAX_TEMP_DHW='").append(dFormat.format(MAX_TEMP_DHW)).append("' ").toString());
        xml.append(new StringBuffer("MIN_TEMP_DHW='").append(dFormat.format(MIN_TEMP_DHW)).append("' ").toString());
        xml.append(new StringBuffer("MAX_DHW_LOW_TEMP_LIMIT='").append(dFormat.format(MAX_DHW_LOW_TEMP_LIMIT)).append("' ").toString());
        xml.append(new StringBuffer("MIN_DHW_LOW_TEMP_LIMIT='").append(dFormat.format(MIN_DHW_LOW_TEMP_LIMIT)).append("' ").toString());
        xml.append(new StringBuffer("MAX_DHW_HIGH_TEMP_LIMIT='").append(dFormat.format(MAX_DHW_HIGH_TEMP_LIMIT)).append("' ").toString());
        xml.append(new StringBuffer("MIN_DHW_HIGH_TEMP_LIMIT='").append(dFormat.format(MIN_DHW_HIGH_TEMP_LIMIT)).append("' ").toString());
    }
}
