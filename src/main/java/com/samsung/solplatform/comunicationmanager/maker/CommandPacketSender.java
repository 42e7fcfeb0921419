/*
 * Background thread that empties per-channel packet queues shared with a MakerForNASA and sends
 * them through its serialCom. Every 200 ms it takes at most one packet from each channel's queue,
 * and only while the parent's bPacketSendOk is true and the retry thread holds no pending packet
 * for that channel. setEndFlag or an interrupt ends the loop.
 */
package com.samsung.solplatform.comunicationmanager.maker;

import com.samsung.solplatform.comunicationmanager.RetryThread;
import com.samsung.solplatform.global.common.CQueue;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//채널별 Queue에 쌓인 패킷을 주기적으로 전송하는 쓰레드
class CommandPacketSender extends Thread {
	MakerForNASA parent;
    Hashtable htChannelQueues;
    /**
     * volatile, so a call from another thread is seen by run, which checks it only after each send
     * and sleep.
     */
    private volatile boolean endFlag = false;

    public void setEndFlag(boolean value) {
        this.endFlag = value;
    }

    public CommandPacketSender(MakerForNASA parent){
        this.parent = parent;        
        // The same Hashtable object as the parent's, so the lock taken in sendCommandPacket
        // coordinates with any code locking the parent's table.
        this.htChannelQueues = parent.htChannelQueues;
    }

    @Override
    public void run() {
        while(!endFlag) {
            sendCommandPacket();
            try{
                Thread.sleep(200);
            }catch(InterruptedException e){
                // An interrupt ends the thread at once rather than waiting for endFlag.
                break;
            }
        }//end-while
    }

    public void sendCommandPacket() {
    	if( parent == null )	return;

    	// Packet 전송이 필요 없으면 전송하지 않는다.
        if( parent.bPacketSendOk == false ) {
            return;
        }

        synchronized (htChannelQueues) {
            Set            setItem  = htChannelQueues.entrySet();
            Iterator       itItem   = setItem.iterator();
            NasaSendData   queueData  = null;

            while (itItem.hasNext()) {
                Map.Entry  item       = (Map.Entry)itItem.next();
                Integer channelNo    = (Integer)item.getKey();

                // With no retry thread, the condition below fails and nothing is sent this pass.
                RetryThread rt = parent.getRetryThread();

                //Retry 대기중인 패킷이 없는 채널만 전송
                if( parent != null && rt != null && rt.findControlLayerChannelPacket( channelNo ) == false ) {

                    CQueue sendQueue    = (CQueue)item.getValue();
                    if(sendQueue.getSize() > 0){
                        // One packet per channel per pass, e.g. a queue of three is sent over
                        // three passes 200 ms apart.
                        queueData      = (NasaSendData)sendQueue.dequeue();
                        if(queueData != null && queueData.pData != null) {
                            // A packet with a null payload is dequeued but not sent.
                            parent.serialCom.dataSend((byte) 5, queueData.pData, queueData.timeOut);
                        }
                    }
                }
            }
        }
    }
}
