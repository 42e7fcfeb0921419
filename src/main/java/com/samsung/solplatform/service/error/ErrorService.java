/*
 * Keeps the error state of installed devices in two places: a table keyed by ErrorKey holding the
 * errors that matter today, and a newest-first history list that is saved to a text file. Devices
 * report code changes through onErrorUpdate, which resolves the device's open errors, records the
 * new one in both collections and sends an IEPs callback. startService must run first: it loads
 * the file into the history, rebuilds today's table from it, registers this object as listener on
 * non-virtual devices and starts the worker thread. destroy writes the file before clearing
 * everything. The publish methods return sorted copies and fold gateway-range errors of device
 * group 1 onto group-2 addresses.
 */
package com.samsung.solplatform.service.error;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IDeviceErrorUpdate;
import com.samsung.solplatform.datamanager.errordataset.ErrorData;
import com.samsung.solplatform.datamanager.errordataset.ErrorKey;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.DateTimeUtility;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ErrorData를 갖는 컨트롤러
 */
public class ErrorService implements IErrorService, IDeviceErrorUpdate {

	protected Hashtable htCommunicators;

	// 오늘 하루치만 갖는다.
	private Hashtable htTodayErrorData = new Hashtable();

	/**
	 * Every ErrorData recorded, ordered newest first by occurred-date string; each access here
	 * goes through a synchronized block on this list. New entries go into this list and into
	 * htTodayErrorData as the same object, so resolving or reopening one through the table also
	 * changes the history entry.
	 */
	private LinkedList errorHistoryList = new LinkedList();

	// 변경된게 없으면 파일로 기록할 필요가 없다.
	boolean bDataUpdate = false;

	/**
	 * 기록할 에러 History의 최대 갯수
	 */
	int maxErrorHistoryCount = 1200;

	public void setMaxErrorHistoryCount(int maxErrorHistoryCount) {
		// Holding the list lock keeps the cap from changing while publishAllErrorHistory or
		// writeErrorHistory iterate, since both read it under the same lock.
		synchronized (errorHistoryList) {
			this.maxErrorHistoryCount = maxErrorHistoryCount;
		}
	}

	/**
	 * Created once by startService, then joined and set back to null by destroy, so a later
	 * startService can start a fresh thread.
	 */
	ErrorServiceThread errorServiceThread;

	public ErrorService(Hashtable htCommunicators) {
		this.htCommunicators = htCommunicators;
	}

	/**
	 * NFMS 에서 사용하지 않는 Network Error 여부
	 */
	protected boolean isNetworkError(int errorCode) {
		boolean bRet = false;

		// refreshTodayErrorList uses this to leave these codes out of today's table when
		// DevelopConfig.networkErrorEnable is false.
		if (errorCode == 628 || errorCode == 611 || errorCode == 610 || errorCode == 612 || errorCode == 613 || errorCode == 629) {
			bRet = true;
		}

		return bRet;
	}

