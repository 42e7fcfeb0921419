/*
 * Sets static SystemConfig fields that ControlParam reads, and these stay set for later tests in
 * the same JVM: the lock is turned off again, but the interval stays at 0.5.
 */
package com.samsung.solplatform.datamanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;

import org.junit.jupiter.api.Test;

/** The rules a control request is built by: temperature steps, the auto-mode lock, visible targets. */
class ControlParamTest {

	@Test
	void temperaturesFollowTheIntervalAndLocksAndHiddenUnitsAreLeftOut() {
		// With a 1.0 step, 22.5 rounds up to 23.0 and 22.4 down to 22.0, while a 0.5 step keeps
		// 22.5.
		SystemConfig.tempInterval = 1.0;
		ControlParam param = new ControlParam();
		param.addControl(8, 22.5);
		param.addControl(20, 22.4);
		assertEquals(23.0, param.getHmControlFactors().get(8));
		assertEquals(22.0, param.getHmControlFactors().get(20));

		SystemConfig.tempInterval = 0.5;
		param.addControl(8, 22.5);
		assertEquals(22.5, param.getHmControlFactors().get(8));

		SystemConfig.bAutoModeLock = true;
		// Value 0 for factor 5 is dropped while the lock is on and kept once it is off.
		param.addControl(5, 0);
		assertFalse(param.getHmControlFactors().containsKey(5));
		SystemConfig.bAutoModeLock = false;
		param.addControl(5, 0);
		assertEquals(0, param.getHmControlFactors().get(5));

		// An invisible unit is never added as a target.
		IndoorUnit hidden = new IndoorUnit(new Address(1, 1, 0x20, 0, 9, 1));
		hidden.setVisible(false);
		param.addTarget(hidden);
		assertEquals(0, param.getTargetList().size());
	}
}
