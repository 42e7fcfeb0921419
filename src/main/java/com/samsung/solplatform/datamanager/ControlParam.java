/*
 * Builds one control request for a set of devices: a map from integer control keys to boxed
 * values, an ordered list of visible, non-duplicate target units, and an owner, creation time, tag
 * and silent flag. Callers fill the map through the addControl overloads, which apply key-specific
 * rules such as temperature rounding and the auto mode lock. Targets are added directly or by
 * Address through InstallationDataMgr. controlDevices then takes one target and picks a routine by
 * device group, and by unit type for group 71; that routine reads the relevant keys and calls the
 * unit's change methods. A routine reports true when any of its change calls did, and the target's
 * lock stays set only in that case. canExecute lets callers hold a request back until a configured
 * wait has passed since creation or since the last resetCreateTime.
 */
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.datamanager.data.AHUPanelUnit;
import com.samsung.solplatform.datamanager.data.AOUnit;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DOUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.datamanager.data.PowerChannelUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Control Parameter Class
 */
public class ControlParam {
  /** control factor * */
  private HashMap hmControlFactors = null;

  /** control target information * */
  private ArrayList targetList = null;

  /** action owner/requester * */
  private int actionOwner;

  /** create time * */
  private long createTime;

  /** remote control real value * */
  protected int remoteControlRealValue;

  /** silent control flag * */
  protected boolean bSilentControl;

  /** tag value */
  private String tag;

  /**
   * @return tag value
   */
  public String getTag() {
    return tag;
  }

  /**
   * @param tag
   *          the tag to set
   */
  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * @return the bSilentControl
   */
  public boolean isbSilentControl() {
    return bSilentControl;
  }

  /**
   * @param bSilentControl
   *          the bSilentControl to set
   */
  public void setbSilentControl(boolean bSilentControl) {
    this.bSilentControl = bSilentControl;
  }

  /**
   * @return the remoteControlRealValue
   */
  public int getRemoteControlRealValue() {
    // Holds the value set by the key-17 overloads of addControl or by addControl(HashMap, int);
    // controlIndoor passes this field, not the map entry, to changeRemoteControl.
    return remoteControlRealValue;
  }

  /**
   * @return control factor list
   */
  public HashMap getHmControlFactors() {
    // Returns the internal map itself, so entries a caller puts or removes here take part in later
    // controlDevices calls.
    return hmControlFactors;
  }

  /**
   * @return list of control target
   */
  public ArrayList getTargetList() {
    // Returns the internal list itself, so a caller can add units that bypass the visibility and
    // duplicate checks of the addTarget methods.
    return targetList;
  }

  /**
   * @return compare the target list
   * @param compareParam
   *          param
   */
  public boolean equalControlTarget(ControlParam compareParam) {
    // A null argument counts as a different target set.
    if (compareParam == null) {
      return false;
    }

    // ArrayList.equals compares size and then elements in order using each unit's equals, so lists
    // [A, B] and [B, A] are not equal.
    if (targetList.equals(compareParam.getTargetList())) {
      return true;
    }

    return false;
  }

  /**
   * Create Time reset
   */
  public void resetCreateTime() {
    // Restarts the wait window that canExecute measures.
    createTime = System.currentTimeMillis();
  }

  /**
   * @return false while the wait time since creation has not yet passed
   */
  public boolean canExecute() {
    // Milliseconds elapsed since construction or the last resetCreateTime.
    long calValue = System.currentTimeMillis() - createTime;

    // if negative value, create time must be later than current time
    if (calValue >= 0 && calValue < DevelopConfig.controlParamWaitTime) {
      // Example: with a wait of 3000 ms, an elapsed 1000 returns false and 5000 returns true; a
      // negative elapsed value, as after the clock is set back, falls through to true instead of
      // waiting.
      return false;
    }

    return true;
  }

  /**
   * Constructor
	 */
  public ControlParam() {
    // The map and list start empty, so controlDevices on a fresh object calls no change method and
    // returns false.
    hmControlFactors = new HashMap();
    targetList = new ArrayList();

    // The no-argument constructor defaults the owner to 1; use ControlParam(int) or setOwner for
    // any other owner.
    actionOwner = 1;
    createTime = System.currentTimeMillis();
  }

