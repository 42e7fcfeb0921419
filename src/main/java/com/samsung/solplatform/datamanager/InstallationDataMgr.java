/*
 * Keeps the in-memory inventory of installed devices as a single shared instance and saves it to
 * XML files under the configured save path. addDevice indexes each device in three places.
 * htAllDevices holds it by Address, one per-type map holds it by device group, and
 * physicalDataList holds it as a node in a tree. That tree keeps its top-level nodes sorted and
 * hangs each child under the parent its address matches. readDeviceInformation rebuilds these
 * indexes from dvmInformation.xml and then registers UUIDs and number IDs, and later passes push
 * outdoor settings down to their indoor children in the tree. Companion files store per-indoor
 * op-mode limits, temperature limits and remote levels, plus a remote-controller status file that
 * is deleted once read.
 */
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.data.AHUPanelUnit;
import com.samsung.solplatform.datamanager.data.AIUnit;
import com.samsung.solplatform.datamanager.data.AOUnit;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.CommonControllerUnit;
import com.samsung.solplatform.datamanager.data.DDCUnit;
import com.samsung.solplatform.datamanager.data.DIUnit;
import com.samsung.solplatform.datamanager.data.DOUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IDeviceOnOffUpdate;
import com.samsung.solplatform.datamanager.data.IMUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.MCUUnit;
import com.samsung.solplatform.datamanager.data.OnOffControllerUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.datamanager.data.PhysicalUnit;
import com.samsung.solplatform.datamanager.data.PointGroupUnit;
import com.samsung.solplatform.datamanager.data.PowerChannelUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.datamanager.data.WiredRCUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.sun.lwuit.xml.Element;
import com.sun.lwuit.xml.XMLParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Each indoor unit gets this manager as its power-update listener in addDevice, so onPowerUpdate
 * receives their power changes.
 */
public class InstallationDataMgr implements IDeviceOnOffUpdate
{
    /**
     * Created lazily in getInstance; volatile so that the double-checked lock there shows other
     * threads a fully constructed instance.
     */
    private static volatile InstallationDataMgr  oInstance = null;
    /**
     * Master index keyed by Address. Every added device lands here, and searchDevice, isEmpty and
     * the loaders of the companion files all resolve addresses through it.
     */
    private Hashtable              htAllDevices = new Hashtable();
    /**
     * Indoor units that take part in central control; addDevice sends the rest of device group 1
     * to htNotUsedIndoorList.
     */
    private HashMap                htIndoorList = new HashMap();
    /**
     * Indoor units kept out of central control, either because they are flagged so or because
     * their RMC byte is 0xFE; they are still saved by writeDeviceInformation.
     */
    private HashMap                htNotUsedIndoorList = new HashMap();
    private HashMap                htOutdoorList = new HashMap();
    private HashMap                htIMList = new HashMap();
    private HashMap                htOnOffControllerList = new HashMap();
    private HashMap                htControllerList = new HashMap();
    private HashMap                htDDCList = new HashMap();
    private HashMap                htPointList = new HashMap();
    private HashMap                htPointGroupList = new HashMap();
    private HashMap                htMCUList = new HashMap();
    private HashMap                htWireRemoteList = new HashMap();
    private HashMap                htPeakImList = new HashMap();
    private HashMap                htPowerImList = new HashMap();
    private HashMap                htPowerChannelList = new HashMap();
    private HashMap                htAhuPanelList = new HashMap();
    /**
     * Maps a UUID string to its device and is filled by setUuid; removeChannelDevices and
     * clearData keep it in step with htAllDevices.
     */
    private HashMap								 htUuidList = new HashMap();
    /**
     * Holds the top-level nodes of the physical tree in ascending Address order, as kept by
     * insertPhysicalListData; child devices live only in the oChildList of their parent nodes.
     */
    private LinkedList					   physicalDataList = new LinkedList();
    /**
     * Maps a number ID, boxed as an Integer, to its device; makeNumberID probes it to find the
     * lowest free value.
     */
    private HashMap                htNumberIdList = new HashMap();
    /**
     * Set when writeDeviceInformation(false) defers a save and cleared after a real write;
     * readable through isWriteFile.
     */
    private boolean                writeFile = false;
    /**
     * True once a device on a channel other than 0xFF has been added; clearData clears it and
     * removeChannelDevices recomputes it.
     */
    private boolean                existValidChannelDevice = false;

    public boolean isExistValidChannelDevice() {
			return existValidChannelDevice;
		}
    
    public boolean isWriteFile() {
		return writeFile;
	}

	/**
	 * The getters hand out the live collections held here, so anything a caller adds or removes
	 * changes the manager's own indexes.
	 */
	public LinkedList getPhysicalDataList() {
		return physicalDataList;
	}

	public HashMap getHtNotUsedIndoorList() {
		return htNotUsedIndoorList;
	}

	public HashMap getHtMCUList() {
		return htMCUList;
	}


	public HashMap getHtAhuPanelList() {
		return htAhuPanelList;
	}

	public Hashtable getHtAllDevices() {
		return htAllDevices;
	}

	public HashMap getHtOnOffControllerList() {
		return htOnOffControllerList;
	}

	public HashMap getHtControllerList() {
		return htControllerList;
	}

	public HashMap getHtDDCList() {
		return htDDCList;
	}

	public HashMap getHtPointGroupList() {
		return htPointGroupList;
	}

	public HashMap getHtPointList() {
		return htPointList;
	}

	public HashMap getHtIMList() {
		return htIMList;
	}

	public HashMap getHtOutdoorList() {
		return htOutdoorList;
	}

	/**
	 * Counts outdoor entries whose address Data2 is 0 or 0xFF and that are not virtual. For
	 * example, keys with Data2 0, 1 and 0xFF, where the 0xFF unit is virtual, give 1, because
	 * Data2 1 fails the address test and the virtual unit fails the second test.
	 */
	public int getRealOutdoorCount() {
    int nRet = 0;
    Iterator it = htOutdoorList.entrySet().iterator();
    while ( it.hasNext() ) {
			Map.Entry e = (Map.Entry)it.next();
			if ( ( ( ((Address)e.getKey()).getData2() == 0 ) || ( ((Address)e.getKey()).getData2() == 0xFF ) ) && ( ((BaseUnit)e.getValue()).isVirtual() == false ) )
				++nRet;
    }
		return nRet;
	}

	public HashMap getHtIndoorList() {
		return htIndoorList;
	}

	public HashMap getHtPowerImList() {
		return htPowerImList;
	}

	public HashMap getHtPeakImList() {
		return htPeakImList;
	}

	public HashMap getHtPowerChannelList() {
		return htPowerChannelList;
	}

	public HashMap getHtUuidList() {
		return htUuidList;
	}
	
	public HashMap getHtNumberIdList() {
		return htNumberIdList;
	}

	private InstallationDataMgr()  { }

    /**
     * The first test skips locking once the instance exists, and the second test inside the lock
     * stops two racing threads from each building one.
     */
    public static InstallationDataMgr getInstance( )
    {
        if ( oInstance == null )
        {
            synchronized( InstallationDataMgr.class )
            {
                if ( oInstance == null )
                {
                    oInstance = new InstallationDataMgr();
                    // The writer thread is started together with the instance, inside the same
                    // locked block, so it starts once per instance created here.
                    WriteDvmDataThread writeDvmDataThread = new WriteDvmDataThread();
                    writeDvmDataThread.setName("WriteDvmDataThread");
                    writeDvmDataThread.start();
                }
            }
        }
        return oInstance;
    }

	/**
	 * Removes only top-level tree nodes on the given channel; their child nodes go with them. The
	 * iterator's own remove is used because removing through the list during the loop would throw
	 * ConcurrentModificationException.
	 */
	private void removePhysicalUnit(int channelNo) {
		PhysicalUnit phyDevice;
		Iterator itphyDevice = physicalDataList.iterator();
		while (itphyDevice.hasNext()) {
			phyDevice = (PhysicalUnit) itphyDevice.next();
			if (phyDevice.getAddr().getChannelNo() == channelNo) {
				itphyDevice.remove();
			}
		}
	}
		    
