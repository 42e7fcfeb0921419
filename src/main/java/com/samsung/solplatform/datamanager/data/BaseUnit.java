/*
 * Holds the state shared by every device unit: an Address that supplies identity, equality,
 * hashing and the tag, plus name, unit type, visibility, error code and lock timing. Changes go
 * out by two routes: the single data and error listeners, and the registered IObserver list, which
 * invokeUpdateEvent(int) reaches through notifyObservers. Network health comes from
 * lastReceivedPacketTime: callers refresh it with resetLastReceivedPacketTime and poll
 * checkNetworkError, which toggles networkError together with a matching errorCode. The lock is
 * timed from updateTime, so it releases itself once the per-interface window passes. readXML and
 * writeXML persist the common attributes on a BaseUnit element.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.observer.IObserver;
import com.samsung.solplatform.global.observer.IObserverable;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.sun.lwuit.xml.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DMS상에서 사용되는 각 장치의 유형의 모체가 되는 클래스
 */
public abstract class BaseUnit implements Cloneable, IObserverable {

  // V2 Legacy Unit : 16초, NASALite Unit : 5초
  public static final int UPDATE_DATA_LOCK_MILLISECOND_NASA = 5000;
  /**
   * Lock window used by isEnableUpdate for every interfaceModule other than 2.
   */
  public static final int UPDATE_DATA_LOCK_MILLISECOND_LEGACY = 16000;
  /**
   * 240000 ms. checkNetworkError raises an error once the last packet is older than this.
   */
  public static final int NETWORK_ERROR_TIME_LIMIT = 1000 * 60 * 4;  // 4Minute

  /**
   * Wall-clock millis of the last packet. It starts at construction time, is refreshed by
   * resetLastReceivedPacketTime and is compared in checkNetworkError.
   */
  protected long lastReceivedPacketTime;

  // ex. "Living Room 1F"
  protected String name;

  // ex. "PWR"
  protected String realDeviceName;

  // 장치의 타입(UnitType은 장치의 그룹과 다름)
  protected int unitType;

  /**
   * When true, checkNetworkError always returns false. Setting it through setVirtual or readXML
   * also turns ignoreNetworkError on.
   */
  protected boolean isVirtual;
  protected boolean networkError;

  /**
   * Once it is turned on by virtual status or by address type 20, only setIgnoreNetworkError turns
   * it off again.
   */
  protected boolean ignoreNetworkError;
  /**
   * Zero means no error. Six specific codes are tied to networkError in both directions by
   * setNetworkError and setErrorCode.
   */
  protected int errorCode;
  /**
   * Start of the current lock window. It is refreshed by setLock and resetUpdateTime.
   */
  protected long updateTime;

  /**
   * Read only through isLock, which clears it lazily once the window has elapsed.
   */
  protected boolean lock;

  // 장치에 대한 Schedule 가능 여부
  protected boolean scheduleTarget;

  // 각 장치의 종류별로 고유한 내용이 다르며 별도로 수신 받아야 함
  protected IDeviceDataUpdate deviceDataUpdate;
  protected IDeviceErrorUpdate deviceErrorUpdate;
  protected IDeviceOnOffUpdate deviceOnOffUpdate;

  /**
   * When false, the data and error listener callbacks are skipped, but invokeUpdateEvent(int)
   * still notifies the observers.
   */
  protected boolean visible = true;

  /**
   * Value 2, the constructor default, selects the 5000 ms lock window. Any other value selects
   * 16000 ms.
   */
  protected int interfaceModule;

  // group별로 장치들을 구분하기 위한 값
  protected Address addr;

  // unit간 서로다른 ID를 가지기 위해 사용됨
  protected int numberId;

  // listener List
  protected List observers;

  /**
   * Guards only the observers list. It is separate from the instance monitor held by
   * notifyObservers, so register and unregister don't wait for a notification that is in progress.
   */
  private final Object OBSERVER_MUTEX = new Object();

  public int getNumberId() {
    return numberId;
  }

  public void setNumberId(int numberId) {
    this.numberId = numberId;
  }

  // 장치들을 구분하기 위한 String
  public String getId() {
    // The id comes from the address, so two units with equal addresses share an id.
    return addr.toFullString();
  }