  /**
   * Constructor
   * @param owner
   *          ParamOwner
	 */
  public ControlParam(int owner) {
    hmControlFactors = new HashMap();
    targetList = new ArrayList();

    actionOwner = owner;
    createTime = System.currentTimeMillis();
  }

  /**
   * @return owner
	 */
  public int getOwner() {
    return actionOwner;
  }

  /**
   * set owner
   * @param value
   *          owner
	 */
  public void setOwner(int value) {
    actionOwner = value;
  }

  /**
   * @return create time
	 */
  public long getCreateTime() {
    return createTime;
  }

  /**
   * add control value
   *
   * @param type
   *          control type
   * @param value
   *          control value
	 */
  public void addControl(int type, byte value) {
    // Stored as Byte; the control routines cast entries to Integer, Double, Boolean, String or
    // Date, so a Byte under a key they read throws ClassCastException. Pick the overload whose
    // boxed type matches what the routine for that key expects.
    hmControlFactors.put(new Integer(type), new Byte(value));
  }

  /**
   * add control value
   *
   * @param type
   *          control type
   * @param value
   *          control value
	 */
  public void addControl(int type, Object value) {
    // Stored unchanged; as with every overload, an existing entry under the same key is replaced.
    hmControlFactors.put(new Integer(type), value);
  }

  /**
   * add control value
   *
   * @param type
   *          control type
   * @param value
   *          control value
	 */
  public void addControl(int type, int value) {
    switch (type) {
    case 5:
      // auto mode lock이 걸려 있으면 0 값은 무시
      if (SystemConfig.bAutoModeLock && value == 0) {
        // With the auto mode lock on, a zero for key 5 is dropped without removing an entry
        // already stored for key 5, so an earlier nonzero value stays in effect.
        break;
      }

      hmControlFactors.put(new Integer(type), new Integer(value));
      break;
    case 17:
      // Key 17 is kept both in the map, so the dispatch loop sees the key, and in the field, which
      // is what controlIndoor actually sends.
      this.remoteControlRealValue = value;
      hmControlFactors.put(new Integer(type), new Integer(value));
      break;
    default:
      hmControlFactors.put(new Integer(type), new Integer(value));
      break;
    }
  }

  /**
   * add control value
   *
   * @param type
   *          control type
   * @param value
   *          control value
	 */
  public void addControl(int type, int value, int hiddenValue) {
    // Only key 17 is accepted; any other type is ignored and nothing is stored.
    switch (type) {
    case 17:
      // The map gets value while the field gets hiddenValue, so the unit receives hiddenValue even
      // though the map shows value. Example: addControl(17, 1, 3) stores 1 under key 17 and
      // changeRemoteControl later receives 3.
      this.remoteControlRealValue = hiddenValue;
      hmControlFactors.put(new Integer(type), new Integer(value));
      break;
    default:
      break;
    }
  }

  /**
   * add control value
   *
   * @param type
   *          control type
   * @param value
   *          control value
	 */
  public void addControl(int type, boolean value) {
    hmControlFactors.put(new Integer(type), new Boolean(value));
  }

  /**
   * add control value
   *
   * @param type
   *          control type
   * @param value
   *          control value
	 */
  public void addControl(int type, double value) {
    // Every listed key goes through the rounding below; the other keys are stored unrounded. Both
    // paths store a Double, which is what the temperature change calls cast to.
    switch (type) {
    case 8:
    case 9:
    case 20:
    case 21:
    case 22:
    case 23:
    case 24:
    case 25:
    case 43:
    case 44:
    case 45:
    case 46:
    case 47:
    case 48:
    case 49:
    case 50:
    case 51:
    case 52:
    case 53:
      double setTemp = 0.0;
      if (SystemConfig.tempInterval == 1.0) {
        // Math.round rounds halves up to the nearest whole number: 22.5 becomes 23.0, 22.4 becomes
        // 22.0, and -0.5 becomes 0.0.
        setTemp = Math.round(value);
      } else {
        // 0.5도 단위 컨트롤은 값 그대로 사용
        setTemp = value;
      }
      hmControlFactors.put(new Integer(type), new Double(setTemp));
      break;
    default:
      hmControlFactors.put(new Integer(type), new Double(value));
      break;
    }
  }

