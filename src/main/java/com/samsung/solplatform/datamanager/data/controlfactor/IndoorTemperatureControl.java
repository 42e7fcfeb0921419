package com.samsung.solplatform.datamanager.data.controlfactor;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.sun.lwuit.xml.Element;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IndoorTemperatureControl extends BaseControl
{

	
	public static final int INDOOR = 1;
	public static final int EHS_ROOM = 2;
	public static final int EHS_WATEROUT = 3;
	public static final int MODULE_CHILLER = 4;
	
	// 실내기 온도 설정 범위
	protected double MAX_TEMP_COOL = 30.0;
	protected double coolTempMax = MAX_TEMP_COOL;			// 냉방 설정 온도 최대
	protected double MIN_TEMP_COOL = 18.0;
	protected double coolTempMin = MIN_TEMP_COOL;			// 냉방 설정 온도 최소
	protected double MAX_TEMP_HEAT = 30.0;
	protected double heatTempMax = MAX_TEMP_HEAT;			// 난방 설정 온도 최대
	protected double MIN_TEMP_HEAT = 16.0;
	protected double heatTempMin = MIN_TEMP_HEAT;			// 난방 설정 온도 최소
	protected double MAX_TEMP_DRY = 30.0;
	protected double dryTempMax = MAX_TEMP_DRY;			// 제습 설정 온도 최대
	protected double MIN_TEMP_DRY = 18.0;
	protected double dryTempMin = MIN_TEMP_DRY;			// 제습 설정 온도 최소
	protected double MAX_TEMP_AUTO = 30.0;
	public double autoTempMax = MAX_TEMP_AUTO;			// 자동 설정 온도 최대
	protected double MIN_TEMP_AUTO = 18.0;
	protected double autoTempMin = MIN_TEMP_AUTO;			// 자동 설정 온도 최소
	protected double MAX_TEMP_STORAGE_COOL = 30.0;
	public double storageCoolTempMax = MAX_TEMP_STORAGE_COOL;		// 축냉 설정 온도 최대
	protected double MIN_TEMP_STORAGE_COOL = 18.0;
	protected double storageCoolTempMin = MIN_TEMP_STORAGE_COOL;	// 축냉 설정 온도 최소
	protected double MAX_TEMP_STORAGE_HEAT = 30.0;
	public double storageHeatTempMax = MAX_TEMP_STORAGE_HEAT;		// 축열 설정 온도 최대
	protected double MIN_TEMP_STORAGE_HEAT = 18.0;
	protected double storageHeatTempMin = MIN_TEMP_STORAGE_HEAT;	// 축열 설정 온도 최소
	
	// 실내기 온도 리미트 설정 범위
	protected double MAX_COOL_LOW_TEMP_LIMIT = MAX_TEMP_COOL;
	public double  coolLowTempLimitMax = MAX_COOL_LOW_TEMP_LIMIT;	// 냉방 하한 온도 제한 최대
	protected double MIN_COOL_LOW_TEMP_LIMIT = MIN_TEMP_COOL;
	public double coolLowTempLimitMin = MIN_COOL_LOW_TEMP_LIMIT;	// 냉방 하한 온도 제한 최소
	protected double MAX_COOL_HIGH_TEMP_LIMIT = MAX_TEMP_COOL;
	public double coolHighTempLimitMax = MAX_COOL_HIGH_TEMP_LIMIT;// 냉방 상한 온도 제한 최대
	protected double MIN_COOL_HIGH_TEMP_LIMIT = MIN_TEMP_COOL;
	public double coolHighTempLimitMin = MIN_COOL_HIGH_TEMP_LIMIT;// 냉방 상한 온도 제한 최소
	protected double MAX_HEAT_LOW_TEMP_LIMIT = MAX_TEMP_HEAT;
	public double heatLowTempLimitMax = MAX_HEAT_LOW_TEMP_LIMIT;	// 난방 하한 온도 제한 최대
	protected double MIN_HEAT_LOW_TEMP_LIMIT = MIN_TEMP_HEAT;
	public double heatLowTempLimitMin = MIN_HEAT_LOW_TEMP_LIMIT;	// 난방 하한 온도 제한 최소
	protected double MAX_HEAT_HIGH_TEMP_LIMIT = MAX_TEMP_HEAT;
	public double heatHighTempLimitMax = MAX_HEAT_HIGH_TEMP_LIMIT;// 난방 상한 온도 제한 최대
	protected double MIN_HEAT_HIGH_TEMP_LIMIT = MIN_TEMP_HEAT;
	public double heatHighTempLimitMin = MIN_HEAT_HIGH_TEMP_LIMIT;// 난방 상한 온도 제한 최소
	
	// 실내기 기본 온도
	protected double DEFAULT_TEMP = 24.0;
	/**
	 * These fields hold values in the current display unit. The uppercase fields above always hold
	 * the Celsius source values.
	 */
	protected double defaultTemp = DEFAULT_TEMP;// 현재 단위계의 기본 온도
	protected double DEFAULT_TEMP_COOL_WATEROUT = 18.0;
	protected double DEFAULT_TEMP_HEAT_WATEROUT = 45.0;
	protected double coolDefaultTempWaterOut = DEFAULT_TEMP_COOL_WATEROUT; // 현재 단위계의 냉방 토출수 기본 온도
	protected double heatDefaultTempWaterOut = DEFAULT_TEMP_HEAT_WATEROUT; // 현재 단위계의 난방 토출수 기본 온도
		
	// 실내기 온도 설정값
	protected double setTemp = DEFAULT_TEMP;				// 설정 온도
	protected double coolLowTempLimit = MIN_COOL_LOW_TEMP_LIMIT;			// 냉방 하한 온도 제한
	protected double coolHighTempLimit = MAX_COOL_HIGH_TEMP_LIMIT;			// 냉방 상한 온도 제한	
	protected double heatLowTempLimit = MIN_HEAT_LOW_TEMP_LIMIT;			// 난방 하한 온도 제한
	protected double heatHighTempLimit = MAX_HEAT_HIGH_TEMP_LIMIT;		// 난방 상한 온도 제한
	protected boolean applyCoolLowTempLimit = true;		// 냉방 하한 온도 제한 적용
	protected boolean applyCoolHighTempLimit = true;	// 냉방 상한 온도 제한 적용
	protected boolean applyHeatLowTempLimit = true;		// 난방 하한 온도 제한 적용
	protected boolean applyHeatHighTempLimit = true;	// 난방 상한 온도 제한 적용

	/**
	 * This records the unit that setTemp and the limits are currently stored in. changeTempRange
	 * compares it with SystemConfig to decide whether to convert them.
	 */
	protected int temperatureScale = 0;	// 0 - celsius, 1 - fahrenheit
	
	
	public IndoorTemperatureControl(){}
	
	/**
	 * 인자로 전달되는 제품 구분에 따라서 제품 별 구분하여 Min Max를 설정한다.
	 * @param minMaxData
	 * @param productType
	 */
	public void setMinMaxTemperature(byte[] minMaxData, int productType, int unitType)
	{
		if(productType == INDOOR)
		{
			setMinMaxTemperature(minMaxData);
			applyCoolHighTempLimit = true;
			applyCoolLowTempLimit = true;
			applyHeatHighTempLimit = true;
			applyHeatLowTempLimit = true;
		}
		else if(productType == MODULE_CHILLER)
		{
			setModuleChillerMinMaxTemperature(minMaxData);
			applyCoolHighTempLimit = false;
			applyCoolLowTempLimit = false;
			applyHeatHighTempLimit = false;
			applyHeatLowTempLimit = false;
		}
		else
		{
			// Every product type other than INDOOR and MODULE_CHILLER is parsed with the EHS
			// layout, including unknown types.
			setEhsMinMaxTemperature(minMaxData, productType);
			applyCoolHighTempLimit = true;
			applyCoolLowTempLimit = true;
			applyHeatHighTempLimit = true;
			applyHeatLowTempLimit = true;
		}
	}
	
	/**
	 * Reads eight big-endian 16-bit values in tenths of a degree into the cooling, heating,
	 * storage-cool and storage-heat ranges. Arrays shorter than 16 bytes are ignored and every
	 * range is left as it was.
	 */
	public void setModuleChillerMinMaxTemperature(byte[] minMaxData)
	{
		if (minMaxData == null || minMaxData.length < 16) {
			return;
		}

		short valueData = 0;

		// High byte shifted up plus unsigned low byte, cast to short so values above 0x7FFF come
		// out negative. For example, 0x01,0x2C gives 300, which is 30.0, and 0xFF,0x9C gives -100,
		// which is -10.0.
		valueData = (short) (((minMaxData[0] << 8) & 0x0ff00) + (minMaxData[1] & 0x00ff));
		// A zero value leaves the current bound unchanged, so a device that reports 0 keeps the
		// previous or default range.
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[2] << 8) & 0x0ff00) + (minMaxData[3] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최소
		}
		
		valueData = (short) (((minMaxData[4] << 8) & 0x0ff00) + (minMaxData[5] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[6] << 8) & 0x0ff00) + (minMaxData[7] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최소
		}
		
		valueData = (short) (((minMaxData[8] << 8) & 0x0ff00) + (minMaxData[9] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_STORAGE_COOL = valueData * 0.1;		// 축냉 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[10] << 8) & 0x0ff00) + (minMaxData[11] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_STORAGE_COOL = valueData * 0.1;		// 축냉 설정 온도 최소
		}
		
		valueData = (short) (((minMaxData[12] << 8) & 0x0ff00) + (minMaxData[13] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_STORAGE_HEAT = valueData * 0.1;		// 축열 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[14] << 8) & 0x0ff00) + (minMaxData[15] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_STORAGE_HEAT = valueData * 0.1;		// 축열 설정 온도 최소
		}

		// 온도 제한 유효 범위 초기화
		// 냉방 하한
		MAX_COOL_LOW_TEMP_LIMIT = MAX_TEMP_COOL;
		MIN_COOL_LOW_TEMP_LIMIT = MIN_TEMP_COOL;
		// 냉방 상한
		MAX_COOL_HIGH_TEMP_LIMIT = MAX_TEMP_COOL;
		MIN_COOL_HIGH_TEMP_LIMIT = MIN_TEMP_COOL;
		// 난방 하한
		MAX_HEAT_LOW_TEMP_LIMIT = MAX_TEMP_HEAT;
		MIN_HEAT_LOW_TEMP_LIMIT = MIN_TEMP_HEAT;
		// 난방 상한
		MAX_HEAT_HIGH_TEMP_LIMIT = MAX_TEMP_HEAT;
		MIN_HEAT_HIGH_TEMP_LIMIT = MIN_TEMP_HEAT;
	}
	
	
	/**
	 * maxmin parser
	 * 실내기 온도 Min Max를 설정한다.
	 * @param minMaxData
	 */
	protected void setMinMaxTemperature(byte[] minMaxData)
	{         
		if (minMaxData == null || minMaxData.length < 24) {
			return;
		}

		short valueData = 0;

		valueData = (short) (((minMaxData[0] << 8) & 0x0ff00) + (minMaxData[1] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_AUTO = valueData * 0.1;		// 자동 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[2] << 8) & 0x0ff00) + (minMaxData[3] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_AUTO = valueData * 0.1;		// 자동 설정 온도 최소
		}
		
		valueData = (short) (((minMaxData[4] << 8) & 0x0ff00) + (minMaxData[5] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[6] << 8) & 0x0ff00) + (minMaxData[7] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최소
		}
		
		valueData = (short) (((minMaxData[8] << 8) & 0x0ff00) + (minMaxData[9] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[10] << 8) & 0x0ff00) + (minMaxData[11] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최소
		}
		
		valueData = (short) (((minMaxData[12] << 8) & 0x0ff00) + (minMaxData[13] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MAX_TEMP_DRY = valueData * 0.1;		// 제습 설정 온도 최대
		}
		
		valueData = (short) (((minMaxData[14] << 8) & 0x0ff00) + (minMaxData[15] & 0x00ff));
		if (valueData != 0 && valueData != (short) 0xffff) {
			MIN_TEMP_DRY = valueData * 0.1;		// 제습 설정 온도 최소
		}
		
		// 온도 제한 유효 범위 초기화
		// 냉방 하한
		MAX_COOL_LOW_TEMP_LIMIT = MAX_TEMP_COOL;
		MIN_COOL_LOW_TEMP_LIMIT = MIN_TEMP_COOL;
		// 냉방 상한
		MAX_COOL_HIGH_TEMP_LIMIT = MAX_TEMP_COOL;
		MIN_COOL_HIGH_TEMP_LIMIT = MIN_TEMP_COOL;
		// 난방 하한
		MAX_HEAT_LOW_TEMP_LIMIT = MAX_TEMP_HEAT;
		MIN_HEAT_LOW_TEMP_LIMIT = MIN_TEMP_HEAT;
		// 난방 상한
		MAX_HEAT_HIGH_TEMP_LIMIT = MAX_TEMP_HEAT;
		MIN_HEAT_HIGH_TEMP_LIMIT = MIN_TEMP_HEAT;
	}
	
	/**
	 * maxmin parser
	 * EHS 실온제어 (Type == 2),
	 *    minMaxData[4][5] 냉방 설정온도 상한
	 *    minMaxData[6][7] 냉방 설정온도 하한
	 *    minMaxData[12][13] 난방 설정온도 상한
	 *    minMaxData[14][15] 난방 설정온도 하한
	 * 그 외,
	 *    minMaxData[0][1] 냉방 설정온도 상한
	 *    minMaxData[2][3] 냉방 설정온도 하한
	 *    minMaxData[8][9] 난방 설정온도 상한
	 *    minMaxData[10][11] 난방 설정온도 하한
	 */
	public void setEhsMinMaxTemperature(byte[] minMaxData, int productType)
	{		
		if (minMaxData == null || minMaxData.length < 20) {
			return;
		}
		
		short valueData = 0;

		// For room control the cooling pair sits at offsets 4-7 and the heating pair at 12-15.
		// Other EHS types use 0-3 and 8-11.
		if (productType == EHS_ROOM)
		{
			valueData = (short) (((minMaxData[4] << 8) & 0x0ff00) + (minMaxData[5] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최대
			}
			
			valueData = (short) (((minMaxData[6] << 8) & 0x0ff00) + (minMaxData[7] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최소
			}
			
			valueData = (short) (((minMaxData[12] << 8) & 0x0ff00) + (minMaxData[13] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				// EHS 실온제어시에는 자동 설정 온도 최대를 난방 설정 온도 최대와 같이 사용
				MAX_TEMP_AUTO = MAX_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최대
			}
			
			valueData = (short) (((minMaxData[14] << 8) & 0x0ff00) + (minMaxData[15] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				// EHS 실온제어시에는 자동 설정 온도 최소를 난방 설정 온도 최소와 같이 사용
				MIN_TEMP_AUTO = MIN_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최소
			}
		}
		else
		{
			valueData = (short) (((minMaxData[0] << 8) & 0x0ff00) + (minMaxData[1] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최대
			}
			
			valueData = (short) (((minMaxData[2] << 8) & 0x0ff00) + (minMaxData[3] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_TEMP_COOL = valueData * 0.1;		// 냉방 설정 온도 최소
			}
			
			valueData = (short) (((minMaxData[8] << 8) & 0x0ff00) + (minMaxData[9] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				// 자동 설정 온도 최대를 난방 설정 온도 최대와 같이 사용
				MAX_TEMP_AUTO = MAX_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최대
			}
			
			valueData = (short) (((minMaxData[10] << 8) & 0x0ff00) + (minMaxData[11] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				// 자동 설정 온도 최소를 난방 설정 온도 최소와 같이 사용
				MIN_TEMP_AUTO = MIN_TEMP_HEAT = valueData * 0.1;		// 난방 설정 온도 최소
			}
			
		}

		// 온도 제한 유효 범위 초기화
		// 냉방 하한
		MAX_COOL_LOW_TEMP_LIMIT = MAX_TEMP_COOL;
		MIN_COOL_LOW_TEMP_LIMIT = MIN_TEMP_COOL;
		// 냉방 상한
		MAX_COOL_HIGH_TEMP_LIMIT = MAX_TEMP_COOL;
		MIN_COOL_HIGH_TEMP_LIMIT = MIN_TEMP_COOL;
		// 난방 하한
		MAX_HEAT_LOW_TEMP_LIMIT = MAX_TEMP_HEAT;
		MIN_HEAT_LOW_TEMP_LIMIT = MIN_TEMP_HEAT;
		// 난방 상한
		MAX_HEAT_HIGH_TEMP_LIMIT = MAX_TEMP_HEAT;
		MIN_HEAT_HIGH_TEMP_LIMIT = MIN_TEMP_HEAT;
		
	}
	
	/**
	 * 온도 제한 Max Min을 처리한다.
	 */
	public void setTempLimitMinMaxTemperature(byte[] minMaxData, int productType)
	{
		if (minMaxData == null || minMaxData.length < 40) {
			return;
		}

		short valueData = 0;
		// EHS 토출수 제어
		if (productType == EHS_WATEROUT)
		{
			valueData = (short) (((minMaxData[0] << 8) & 0x0ff00) + (minMaxData[1] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_COOL_HIGH_TEMP_LIMIT = valueData * 0.1;		// 냉방 상한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[2] << 8) & 0x0ff00) + (minMaxData[3] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_COOL_HIGH_TEMP_LIMIT = valueData * 0.1;		// 냉방 상한 온도 제한 최소
			}
			
			valueData = (short) (((minMaxData[4] << 8) & 0x0ff00) + (minMaxData[5] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_COOL_LOW_TEMP_LIMIT = valueData * 0.1;		// 냉방 하한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[6] << 8) & 0x0ff00) + (minMaxData[7] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_COOL_LOW_TEMP_LIMIT = valueData * 0.1;		// 냉방 하한 온도 제한 최소
			}
			
			
			valueData = (short) (((minMaxData[16] << 8) & 0x0ff00) + (minMaxData[17] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_HEAT_HIGH_TEMP_LIMIT = valueData * 0.1;		// 난방 상한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[18] << 8) & 0x0ff00) + (minMaxData[19] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_HEAT_HIGH_TEMP_LIMIT = valueData * 0.1;		// 난방 상한 온도 제한 최소
			}
			
			valueData = (short) (((minMaxData[20] << 8) & 0x0ff00) + (minMaxData[21] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_HEAT_LOW_TEMP_LIMIT = valueData * 0.1;		// 난방 하한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[22] << 8) & 0x0ff00) + (minMaxData[23] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_HEAT_LOW_TEMP_LIMIT = valueData * 0.1;		// 난방 하한 온도 제한 최소
			}
		}
		else // 그 외 제품
		{
			valueData = (short) (((minMaxData[8] << 8) & 0x0ff00) + (minMaxData[9] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_COOL_HIGH_TEMP_LIMIT = valueData * 0.1;		// 냉방 상한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[10] << 8) & 0x0ff00) + (minMaxData[11] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_COOL_HIGH_TEMP_LIMIT = valueData * 0.1;		// 냉방 상한 온도 제한 최소
			}
			
			valueData = (short) (((minMaxData[12] << 8) & 0x0ff00) + (minMaxData[13] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_COOL_LOW_TEMP_LIMIT = valueData * 0.1;		// 냉방 하한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[14] << 8) & 0x0ff00) + (minMaxData[15] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_COOL_LOW_TEMP_LIMIT = valueData * 0.1;		// 냉방 하한 온도 제한 최소
			}					
			
			valueData = (short) (((minMaxData[24] << 8) & 0x0ff00) + (minMaxData[25] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_HEAT_HIGH_TEMP_LIMIT = valueData * 0.1;		// 난방 상한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[26] << 8) & 0x0ff00) + (minMaxData[27] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_HEAT_HIGH_TEMP_LIMIT = valueData * 0.1;		// 난방 상한 온도 제한 최소
			}
			
			valueData = (short) (((minMaxData[28] << 8) & 0x0ff00) + (minMaxData[29] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MAX_HEAT_LOW_TEMP_LIMIT = valueData * 0.1;		// 난방 하한 온도 제한 최대
			}
			
			valueData = (short) (((minMaxData[30] << 8) & 0x0ff00) + (minMaxData[31] & 0x00ff));
			if (valueData != 0 && valueData != (short) 0xffff) {
				MIN_HEAT_LOW_TEMP_LIMIT = valueData * 0.1;		// 난방 하한 온도 제한 최소
			}
			
		}
		
	}
	
	
	/**
	 * 냉방 하한 온도 제한 적용 여부 반환
	 * @return
	 */
	public boolean isApplyCoolLowTempLimit()
	{
		return applyCoolLowTempLimit;
	}
	
	/**
	 * 냉방 하한 온도 제한 적용 여부 등록
	 * @param applyCoolLowTempLimit
	 * @return
	 */
	public boolean setApplyCoolLowTempLimit(boolean applyCoolLowTempLimit)
	{
		boolean bRet = false;
		if(this.applyCoolLowTempLimit != applyCoolLowTempLimit)
		{
			this.applyCoolLowTempLimit = applyCoolLowTempLimit;
			if(!applyCoolLowTempLimit && coolLowTempLimit != coolLowTempLimitMin)
			{
				coolLowTempLimit = coolLowTempLimitMin;
				controlDataUpdate(20);	// 냉방 하한 온도 제한
			}
			
			controlDataUpdate(86);	// 냉방 하한 온도 제한 적용
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * 냉방 상한 온도 제한 적용 여부 반환
	 * @return
	 */
	public boolean isApplyCoolHighTempLimit()
	{
		return applyCoolHighTempLimit;
	}
	
	/**
	 * 냉방 상한 온도 제한 적용 여부 등록
	 * @param applyCoolHighTempLimit
	 * @return
	 */
	public boolean setApplyCoolHighTempLimit(boolean applyCoolHighTempLimit)
	{
		boolean bRet = false;
		if(this.applyCoolHighTempLimit != applyCoolHighTempLimit)
		{
			this.applyCoolHighTempLimit = applyCoolHighTempLimit;
			if(!applyCoolHighTempLimit && coolHighTempLimit != coolHighTempLimitMax)
			{
				coolHighTempLimit = coolHighTempLimitMax;
				controlDataUpdate(21);	// 냉방 상한 온도 제한
			}
			controlDataUpdate(87);	// 냉방 상한 온도 제한 적용
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * 난방 하한 온도 제한 적용 여부 반환
	 * @return
	 */
	public boolean isApplyHeatLowTempLimit()
	{
		return applyHeatLowTempLimit;
	}
	
	/**
	 * 난방 하한 온도 제한 적용 여부 등록
	 * @param applyHeatLowTempLimit
	 * @return
	 */
	public boolean setApplyHeatLowTempLimit(boolean applyHeatLowTempLimit)
	{
		boolean bRet = false;
		if(this.applyHeatLowTempLimit != applyHeatLowTempLimit)
		{
			this.applyHeatLowTempLimit = applyHeatLowTempLimit;
			if(!applyHeatLowTempLimit && heatLowTempLimit != heatLowTempLimitMin)
			{
				heatLowTempLimit = heatLowTempLimitMin;
				controlDataUpdate(23);	// 난방 하한 온도 제한
			}
			controlDataUpdate(88);	// 난방 하한 온도 제한 적용
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * 난방 상한 온도 제한 적용 여부 반환
	 * @return
	 */
	public boolean isApplyHeatHighTempLimit()
	{
		return applyHeatHighTempLimit;
	}
	
	/**
	 * 난방 상한 온도 제한 적용 여부 등록
	 * @param applyHeatHighTempLimit
	 * @return
	 */
	public boolean setApplyHeatHighTempLimit(boolean applyHeatHighTempLimit)
	{
		boolean bRet = false;
		if(this.applyHeatHighTempLimit != applyHeatHighTempLimit)
		{
			this.applyHeatHighTempLimit = applyHeatHighTempLimit;
			if(!applyHeatHighTempLimit && heatHighTempLimit != heatHighTempLimitMax)
			{
				heatHighTempLimit = heatHighTempLimitMax;
				controlDataUpdate(22);	// 난방 상한 온도 제한
			}
			controlDataUpdate(89);	// 난방 상한 온도 제한 적용
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도와 냉방 하한 온도를 비교하여 온도 조절이 필요한지 체크한다.
	 * @return
	 */
	public boolean isModifyCoolLowTempLimit()
	{
		boolean bRet = false;
		// -1000.0 : 설정 온도 미등록
		if(setTemp == -1000.0) return bRet;
		
		if(applyCoolLowTempLimit)
		{
			if(setTemp < coolLowTempLimit) bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도와 난방 상한 온도를 비교하여 온도 조절이 필요한지 체크한다.
	 * @return
	 */
	public boolean isModifyHeatHighTempLimit()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(applyHeatHighTempLimit)
		{
			if(setTemp > heatHighTempLimit) bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * 온도 제한 Min Max 범위변경에 따른 온도 제한값 범위 조정
	 */
	public void modifyTempLimit()
	{
		boolean bRet = false;
		
		if(applyCoolLowTempLimit)
		{
			// 냉방 하한 온도 제한 Min Max 범위를 벗어나는지 체크
			if(coolLowTempLimit < coolLowTempLimitMin || coolLowTempLimit > coolLowTempLimitMax)
			{
				coolLowTempLimit = coolLowTempLimitMin;
				controlDataUpdate(20);
				bRet = true;
			}
		}

		if(applyCoolHighTempLimit)
		{
			// 냉방 상한 온도 제한 Min Max 범위를 벗어나는지 체크
			if(coolHighTempLimit < coolHighTempLimitMin || coolHighTempLimit > coolHighTempLimitMax)
			{
				coolHighTempLimit = coolHighTempLimitMax;
				controlDataUpdate(21);
				bRet = true;
			}
		}
		
		if(applyHeatLowTempLimit)
		{
			// 난방 하한 온도 제한 Min Max 범위를 벗어나는지 체크
			if(heatLowTempLimit < heatLowTempLimitMin || heatLowTempLimit > heatLowTempLimitMax)
			{
				heatLowTempLimit = heatLowTempLimitMin;
				controlDataUpdate(23);
				bRet = true;
			}
		}
		
		if(applyHeatHighTempLimit)
		{
			// 난방 상한 온도 제한 Min Max 범위를 벗어나는지 체크
			if(heatHighTempLimit < heatHighTempLimitMin || heatHighTempLimit > heatHighTempLimitMax)
			{
				heatHighTempLimit = heatHighTempLimitMax;
				controlDataUpdate(22);
				bRet = true;
			}
		}
		
		// 하한 < 상한 유지
		if(applyCoolLowTempLimit)
		{
			if(coolLowTempLimit > coolHighTempLimit)
			{
				coolLowTempLimit = coolHighTempLimit;
				if(!bRet) controlDataUpdate(20);
			}
		}
		
		if(applyHeatHighTempLimit)
		{
			if(heatLowTempLimit > heatHighTempLimit)
			{
				heatHighTempLimit = heatLowTempLimit;
				if(!bRet) controlDataUpdate(22);
			}
		}
	}
	
	/**
	 * 온도 단위에 따른 온도 범위 및 온도 제한 값 변환
	 */
	public void changeTempRange()
	{
		if(SystemConfig.temperatureScale == 1)
		{
			// 현재 온도 단위로 Min Max 재설정
			coolTempMax = (double) Math.round(Temperature.toFahrenheit(MAX_TEMP_COOL));
			coolTempMin = (double) Math.round(Temperature.toFahrenheit(MIN_TEMP_COOL));
			heatTempMax = (double) Math.round(Temperature.toFahrenheit(MAX_TEMP_HEAT));
			heatTempMin = (double) Math.round(Temperature.toFahrenheit(MIN_TEMP_HEAT));
			dryTempMax = (double) Math.round(Temperature.toFahrenheit(MAX_TEMP_DRY));
			dryTempMin = (double) Math.round(Temperature.toFahrenheit(MIN_TEMP_DRY));
			autoTempMax = (double) Math.round(Temperature.toFahrenheit(MAX_TEMP_AUTO));
			autoTempMin = (double) Math.round(Temperature.toFahrenheit(MIN_TEMP_AUTO));
			storageCoolTempMax = (double) Math.round(Temperature.toFahrenheit(MAX_TEMP_STORAGE_COOL));
			storageCoolTempMin = (double) Math.round(Temperature.toFahrenheit(MIN_TEMP_STORAGE_COOL));
			storageHeatTempMax = (double) Math.round(Temperature.toFahrenheit(MAX_TEMP_STORAGE_HEAT));
			storageHeatTempMin = (double) Math.round(Temperature.toFahrenheit(MIN_TEMP_STORAGE_HEAT));
			
			coolLowTempLimitMax = (double) Math.round(Temperature.toFahrenheit(MAX_COOL_LOW_TEMP_LIMIT));
			coolLowTempLimitMin = (double) Math.round(Temperature.toFahrenheit(MIN_COOL_LOW_TEMP_LIMIT));
			coolHighTempLimitMax = (double) Math.round(Temperature.toFahrenheit(MAX_COOL_HIGH_TEMP_LIMIT));
			coolHighTempLimitMin = (double) Math.round(Temperature.toFahrenheit(MIN_COOL_HIGH_TEMP_LIMIT));
			heatLowTempLimitMax = (double) Math.round(Temperature.toFahrenheit(MAX_HEAT_LOW_TEMP_LIMIT));
			heatLowTempLimitMin = (double) Math.round(Temperature.toFahrenheit(MIN_HEAT_LOW_TEMP_LIMIT));
			heatHighTempLimitMax = (double) Math.round(Temperature.toFahrenheit(MAX_HEAT_HIGH_TEMP_LIMIT));
			heatHighTempLimitMin = (double) Math.round(Temperature.toFahrenheit(MIN_HEAT_HIGH_TEMP_LIMIT));
			
			defaultTemp = (double)Math.round(Temperature.toFahrenheit(DEFAULT_TEMP));
			coolDefaultTempWaterOut = (double)Math.round(Temperature.toFahrenheit(DEFAULT_TEMP_COOL_WATEROUT));
			heatDefaultTempWaterOut = (double)Math.round(Temperature.toFahrenheit(DEFAULT_TEMP_HEAT_WATEROUT));
			
			coolLowTempLimit = (double) Math.round(Temperature.toFahrenheit(MIN_COOL_LOW_TEMP_LIMIT));
			coolHighTempLimit = (double) Math.round(Temperature.toFahrenheit(MAX_COOL_HIGH_TEMP_LIMIT));
			heatLowTempLimit = (double) Math.round(Temperature.toFahrenheit(MIN_HEAT_LOW_TEMP_LIMIT));
			heatHighTempLimit = (double) Math.round(Temperature.toFahrenheit(MAX_HEAT_HIGH_TEMP_LIMIT));
		}
		else
		{
			// 현재 온도 단위로 Min Max 재설정
			coolTempMax = MAX_TEMP_COOL;
			coolTempMin = MIN_TEMP_COOL;
			heatTempMax = MAX_TEMP_HEAT;
			heatTempMin = MIN_TEMP_HEAT;
			dryTempMax = MAX_TEMP_DRY;
			dryTempMin = MIN_TEMP_DRY;
			autoTempMax = MAX_TEMP_AUTO;
			autoTempMin = MIN_TEMP_AUTO;
			storageCoolTempMax = MAX_TEMP_STORAGE_COOL;
			storageCoolTempMin = MIN_TEMP_STORAGE_COOL;
			storageHeatTempMax = MAX_TEMP_STORAGE_HEAT;
			storageHeatTempMin = MIN_TEMP_STORAGE_HEAT;
			
			coolLowTempLimitMax = MAX_COOL_LOW_TEMP_LIMIT;
			coolLowTempLimitMin = MIN_COOL_LOW_TEMP_LIMIT;
			coolHighTempLimitMax = MAX_COOL_HIGH_TEMP_LIMIT;
			coolHighTempLimitMin = MIN_COOL_HIGH_TEMP_LIMIT;
			
			heatLowTempLimitMax = MAX_HEAT_LOW_TEMP_LIMIT;
			heatLowTempLimitMin = MIN_HEAT_LOW_TEMP_LIMIT;
			heatHighTempLimitMax = MAX_HEAT_HIGH_TEMP_LIMIT;
			heatHighTempLimitMin = MIN_HEAT_HIGH_TEMP_LIMIT;
			
			defaultTemp = DEFAULT_TEMP;
			coolDefaultTempWaterOut = DEFAULT_TEMP_COOL_WATEROUT;
			heatDefaultTempWaterOut = DEFAULT_TEMP_HEAT_WATEROUT;
			coolLowTempLimit = MIN_COOL_LOW_TEMP_LIMIT;
			coolHighTempLimit = MAX_COOL_HIGH_TEMP_LIMIT;					
			heatLowTempLimit = MIN_HEAT_LOW_TEMP_LIMIT;
			heatHighTempLimit = MAX_HEAT_HIGH_TEMP_LIMIT;
		}
		
		// Unit conversion of setTemp and limits happens only when the unit differs from the last
		// one applied. The limits converted here are the values just reset above, in the new unit.
		// Calling this twice without a unit change does nothing here.
		if(temperatureScale != SystemConfig.temperatureScale)
		{
			if(SystemConfig.temperatureScale == 1)
			{
				if(setTemp == -1000.0)
				{
					setTemp = -1000.0;
				}
				else
				{
					setTemp = Math.round(Temperature.toFahrenheit(setTemp));
				}
				coolLowTempLimit = (double) Math.round(Temperature.toFahrenheit(coolLowTempLimit));
				coolHighTempLimit = (double) Math.round(Temperature.toFahrenheit(coolHighTempLimit));
				heatLowTempLimit = (double) Math.round(Temperature.toFahrenheit(heatLowTempLimit));
				heatHighTempLimit = (double) Math.round(Temperature.toFahrenheit(heatHighTempLimit));
			}
			else
			{
				if(setTemp == -1000.0)
				{
					setTemp = -1000.0;
				}
				else
				{
					setTemp = (double) Math.round(Temperature.toCelsius(setTemp));
				}
				coolLowTempLimit = (double) Math.round(Temperature.toCelsius(coolLowTempLimit));
				coolHighTempLimit = (double) Math.round(Temperature.toCelsius(coolHighTempLimit));
				heatLowTempLimit = (double) Math.round(Temperature.toCelsius(heatLowTempLimit));
				heatHighTempLimit = (double) Math.round(Temperature.toCelsius(heatHighTempLimit));
			}
			
			temperatureScale = SystemConfig.temperatureScale;
			// Update 8 is sent only on an actual unit change. modifyTempLimit always runs
			// afterwards to clamp the limits.
			controlDataUpdate(8);	// 온도 단위 변경
		}
		
		
		modifyTempLimit();
	}
	
	/**
	 * 설정 온도를 냉방 Min Max 범위로 조절
	 * @return
	 */
	public boolean modifySetTempByCoolMode()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(setTemp > coolTempMax)
		{
			bRet = setSetTemp(coolTempMax);
		}
		else if(setTemp < coolTempMin)
		{
			bRet = setSetTemp(coolTempMin);
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도를 제습 Min Max 범위로 조절
	 * @return
	 */
	public boolean modifySetTempByDryMode()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(setTemp > dryTempMax)
		{
			bRet = setSetTemp(dryTempMax);
		}
		else if(setTemp < dryTempMin)
		{
			bRet = setSetTemp(dryTempMin);
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도를 난방 Min Max 범위로 조절
	 * @return
	 */
	public boolean modifySetTempByHeatMode()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(setTemp > heatTempMax)
		{
			bRet = setSetTemp(heatTempMax);
		}
		else if(setTemp < heatTempMin)
		{
			bRet = setSetTemp(heatTempMin);
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도를 자동 Min Max 범위로 조절
	 * @return
	 */
	public boolean modifySetTempByAutoMode()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(setTemp > autoTempMax)
		{
			bRet = setSetTemp(autoTempMax);
		}
		else if(setTemp < autoTempMin)
		{
			bRet = setSetTemp(autoTempMin);
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도를 축냉 Min Max 범위로 조절
	 * @return
	 */
	public boolean modifySetTempByStorageCoolMode()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(setTemp > storageCoolTempMax)
		{
			bRet = setSetTemp(storageCoolTempMax);
		}
		else if(setTemp < storageCoolTempMin)
		{
			bRet = setSetTemp(storageCoolTempMin);
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도를 축열 Min Max 범위로 조절
	 * @return
	 */
	public boolean modifySetTempByStorageHeatMode()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(setTemp > storageHeatTempMax)
		{
			bRet = setSetTemp(storageHeatTempMax);
		}
		else if(setTemp < storageHeatTempMin)
		{
			bRet = setSetTemp(storageHeatTempMin);
		}
		
		return bRet;
	}
	
	/**
	 * 냉방 하한 온도 제한값을 기반으로 설정 온도를 조절한다.
	 * @return
	 */
	public boolean modifySetTempByCoolLowTempLimit()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(applyCoolLowTempLimit &&
				coolLowTempLimit != -1000.0 &&
				coolLowTempLimit != 0)
		{
			if(setTemp < coolLowTempLimit)
			{
				bRet = setSetTemp(coolLowTempLimit);
			}
		}
		
		return bRet;
	}
	
	/**
	 * 냉방 상한 온도 제한값을 기반으로 설정 온도를 조절한다.
	 * @return
	 */
	public boolean modifySetTempByCoolHighTempLimit()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(applyCoolHighTempLimit &&
				coolHighTempLimit != -1000.0 &&
				coolHighTempLimit != 0)
		{
			if(setTemp > coolHighTempLimit)
			{
				bRet = setSetTemp(coolHighTempLimit);
			}
		}
		
		return bRet;
	}
	
	/**
	 * 난방 하한 온도 제한값을 기반으로 설정 온도를 조절한다.
	 * @return
	 */
	public boolean modifySetTempByHeatLowTempLimit()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(applyHeatLowTempLimit &&
				heatLowTempLimit != -1000.0 &&
				heatLowTempLimit != 0)
		{
			if(setTemp < heatLowTempLimit)
			{
				bRet = setSetTemp(heatLowTempLimit);
			}
		}
		
		return bRet;
	}
	
	/**
	 * 난방 상한 온도 제한값을 기반으로 설정 온도를 조절한다.
	 * @return
	 */
	public boolean modifySetTempByHeatHighTempLimit()
	{
		boolean bRet = false;
		if(setTemp == -1000.0) return bRet;
		
		if(applyHeatHighTempLimit &&
				heatHighTempLimit != -1000.0 &&
				heatHighTempLimit != 0)
		{
			if(setTemp > heatHighTempLimit)
			{
				bRet = setSetTemp(heatHighTempLimit);
			}
		}
		
		return bRet;
	}
	
	/**
	 * 설정 온도를 등록한다.
	 * @param value
	 * @return
	 */
	public boolean setSetTemp(double value)
	{
		if (Math.abs(setTemp - value) > 1e-07) {
			if(SystemConfig.tempInterval == 1.0)
			{
				setTemp = (double) Math.round(value);
			}
			else
			{
				setTemp = value;
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * 냉방 하한 온도 제한값을 등록한다.
	 * @param value
	 * @return
	 */
	public boolean setCoolLowTempLimit(double value)
	{
		if(applyCoolLowTempLimit)
		{
			if(value == 0 || value == -1000.0)
			{
				value = coolTempMin;
			}
			
			if (Math.abs(coolLowTempLimit - value) > 1e-07) {
				if(SystemConfig.tempInterval == 1.0)
				{
					coolLowTempLimit = (double) Math.round(value);
				}
				else
				{
					coolLowTempLimit = value;
				}
				
				modifyTempLimit();
				controlDataUpdate(20);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 냉방 상한 온도 제한값을 등록한다.
	 * @param value
	 * @return
	 */
	public boolean setCoolHighTempLimit(double value)
	{
		if(applyCoolHighTempLimit)
		{
			if(value == 0 || value == -1000.0)
			{
				value = coolTempMax;
			}
			
			if (Math.abs(coolHighTempLimit - value) > 1e-07) {
				if(SystemConfig.tempInterval == 1.0)
				{
					coolHighTempLimit = (double) Math.round(value);
				}
				else
				{
					coolHighTempLimit = value;
				}
				
				modifyTempLimit();
				controlDataUpdate(21);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 난방 상한 온도 제한값을 등록한다.
	 * @param value
	 * @return
	 */
	public boolean setHeatHighTempLimit(double value)
	{
		if(applyHeatHighTempLimit)
		{
			if(value == 0 || value == -1000.0)
			{
				value = heatTempMax;
			}
			
			if (Math.abs(heatHighTempLimit - value) > 1e-07) {
				if(SystemConfig.tempInterval == 1.0)
				{
					heatHighTempLimit = (double) Math.round(value);
				}
				else
				{
					heatHighTempLimit = value;
				}
				
				modifyTempLimit();
				controlDataUpdate(22);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 난방 하한 온도 제한값을 등록한다.
	 * @param value
	 * @return
	 */
	public boolean setHeatLowTempLimit(double value)
	{
		if(applyHeatLowTempLimit)
		{
			if(value == 0 || value == -1000.0)
			{
				value = heatTempMin;
			}
			
			if (Math.abs(heatLowTempLimit - value) > 1e-07) {
				if(SystemConfig.tempInterval == 1.0)
				{
					heatLowTempLimit = (double) Math.round(value);
				}
				else
				{
					heatLowTempLimit = value;
				}
				
				modifyTempLimit();
				controlDataUpdate(23);
				
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Clone
	 */
	public Object clone()
	{
		IndoorTemperatureControl control = (IndoorTemperatureControl) super.clone();
		
		return control;
	}
	
	/**
	 * Control 비교
	 */
	public boolean equalControlData(BaseControl control)
	{
		boolean bRet = true;
		if(control == null) return true;
		
		IndoorTemperatureControl indoorControl = (IndoorTemperatureControl) control;
		
		// 실내기 온도 설정값
		if(setTemp != indoorControl.setTemp) bRet = false;			// 설정 온도
		else if(coolLowTempLimit != indoorControl.coolLowTempLimit) bRet = false;		// 냉방 하한 온도 제한
		else if(coolHighTempLimit != indoorControl.coolHighTempLimit) bRet = false;	// 냉방 상한 온도 제한	
		else if(heatLowTempLimit != indoorControl.heatLowTempLimit) bRet = false;		// 난방 하한 온도 제한
		else if(heatHighTempLimit != indoorControl.heatHighTempLimit) bRet = false;	// 난방 상한 온도 제한

		return bRet;
	}

	/**
	 * XML Read
	 */
	public void readXML(Element element)
	{
		// Missing or empty attributes leave the mode ranges unchanged. A missing limit range falls
		// back to the matching mode range just read. Non-numeric text throws
		// NumberFormatException.
		if (element != null) {
		
			String attrValue = element.getAttribute("MAX_TEMP_COOL".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_TEMP_COOL = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MIN_TEMP_COOL".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_TEMP_COOL = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MAX_TEMP_HEAT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_TEMP_HEAT = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MIN_TEMP_HEAT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_TEMP_HEAT = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MAX_TEMP_DRY".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_TEMP_DRY = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MIN_TEMP_DRY".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_TEMP_DRY = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MAX_TEMP_AUTO".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_TEMP_AUTO = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MIN_TEMP_AUTO".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_TEMP_AUTO = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MAX_TEMP_STORAGE_COOL".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_TEMP_STORAGE_COOL = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MIN_TEMP_STORAGE_COOL".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_TEMP_STORAGE_COOL = Double.parseDouble(attrValue);			
			
			attrValue = element.getAttribute("MAX_TEMP_STORAGE_HEAT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_TEMP_STORAGE_HEAT = Double.parseDouble(attrValue);
			
			attrValue = element.getAttribute("MIN_TEMP_STORAGE_HEAT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_TEMP_STORAGE_HEAT = Double.parseDouble(attrValue);
			
			// Limit ranges are read after the mode ranges so that their fallbacks use the mode
			// values just loaded.
			attrValue = element.getAttribute("MAX_COOL_LOW_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_COOL_LOW_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MAX_COOL_LOW_TEMP_LIMIT = MAX_TEMP_COOL;
			
			attrValue = element.getAttribute("MIN_COOL_LOW_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_COOL_LOW_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MIN_COOL_LOW_TEMP_LIMIT = MIN_TEMP_COOL;
			
			attrValue = element.getAttribute("MAX_COOL_HIGH_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_COOL_HIGH_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MAX_COOL_HIGH_TEMP_LIMIT = MAX_TEMP_COOL;
			
			attrValue = element.getAttribute("MIN_COOL_HIGH_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_COOL_HIGH_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MIN_COOL_HIGH_TEMP_LIMIT = MIN_TEMP_COOL;
			
			attrValue = element.getAttribute("MAX_HEAT_LOW_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_HEAT_LOW_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MAX_HEAT_LOW_TEMP_LIMIT = MAX_TEMP_HEAT;
			
			attrValue = element.getAttribute("MIN_HEAT_LOW_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_HEAT_LOW_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MIN_HEAT_LOW_TEMP_LIMIT = MIN_TEMP_HEAT;
			
			attrValue = element.getAttribute("MAX_HEAT_HIGH_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MAX_HEAT_HIGH_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MAX_HEAT_HIGH_TEMP_LIMIT = MAX_TEMP_HEAT;
			
			attrValue = element.getAttribute("MIN_HEAT_HIGH_TEMP_LIMIT".toLowerCase());
			if(attrValue != null && attrValue.length() > 0)
				MIN_HEAT_HIGH_TEMP_LIMIT = Double.parseDouble(attrValue);
			else
				MIN_HEAT_HIGH_TEMP_LIMIT = MIN_TEMP_HEAT;
			
			// 단위계 변경
			changeTempRange();
		}
	}
	
	/**
	 * XML Write
	 */
	public void writeXML(StringBuffer xml)
	{
		
		// One fractional digit at most, with trailing zeros dropped. For example, 30.0 is written
		// as 30, and 17.5 is written as 17.5. Only the Celsius ranges are written, and the current
		// limits and setTemp are left out.
		String pattern = "###.#";
		DecimalFormat dFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
		
		// 실내기 온도 설정 범위
		xml.append(
				new StringBuffer("MAX_TEMP_COOL")
				.append("='")
				.append(dFormat.format(MAX_TEMP_COOL))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_TEMP_COOL")
				.append("='")
				.append(dFormat.format(MIN_TEMP_COOL))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_TEMP_HEAT")
				.append("='")
				.append(dFormat.format(MAX_TEMP_HEAT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_TEMP_HEAT")
				.append("='")
				.append(dFormat.format(MIN_TEMP_HEAT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_TEMP_DRY")
				.append("='")
				.append(dFormat.format(MAX_TEMP_DRY))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_TEMP_DRY")
				.append("='")
				.append(dFormat.format(MIN_TEMP_DRY))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_TEMP_AUTO")
				.append("='")
				.append(dFormat.format(MAX_TEMP_AUTO))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_TEMP_AUTO")
				.append("='")
				.append(dFormat.format(MIN_TEMP_AUTO))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_TEMP_STORAGE_COOL")
				.append("='")
				.append(dFormat.format(MAX_TEMP_STORAGE_COOL))
				.append("' ")
				.toString());		
		xml.append(
				new StringBuffer("MIN_TEMP_STORAGE_COOL")
				.append("='")
				.append(dFormat.format(MIN_TEMP_STORAGE_COOL))
				.append("' ")
				.toString());		
		xml.append(
				new StringBuffer("MAX_TEMP_STORAGE_HEAT")
				.append("='")
				.append(dFormat.format(MAX_TEMP_STORAGE_HEAT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_TEMP_STORAGE_HEAT")
				.append("='")
				.append(dFormat.format(MIN_TEMP_STORAGE_HEAT))
				.append("' ")
				.toString());
		
		xml.append(
				new StringBuffer("MAX_COOL_LOW_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MAX_COOL_LOW_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_COOL_LOW_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MIN_COOL_LOW_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_COOL_HIGH_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MAX_COOL_HIGH_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_COOL_HIGH_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MIN_COOL_HIGH_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_HEAT_LOW_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MAX_HEAT_LOW_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_HEAT_LOW_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MIN_HEAT_LOW_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MAX_HEAT_HIGH_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MAX_HEAT_HIGH_TEMP_LIMIT))
				.append("' ")
				.toString());
		xml.append(
				new StringBuffer("MIN_HEAT_HIGH_TEMP_LIMIT")
				.append("='")
				.append(dFormat.format(MIN_HEAT_HIGH_TEMP_LIMIT))
				.append("' ")
				.toString());
		
	}

}
