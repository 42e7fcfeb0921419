/*
 * Holds one account's id, password and description; SystemConfig keys its user table by getId and
 * saves all three fields to systemconfig.xml.
 */
package com.samsung.solplatform.global.config;

public class UserInfo {
	private String id = ""; 
	private String password = "";
	private String description = "";
	public void setPassword(String password) {
		this.password = password;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getId() {
		return id;
	}
	public String getPassword() {
		return password;
	}
	public String getDescription() {
		return description;
	}
	public UserInfo(String id, String password) {
		this.id = id;
		this.password = password;
	}
	
}
