package com.samsung.solplatform.aisleforieps.data;

import com.samsung.solplatform.global.common.Address;

/// <summary>
/// IEPs에 포함될 외부장치 에러 정보 구조체 입니다.
/// </summary>
public class IEPsDataForExternalDeviceControl {
    Address addr;
    int eventIndex;
    Object value;
    /**
     * The value is stored as given, and its type depends on the kind of event.
     */
    public IEPsDataForExternalDeviceControl(Address addr, int eventIndex, Object value)
    {
        this.addr = addr;
        this.eventIndex = eventIndex;
        this.value = value;
    }
	/// <summary>
    /// External Device에 할당된 주소를 반환합니다.
    /// </summary>
    public Address getAddr() { return addr;  }
    /// <summary>
    /// External Device의 포트에 해당하는 이벤트 인덱스를 반환합니다. 예를 들어 첫번째 포트라면 0(Index Base 0)을 반환합니다.
    /// </summary>
    public int getEventIndex() { return eventIndex; }
    /// <summary>
    /// 이벤트 데이터가 들어있습니다.
    /// </summary>
    public Object getValue() { return value; }
}
