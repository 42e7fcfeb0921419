/*
 * Collects the addresses of units that share a group master or module master, seeded from one
 * indoor unit whose master addresses, group and module numbers and own address the constructor
 * copies in. Later units are appended with addChiller. getChillerMasterAddr picks the group
 * master, falling back to the module master. equals, hashCode and toString look only at the two
 * master addresses, never at the numbers or the address list, so groups seeded from different
 * units of the same group compare equal.
 */
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class ModuleChillerGroup {

    Address moduleMasterUnitAddress;
    Address groupMasterUnitAddress;
    int     groupNo;
    int     moduleNo;

    /**
     * Raw list of Address objects; the seeding unit's address is always first, and duplicates are
     * not checked.
     */
    ArrayList chillerAddressList = new ArrayList();

    public ModuleChillerGroup(IndoorUnit indoorUnit) {

        // Either master address may be null; every method below tests them before use.
        moduleMasterUnitAddress = indoorUnit.getModuleMasterAddress();
        groupMasterUnitAddress  = indoorUnit.getGroupMasterAddress();
        groupNo  = indoorUnit.getGroupNo();
        moduleNo = indoorUnit.getModuleNo();

        chillerAddressList.add(indoorUnit.getAddr());
    }

    public void forDebug() {
        Logger.log(2, "-------------------");
        if (groupMasterUnitAddress != null) Logger.log(2, "groupMasterUnitAddress: " + groupMasterUnitAddress.toFullString());
        if (moduleMasterUnitAddress != null) Logger.log(2, "moduleMasterUnitAddress: " + moduleMasterUnitAddress.toFullString());
        Logger.log(2, "groupNo: " + groupNo);
        Logger.log(2, "moduleNo: " + moduleNo);

        for (Iterator itr = chillerAddressList.iterator(); itr.hasNext(); ) {
            Address pAddr = (Address) itr.next();
            Logger.log(2, "  * Addr: " + pAddr.toFullString());
        }
        Logger.log(2, "-------------------");
    }

    public void addChiller(Address address) {
        this.chillerAddressList.add(address);
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this group.
     */
    public ArrayList getChillerAddrList() {
        return this.chillerAddressList;
    }

    /**
     * A master counts only when its address is non-null and its number is nonzero. For example,
     * groupNo 0 with module master M and moduleNo 3 yields M; null comes back when neither
     * qualifies.
     */
    public Address getChillerMasterAddr() {
        if (this.groupMasterUnitAddress != null && this.groupNo != 0) {
            return this.groupMasterUnitAddress;
        }
        else if (this.moduleMasterUnitAddress != null && this.moduleNo != 0) {
            return this.moduleMasterUnitAddress;
        }
        else {
            return null;
        }
    }

    /**
     * Hash comes from the group master when set, else from the "group_module" string built by
     * toString, so objects equal by group master alone hash the same.
     */
    public int hashCode() {

        if (groupMasterUnitAddress != null) {
            return groupMasterUnitAddress.toFullString().hashCode();
        }
        return toString().hashCode();
    }

    /**
     * The group number, module number and address list take no part in equality.
     */
    public boolean equals(Object right) {

        if (this == right) {
            return true;
        }
        if (right == null) {
            return false;
        }
        if (getClass() != right.getClass()) {
            return false;
        }
        if (right instanceof ModuleChillerGroup) {
            ModuleChillerGroup p = (ModuleChillerGroup) right;

            // When both sides have a group master, only that address decides, so matching module
            // masters do not help. When exactly one side has one, the inner null check below fails
            // and the result is false.
            if (groupMasterUnitAddress != null &&
                    p.groupMasterUnitAddress != null) {

                if (groupMasterUnitAddress.equals(p.groupMasterUnitAddress)) {
                    return true;
                }
            }
            else {
                // 전부 null로 설정될수도 있다..
                if (groupMasterUnitAddress == null &&
                        p.groupMasterUnitAddress == null) {
                    // When this object's module master is null as well, the groups are not equal.
                    if (moduleMasterUnitAddress != null &&
                            moduleMasterUnitAddress.equals(p.moduleMasterUnitAddress)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Missing masters print as NULL. For example, group master null and module master M gives
     * "NULL_M".
     */
    public String toString() {

        String to1 = "NULL";
        String to2 = "NULL";

        if (groupMasterUnitAddress != null) {
            to1 = groupMasterUnitAddress.toFullString();
        }
        if (moduleMasterUnitAddress != null) {
            to2 = moduleMasterUnitAddress.toFullString();
        }

        return to1 + "_" + to2;
    }
}
