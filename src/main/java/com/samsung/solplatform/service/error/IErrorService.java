/*
 * Declares the error operations: writing the history, refreshing today's list, resolving all
 * errors, looking up and adding errors by key, and writing XML into a caller's StringBuffer.
 */
package com.samsung.solplatform.service.error;

import com.samsung.solplatform.datamanager.errordataset.ErrorData;
import com.samsung.solplatform.datamanager.errordataset.ErrorKey;
import com.samsung.solplatform.service.IService;

/**
 * The error service as ServiceManager uses it: today's errors and the error history.
 */
public interface IErrorService extends IService {
	/**
	 * ErrorServiceThread calls this about once a second, after the service has flagged its data as
	 * changed.
	 */
	void writeErrorHistory();
	void refreshTodayErrorList();
	void resolveAllErrors();
	ErrorData getErrorData(ErrorKey errorKey);
	void addErrorData(ErrorKey errorkey);
	void xmlV2getErrorHistoryElement(String startDateString, String endDateString, StringBuffer xml);
	void xmlV2getUnResolvedErrorHistoryElement(StringBuffer xml);
	void xmlV2SimpleErrorElement(ErrorData errorData, StringBuffer xml);
}