	/**
	 * 네트워크 에러 정보를 생략하는 Configuration을 가미하여 Refresh한다.
	 */
	public void refreshTodayErrorList() {

		if (htTodayErrorData == null) {
			return;
		}

		// The table is rebuilt purely from errorHistoryList, so it is emptied first.
		htTodayErrorData.clear();

		// Parsing a full "yyyy-MM-dd HH:mm:ss" occurred string with this date-only pattern reads
		// just its leading date, so reformatting it gives a yyyy-MM-dd string that can be compared
		// with todayString.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String todayString = dateFormat.format(new Date());

		boolean networkErrorSetting = DevelopConfig.networkErrorEnable;

		synchronized (errorHistoryList) {

			Iterator itr = errorHistoryList.iterator();

			while (itr.hasNext()) {
				ErrorData errorData = (ErrorData) itr.next();

				// Resolved errors are kept only if they occurred today; an occurred string that
				// fails to parse just skips that entry.
				if (errorData.isResolved()) {
					try {
						Date occureDate = dateFormat.parse(errorData.getOccuredDate());
						String occureDateString = dateFormat.format(occureDate);

						if (occureDateString.equals(todayString)) {

							if (!networkErrorSetting) {
								if (!isNetworkError(errorData.getErrorCode())) {
									if (htTodayErrorData != null) {
										htTodayErrorData.put(errorData.getKey(), errorData);
									}
								}
							} else {
								if (htTodayErrorData != null) {
									htTodayErrorData.put(errorData.getKey(), errorData);
								}
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {

					// 아직 에러가 resolve 되지 못한 데이터이다. 오늘 날짜 따위 관계없이 에러 진행 데이터.
					BaseUnit baseUnit = InstallationDataMgr.getInstance().searchDevice(errorData.getKey().deviceAddr);

					// An open error whose device is missing or not visible is resolved in place
					// and is not added to the table.
					if (baseUnit == null || !baseUnit.isVisible()) {

						// 해당 디바이스가 없으면 에러코드 Resolve 처리한다.
						errorData.resolveError();

						continue;
					}

					// With network errors disabled, an open network error of an existing device
					// stays unresolved in the history, but it is neither put in the table nor
					// written onto the device.
					if (!networkErrorSetting) {
						if (!isNetworkError(errorData.getErrorCode())) {
							if (htTodayErrorData != null) {
								htTodayErrorData.put(errorData.getKey(), errorData);
							}

							// Writes the stored code back onto the device, so the device's error
							// code matches the reloaded history.
							baseUnit.setErrorCode(errorData.getErrorCode());
						}
					} else {
						if (htTodayErrorData != null) {
							htTodayErrorData.put(errorData.getKey(), errorData);
						}

						baseUnit.setErrorCode(errorData.getErrorCode());
					}
				}
			}
		}

	}

	/**
	 * 해당 디바이스의 에러정보를 업데이트한다. 에러코드가 0일 경우 에러코드가 Clear되었음을 의미한다.
	 */
	public void updateErrorData(BaseUnit pDev) {
		if (pDev == null) {
			return;
		}

		// The key pairs the device address with its current code; code 0 means the device reports
		// no error.
		ErrorKey errorKey = new ErrorKey(pDev.getAddr(), pDev.getErrorCode());

		updateErrorData(errorKey);
	}

	/**
	 * Error 정보 업데이트 기능
	 */
	protected void updateErrorData(ErrorKey errorKey) {
		if (errorKey == null) {
			return;
		}

		if (htTodayErrorData == null) {
			return;
		}

		// error code : 0 이면 에러해결
		if (errorKey.getErrorCode() == 0) {
			if (resolveError(errorKey.getDeviceAddr())) {
				bDataUpdate = true;
			}
		} else {
			// Any open error at the same address is resolved first. Example: device A is open with
			// 101 and then reports 202, so 101 is resolved and a new 202 entry is created; if A
			// later reports 101 again, 202 is resolved and the old 101 entry is reopened instead
			// of being added twice.
			if (resolveError(errorKey.getDeviceAddr())) {
				bDataUpdate = true;
			}

			if (htTodayErrorData.containsKey(errorKey)) {
				ErrorData errorData = (ErrorData) htTodayErrorData.get(errorKey);
				// Because the step above has already resolved the open errors at this address, a
				// matching entry is normally resolved at this point and gets reopened by
				// reOccuredError; a reopened entry keeps its place in the history and is not added
				// again.
				if (errorData != null && errorData.isResolved()) {
					errorData.reOccuredError();
					bDataUpdate = true;
				}

			} else {
				// A key not yet in today's table gets a new ErrorData, which goes into the table
				// and, at its date-sorted place, into the history.
				ErrorData errorData = new ErrorData(errorKey);
				htTodayErrorData.put(errorKey, errorData);

				addErrorHistory(errorData);

				bDataUpdate = true;
			}
		}
	}

	/**
	 * Looks up only today's table, by key.
	 */
	public ErrorData getErrorData(ErrorKey errorKey, String occureDate) {
		return (ErrorData) htTodayErrorData.get(errorKey);
	}

	public ErrorData getTodayErrorData(ErrorKey errorKey) {
		return (ErrorData) htTodayErrorData.get(errorKey);
	}

	@Override
	public ErrorData getErrorData(ErrorKey errorKey) {
		return null;
	}

	/**
	 * 오직 현재 에러리스트에서만 에러를 해결한다.
	 * 
	 * @param targetErrorData
	 */
	public void resolveErrorData(ErrorData targetErrorData) {
		// Zeroing the code on a clone of the key sends updateErrorData down its resolve path. That
		// path resolves every open error at the device's address, not only this code, and the
		// caller's own key stays unchanged.
		ErrorKey errorKey = (ErrorKey) targetErrorData.getKey().clone();
		if (errorKey != null) {
			errorKey.errorCode = 0;

			updateErrorData(errorKey);
		}
	}

	/**
	 * NFMS Node Error List 화면에서 에러를 해결해도 history에는 남기기 위해 목록만 제거한다.
	 * 
	 * @param targetErrorKey
	 */
	public void resolveErrorData(ErrorKey targetErrorKey) {

		// Same path as the ErrorData overload: every open error at the key's address is resolved.
		ErrorKey errorKey = (ErrorKey) targetErrorKey.clone();
		if (errorKey != null) {
			errorKey.errorCode = 0;

			updateErrorData(errorKey);
		}
	}

	protected boolean resolveError(BaseUnit pDev) {
		return resolveError(pDev.getAddr());
	}

	/**
	 * Scans every entry of today's table and returns true if at least one open error at addr was
	 * resolved; callers use the result to set bDataUpdate. addr must not be null.
	 */
	protected boolean resolveError(Address addr) {
		boolean bRet = false;

		Enumeration values = htTodayErrorData.elements();
		while (values.hasMoreElements()) {
			ErrorData errorData = (ErrorData) values.nextElement();
			if (!errorData.isResolved()) {
				// 해당 주소의 미해결 에러를 모두 해결 처리한다.
				if (addr.equals(errorData.getKey().deviceAddr)) {
					errorData.resolveError();
					bRet = true;
				}
			}
		}

		return bRet;
	}

	private void addErrorHistory(ErrorData addData) {
		synchronized (errorHistoryList) {

			// Walks the list and inserts before the first entry whose occurred string is less than
			// or equal to the new one, otherwise appends. String order matches time order for the
			// fixed-width "yyyy-MM-dd HH:mm:ss" form parsed elsewhere. Example: with entries at
			// 12:00, 10:00 and 08:00 of one day, a new 10:00 entry stops at index 1 and lands
			// before the old 10:00 entry.
			if (!errorHistoryList.isEmpty()) {
				// 발생일시 내림차순 위치에 삽입한다.
				int x = 0;
				boolean fInsert = false;
				Iterator itr = errorHistoryList.iterator();
				ErrorData errDt;
				ErrorData addDt = addData;

				while (itr.hasNext()) {
					errDt = (ErrorData) itr.next();

					if (errDt == null) {
						continue;
					}

					if (((String) errDt.getOccuredDate()).compareTo(addDt.getOccuredDate()) <= 0) {
						errorHistoryList.add(x, addDt);
						fInsert = true;
						break;
					}
					x++;
				}

				if (!fInsert) {
					errorHistoryList.addLast(addDt);
					fInsert = true;
				}
			} else {
				// 비어있는 경우 바로 넣는다
				errorHistoryList.add(addData);
			}
		}
	}

	/**
	 * Logs each history entry as index, key, occurred date, resolved date and count,
	 * tab-separated, at level 2, holding the list lock throughout.
	 */
	public void errorHistoryForDebug() {

		int x = 0;

		synchronized (errorHistoryList) {

			ErrorData curErrorData;
			Iterator itr = errorHistoryList.iterator();
			while (itr.hasNext()) {
				curErrorData = (ErrorData) itr.next();

				StringBuffer curErrorDataStrings = new StringBuffer();
				curErrorDataStrings.append(++x).append("\t").append(curErrorData.getKey().toString()).append("\t").append(curErrorData.getOccuredDate()).append("\t")
						.append(curErrorData.getResolvedDate()).append("\t").append(curErrorData.getErrorCount());

				Logger.log(2, curErrorDataStrings.toString());
			}
		}
	}

	/**
	 * Order matters here: the history is cleared first, then the table's open errors are resolved
	 * and their devices zeroed, and finally the now-empty history is written, so the file is
	 * emptied too.
	 */
	public void clearErrorHistory() {
		synchronized (errorHistoryList) {
			errorHistoryList.clear();
		}

		// 모든 에러를 해결 처리한다.
		resolveAllErrors();

		// 클리어된 기록을 파일에 반영한다.
		writeErrorHistory();
	}

	public LinkedList publishAllErrorHistory() {

		LinkedList publishErrorHistoryList = new LinkedList();

		// compareDateTime starts at the current time. It and convertErrorDataList are reset
		// whenever an entry falls on another day, so folding only merges entries within one
		// calendar day. An occurred string that fails to parse leaves both unchanged.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date compareDateTime = new Date();
		HashMap convertErrorDataList = new HashMap();

		synchronized (errorHistoryList) {
			ErrorData pError;
			Iterator itr = errorHistoryList.iterator();
			while (itr.hasNext()) {
				pError = (ErrorData) itr.next();

				// 발생 날짜가 바뀌면 변환된 에러 목록을 초기화한다.
				try {
					Date occuredDateTime = dateTimeFormat.parse(pError.getOccuredDate());

					if (!DateTimeUtility.isSameDate(occuredDateTime, compareDateTime)) {
						compareDateTime = dateFormat.parse(pError.getOccuredDate());

						convertErrorDataList.clear();
					}
				} catch (ParseException e) {

				}

				int errorCode = pError.getErrorCode();

				// Gateway Error 그룹
				if (pError.getKey().deviceAddr.getDeviceGroup() == 1 && ((errorCode >= 201) && (errorCode <= 209) || (errorCode >= 221) && (errorCode <= 600) || (errorCode >= 701) && (errorCode <= 900))) {
					ErrorData errorData = new ErrorData();
					errorData = (ErrorData) pError.clone();

					if (errorData != null) {
						// 디바이스 그룹 2의 주소로 변환한다.
						errorData.getKey().deviceAddr.setData0(0x10);
						errorData.getKey().deviceAddr.setData2(0);
						errorData.getKey().deviceAddr.setDeviceGroup(2);

						// Gateway Error 그룹의 에러는 에러코드가 동일하면 하나의 코드로 처리한다.
						if (convertErrorDataList.get(errorData.getKey()) == null) {
							convertErrorDataList.put(errorData.getKey(), errorData);

							// Same descending insertion as addErrorHistory, applied to the output
							// list.
							int x = 0;
							boolean fInsert = false;
							ErrorData errDt;
							Iterator it1 = publishErrorHistoryList.iterator();
							while (it1.hasNext()) {
								errDt = (ErrorData) it1.next();

								if (errDt == null) {
									continue;
								}

								if (((String) errDt.getOccuredDate()).compareTo(errorData.getOccuredDate()) <= 0) {
									publishErrorHistoryList.add(x, errorData);
									fInsert = true;
									break;
								}
								x++;
							}
							if (fInsert == false) {
								publishErrorHistoryList.addLast(errorData);
								fInsert = true;
							}
						}
					}
				} else {

					// Entries outside the gateway range are inserted unchanged, with no folding.
					int x = 0;
					boolean fInsert = false;
					ErrorData errDt;
					Iterator it1 = publishErrorHistoryList.iterator();

					while (it1.hasNext()) {
						errDt = (ErrorData) it1.next();

						if (errDt == null) {
							continue;
						}

						if (((String) errDt.getOccuredDate()).compareTo(pError.getOccuredDate()) <= 0) {
							publishErrorHistoryList.add(x, pError);

							fInsert = true;
							break;
						}
						x++;
					}

					if (fInsert == false) {
						publishErrorHistoryList.addLast(pError);
						fInsert = true;
					}
				}

				// maxErrorHistoryCount 개 이상 기록되지 않는다.
				if (publishErrorHistoryList.size() > maxErrorHistoryCount - 1) {
					break;
				}
			}

		}

		return publishErrorHistoryList;
	}

	/**
	 * 미해결 에러 정보(에러가 발생 후 아직 해결되지 않은)를 발생일시 순으로 조회한다.
	 */
	public LinkedList getUnResolvedErrorHistory() {
		// Goes through today's table in enumeration order and sorts the open entries newest first,
		// using the same insertion as addErrorHistory; there is no folding and no cap.
		LinkedList retList = new LinkedList();

		Enumeration values = htTodayErrorData.elements();
		while (values.hasMoreElements()) {
			ErrorData errorData = (ErrorData) values.nextElement();
			// 미해결 에러 정보만 publish 시킨다.
			if (!errorData.isResolved()) {
				if (retList.isEmpty()) {
					retList.add(errorData);
				} else {
					int x = 0;
					boolean fInsert = false;
					Iterator itr = retList.iterator();
					ErrorData errDt;

					while (itr.hasNext()) {
						errDt = (ErrorData) itr.next();

						if (errDt == null) {
							continue;
						}

						if (((String) errDt.getOccuredDate()).compareTo(errorData.getOccuredDate()) <= 0) {

							retList.add(x, errorData);

							fInsert = true;
							break;
						}
						x++;
					}

					if (fInsert == false) {
						retList.addLast(errorData);
					}
				}
			}
		}

		return retList;
	}

	/**
	 * 미해결 에러 정보(에러가 발생 후 아직 해결되지 않은)를 조회한다.
	 */
	public LinkedList publishUnResolvedErrorHistory() {
		// Same folding and newest-first sorting as publishAllErrorHistory, applied to the open
		// entries of today's table in its enumeration order and with no size cap.
		LinkedList publishUnResolvedErrorHistoryList = new LinkedList();

		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date compareDateTime = new Date();
		HashMap convertErrorDataList = new HashMap();

		Enumeration values = htTodayErrorData.elements();
		while (values.hasMoreElements()) {
			ErrorData pError = (ErrorData) values.nextElement();

			// 해결된 에러 정보는 publish 안시킨다.
			if (pError.isResolved()) {
				continue;
			}

			// 발생 날짜가 바뀌면 변환된 에러 목록을 초기화한다.
			try {
				Date occuredDateTime = dateTimeFormat.parse(pError.getOccuredDate());

				if (!DateTimeUtility.isSameDate(occuredDateTime, compareDateTime)) {
					compareDateTime = dateFormat.parse(pError.getOccuredDate());

					convertErrorDataList.clear();
				}
			} catch (ParseException e) {

			}

			int errorCode = pError.getErrorCode();

			// Gateway Error 그룹
			if (pError.getKey().deviceAddr.getDeviceGroup() == 1 && ((errorCode >= 201) && (errorCode <= 209) || (errorCode >= 221) && (errorCode <= 600) || (errorCode >= 701) && (errorCode <= 900))) {

				ErrorData errorData = new ErrorData();
				errorData = (ErrorData) pError.clone();

				if (errorData != null) {
					// 디바이스 그룹 2의 주소로 변환한다.
					errorData.getKey().deviceAddr.setData0(0x10);
					errorData.getKey().deviceAddr.setData2(0);
					errorData.getKey().deviceAddr.setDeviceGroup(2);

					// Gateway Error 그룹의 에러는 에러코드가 동일하면 하나의 코드로 처리한다.
					if (convertErrorDataList.get(errorData.getKey()) == null) {
						convertErrorDataList.put(errorData.getKey(), errorData);

						int x = 0;
						boolean fInsert = false;
						ErrorData errDt;
						Iterator it1 = publishUnResolvedErrorHistoryList.iterator();
						while (it1.hasNext()) {
							errDt = (ErrorData) it1.next();

							if (errDt == null) {
								continue;
							}

							if (((String) errDt.getOccuredDate()).compareTo(errorData.getOccuredDate()) <= 0) {
								publishUnResolvedErrorHistoryList.add(x, errorData);
								fInsert = true;
								break;
							}
							x++;
						}
						if (fInsert == false) {
							publishUnResolvedErrorHistoryList.addLast(errorData);
							fInsert = true;
						}
					}
				}
			} else {
				int x = 0;
				boolean fInsert = false;
				ErrorData errDt;
				Iterator it1 = publishUnResolvedErrorHistoryList.iterator();

				while (it1.hasNext()) {
					errDt = (ErrorData) it1.next();

					if (errDt == null) {
						continue;
					}

					if (((String) errDt.getOccuredDate()).compareTo(pError.getOccuredDate()) <= 0) {
						publishUnResolvedErrorHistoryList.add(x, pError);

						fInsert = true;
						break;
					}
					x++;
				}

				if (fInsert == false) {
					publishUnResolvedErrorHistoryList.addLast(pError);
					fInsert = true;
				}
			}
		}

		return publishUnResolvedErrorHistoryList;
	}

	public LinkedList publishAllErrorHistory(String startDateString, String endDateString) {

		LinkedList publishUnResolvedErrorHistoryList = new LinkedList();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date currentDate = null;
		Date endDate = null;
		try {
			// Both bounds are read as yyyy-MM-dd; if either fails to parse, the catch below
			// returns an empty list.
			currentDate = dateFormat.parse(startDateString);
			endDate = dateFormat.parse(endDateString);

			// 시간범위 : 날짜 + " 00:00:00" to 날짜 + " 23:59:59"
			do {
				LinkedList logList = publishAllErrorHistory();
				Date occuredDate;

				Iterator itrError = logList.iterator();

				while (itrError.hasNext()) {
					ErrorData errorData = (ErrorData) itrError.next();

					occuredDate = null;
					try {
						occuredDate = dateTimeFormat.parse(errorData.getOccuredDate());
					} catch (ParseException e) {

					}

					if (occuredDate != null && DateTimeUtility.isSameDate(occuredDate, currentDate)) {
						publishUnResolvedErrorHistoryList.add(errorData);
					}
				}

				// 시작 날짜를 하루씩 더한다.
				currentDate = DateTimeUtility.addDay(currentDate, 1);

			} while (DateTimeUtility.isSameDate(currentDate, endDate) || currentDate.before(endDate));
		} catch (ParseException e) {

		}

		return publishUnResolvedErrorHistoryList;
	}

	public LinkedList publishUnResolvedErrorHistory(String startDateString, String endDateString) {

		LinkedList publishUnResolvedErrorHistoryList = new LinkedList();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date currentDate = null;
		Date endDate = null;
		try {
			// Same day-by-day walk as the all-history range version, but each pass filters
			// publishUnResolvedErrorHistory.
			currentDate = dateFormat.parse(startDateString);
			endDate = dateFormat.parse(endDateString);

			// 시간범위 : 날짜 + " 00:00:00" to 날짜 + " 23:59:59"
			do {
				LinkedList logList = publishUnResolvedErrorHistory();
				Date occuredDate;

				Iterator itrError = logList.iterator();

				while (itrError.hasNext()) {
					ErrorData errorData = (ErrorData) itrError.next();

					occuredDate = null;
					try {
						occuredDate = dateTimeFormat.parse(errorData.getOccuredDate());
					} catch (ParseException e) {

					}

					if (occuredDate != null && DateTimeUtility.isSameDate(occuredDate, currentDate)) {
						publishUnResolvedErrorHistoryList.add(errorData);
					}
				}

				// 시작 날짜를 하루씩 더한다.
				currentDate = DateTimeUtility.addDay(currentDate, 1);

			} while (DateTimeUtility.isSameDate(currentDate, endDate) || currentDate.before(endDate));
		} catch (ParseException e) {

		}

		return publishUnResolvedErrorHistoryList;
	}

	public void writeErrorHistory() {

		publishAllErrorHistory();

		// Saves the raw history, not the folded view: one writeText per entry, newest first. The
		// text is built under the list lock, and the file is written after the lock is released.
		StringBuffer stringBuf = new StringBuffer();

		ErrorData pError;

		synchronized (errorHistoryList) {
			int x = 0;
			Iterator itr = errorHistoryList.iterator();
			while (itr.hasNext()) {
				pError = (ErrorData) itr.next();

				stringBuf.append(pError.writeText());

				// maxErrorHistoryCount 개 이상 기록되지 않는다.
				if (++x > maxErrorHistoryCount - 1) {
					break;
				}
			}
		}

		Utility.fileWrite(((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_HISTORY_PATH")), "errorHistory", stringBuf);
	}

	public void readErrorHistory() {

		String filePath = ((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_HISTORY_PATH")) + "errorHistory";

		File f = new File(filePath);
		// If the file is missing, the history is left as it is.
		if (!f.isFile()) {
			return;
		}

		ErrorData pError;

		BufferedReader reader = null;

		try {
			InputStreamReader ir = new InputStreamReader(new FileInputStream(filePath), "UTF-8");

			reader = new BufferedReader(ir);

			List readLines = new ArrayList();

			String contents;
			// Blank lines are skipped. Each other line becomes an entry only if readText accepts
			// it, and addErrorHistory places it by date, so the file's order does not matter. An
			// IOException while reading skips the parsing step, leaving the history unchanged.
			while (reader.ready() && (contents = reader.readLine()) != null) {
				if (contents != null && contents.length() > 0) {
					readLines.add(contents);
				}
			}

			if (readLines.size() > 0) {
				for (int i = 0; i < readLines.size(); i++) {
					pError = new ErrorData();
					if (pError.readText((String) readLines.get(i))) {
						addErrorHistory(pError);
					}
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * readErrorHistory must run before refreshTodayErrorList, because the table is rebuilt from
	 * the history. Listeners are then set on non-virtual devices, and the thread is created only
	 * if none exists.
	 */
	public void startService() {

		Logger.log(2, "start - Error Service", true);

		// 에러 히스토리 로딩작업
		readErrorHistory();

		// 해당 날짜 에러리스트 로딩작업
		refreshTodayErrorList();

		// 가상 디바이스가 아닌 디바이스의 에러 변경을 수신한다.
		Iterator itValues = InstallationDataMgr.getInstance().getHtAllDevices().values().iterator();

		while (itValues.hasNext()) {
			BaseUnit unit = (BaseUnit) itValues.next();

			if (!unit.isVirtual()) {
				unit.setErrorUpdateListener(this);
			}
		}

		if (errorServiceThread == null) {
			errorServiceThread = new ErrorServiceThread(this);
			errorServiceThread.setName("ErrorServiceThread");
			errorServiceThread.start();
		}
	}

	public void stopService() {
		Logger.log(2, "stop - Error Service", true);

		destroy();
	}

	/**
	 * The history is written before the collections are cleared so the file keeps the last state.
	 * The thread is then interrupted, joined (blocking until it ends) and set to null.
	 */
	public void destroy() {
		writeErrorHistory();

		if (htTodayErrorData != null) {
			htTodayErrorData.clear();
		}

		synchronized (errorHistoryList) {
			errorHistoryList.clear();
		}

		if (errorServiceThread != null) {
			if (errorServiceThread.isAlive()) {
				errorServiceThread.interrupt();
			}

			try {
				errorServiceThread.join();
			} catch (InterruptedException e) {}

			errorServiceThread = null;
		}
	}

	/**
	 * Resolves every open entry in today's table and sets each visible device's code to 0. It then
	 * empties the table (the history entries stay, now resolved) and sends an IEPs callback.
	 */
	public void resolveAllErrors() {
		Enumeration values = htTodayErrorData.elements();
		while (values.hasMoreElements()) {
			ErrorData errorData = (ErrorData) values.nextElement();
			if (!errorData.isResolved()) {
				errorData.resolveError();

				BaseUnit pDev = InstallationDataMgr.getInstance().searchDevice(errorData.getKey().deviceAddr);
				if (pDev != null && pDev.isVisible()) {
					pDev.setErrorCode(0); // Error Clear
				}
			}
		}
		htTodayErrorData.clear();

		IEPs ieps = new IEPs("COMPONENT_ERROR_SERVICE", "COMPONENT_HW_CONTROL_SERVICE", 17);
		IEPsManager.callback(ieps);
	}

	/**
	 * The file is written only when an entry was actually removed.
	 */
	public void removeErrorData(ErrorData removeErrorData) {
		boolean bRemove = removeInnerErrorData(removeErrorData.getKey(), removeErrorData.getOccuredDate());

		if (bRemove) {
			writeErrorHistory();
		}
	}

	public void removeErrorData(ErrorKey errorKey, String occurDate) {
		boolean bRemove = removeInnerErrorData(errorKey, occurDate);

		if (bRemove) {
			// 리스트가 변경되었으니 반영시킨다.
			writeErrorHistory();
		}
	}

	/**
	 * Removes entries from the history only, never from today's table. Group-2 entries match on
	 * error code, address data1 and calendar day, and every match is removed. Other entries need
	 * an equal key and the exact occurred string, and the scan stops at the first such entry.
	 * Either way, an entry is removed only if it is resolved or not dated today, and a date that
	 * fails to parse ends the scan.
	 */
	protected boolean removeInnerErrorData(ErrorKey errorKey, String occurDate) {
		boolean bRemove = false;

		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		synchronized (errorHistoryList) {
			Iterator itr = errorHistoryList.iterator();

			while (itr.hasNext()) {
				ErrorData errorData = (ErrorData) itr.next();

				if (errorData.getDeviceGroup() == 2) {
					boolean isSameDate = false;
					boolean isTodayDate = false;

					try {
						isSameDate = DateTimeUtility.isSameDate(dateTimeFormat.parse(errorData.getOccuredDate()), dateTimeFormat.parse(occurDate));
						isTodayDate = DateTimeUtility.isSameDate(dateTimeFormat.parse(errorData.getOccuredDate()), new Date());
					} catch (ParseException e) {
						break;
					}

					if (errorData.getErrorCode() == errorKey.getErrorCode() && errorData.getDeviceAddr().getData1() == errorKey.getDeviceAddr().getData1() && isSameDate
							&& (errorData.isResolved() || !isTodayDate)) {
						itr.remove();

						bRemove = true;
					}
				} else {
					if (errorData.getKey().equals(errorKey) && errorData.getOccuredDate().equals(occurDate)) {
						boolean isTodayDate = false;
						try {
							isTodayDate = DateTimeUtility.isSameDate(dateTimeFormat.parse(errorData.getOccuredDate()), new Date());
						} catch (ParseException e) {
							break;
						}

						if (errorData.isResolved() || !isTodayDate) {
							itr.remove();
							bRemove = true;
						}
						break;
					}
				}
			}
		}

		return bRemove;
	}

	/**
	 * Writes the file once after all removals, and only if at least one entry was removed.
	 */
	public void removeErrorData(LinkedList removeErrorDatas) {
		boolean bRemove = false;

		Iterator itrErrorData = removeErrorDatas.iterator();
		while (itrErrorData.hasNext()) {
			ErrorData removeErrorData = (ErrorData) itrErrorData.next();

			boolean bInnerRemove = removeInnerErrorData(removeErrorData.getKey(), removeErrorData.getOccuredDate());
			if (bInnerRemove) {
				bRemove = true;
			}
		}

		if (bRemove) {
			writeErrorHistory();
		}
	}

	/**
	 * Called by devices registered in startService. The error state is updated first, then an IEPs
	 * callback carrying the device is sent to COMPONENT_HW_CONTROL_SERVICE.
	 */
	public void onErrorUpdate(BaseUnit dev) {
		if (dev == null) {
			return;
		}

		// 해당 디바이스에 에러정보를 업데이트 한다.
		updateErrorData(dev);

		IEPs ieps = new IEPs("COMPONENT_ERROR_SERVICE", "COMPONENT_HW_CONTROL_SERVICE", 16, dev);
		IEPsManager.callback(ieps);
	}

	@Override
	public void addErrorData(ErrorKey errorkey) {
		updateErrorData(errorkey);
	}

	@Override
	public void xmlV2getErrorHistoryElement(String startDateString, String endDateString, StringBuffer xml) {

	}

	@Override
	public void xmlV2getUnResolvedErrorHistoryElement(StringBuffer xml) {

	}

	@Override
	public void xmlV2SimpleErrorElement(ErrorData errorData, StringBuffer xml) {

	}

}