  /**
   * Null and duplicate observers are ignored, so an observer is listed at most once and gets one
   * call per notification.
   */
  public void register(IObserver o) {
    if (o == null) {
      return;
    }

    synchronized (OBSERVER_MUTEX) {
      if (!observers.contains(o)) {
        observers.add(o);
      }
    }
  }

  public void unregister(IObserver o) {
    if (o == null) {
      return;
    }

    synchronized (OBSERVER_MUTEX) {
      // Removing an observer that was never registered does nothing.
      observers.remove(o);
    }
  }

  // 잠금 중에 목록을 복사한 후 잠금 밖에서 통지
  public synchronized void notifyObservers(int controlFactor) {
    List observersLocal = null;

    synchronized (OBSERVER_MUTEX) {
      observersLocal = new ArrayList(observers);
    }

    if (observersLocal != null) {
      // The loop runs over the copy, so an observer that registers or unregisters from inside
      // update changes only the live list, and the iteration is not disturbed.
      for (Iterator itr = observersLocal.iterator(); itr.hasNext(); ) {
        IObserver obj = (IObserver) itr.next();
        obj.update(this, controlFactor);
      }
    }
  }

  /**************************************************************************
   * property
   ***************************************************************************
   */

  public Address getAddr() {
    return addr;
  }

  public String getTag() {
    return addr.getTag();
  }

