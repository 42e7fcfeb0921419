package com.samsung.solplatform.aisleforieps.data;

/**
 * Payload for error-popup events.
 */
public class IEPsDataForPopup {
    int occureChannel;
    int messageIndex;
    String messageDescription;
	/// <summary>
    /// Error Occured Channel을 반환합니다.
    /// </summary>
    public int getOccureChannel()
    {
        return occureChannel;
    }

    /// <summary>
    /// Error Popup Context Index를 반환합니다.
    /// </summary>
    public int getMessageIndex()
    {
        return messageIndex;
    }

    /// <summary>
    /// 추가적으로 에러에 대한 설명을 부여 할 수 있습니다.
    /// </summary>
    public String getMessageDescription()
    {
        return messageDescription;
    }

    /**
     * Leaves the description null, so callers of getMessageDescription must handle null.
     */
    public IEPsDataForPopup(int occure, int index)
    {
        this.occureChannel = occure;
        this.messageIndex = index;
    }

    public IEPsDataForPopup(int occure, int index, String description)
    {
        this.occureChannel = occure;
        this.messageIndex = index;
        this.messageDescription = description;
    }
}
