/*
 * Runs the plug-and-play address negotiation for one serial channel of the owning
 * PacketServiceForNASA, both as a master that decides addresses and as a slave waiting for an
 * answer. Requests arrive through receivePnpRequest, runPnpStep1, receiveConfirmAddressDuringStep2
 * and receivePnpThanks. These pick an address, record it in parent.htConfirmAddressList, and send
 * a 2004 03 apply packet or a 2004 02 change request through parent.maker. Each packet that needs
 * an answer is kept in a retry field, and a flag and timestamp pair is armed for it. The run loop
 * polls those pairs and resends, gives up or restarts the sequence when they expire. cancelPnp
 * clears this shared state so that a new sequence starts from nothing.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.comunicationmanager.data.ConfirmDeviceInfo;
import com.samsung.solplatform.comunicationmanager.data.PnpDeviceInfo;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.NasaPacket;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

/**
 * A Thread whose only loop is the timer poll in run. The other methods change the same fields the
 * loop reads, and the loop stops only through setEndFlag(true) or an interrupt.
 */
public class NasaPnp extends Thread
{
    /**
     * Stops the loop at its next check. Because endFlag is volatile, a write from another thread
     * is seen by run, but the exit can still lag by up to one 300 ms sleep.
     */
    public void setEndFlag(boolean value)
    {
        endFlag = value;
    }

    // Polls the P&P timers every 300 ms until the end flag is set or the thread is interrupted.
    public void run()
    {
        while (!endFlag)
        {
            {
                // Elapsed time since the one-sequence timer was armed. A negative value means the
                // wall clock moved backwards, and that case is treated as expired, so a clock
                // change fires the timer instead of delaying it.
                long calValue = System.currentTimeMillis() - pnpOneSequenceTime;

                // Gives one whole master sequence 15 s; on expiry nextPnpStart drops the current
                // request and sends a new start packet. The parent null check guards every block
                // because each action dereferences parent.
                if (parent != null && doingPnpOneSequenceWaitTimerInMaster)
                    if (calValue < 0 || calValue >= 15000)
                        nextPnpStart();
            }
            {
                long calValue = System.currentTimeMillis() - pnpRequestChangeAddressRetryTime;

                // Waits 2 s between sends of the 2004 02 change request;
                // pnpRequestChangeAddressRetry decides whether to resend or give up.
                if (parent != null && doingPnpChangeAddressWaitTimerInMaster)
                    if (calValue < 0 || calValue >= 2000)
                        pnpRequestChangeAddressRetry();
            }
            {
                long calValue = System.currentTimeMillis() - pnpAssignAddressTime;

                // Waits 2 s between sends of the 2004 03 apply packet. The flag stays set across
                // resends and only the start time moves, so the next firing is 2 s after the last
                // resend.
                if (parent != null && doingPnpAssignAddressWaitTimerInMaster)
                    if (calValue < 0 || calValue >= 2000)
                        pnpAssignAddress();
            }
            {
                long calValue = System.currentTimeMillis() - pnpWaitResponseTime;

                // Slave side: 10 s without an answer to its own request ends in pnpWaitExpire,
                // which promotes this node to master.
                if (parent != null && doingPnpResponseWaitTimerInSlave)
                    if (calValue < 0 || calValue >= 10000)
                        pnpWaitExpire();
            }

            try
            {
                // With a 300 ms poll, each timer fires up to about 300 ms after its nominal
                // deadline; for example, the 2 s timers fire at roughly 2.0 to 2.3 s.
                Thread.sleep(300);
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the thread as a second way out, besides endFlag.
                break;
            }
        }
    }

    /**
     * Called by the loop on each 2 s expiry. pnpRetryCount is reset to 0 when the timer is armed,
     * so the expiries at counts 0 and 1 resend and the third expiry, at count 2, abandons the
     * request. Counting the first send, that makes three sends over about 6 s before nextPnpStart.
     */
    void pnpAssignAddress()
    {
        if (pnpAssignAddressRetryPacket != null)
        {
            if (pnpRetryCount < 2)
            {
                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: Retry send [2004 03: Assign address packet P&P request].", true);
                parent.dataSend(pnpAssignAddressRetryPacket.toByte(), false);
                pnpRetryCount++;
                // Restarting the clock from now keeps resends 2 s apart.
                pnpAssignAddressTime = System.currentTimeMillis();
            }
            else
            {
                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: It exceed 3 trying, so it expire 2Sec timer for retrying [2004 03: Assign address packet P&P request] Packet.", true);
                // nextPnpStart runs cancelPnp, which clears this timer flag and the stored packet.
                nextPnpStart();
            }
        }
    }