  /**
   * This only ever turns ignoreNetworkError on. Replacing an address of type 20 with another type
   * leaves interfaceModule 6 and the ignore flag as they were.
   */
  public void setAddr(Address addr) {
    this.addr = addr;

    // 주소 타입 20의 경우 인터페이스 6으로 설정하고 오류를 무시
    if (addr.getAddressType() == 20) {
      this.interfaceModule = 6;
      this.ignoreNetworkError = true;
    }

    // VIRTUAL 장치의 경우 오류 메시지를 무시
    if (isVirtual) {
      this.ignoreNetworkError = true;
    }
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns true only when the name really changes. Null, empty or whitespace-only input and a
   * value equal to the current name are rejected; for example, setName(" ") returns false. The
   * accepted value is stored untrimmed.
   */
  public boolean setName(String newName) {
    boolean bRet = false;
    if (newName != null && newName.trim().length() > 0
        && (name == null || !name.equals(newName))) {
      name = newName;
      bRet = true;
    }
    return bRet;
  }

  public String getRealDeviceName() {
    return realDeviceName;
  }

  /**
   * Same acceptance rules and return value as setName.
   */
  public boolean setRealDeviceName(String newName) {
    boolean bRet = false;
    if (newName != null && newName.trim().length() > 0
        && (realDeviceName == null || !realDeviceName.equals(newName))) {
      realDeviceName = newName;
      bRet = true;
    }
    return bRet;
  }

  public boolean isScheduleTarget() {
    return scheduleTarget;
  }

  public void setScheduleTarget(boolean scheduleTarget) {
    if (this.scheduleTarget != scheduleTarget) {
      this.scheduleTarget = scheduleTarget;
    }
  }

  public int getChannelNo() {
    return this.addr.getChannelNo();
  }

  public boolean isVirtual() {
    return isVirtual;
  }

  public void setVirtual(boolean isVirtual) {
    this.isVirtual = isVirtual;

    // VIRTUAL 장치의 경우 오류 메시지를 무시
    if (this.isVirtual) {
      this.ignoreNetworkError = true;
    }
  }

  public int getInterfaceModule() {
    return interfaceModule;
  }

  public void setInterfaceModule(int interfaceModule) {
    this.interfaceModule = interfaceModule;
  }

  public boolean isNetworkError() {
    return networkError;
  }

  /**
   * Acts only on a transition. Repeating the current value changes nothing and fires no events.
   */
  public void setNetworkError(boolean newError) {
    if (this.networkError != newError) {
      this.networkError = newError;

      if (newError) {
        // The code is chosen from the address device group, e.g. group 5 gives 610. Other groups
        // keep the existing errorCode while networkError still becomes true.
        switch (getDeviceGroup()) {
          case 1:
          case 2:
            errorCode = 628;
            break;

          case 5:
            errorCode = 610;
            break;

          case 6:
            errorCode = 611;
            break;

          case 50:
            errorCode = 612;
            break;

          case 51:
            errorCode = 613;
            break;

          case 70:
            errorCode = 629;
            break;

          default:
            break;
        }
      } else {
        // Recovery resets only the six network codes, so a separate device error code survives it.
        if (errorCode == 628
            || errorCode == 611
            || errorCode == 610
            || errorCode == 612
            || errorCode == 613
            || errorCode == 629) {
          errorCode = 0;
        }
      }

      // Update event 58 goes to the data listener and the observers first, then the error listener
      // is called if it is set and the unit is visible.
      invokeUpdateEvent(58);
      if (deviceErrorUpdate != null && visible) {
        deviceErrorUpdate.onErrorUpdate(this);
      }
    }
  }

  // 오류메시지 무조건 무시(Virtual의 경우)
  public boolean isIgnoreNetworkError() {
    return ignoreNetworkError;
  }

  public void setIgnoreNetworkError(boolean ignoreNetworkError) {
    this.ignoreNetworkError = ignoreNetworkError;
  }

  public boolean checkNetworkError() {
    // Virtual 장치의 경우 오류 발생하지 않음
    if (isVirtual) {
      return false;
    }
    if (ignoreNetworkError) {
      return false;
    }

    long diffValue = System.currentTimeMillis() - lastReceivedPacketTime;

    // A negative gap, for example after the clock moves back, counts as an error, just as a gap
    // over 240000 ms does. A packet 250000 ms old raises the error, and one 100000 ms old clears
    // it.
    if (!(diffValue >= 0 && diffValue <= NETWORK_ERROR_TIME_LIMIT)) {
      setNetworkError(true);
    } else {
      setNetworkError(false);
    }

    return networkError;
  }

  public void resetLastReceivedPacketTime() {
    lastReceivedPacketTime = System.currentTimeMillis();
  }

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Keeps networkError in line with the code: any of the six network codes sets it, 0 clears it,
   * and other codes leave it as it was. The flag is written directly, so only this method's single
   * pair of notifications fires.
   */
  public void setErrorCode(int newCode) {
    if (this.errorCode != newCode) {
      this.errorCode = newCode;

      if (newCode == 628
          || newCode == 611
          || newCode == 610
          || newCode == 612
          || newCode == 613
          || newCode == 629) {
        networkError = true;
      }

      if (newCode == 0) {
        networkError = false;
      }

      if (deviceErrorUpdate != null && visible) {
        deviceErrorUpdate.onErrorUpdate(this);
      }

      invokeUpdateEvent(58);
    }
  }

  public int getUnitType() {
    return unitType;
  }

  public void setUnitType(int unitType) {
    this.unitType = unitType;
  }

  /**
   * Read from the address. Subclass constructors set the group on the address.
   */
  public int getDeviceGroup() {
    return addr.getDeviceGroup();
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void resetUpdateTime() {
    this.updateTime = System.currentTimeMillis();
  }

  /**
   * Both comparisons are strict. With interfaceModule 2 and updateTime 6000 ms ago the result is
   * true, and at 4000 ms it is false. With any other module, 6000 ms ago is still false until the
   * gap passes 16000. A negative gap also enables updates.
   */
  public boolean isEnableUpdate() {
    boolean bRet = false;
    long diffValue = System.currentTimeMillis() - updateTime;

    // NASA는 약 5초, V2 장치는 약 16초이상 경과시 lock해제
    if (interfaceModule == 2) {
      bRet = diffValue < 0 || diffValue > UPDATE_DATA_LOCK_MILLISECOND_NASA;
    } else {
      bRet = diffValue < 0 || diffValue > UPDATE_DATA_LOCK_MILLISECOND_LEGACY;
    }

    return bRet;
  }

  /**
   * A getter with a side effect: once isEnableUpdate allows it, the lock is cleared here, so a
   * lock needs no explicit release.
   */
  public boolean isLock() {
    if (lock) {
      if (isEnableUpdate()) {
        lock = false;
      }
    }
    return lock;
  }

  /**
   * Restarts the window even when unlocking, which delays the next true from isEnableUpdate.
   */
  public synchronized void setLock(boolean newLock) {
    this.lock = newLock;

    updateTime = System.currentTimeMillis();
  }

  /**************************************************************************
   * BaseUnit initialization
   ***************************************************************************
   */
  public BaseUnit() {
    // 장치들을 구분하기 위한 addr을 인스턴스해두어야 이후 addr로부터 address등을 구성할수 있음
    this.addr = new Address();

    // Both timestamps start now. A new unit therefore shows no network error for the first 240000
    // ms, and isEnableUpdate stays false for the first lock window.
    lastReceivedPacketTime = System.currentTimeMillis();
    updateTime = System.currentTimeMillis();

    interfaceModule = 2;
    // -1 marks an id that has not been assigned yet.
    numberId = -1;

    // The list has to exist before register, unregister, notifyObservers or clone is called.
    observers = new ArrayList();
  }

  public BaseUnit(Address addr) {
    this.addr = addr;

    // Both names start as the address display string until setName, setRealDeviceName or readXML
    // replaces them.
    this.realDeviceName = this.name = addr.toDisplayString();

    this.lastReceivedPacketTime = System.currentTimeMillis();
    this.updateTime = System.currentTimeMillis();

    this.interfaceModule = 2;

    // 주소 타입 20의 경우 인터페이스 6으로 설정하고 오류를 무시
    if (addr.getAddressType() == 20) {
      this.interfaceModule = 6;
      this.ignoreNetworkError = true;
    }

    this.numberId = -1;

    observers = new ArrayList();
  }

  /**
   * The byte is widened to int with its sign kept, so a value such as 0x80 is stored as -128.
   */
  public BaseUnit(Address addr, byte unittype) {
    this.addr = addr;

    this.realDeviceName = this.name = addr.toDisplayString();
    this.unitType = unittype;
    this.lastReceivedPacketTime = System.currentTimeMillis();
    this.updateTime = System.currentTimeMillis();

    this.interfaceModule = 2;

    // 주소 타입 20의 경우 인터페이스 6으로 설정하고 오류를 무시
    if (addr.getAddressType() == 20) {
      this.interfaceModule = 6;
      this.ignoreNetworkError = true;
    }

    this.numberId = -1;

    observers = new ArrayList();
  }

  /**************************************************************************
   * property
   ***************************************************************************
   */
  public void setDataUpdateListener(IDeviceDataUpdate dataUpdate) {
    this.deviceDataUpdate = dataUpdate;
  }

  public void setErrorUpdateListener(IDeviceErrorUpdate dataUpdate) {
    this.deviceErrorUpdate = dataUpdate;
  }

  public void setPowerUpdateListener(IDeviceOnOffUpdate dataUpdate) {
    this.deviceOnOffUpdate = dataUpdate;
  }

  /**************************************************************************
   * Cloneable interface
   ***************************************************************************
   */
  @Override
  public Object clone() {
    BaseUnit o = null;

    try {
      // super.clone copies every field shallowly. The address is then replaced with the result of
      // its own clone(), and a fresh observer list is built under the mutex. The clone therefore
      // registers observers on its own list while sharing the listener objects.
      o = (BaseUnit) super.clone();

      if (this.addr != null) {
        o.addr = (Address) this.addr.clone();
      }

      o.deviceDataUpdate = this.deviceDataUpdate;
      o.deviceErrorUpdate = this.deviceErrorUpdate;
      o.deviceOnOffUpdate = this.deviceOnOffUpdate;

      synchronized (OBSERVER_MUTEX) {
        o.observers = new ArrayList(this.observers);
      }
    } catch (CloneNotSupportedException e) {
      // Returns null after logging if cloning fails.
      Logger.log(3, "clone fail", true);
    }

    return o;
  }

  @Override
  public int hashCode() {
    // Hash and equality rest only on addr. Calling setAddr on a unit held in a HashMap or HashSet
    // changes its hash.
    return addr.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    // The classes must match exactly, so a DIUnit and a DOUnit with equal addresses are not equal.
    if (getClass() != obj.getClass()) {
      return false;
    }

    BaseUnit other = (BaseUnit) obj;
    if (addr == null) {
      if (other.addr != null) {
        return false;
      }
    } else if (!addr.equals(other.addr)) {
      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    return addr.toFullString();
  }

  public String getToolTipText() {
    return "";
  }

  public void invokeUpdateEvent() {
    if (deviceDataUpdate != null && visible) {
      deviceDataUpdate.onDataUpdate(this);
    }
  }

  /**
   * The listener call depends on visible, but the observers are always notified.
   */
  public void invokeUpdateEvent(int controlFactor) {
    if (deviceDataUpdate != null && visible) {
      deviceDataUpdate.onDataUpdate(this, controlFactor);
    }

    notifyObservers(controlFactor);
  }

  public boolean equalControlData(BaseUnit p) {
    return true;
  }

  /**
   * - 개별장치의 특성을 고려하여 값컨터롤시 이후 Statsu값으로 전환될 수 있는 반환값을 정의
   */
  public int getDevStatus() {
    return 0;
  }

  public int getDevStatus(boolean exclusiveDhwPower) {
    return 0;
  }

  public int getDevStatus2(boolean exclusiveDhwPower) {
    return 0;
  }

  public int getDevStatus3(boolean exclusiveDhwPower) {
    return 0;
  }

  /**
   * - 장치의 ON/OFF 상태를 반환
   */
  public int getOnOffStatus(boolean exclusiveDhwPower) {
    return 1;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Written to XML only when it is non-empty.
   */
  protected String uuid;

  public void readXML(Element element) {
    if (null != element) {
      // Attributes are looked up by lower-cased name. Absent or empty attributes keep the current
      // field values.
      String attrValue = element.getAttribute("name".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        name = Utility.convertXMLString(attrValue);
      }

      attrValue = element.getAttribute("realDeviceName".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        realDeviceName = Utility.convertXMLString(attrValue);
      } else {
        // Without its own attribute, realDeviceName falls back to name, which may have just been
        // read.
        realDeviceName = name;
      }

      attrValue = element.getAttribute("isVirtual".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        isVirtual = Utility.stringToBoolean(attrValue);
      }

      attrValue = element.getAttribute("unitType".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        // Integer.parseInt throws NumberFormatException on a non-numeric value, leaving the unit
        // partly read.
        unitType = Integer.parseInt(attrValue);
      }

      attrValue = element.getAttribute("visible".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        visible = Utility.stringToBoolean(attrValue);
      }

      attrValue = element.getAttribute("uuid".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        uuid = attrValue;
      }

      attrValue = element.getAttribute("numberID".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        numberId = Integer.parseInt(attrValue);
      }

      attrValue = element.getAttribute("interfaceModule".toLowerCase());
      if (attrValue != null && attrValue.length() > 0) {
        interfaceModule = Integer.parseInt(attrValue);
      }

      // 주소 타입 20의 경우 인터페이스 6으로 설정하고 오류를 무시
      if (addr.getAddressType() == 20) {
        this.interfaceModule = 6;
        this.ignoreNetworkError = true;
      }

      if (isVirtual) {
        this.ignoreNetworkError = true;
      }

      element = null;
    }
  }

  /**
   * Emits one self-closing BaseUnit element. name is always written, while realDeviceName and uuid
   * are written only when non-empty. Runtime state is not persisted: errors, lock, timestamps and
   * listeners are left out.
   */
  public void writeXML(StringBuffer xml) {
    xml.append("<BaseUnit ");
    xml.append("name='" + Utility.escapeXMLString(name) + "' ");
    if (realDeviceName != null && realDeviceName.length() > 0) {
      xml.append("realDeviceName='" + Utility.escapeXMLString(realDeviceName)
                 + "' ");
    }
    xml.append("isVirtual='" + String.valueOf(isVirtual) + "' ");

    xml.append("unitType='" + String.valueOf(unitType) + "' ");
    xml.append("visible='" + String.valueOf(visible) + "' ");
    if (uuid != null && uuid.length() > 0) {
      xml.append("uuid='" + uuid + "' ");
    }

    xml.append("numberID='" + numberId + "' ");
    xml.append("interfaceModule='" + String.valueOf(interfaceModule) + "' ");
    xml.append("/>\n");
  }

}
