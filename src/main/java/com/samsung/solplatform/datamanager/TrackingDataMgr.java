/*
 * Collects the devices found during tracking in a table keyed by their Address, and keeps a
 * separate communication target list in ascending address order. Count queries scan the table's
 * values and filter on device group, DvmUnit layer and address fields, returning 0 for an empty
 * table except getCountMLDevices. After tracking, applyTrackingData hands the table to
 * InstallationDataMgr one device group at a time in a fixed order, prepares indoor units on the
 * way, and then asks InstallationDataMgr to read and update its derived data. clearData empties
 * both collections, and the fahrenheit flag is only stored and returned here.
 */
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class TrackingDataMgr {
  /**
   * Values are BaseUnit objects keyed by their own address, so adding a unit whose address the
   * table treats as equal replaces the earlier entry.
   */
  private Hashtable htTrackingDevice;
  /**
   * Kept sorted by addCommTarget; units with equal addresses may appear more than once, with the
   * newest placed before the older ones.
   */
  private LinkedList commTargetList;
  private boolean findFahrenheit;

  /**
   * @param findFahrenheit the findFahrenheit to set
   */
  public void setFindFahrenheit(boolean findFahrenheit) {
    this.findFahrenheit = findFahrenheit;
  }

  /**
   * @return the findFahrenheit
   */
  public boolean isFindFahrenheit() {
    return findFahrenheit;
  }

  public TrackingDataMgr() {
    htTrackingDevice = new Hashtable();
    commTargetList = new LinkedList();
    findFahrenheit = false;
  }

  public void clearData() {
    htTrackingDevice.clear();
    commTargetList.clear();
  }

  public Hashtable getHtTrackingDevice() {
    return htTrackingDevice;
  }

  /**
   * Indoor Unit를 Address의 순서대로 정렬된 List로 가져온다. <br>
   * <br>
   * @return Address 순으로 정렬된 실내기 List
   */
  public LinkedList getSortedIndoorList() {
    // Hashtable iteration order is unspecified, so each indoor unit (group 1) is insertion-sorted
    // into the list: it goes before the first listed unit whose address compares greater than or
    // equal to it. For example, with [A1, A3] a unit at A2 stops at x = 1 and the list becomes
    // [A1, A2, A3]. Each insert walks the list, so n units cost about n²/2 comparisons.
    LinkedList retList = new LinkedList();
    // IndoorUnit이 추가될 때마다 순서대로 추가 되도록 한다.
    Iterator it = htTrackingDevice.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pairs = (Map.Entry) it.next();
      BaseUnit pDev = (BaseUnit) pairs.getValue();
      if (pDev.getDeviceGroup() == 1) {
        if (retList.isEmpty()) {
          retList.add(pDev);
          continue;
        }

        // The list is changed only once per walk and the loop exits at once, so the iterator is
        // never advanced after the change.
        Iterator itr = retList.iterator();
        int x = 0;
        boolean fInsert = false;
        while (itr.hasNext()) {
          BaseUnit curUnitData = (BaseUnit) itr.next();
          if (curUnitData.getAddr().compareTo(pDev.getAddr()) >= 0) {
            retList.add(x, pDev);
            fInsert = true;
            break;
          }
          x++;
        }
        if (!fInsert) {
          retList.addLast(pDev);
        }
      }
    }
    return retList;
  }

  public LinkedList getCommTargetList() {
    return commTargetList;
  }

  /**
   * @return Layer 1 Central Controller count in the search device list.
   */
  public int getCountCLDevices() {
    // Only DvmUnit entries count, and only when their layer is 1; other unit types are skipped
    // even if their layer would match.
    int retN = 0;

    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();
      while (elements.hasMoreElements()) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit instanceof DvmUnit) {
          if (((DvmUnit) trackingUnit).getLayer() == 1) ++retN;
        }
      }
    }

    return retN;
  }

  /**
   * @return Layer 2 Central Controller count in the search device list.
   */
  public int getCountSLDevices(final int channelNo) {
    int retN = 0;

    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();
      while (elements.hasMoreElements()) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit instanceof DvmUnit) {
          // Both conditions must hold: layer 2, and the channel taken from Data1 of the unit's
          // address.
          if (((DvmUnit) trackingUnit).getLayer() == 2
              && trackingUnit.getAddr().getData1() == channelNo) ++retN;
        }
      }
    }

    return retN;
  }

  public int getIndoorCount(final int outdoorChannelNo) {
    int retN = 0;

    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();
      while (elements.hasMoreElements()) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        // Only units of group 1 whose Data1 matches the given channel are counted, unlike the
        // overload below, which counts every group 1 unit.
        if (trackingUnit.getDeviceGroup() == 1
            && trackingUnit.getAddr().getData1() == outdoorChannelNo) retN++;
      }
    }
    return retN;
  }

  public int getIndoorCount() {
    int retN = 0;
    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();
      while (elements.hasMoreElements()) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit.getDeviceGroup() == 1) retN++;
      }
    }
    return retN;
  }

  public int getOutdoorCount() {
    int retN = 0;
    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();

      for (; elements.hasMoreElements();) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit.getDeviceGroup() == 2) retN++;
      }
    }
    return retN;
  }

  public int getMainOutdoorCount() {
    int retN = 0;
    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();

      for (; elements.hasMoreElements();) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit.getDeviceGroup() == 2) {
          // A group 2 unit counts as a main outdoor unit only when Data2 is 0, the same address
          // getParentOutdoor builds for its lookup.
          if (trackingUnit.getAddr().getData2() == 0) retN++;
        }
      }
    }
    return retN;
  }

  public int getPeakIMCount() {
    int retN = 0;
    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();
      while (elements.hasMoreElements()) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit.getDeviceGroup() == 50) retN++;
      }
    }
    return retN;
  }

  public int getPowerIMCount() {
    int retN = 0;
    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();
      while (elements.hasMoreElements()) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit.getDeviceGroup() == 51) retN++;
      }
    }
    return retN;
  }

  public int getCountMLDevices(final int channelNo) {
    // The count starts at 1, so an empty table still returns 1; for example, two layer 4 DvmUnits
    // on the channel give 3.
    int retN = 1; // Add VRF Distribute Center(interBuilding)

    if (htTrackingDevice.size() > 0) {
      Enumeration elements = htTrackingDevice.elements();

      for (; elements.hasMoreElements();) {
        BaseUnit trackingUnit = (BaseUnit) elements.nextElement();
        if (trackingUnit instanceof DvmUnit) {
          if (((DvmUnit) trackingUnit).getLayer() == 4
              && trackingUnit.getAddr().getData1() == channelNo) ++retN;
        }
      }
    }

    return retN;
  }

  public void addDevice(final BaseUnit dev) {
    // A Hashtable rejects null keys and values, so dev and its address must be non-null or put
    // throws NullPointerException.
    htTrackingDevice.put(dev.getAddr(), dev);
  }

  public void addCommTarget(final BaseUnit dev) {
    // Same ordered insert as in getSortedIndoorList, applied in place: a new unit goes before the
    // first entry with an equal or greater address, else at the end.
    if (!commTargetList.isEmpty()) {
      Iterator itr = commTargetList.iterator();
      int x = 0;
      boolean fInsert = false;
      while (itr.hasNext()) {
        BaseUnit curUnitData = (BaseUnit) itr.next();
        if (curUnitData.getAddr().compareTo(dev.getAddr()) >= 0) {
          commTargetList.add(x, dev);
          fInsert = true;
          break;
        }
        x++;
      }
      if (!fInsert) {
        commTargetList.addLast(dev);
      }
    } else {
      commTargetList.add(dev);
    }
  }

  public BaseUnit searchDevice(final Address addr) {
    // An unknown address yields null; a null address throws from containsKey.
    if (htTrackingDevice.containsKey(addr)) return (BaseUnit) htTrackingDevice.get(addr);
    return null;
  }

  private void applyTrackingDevice(final int deviceGroup) {
    Enumeration elements = htTrackingDevice.elements();
    while (elements.hasMoreElements()) {
      BaseUnit findUnit = (BaseUnit) elements.nextElement();
      // Filters on the group stored in the unit's address, as applyTrackingData does, rather than
      // on the unit's own getDeviceGroup.
      if (findUnit.getAddr().getDeviceGroup() == deviceGroup)
        InstallationDataMgr.getInstance().addDevice(findUnit);
    }
  }

  /**
   * Tracking 작업 후, Tracking 데이터를 InstallationDataMgr에 적용한다.
   */
  public void applyTrackingData() {

    // Layer 1 Central Controller
    Enumeration elements = htTrackingDevice.elements();
    // Each group is handed over in its own pass over the table, in the order written here. Group 6
    // is split on Data2: 255 is taken in this first pass, and any other value in the Layer 4 pass.
    while (elements.hasMoreElements()) {
      BaseUnit findUnit = (BaseUnit) elements.nextElement();
      if (findUnit.getAddr().getDeviceGroup() == 6
          && findUnit.getAddr().getData2() == 255)
        InstallationDataMgr.getInstance().addDevice(findUnit);
    }

    // Layer 2 Central Controller
    applyTrackingDevice(5);

    // Outdoor 주실외기 ..
    elements = htTrackingDevice.elements();
    while (elements.hasMoreElements()) {
      BaseUnit findUnit = (BaseUnit) elements.nextElement();
      // Main outdoor units (Data2 0) are added in a pass of their own before the additional ones
      // (Data2 not 0).
      if (findUnit.getAddr().getDeviceGroup() == 2
          && findUnit.getAddr().getData2() == 0)
        InstallationDataMgr.getInstance().addDevice(findUnit);
    }

    // Outdoor 추가 실외기 ..
    elements = htTrackingDevice.elements();
    while (elements.hasMoreElements()) {
      BaseUnit findUnit = (BaseUnit) elements.nextElement();
      if (findUnit.getAddr().getDeviceGroup() == 2
          && findUnit.getAddr().getData2() != 0)
        InstallationDataMgr.getInstance().addDevice(findUnit);
    }

    // Layer 4 Central Controller
    elements = htTrackingDevice.elements();
    while (elements.hasMoreElements()) {
      BaseUnit findUnit = (BaseUnit) elements.nextElement();
      if (findUnit.getAddr().getDeviceGroup() == 6
          && findUnit.getAddr().getData2() != 255)
        InstallationDataMgr.getInstance().addDevice(findUnit);
    }

    // Peak IM
    applyTrackingDevice(50);

    // Power IM
    applyTrackingDevice(51);

    // Energy IM
    applyTrackingDevice(52);

    // Tempco ACS
    applyTrackingDevice(70);
    
    // ACS-KNX Gateway
    applyTrackingDevice(3);
    // Groups 3 and 30 are both handed over under the gateway heading.
    applyTrackingDevice(30);
    
    // OnOff IM
    applyTrackingDevice(31);

    // Ventilator
    applyTrackingDevice(72);

    // EV charger
    applyTrackingDevice(71);


    // Indoor
    elements = htTrackingDevice.elements();
    while (elements.hasMoreElements()) {
      final BaseUnit findUnit = (BaseUnit) elements.nextElement();
      if (findUnit.getAddr().getDeviceGroup() == 1) {
        // The cast assumes every unit whose address carries group 1 is an IndoorUnit; any other
        // type throws ClassCastException here.
        final IndoorUnit indoor = (IndoorUnit) findUnit;
        // The control factors and control agent are set up before the unit is handed to
        // InstallationDataMgr, and the current reference flag is passed back through its setter.
        indoor.settingDefaultControlFactor();
        indoor.createControlAgent();
        indoor.setSetTempReference(indoor.isSetTempReference());

        InstallationDataMgr.getInstance().addDevice(indoor);
      }
    }

    // PEHD
    applyTrackingDevice(4);

    // Level 1 Unit 정보 읽기
    InstallationDataMgr.getInstance().readLevel1Devices();
    // These read and update calls run only after every group above has been added.
    InstallationDataMgr.getInstance().readOpModeLimitDevices();
    InstallationDataMgr.getInstance().readSetTempLimitDevices();
    InstallationDataMgr.getInstance().updateIndoorOpModeLimit();
    InstallationDataMgr.getInstance().updateGHPSystem();
  }

  /**
   * 실내기의 Parent 실외기를 찾는다. <br>
   * Address Type이 1이면 Data0를 16으로 설정 후 searchDevice에서 사용
   * 
   * @param indoorAddr
   * @return Parent 실외기, 없으면 null
   */
  public BaseUnit getParentOutdoor(final Address indoorAddr) {
    BaseUnit childUnit = null;

    // Both branches copy the indoor address and set Data2 to 0 and group 2, so the lookup targets
    // the main outdoor unit on the same Data1 channel. Address type 1 also sets Data0 to 16. When
    // Data1 is 0xFF, no lookup happens and null is returned.
    if (indoorAddr.getAddressType() == 1) {
      if (indoorAddr.getData1() != 0xFF) {
        Address outdoorAddr = new Address(indoorAddr);
        outdoorAddr.setData0(16);
        outdoorAddr.setData2(0);
        outdoorAddr.setDeviceGroup(2);
        childUnit = searchDevice(outdoorAddr);
      }
    } else {
      if (indoorAddr.getData1() != 0xFF) {
        Address outdoorAddr = new Address(indoorAddr);
        outdoorAddr.setData2(0);
        outdoorAddr.setDeviceGroup(2);
        childUnit = searchDevice(outdoorAddr);
      }
    }

    return childUnit;
  }

}
