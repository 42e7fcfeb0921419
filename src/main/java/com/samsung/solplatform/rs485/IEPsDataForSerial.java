package com.samsung.solplatform.rs485;

/**
 * 시리얼 통신에서 사용되는 데이터.<br/>
 */
public class IEPsDataForSerial {

	/**
	 * 패킷 타임 아웃.<br/>
	 */
	private int timeout = 5000;

	/**
	 * 플래그 값.<br/>
	 */
	private boolean flag = false;

	/**
	 * 패킷 타입.<br/>
	 */
	private int packetType = 0;

	/**
	 * 패킷을 전달해온 채널 번호. (패킷 수신시에만 사용)<br/>
	 */
	private int receivedChannelNo = -1;

	/**
	 * 패킷을 전송할 채널 번호. (패킷 송신시에만 사용)<br/>
	 */
	private int targetChannelNo = -1;

	/**
	 * 프로토콜 타입.<br/>
	 */
	private int protocolType = 0;

	/**
	 * 패킷 처리를 위한 명령 또는 응답번호.<br/>
	 */
	protected int pn;

	/**
	 * 발생된 날짜.<br/>
	 */
	private long occuredDate = 0;

	/**
	 * 재시도 카운트.<br/>
	 */
	private int retryCount = 0;

	/**
	 * 처리해야 할 데이터.<br/>
	 */
	private byte[] byteData = null;
	
	/**
	* 전송 제약 여부.<br/>
	*/
	protected boolean constraint = false;

	/**
	 * @return the timeout
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * @param timeout the timeout to set
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * @return the packetType
	 */
	public int getPacketType() {
		return packetType;
	}

	/**
	 * @param packetType the packetType to set
	 */
	public void setPacketType(int packetType) {
		this.packetType = packetType;
	}

	/**
	 * @return the channelNo
	 */
	public int getReceivedChannelNo() {
		return receivedChannelNo;
	}

	/**
	 * @param channelNo the channelNo to set
	 */
	public void setReceivedChannelNo(int channelNo) {
		this.receivedChannelNo = channelNo;
	}

	/**
	 * @return the targetChannelNo
	 */
	public int getTargetChannelNo() {
		return targetChannelNo;
	}

	/**
	 * @param targetChannelNo the targetChannelNo to set
	 */
	public void setTargetChannelNo(int targetChannelNo) {
		this.targetChannelNo = targetChannelNo;
	}

	/**
	 * @return the protocolType
	 */
	public int getProtocolType() {
		return protocolType;
	}

	/**
	 * @param protocolType the protocolType to set
	 */
	public void setProtocolType(int protocolType) {
		this.protocolType = protocolType;
	}

	/**
	 * @return the pn
	 */
	public int getPn() {
		return pn;
	}

	/**
	 * @param pn the pn to set
	 */
	public void setPn(int pn) {
		this.pn = pn;
	}

	/**
	 * 발생 시각 참조.<br/>
	 * @return
	 */
	public long getOccuredDate() {
		return occuredDate;
	}

	/**
	 * Stamps the current wall-clock time; MESerialWriteThread.sendPacket calls this just before
	 * writing.
	 */
	public void resetOccuredDate(){
		occuredDate = System.currentTimeMillis();
	}
	/**
	 * @return the retryCount
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * @param retryCount the retryCount to set
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * @return the byteData
	 */
	public byte[] getByteData() {
		return byteData;
	}

	/**
	 * @param _byteData the byteData to set
	 */
	public void setByteData(byte[] _byteData) {
		this.byteData = _byteData;
	}

	/**
	 * @return the constraint
	 */
	public boolean isConstraint() {
		return constraint;
	}

	/**
	 * @param constraint the constraint to set
	 */
	public void setConstraint(boolean constraint) {
		this.constraint = constraint;
	}

	/**
	 * No upper bound is enforced here; callers must compare against their own limit.
	 */
	public void addRetryCount(){
		this.retryCount++;
	}

	/**
	 * Only packetType is set; the other fields keep their declared defaults: timeout 5000,
	 * channels -1, data null.
	 */
	public IEPsDataForSerial()
    {
        this.packetType = 0;
    }

    public IEPsDataForSerial(int packetType, int receivedChannelNo, int protocolType)
    {
        this.packetType = packetType;
        this.receivedChannelNo = receivedChannelNo;
        this.protocolType = protocolType;
        this.constraint =false;

    }
    
    public IEPsDataForSerial(int packetType, int receivedChannelNo, int protocolType, boolean constraint)
    {
        this.packetType = packetType;
        this.receivedChannelNo = receivedChannelNo;
        this.protocolType = protocolType;
        this.constraint = constraint;

    }

    /**
     * channelNo is stored as the received channel; targetChannelNo stays -1.
     */
    public IEPsDataForSerial(int packetType, int channelNo, int protocolType, byte[] data)
    {
        this.packetType = packetType;
        this.receivedChannelNo = channelNo;
        this.protocolType = protocolType;
        this.constraint = false;
        // The array is stored by reference, so later changes by the caller are seen here.
        setByteData(data);

    }
    
    public IEPsDataForSerial(int packetType, int channelNo, int protocolType, boolean constraint, byte[] data)
    {
        this.packetType = packetType;
        this.receivedChannelNo = channelNo;
        this.protocolType = protocolType;
        this.constraint = constraint;
        setByteData(data);

    }

    public IEPsDataForSerial(int packetType, int channelNo, int protocolType, byte[] data, int timeout)
    {
        this.packetType = packetType;
        this.receivedChannelNo = channelNo;
        this.protocolType = protocolType;
        this.timeout = timeout;
        this.constraint = false;
        setByteData(data);

    }
    
    public IEPsDataForSerial(int packetType, int channelNo, int protocolType, boolean constraint, byte[] data, int timeout)
    {
        this.packetType = packetType;
        this.receivedChannelNo = channelNo;
        this.protocolType = protocolType;
        this.timeout = timeout;
        this.constraint = constraint;
        setByteData(data);

    }

    /**
     * This is the only constructor family that sets targetChannelNo.
     */
    public IEPsDataForSerial(int packetType, int receivedChannelNo, int targetChannelNo, int protocolType, byte[] data)
    {
        this.packetType = packetType;
        this.receivedChannelNo = receivedChannelNo;
        this.targetChannelNo = targetChannelNo;
        this.protocolType = protocolType;
        this.constraint = false;
        setByteData(data);

    }
   
    public IEPsDataForSerial(int packetType, int receivedChannelNo, int targetChannelNo, int protocolType, boolean constraint, byte[] data)
    {
        this.packetType = packetType;
        this.receivedChannelNo = receivedChannelNo;
        this.targetChannelNo = targetChannelNo;
        this.protocolType = protocolType;
        this.constraint = constraint;
        setByteData(data);

    }
}
