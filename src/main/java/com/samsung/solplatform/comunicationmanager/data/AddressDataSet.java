/*
 * Holds one device's address state for serial communication: polar and master flags, the
 * confirmed, setup and random addresses, and a net address that starts at 0xFFFF (65535). copyData
 * loads it from a SerialInfo, makeRandomAddress then builds the random address on the confirmed
 * address's channel, and clone returns a copy whose three Address objects are cloned as well, so
 * the copy shares none of them.
 */
package com.samsung.solplatform.comunicationmanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.log.Logger;

import java.util.Random;

//최초 Address는 Max 0xFFFF 이 된다(FF or FF/FF or FF/FF or FF)
//Confirm완료시 값을 대상 Address로 채운다
public class AddressDataSet implements Cloneable {
    public boolean polar = true;  //DC or AC..0:DC 1:AC
    public boolean master = true; //Master, Slave...0:Slave   1:Master
    public Address confirmAddress; //접속시 할당받은 Address
    public Address setupAddress;   //기본값
    public Address randomAddress;  //접속시 사용할 Address
    /**
     * Stays 0xFFFF until copyData loads the net address from SerialInfo.
     */
    public int netAddress = 0xFFFF;

    /**
     * All three addresses start as real objects, so the setters and makeRandomAddress can write
     * into them without null checks.
     */
    public AddressDataSet() {
        confirmAddress = new Address();
        setupAddress   = new Address();
        randomAddress  = new Address();
    }

    /**
     * Changes only data1 and data2 of the existing setupAddress object, so anyone holding that
     * object sees the change.
     */
    public void setSetupAddress(int data1, int data2) {
        this.setupAddress.setData1(data1);
        this.setupAddress.setData2(data2);
    }

    public void setConfirmAddress(int data1, int data2) {
        this.confirmAddress.setData1(data1);
        this.confirmAddress.setData2(data2);
    }

    /**
     * confirmAddress and setupAddress are replaced by new objects built from entries 0 to 2 of
     * SerialInfo's arrays, so each array needs at least three elements.
     */
    public void copyData(SerialInfo serialInfo) {
        polar     = serialInfo.isPolar();
        master    = serialInfo.isMaster();

        //ConfirmAddress
        confirmAddress = new Address(1, serialInfo.getChNo(),
               serialInfo.getConfirmAddress()[0],
               serialInfo.getConfirmAddress()[1],
               serialInfo.getConfirmAddress()[2],
               0);

        setupAddress = new Address(1, serialInfo.getChNo(),
               serialInfo.getSetupAddress()[0],
               serialInfo.getSetupAddress()[1],
               serialInfo.getSetupAddress()[2],
               0);

        //Stored RandomAddress
        randomAddress.setAddressType(1);
        // Only the type and channel of randomAddress change here; its data bytes keep their
        // earlier values.
        randomAddress.setChannelNo(serialInfo.getChNo());

        netAddress = serialInfo.getNetAddress();
    }

    @Override
    public Object clone() {
       AddressDataSet newDataSet = null;
       try {
           // super.clone copies polar, master and netAddress by value; each Address is then cloned
           // below so the copy does not share them.
           newDataSet = (AddressDataSet)super.clone();  //shallow copy

           if(this.confirmAddress != null)
               newDataSet.confirmAddress = (Address)this.confirmAddress.clone();

           if(this.setupAddress != null)
               newDataSet.setupAddress = (Address)this.setupAddress.clone();

           if(this.randomAddress != null)
               newDataSet.randomAddress = (Address)this.randomAddress.clone();

       } catch (CloneNotSupportedException e) {
           // newDataSet stays null in this case, and null is returned.
           Logger.log(3,"clone fail",true);
       }

       return newDataSet;
    }

    @Override
    public boolean equals(Object obj) {
       if (this == obj)
           return true;
       if (obj == null)
           return false;
       if (getClass() != obj.getClass())
           return false;
       // randomAddress is not compared, so two sets that differ only in their random address are
       // equal.
       AddressDataSet other = (AddressDataSet) obj;
       if (confirmAddress == null) {
           if (other.confirmAddress != null)
               return false;
       } 
       else if (!confirmAddress.equals(other.confirmAddress))
           return false;
       if (setupAddress == null) {
           if (other.setupAddress != null)
               return false;
       } 
       else if (!setupAddress.equals(other.setupAddress))
           return false;
       if (polar != other.polar)
           return false;
       if (master != other.master)
           return false;
       if (netAddress != other.netAddress)
           return false;
       return true;
    }

    public Address makeRandomAddress() {
        Random rand = new Random();

        randomAddress.setAddressType(1);
        // The channel is whatever confirmAddress holds, such as the value copyData took from
        // SerialInfo.
        randomAddress.setChannelNo(confirmAddress.getChannelNo());
        randomAddress.setData0(DevelopConfig.projectDeviceNo);
        // nextInt(254) yields 0 to 253, so data1 and data2 never reach 255, the value
        // UnconfirmDeviceInfo puts in both for an unconfirmed address.
        randomAddress.setData1(rand.nextInt(254));
        randomAddress.setData2(rand.nextInt(254));
        randomAddress.setDeviceGroup();

        // Returns the stored field itself, so a later call overwrites the object that earlier
        // callers hold.
        return randomAddress;
    }

      @Override
      public String toString() {
          StringBuffer sb = new StringBuffer();
          sb.append(polar);
          sb.append("_");
          sb.append(master);
          sb.append("_");
          confirmAddress.toFullString();
          sb.append("_");
          setupAddress.toFullString();
          sb.append("_");
          randomAddress.toFullString();
          sb.append("_");
          sb.append(netAddress);
          return sb.toString();
      }

      @Override
      public int hashCode() {
          return (this.toString().hashCode());
      }
}