    /**
     * Drops every device on one channel from all indexes. The UUID and number-ID maps are filtered
     * by the channel of each stored device, the tree by its top-level nodes, and htAllDevices and
     * each per-type map by their Address keys.
     */
    public void removeChannelDevices( int channelNo ) {
			Iterator itr = htUuidList.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry pairs = (Map.Entry) itr.next();
				BaseUnit baseUnit = (BaseUnit)pairs.getValue();
				if (baseUnit.getAddr().getChannelNo() == channelNo) {
					itr.remove();
				}
			}
			itr = htNumberIdList.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry pairs = (Map.Entry) itr.next();
				BaseUnit baseUnit = (BaseUnit)pairs.getValue();
				if (baseUnit.getAddr().getChannelNo() == channelNo) {
					itr.remove();
				}
			}
			removePhysicalUnit(channelNo);
			
			// Reset before the scan so the flag is rebuilt from the entries visited below.
			existValidChannelDevice = false;
			Iterator it = htAllDevices.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();

        if ( addr.getChannelNo() == channelNo )
        	it.remove();
        
        if ( addr.getChannelNo() != 0xFF )
        	existValidChannelDevice = true; 
			}

			// Each per-type map has to be filtered on its own, because a device sits both in
			// htAllDevices and in one of these maps. A map left out would keep stale entries that
			// its getter and writeDeviceInformation would still see.
			it = htIndoorList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htNotUsedIndoorList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htOutdoorList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htIMList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htOnOffControllerList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htPowerImList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htPeakImList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htWireRemoteList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htMCUList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}


			it = htDDCList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htPointList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htPointGroupList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}

			it = htPowerChannelList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}
			
			it = htControllerList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}
			
			it = htAhuPanelList.entrySet().iterator();
			while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        Address addr = (Address)pairs.getKey();
        if ( ((Address)addr).getChannelNo() == channelNo ) {
        	it.remove();
        }
			}
    }

    /**
     * Only htAllDevices is consulted; addDevice puts every device there, so the per-type maps
     * never hold anything this test misses.
     */
    public boolean isEmpty( ) 	{
			if ( htAllDevices.size( ) == 0 )
				return true;
			return false;
    }

    /**
     * Empties every index and the tree. writeFile is left untouched, so a save deferred before the
     * clear stays pending.
     */
    public void clearData( ) {
      htAllDevices.clear();
      htIndoorList.clear();
      htNotUsedIndoorList.clear();
      htOutdoorList.clear();
      htIMList.clear();
      htOnOffControllerList.clear();
      htPowerImList.clear();
      htPeakImList.clear();
      htWireRemoteList.clear();
      htMCUList.clear();
      htDDCList.clear();
      htPointList.clear();
      htPointGroupList.clear();
      htPowerChannelList.clear();
      htControllerList.clear();
      htAhuPanelList.clear();
      physicalDataList.clear();
      htUuidList.clear();
      htNumberIdList.clear();
      existValidChannelDevice = false;
    }
	  /**
	   * Sorted insertion into the top-level list: the new node goes before the first node whose
	   * address compares greater or equal, or at the end if none does. With nodes at A and C (A <
	   * C) and a new node B, the loop stops at C with x = 1 and B lands between them.
	   */
	  private void insertPhysicalListData( PhysicalUnit addphyUnit ) {
	    boolean fInsert = false;
	    int x = 0;
	    PhysicalUnit phyUnit;
			Iterator itr = physicalDataList.iterator();
			while ( itr.hasNext() ) {
	    	phyUnit = (PhysicalUnit)itr.next();
	    	if ( phyUnit.getAddr().compareTo( addphyUnit.getAddr() ) >= 0 ) {
	    		// Adding while iterating works only because the loop breaks at once; another call
	    		// to itr.next() would throw ConcurrentModificationException.
	    		physicalDataList.add( x, addphyUnit );
	    		fInsert = true;
	    		break;
	    	}
  			++x;
	    }
	    if ( fInsert == false ) {
    		physicalDataList.addLast( addphyUnit );
	    }
	  }
    // Places the device in the physical tree, under its parent unit when one is required.
    private void addPhysicalUnitData( BaseUnit addDev ) {
    	// The interface module of the wrapper picks one of three rule sets. Within each, the
    	// device group decides whether the node becomes a top-level entry or a child of a parent
    	// found by an address-matching predicate. A child whose parent is not yet in the tree is
    	// placed nowhere, so parents must be added before their children.
    	PhysicalUnit addphyUnit = new PhysicalUnit( addDev );
    	if ( addphyUnit.getInterfaceModule() == 2 ) {
    		switch ( addDev.getAddr().getDeviceGroup() ) {
    		case 0x01 :
    			// With this interface module, indoor units flagged central-control-disabled stay
    			// out of the tree; addDevice still files them in htNotUsedIndoorList.
    			if ( ( (IndoorUnit)addDev ).isCentralControlDisable() == false ) {
						Iterator itphyOutdoor = physicalDataList.iterator();
						PhysicalUnit phyOutdoor;
						while ( itphyOutdoor.hasNext() ) {
							phyOutdoor = (PhysicalUnit)itphyOutdoor.next();
							// Only the first group 0x02 node that isSameOutdoor matches receives
							// the child; the break keeps a second matching node from getting a
							// duplicate.
							if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x02 ) && ( phyOutdoor.oDevice.getAddr().isSameOutdoor( addDev.getAddr() ) ) ) {
								phyOutdoor.addChild( addDev );
								break;
							}
						}
    			}
    			break;
    		case 0x03 :
    			{
						Iterator itphyOutdoor = physicalDataList.iterator();
						PhysicalUnit phyOutdoor;
						while ( itphyOutdoor.hasNext() ) {
							phyOutdoor = (PhysicalUnit)itphyOutdoor.next();
							if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x02 ) && ( phyOutdoor.oDevice.getAddr().isSameOutdoor( addDev.getAddr() ) ) ) {
								phyOutdoor.addChild( addDev );
								break;
							}
						}
    			}
    			break;
    		case 0x06 :
    		case 0x1E :
    		case 0x1F :
    			// A Data2 of 0xFF makes the unit a top-level node; any other Data2 hangs it under
    			// its outdoor node.
    			if ( addDev.getAddr().getData2() == 0xFF ) {
						if ( physicalDataList.contains( addphyUnit ) == false ) {
							insertPhysicalListData( addphyUnit );
    				}
    			}
    			else {
						Iterator itphyOutdoor = physicalDataList.iterator();
						PhysicalUnit phyOutdoor;
						while ( itphyOutdoor.hasNext() ) {
							phyOutdoor = (PhysicalUnit)itphyOutdoor.next();
							if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x02 ) && ( phyOutdoor.oDevice.getAddr().isSameOutdoor( addDev.getAddr() ) ) ) {
								phyOutdoor.addChild( addDev );
								break;
							}
						}
    			}
    			break;
    		case 0x02 :
    			// Outdoor addresses with Data2 0 or 0xFF become top-level nodes. Others, for
    			// example Data2 1, attach under the top-level outdoor node that isSameOutdoor
    			// matches, which gives a two-level outdoor tree.
    			if ( ( addDev.getAddr().getData2() == 0 ) || ( addDev.getAddr().getData2() == 0xFF ) ) {
    				if ( physicalDataList.contains( addphyUnit ) == false ) {
							insertPhysicalListData( addphyUnit );
    				}
    			}
    			else {
						Iterator itphyOutdoor = physicalDataList.iterator();
						PhysicalUnit phyOutdoor;
						while ( itphyOutdoor.hasNext() ) {
							phyOutdoor = (PhysicalUnit)itphyOutdoor.next();
							if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x02 ) && ( phyOutdoor.oDevice.getAddr().isSameOutdoor( addDev.getAddr() ) ) ) {
								phyOutdoor.addChild( addDev );
								break;
							}
						}
    			}
    			break;			
    		case 0x32 :
    		case 0x33 :
						// Groups 0x32 and 0x33 are always top-level here; the contains check keeps
						// a re-added unit from appearing twice if PhysicalUnit equality treats the
						// two as equal.
						if ( physicalDataList.contains( addphyUnit ) == false ) {
							insertPhysicalListData( addphyUnit );
    				}
    			break;
    		case 0x34 :
    		{
					Iterator itphyPowerIm = physicalDataList.iterator();
					PhysicalUnit phyOutdoor;
					while ( itphyPowerIm.hasNext() ) {
						phyOutdoor = (PhysicalUnit)itphyPowerIm.next();
						// Group 0x34 units attach to the first top-level group 0x33 node whose
						// address isSameSIMPIM matches.
						if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x33 ) && ( phyOutdoor.oDevice.getAddr().isSameSIMPIM( addDev.getAddr() ) ) ) {
							phyOutdoor.addChild( addDev );
							break;
						}
					}
    			break;
    		}
    		default : break;
    		}
    	}
    	else if ( addphyUnit.getInterfaceModule() == 6 ) {
    		switch ( addDev.getAddr().getDeviceGroup() ) {
        case 0x33 :
					if ( physicalDataList.contains( addphyUnit ) == false ) {
						insertPhysicalListData( addphyUnit );
					}
					break;
        case 0x34 :
					{
						Iterator itphyPowerIm = physicalDataList.iterator();
						PhysicalUnit phyOutdoor;
						while ( itphyPowerIm.hasNext() ) {
							phyOutdoor = (PhysicalUnit)itphyPowerIm.next();
							if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x33 ) && ( phyOutdoor.oDevice.getAddr().isSameSIMPIM( addDev.getAddr() ) ) ) {
								phyOutdoor.addChild( addDev );
								break;
							}
						}
					}
					break;    	
			case 0x46 :
						if ( physicalDataList.contains( addphyUnit ) == false )
							insertPhysicalListData( addphyUnit );
				 		break;        	
      case 0x47 :
      	{
					PhysicalUnit phyDDC = null;
					PhysicalUnit phyPointGroup = null;
					Iterator itphyDDC = physicalDataList.iterator();
					while ( itphyDDC.hasNext() ) {
						phyDDC = (PhysicalUnit)itphyDDC.next();
						// Point units need two levels of lookup: first the matching group 0x46
						// node, then, among its direct children, the group 0x48 node that
						// isSamePointGroup matches. If no point group matches, the unit is not
						// placed, and the outer break still stops at the first matching group 0x46
						// node.
						if ( ( phyDDC.oDevice.getAddr().getDeviceGroup() == 0x46 ) && ( phyDDC.oDevice.getAddr().isSameDDC( addDev.getAddr() ) ) ) {
							Iterator itphyPointGroup = phyDDC.oChildList.iterator();							
							while ( itphyPointGroup.hasNext() ) {
								phyPointGroup = (PhysicalUnit)itphyPointGroup.next();
								if ( ( phyPointGroup.oDevice.getAddr().getDeviceGroup() == 0x48 ) && ( phyPointGroup.oDevice.getAddr().isSamePointGroup( addDev.getAddr() ) ) ) {
									phyPointGroup.addChild( addDev );
									break;
								}
							}					
							break;
						}
					}
					break;
      	}
      case 0x48 :
      	{
					PhysicalUnit phyDDC = null;
					Iterator itphyDDC = physicalDataList.iterator();
					while ( itphyDDC.hasNext() ) {
						phyDDC = (PhysicalUnit)itphyDDC.next();
						// Group 0x48 nodes become direct children of their group 0x46 node, which
						// is where the group 0x47 lookup above searches for them.
						if ( ( phyDDC.oDevice.getAddr().getDeviceGroup() == 0x46 ) && ( phyDDC.oDevice.getAddr().isSameDDC( addDev.getAddr() ) ) ) {
							phyDDC.addChild( addDev );
							break;
						}
					}
					break;
      	}
    	default : break;
    		}    		
    	}
    	else {
    		// With any other interface module, groups 0x01 and 0x02 first look for a group 0x05
    		// node nested under a matching group 0x06 node, then fall back to a top-level group
    		// 0x05 node.
    		switch ( addDev.getAddr().getDeviceGroup() ) {
    		case 0x01 :
    		case 0x02 :
    			{
    				boolean findCaur = false;
    				PhysicalUnit phyCAUR;
    				Iterator itphyCaur = physicalDataList.iterator();
    				while ( itphyCaur.hasNext() ) {
							phyCAUR = (PhysicalUnit)itphyCaur.next();
							if ( ( phyCAUR.oDevice.getAddr().getDeviceGroup() == 0x06 ) && ( phyCAUR.oDevice.getAddr().isSameCaur( addDev.getAddr() ) ) ) {
            		PhysicalUnit imUnit;
        				Iterator itphyIM = phyCAUR.oChildList.iterator();
        				while ( itphyIM.hasNext() ) {
									imUnit = (PhysicalUnit)itphyIM.next();
									if ( ( imUnit.oDevice.getAddr().getDeviceGroup() == 0x05 ) && ( imUnit.oDevice.getAddr().isSameIM( addDev.getAddr() ) ) ) {
										imUnit.addChild( addDev );
										findCaur = true;
										break;
									}
        				}
        				// Breaks after the first isSameCaur match even when no group 0x05 child
        				// matched; findCaur then stays false, so the top-level fallback below
        				// runs.
        				break;
							}
    				}
    				if ( findCaur == false ) {
							PhysicalUnit phyImUnit;
							Iterator itphyIMUnit = physicalDataList.iterator();
							while ( itphyIMUnit.hasNext() ) {
								phyImUnit = (PhysicalUnit)itphyIMUnit.next();
								// The fallback covers group 0x05 nodes that became top-level
								// because no group 0x06 parent existed when they were added.
								if ( ( phyImUnit.oDevice.getAddr().getDeviceGroup() == 0x05 ) && ( phyImUnit.oDevice.getAddr().isSameIM( addDev.getAddr() ) ) ) {
									phyImUnit.addChild( addDev );
									break;
								}
							}        				
    				}
    			}
    			break;
		case 0x06 :
    		case 0x32 :
    		case 0x33 :
				case 0x46 :
						if ( physicalDataList.contains( addphyUnit ) == false )
							insertPhysicalListData( addphyUnit );
							
				 		break;        	
		 				// A group 0x05 unit becomes a child of its matching group 0x06 node when
		 				// one exists, and a top-level node otherwise. One added before its group
		 				// 0x06 node therefore stays top-level.
		 				case 0x05 :
		 					{
		 						boolean findCaur = false;
								PhysicalUnit phyCaurUnit;
								Iterator itphyCaur = physicalDataList.iterator();
								while ( itphyCaur.hasNext() ) {
									phyCaurUnit = (PhysicalUnit)itphyCaur.next();
									if ( ( phyCaurUnit.oDevice.getAddr().getDeviceGroup() == 0x06 ) && ( phyCaurUnit.oDevice.getAddr().isSameCaur( addDev.getAddr() ) ) ) {
										phyCaurUnit.addChild( addDev );
										findCaur = true;
										break;
									}
								}
								if ( !findCaur ) {
									if ( physicalDataList.contains( addphyUnit ) == false )
										insertPhysicalListData( addphyUnit );	
								}
		 					}
		 				break;
    		case 0x34 :
					{
						Iterator itphyPowerIm = physicalDataList.iterator();
						PhysicalUnit phyOutdoor;
						while ( itphyPowerIm.hasNext() ) {
							phyOutdoor = (PhysicalUnit)itphyPowerIm.next();
							// Same rule as in the other interface modules: a group 0x34 unit goes
							// under the first matching group 0x33 node, or nowhere.
							if ( ( phyOutdoor.oDevice.getAddr().getDeviceGroup() == 0x33 ) && ( phyOutdoor.oDevice.getAddr().isSameSIMPIM( addDev.getAddr() ) ) ) {
								phyOutdoor.addChild( addDev );
								break;
							}
						}
				 		break;
					}	
      case 0x47 :
      	{
					PhysicalUnit phyDDC = null;
					PhysicalUnit phyPointGroup = null;
					Iterator itphyDDC = physicalDataList.iterator();
					while ( itphyDDC.hasNext() ) {
						phyDDC = (PhysicalUnit)itphyDDC.next();
						if ( ( phyDDC.oDevice.getAddr().getDeviceGroup() == 0x46 ) && ( phyDDC.oDevice.getAddr().isSameDDC( addDev.getAddr() ) ) ) {
							Iterator itphyPointGroup = phyDDC.oChildList.iterator();							
							while ( itphyPointGroup.hasNext() ) {
								phyPointGroup = (PhysicalUnit)itphyPointGroup.next();
								if ( ( phyPointGroup.oDevice.getAddr().getDeviceGroup() == 0x48 ) && ( phyPointGroup.oDevice.getAddr().isSamePointGroup( addDev.getAddr() ) ) ) {
									phyPointGroup.addChild( addDev );
									break;
								}
							}
							break;
						}
					}
					break;
      	}
      case 0x48 :
      	{
					PhysicalUnit phyDDC = null;
					Iterator itphyDDC = physicalDataList.iterator();
					while ( itphyDDC.hasNext() ) {
						phyDDC = (PhysicalUnit)itphyDDC.next();
						if ( ( phyDDC.oDevice.getAddr().getDeviceGroup() == 0x46 ) && ( phyDDC.oDevice.getAddr().isSameDDC( addDev.getAddr() ) ) ) {
							phyDDC.addChild( addDev );
							break;
						}
					}
					break;
      	}
    	default : break;    			
    		}
    	}
    }
    /**
     * Builds the address of the outdoor unit that owns an indoor address and looks it up, setting
     * Data2 to 0 and the group to 2. For address type 1, Data0 is also forced to 0x10. A Data1 of
     * 0xFF yields null, as does an outdoor address not present in htAllDevices.
     */
    public BaseUnit getParentOutdoor( Address indoorAddr ) 
    {
    	if ( indoorAddr.getAddressType() == 1 ) {
	        if ( indoorAddr.getData1() != 0xFF ) {
	            Address outdoorAddr = new Address( indoorAddr );
							outdoorAddr.setData0( 0x10 );
							outdoorAddr.setData2( 0x00 );
							outdoorAddr.setDeviceGroup( 2 );
							return searchDevice( outdoorAddr );
	        }
    	}
    	else {
    		if ( indoorAddr.getData1() != 0xFF ) {
	            Address outdoorAddr = new Address( indoorAddr );
							outdoorAddr.setData2( 0x00 );
							outdoorAddr.setDeviceGroup( 2 );
							return searchDevice( outdoorAddr );
	        }
    	}
        return null;    	
    }
    /**
     * Scans htIndoorList only, so units in htNotUsedIndoorList are never returned. The result
     * follows map order, not address order.
     */
    public LinkedList getChildIndoorList( Address outdoorAddr ) 
    {
        LinkedList retList = new LinkedList();

        Iterator it = htIndoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        BaseUnit pDev = (BaseUnit)pairs.getValue();
        // The outdoor-side address performs the match, and the group test then keeps entries that
        // are not group 1 out of the list.
        if ( outdoorAddr.isSameOutdoor( pDev.getAddr() ) ) {
        	if ( pDev.getDeviceGroup() == 1 )
        		retList.add( (IndoorUnit)pDev );
        }
    	}
        return retList;    	
    }

    /**
     * The match uses Address equality and hashing on htAllDevices keys; the result is null when
     * nothing matches.
     */
    public BaseUnit searchDevice( Address addr )
    {
    	if ( htAllDevices.containsKey(addr) )
    	{
    		return (BaseUnit)htAllDevices.get(addr);
    	}
    	return null;
    }
    
    /**
     * Parses the text form through Address.fromString, then does the same keyed lookup.
     */
    public BaseUnit searchDevice( String stringAddress )
    {
    	Address addr = new Address();
    	addr.fromString( stringAddress );
    	return (BaseUnit)searchDevice(addr);
    }

    /**
     * Finds only devices registered through setUuid, not every device that carries a UUID.
     */
    public BaseUnit searchDeviceByUuid( String uuid )
    {
    	if ( htUuidList.containsKey( uuid ) ) {
    		return (BaseUnit)htUuidList.get( uuid );
    	}
    	return null;    	
    }

    /**
     * Keys are boxed Integers, the same form setNumberId uses when storing them.
     */
    public BaseUnit searchDeviceByNumberID( int numberID )
    {
    	if ( htNumberIdList.containsKey( new Integer( numberID ) ) ) {
    		return (BaseUnit)htNumberIdList.get( new Integer( numberID ) );
    	}
    	return null;
    }
    
    /**
     * Like searchDevice, but also returns null when the unit found is not a DvmUnit.
     */
    public DvmUnit searchDvmDevice( Address addr )
    {
    	if ( htAllDevices.containsKey(addr) )
    	{
    		BaseUnit findUnit = (BaseUnit)htAllDevices.get(addr);
    		if ( findUnit instanceof DvmUnit )
    			return (DvmUnit)findUnit;
    	}
    	return null;
    }  

	  /**
	   * Depth-first, pre-order search: each node is tested before its descendants, and the first
	   * match in list order wins.
	   */
	  private PhysicalUnit searchPhysicalDevice( Address addr, LinkedList physicalUnitList ) {
	    PhysicalUnit phyUnit;
			Iterator itphy = physicalUnitList.iterator();
			while ( itphy.hasNext() ) {
	    	phyUnit = (PhysicalUnit)itphy.next();
	    	if ( phyUnit.oDevice.getAddr().equals( addr ) ) {
	    		return phyUnit;
	    	}
	    	else if ( phyUnit.oChildList.size() > 0 ) {
					PhysicalUnit findPhysicalUnit = searchPhysicalDevice( addr, phyUnit.oChildList );
					if ( findPhysicalUnit != null ){
						return findPhysicalUnit;
					}
	    	}
  		}
	    return null;
	  }

	  /**
	   * Starts tree lookups from the top-level list. It returns the wrapping node, which gives
	   * access to the device's oChildList, as the outdoor updates below need.
	   */
	  public PhysicalUnit searchPhysicalDevice( Address addr ) {
	    PhysicalUnit phyUnit;
			Iterator itphy = physicalDataList.iterator();
			while ( itphy.hasNext() ) {
	    	phyUnit = (PhysicalUnit)itphy.next();
	    	if ( phyUnit.oDevice.getAddr().equals( addr ) ) {
	    		return phyUnit;
	    	}
	    	else if ( phyUnit.oChildList.size() > 0 ) {
					PhysicalUnit findPhyUnit = searchPhysicalDevice( addr, phyUnit.oChildList );
					if ( findPhyUnit != null )
						return findPhyUnit;
	    	}
			}
	    return null;
	  }

    /**
     * Clears the schedule-target flag on every device in htAllDevices.
     */
    public void initExistSchedule( )
    {
		Enumeration values = htAllDevices.elements( );
		while( values.hasMoreElements( ))
		{
			BaseUnit unit = (BaseUnit)values.nextElement( );
			unit.setScheduleTarget(false);
		}
    }
    /**
     * Collects DvmUnit entries of layer 1 on the given channel, in Hashtable iteration order.
     */
    public LinkedList getCLDeviceList( int serialChannelNo ) 
    {
        LinkedList retList = new LinkedList();

        Iterator it = htAllDevices.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        if ( pairs.getValue() instanceof DvmUnit ) {
					DvmUnit pDev = (DvmUnit)pairs.getValue();
					if ( ( pDev.getLayer() == 0x01 ) && ( pDev.getAddr().getChannelNo() == serialChannelNo ) ) {
						retList.add( pDev );
					}        	
        }
    	}
    	return retList;    	
    }
    /**
     * Insertion sort into a new list, ascending by Address.compareTo, with quadratic cost in the
     * number of outdoor units. For keys that compare as 3, 1, 2, the list grows from [3] to [1, 3]
     * to [1, 2, 3].
     */
    public LinkedList getSortedOutdoorList( ) 
    {
		LinkedList retList = new LinkedList();

		Iterator it = htOutdoorList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue();
		  if ( retList.isEmpty() ) {
				retList.add( pDev );
		  }
		  else {
		    Iterator itr = retList.iterator(); int x = 0; boolean fInsert = false;
		    BaseUnit curUnitData;
		    while ( itr.hasNext() ) {
		    	curUnitData = (BaseUnit)itr.next();
		    	if ( curUnitData.getAddr().compareTo( pDev.getAddr() ) >= 0 ) {
		    		retList.add( x, pDev );
		    		fInsert = true;
		    		break;
		    	}
		  			++x;
		    }
		    if ( fInsert == false ) {
		    	retList.addLast( pDev );
		    }
		  }
		}    	
		return retList;    	
    }
    /**
     * Applies the same insertion sort to any map passed in; every value must be a BaseUnit for the
     * cast to succeed.
     */
    public LinkedList getSortedDeviceList(HashMap htMap) 
    {
		LinkedList retList = new LinkedList();

		Iterator it = htMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue();
		  if ( retList.isEmpty() ) {
				retList.add( pDev );
		  }
		  else {
		    Iterator itr = retList.iterator(); int x = 0; boolean fInsert = false;
		    BaseUnit curUnitData;
		    while ( itr.hasNext() ) {
		    	curUnitData = (BaseUnit)itr.next();
		    	if ( curUnitData.getAddr().compareTo( pDev.getAddr() ) >= 0 ) {
		    		retList.add( x, pDev );
		    		fInsert = true;
		    		break;
		    	}
		  			++x;
		    }
		    if ( fInsert == false ) {
		    	retList.addLast( pDev );
		    }
		  }
		}    	
		return retList; 	
    }
    /**
     * Sorted copy of htIndoorList only; indoor units in the not-used list are left out.
     */
    public LinkedList getSortedIndoorList( ) 
    {
		LinkedList retList = new LinkedList();

		Iterator it = htIndoorList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue();
		  if ( retList.isEmpty() ) {
				retList.add( pDev );
		  }
		  else {
		    Iterator itr = retList.iterator(); int x = 0; boolean fInsert = false;
		    BaseUnit curUnitData;
		    while ( itr.hasNext() ) {
		    	curUnitData = (BaseUnit)itr.next();
		    	if ( curUnitData.getAddr().compareTo( pDev.getAddr() ) >= 0 ) {
		    		retList.add( x, pDev );
		    		fInsert = true;
		    		break;
		    	}
		  			++x;
		    }
		    if ( fInsert == false ) {
		    	retList.addLast( pDev );
		    }
		  }
		}    	
		return retList; 	
    }
 
    /**
     * Logs every device at level 2. For indoor units it adds the central-control flag, visibility,
     * product option in hex and serial number.
     */
    public void forDebug( )
    {
	Logger.log( 2, "---> All Device list <---" );
	Enumeration e = htAllDevices.elements();
	BaseUnit unit;        
	while( e.hasMoreElements( ))
	{
	    unit = (BaseUnit)e.nextElement( );
	    if ( unit instanceof IndoorUnit ) {
		String strSn = Utility.asciiToString( ((IndoorUnit)unit).getSerialNo() );
		Logger.log( 2, new StringBuffer("Address: ").append( unit.getAddr().toDisplayString() ).append( "   Name: " ).append( unit.getName() )
                                 .append("   CentralControlDisable: ").append(((IndoorUnit)unit).isCentralControlDisable())
                                 .append("   Visible: ").append(unit.isVisible())
                                 .append("   Product Option: ").append(Utility.byteTohexaStr(((IndoorUnit)unit).getProductOption()))
                                 .append("   SN: ").append(strSn)
                                 .toString() );
	    }
	    else {
	    	Logger.log( 2,  new StringBuffer("Address: ").append( unit.getAddr().toDisplayString() ).append( "   Name: " ).append( unit.getName() ).toString() );
	    }
	}
    }

    /**
     * Logs the tree top level first and recurses into child lists; each nested list is framed by
     * separator lines so the nesting shows in the log.
     */
    public void forPhysicalUnitDebug( ) {
	Logger.log( 2, "---> All PhysicalUnit list <---" );
	PhysicalUnit physicalUnit;
	Iterator itr = physicalDataList.iterator();
	while ( itr.hasNext() ) {
		physicalUnit = (PhysicalUnit)itr.next();
		Logger.log( 2, new StringBuffer("Address: ").append( physicalUnit.oDevice.getAddr().toFullString() ).append( "   Name: " ).append( physicalUnit.oDevice.getName() ).toString() );
		if ( physicalUnit.oChildList.size() > 0 ) {
			forPhysicalUnitDebug( physicalUnit.oChildList );
		}
	}
	Logger.log( 2, "------------------------------" );
	Logger.log( 2, "------------------------------" );
    }
    private void forPhysicalUnitDebug( LinkedList physicalList ) {
	Logger.log( 2, "------------------------------" );
	PhysicalUnit physicalUnit;
	Iterator itr = physicalList.iterator();
	while ( itr.hasNext() ) {
		physicalUnit = (PhysicalUnit)itr.next();
		Logger.log( 2, new StringBuffer("Address: ").append( physicalUnit.oDevice.getAddr().toFullString() ).append( "   Name: " ).append( physicalUnit.oDevice.getName() ).toString() );
		if ( physicalUnit.oChildList.size() > 0 ) {
			forPhysicalUnitDebug( physicalUnit.oChildList );
		}
	}
	Logger.log( 2, "------------------------------" );
    }    
    
    /**
     * Logs the not-used indoor list; entries that are not IndoorUnit instances are skipped without
     * a log line.
     */
    public void forDebugNotUsedIndoorList( )
    {
	Logger.log( 2, "---> Not Used Device list <---" );

        Iterator it = htNotUsedIndoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
	    BaseUnit unit = (BaseUnit)pairs.getValue();
	    if ( unit instanceof IndoorUnit ) {
		String strSn = Utility.asciiToString( ((IndoorUnit)unit).getSerialNo() );
	        Logger.log( 2, new StringBuffer("Address: ").append( unit.getAddr().toDisplayString() )
                                 .append("   CentralControlDisable: ").append(((IndoorUnit)unit).isCentralControlDisable())
                                 .append("   Visible: ").append(unit.isVisible())
                                 .append("   Product Option: ").append(Utility.byteTohexaStr(((IndoorUnit)unit).getProductOption()))
                                 .append("   SN: ").append(strSn)
                                 .toString() );
	    }
	    }
    }
 
    /**
     * Dispatches each child of the root by tag name, compared ignoring case, to a new unit that
     * reads its own fields and is then added; unknown tags are ignored. addDevice builds the tree
     * as it goes, so the file must list parents before children, which the write order in
     * writeDeviceInformation provides.
     */
    private void readDeviceInformation_LwuitParser(String filePathName) {
			Reader xml = null;
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(filePathName);
				try {
					xml = new InputStreamReader(fileInputStream, "UTF-8");
					XMLParser reader = new XMLParser();
					Element root = reader.parse(xml);
					if (root != null) {
						Element element;
						for (int i = 0; i < root.getNumChildren(); i++) {
							element = root.getChildAt(i);
							if(element.getTagName().equalsIgnoreCase("OnOffControllerUnit")) {
								OnOffControllerUnit device;
								 device = new OnOffControllerUnit();
								 device.readXML( element );
								 addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("IMUnit")) {
								IMUnit device;
								 device = new IMUnit();
								 device.readXML( element );
								 addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("AHUPanelUnit")) {
								AHUPanelUnit device;
								device = new AHUPanelUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("OutdoorUnit")) {
								OutdoorUnit device;
								 device = new OutdoorUnit();
								 device.readXML( element );
								 addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("IndoorUnit")) {
								IndoorUnit device;
								device = new IndoorUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("CommonControllerUnit")) {
								CommonControllerUnit device;
								device = new CommonControllerUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("DDCUnit")) {
								DDCUnit device;
								device = new DDCUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("PointGroupUnit")) {
								PointGroupUnit device;
								device = new PointGroupUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("AOUnit")) {
								AOUnit device;
								device = new AOUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("AIUnit")) {
								AIUnit device;
								device = new AIUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("DOUnit")) {
								DOUnit device;
								device = new DOUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("DIUnit")) {
								DIUnit device;
								device = new DIUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("MCUUnit")) {
								MCUUnit device;
								 device = new MCUUnit();
								 device.readXML( element );
								 addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("WiredRCUnit")) {
								WiredRCUnit device;
								device = new WiredRCUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("PeakIMUnit")) {
								PeakIMUnit device;
								device = new PeakIMUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("PowerIMUnit")) {
								PowerIMUnit device;
								device = new PowerIMUnit();
								device.readXML( element );
								addDevice( device );
							}
							else if(element.getTagName().equalsIgnoreCase("PowerChannelUnit")) {
								PowerChannelUnit device;
								device = new PowerChannelUnit();
								device.readXML( element );
								addDevice( device );

								// A power channel is also registered with its parent power unit
								// under its channel number. The parent must already be loaded;
								// otherwise the link is skipped.
								PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice( ( ( PowerChannelUnit )device ).getParentAddr() );
								if ( powerImUnit != null ) {
									powerImUnit.setPowerChannel( ( ( PowerChannelUnit )device ).getChannelNo(), ( PowerChannelUnit )device);
								}
							}
						}
						// Runs only when parsing produced a root and after all devices exist, so
						// UUIDs and number IDs from the file get indexed and missing number IDs
						// get allocated.
						registerSpecialID();
					}
				}
				catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// The finally block closes the reader and the underlying stream even when parsing
				// throws, so the file handle is not left open.
				try {
					if (xml != null) {
						xml.close();
					}
					if(fileInputStream != null) {
						fileInputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
    }
  /**
   * Does nothing when the save file is missing or is not a regular file, and leaves the current
   * indexes as they are.
   */
  public void readDeviceInformation( ) {
    String filePathName = ((String)TargetSystemConst.htTargetSystem.get( "APP_SAVE_DATA_DEFAULT_PATH" )+ "dvmInformation.xml" );
    File f = new File(filePathName);
    if(f.isFile() == false) {
    	return;
    }
    readDeviceInformation_LwuitParser(filePathName);
  }
 
    /**
     * Pushes op-mode limits from every outdoor entry down to its indoor children; entries that
     * fail the checks in the per-address overload are skipped.
     */
    public void updateIndoorOpModeLimit() {
    	Iterator it = htOutdoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        BaseUnit pDev = (BaseUnit)pairs.getValue();
        updateIndoorOpModeLimit( pDev.getAddr() );
	    }
    }
   
    /**
     * Reapplies the GHP flag from each outdoor entry to the indoor units in its tree subtree.
     */
    public void updateGHPSystem() {
    	Iterator it = htOutdoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        BaseUnit pDev = (BaseUnit)pairs.getValue();
        updateGHPSystem( pDev.getAddr() );
	    }
    }
    
    /**
     * Starts at 1 and adds one for each outdoor entry of layer 4 on the same serial channel whose
     * Data1 equals outdoorChannelNo. With two such entries, the result is 3.
     */
    public int getModuleUnitDeviceCount( int serialChannelNo, int outdoorChannelNo )
    {
    	int retN = 1;
    	Iterator it = htOutdoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        BaseUnit pDev = (BaseUnit)pairs.getValue();
        DvmUnit outdoorUnit = (DvmUnit)pDev;
        if ( ( outdoorUnit.getLayer() == 0x04 ) && ( outdoorUnit.getAddr().getChannelNo() == serialChannelNo ) &&
        	 ( outdoorUnit.getAddr().getData1() == outdoorChannelNo ) ) {
        	++retN;
        }
	    }        	
    	return retN;
    }

    /**
     * Takes the channel number and Data1 of the outdoor address as the two keys of the count.
     */
    public int getModuleUnitDeviceCount( Address outdoorAddr )
    {
    	return getModuleUnitDeviceCount( outdoorAddr.getChannelNo(), outdoorAddr.getData1() );
    }

    /**
     * Acts only on a unit type 20 found at the address with interface module 2, and only on indoor
     * units that are direct children of its tree node. With model option 0 or -1 and an op-mode
     * switch, limit 1 or 2 gives device option 3 with limit 2, limit 3 or 4 gives option 4 with
     * limit 4, and anything else gives option 1. Without the switch, option 1 is set.
     */
    public void updateIndoorOpModeLimit( Address outdoorAddr )
    {
    	BaseUnit baseUnit = searchDevice( outdoorAddr );
	if ( baseUnit != null && baseUnit.getUnitType() == 20 ) {
		OutdoorUnit outdoorUnit = (OutdoorUnit)baseUnit;
		if ( outdoorUnit.getInterfaceModule() == 2 ) {
			PhysicalUnit physicalIMUnit = searchPhysicalDevice( outdoorUnit.getAddr() );
			if ( physicalIMUnit != null ) {
				if ( outdoorUnit.getOutdoorModelOption() == 0 || outdoorUnit.getOutdoorModelOption() == -1 ) {
					if ( outdoorUnit.isExistOpModeSW() ) {
						if ( ( outdoorUnit.getOpModeLimit() == 2 ) || ( outdoorUnit.getOpModeLimit() == 1 ) ) {
							Iterator itIndoor = physicalIMUnit.oChildList.iterator();
							PhysicalUnit phyIndoor;
							while ( itIndoor.hasNext() ) {
								phyIndoor = (PhysicalUnit)itIndoor.next();
								// The null and group 1 checks keep child nodes of other kinds from
								// reaching the IndoorUnit cast.
								if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
									( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimitDeviceOption( 3 );
									( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimit( 2 );
								}
							}        								
						}
						else if ( ( outdoorUnit.getOpModeLimit() == 4 ) || ( outdoorUnit.getOpModeLimit() == 3 ) ) {
							Iterator itIndoor = physicalIMUnit.oChildList.iterator();
							PhysicalUnit phyIndoor;
							while ( itIndoor.hasNext() ) {
								phyIndoor = (PhysicalUnit)itIndoor.next();
								if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
									( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimitDeviceOption( 4 );
									( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimit( 4 );
								}
							}        								
						}
						else {
							Iterator itIndoor = physicalIMUnit.oChildList.iterator();
							PhysicalUnit phyIndoor;
							while ( itIndoor.hasNext() ) {
								phyIndoor = (PhysicalUnit)itIndoor.next();
								if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
									( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimitDeviceOption( 1 );
								}
							}						
						}
					}
					else {
						Iterator itIndoor = physicalIMUnit.oChildList.iterator();
						PhysicalUnit phyIndoor;
						while ( itIndoor.hasNext() ) {
						    phyIndoor = (PhysicalUnit)itIndoor.next();
						    if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
							( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimitDeviceOption( 1 );
						    }
						}
					}
				}
				else {
					// For the remaining model options, cool-only models force device option 3 with
					// limit 2 on the children; other models get option 1 and keep their limit.
					if ( outdoorUnit.isCoolOnlyModel() ) {
						Iterator itIndoor = physicalIMUnit.oChildList.iterator();
						PhysicalUnit phyIndoor;
						while ( itIndoor.hasNext() ) {
							phyIndoor = (PhysicalUnit)itIndoor.next();
							if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
								( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimitDeviceOption( 3 );
								( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimit( 2 );
							}
						}        				
					}
					else {
						Iterator itIndoor = physicalIMUnit.oChildList.iterator();
						PhysicalUnit phyIndoor;
						while ( itIndoor.hasNext() ) {
							phyIndoor = (PhysicalUnit)itIndoor.next();
							if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
								( (IndoorUnit)(phyIndoor.oDevice) ).setOpModeLimitDeviceOption( 1 );
							}
						}
					}            			
				}
			}
		}
	}
    }

    /**
     * Sums the positive HP of the outdoor units at Data2 0 to 3 that share the given outdoor
     * address; addresses outside group 2 give 0. With HP 10 at Data2 0, 0 at Data2 1, 8 at Data2 2
     * and nothing at Data2 3, the total is 18.
     */
    public int getOutdoorTotalHp(Address findDeviceAddr) {
	if(findDeviceAddr.getDeviceGroup() == 2) {
	        int totalOutdoorCapacity = 0;
		Address outdoorAddr = (Address)findDeviceAddr.clone();
		BaseUnit pDev = null;
		OutdoorUnit outdoorUnit = null;
		for (int x=0; x < 4; x++) {
		    outdoorAddr.setData2(x);    			
		    pDev = searchDevice(outdoorAddr);
		    if (pDev == null) {
		    	continue;
		    }
		    outdoorUnit = (OutdoorUnit)pDev;
		    if(outdoorUnit.getUnitHp() <= 0) {
			continue;
		    }
		    totalOutdoorCapacity += outdoorUnit.getUnitHp();
		}
		return totalOutdoorCapacity;
	}
	
	return 0;
    }
    
    /**
     * The GHP flag is true only when byte 2 of a five-byte model information array is 1; a missing
     * array or one of another length leaves it false. The flag is still written to every group 1
     * direct child of the outdoor's tree node, so the children are reset to false when the model
     * information is absent.
     */
    private void updateGHPSystem( Address outdoorAddr )
    {
	BaseUnit baseUnit = searchDevice( outdoorAddr );
	boolean		ghpSystem = false;
	if ( baseUnit != null )
	{
	    OutdoorUnit outdoorUnit = (OutdoorUnit)baseUnit;
	    byte[] modelInfo = outdoorUnit.getModelInformation();
	    if ( modelInfo != null && modelInfo.length == 5 )
	    {
		if ( modelInfo[2] == 1 )
		{
		    ghpSystem = true;
		}
		else
		{
		    ghpSystem = false;
		}
	    }

            PhysicalUnit physicalIMUnit = searchPhysicalDevice( outdoorUnit.getAddr() );
	    if ( physicalIMUnit != null )
	    {
		Iterator itIndoor = physicalIMUnit.oChildList.iterator();
		PhysicalUnit phyIndoor;
		while ( itIndoor.hasNext() ) {
		    phyIndoor = (PhysicalUnit)itIndoor.next();
		    if ( ( phyIndoor.oDevice != null ) && ( phyIndoor.getDeviceGroup() == 1 ) ) {
			( (IndoorUnit)(phyIndoor.oDevice) ).setGHP( ghpSystem );
		    }
		}        								
	    }
	}
    }

    /**
     * With bConstraint false the save is only deferred by setting writeFile; with true the whole
     * inventory is serialised and written in one step. Sections follow a fixed order: group 6
     * units with Data2 0xFF, htIMList, outdoor units with Data2 0, the other outdoor units, indoor
     * and not-used indoor units, the remaining group 6 units, then controllers, DDC, AHU panels,
     * point groups, points, MCU, wired remotes, peak, power and power-channel units.
     */
    public void writeDeviceInformation(boolean bConstraint) {
		if (bConstraint) {
			StringBuffer xml = new StringBuffer();
			boolean fRet = false;
			xml.append( "<realDVMDeviceData>\n" );
			
			Iterator it = htOnOffControllerList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				if (pDev.getAddr().getData2() == 0xFF) {
					pDev.writeXML(xml);
				}
			}
	
			it = htIMList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
					
			// Outdoor units with Data2 0 come first so their top-level tree nodes exist before the
			// other outdoor units that attach under them on reload.
			it = htOutdoorList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				if (pDev.getAddr().getData2() == 0x00) {
					pDev.writeXML(xml);
				}
			}
			
			it = htOutdoorList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				if (pDev.getAddr().getData2() != 0x00) {
					pDev.writeXML(xml);
				}
			}
	
			it = htIndoorList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
			
			it = htNotUsedIndoorList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
								
			it = htOnOffControllerList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				if (pDev.getAddr().getData2() != 0xFF) {
				pDev.writeXML(xml);
				}
			}
						
			it = htControllerList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}								
			it = htDDCList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}			
			it = htAhuPanelList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}			
	
			it = htPointGroupList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
	
			it = htPointList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
	
			it = htMCUList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
	
			it = htWireRemoteList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
			it = htPeakImList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
			it = htPowerImList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
			it = htPowerChannelList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				BaseUnit pDev = (BaseUnit) pairs.getValue();
				pDev.writeXML(xml);
			}
	
		
			xml.append("</realDVMDeviceData>\n");	
			// Utility.fileWrite reports success, and only then is a backup of the file requested.
			// writeFile is cleared either way.
			fRet = Utility.fileWrite(((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")), "dvmInformation.xml", xml);
			if (fRet) {
			ShellEx.pBackupFile("dvmInformation.xml");
			}
			writeFile = false;
		} else {     
			writeFile = true;
		}
    }

    public void readOpModeLimitDevices()
    {
		// A missing file means no op-mode limits are restored and the current ones stay.
		String filePathName = ((String)TargetSystemConst.htTargetSystem.get( "APP_SAVE_DATA_DEFAULT_PATH" ) + "opModeLimitInform.xml" );
		File f = new File(filePathName);
		if(f.isFile() == false) {
			return;
		}
		readOpModeLimitDevices_LwuitParser(filePathName);
    }
 
    /**
     * Each root child holds an indoor address and an opModeLimit attribute: coolonly sets limit 2
     * and heatonly sets limit 4, while other values and unknown addresses are ignored. A limit of
     * 1 saved as coolonly by writeOpModeLimitDevices therefore comes back as 2.
     */
    private void readOpModeLimitDevices_LwuitParser(String filePathName) {
			Reader xml = null;
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(filePathName);
				try {
					xml = new InputStreamReader(fileInputStream, "UTF-8");
					XMLParser reader = new XMLParser();
					Element root = reader.parse(xml);
					if (root != null) {
						Element element;
						for (int i = 0; i < root.getNumChildren(); i++) {
							element = root.getChildAt(i);
							Address devAddr = new Address();
							devAddr.readXML( element );
							IndoorUnit dev = (IndoorUnit)searchDevice( devAddr );
							if ( dev != null ) {
								String attrValue = element.getAttribute( "opModeLimit".toLowerCase() );
								if ( ( attrValue != null ) && ( attrValue.length() > 0 ) ) {
									if ( attrValue.equalsIgnoreCase( "coolonly" ) ) {
										dev.setOpModeLimit( 2 );
									}
									else if ( attrValue.equalsIgnoreCase( "heatonly") ) {
										dev.setOpModeLimit( 4 );
									}
								}
							}
						}
					}
				}
				catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (xml != null) {
						xml.close();
					}
					if(fileInputStream != null) {
						fileInputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	}
    
    public void readSetTempLimitDevices()
    {
			String filePathName = ((String)TargetSystemConst.htTargetSystem.get( "APP_SAVE_DATA_DEFAULT_PATH" ) + "setTempLimitInform.xml" );
			File f = new File(filePathName);
			if(f.isFile() == false) {
				return;
			}
			readSetTempLimitDevices_LwuitParser(filePathName);
    }
 
  /**
   * Each listed indoor unit may carry coolLowTemp, heatHighTemp and dhwHighTemp. Each value that
   * is present and non-empty is parsed as a double and applied, and an absent one leaves the
   * current limit unchanged.
   */
  private void readSetTempLimitDevices_LwuitParser(String filePathName) {
		Reader xml = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(filePathName);
			try {
				xml = new InputStreamReader(fileInputStream, "UTF-8");
				XMLParser reader = new XMLParser();
				Element root = reader.parse(xml);
				if (root != null) {
					Element element;
					for (int i = 0; i < root.getNumChildren(); i++) {
						element = root.getChildAt(i);
						Address devAddr = new Address();
						devAddr.readXML( element );
						IndoorUnit dev = ( IndoorUnit )searchDevice( devAddr );
						if ( dev != null ) {
							String attrValue = null;
							attrValue = element.getAttribute("coolLowTemp".toLowerCase());
							if(attrValue != null && attrValue.length() > 0) {
								dev.setIndoorCoolLowTempLimit( Double.parseDouble( attrValue ) );
							}
							attrValue = element.getAttribute("heatHighTemp".toLowerCase());
							if(attrValue != null && attrValue.length() > 0) {
								dev.setIndoorHeatHighTempLimit( Double.parseDouble( attrValue ) );
							}
							attrValue = element.getAttribute("dhwHighTemp".toLowerCase());
							if(attrValue != null && attrValue.length() > 0) {
								dev.setDhwHighTempLimit( Double.parseDouble( attrValue ) );
							}
						}
					}
				}
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (xml != null) {
					xml.close();
				}
				if(fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
    
	public void readLevel1Devices() {
			String filePathName = ((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")+ "level1Inform.xml");
			File f = new File(filePathName);
			if(f.isFile() == false) {
				return;
			}
			readLevel1Devices_LwuitParser(filePathName);
	}
 
	/**
	 * Marks each listed address as remote level 1 when it resolves to an IndoorUnit; other
	 * addresses are skipped, and no unit is reset to another level.
	 */
	private void readLevel1Devices_LwuitParser(String filePathName) {
		Reader xml = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(filePathName);
			try {
				xml = new InputStreamReader(fileInputStream, "UTF-8");
				XMLParser reader = new XMLParser();
				Element root = reader.parse(xml);
				if (root != null) {
					Element element;
					for (int i = 0; i < root.getNumChildren(); i++) {
						element = root.getChildAt(i);
						Address devAddr = new Address();
						devAddr.readXML( element );
						BaseUnit dev = searchDevice( devAddr );
						if ( ( dev != null ) && ( dev instanceof IndoorUnit ) ) {
							( (IndoorUnit)dev ).setRemoteLevel( 1 );
						}
					}
				}
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (xml != null) {
					xml.close();
				}
				if(fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
    
    /**
     * Saves only indoor units with interface module 2 and remote level 1, one address element
     * each; units in htNotUsedIndoorList are not considered.
     */
    public void writeLevel1Devices() {
			StringBuffer xml = new StringBuffer();
	    	boolean fRet = false;
	    	xml.append( "<level1DeviceData>\n" );

			IndoorUnit indoor;
			Iterator it = htIndoorList.entrySet().iterator();
		    while (it.hasNext()) {
	        Map.Entry pairs = (Map.Entry)it.next();
	        indoor = (IndoorUnit)pairs.getValue();
				if ( ( indoor.getInterfaceModule() == 2 ) && ( ((IndoorUnit)indoor).getRemoteLevel() == 1 ) )
					indoor.getAddr().writeXML( xml );
		    }
	    	xml.append("</level1DeviceData>\n");	
	    	fRet = Utility.fileWrite( ((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")), "level1Inform.xml", xml);
	    	if ( fRet ) {
	    		ShellEx.pBackupFile( "level1Inform.xml" );
	    	}    	
    }
 
    /**
     * Skips units with interface module 2 and those whose limit is 0 or 0x30. Limits 1 and 2 are
     * saved as coolonly and 3 and 4 as heatonly, while other values are dropped. Reading the file
     * back yields 2 or 4, so a limit of 1 or 3 changes on the round trip.
     */
    public void writeOpModeLimitDevices() {
	StringBuffer xml = new StringBuffer();
    	boolean fRet = false;
    	xml.append( "<OpModeLimitDeviceData>\n" );

		IndoorUnit indoor;
		int opModeLimit = 0;
		Iterator it = htIndoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        indoor = (IndoorUnit)pairs.getValue();
		if ( indoor.getInterfaceModule() == 2 )
					continue;
        opModeLimit = indoor.getOpModeLimit();
        if ( ( opModeLimit != 0 ) && ( opModeLimit != 0x30 ) ) {
        	switch ( opModeLimit ) {
	    case 1 :
	    case 2 :
			indoor.getAddr().writeXML( "address", xml, "opModeLimit='coolonly'" );
	    break;
	    case 3 :
	    case 4 :
			indoor.getAddr().writeXML( "address", xml, "opModeLimit='heatonly'" );
		break;
	    default :break;
        	}
        }				
	    }
    	xml.append("</OpModeLimitDeviceData>\n");	
    	fRet = Utility.fileWrite( ((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")), "opModeLimitInform.xml", xml);
    	if ( fRet ) {
        	ShellEx.pBackupFile( "opModeLimitInform.xml" );
    	}    
    }

    /**
     * Saves indoor units outside interface module 2 whose temperature limit is controlled. The
     * attribute text comes from getSetTempLimitXmlString, and readSetTempLimitDevices parses it.
     */
    public void writeSetTempLimitDevices() {
		StringBuffer xml = new StringBuffer();
    	boolean fRet = false;
    	xml.append( "<SetTempLimitDeviceData>\n" );

		IndoorUnit indoor;
		Iterator it = htIndoorList.entrySet().iterator();
	    while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry)it.next();
        indoor = (IndoorUnit)pairs.getValue();
		if ( indoor.getInterfaceModule() == 2 )
			continue;
        if ( indoor.isControledTempLimit() ) {
	        	indoor.getAddr().writeXML( "address", xml, indoor.getSetTempLimitXmlString() );			
        }
	    }
    	xml.append("</SetTempLimitDeviceData>\n");	
    	fRet = Utility.fileWrite( ((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")), "setTempLimitInform.xml", xml);
    	if ( fRet ) {
        	ShellEx.pBackupFile( "setTempLimitInform.xml" );
    	}    
    }

    /**
     * Overwrites the history file with one line per visible indoor unit in htIndoorList: the full
     * address, a tab, then the remote level. Failures are only printed, which can leave a partial
     * file.
     */
    public void saveRemoconStatus(){
		String str=null;
	
		String filePath = ((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_HISTORY_PATH") + "DIRemocon.txt");
		BufferedWriter writer = null;
		FileOutputStream fileOutputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		try {
			File file = new File(filePath);
			fileOutputStream = new FileOutputStream(file);
			outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
			writer = new BufferedWriter(outputStreamWriter);
			
			// Reads the map through its getter; the local variable shadows the field but refers to
			// the same map.
			HashMap htIndoorList = getHtIndoorList();
			Iterator it = htIndoorList.entrySet().iterator();
			BaseUnit pDev = null;
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry)it.next();
				pDev = (BaseUnit)pairs.getValue();
				if(pDev != null && pDev.isVisible() && (pDev instanceof IndoorUnit)) {
					str = pDev.getAddr().toFullString()+"\t"+String.valueOf(((IndoorUnit)pDev).getRemoteLevel());
					writer.write(str);
					writer.flush();
					writer.newLine();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
				if (outputStreamWriter != null) {
					outputStreamWriter.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
   
    /**
     * Reads the file written by saveRemoconStatus into a map from Address to remote level, and
     * returns null when no file exists. The file is deleted after reading, so a second call
     * returns null until the status is saved again.
     */
    public HashMap loadRemoconStatus(){
		HashMap retHmRemocon = new HashMap();
		
		String fileType = "DIRemocon.txt";
		String filePathName = ((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_HISTORY_PATH") + fileType );
		File f = new File(filePathName);
		if(f.isFile() == false) {
			return null;
		}
		
		FileInputStream fin = null;
		Reader fReader = null;
		BufferedReader br = null;
		
		try {
			fin = new FileInputStream(filePathName);
			fReader = new InputStreamReader(fin ,"UTF-8");
			br = new BufferedReader(fReader);
			String remoconInfo = null;
			
			try {
				while ((remoconInfo = br.readLine()) != null) {
					// The first tab-separated token is the address and the second is the level;
					// later tokens are ignored, and a line holding only an address adds nothing.
					StringTokenizer strq = new StringTokenizer(remoconInfo,"\t");
					int xC = 0;
					Address addr = new Address();
					while(strq.hasMoreTokens()) {
						String s = strq.nextToken();
						if(s == null || s.length() <= 0) {
							xC++;
							continue;
						}
						if(xC == 0) {
							addr.fromString(s);
						} else if(xC == 1) {
							// Address keys depend on Address equality, so callers must look
							// entries up with an equal Address, not its text.
							retHmRemocon.put(addr, Integer.valueOf(s));
						}
						xC++;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException fne) {
			Logger.log(3, "Can not found dirremocon file", true);
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if(fReader != null) {
					fReader.close();
				}
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The delete runs even when reading failed part-way, so the file is discarded rather than
		// read again later.
		File fi = new File(filePathName);
		if(fi.exists() && !fi.delete()) {
			Logger.log(3, "Fail to delete file", true);
		}
		return retHmRemocon;
			
    }
	
    /**
     * Forwards an indoor unit's power change as event code 15, addressed to
     * COMPONENT_HW_CONTROL_SERVICE, through IEPsManager.
     */
    public void onPowerUpdate(Address addr, int power) {
		IEPsManager.callback( new IEPs( "COMPONENT_INSTALLATION_DATA_MGR", "COMPONENT_HW_CONTROL_SERVICE", 15,
                                                  new IEPsDataChangePower(addr, power) ) );
		
    }
    
   /**
    * Rebuilds runtime state for the group 1 entries of htIndoorList: default control factors, a
    * control agent, a UUID derived from the address bytes and a newly allocated number ID. The
    * set-temp reference is reapplied with its own current value. Afterwards, op-mode limits and
    * GHP flags are pushed down from the outdoor units again.
    */
   public void refreshDvmInformation() {
    	Iterator it = htIndoorList.entrySet().iterator();
	    while ( it.hasNext() ) {
        Map.Entry pairs = (Map.Entry)it.next();
        if(((BaseUnit)pairs.getValue()).getDeviceGroup() == 1) {
			((IndoorUnit)pairs.getValue()).settingDefaultControlFactor();
			((IndoorUnit)pairs.getValue()).createControlAgent();
			IndoorUnit indoor = (IndoorUnit)pairs.getValue();
			setUuid( indoor, Utility.generateUUID( indoor.getAddr().toFullByte() ) );
			// makeNumberID returns the lowest free ID and setNumberId registers it at once, so
			// each indoor unit in this loop gets a different ID.
			setNumberId( indoor, makeNumberID() );
			indoor.setSetTempReference( indoor.isSetTempReference() );
	     }
	    }
	    InstallationDataMgr.getInstance().updateIndoorOpModeLimit();
	    InstallationDataMgr.getInstance().updateGHPSystem();
   }

   /**
    * Returns the lowest number ID from 1 to 0xFFFF that is not in htNumberIdList, or -1 when all
    * are taken. With IDs 1, 2 and 4 in use, it returns 3.
    */
   private int makeNumberID() {
		for ( int x = 1; x <= 0xFFFF; ++x ) {
    	if ( searchDeviceByNumberID( x ) == null ) {
    		return x;
    	}
		}
		return -1;
  }

  /**
   * A null or empty UUID is ignored, leaving the device unindexed and its UUID unchanged. A
   * repeated UUID replaces the earlier device in the map.
   */
  public void setUuid( BaseUnit dev, String uuid ) {
    if ( uuid != null && uuid.length() > 0 ) {		    	
    	htUuidList.put( uuid, dev );
    	dev.setUuid( uuid );
    }
  }

  /**
   * An ID of -1 requests the lowest free value. Any other value is stored as given and replaces
   * whichever device already held it in the map.
   */
  public void setNumberId( BaseUnit dev, int numberId ) {
	  if ( numberId == -1 ) {
		  numberId = makeNumberID();
	  }
      dev.setNumberId( numberId );
      htNumberIdList.put( new Integer( numberId ), dev );
  }

  /**
   * Indexes the UUID and number ID each device already carries. Devices with number ID -1 get new
   * ones in Hashtable iteration order, so which device receives which new ID can vary between
   * runs.
   */
  public void registerSpecialID() {
		Iterator itrAB = htAllDevices.entrySet().iterator();
		while ( itrAB.hasNext() ) {
			Map.Entry pairs = (Map.Entry) itrAB.next();
			BaseUnit pDev = (BaseUnit) pairs.getValue();	
		    setUuid( pDev, pDev.getUuid() );
		    setNumberId( pDev, pDev.getNumberId() );
		}
  }
     
  /**
   * Every new device enters here. Null is ignored; otherwise the unit goes into htAllDevices, then
   * the physical tree, then the per-type map chosen by its address's device group. A later device
   * with an equal address replaces the earlier one in these maps, and groups without a case stay
   * only in htAllDevices and the tree.
   */
  public void addDevice( BaseUnit dev )
  {
	if ( dev == null ) return;
	if ( dev.getAddr().getChannelNo() != 0xFF ) {
		existValidChannelDevice = true;
	}
    htAllDevices.put( dev.getAddr(), dev );
    
    addPhysicalUnitData( dev );
    switch( dev.getAddr().getDeviceGroup( ))
    {
		case 1	:
			// With interface module 2, only the central-control flag decides the list. Otherwise,
			// an RMC byte of 0xFE forces the unit into the not-used list and sets that flag, so
			// later checks and saves see the unit as disabled.
			if ( dev.getInterfaceModule() == 2 ) {
				if ( ((IndoorUnit)dev).isCentralControlDisable() ) {
					htNotUsedIndoorList.put( dev.getAddr( ), dev);
				}
				else {
					htIndoorList.put( dev.getAddr( ), dev);
				}
			}
			else {
				if ( ((IndoorUnit)dev).getRmc() == (byte) 0xfe ) {
					htNotUsedIndoorList.put( dev.getAddr( ), dev);
					((IndoorUnit)dev).setCentralControlDisable( true );
				}
				else if (((IndoorUnit)dev).isCentralControlDisable()) {
					htNotUsedIndoorList.put( dev.getAddr( ), dev);
				}
				else {
					htIndoorList.put( dev.getAddr( ), dev);
				}
			}
			// Registers this manager so the indoor unit's power changes reach onPowerUpdate.
			dev.setPowerUpdateListener( this );
			break;
		case 2	:
			{
				htOutdoorList.put( dev.getAddr( ), dev );
			}
			break;
		case 3	:
			{
				htMCUList.put( dev.getAddr( ), dev );
			}
			break;
    	case 4	:
			{
				htWireRemoteList.put( dev.getAddr( ), dev );
			}
			break;    
    	case 5	:
			{
				htIMList.put( dev.getAddr( ), dev );
			}
			break;       	
    	case 6	:
			{
				htOnOffControllerList.put( dev.getAddr( ), dev );
			}
			break;       	        	
    	case 30	:
			{
				htControllerList.put( dev.getAddr( ), dev );
			}
			break;

    	case 31	:
			{
				htAhuPanelList.put( dev.getAddr( ), dev );
			}
			break;
                // The breaks inside these braces leave the switch just as the breaks after the
                // braces do in the earlier cases.
                case 50	:
			{
				htPeakImList.put( dev.getAddr( ), dev );
                                break;
			}    	                      	
    	case 51	:
			{
				htPowerImList.put( dev.getAddr( ), dev );
                                break;                                
			}    			
    	case 52	:
			{
				htPowerChannelList.put( dev.getAddr( ), dev );
                                break;                                
  			}    			
    	case 70	:
			{
				htDDCList.put( dev.getAddr( ), dev );
                                break;                                
  			}   			
    	case 71	:
			{
				htPointList.put( dev.getAddr( ), dev );
                                break;                                
  			}   			
    	case 72	:
			{
				htPointGroupList.put( dev.getAddr( ), dev );
                                break;                                
  			}
    }
  }
}