  /**
   * add control value
   *
   * @param paramMap
   *          parameter
   * @param remoteControlRealValue
   *          remoteControlRealValue
	 */
  public void addControl(HashMap paramMap, int remoteControlRealValue) {
    // putAll overwrites entries with equal keys and skips the auto mode lock and rounding rules of
    // the single-key overloads; the field is set even when paramMap holds no key 17.
    hmControlFactors.putAll(paramMap);
    this.remoteControlRealValue = remoteControlRealValue;
  }

  /**
   * add target
   *
   * @param target
   *          target
	 */
  public void addTarget(BaseUnit target) {
    // same target exist
    if (targetList.contains(target) == false && target.isVisible()) {
      // Duplicates are judged by BaseUnit.equals; a unit whose isVisible is false is never added.
      targetList.add(target);
    }
  }

  /**
   * add target
   *
   * @param targets
   *          target
	 */
  public void addTarget(ArrayList targets) {
    BaseUnit unit = null;

    // Null elements are skipped; every other element must be a BaseUnit or the cast throws
    // ClassCastException.
    for (Iterator itr = targets.iterator(); itr.hasNext();) {
      unit = (BaseUnit) itr.next();
      if (unit != null && unit.isVisible() && !targetList.contains(unit)) {
        targetList.add(unit);
      }
    }
  }

