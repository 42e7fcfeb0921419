package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.global.common.Address;

/**
 * Holds an address together with a new power value for that address; both are set only in the
 * constructor.
 */
public class IEPsDataChangePower {
  private Address addr;
  private int power;

  /**
   * @return the addr
   */
  public Address getAddress() {
    return addr;
  }

  /**
   * @return the power
   */
  public int getPower() {
    return power;
  }

  /**
   * @param addr
   * @param power
   */
  public IEPsDataChangePower(final Address addr, final int power) {
    this.addr = addr;
    // No range check is made on the power value here.
    this.power = power;
  }

}
