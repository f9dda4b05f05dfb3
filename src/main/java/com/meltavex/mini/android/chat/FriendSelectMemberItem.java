package com.meltavex.mini.android.chat;

public class FriendSelectMemberItem {
	
	private String name;
	private int type;
	private long uid;
	
	private static int NORMAL = 1;
	private static int SELECTED = 2;
	
	public FriendSelectMemberItem() {
		
	}
	
	/**
	 * New items start as NORMAL (1). The no-arg constructor leaves type 0, name null and uid 0.
	 */
	public FriendSelectMemberItem(long uid,String name){
		this.uid = uid;
		this.name = name;
		this.type = NORMAL;
	}
	
	
	public final String getName(){
		return name;
	}
	
	/** Every caller constructs an item with the head URL as its second argument. */
	public final String getHeadUrl(){
		return name;
	}
	
	public final int getType(){
		return type;
	}
	
	public final long getUid(){
		return uid;
	}
	
	public final void setType(int t){
		type = t;
	}
	
	
}
