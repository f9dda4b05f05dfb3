/*
 * Serializable holder of an int and a string with preset values; the fixed serialVersionUID keeps
 * its stream class identity stable.
 */
package com.meltavex.platform.sso.util;

import java.io.Serializable;

class test implements Serializable{
	private static final long serialVersionUID = -5393489359899690208L;
	private int number=123;
	private String text="1233333SDFADFaad";
	private int getNumber(){
		return this.number;
	}
	private String getText(){
	    return this.text;	
	}
	private void setText(String text){
		this.text=text;
	}
	private void setNumber(int number){
		this.number=number;
	}

}
