/*
 * Per-channel auto addressing record, holding the channel's packet service cast to
 * PacketServiceForNASA along with its addressing status.
 */
package com.samsung.solplatform.service.adresssing;

import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;

class AddressingData{
	
	protected PacketServiceForNASA communicator = null;
	/**
	 * Holds one of the ADDRESSING_ constants below; it starts at NONE and AddressingService moves
	 * it to ING, then to SUCCESS.
	 */
	protected int addressingStatus;
	
	public static final int ADDRESSING_NONE 	= 0;
	public static final int ADDRESSING_ING 		= 1;
	public static final int ADDRESSING_SUCCESS 	= 2;
	
	public AddressingData(SerialBasePacketService communicator) {
		this.communicator = (PacketServiceForNASA)communicator;
		this.addressingStatus = ADDRESSING_NONE;
	}
	
}
