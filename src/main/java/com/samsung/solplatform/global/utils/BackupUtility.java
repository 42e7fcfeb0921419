/*
 * Runs a configured partition check command through ShellEx and scans its text output for failing
 * entries. When one is found, it runs a configured recover command that copies the recovery
 * partition onto the checked one. Nothing runs in the PC environment or when the file backup
 * utility is turned off.
 */
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;

import java.util.StringTokenizer;

public class BackupUtility {

    public static void checkSysFile(String checkPatition, String recoveryPatition) {

	if (DevelopConfig.pcEnv)
	    return;

	if(!DevelopConfig.useFileBackupUtility) return;

	Logger.log(2, "Start - check sys files", true);
	// The partition is appended directly to the PCHECK_COMMAND entry, so any separator it needs
	// must already end that entry.
	String checkCmd = new StringBuffer(String.valueOf((String) TargetSystemConst
	        .htTargetSystem.get("PCHECK_COMMAND"))).append(checkPatition)
	        .toString();
	boolean bFind = findWrongFile(ShellEx.shellExecute(checkCmd));
	if (bFind) {
	    Logger.log(2, "Found wrong files");
	    Logger.log(2, "Start - restore the files");
	    String recoveryCmd = new StringBuffer(String.valueOf((String) TargetSystemConst
	            .htTargetSystem.get("RECOVER_COMMAND"))).append(" -f ")
	            .append(recoveryPatition).append(" -t ").append(checkPatition)
	            .toString();
	    ShellEx.shellExecute(recoveryCmd);
	    Logger.log(2, "Success - restore the files", true);
	} else {
	    Logger.log(2, "All files are normal status", true);
	}
    }

    /**
     * Returns true when a line containing no_crc, no_data or mismatch has a second colon-separated
     * token other than 0. For example, "no_crc : 3" gives true and "no_crc : 0" does not.
     * Whitespace-only tokens still advance the position count.
     */
    private static boolean findWrongFile(String contents) {
	boolean retV = false;

	StringTokenizer strq = new StringTokenizer(contents, "\n");
	while (strq.hasMoreTokens()) {
	    String s = (String) strq.nextToken();

	    if (s != null && s.length() > 0) {
		if (s.indexOf("no_crc") >= 0 || s.indexOf("no_data") >= 0
		        || s.indexOf("mismatch") >= 0) {

		    int x = 0;
		    StringTokenizer strqq = new StringTokenizer(s, ":");
		    while (strqq.hasMoreTokens()) {
			String fnTxt = (String) strqq.nextToken();

			if (!fnTxt.trim().equalsIgnoreCase("")) {
			    // Position 1 is the token after the first colon; it is compared after trimming, so
			    // " 0" counts as zero.
			    if (x == 1) {
				if (!fnTxt.trim().equalsIgnoreCase("0")) {
				    retV = true;
				}
			    }
			}
			x++;
		    }
		}
	    }
	}

	return retV;
    }
}
