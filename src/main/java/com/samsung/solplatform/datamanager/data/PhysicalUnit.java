/*
 * Builds a tree of PhysicalUnit nodes, each wrapping one BaseUnit and a list of child nodes kept
 * in ascending address order. Both addChild overloads skip a node whose wrapped unit equals one
 * already present; otherwise they insert it before the first child whose address compares greater
 * or equal. The query methods read group, type, address and name from the wrapped unit. Two of
 * them count direct children in device groups 1, 31 and 71 and collect the nearest descendants in
 * groups 2 and 72, group 72 being the one PointGroupUnit sets.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class PhysicalUnit
{

    public BaseUnit   oDevice;
    /**
     * Raw list of PhysicalUnit objects; it is public, so address order holds only when children
     * are added through addChild.
     */
    public LinkedList oChildList;

    public PhysicalUnit(BaseUnit unit)
    {
        oDevice = unit;
        oChildList = new LinkedList();
    }

    public int getDeviceGroup()
    {
        return oDevice.getAddr().getDeviceGroup();
    }

    public int getInterfaceModule()
    {
        return oDevice.interfaceModule;
    }

    public BaseUnit getDevice()
    {
        return oDevice;
    }

    public LinkedList getChildList()
    {
        return oChildList;
    }

    public int getChildListSize()
    {
        return oChildList.size();
    }

    public int getControllableChildSize()
    {
        // Only direct children are counted; grandchildren are never visited.
        int ret = 0;
        Iterator iterator = oChildList.iterator();
        while (iterator.hasNext())
        {
            PhysicalUnit phyUnit = (PhysicalUnit) iterator.next();
            if (phyUnit.getDeviceGroup() == 1 ||
                    phyUnit.getDeviceGroup() == 31 ||
                    phyUnit.getDeviceGroup() == 71)
            {
                ret++;
            }
        }

        return ret;
    }

    /*
    하위 노드를 탐색하여 Group/PointGroup 노드만 List로 반환한다.
     */
    public ArrayList getChildPhysicalUnitNodeList(boolean includeMe)
    {
        ArrayList retList = new ArrayList();
        // When includeMe is true, this node is added first whatever its own group.
        if (includeMe)
            retList.add(this);

        Iterator itr = oChildList.iterator();
        while (itr.hasNext())
        {
            PhysicalUnit phyUnit = (PhysicalUnit) itr.next();
            // A matching child is added and its subtree is not searched, so a group-72 node under
            // a group-2 node is not returned. A non-matching child is searched recursively,
            // depth-first in list order.
            if (phyUnit.getDeviceGroup() == 2
                    || phyUnit.getDeviceGroup() == 72)
            {
                retList.add(phyUnit);
            }
            else
            {
                getChildPhysicalUnitNodeList(phyUnit, retList);
            }
        }

        return retList;
    }

    private void getChildPhysicalUnitNodeList(PhysicalUnit parentPhyUnit, ArrayList retList)
    {
        // Applies the same rule as the public method, without the includeMe step.
        Iterator itr = parentPhyUnit.oChildList.iterator();
        while (itr.hasNext())
        {
            PhysicalUnit phyUnit = (PhysicalUnit) itr.next();
            if (phyUnit.getDeviceGroup() == 2
                    || phyUnit.getDeviceGroup() == 72)
            {
                retList.add(phyUnit);
            }
            else
            {
                getChildPhysicalUnitNodeList(phyUnit, retList);
            }
        }

    }

    public int getUnitType()
    {
        return oDevice.getUnitType();
    }

    public Address getAddr()
    {
        return oDevice.getAddr();
    }

    public String getTag()
    {
        return oDevice.addr.getTag();
    }

    public String getName()
    {
        return oDevice.getName();
    }

    public String toString()
    {
        return oDevice.toString();
    }

    public int hashCode()
    {
        // Depends only on the wrapped unit, as equals does.
        return oDevice.hashCode();
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means an instance of a subclass never equals a plain PhysicalUnit.
        if (getClass() != obj.getClass())
            return false;
        PhysicalUnit other = (PhysicalUnit) obj;
        if (oDevice == null)
        {
            if (other.oDevice != null)
                return false;
        }
        else if (!oDevice.equals(other.oDevice))
            return false;
        return true;
    }

    /**
     * 새로운 BaseUnit를 추가된다. 이미 설정된 BaseUnit와 중복되지 않는다.
     */
    public void addChild(BaseUnit addUnit)
    {
        if (oChildList.isEmpty())
        {
        	// An empty list needs no ordering or duplicate check.
        	oChildList.add(new PhysicalUnit(addUnit));
        }
        else
        {
        	PhysicalUnit addPhysicalUnit = new PhysicalUnit(addUnit);

            // contains uses equals above, so a node wrapping an equal BaseUnit is ignored and the
            // method returns with the list unchanged.
            if (!oChildList.contains(addPhysicalUnit))
            {
                Iterator itr = oChildList.iterator();
                int x = 0;
                boolean fInsert = false;
                while (itr.hasNext())
                {
                	PhysicalUnit curUnitData = (PhysicalUnit) itr.next();

                    // Inserts before the first child whose address is not smaller. For example,
                    // with children at A and C where A < B < C, adding B moves x to 1 past A, then
                    // C compares greater, so B goes to index 1, giving A, B, C.
                    if (curUnitData.getAddr().compareTo(addUnit.getAddr()) >= 0)
                    {
                        oChildList.add(x, addPhysicalUnit);
                        fInsert = true;
                        // Breaking right after the insertion matters, because calling next on this
                        // iterator after the list changed would throw
                        // ConcurrentModificationException.
                        break;
                    }
                    else
                    {
                        x++;
                    }
                }

                if (!fInsert)
                {
                    // Reached when every child compares lower, so the new node goes at the end.
                    oChildList.addLast(addPhysicalUnit);
                }

                return;
            }
        }
    }

    public void addChild(PhysicalUnit addPhysicalUnit)
    {
        if (oChildList.isEmpty())
        {
            // Unlike the BaseUnit overload, this one inserts the given node itself, so its
            // existing children come along with it.
            oChildList.add(addPhysicalUnit);
        }
        else
        {
            if (!oChildList.contains(addPhysicalUnit))
            {
                Iterator itr = oChildList.iterator();
                int x = 0;
                boolean fInsert = false;
                while (itr.hasNext())
                {
                    PhysicalUnit curUnitData = (PhysicalUnit) itr.next();

                    if (curUnitData.getAddr().compareTo(addPhysicalUnit.getAddr()) >= 0)
                    {
                        oChildList.add(x, addPhysicalUnit);
                        fInsert = true;
                        break;
                    }
                    else
                    {
                        x++;
                    }
                }

                if (!fInsert)
                {
                    oChildList.addLast(addPhysicalUnit);
                }

                return;
            }
        }
    }
}