    /**
     * Shares pnpRetryCount with the apply-packet timer but allows one more resend: counts 0, 1 and
     * 2 resend, so the request goes out four times and the fourth expiry, about 8 s after arming,
     * gives up. On give-up the requested setup address is taken anyway, by this master when the
     * change was its own, otherwise by the requester through a success apply packet.
     */
    void pnpRequestChangeAddressRetry()
    {
        if (pnpRequestChangeAddressRetryPacket != null)
        {
            if (pnpRetryCount < 3)
            {
                // myPnpRequestChangeAddressRetry separates the master's own change from one made
                // for a requesting device; here it only picks the log text.
                if (myPnpRequestChangeAddressRetry)
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Change Address: Retry - Send [Request change confirm address packet].(I'm master)", true);
                else
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: Retry - Send [2004 02: Request change confirm address packet].", true);
                parent.dataSend(pnpRequestChangeAddressRetryPacket.toByte(), false);
                pnpRetryCount++;
                pnpRequestChangeAddressRetryTime = System.currentTimeMillis();
            }
            else
            {
                // Cleared before the branches so the loop stops calling this method.
                doingPnpChangeAddressWaitTimerInMaster = false;

                if (myPnpRequestChangeAddressRetry)
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Change My Setup Address: It exceed 3 trying, so it expire 3Sec timer for retrying [Request change confirm address packet] Packet.", true);
                else
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: It exceed 3 trying, so it expire 2Sec timer for retrying [2004 02: Request change confirm address packet] Packet.", true);
                pnpRequestChangeAddressRetryPacket = null;

                // Give-up path for a change this master requested for itself through
                // changeMySetupAddress. The master takes the requested setup address as confirmed,
                // marks it type 3, saves the config and reports failure of the change.
                if (myPnpRequestChangeAddressRetry)
                {
                    // The old confirm key and old setup key are both removed before setupAddress
                    // is replaced, since after the assignment the old setup address is no longer
                    // reachable through the field.
                    parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));
                    parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.setupAddress));
                    // Reads recvPnpRequestData before nextPnpStart below, because that call runs
                    // cancelPnp, which sets recvPnpRequestData to null.
                    parent.myAddressDataSet.setupAddress = recvPnpRequestData.setupAddr;
                    parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.setupAddress), new ConfirmDeviceInfo(3, parent.myAddressDataSet.setupAddress));
                    // Only data1 and data2 are copied, so the confirm address keeps its own data0
                    // while matching the setup address in these two fields.
                    parent.myAddressDataSet.confirmAddress.setData1(parent.myAddressDataSet.setupAddress.getData1());
                    parent.myAddressDataSet.confirmAddress.setData2(parent.myAddressDataSet.setupAddress.getData2());
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P - Changed My Address!!!", true);
                    parent.writeSerialInfo();
                    parent.occureEventAssignAddressResult(false);
                    parent.displayInformation();
                    SystemConfig.writeXML();
                    nextPnpStart();
                    // Reset after nextPnpStart, since cancelPnp does not clear this flag.
                    myPnpRequestChangeAddressRetry = false;
                }
                else if (recvPnpRequestData != null)
                {
                    // For a requester, both old keys are removed while confirmAddr still has its
                    // current fields, then confirmAddr is rewritten from setupAddr and the setup
                    // address is recorded as type 3.
                    parent.htConfirmAddressList.remove(parent.getAddressingKey(recvPnpRequestData.setupAddr));
                    parent.htConfirmAddressList.remove(parent.getAddressingKey(recvPnpRequestData.confirmAddr));
                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                    recvPnpRequestData.confirmAddr.setData1(recvPnpRequestData.setupAddr.getData1());
                    recvPnpRequestData.confirmAddr.setData2(recvPnpRequestData.setupAddr.getData2());
                    // The final true marks this apply packet as success, matching the log tag;
                    // every apply outcome in this class uses the same call with true or false,
                    // followed by arming the 2004 03 retry timer.
                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: Success - P&P_18", true);
                    startTimerPnpAssignAddressRetry();
                }
            }
        }
    }

    /**
     * Second half of a change request: handles the answer from the device that a 2004 02 packet
     * asked to move, reached through receiveConfirmAddressDuringStep2 once that request's timer is
     * stopped. When data bytes 1 to 3 are all -1, no new address is taken from the message and the
     * change fails. Otherwise the bytes form the device's new address, recorded as type 2, and the
     * requested setup address goes to the requester or to this master.
     */
    public void runPnpStep2(Address receiveAddr, NasaMessageSet nasaMessageSet)
    {
        // Only a master answers, and only while a request is pending; after cancelPnp or
        // receivePnpThanks the message is dropped.
        if (!parent.myAddressDataSet.master)
            return;
        if (recvPnpRequestData == null)
            return;
        if (nasaMessageSet.getData()[1] == -1 && nasaMessageSet.getData()[2] == -1 && nasaMessageSet.getData()[3] == -1)
        {
            // Looks up the responder by its sender address; if it is not in the table, nothing is
            // sent and no timer is armed here.
            ConfirmDeviceInfo confirmDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(receiveAddr));

            if (confirmDevice != null)
            {
                // The responder keeps its address, so its entry is marked type 3.
                confirmDevice.setType(3);

                // The master's own change failed: the failure is reported to the parent and the
                // master's addresses stay as they are.
                if (myPnpRequestChangeAddressRetry)
                {
                    parent.occureEventAssignAddressResult(false);
                    myPnpRequestChangeAddressRetry = false;
                }
                else if (parent.validAddress(recvPnpRequestData.confirmAddr))
                {
                    // The requester's own confirm address is valid, so it gets an error apply
                    // packet with its addresses unchanged.
                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_19", true);
                    startTimerPnpAssignAddressRetry();
                }
                else
                {
                    // The requester's confirm address is not valid, so a fresh one is built from
                    // its data0 and the next addressing key before the error packet.
                    recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_20", true);
                    startTimerPnpAssignAddressRetry();
                }
            }
        }
        else
        {
            // Drops the responder's old entry and re-adds it under the address formed from bytes 1
            // to 3, each widened with Utility.toUint32; the other constructor arguments are the
            // fixed 1, this channel's serial number and 0.
            parent.htConfirmAddressList.remove(parent.getAddressingKey(receiveAddr));

            Address newConfirmAddress = new Address(1, parent.serialChannelNo, Utility.toUint32(nasaMessageSet.getData()[1]), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]), 0);

            parent.htConfirmAddressList.put(parent.getAddressingKey(newConfirmAddress), new ConfirmDeviceInfo(2, newConfirmAddress));

            if (myPnpRequestChangeAddressRetry)
            {
                // The master's own change succeeded: its confirm key is replaced by a type 3 entry
                // under the requested setup address, and confirm data1/data2 copy it. This mirrors
                // the give-up path in pnpRequestChangeAddressRetry but reports true.
                parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));
                parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                parent.myAddressDataSet.setupAddress = recvPnpRequestData.setupAddr;
                parent.myAddressDataSet.confirmAddress.setData1(parent.myAddressDataSet.setupAddress.getData1());
                parent.myAddressDataSet.confirmAddress.setData2(parent.myAddressDataSet.setupAddress.getData2());
                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P - Changed My Address!!!", true);
                parent.displayInformation();
                parent.writeSerialInfo();
                SystemConfig.writeXML();
                parent.occureEventAssignAddressResult(true);
                myPnpRequestChangeAddressRetry = false;
            }
            else
            {
                // Requester path: the old confirm key is removed before confirmAddr is rewritten,
                // then a success apply packet confirms the setup address as type 3.
                parent.htConfirmAddressList.remove(parent.getAddressingKey(recvPnpRequestData.confirmAddr));
                recvPnpRequestData.confirmAddr.setData1(recvPnpRequestData.setupAddr.getData1());
                recvPnpRequestData.confirmAddr.setData2(recvPnpRequestData.setupAddr.getData2());
                parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_21", true);
                startTimerPnpAssignAddressRetry();
            }

        }

    }

    /**
     * Master's decision for the one request held in recvPnpRequestData. Most branches store a 2004
     * 03 apply packet, true for success or false for error, and arm its 2 s retry timer. In one
     * branch another device holds the requested setup address in a non-type-3 entry; there a 2004
     * 02 change request goes to that device and runPnpStep2 makes the decision later. Several
     * branches first move the master's own confirm address to a new type 4 entry to free it, then
     * persist through writeSerialInfo and SystemConfig.writeXML.
     */
    public void runPnpStep1()
    {
        // Preconditions: this node is master and a request is pending; otherwise the call does
        // nothing.
        if (!parent.myAddressDataSet.master)
            return;
        if (recvPnpRequestData == null)
            return;
        // A request from a different network skips all checks and goes to the last branch, which
        // assigns a new confirm address.
        if (parent.myAddressDataSet.netAddress == recvPnpRequestData.netAddr)
        {
            if (parent.validAddress(recvPnpRequestData.setupAddr))
            {
                // Finds which table entry, if any, already holds the requested setup address.
                ConfirmDeviceInfo findSetupAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(recvPnpRequestData.setupAddr));

                if (findSetupAddressingDevice != null)
                {
                    if (findSetupAddressingDevice.getType() == 3)
                    {
                        if (recvPnpRequestData.confirmAddr.equalCLAddr(recvPnpRequestData.setupAddr))
                        {
                            // The requester already has the setup address as its confirm address.
                            // If that address is also the master's own setup address, the
                            // requester gets a new confirm address and an error packet (P&P_1);
                            // otherwise it is confirmed as is (P&P_2).
                            if (recvPnpRequestData.setupAddr.equalCLAddr(parent.myAddressDataSet.setupAddress))
                            {
                                recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_1", true);
                                startTimerPnpAssignAddressRetry();
                            }
                            else
                            {
                                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_2", true);
                                startTimerPnpAssignAddressRetry();
                            }
                        }
                        else
                        {
                            // The requester's confirm address differs from the setup address, so
                            // the confirm address itself is looked up.
                            ConfirmDeviceInfo findConfirmAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(recvPnpRequestData.confirmAddr));

                            if (findConfirmAddressingDevice != null)
                            {
                                // The requester claims the master's own confirm address. A master
                                // with a valid setup address keeps it and reassigns the requester
                                // (P&P_3); otherwise the master moves itself to a new type 4
                                // address and sends the error packet naming that new address
                                // (P&P_4).
                                if (recvPnpRequestData.confirmAddr.equalCLAddr(parent.myAddressDataSet.confirmAddress))
                                {
                                    if (parent.validAddress(parent.myAddressDataSet.setupAddress))
                                    {
                                        recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                                        pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                                        Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_3", true);
                                        startTimerPnpAssignAddressRetry();
                                    }
                                    else
                                    {
                                        // assignNewAddress keeps the master's data0 and takes its
                                        // index from findNextAddressingKey.
                                        Address newMyConfirmAddress = parent.assignNewAddress(parent.myAddressDataSet.confirmAddress.getData0(), parent.findNextAddressingKey());

                                        parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));
                                        parent.myAddressDataSet.confirmAddress = newMyConfirmAddress;
                                        parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress), new ConfirmDeviceInfo(4, parent.myAddressDataSet.confirmAddress));
                                        Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P - Changed My Address!!!", true);
                                        pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                                        Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_4", true);
                                        startTimerPnpAssignAddressRetry();
                                        parent.writeSerialInfo();
                                        parent.displayInformation();
                                        SystemConfig.writeXML();
                                    }
                                }
                                else if (parent.myAddressDataSet.setupAddress.equalCLAddr(recvPnpRequestData.setupAddr))
                                {
                                    // The master's own setup address equals the requested one, so
                                    // the master gives it up. It moves to a new type 4 confirm
                                    // address with setup data1/data2 set to 255, and the requester
                                    // is confirmed on the address with a success packet (P&P_8_1).
                                    Address newMyConfirmAddress = parent.assignNewAddress(parent.myAddressDataSet.confirmAddress.getData0(), parent.findNextAddressingKey());

                                    parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.setupAddress));
                                    parent.myAddressDataSet.confirmAddress = newMyConfirmAddress;
                                    parent.myAddressDataSet.setupAddress.setData1(255);
                                    parent.myAddressDataSet.setupAddress.setData2(255);
                                    parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress), new ConfirmDeviceInfo(4, parent.myAddressDataSet.confirmAddress));
                                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P - Changed My Address!!!", true);

                                    // When confirm and setup already match, there is no separate
                                    // old confirm entry to remove.
                                    if (!recvPnpRequestData.setupAddr.equalCLAddr(recvPnpRequestData.confirmAddr))
                                        parent.htConfirmAddressList.remove(parent.getAddressingKey(recvPnpRequestData.confirmAddr));
                                    recvPnpRequestData.confirmAddr.setData1(recvPnpRequestData.setupAddr.getData1());
                                    recvPnpRequestData.confirmAddr.setData2(recvPnpRequestData.setupAddr.getData2());
                                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_8_1", true);
                                    startTimerPnpAssignAddressRetry();
                                    parent.displayInformation();
                                    parent.writeSerialInfo();
                                    SystemConfig.writeXML();
                                }
                                else
                                {
                                    // The confirm address is known but fits neither case above, so
                                    // an error packet goes out with the request unchanged (P&P_5).
                                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_5", true);
                                    startTimerPnpAssignAddressRetry();
                                }
                            }
                            else if (parent.validAddress(recvPnpRequestData.confirmAddr))
                            {
                                // The confirm address is not in the table but is valid, so an
                                // error packet goes out with the request unchanged (P&P_6); an
                                // invalid one is replaced first (P&P_7).
                                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_6", true);
                                startTimerPnpAssignAddressRetry();
                            }
                            else
                            {
                                recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, false);
                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: error - P&P_7", true);
                                startTimerPnpAssignAddressRetry();
                            }
                        }
                    }
                    else
                    {
                        // The holder's entry is not type 3. If the requested setup address is the
                        // master's own confirm address, the master moves to a new type 4 address
                        // and the requester takes the setup address with success (P&P_8).
                        if (recvPnpRequestData.setupAddr.equalCLAddr(parent.myAddressDataSet.confirmAddress))
                        {
                            Address newMyConfirmAddress = parent.assignNewAddress(parent.myAddressDataSet.confirmAddress.getData0(), parent.findNextAddressingKey());

                            parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));
                            parent.myAddressDataSet.confirmAddress = newMyConfirmAddress;
                            parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress), new ConfirmDeviceInfo(4, parent.myAddressDataSet.confirmAddress));
                            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P - Changed My Address!!!", true);

                            if (!recvPnpRequestData.setupAddr.equalCLAddr(recvPnpRequestData.confirmAddr))
                                parent.htConfirmAddressList.remove(parent.getAddressingKey(recvPnpRequestData.confirmAddr));
                            recvPnpRequestData.confirmAddr.setData1(recvPnpRequestData.setupAddr.getData1());
                            recvPnpRequestData.confirmAddr.setData2(recvPnpRequestData.setupAddr.getData2());
                            parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                            pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_8", true);
                            startTimerPnpAssignAddressRetry();
                            parent.displayInformation();
                            parent.writeSerialInfo();
                            SystemConfig.writeXML();
                        }

                        else
                        {
                            // Another device holds the setup address, so it is asked with 2004 02
                            // to move to a fresh address built from its data0 and the next key.
                            // The request stays pending in recvPnpRequestData for runPnpStep2.
                            if (!recvPnpRequestData.confirmAddr.equalCLAddr(recvPnpRequestData.setupAddr))
                            {
                                int newIndex = parent.findNextAddressingKey();
                                Address changeDevAddr = parent.assignNewAddress(findSetupAddressingDevice.getAddress().getData0(), newIndex);

                                pnpRequestChangeAddressRetryPacket = parent.maker.sendPacketPnpWriteConformAddress(parent.myAddressDataSet.confirmAddress, findSetupAddressingDevice.getAddress(), changeDevAddr);

                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 02: request change address", true);

                                startTimerPnpRequestChangeAddressRetry();

                                // The return skips arming the 2004 03 timer; the 2004 02 retry
                                // timer runs instead.
                                return;
                            }
                            else
                            {
                                // The requester already holds the setup address, so its entry is
                                // upgraded to type 3 and confirmed (P&P_9). If no entry exists for
                                // it, nothing is sent.
                                ConfirmDeviceInfo findAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(recvPnpRequestData.confirmAddr));

                                if (findAddressingDevice != null)
                                {
                                    findAddressingDevice.setType(3);
                                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_9", true);
                                    startTimerPnpAssignAddressRetry();
                                }
                            }
                        }
                    }

                }
                else
                {
                    // The setup address is free. Example: setupAddr data1/data2 = 5/7 and
                    // confirmAddr = 9/2. The entry keyed by confirmAddr is removed while it still
                    // reads 9/2. confirmAddr then becomes 5/7 with its own data0, and a type 3
                    // entry goes under 5/7 (P&P_10).
                    parent.htConfirmAddressList.remove(parent.getAddressingKey(recvPnpRequestData.confirmAddr));
                    recvPnpRequestData.confirmAddr.setData1(recvPnpRequestData.setupAddr.getData1());
                    recvPnpRequestData.confirmAddr.setData2(recvPnpRequestData.setupAddr.getData2());
                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_10", true);
                    startTimerPnpAssignAddressRetry();

                }

            }
            else
            {
                // The setup address is not valid, so only the requester's confirm address is
                // considered.
                if (parent.validAddress(recvPnpRequestData.confirmAddr))
                {
                    if (recvPnpRequestData.confirmAddr.equalCLAddr(parent.myAddressDataSet.confirmAddress))
                    {
                        // The requester claims the master's confirm address. A master with a valid
                        // setup address keeps it and gives the requester a new type 2 address
                        // (P&P_11); otherwise the master moves to a new type 4 address and the
                        // requester keeps the old one (P&P_12).
                        if (parent.validAddress(parent.myAddressDataSet.setupAddress))
                        {
                            recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                            parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
                            pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_11", true);
                            startTimerPnpAssignAddressRetry();
                        }
                        else
                        {
                            Address newMyConfirmAddress = parent.assignNewAddress(parent.myAddressDataSet.confirmAddress.getData0(), parent.findNextAddressingKey());
                            parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));
                            parent.myAddressDataSet.confirmAddress = newMyConfirmAddress;
                            parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress), new ConfirmDeviceInfo(4, parent.myAddressDataSet.confirmAddress));
                            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P - Changed My Address!!!", true);
                            pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_12", true);
                            startTimerPnpAssignAddressRetry();
                            parent.displayInformation();
                            parent.writeSerialInfo();
                            SystemConfig.writeXML();
                        }
                    }
                    else
                    {
                        // The address belongs to another table entry. A type 3 holder keeps it and
                        // the requester is reassigned (P&P_13), any other type lets the requester
                        // keep it (P&P_14), and an unknown address is registered as type 2
                        // (P&P_15).
                        ConfirmDeviceInfo findConfirmAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(recvPnpRequestData.confirmAddr));

                        if (findConfirmAddressingDevice != null)
                        {
                            if (findConfirmAddressingDevice.getType() == 3)
                            {
                                recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                                parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
                                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_13", true);
                                startTimerPnpAssignAddressRetry();
                            }
                            else
                            {
                                pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_14", true);
                                startTimerPnpAssignAddressRetry();
                            }
                        }
                        else
                        {
                            parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
                            pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_15", true);
                            startTimerPnpAssignAddressRetry();
                        }
                    }
                }
                else
                {
                    // Neither address is valid: the requester gets a new confirm address, its
                    // setup data1/data2 are set to 255, and it is registered as type 2 (P&P_16).
                    recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
                    recvPnpRequestData.setupAddr.setData1(255);
                    recvPnpRequestData.setupAddr.setData2(255);
                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
                    pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
                    Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_16", true);
                    startTimerPnpAssignAddressRetry();
                }
            }

        }
        else
        {
            // A different network gets the same handling as P&P_16, whatever addresses were
            // requested (P&P_17).
            recvPnpRequestData.confirmAddr = parent.assignNewAddress(recvPnpRequestData.confirmAddr.getData0(), parent.findNextAddressingKey());
            recvPnpRequestData.setupAddr.setData1(255);
            recvPnpRequestData.setupAddr.setData2(255);
            parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
            pnpAssignAddressRetryPacket = parent.maker.sendPacketApplyPnp(parent.myAddressDataSet.confirmAddress, recvPnpRequestData, parent.myAddressDataSet.netAddress, true);
            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] send 2004 03: success - P&P_17", true);
            startTimerPnpAssignAddressRetry();
        }

    }

    /**
     * Called by the loop after 10 s of slave waiting. cancelPnp runs first in every case; only a
     * slave then promotes itself to master and starts auto addressing, so a master reaching here
     * just has its state cleared.
     */
    void pnpWaitExpire()
    {
        cancelPnp();
        if (!parent.myAddressDataSet.master)
        {
            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P S: 10 sec timeout. Slave doesn't receive response of P&P request packet.", true);
            parent.myAddressDataSet.master = true;
            parent.startAutoAddressing(true);
            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: I'm Master now.", true);
        }
    }

    /**
     * Arms the 2004 03 retry timer for the packet just stored; with no packet nothing is armed.
     * The count resets on every call, but the start time is kept when the timer already runs, so a
     * new packet inherits the old deadline.
     */
    private void startTimerPnpAssignAddressRetry()
    {
        if (pnpAssignAddressRetryPacket != null)
        {
            pnpRetryCount = 0;
            if (!doingPnpAssignAddressWaitTimerInMaster)
            {
                pnpAssignAddressTime = System.currentTimeMillis();
                doingPnpAssignAddressWaitTimerInMaster = true;
            }
        }
    }

    /**
     * Arms the 2004 02 timer for a change the master requested for itself. The self flag is set
     * only when the timer was idle, so a call while another change is pending leaves that flag
     * unchanged.
     */
    private void startTimerMyPnpRequestChangeAddressRetry()
    {
        if (pnpRequestChangeAddressRetryPacket != null)
        {
            pnpRetryCount = 0;
            if (!doingPnpChangeAddressWaitTimerInMaster)
            {
                pnpRequestChangeAddressRetryTime = System.currentTimeMillis();
                myPnpRequestChangeAddressRetry = true;
                doingPnpChangeAddressWaitTimerInMaster = true;
            }
        }
    }

    /**
     * Arms the 2004 02 timer for a change made for a requester, clearing the self flag on a fresh
     * start.
     */
    private void startTimerPnpRequestChangeAddressRetry()
    {
        if (pnpRequestChangeAddressRetryPacket != null)
        {
            pnpRetryCount = 0;
            if (!doingPnpChangeAddressWaitTimerInMaster)
            {
                pnpRequestChangeAddressRetryTime = System.currentTimeMillis();
                myPnpRequestChangeAddressRetry = false;
                doingPnpChangeAddressWaitTimerInMaster = true;
                Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: Start 2004 02 retry timer", true);
            }
        }
    }

    /**
     * Ends the current sequence and sends a start packet from the master's confirm address.
     */
    void nextPnpStart()
    {
        cancelPnp();
        parent.maker.sendPacketStartPnp(parent.myAddressDataSet.confirmAddress);
    }

    /**
     * Clears all four timer flags, both retry packets, the pending request and the parent's
     * bSendPnpRequestPacket. myPnpRequestChangeAddressRetry, pnpRetryCount and the timestamps are
     * left alone; the count and timestamps are reset when a timer is armed again.
     */
    protected void cancelPnp()
    {
        doingPnpResponseWaitTimerInSlave = false;
        doingPnpOneSequenceWaitTimerInMaster = false;
        doingPnpAssignAddressWaitTimerInMaster = false;
        doingPnpChangeAddressWaitTimerInMaster = false;
        recvPnpRequestData = null;
        pnpAssignAddressRetryPacket = null;
        pnpRequestChangeAddressRetryPacket = null;
        parent.bSendPnpRequestPacket = false;
    }

    /**
     * Sets this node's setup address to data1/data2 = changeValue1/changeValue2 on the data0 of
     * its confirm address. A slave stores it and sends a new request. A master decides from its
     * table and reports through occureEventAssignAddressResult; when another device holds the
     * address, the result comes later from runPnpStep2 or from the give-up in
     * pnpRequestChangeAddressRetry.
     */
    public void changeMySetupAddress(int changeValue1, int changeValue2)
    {
        // The constructor's other arguments are the fixed 1 and 30 and this channel's serial
        // number.
        Address changeAddress = new Address(1, parent.serialChannelNo, parent.myAddressDataSet.confirmAddress.getData0(), changeValue1, changeValue2, 30);

        if (parent.myAddressDataSet.master)
        {
            if (parent.validAddress(changeAddress))
            {
                ConfirmDeviceInfo findSetupAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(changeAddress));

                if (findSetupAddressingDevice != null)
                {
                    // A type 3 holder means success only when it is the master itself; otherwise
                    // the result is false and nothing changes.
                    if (findSetupAddressingDevice.getType() == 3)
                    {
                        if (findSetupAddressingDevice.getAddress().equalsNasaAddress(parent.myAddressDataSet.confirmAddress))
                        {
                            parent.occureEventAssignAddressResult(true);
                            parent.displayInformation();
                        }

                        else
                        {
                            parent.occureEventAssignAddressResult(false);
                            parent.displayInformation();
                        }
                    }
                    else
                    {
                        // Held by another device in a non-type-3 entry: the master builds its own
                        // pending request from a fresh random address, its network and confirm
                        // addresses and changeAddress. It then asks the holder with 2004 02 to
                        // move, as runPnpStep1 does for a requester.
                        if (!findSetupAddressingDevice.getAddress().equalsNasaAddress(parent.myAddressDataSet.confirmAddress))
                        {
                            parent.makeMyRandomAddress();
                            recvPnpRequestData = new PnpDeviceInfo(parent.myAddressDataSet.randomAddress, parent.myAddressDataSet.netAddress, parent.myAddressDataSet.confirmAddress, changeAddress);

                            int newIndex = parent.findNextAddressingKey();
                            Address changeDevAddr = parent.assignNewAddress(findSetupAddressingDevice.getAddress().getData0(), newIndex);

                            pnpRequestChangeAddressRetryPacket = parent.maker.sendPacketPnpWriteConformAddress(parent.myAddressDataSet.confirmAddress, findSetupAddressingDevice.getAddress(), changeDevAddr);

                            startTimerMyPnpRequestChangeAddressRetry();

                            return;
                        }
                        else
                        {
                            // The entry is the master's own, so the master adopts the address and
                            // marks the entry type 3.
                            parent.myAddressDataSet.setupAddress = changeAddress;
                            findSetupAddressingDevice.setType(3);
                            parent.writeSerialInfo();
                            parent.occureEventAssignAddressResult(true);
                            parent.displayInformation();
                            SystemConfig.writeXML();
                        }
                    }

                }
                else
                {
                    // Nobody holds the address, so the master's confirm entry is replaced by a
                    // type 3 entry under the new setup address and confirm data1/data2 follow it.
                    // For example, a change to 3/4 moves the master's confirm address to
                    // data1/data2 = 3/4 with its data0 kept.
                    parent.htConfirmAddressList.remove(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));
                    parent.myAddressDataSet.setupAddress = changeAddress;
                    parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.setupAddress), new ConfirmDeviceInfo(3, parent.myAddressDataSet.setupAddress));
                    parent.myAddressDataSet.confirmAddress.setData1(parent.myAddressDataSet.setupAddress.getData1());
                    parent.myAddressDataSet.confirmAddress.setData2(parent.myAddressDataSet.setupAddress.getData2());
                    parent.writeSerialInfo();
                    parent.occureEventAssignAddressResult(true);
                    parent.displayInformation();
                    SystemConfig.writeXML();
                }
            }
            else
            {
                // An invalid setup address is stored anyway and reported as success, with the
                // master's own entry marked type 4.
                ConfirmDeviceInfo findmyAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress));

                if (findmyAddressingDevice != null)
                    findmyAddressingDevice.setType(4);
                parent.myAddressDataSet.setupAddress = changeAddress;
                parent.writeSerialInfo();
                parent.occureEventAssignAddressResult(true);
                parent.displayInformation();
                SystemConfig.writeXML();
            }
        }
        else
        {
            // Slave: stores the address, clears the finished and confirmed flags, and sends a new
            // request through doRequestPnp.
            parent.myAddressDataSet.setupAddress = changeAddress;
            parent.finishPlugAndPlay = false;
            parent.bRecvConfirmAddressFromMaster = false;
            parent.doRequestPnp(false, false);
        }
    }

    /**
     * Arms the 15 s one-sequence timer; a request that arrives while the timer runs does not
     * extend it.
     */
    protected void receivePnpRequest()
    {
        if (!doingPnpOneSequenceWaitTimerInMaster)
        {
            pnpOneSequenceTime = System.currentTimeMillis();
            doingPnpOneSequenceWaitTimerInMaster = true;
        }
    }

    /**
     * Final acknowledgement from the requester. Success records the setup address as type 3 when
     * valid, else the confirm address as type 2; failure records only the confirm address as type
     * 2. Either way the pending request is dropped, so a later runPnpStep1 or runPnpStep2 for it
     * returns early.
     */
    protected void receivePnpThanks(boolean success)
    {
        if (success)
        {
            if (recvPnpRequestData != null)
            {
                if (recvPnpRequestData.setupAddr != null && parent.validAddress(recvPnpRequestData.setupAddr))
                {
                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.setupAddr), new ConfirmDeviceInfo(3, recvPnpRequestData.setupAddr));
                }
                else if (recvPnpRequestData.confirmAddr != null && parent.validAddress(recvPnpRequestData.confirmAddr))
                {
                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
                }
            }
        }
        else
        {
            if (recvPnpRequestData != null)
            {
                if (recvPnpRequestData.confirmAddr != null && parent.validAddress(recvPnpRequestData.confirmAddr))
                    parent.htConfirmAddressList.put(parent.getAddressingKey(recvPnpRequestData.confirmAddr), new ConfirmDeviceInfo(2, recvPnpRequestData.confirmAddr));
            }

        }
        recvPnpRequestData = null;
    }

    /**
     * Accepts a response only while a 2004 02 request is pending. Clearing the flag and packet
     * first stops further retries and turns a duplicate response into a no-op.
     */
    protected void receiveConfirmAddressDuringStep2(Address receiveAddr, NasaMessageSet nasaMessageSet)
    {
        if (doingPnpChangeAddressWaitTimerInMaster && pnpRequestChangeAddressRetryPacket != null)
        {
            doingPnpChangeAddressWaitTimerInMaster = false;
            Logger.log(2, "*** [CH " + parent.getChannelNo() + "] P&P M: Receive [2004 02: Request change confirm address packet] Packet Response.", true);
            pnpRequestChangeAddressRetryPacket = null;
            runPnpStep2(receiveAddr, nasaMessageSet);
        }
    }

    /**
     * The slave arms its 10 s wait once; repeated calls keep the first start time.
     */
    protected void startResponseWaitTimer()
    {
        if (!doingPnpResponseWaitTimerInSlave)
        {
            pnpWaitResponseTime = System.currentTimeMillis();
            doingPnpResponseWaitTimerInSlave = true;
        }
    }

    /**
     * Timer-armed flags, each paired with a timestamp below; run acts on a timer only while its
     * flag is true.
     */
    protected boolean doingPnpResponseWaitTimerInSlave = false;
    protected boolean doingPnpAssignAddressWaitTimerInMaster = false;
    protected boolean doingPnpChangeAddressWaitTimerInMaster = false;
    protected boolean doingPnpOneSequenceWaitTimerInMaster = false;
    /**
     * True when the pending 2004 02 change is the master's own, started from changeMySetupAddress.
     */
    protected boolean myPnpRequestChangeAddressRetry = false;

    /**
     * Start times from System.currentTimeMillis, meaningful only while the matching flag is set.
     */
    long pnpWaitResponseTime;
    long pnpAssignAddressTime;
    long pnpRequestChangeAddressRetryTime;
    long pnpOneSequenceTime;

    /**
     * The last 2004 03 and 2004 02 packets, resent unchanged by the timers; null means there is
     * nothing to retry.
     */
    private NasaPacket pnpAssignAddressRetryPacket = null;
    private NasaPacket pnpRequestChangeAddressRetryPacket = null;
    /**
     * Owning service; the channel number, address table, packet maker and own address set are all
     * read and written through it.
     */
    PacketServiceForNASA parent;
    /**
     * The request being handled; changeMySetupAddress fills it for the master's own change, and
     * cancelPnp and receivePnpThanks set it to null.
     */
    protected PnpDeviceInfo recvPnpRequestData = null;

    /**
     * Shared by both master retry timers; arming either one resets it to 0.
     */
    private int pnpRetryCount = 0;
    private volatile boolean endFlag = false;

    /**
     * run skips its timers while parent is null, but most other methods dereference it without a
     * check.
     */
    public NasaPnp(PacketServiceForNASA parent)
    {
        this.parent = parent;
    }
}
