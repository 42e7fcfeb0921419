/*
 * Converts between Celsius and Fahrenheit and formats temperatures as text. DEFAULT (-1000) marks
 * a missing value, matching the -1000 that NasaUtility returns for unreadable readings.
 * convertInputTemp and convertOutputTemp map between a device's scale and the global
 * SystemConfig.temperatureScale in opposite directions.
 */
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.config.SystemConfig;

import java.text.DecimalFormat;

public class Temperature {
    public static final double DEFAULT = -1000;

    public static final int CELSIUS = 0x00;

    public static final int FAHRENHEIT = 0x01;

    /**
     * Uses the float constant 1.8f and rounds to a whole degree, so 23.5 gives 74.3 and returns
     * 74.0.
     */
    public static double toFahrenheit(double celsius) {
	double result = (double) (celsius * 1.8f + 32);

	return Math.round(result);
    }

    /**
     * Truncates toward zero to one decimal rather than rounding. So 75 gives 23.888 and returns
     * 23.8, while 20 gives -6.666 and returns -6.6.
     */
    public static double toCelsius(double fahrenheit) {
	double result = (double) ((fahrenheit - 32) / 1.8f);

	if (result < 0) {
	    return (double) (Math.ceil(result * 10) / 10);
	} else {
	    return (double) (Math.floor(result * 10) / 10);
	}
    }

    /**
     * The int cast drops the fraction, so 74.9 prints as 74°F.
     */
    public static String toFahenheitString(double fahenheit) {
	return new StringBuffer(String.valueOf((int) fahenheit)).append("°F")
	        .toString();
    }

    public static String toCelsiusString(double celsius, double tempInterval) {
	DecimalFormat dFormat = null;
	
	// An interval of exactly 1.0 prints no decimals; DecimalFormat's default half-even rounding
	// applies, so 22.5 shows as 22°C.
	if (tempInterval == 1.0) {
	    dFormat = new DecimalFormat("#");
	} else {
	    dFormat = new DecimalFormat("#.#");
	}

	return new StringBuffer(String.valueOf(dFormat.format(celsius)))
	        .append("°C").toString();
    }

    /**
     * tempInterval이 1.0이면 정수로, 그 외에는 소숫점 한 자리까지 표시한다.
     */
    public static String toTemperatureString(double temperature, double tempInterval) {
	DecimalFormat dFormat = null;

	if (tempInterval == 1.0) {
	    dFormat = new DecimalFormat("#");
	} else {
	    dFormat = new DecimalFormat("#.#");
	}
	
	return new StringBuffer(String.valueOf(
		dFormat.format(temperature))).toString();
    }

    public static double paramTemperature(double celsius, int temperatureScale) {
	if (temperatureScale == Temperature.CELSIUS) {
	    return celsius;
	} else {
	    return Temperature.toFahrenheit(celsius);
	}
    }

    /**
     * Rounds half-up to one decimal, so 23.46 gives 23.5.
     */
    public static double clearTempValue(double temp) {
	return Math.round(temp * 10) / 10.0;
    }
    
    public static String toTempString2(double value, int temperatureScale, double tempInterval) {
	// DEFAULT gives null instead of a string; Fahrenheit output ignores tempInterval and always
	// shows whole degrees.
	if (value == Temperature.DEFAULT)	return null;
	
	if (temperatureScale == Temperature.CELSIUS) {
	    return toCelsiusString(value, tempInterval);
	} else {
	    double fahenheit = Temperature.toFahrenheit(value);
	    return toFahenheitString(fahenheit);
	}
    }

    /**
     * Converts a value given in deviceTempScale into the global scale; for example, device Celsius
     * 23.5 on a Fahrenheit system gives 74.
     */
    public static double convertInputTemp(double inputValue, int deviceTempScale, boolean useTable) {
	double retValue = 0.0;
	
	if (deviceTempScale == Temperature.CELSIUS) {
	    if (SystemConfig.temperatureScale == Temperature.CELSIUS) {
		retValue = inputValue;
	    } else {
		retValue = Temperature.toFahrenheit(inputValue);
	    }
	} else {
	    if (SystemConfig.temperatureScale == Temperature.CELSIUS) {
		retValue = Temperature.toCelsius(inputValue);
	    } else {
		retValue = inputValue;
	    }
	}

	return retValue;
    }
    
    /**
     * Works in the reverse direction of convertInputTemp: the input is in the global scale and
     * comes back in the device scale, so 74 °F for a Celsius device gives 23.3.
     */
    public static double convertOutputTemp(double inputValue, int deviceTempScale, boolean useTable) {
	double retValue = 0.0;

	if (deviceTempScale == Temperature.CELSIUS) {
	    if (SystemConfig.temperatureScale == Temperature.CELSIUS) {
		retValue = inputValue;
	    } else {
		retValue = Temperature.toCelsius(inputValue);
	    }
	} else {
	    if (SystemConfig.temperatureScale == Temperature.CELSIUS) {
		retValue = Temperature.toFahrenheit(inputValue);
	    } else {
		retValue = inputValue;
	    }
	}

	return retValue;
    }

}
