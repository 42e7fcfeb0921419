/*
 * Runs shell commands on the target system and builds backup commands from entries in
 * TargetSystemConst.htTargetSystem. Each backup method joins PBACKUP_COMMAND, a source path, " -t
 * " and a destination path. It passes the result to shellExecute only when
 * DevelopConfig.useFileBackupUtility is set. In these classes, shellExecute is where processes
 * start: it logs each line of the command's standard output and returns it with a newline per
 * line. rebootSystem flushes with sync before issuing reboot.
 */
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellEx {

	/**
	 * The source and destination are the default save-data path and its backup path, each with
	 * fileName appended. Nothing is inserted between the parts, so the path entries must end with
	 * a separator.
	 */
	public static void pBackupFile(String fileName) {
		if(DevelopConfig.useFileBackupUtility) {
			
			StringBuffer cmd = new StringBuffer(String.valueOf((String) TargetSystemConst
			        .htTargetSystem.get("PBACKUP_COMMAND")));
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "APP_SAVE_DATA_DEFAULT_PATH"));
			cmd.append(fileName);
			cmd.append(" -t ");
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "BACKUP_SAVE_DATA_DEFAULT_PATH"));
			cmd.append(fileName);
			shellExecute(cmd.toString());
			
			System.out.println("*** Complete - Backup File : "+fileName);
		}
	}
	
	/**
	 * Works like pBackupFile but uses the power save-data paths, with subPath placed between the
	 * directory and fileName on both sides.
	 */
	public static void pBackupHistoryFile(String subPath, String fileName) {
		if(DevelopConfig.useFileBackupUtility) {
			StringBuffer cmd = new StringBuffer(String.valueOf((String) TargetSystemConst
			        .htTargetSystem.get("PBACKUP_COMMAND")));
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "APP_SAVE_DATA_POWER_PATH"));
			cmd.append(subPath);
			cmd.append(fileName);
			cmd.append(" -t ");
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "BACKUP_SAVE_DATA_POWER_PATH"));
			cmd.append(subPath);
			cmd.append(fileName);
			shellExecute(cmd.toString());
			
			System.out.println("*** Complete - Backup File : "+fileName);
		}
	}
	
	/**
	 * Copies whole directories, using the same paths as pBackupFile without a file name.
	 */
	public static void pBackupDirectory() {
		if(DevelopConfig.useFileBackupUtility) {
			
			StringBuffer cmd = new StringBuffer(String.valueOf((String) TargetSystemConst
			        .htTargetSystem.get("PBACKUP_COMMAND")));
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "APP_SAVE_DATA_DEFAULT_PATH"));
			cmd.append(" -t ");
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "BACKUP_SAVE_DATA_DEFAULT_PATH"));
			shellExecute(cmd.toString());
			
			
			
			System.out.println("*** Complete - Directory Backup");
		}
	}
	
	/**
	 * Directory form of pBackupHistoryFile, with no subPath.
	 */
	public static void pBackupHistoryDirectory() {
		if(DevelopConfig.useFileBackupUtility) {
			
			StringBuffer cmd = new StringBuffer(String.valueOf((String) TargetSystemConst
			        .htTargetSystem.get("PBACKUP_COMMAND")));
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "APP_SAVE_DATA_POWER_PATH"));
			cmd.append(" -t ");
			cmd.append((String) TargetSystemConst.htTargetSystem.get(
			        "BACKUP_SAVE_DATA_POWER_PATH"));
			shellExecute(cmd.toString());
			
			System.out.println("*** Complete - Directory Backup");
		}
	}
	
	/**
	 * sync runs three times, each as its own process that shellExecute waits for, so pending
	 * writes are flushed before reboot is issued.
	 */
	public static void rebootSystem() {

		shellExecute("sync");
		shellExecute("sync");
		shellExecute("sync");
			
		System.out.println("*** Good Bye !!! ***");
		shellExecute("reboot");
	}

	/**
	 * A null or empty command, or the PC environment, returns a message without running anything.
	 * That message contains none of findWrongFile's keywords, so a check reads it as finding no
	 * faults.
	 */
	public static String shellExecute(String cmd) {
	    
	    if (cmd == null || cmd.equalsIgnoreCase(""))
		return "\nWrong Shell Command!!!";
	    
		if(DevelopConfig.pcEnv) {
			String retl = "\nCan not Execute Shell Command!!! : ";
			Logger.log(3, new StringBuffer(retl).append(cmd).toString(), true);
			return retl;
		}
		
		Process p = null;
		StringBuffer retString = new StringBuffer();
		try {
			Logger.log(2, new StringBuffer("\nExecute command : ").append(cmd).toString(), true);
			// Runtime.exec splits the string on whitespace without a shell, so pipes, redirects
			// and quotes are not interpreted.
			p = Runtime.getRuntime().exec(cmd);
			if (p != null) {
				BufferedReader buf = new BufferedReader(new InputStreamReader(
				        p.getInputStream(),"UTF-8"));
				String line = "";

				try {
					// The output is read to its end before waitFor, so a command whose output
					// fills the pipe is not left blocked.
					while ((line = buf.readLine()) != null) {
						Logger.log(2, line);
						retString.append(new StringBuffer(line).append("\n").toString());
					}
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				p.waitFor();
			}
		} catch (RuntimeException e){
			Logger.log(3, new StringBuffer("\nFail - Execute command : ").append(cmd).toString(), true);
		} catch (Exception e) {
			Logger.log(3, new StringBuffer("\nFail - Execute command : ").append(cmd).toString(), true);
		} finally {
			// destroy ends the process if an exception left it running before waitFor finished.
			if(p != null)
				p.destroy();
		}
		
		return retString.toString();
	}
	
}
