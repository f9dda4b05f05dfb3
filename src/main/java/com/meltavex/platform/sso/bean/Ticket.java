/*
 * Serializable holder for a ticket token and its creation time in milliseconds. The time is stored
 * as a Long, so it may be null until it is set.
 */
package com.meltavex.platform.sso.bean;

import java.io.Serializable;

public class Ticket implements Serializable{
    private static final long serialVersionUID = -9082074119637179410L;
	private String token; 
	private Long createTime ;
	
	
	public final Long getCreateTime() {
    	return createTime;
    }
	public final String getToken() {
    	return token;
    }
	
	public final void setToken(String token) {
    	this.token = token;
    }
	public final void setCreateTime(Long createTime) {
    	this.createTime = createTime;
    }
}
