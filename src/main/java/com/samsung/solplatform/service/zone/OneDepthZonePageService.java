/*
 * Keeps one owner's tree of zones, pages and devices for the UI: a root zone holds the user zones,
 * each zone holds pages, each page holds up to 12 device nodes, and a device node may hold devices
 * bound under it. Three structures share this state and must change together: zoneList and
 * pageList cache the Zone and Page objects in save order, and htNodeData indexes every DataNode by
 * its Address. The tree is built from the installation's sorted indoor list or read back from two
 * XML files under the save path. Structural changes end by pruning empty pages and zones and
 * writing both files again. makeZoneStruct(false) reads the temp files that savePreviousZoneData
 * writes, and validateZoneStruct later drops device nodes whose removed flag is still set.
 */
package com.samsung.solplatform.service.zone;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.solplatform.service.zone.data.DevInfor;
import com.samsung.solplatform.service.zone.data.ModuleChillerGroup;
import com.samsung.solplatform.service.zone.data.Page;
import com.samsung.solplatform.service.zone.data.Zone;
import com.sun.lwuit.xml.Element;
import com.sun.lwuit.xml.XMLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OneDepthZonePageService implements IZoneService {

	/**
	 * Name given to the root zone; when the XML is read back, the root is recognised by this name
	 * together with device group 100.
	 */
	public static final String ROOTNODE_NAME = "RootZoneRaZ4L3G1";

	/**
	 * makeZoneID loops while x <= MAX_ZONEID, so 13 IDs (0 to 12) are tried, and the root zone
	 * takes one of them.
	 */
	public static final int MAX_ZONENUM = 12;
	public static final int MAX_ZONEID = MAX_ZONENUM;
	/**
	 * makePageID loops while x < MAX_PAGEID, so page IDs run from 0 to 98.
	 */
	public static final int MAX_PAGEID = 99;
	
	/**
	 * Page capacity checked by initializeZoneStruct, makeZoneStruct, movePage, unBind,
	 * constrainUnBind and changeVisibleDevices before they place a device.
	 */
	public static final int MAX_DEVICENUM_BYPAGE = 12;

	/**
	 * Forms the file names, e.g. zoneList_admin.xml and zoneInformation_admin.xml for the default
	 * owner.
	 */
	protected String owner = "admin";
	
	/**
	 * Root zone node, whose parent is null; its children are the user zones. Set by
	 * initializeZoneStruct, makeEmptyZoneStruct or the XML reader.
	 */
	private DataNode rootNode = null;
	
	// Cache
	private LinkedList	zoneList = new LinkedList	();	// Zone List		(Zone objects)
	/**
	 * zoneList holds the root's Zone first when built by createZone, then the user zones; pageList
	 * holds pages of all zones in one sequence, and both orders are the order writeZoneInformation
	 * saves.
	 */
	private LinkedList	pageList = new LinkedList	();	// Page List		(Page objects)
	
	// Real Data
	private Hashtable	htNodeData = new Hashtable	();	// Node List(Zone/Page/Device)

	
	// #################################################################
	// # Override function from IZoneService Interface
	// #################################################################
	public String getOwner() {
		return owner;
	}
	
	public DataNode getRootNode() {
		return rootNode;
	}

	/**
	 * Hashtable lookup, so it depends on Address providing matching equals and hashCode; returns
	 * null for an address that is not indexed.
	 */
	public BaseUnit searchDevice(Address devAddr) {
		if ( htNodeData.containsKey(devAddr)) {
			return ((DataNode)htNodeData.get(devAddr)).getDevice();
		}
		return null;
	}

	public OneDepthZonePageService() {
		// These are static switches on DataNode, so they apply to every DataNode in the process,
		// not only to this service's nodes.
		DataNode.setUsePageStruct(true);
		DataNode.setApplySubDeviceStatus(true);
	}
	
	public OneDepthZonePageService(String loginID) {
		owner = loginID;
		
		DataNode.setUsePageStruct(true);
		DataNode.setApplySubDeviceStatus(true);
	}
	
	// ui servies
	public int getDepth(DataNode dtNode) {
		// Depth is the number of ancestors minus one: the root and null give -1, a zone under the
		// root gives 0 (one step up, then the root has no parent), a page gives 1, a device on a
		// page 2, and a bound device 3.
		int retDepth = -1;
		if(dtNode == null)
			return retDepth;
		
		if ( dtNode.getParentNode() == null)
			return retDepth;
		
		while(true) {
			if(dtNode.getParentNode() != null)  {
				dtNode = dtNode.getParentNode();
				retDepth++;
			}
			else {
				break;
			}
		}
		
		return retDepth;
	}
	
	public LinkedList getZoneList() {
		// Returns the live cache, not a copy, so a caller that changes it changes this service's
		// state.
		return zoneList;
	}
	
	public LinkedList getPageList() {
		return pageList;
	}
	
	/**
	 * Walks zoneList in order and returns the indexed node of every zone except the root (the only
	 * zone without a parent); the contains check keeps a node from being listed twice.
	 */
	public ArrayList getLeafZoneList() {
		ArrayList retList = new ArrayList();
		DataNode zoneDtNode = null;
		
		Iterator itr = getZoneList().iterator();
		while (itr.hasNext()) {
			Zone pZone = (Zone)itr.next();
			
			zoneDtNode = searchDataNode(pZone.getAddr());
			
			if ( zoneDtNode != null && zoneDtNode.getParentNode() != null && !retList.contains(zoneDtNode)) {
				retList.add(zoneDtNode);
			}
		}
		
		return retList;
	}
	
	/**
	 * Returns the page nodes of every non-root zone, zone by zone in zoneList order and then in
	 * each zone's child order, skipping duplicates.
	 */
	public ArrayList getLeafPageList() {
		ArrayList retList = new ArrayList();
		DataNode zoneDtNode = null;
		DataNode pageDtNode = null;
		
		Iterator itr = getZoneList().iterator();
		while (itr.hasNext()) {
			BaseUnit pZone = (BaseUnit)itr.next();
			
			zoneDtNode = searchDataNode(pZone.getAddr());
			
			if ( zoneDtNode != null && zoneDtNode.getParentNode() != null && zoneDtNode.getChildNodeSize() > 0) {
				Iterator pageItr = zoneDtNode.getChildNodes().iterator();
				while (pageItr.hasNext()) {
					pageDtNode = (DataNode)pageItr.next();
					if ( !retList.contains(pageDtNode) ) {
						retList.add(pageDtNode);
					}
				}
			}
		}
		
		return retList;
	}
	
	/**
	 * Copies the zone's child page nodes into a new list in child order; zone must not be null.
	 */
	public ArrayList getPageArrayList(DataNode zone) {
		ArrayList retList = new ArrayList();
		DataNode pageDtNode = null;

		Iterator itr = zone.getChildNodes().iterator();
		while (itr.hasNext()) {
			pageDtNode = (DataNode)itr.next();
			if ( !retList.contains(pageDtNode) ) {
				retList.add(pageDtNode);
			}
		}
		
		return retList;
	}
	
	/**
	 * Only the direct children of each page are collected, so devices bound under another device
	 * are not in the result.
	 */
	public LinkedList getAllDevices() {
		LinkedList retList = new LinkedList();
		DataNode devDtNode = null;
		
		Iterator itrPage = getLeafPageList().iterator();
		while (itrPage.hasNext()) {
			DataNode pageDtNode = (DataNode)itrPage.next();

			Iterator itrDev = pageDtNode.getChildNodes().iterator();
			while (itrDev.hasNext()) {
				devDtNode = (DataNode)itrDev.next();				
				if (!retList.contains(devDtNode)) {
					retList.add(devDtNode);
				}
			}
		}
		
		return retList;
	}
	
	
	// #################################################################
	// # Service (Start/Stop/destory)
	// #################################################################
	public void startService() {
		Logger.log(2, "start - Zone & Page Service", true);
		// Clearing first makes a restart replace the tree rather than add to it; clearAllZones
		// does not reset rootNode.
		clearAllZones();
		
		// Read zone list
		if ( !readZoneInformation(new StringBuffer("zoneList_").append(owner).append(".xml").toString(), new StringBuffer("zoneInformation_").append(owner).append(".xml").toString()) ) {
			readZoneInformation("defaultZoneList.xml", "defaultZoneInformation.xml");
		}
	}
	
	public void stopService() {
		Logger.log(2, "stop - Zone & Page Service", true);
		destroy();
	}
	
	// #################################################################
	// # Basic Method for Return Zone/Page/Device
	// #################################################################
	public void clearAllData() {
		destroy();
	}
	
	public void destroy() {
		clearAllZones();
	}
	
	public Zone searchZone(Address zoneAddr) {
		Zone zone = null;
		// Linear scan of zoneList comparing addresses with equals; returns null when no zone
		// matches.
		Iterator itr = zoneList.iterator();
		while (itr.hasNext()) {
			zone = (Zone)itr.next();
			if ( zone.getAddr().equals(zoneAddr) ) {
				return zone;
			}
		}
		
		return null;
	}
	
	public Page searchPage(Address pageAddr) {
		Page page = null;
		Iterator itr = pageList.iterator();
		while (itr.hasNext()) {
			page = (Page)itr.next();
			if ( page.getAddr().equals(pageAddr) ) {
				return page;
			}
		}
		
		return null;
	}
	
	public DataNode searchDataNode(Address devAddr) {
		if ( htNodeData.containsKey(devAddr) ) {	
			return (DataNode)htNodeData.get(devAddr);
		}
		
		return null;
	}
	
	public void addDataNode(DataNode node) {
		// Only indexes the node and does not attach it to any parent; the first node stored for an
		// address is kept and later ones with the same address are ignored.
		DataNode dataN = searchDataNode(node.getDevice().getAddr());
		if(dataN == null)
			htNodeData.put(node.getDevice().getAddr(), node);
	}
	
	// #################################################################
	// # For Modifying Zone
	// #################################################################
	private int makeZoneID() {
		// Returns the smallest x from 0 to 12 whose zone address (x, 100) is not indexed, so freed
		// IDs are reused: with 0, 1 and 2 in use and 1 removed, the next zone gets 1. Returns -1
		// when all 13 are taken.
		for (int x=0; x <= MAX_ZONEID; x++) {
			Address newZoneAddr = new Address(x, 100);
			if ( searchDataNode(newZoneAddr) == null) {
				return x;
			}
		}
		
		return -1;
	}

	private int makePageID() {
		// Same search over page addresses (x, 101) for x from 0 to 98; returns -1 when all 99 are
		// indexed.
		for (int x=0; x < MAX_PAGEID; x++) {
			Address newZoneAddr = new Address(x, 101);
			if ( searchDataNode(newZoneAddr) == null) {
				return x;
			}
		}
		
		return -1;
	}

	
	/**
	 * Empty pages of the zone are dropped first; if any page still holds devices the method
	 * returns false, and the empty pages already dropped stay removed. The zone node must have a
	 * parent, so the root cannot be passed.
	 */
	public boolean removeZone(DataNode zoneDtNode) {
		DataNode pageDtNode = null;
		
		if ( zoneDtNode.getChildNodes().size() > 0 ) {
			Iterator itrPage = zoneDtNode.getChildNodes().iterator();
			while (itrPage.hasNext()) {
				pageDtNode = (DataNode)itrPage.next();
				
				if ( pageDtNode.getChildNodes().size() == 0) {
					pageList.remove(pageDtNode.getDevice());
					htNodeData.remove(pageDtNode.getDevice().getAddr());
					// Removing through the iterator keeps the walk over the child list valid;
					// removing from the list directly would make the LinkedList iterator fail on
					// its next step.
					itrPage.remove();
				}
			}
			
			if ( zoneDtNode.getChildNodes().size() > 0 ) {
				return false;
			}
		}
		
		// Reached with no pages left, either because the zone had none or because every page was
		// empty and removed above.
		zoneList.remove(zoneDtNode.getDevice());
		zoneDtNode.getParentNode().getChildNodes().remove(zoneDtNode);
		htNodeData.remove(zoneDtNode.getDevice().getAddr());
		
		return true;
	}
	
	public boolean removePage(DataNode pageDtNode) {
		// Unlike removePage(Page), this overload does not keep a zone's last page, so it can leave
		// a zone with no pages, which validateZones later drops.
		if ( pageDtNode.getChildNodes().size() > 0 ) {
			return false;
		}
		
		pageList.remove(pageDtNode.getDevice());
		pageDtNode.getParentNode().getChildNodes().remove(pageDtNode);
		htNodeData.remove(pageDtNode.getDevice().getAddr());
		
		return true;
	}
	
	/**
	 * Refuses a page that has devices, or one that is the last page of its zone. On success it
	 * leaves the index, pageList and its parent's child list.
	 */
	public boolean removePage(Page page) {
		DataNode pageDtNode = searchDataNode(page.getAddr());
		if (pageDtNode == null) {
			return false;
		}
		
		if ( pageDtNode.getChildNodes().size() > 0 ) {
			return false;
		}
		
		// A zone with a single page keeps it even when empty, so this path never leaves a zone
		// without pages.
		if (pageDtNode.getParentNode().getChildNodeSize() <= 1) {
			return false;
		}
		
		pageDtNode.getParentNode().getChildNodes().remove(pageDtNode);
		htNodeData.remove(pageDtNode.getAddr());
		pageList.remove(page);
		
		return true;
	}
	
	public void clearAllZones() {
		// Only the caches and the index are emptied; rootNode still refers to the old tree until a
		// builder or the reader replaces it.
		zoneList.clear();
		pageList.clear();
		
		htNodeData.clear();
	}
	
	/**
	 * With a null parent the zone becomes a root: it is indexed and cached but not attached to
	 * anything and gets no page. A non-root zone is attached and given one empty page at once, so
	 * new zones start with a page unless page IDs are exhausted.
	 */
	public DataNode createZone(String name, DataNode parentNode) {
		// The ID is allocated before the check; a -1 from makeZoneID produces a zone that is
		// discarded here before being cached.
		Zone zone = new Zone(makeZoneID());
		
		if ( zone.getZoneID() == -1 ) {
			return null;
		}

		zone.setName(name);
		zone.setRealDeviceName(name);
		zoneList.addLast(zone);
		
		DataNode dtNode = new DataNode(parentNode, zone);
		if ( parentNode != null ) {	// not root
			parentNode.addchild(dtNode);	
		}
		
		htNodeData.put(zone.getAddr(), dtNode);

		// Page Generation (1)
		if ( parentNode != null ) {	// not root
			createPage(dtNode);
		}
		
		return dtNode;
	}
	
	/**
	 * Every new page is appended to the end of pageList whatever its zone, so pageList is in
	 * creation order across zones until reRangePageOrder adjusts it.
	 */
	public DataNode createPage(DataNode parentNode) {
		if ( parentNode == null) {
			return null;
		}
		
		Page page = new Page(makePageID());
		if ( page.getPageID() == -1 ) {
			return null;
		}

		pageList.addLast(page);
		DataNode dtNode = new DataNode(parentNode, page);
		parentNode.addchild(dtNode);
		
		htNodeData.put(page.getAddr(), dtNode);
		
		return dtNode;
	}
	
	/**
	 * Drops empty pages in pageList order unless the page is the only one left in its zone.
	 * Example: a zone with two empty pages loses the first (two pages remain, so it may go) and
	 * keeps the second (now one page).
	 */
	public void validatePages() {
		Iterator itr = pageList.iterator();
		while (itr.hasNext()) {
			Page page = (Page)itr.next();
			DataNode pageDtNode = searchDataNode(page.getAddr());
			
			if ( pageDtNode != null && pageDtNode.getChildNodes().size() == 0) {
				if (pageDtNode.getParentNode().getChildNodeSize() <= 1) {
					continue;
				}
				
				// Iterator removal keeps the walk over pageList valid while the page leaves all
				// three structures.
				itr.remove();
				pageDtNode.getParentNode().getChildNodes().remove(pageDtNode);
				htNodeData.remove(pageDtNode.getDevice().getAddr());
			}
		}
	}
	
	/**
	 * Drops zones other than the root that have no pages. Because validatePages never empties a
	 * zone, this only affects zones that already had no page.
	 */
	public void validateZones() {
		Iterator itr = zoneList.iterator();
		while (itr.hasNext()) {
			Zone zone = (Zone)itr.next();
			DataNode zoneDtNode = searchDataNode(zone.getAddr());
			
			// The parent check excludes the root, which has no parent and whose children are zones
			// rather than pages.
			if ( zoneDtNode != null && zoneDtNode.getParentNode() != null && zoneDtNode.getChildNodes().size() == 0) {
				itr.remove();
				zoneDtNode.getParentNode().getChildNodes().remove(zoneDtNode);
				htNodeData.remove(zoneDtNode.getDevice().getAddr());
			}
		}
	}
	
	/**
	 * Zone and page nodes (groups 100 and 101) always survive and have their removed flag cleared;
	 * every other node still flagged removed is detached from its parent and dropped from the
	 * index. Empty pages and zones are then pruned, the tree is logged and the owner's files are
	 * rewritten.
	 */
	public void validateZoneStruct() {
		Logger.log(2, "validate zone structure", true);
		
		DataNode pDevDtNode = null;
		
		Iterator it = htNodeData.entrySet().iterator();
		
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			pDevDtNode = (DataNode)pairs.getValue();
			
			if ( pDevDtNode.getDeviceGroup() == 100 || pDevDtNode.getDeviceGroup() == 101) {
				pDevDtNode.setRemoved(false); // zone or page have no effect
				continue;
			}
			
			if ( pDevDtNode.isRemoved() ) {
				pDevDtNode.getParentNode().removechild(pDevDtNode);
				// Removing through the entry-set iterator deletes the Hashtable entry without
				// breaking the iteration.
				it.remove();
			}
		}
		
		validatePages();	// remove empty pages
		validateZones();	// remove empty zones
		
		forDebug();
		
		writeZoneInformation(new StringBuffer("zoneList_").append(owner).append(".xml").toString(), new StringBuffer("zoneInformation_").append(owner).append(".xml").toString());
	}
	
	/**
	 * Clears the schedule flag on every indexed node; setScheduleTarget(List) only ever sets flags
	 * to true, so calling this first is what resets nodes no longer in a schedule.
	 */
	public void initScheduleTarget() {
		Enumeration elements = htNodeData.elements();
		while (elements.hasMoreElements()) {
			DataNode pDev = (DataNode)elements.nextElement();
			pDev.setScheduleTarget(false);
		}
	}
	
	public void setScheduleTarget(Address addr, boolean existSchedule) {
		DataNode pDataNode = searchDataNode(addr);
		
		if (pDataNode != null) {
			pDataNode.setScheduleTarget(existSchedule);
		}
	}
	
	/**
	 * Addresses that are not indexed are skipped without error.
	 */
	public void setScheduleTarget(List addressList) {
		Address addr = null;
		DataNode pDataNode = null;
		
		Iterator itr = addressList.iterator();
		while (itr.hasNext()) {
			addr = (Address)itr.next();
			pDataNode = searchDataNode(addr);
			
			if (pDataNode != null) {
				pDataNode.setScheduleTarget(true);
			}
		}
	}
	
	/**
	 * Marks every node removed and saves the tree to temp files that makeZoneStruct(false) reads
	 * back. The names are built by appending to names that already end in .xml, so for owner admin
	 * the file is tempZoneList.xmladmin.xml, and makeZoneStruct builds the same names.
	 */
	public void savePreviousZoneData() {
		DataNode pDev = null;
		
		Enumeration elements = htNodeData.elements();
		while (elements.hasMoreElements()) {
			pDev = (DataNode)elements.nextElement();
			pDev.setRemoved(true);
		}
		
		writeZoneInformation(new StringBuffer("tempZoneList.xml").append(owner).append(".xml").toString(), new StringBuffer("tempZoneInformation.xml").append(owner).append(".xml").toString());
	}
	
	/**
	 * Returns dev first, then, depth first, the devices of every descendant of its node. A device
	 * with two bound devices gives [dev, child1, child2]; a zone gives the zone, each page, and
	 * each page's devices. Null gives an empty list, and an unindexed dev gives [dev] alone.
	 */
	public ArrayList getRealControlDevice(BaseUnit dev) {
		ArrayList controlDevList = new ArrayList();

		if(dev != null) {

			controlDevList.add(dev);

			DataNode controlUnitDataNode =  searchDataNode(dev.getAddr());

			if(controlUnitDataNode == null)
				return controlDevList;
			
			if(controlUnitDataNode.getChildNodeSize() > 0) {
				LinkedList list = controlUnitDataNode.getChildNodes();

				Iterator itor = list.iterator();
				while(itor.hasNext()) {
					DataNode childDevNode = (DataNode)itor.next();
					controlDevList.addAll(getRealControlDevice(childDevNode.getDevice()));
				}
			}
		}

		return controlDevList;
	}
	
	public void reRangeDeviceOrder(DataNode pageNode, LinkedList reRangeDeviceList) {
		// Only the child list is replaced; parent links and index entries of the nodes in the new
		// list are not touched.
		pageNode.setChildNodes(reRangeDeviceList);
	}

	/**
	 * Only the Page of the zone's current first child is removed from pageList; after the new list
	 * is installed, pages missing from pageList are appended at its end. Example: children [P1,
	 * P2] reordered to [P2, P1] removes P1, leaves P2 in place and appends P1, which also moves P1
	 * behind pages of later zones.
	 */
	public void reRangePageOrder(DataNode zoneNode, LinkedList reRangePageList) {
		DataNode pageDtNode = null;
		
		// clear temp page
		Iterator itr = zoneNode.getChildNodes().iterator();
		if (itr.hasNext()) {
			pageDtNode = (DataNode)itr.next();
			pageList.remove(pageDtNode.getDevice());
		}
		
		zoneNode.setChildNodes(reRangePageList);
		
		// change page order
		Iterator itrPage = reRangePageList.iterator();
		while (itrPage.hasNext()) {
			DataNode pageNode = (DataNode)itrPage.next();
			if ( !pageList.contains(pageNode.getDevice()) ) { 
				pageList.add(pageNode.getDevice());
			}
		}
	}

	public void reRangeZoneOrder(LinkedList reRangeZoneList) {
		// rootNode must be set. zoneList is rebuilt as the root's Zone followed by the new order;
		// zones left out of the list drop out of zoneList but keep their index entries.
		rootNode.setChildNodes(reRangeZoneList);
		
		// rebuild zone list
		zoneList.clear();
		zoneList.add(rootNode.getDevice());
		
		// change zone order
		Iterator itr = reRangeZoneList.iterator();
		while (itr.hasNext()) {
			DataNode zoneNode = (DataNode)itr.next();
			if ( !zoneList.contains(zoneNode.getDevice()) ) { 
				zoneList.add(zoneNode.getDevice());
			}
		}
	}
	
	/**
	 * With fInitialize the tree is rebuilt from the installation list. Otherwise the temp snapshot
	 * is reloaded and every visible, centrally controllable indoor unit not yet in the tree is
	 * appended to the last page of the last zone, while units already present have their removed
	 * flag cleared. Any missing link in that chain falls back to a full rebuild. Module chillers
	 * are then regrouped and the result is saved under both the owner's and the default file
	 * names.
	 */
	public void makeZoneStruct(boolean fInitialize) {
		if (fInitialize) {
			initializeZoneStruct();
		} else {
			clearAllZones(); // delete zone list.
			
			readZoneInformation(new StringBuffer("tempZoneList.xml").append(owner).append(".xml").toString(), new StringBuffer("tempZoneInformation.xml").append(owner).append(".xml").toString());

			if ( zoneList.size() > 0 ) {
				Zone lastZone = (Zone)zoneList.getLast();
				if ( lastZone != null ) {
					DataNode lastZoneDtNode = searchDataNode(lastZone.getAddr());
					if ( lastZoneDtNode != null ) {					
						DataNode lastPageDtNode = (DataNode)lastZoneDtNode.getChildNodes().getLast();
						if ( lastPageDtNode != null ) {
							LinkedList targetList = InstallationDataMgr.getInstance().getSortedIndoorList();
							Iterator it = targetList.iterator();
							while (it.hasNext()) {
								BaseUnit pDev = (BaseUnit)it.next();
								
								// The cast requires every unit in the sorted indoor list to be a
								// DvmUnit.
								if ( pDev.isVisible() && !((DvmUnit)pDev).isCentralControlDisable() ) {
									DataNode pDevDtNode = searchDataNode(pDev.getAddr());
									
									if ( pDevDtNode == null ) {
										// A full last page gets a new page in the same zone: with
										// 12 devices on it, the 13th new unit goes onto a fresh
										// page, which then becomes the last page.
										if ( lastPageDtNode.getChildNodeSize() >= MAX_DEVICENUM_BYPAGE ) {
											DataNode newPageDtNode = createPage(lastZoneDtNode);
											lastPageDtNode = newPageDtNode;
										}
										DataNode newDevNode = new DataNode(lastPageDtNode, pDev);
										lastPageDtNode.addchild(newDevNode);
										
										htNodeData.put(pDev.getAddr(), newDevNode);
									}
									else {
										// Clearing the flag here is what keeps this node when
										// validateZoneStruct drops nodes still marked removed.
										pDevDtNode.setRemoved(false);
										pDevDtNode.setDefaultImage();
									}
								}
							}
						}
						else {
							initializeZoneStruct();
						}
					}
					else {
						initializeZoneStruct();
					}
				}
				else {
					initializeZoneStruct();
				}
			}
			else {
				initializeZoneStruct();
			}
		}
		
		makeModuleChillerZoneStruct();	// Module chiller Zone Struct 생성.
		
		writeZoneInformation(new StringBuffer("zoneList_").append(owner).append(".xml").toString(), new StringBuffer("zoneInformation_").append(owner).append(".xml").toString());
		
		// default zone 정보 저장.
		writeZoneInformation("defaultZoneList.xml", "defaultZoneInformation.xml");
	}
	/**
	 * Runs three passes over module chillers (device group 1, unit type 0x43, the type bind
	 * refuses). It first moves the children of a chiller whose parent has unit type 0x7D onto that
	 * parent. It then groups chillers by master address and binds each member under its master
	 * node. If the master node is not of type 0x43, it removes every member of that group instead.
	 * Finally it prunes pages that the moves left empty.
	 */
	private void makeModuleChillerZoneStruct() {
		Iterator itr = null;
		itr = InstallationDataMgr.getInstance().getSortedIndoorList().iterator();
		
		while(itr.hasNext()) {
			BaseUnit unit = (BaseUnit) itr.next();

			if (unit.getDeviceGroup() == 1 && unit.getUnitType() == 0x43) {
				IndoorUnit indoorUnit = (IndoorUnit) unit;
				DataNode masterDataNode = searchDataNode(indoorUnit.getAddr());
				if (masterDataNode != null) {
					DataNode parentDataNode = masterDataNode.getParentNode();	
					if (parentDataNode != null) {
						if (masterDataNode.getChildNodeSize() > 0 && parentDataNode.getUnitType() == 0x7D) {
							constrainUnBind(masterDataNode, parentDataNode);
						}
					}
				}
			}
		}

		HashMap hMModuleChillerGroup = new HashMap();
		
		// group module chillers by master address.
		itr = InstallationDataMgr.getInstance().getSortedIndoorList().iterator();

		while(itr.hasNext()) {
			BaseUnit unit = (BaseUnit) itr.next();

			if (unit.getDeviceGroup() == 1 && unit.getUnitType() == 0x43) {
				IndoorUnit indoorUnit = (IndoorUnit) unit;
				
				// Units whose group number and module number are both 0 are left out of the
				// grouping.
				if(indoorUnit.getGroupNo() == 0 && indoorUnit.getModuleNo() == 0) {
					continue;
				}

				// HashMap keyed by master Address, so grouping relies on Address equals and
				// hashCode; the first unit of a master creates the group and later units are added
				// to it.
				ModuleChillerGroup findModuleChillerGroup = (ModuleChillerGroup) hMModuleChillerGroup.get(indoorUnit.getChillerMasterAddr());
				if (findModuleChillerGroup == null) {
					ModuleChillerGroup addMCG = new ModuleChillerGroup(indoorUnit);
					hMModuleChillerGroup.put(indoorUnit.getChillerMasterAddr(), addMCG);
				} else {
					findModuleChillerGroup.addChiller(indoorUnit.getAddr());
				}
			}
		}

		DataNode masterDataNode = null;
		Iterator itrHm = hMModuleChillerGroup.entrySet().iterator();
		
		while(itrHm.hasNext()) {

			Map.Entry next = (Map.Entry) itrHm.next();
			Address masterAddr = ((ModuleChillerGroup) next.getValue()).getChillerMasterAddr();

			if (masterAddr != null) {
				masterDataNode = searchDataNode(masterAddr);
				if (masterDataNode != null) {
					// The master node is checked for type 0x43 before members are bound under it;
					// a group whose master node has another type is not bound.
					if (masterDataNode.getUnitType() == 0x43) {

					Iterator itrAddr = ((ModuleChillerGroup) next.getValue()).getChillerAddrList().iterator();
						while(itrAddr.hasNext()) {
	
							Address addr = (Address) itrAddr.next();
							
							// The master is skipped so it is never bound under itself.
							if (addr.equals(masterAddr)) {
								continue;
							}

							DataNode moveDataNode = searchDataNode(addr);

							if (moveDataNode == null) {
								continue;
							}

							DataNode parentDataNode = moveDataNode.getParentNode();
							
							if (parentDataNode != null) {
								// constrainBind is used instead of bind because bind refuses nodes
								// of type 0x43, which every member here has.
								constrainBind(parentDataNode, masterDataNode, moveDataNode);
							}

						}
					} else {
						Iterator itrAddr = ((ModuleChillerGroup) next.getValue()).getChillerAddrList().iterator();
						while(itrAddr.hasNext()) {
	
							Address addr = (Address) itrAddr.next();
							
							DataNode removeDataNode = searchDataNode(addr);
							
							if (removeDataNode == null) {
								continue;
							}

							// force=true removes the node even when getDeviceCount is not 0.
							removeDevice(removeDataNode, true);
						}						
					}
				}
			}
		}

		// Binding moves members off their pages, so pages left empty are pruned here, each zone
		// keeping at least one page.
		validatePages();
	}
	public boolean removeDevice(Address addr) {
		return removeDevice(addr, false);
	}
	
	public boolean removeDevice(Address addr, boolean force) {
		boolean bRet = false;
		DataNode pDevDtNode = searchDataNode(addr);
		
		// Without force a node is removed only when getDeviceCount() is 0. The node is taken off
		// its parent's child list and its own index entry is dropped, but entries of nodes below
		// it are not.
		if (pDevDtNode != null && (pDevDtNode.getDeviceCount() == 0 || force)) {
			pDevDtNode.getParentNode().getChildNodes().remove(pDevDtNode);
			
			htNodeData.remove(pDevDtNode.getAddr());
			
			bRet = true;
		}
		
		return bRet;
	}

	
	public boolean removeDevice(DataNode pDevDtNode) {
		return removeDevice(pDevDtNode, false);
	}
		
	public boolean removeDevice(DataNode pDevDtNode, boolean force) {
		boolean bRet = false;
		
		// Same as the Address overload but takes the node directly; null returns false.
		if (pDevDtNode != null && (pDevDtNode.getDeviceCount() == 0 || force) ) {
			pDevDtNode.getParentNode().getChildNodes().remove(pDevDtNode);
			
			htNodeData.remove(pDevDtNode.getAddr());
			
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * After clearing, the index is empty, so the root gets zone ID 0, the default zone ID 1, and
	 * its first page ID 0.
	 */
	public void initializeZoneStruct() {
		DataNode zoneDtNode = null;
		DataNode pageDtNode = null;
		DataNode devDtNode = null;
		
		clearAllZones();
		
		// root 추가.
		rootNode = createZone(ROOTNODE_NAME, null);
		if (rootNode == null) {
			return;
		}
		
		// default zone
		zoneDtNode = createZone(new StringBuffer("Zone Name#").append(zoneList.size()).toString(), rootNode);
		if ( zoneDtNode == null ) {
			return;
		}
		
		// page generation
		pageDtNode = (DataNode)zoneDtNode.getChildNodes().getFirst();
		
		LinkedList targetList = InstallationDataMgr.getInstance().getSortedIndoorList();
		Iterator it = targetList.iterator();
		while (it.hasNext()) {
			BaseUnit pDev = (BaseUnit)it.next();
			
			if ( pDev.isVisible() && !((DvmUnit)pDev).isCentralControlDisable() ) {
				// Pages fill to 12 before a new one opens: 30 eligible units give pages of 12, 12
				// and 6.
				if ( pageDtNode.getChildNodeSize() >= MAX_DEVICENUM_BYPAGE ) {
					pageDtNode = createPage(zoneDtNode);
				}
				
				devDtNode = new DataNode(pageDtNode, pDev);
				pageDtNode.addchild(devDtNode);
				
				htNodeData.put(pDev.getAddr(), devDtNode);
			}
		}
	}
	
	/**
	 * 주어진 RMC 값을 가진 실내기 노드를 찾아 리턴. 없으면 null.
	 */
	public DataNode searchSameRMCDataNode(int nRMC) {
		BaseUnit pDev = null;
		DataNode pDevDtNode = null;
		
		Enumeration elements = htNodeData.elements();
		while (elements.hasMoreElements()) {
			pDevDtNode = (DataNode)elements.nextElement();
			
			pDev = (BaseUnit)pDevDtNode.getDevice();
			// Zone and page nodes are skipped because only IndoorUnit devices carry an RMC value.
			// Hashtable enumeration order is not defined, so when several nodes share an RMC, the
			// one returned is not fixed.
			if ( !(pDev instanceof IndoorUnit) ) {
				continue;
			}
			
			if ( ((IndoorUnit)pDev).getRmc() == nRMC ) {
				return pDevDtNode;
			}
		}
		
		return null;
	}
	
	/**
	 * The moved nodes go onto the destination zone's last page if that page is empty, otherwise
	 * onto one new page; the destination zone must already have at least one page.
	 */
	public void moveZone(DataNode orgPageDtNode, DataNode descZoneDtNode, LinkedList targetDtNodeList) {
		DataNode selectedDevDataNode = null;
		
		Iterator itr = targetDtNodeList.iterator();
		while (itr.hasNext()) {
			selectedDevDataNode = (DataNode)itr.next();
			orgPageDtNode.removechild(selectedDevDataNode);
		}

		DataNode newPageDtNode = null;
		DataNode descLastPageDtNode = (DataNode)descZoneDtNode.getChildNodes().getLast();
		if ( descLastPageDtNode.getChildNodeSize() == 0) {
			newPageDtNode = descLastPageDtNode;
		} else {
			newPageDtNode = createPage(descZoneDtNode);
		}
		
		itr = targetDtNodeList.iterator();
		while (itr.hasNext()) {
			selectedDevDataNode = (DataNode)itr.next();
			newPageDtNode.addchild(selectedDevDataNode);
		}
	}
	
	/**
	 * The destination page is filled up to 12 and overflow goes onto new pages created in the
	 * origin page's zone. Example: destination holds 10 and 5 devices move, so 2 join it and 3 go
	 * to a new page in the origin's zone.
	 */
	public void movePage(DataNode orgPageDtNode, DataNode descPageDtNode, LinkedList targetDtNodeList) {
		DataNode selectedDevDataNode = null;
		
		Iterator itr = targetDtNodeList.iterator();
		while (itr.hasNext()) {
			selectedDevDataNode = (DataNode)itr.next();
			orgPageDtNode.removechild(selectedDevDataNode);
		}

		DataNode newPageDtNode = null;
		if ( descPageDtNode.getChildNodeSize() < MAX_DEVICENUM_BYPAGE) {
			newPageDtNode = descPageDtNode;
		} else {
			newPageDtNode = createPage(orgPageDtNode.getParentNode());
		}
		
		itr = targetDtNodeList.iterator();
		while (itr.hasNext()) {
			selectedDevDataNode = (DataNode)itr.next();
			
			if ( newPageDtNode.getChildNodeSize() < MAX_DEVICENUM_BYPAGE) {
				newPageDtNode.addchild(selectedDevDataNode);
			} else {
				newPageDtNode = createPage(orgPageDtNode.getParentNode());
				newPageDtNode.addchild(selectedDevDataNode);
			}
		}
	}
	
	/**
	 * Refuses a null origin page, binding a node to itself, or either node being a module chiller.
	 * The bound node moves under the destination device and its own children move up beside it.
	 * Example: B with C1 and C2 bound to A leaves A with B, C1, C2 and B with none.
	 */
	public boolean bind(DataNode orgPageDtNode, DataNode descDevDtNode, DataNode bindingDevDtNode) {
		if (orgPageDtNode == null) {
			return false;
		}
		
		if (descDevDtNode.equals(bindingDevDtNode)) {
			return false;
		}
		// source 또는 destination에서 하나라도 module chiller 일 경우 bind 불가능.
		if (descDevDtNode.getUnitType() == 0x43 || bindingDevDtNode.getUnitType() == 0x43) {
			return false;
		}
		
		orgPageDtNode.removechild(bindingDevDtNode);
		// The parent link is set explicitly after removechild so the node points to its new
		// device.
		bindingDevDtNode.setParentNode(descDevDtNode);
		descDevDtNode.addchild(bindingDevDtNode);

		DataNode childNode = null;
		Iterator selfItr = bindingDevDtNode.getChildNodes().iterator();
		while (selfItr.hasNext()) {
			childNode = (DataNode)selfItr.next();
			
			childNode.setParentNode(descDevDtNode);
			descDevDtNode.addchild(childNode);
		}
		
		// The child list is cleared after the loop because the loop still iterates over it.
		bindingDevDtNode.getChildNodes().clear();
		
		return true;
	}
	
	/**
	 * Same moves as bind, with no null-origin or module chiller checks; used only by
	 * makeModuleChillerZoneStruct.
	 */
	private boolean constrainBind(DataNode orgPageDtNode, DataNode descDevDtNode, DataNode bindingDevDtNode) {

		if (descDevDtNode.equals(bindingDevDtNode)) {
			return false;
		}

		orgPageDtNode.removechild(bindingDevDtNode);
		bindingDevDtNode.setParentNode(descDevDtNode);
		descDevDtNode.addchild(bindingDevDtNode);

		DataNode childNode = null;
		Iterator selfItr = bindingDevDtNode.getChildNodes().iterator();
		while (selfItr.hasNext()) {
			childNode = (DataNode)selfItr.next();
			
			childNode.setParentNode(descDevDtNode);
			descDevDtNode.addchild(childNode);
		}

		bindingDevDtNode.getChildNodes().clear();
		
		return true;
	}

	/**
	 * Same moves as unBind but without refusing module chillers.
	 */
	private boolean constrainUnBind(DataNode targtDevDtNode, DataNode descPageDtNode) {
		if (targtDevDtNode == null || descPageDtNode == null) {
			return false;
		}
		
		DataNode childNode = null;
		Iterator selfItr = targtDevDtNode.getChildNodes().iterator();
		DataNode currentDescPageDtNode = descPageDtNode;
		while (selfItr.hasNext()) {
			childNode = (DataNode)selfItr.next();
			
			if (currentDescPageDtNode.getChildNodeSize() >= MAX_DEVICENUM_BYPAGE) {
				currentDescPageDtNode = createPage(currentDescPageDtNode.getParentNode());
			}

			childNode.setParentNode(currentDescPageDtNode);
			currentDescPageDtNode.addchild(childNode);
		}
		
		targtDevDtNode.getChildNodes().clear();
		
		return true;
	}

	/**
	 * Moves every bound child back onto descPageDtNode, opening new pages in that page's zone when
	 * it is full. Example: page holds 11 and the target has 3 children: the first makes the page
	 * 12, the other two go onto one new page. Module chillers cannot be unbound.
	 */
	public boolean unBind(DataNode targtDevDtNode, DataNode descPageDtNode) {
		if (targtDevDtNode == null || descPageDtNode == null) {
			return false;
		}
		
		// module chiller는 unbind 불가능.
		if (targtDevDtNode.getUnitType() == 0x43) {
			return false;
		}
		
		DataNode childNode = null;
		Iterator selfItr = targtDevDtNode.getChildNodes().iterator();
		DataNode currentDescPageDtNode = descPageDtNode;
		while (selfItr.hasNext()) {
			childNode = (DataNode)selfItr.next();
			
			if (currentDescPageDtNode.getChildNodeSize() >= MAX_DEVICENUM_BYPAGE) {
				currentDescPageDtNode = createPage(currentDescPageDtNode.getParentNode());
			}

			childNode.setParentNode(currentDescPageDtNode);
			currentDescPageDtNode.addchild(childNode);
		}
		
		targtDevDtNode.getChildNodes().clear();
		
		return true;
	}

	/**
	 * Shown devices not yet indexed are added from the installation data, and hidden devices are
	 * detached and unindexed. The tree is pruned and saved only when at least one entry changed
	 * something.
	 */
	public void changeVisibleDevices(LinkedList chDevInforList) {
		DataNode currentDescPageDtNode = null;
		
		boolean bChanged = false;
		DataNode tempcurrentDtNode = null;

		Iterator itr = chDevInforList.iterator();
		while (itr.hasNext()) {
			DevInfor shDevice = (DevInfor)itr.next();
			
			// 안보인 상태에서 보이게 해기 위함.
			if (shDevice.isShow()) {
				DataNode currentDtNode = (DataNode)htNodeData.get(shDevice.getAddr());
				if (currentDtNode == null) {
					bChanged = true;
					// The target page is created on the first non-root zone in zoneList order and
					// reused for later shown devices in this call.
					if (currentDescPageDtNode == null) {
						Iterator itrZone = zoneList.iterator();
						while(itrZone.hasNext()) {
							Zone pFirstZone = (Zone)itrZone.next();
							DataNode zoneDtNode = searchDataNode(pFirstZone.getAddr());
							if ( zoneDtNode != null && zoneDtNode.getParentNode() != null ) {
								currentDescPageDtNode = createPage(zoneDtNode);
								break;
							}
						}
					}
					
					// With no non-root zone the method returns at once, without pruning or saving,
					// even if earlier entries changed the tree.
					if (currentDescPageDtNode == null) {
						return;
					}
					
					// bChanged is already set, so an address unknown to the installation data
					// still causes a save though nothing is added.
					BaseUnit pDev = InstallationDataMgr.getInstance().searchDevice(shDevice.getAddr());
					if (pDev != null) {
						DataNode newDevNode = new DataNode(currentDescPageDtNode, pDev);
						currentDescPageDtNode.addchild(newDevNode);
						htNodeData.put(pDev.getAddr(), newDevNode);
					}
					
					// Setting the page to null makes the next shown device create a fresh page: 15
					// new devices give one page of 12 and one of 3.
					if (currentDescPageDtNode.getChildNodeSize() >= MAX_DEVICENUM_BYPAGE) {
						currentDescPageDtNode = null;
					}
				}
			} else {
				// 안보이게 설정된 경우 제거.. 그리고 변화가 있었다고 flag 줌..
				tempcurrentDtNode = (DataNode)htNodeData.get(shDevice.getAddr());

				if(tempcurrentDtNode != null) {
					// Group 100 is a zone; for other nodes with bound children, the children are
					// first moved onto the page the node sits on, so they stay in the tree after
					// the node is removed.
					if ( tempcurrentDtNode.getDeviceGroup() != 100 && tempcurrentDtNode.getChildNodeSize() > 0) {
						unBind(tempcurrentDtNode, tempcurrentDtNode.getParentNode());
					}
					
					bChanged = true;
					tempcurrentDtNode.getParentNode().removechild(tempcurrentDtNode);
					htNodeData.remove(shDevice.getAddr());
				}
			}
		}
		
		
		if(bChanged) {
			validatePages();	// remove empty pages
			
			forDebug();
			writeZoneInformation(new StringBuffer("zoneList_").append(owner).append(".xml").toString(), new StringBuffer("zoneInformation_").append(owner).append(".xml").toString());
		}
	}	
	
	/**
	 * Logs each zone in zoneList order, then for non-root zones its pages numbered by position,
	 * their devices and the devices bound under each, with the removed flags, and finally the
	 * installation manager's unused indoor list.
	 */
	public void forDebug() {
		DataNode zoneDtNode = null;
		DataNode pageDtNode = null;
		DataNode pDevDtNode = null;
		DataNode pSubDevDtNode = null;
		
		Logger.log(2, "\n-------------------");
		Logger.log(2, "---> Zone list <---");
		Iterator itr = zoneList.iterator();
		while (itr.hasNext()) {
			Zone pZone = (Zone)itr.next();
			Logger.log(2, new StringBuffer("Zone: ").append(pZone.getName()).toString());
			
			zoneDtNode = searchDataNode(pZone.getAddr());
			if ( zoneDtNode != null && zoneDtNode.getParentNode() != null && zoneDtNode.getChildNodeSize() != 0 ) {
				Iterator itrPage = zoneDtNode.getChildNodes().iterator();
				int nPage = 0;
				while (itrPage.hasNext()) {
					pageDtNode = (DataNode)itrPage.next();
					if ( pageDtNode != null && pageDtNode.getDevice() != null ) {
						Logger.log(2, new StringBuffer("   Page: ").append(nPage).append("   removed: ").append(pageDtNode.isRemoved()).toString());
						
						Iterator itrDev = pageDtNode.getChildNodes().iterator();
						while (itrDev.hasNext()) {
							pDevDtNode = (DataNode)itrDev.next();
							if ( pDevDtNode != null && pDevDtNode.getDevice() != null ) {
								Logger.log(2, new StringBuffer("      Device: ").append(pDevDtNode.getDevice().getName()).append("   removed: ").append(pDevDtNode.isRemoved()).toString());
								
								Iterator itrHidden = pDevDtNode.getChildNodes().iterator();
								while (itrHidden.hasNext()) {
									pSubDevDtNode = (DataNode)itrHidden.next();
									if ( pSubDevDtNode != null && pSubDevDtNode.getDevice() != null ) {
										Logger.log(2, new StringBuffer("         Hidden Device: ").append(pSubDevDtNode.getDevice().getName()).append("   removed: ").append(pSubDevDtNode.isRemoved()).toString());
									}
								}
							}
						}
					}
					
					nPage++;
				}
			}
		}
		
		InstallationDataMgr.getInstance().forDebugNotUsedIndoorList();
	}
	
	/**
	 * Reads the data file first, appending Zone and Page elements to the caches in file order and
	 * ignoring other tags. It then reads the information file, where each DataNode element is read
	 * with a reference to this service. Encoding and missing-file errors are printed and not
	 * rethrown, so a missing second file leaves the caches filled but no tree.
	 */
	private void readZoneInformation_LwuitParser(String strZoneDataFileName, String strZoneInformationFileName) {
		// Zone Data
		Reader xml = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(strZoneDataFileName);
			
			try {
				xml = new InputStreamReader(fileInputStream, "UTF-8");

				XMLParser reader = new XMLParser();
				Element root = reader.parse(xml);
				
				if(root != null) {
					Element element = null;
					for(int i=0; i<root.getNumChildren(); i++) {
						element = root.getChildAt(i);
						
						if(element.getTagName().equalsIgnoreCase("Zone")) {
							Zone dtNode = new Zone();
							dtNode.readXML(element);
							zoneList.addLast(dtNode);
						} else if(element.getTagName().equalsIgnoreCase("Page")) {
							Page dtNode = new Page();
							dtNode.readXML(element);
							pageList.addLast(dtNode);
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the reader also closes the stream it wraps; the second close on the
				// stream has no further effect.
				if(xml != null) 				xml.close();
				if(fileInputStream != null) 	fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Zone Information
		DataNode dt = null;

		try {
			fileInputStream = new FileInputStream(strZoneInformationFileName);
			
			try {
				xml = new InputStreamReader(fileInputStream, "UTF-8");

				XMLParser reader = new XMLParser();
				Element root = reader.parse(xml);
				
				if(root != null) {
					Element element = null;
					for(int i=0; i<root.getNumChildren(); i++) {
						element = root.getChildAt(i);
						
						if(element.getTagName().equalsIgnoreCase("DataNode")) {
							dt = new DataNode();
							dt.readXML(element, this);
							
							// The root is the DataNode whose device has group 100 and the root
							// name; rootNode keeps its old value if no element matches.
							if ( dt != null && dt.getDevice() != null && dt.getDevice().getAddr().getDeviceGroup() == 100 && dt.getDevice().getName().equalsIgnoreCase(ROOTNODE_NAME) ) {
								rootNode = dt;
							}
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if(xml != null) 				xml.close();
				if(fileInputStream != null) 	fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	// #################################################################
	// # File Handler (load/save)
	// #################################################################
	private boolean readZoneInformation(String strZoneDataFileName, String strZoneInformationFileName) {
		strZoneDataFileName = new StringBuffer(String.valueOf((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"))).append(strZoneDataFileName).toString();
		strZoneInformationFileName = new StringBuffer(String.valueOf((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"))).append(strZoneInformationFileName).toString();

		File f = new File(strZoneDataFileName);
		if ( !f.isFile() ) {
			return false;
		}
		
		f = new File(strZoneInformationFileName);
		if ( !f.isFile() ) {
			return false;
		}

		readZoneInformation_LwuitParser(strZoneDataFileName, strZoneInformationFileName);
		
		return true;
	}
	
	/**
	 * Saves the current caches and tree under the owner's file names.
	 */
	public void writeZoneInformation() {
		writeZoneInformation(new StringBuffer("zoneList_").append(owner).append(".xml").toString(), new StringBuffer("zoneInformation_").append(owner).append(".xml").toString());
	}
	
	/**
	 * Writes a ZoneData document with all Zones and then all Pages in cache order, and a
	 * ZoneInformation document with the root node followed by its subtree. Each file is backed up
	 * by ShellEx.pBackupFile only when Utility.fileWrite reports success.
	 */
	private void writeZoneInformation(String strZoneDataFileName, String strZoneInformationFileName) {
		// Zone Data
		StringBuffer xml = new StringBuffer();
		xml.append(new StringBuffer("<ZoneData  owner='").append(owner).append("'>\n").toString());
		
		Iterator itr = zoneList.iterator();
		while (itr.hasNext() ) {
			Zone pZone = (Zone)itr.next();
			pZone.writeXML(xml);
		}
		
		itr = pageList.iterator();
		while (itr.hasNext() ) {
			Page page = (Page)itr.next();
			page.writeXML(xml);
		}
		
		xml.append("</ZoneData>\n");
		
		boolean fRet = Utility.fileWrite((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"), strZoneDataFileName, xml);
		if ( fRet ) {
			ShellEx.pBackupFile(strZoneDataFileName);
		}

		// Zone Information
		StringBuffer xml2 = new StringBuffer();
		xml2.append(new StringBuffer("<ZoneInformation  owner='").append(owner).append("'>\n").toString());
		
		// With no root the information file holds only the empty wrapper element.
		if ( rootNode != null ) {
			rootNode.writeXML(xml2);
			writeZoneStructure(rootNode, xml2);
		}
		
		xml2.append("</ZoneInformation>\n");
		
		fRet = Utility.fileWrite((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"), strZoneInformationFileName, xml2);
		if ( fRet ) {
			ShellEx.pBackupFile(strZoneInformationFileName);
		}
	}
	
	/**
	 * Writes nodes in pre-order, each node before its children: a zone Z with page P1 holding D1
	 * and D2, then page P2, is written as Z, P1, D1, D2, P2.
	 */
	private void writeZoneStructure(DataNode parentNode, StringBuffer xml) {
		Iterator itr = parentNode.getChildNodes().iterator();
		while (itr.hasNext()) {
			DataNode pDevDtNode = (DataNode)itr.next();
			
			pDevDtNode.writeXML(xml);
			if (pDevDtNode.getChildNodeSize() != 0) {
				writeZoneStructure(pDevDtNode, xml);
			}
		}
	}
	
	/**
	 * Only changes the names used by later reads and writes; the loaded tree is not reloaded.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void removeChannelDevices(int channelNo) {
	}

	/**
	 * clearAllZones is not called first, so existing caches remain and the new root takes the
	 * lowest free zone ID before the owner's files are rewritten.
	 */
	public void makeEmptyZoneStruct() {
		// rootNode
		rootNode = createZone(ROOTNODE_NAME, null);
		writeZoneInformation(new StringBuffer("zoneList_").append(owner).append(".xml").toString(), new StringBuffer("zoneInformation_").append(owner).append(".xml").toString());
	}
}
