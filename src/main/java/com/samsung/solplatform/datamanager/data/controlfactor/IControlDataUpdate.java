/*
 * Callback that receives an integer data-type code for each update.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public interface IControlDataUpdate {
	void onDataUpdate(int dataType);
}
