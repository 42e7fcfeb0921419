/*
 * Every five minutes until interrupted, writes device information when InstallationDataMgr reports
 * a pending write; an interrupt during sleep ends the loop.
 */
package com.samsung.solplatform.datamanager;

class WriteDvmDataThread extends Thread {

  public void run() {

    while (!Thread.currentThread().isInterrupted()) {
      if (InstallationDataMgr.getInstance().isWriteFile())
        InstallationDataMgr.getInstance().writeDeviceInformation(true);

      try {
        Thread.sleep(300000L);
      } catch (final InterruptedException ex) {
        break;
      }
    }
  }
}