  /**
   * set control factor
   *
   * @param controlFactors
   *          control factor
	 */
  public void addControl(HashMap controlFactors) {
    // Copies every entry, overwriting equal keys, with no rounding or lock check, and unlike
    // addControl(HashMap, int) leaves remoteControlRealValue untouched.
    for (Iterator itr = controlFactors.entrySet().iterator(); itr.hasNext();) {
      Map.Entry entry = (Map.Entry) itr.next();
      hmControlFactors.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * add target with address
   *
   * @param targets
   *          target address
	 */
  public void addTargetByAddress(ArrayList targets) {
    Address addr = null;

    Iterator itr = targets.iterator();
    while (itr.hasNext()) {
      // Elements must be Address instances; null entries are skipped.
      addr = (Address) itr.next();
      if (addr != null) {
        // An address that searchDevice cannot resolve yields null and is skipped without error.
        BaseUnit unit = InstallationDataMgr.getInstance()
          .searchDevice(addr);
        if (unit != null && unit.isVisible()
            && !targetList.contains(unit)) {
          targetList.add(unit);
        }
      }
    }
  }

  /**
   * add target with address
   *
   * @param addr
   *          target address
	 */
  public void addTargetByAddress(Address addr) {
    if (addr == null) {
      return;
    }

    BaseUnit unit = InstallationDataMgr.getInstance().searchDevice(addr);
    // Same visibility and duplicate filter as the other target adders.
    if (unit != null && unit.isVisible() && !targetList.contains(unit)) {
      targetList.add(unit);
    }
  }

  /**
   * @param unit
   *          unit
   * @return same target exist flag
	 */
  boolean isContainsTarget(BaseUnit unit) {
    // Package-private duplicate check, using BaseUnit.equals like the adders.
    return targetList.contains(unit);
  }

  /**
   * set target
   *
   * @param targets
   *          target
	 */
  public void setTargets(ArrayList targets) {
    BaseUnit unit = null;

    // Appends to the current list rather than replacing it, with the same filtering as
    // addTarget(ArrayList); earlier targets remain.
    for (Iterator itr = targets.iterator(); itr.hasNext();) {
      unit = (BaseUnit) itr.next();
      if (unit != null && unit.isVisible() && !targetList.contains(unit)) {
        targetList.add(unit);
      }
    }
  }

  /**
   * control the device
   *
   * @param baseTarget
   *          control target
	 */
  public boolean controlDevices(BaseUnit baseTarget) {
    // units in status 2 are not controlled
    if (baseTarget.getDevStatus(false) == 2) {
      // Returns before the lock is set, so a skipped unit is not locked by this method.
      return false;
    }

    // lock the target while controlling; unlocked again if nothing changed
    baseTarget.setLock(true);

    boolean bRet = false;

    // The target is cast to the subclass matching its device group, so a unit reporting one of
    // these groups must be that subclass. A group not listed here leaves bRet false.
    switch (baseTarget.getDeviceGroup()) {
    case 1:
      bRet = controlIndoor((IndoorUnit) baseTarget);
      break;
    case 2:
      bRet = controlOutdoor((OutdoorUnit) baseTarget);
      break;
    case 31:
      bRet = controlAhuPanelUnit((AHUPanelUnit) baseTarget);
      break;
    case 50:
      bRet = controlPeakImUnit((PeakIMUnit) baseTarget);
      break;
    case 51:
      bRet = controlPowerImUnit((PowerIMUnit) baseTarget);
      break;
    case 52:
      bRet = controlPowerChannelUnit((PowerChannelUnit) baseTarget);
      break;
    case 71:
      // Any unit type other than 93 or 95 in group 71 is not controlled and yields false.
      switch (baseTarget.getUnitType()) {
      case 93:
        bRet = controlDO((DOUnit) baseTarget);
        break;
      case 95:
        bRet = controlAO((AOUnit) baseTarget);
        break;
      }
      break;
    }

    // The lock stays set only when some change call reported true; this method does not clear it
    // in that case.
    if (!bRet) {
      baseTarget.setLock(false);
    }

    return bRet;
  }

  /**
   * @param target
   *          target
   * @return result
	 */
  private boolean controlAhuPanelUnit(AHUPanelUnit target) {
    // totalRet is the OR of every change call's result; once true it stays true.
    boolean totalRet = false;
    boolean onceRet = false;
    Integer controlKey;
    Integer value;

    // on/off
    controlKey = new Integer(2);
    // On/off and then op mode run first in this fixed order, ahead of the loop, whose HashMap
    // order is unspecified; keys 2 and 5 fall to default in the loop, so they are not applied
    // twice.
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // op mode
    controlKey = new Integer(5);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeOpMode(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // others
    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      // Every key must be an Integer, which the single-key overloads guarantee; maps passed to the
      // HashMap overloads must keep that rule or this cast throws.
      Integer key = (Integer) pairs.getKey();

      switch (key) {
      case 8:
        onceRet = target.changeSetTemp((Double) pairs.getValue());
        break;
      case 400:
        onceRet = target.changeTargetHumidity((Double) pairs.getValue());
        break;
      case 29:
        onceRet = target.changeHumidification((Boolean) pairs.getValue());
        break;
      case 11:
        onceRet = target.changeFanSpeed((Integer) pairs.getValue());
        break;
      case 401:
        onceRet = target.changeOaDamperTargetRate((Integer) pairs
          .getValue());
        break;
      case 402:
        onceRet = target.changeControlEnthalpy((Boolean) pairs.getValue());
        break;
      case 403:
        onceRet = target.changeControlDuty((Boolean) pairs.getValue());
        break;
      case 404:
        onceRet = target.changeControlSummerNight((Boolean) pairs
          .getValue());
        break;
      case 405:
        onceRet = target.changeControlCO2((Boolean) pairs.getValue());
        break;
      case 406:
        onceRet = target.changeControlEnergyManage((Boolean) pairs
          .getValue());
        break;
      case 18:
        // Key 18 ignores its stored value; the presence of the key alone calls
        // changeFilterWarning.
        onceRet = target.changeFilterWarning();
        break;
      default:
        break;
      }

      // onceRet is not reset per entry, so after an unmatched key it still holds the previous
      // result; that cannot change totalRet, because a true would already have set it.
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target
   * @return result
	 */
  private boolean controlPowerChannelUnit(PowerChannelUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;

    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      Integer key = (Integer) pairs.getKey();

      switch (key) {
      case 280:
        // Key 280 ignores its stored value and writes 0.0 through changeValue, while key 281
        // writes its stored Double; if both are present, which one lands last depends on HashMap
        // iteration order.
        onceRet = target.changeValue(0.0);
        break;
      case 281:
        onceRet = target.changeValue((Double) pairs.getValue());
        break;
      case 282:
        onceRet = target.changePulseWidth((Integer) pairs.getValue());
        break;
      case 283:
        onceRet = target.changePulseValue((Integer) pairs.getValue());
        break;
      case 284:
        onceRet = target.changeUsed((Boolean) pairs.getValue());
        break;
      case 285:
        onceRet = target.changeType((Integer) pairs.getValue());
        break;
      default:
        break;
      }

      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target
   * @return result
	 */
  private boolean controlPowerImUnit(PowerIMUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;

    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      Integer key = (Integer) pairs.getKey();

      // Only keys 270 and 271 act; their values must be a String and a Date.
      switch (key) {
      case 270:
        onceRet = target.changePassword((String) pairs.getValue());
        break;
      case 271:
        onceRet = target.changeDeviceDate((Date) pairs.getValue());
        break;
      default:
        break;
      }

      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target
   * @return result
	 */
  private boolean controlPeakImUnit(PeakIMUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;

    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      Integer key = (Integer) pairs.getKey();

      switch (key) {
      case 250:
        onceRet = target.changeTargetDemand((Integer) pairs.getValue());
        break;
      case 251:
        onceRet = target.changeControlPeriod((Integer) pairs.getValue());
        break;
      case 252:
        // Key 252 is unboxed to an int for changeDemandSyncTime, while the other keys pass boxed
        // values.
        onceRet = target.changeDemandSyncTime(
          ((Integer) pairs.getValue()).intValue());
        break;
      case 253:
        onceRet = target.changeRatioCT((Double) pairs.getValue());
        break;
      case 254:
        onceRet = target.changeRatioPT((Double) pairs.getValue());
        break;
      default:
        break;
      }

      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target AO
   * @return result
	 */
  private boolean controlAO(AOUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;

    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      Integer key = (Integer) pairs.getKey();

      // Only key 302 acts, and its value must be a Double.
      switch (key) {
      case 302:
        onceRet = target.changeValue((Double) pairs.getValue());
        break;
      default:
        break;
      }

      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target DO
   * @return result
	 */
  private boolean controlDO(DOUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;

    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      Integer key = (Integer) pairs.getKey();

      switch (key) {
      case 1:
        // The mapping is inverted: a stored 0 calls changeValue(true), and any other integer, for
        // example 1, calls changeValue(false). Key 300 instead passes its Boolean straight
        // through.
        if (((Integer) pairs.getValue()).intValue() == 0) {
          onceRet = target.changeValue(true);
        } else {
          onceRet = target.changeValue(false);
        }
        break;
      case 300:
        onceRet = target.changeValue((Boolean) pairs.getValue());
        break;
      default:
        break;
      }

      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target
   * @return result
	 */
  private boolean controlOutdoor(OutdoorUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;
    Integer controlKey;
    Integer value;
    Double valueDouble;

    // CT restriction
    controlKey = new Integer(201);
    // Only keys 201 to 205 act, and they run in this fixed order with no loop, so every other key
    // is ignored for outdoor units.
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeCtRestrict(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // 냉방 용량 보정 (정수)
    controlKey = new Integer(202);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      // Keys 202 and 204 both call changeCompensateCoolCapa, 202 with an int and 204 with a
      // double; when both are present, 204's value is applied last. Keys 203 and 205 pair the same
      // way for heating.
      onceRet = target.changeCompensateCoolCapa(value.intValue());
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // 난방 용량 보정 (정수)
    controlKey = new Integer(203);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeCompensateHeatCapa(value.intValue());
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // 냉방 용량 보정 (실수)
    controlKey = new Integer(204);
    if (hmControlFactors.containsKey(controlKey)) {
      valueDouble = (Double) hmControlFactors.get(controlKey);
      onceRet = target.changeCompensateCoolCapa(valueDouble.doubleValue());
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // 난방 용량 보정 (실수)
    controlKey = new Integer(205);
    if (hmControlFactors.containsKey(controlKey)) {
      valueDouble = (Double) hmControlFactors.get(controlKey);
      onceRet = target.changeCompensateHeatCapa(valueDouble
        .doubleValue());
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    return totalRet;
  }

  /**
   * @param target
   *          target
   * @return result
	 */
  private boolean controlIndoor(IndoorUnit target) {
    boolean totalRet = false;
    boolean onceRet = false;
    Integer controlKey;
    Integer value;

    // on/off for indoor, erv, dhwtank
    controlKey = new Integer(1);
    // Key 1 sends the same value to indoor, ERV and DHW on/off, and a change by any of the three
    // counts as success.
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeIndoorOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
      onceRet = target.changeErvOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
      onceRet = target.changeDhwOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // on/off erv
    controlKey = new Integer(3);
    // Keys 3, 2 and 4 each address one function and run after key 1, so with keys 1 and 2 both
    // present, changeIndoorOnOff is called twice and key 2's value is applied last.
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeErvOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // on/off indoor
    controlKey = new Integer(2);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeIndoorOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // on/off DHW tank
    controlKey = new Integer(4);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeDhwOnOff(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // op mode
    controlKey = new Integer(5);
    // Op mode keys 5, 6 and 7 run after all on/off keys and before the loop, so a mode change
    // always follows the on/off change in one pass.
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeIndoorOpMode(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // op mode for erv
    controlKey = new Integer(6);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeErvOpMode(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // op mode for dhw tank
    controlKey = new Integer(7);
    if (hmControlFactors.containsKey(controlKey)) {
      value = (Integer) hmControlFactors.get(controlKey);
      onceRet = target.changeDhwOpMode(value);
      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // others
    for (Iterator it = hmControlFactors.entrySet().iterator(); it
        .hasNext();) {
      Map.Entry pairs = (Map.Entry) it.next();
      Integer key = (Integer) pairs.getKey();

      // Keys 1 to 7 fall to default here, so the fixed blocks above are not repeated.
      switch (key) {
      case 11:
        onceRet = target.changeIndoorFanSpeed((Integer) pairs.getValue());
        break;
      case 12:
        onceRet = target.changeErvFanSpeed((Integer) pairs.getValue());
        break;
      case 8:
        // For key 8, unit type 67 routes the set temperature to changeIndoorSetTempWaterOut and
        // every other unit type to changeIndoorSetTemp; key 53 further down uses the water-out
        // method for any unit type.
        if (target.getUnitType() == 67) {
          onceRet = target.changeIndoorSetTempWaterOut(
            (Double) pairs.getValue());
        } else {
          onceRet = target.changeIndoorSetTemp(
            (Double) pairs.getValue());
        }
        break;
      case 9:
        onceRet = target
          .changeDhwSetTemp((Double) pairs.getValue());
        break;
      case 20:
      // Keys 20/49, 21/50, 22/51 and 23/52 each share one limit method; if both keys of a pair are
      // present, the value applied last depends on HashMap order.
      case 49:
        onceRet = target.changeIndoorCoolLowTempLimit(
          (Double) pairs.getValue());
        break;
      case 21:
      case 50:
        onceRet = target.changeIndoorCoolHighTempLimit(
          (Double) pairs.getValue());
        break;
      case 22:
      case 51:
        onceRet = target.changeIndoorHeatHighTempLimit(
          (Double) pairs.getValue());
        break;
      case 23:
      case 52:
        onceRet = target.changeIndoorHeatLowTempLimit(
          (Double) pairs.getValue());
        break;
      case 24:
        onceRet = target.changeDhwHighTempLimit(
          (Double) pairs.getValue());
        break;
      case 25:
        onceRet = target.changeDhwLowTempLimit(
          (Double) pairs.getValue());
        break;
      case 14:
      // Keys 14 and 15 both go to changeAirSwingUD, with the same order caveat when both are
      // present.
      case 15:
        onceRet = target.changeAirSwingUD((Integer) pairs.getValue());
        break;
      case 16:
        onceRet = target.changeAirSwingLR((Integer) pairs.getValue());
        break;
      case 27:
        onceRet = target.changeSpi((Boolean) pairs.getValue());
        break;
      case 19:
        onceRet = target.changeOpModeLimit((Integer) pairs.getValue());
        break;
      case 66:
        onceRet = target
          .changeUseEnterRoomStatus((Boolean) pairs.getValue());
        break;
      case 67:
        onceRet = target
          .changeEnterRoomSetting(((Integer) pairs.getValue()).intValue());
        break;
      case 63:
        onceRet = target.changeUseVacancyStatus((Boolean) pairs.getValue());
        break;
      case 65:
        onceRet = target
          .changeVacancySetting(((Integer) pairs.getValue()).intValue());
        break;
      case 60:
        onceRet = target.changeOutGoing((Boolean) pairs.getValue());
        break;
      case 71:
        onceRet = target
          .changeEnterRoomOpMode((Integer) pairs.getValue());
        break;
      case 73:
        onceRet = target
          .changeEnterRoomFanSpeed((Integer) pairs.getValue());
        break;
      case 72:
        onceRet = target
          .changeEnterRoomSetTemp((Double) pairs.getValue());
        break;
      case 68:
        onceRet = target.changeVacancyOpMode((Integer) pairs.getValue());
        break;
      case 70:
        onceRet = target
          .changeVacancyFanSpeed((Integer) pairs.getValue());
        break;
      case 69:
        onceRet = target
          .changeVacancySetTemp((Double) pairs.getValue());
        break;
      case 31:
        onceRet = target
          .changeDesiredHumidity((Integer) pairs.getValue());
        break;
      case 29:
        onceRet = target
          .changeHumidification((Boolean) pairs.getValue());
        break;
      case 35:
        onceRet = target.changeAutoClean((Boolean) pairs.getValue());
        break;
      case 18:
        onceRet = target.changeFilterWarning();
        break;
      case 17:
        // Key 17 sends remoteControlRealValue rather than the stored map entry; the two differ
        // after addControl(17, value, hiddenValue).
        onceRet = target.changeRemoteControl(remoteControlRealValue);
        break;
      case 37:
        onceRet = target.changeOuterCool((Boolean) pairs.getValue());
        break;
      case 39:
        onceRet = target.changeOaIntake((Boolean) pairs.getValue());
        break;
      case 41:
        onceRet = target.changeHumanSensor((Boolean) pairs.getValue());
        break;
      case 42:
        onceRet = target
          .changeDischargeTempEnable((Boolean) pairs.getValue());
        break;
      case 43:
        onceRet = target
          .changeCoolSetDischarge((Double) pairs.getValue());
        break;
      case 44:
        onceRet = target
          .changeHeatSetDischarge((Double) pairs.getValue());
        break;
      case 45:
        onceRet = target.changeIndoorCoolLowTempLimitWaterOut(
          (Double) pairs.getValue());
        break;
      case 46:
        onceRet = target.changeIndoorCoolHighTempLimitWaterOut(
          (Double) pairs.getValue());
        break;
      case 48:
        onceRet = target.changeIndoorHeatLowTempLimitWaterOut(
          (Double) pairs.getValue());
        break;
      case 47:
        onceRet = target.changeIndoorHeatHighTempLimitWaterOut(
          (Double) pairs.getValue());
        break;
      case 53:
        onceRet = target.changeIndoorSetTempWaterOut(
          (Double) pairs.getValue());
        break;
      case 80:
        onceRet = target.changeGroupMcc((Integer) pairs.getValue());
        break;
      case 81:
        onceRet = target.changeModuleMcc((Integer) pairs.getValue());
        break;
      case 76:
        onceRet = target.changeUseChillerDemandControl((Boolean) pairs
          .getValue());
        break;
      case 74:
        onceRet = target.changeDemandControlValue((Integer) pairs
          .getValue());
        break;
      case 79:
        onceRet = target.changeUseSprinklingControl((Boolean) pairs
          .getValue());
        break;
      case 78:
        onceRet = target.changeUseWaterLawControl((Boolean) pairs
          .getValue());
        break;
      case 75:
        onceRet = target.changeUseChillerSilentControl((Boolean) pairs
          .getValue());
        break;
      case 77:
        onceRet = target.changeUseProtectSnowControl((Boolean) pairs
          .getValue());
        break;
      case 83:
        onceRet = target.changeIndoorOpModeControlLevel((Boolean) pairs
          .getValue());
        break;
      case 84:
        onceRet = target
          .changeStillAirControl((Boolean) pairs.getValue());
        break;
      case 85:
        onceRet = target.changeDesiredHumidityPercent((Integer) pairs
          .getValue());
        break;
      case 98:
        onceRet = target
          .changeMdsOption((Integer) pairs.getValue());
        break;
      default:
        break;
      }

      if (onceRet && totalRet == false) {
        totalRet = true;
      }
    }

    // True if any change call in this routine reported true, including the on/off and op mode
    // blocks before the loop.
    return totalRet;
  }
}
