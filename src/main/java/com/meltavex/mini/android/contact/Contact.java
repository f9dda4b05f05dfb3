/*
 * Holds one contact, built either from server JSON or from a Parcel, with lists of phone, email
 * and IM entries. parseAll and parseFriendList are the JSON entry points: each walks a response
 * array, turns the objects into Contacts through a private parser and tags them with a SOURCE_
 * constant. Instances travel as Parcelables, so the Parcel constructor and writeToParcel form one
 * format that must stay in step. updateFrom merges refreshed server data into an existing instance
 * by serial number.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 联系人的通用模型
 */
public class Contact implements Parcelable {

	private static int UNSET_VALUE = -1;
	private static String PROFILE_URL_PREFIX = "http://3g.contacts.example/profile.do?id=";
	/**
	 * serialNumber stays -1 on instances built with the no-arg constructor until it is set or
	 * parsed.
	 */
	long serialNumber = -1L, uid;
	String displayName, remark, userName,college,homeTown,birthday,profileUrl,headUrl,tinyUrl,mainUrl,largeUrl;
	/**
	 * Holds one of the SOURCE_ constants, set by the JSON parsers to record which response list
	 * the contact came from.
	 */
	int sourceType;
	
	/**
	 * Set from has_privacy by parseFriendInfo; parseFriendList keeps only contacts where it is
	 * true.
	 */
	private boolean hasPrivacy;
	
	private static int SOURCE_UPDATE = 1;
	private static int SOURCE_RECOMMEND = 2;
	private static int SOURCE_QUASIFRIEND = 3;
	private static int SOURCE_RENREN = 4;
	
	public long lastUpdate;
	
	public boolean checked;
	
	/**
	 * The three entry lists start empty, so the add methods and toString need no null checks; the
	 * Parcel constructor replaces them with the lists it reads.
	 */
	ArrayList<Contact$Phone> phones = new ArrayList<Contact$Phone>();

	ArrayList<Contact$EMail> emails = new ArrayList<Contact$EMail>();

	ArrayList<Contact$IM> ims = new ArrayList<Contact$IM>();
	
	public static final Parcelable.Creator<Contact> CREATOR = new Contact$1();

	public Contact() {
	}

	/**
	 * Field order must match writeToParcel exactly. The application class loader lets
	 * readArrayList recreate the nested entry objects. college, homeTown, hasPrivacy, lastUpdate
	 * and checked are not in the stream, so they keep their defaults.
	 */
	public Contact(Parcel parcel) {
		serialNumber = parcel.readLong();
		uid = parcel.readLong();
		displayName = parcel.readString();
		remark = parcel.readString();
		userName = parcel.readString();
		phones = parcel.readArrayList(RenrenApplication.getContext().getClassLoader());
		emails = parcel.readArrayList(RenrenApplication.getContext().getClassLoader());
		ims = parcel.readArrayList(RenrenApplication.getContext().getClassLoader());
		birthday = parcel.readString();
		profileUrl = parcel.readString();
		headUrl = parcel.readString();
		tinyUrl = parcel.readString();
		mainUrl = parcel.readString();
		largeUrl = parcel.readString();
		sourceType = parcel.readInt();
	}
	
	private boolean isPrivacy(){
		return hasPrivacy;
	}

	private Contact addIm(String info, String type) {
		ims.add(new Contact$IM(info, type));
		return this;
	}

	/**
	 * Adds one Contact per non-null object, stamping sourceType after parsing; a null array adds
	 * nothing. copyTo fills a JsonObject[] of the array's size so that each element can be parsed
	 * as an object.
	 */
	private static void parseContactArray(JsonArray array,ArrayList<Contact> list,int sourceType){
		if(array != null){
			JsonObject[] objArray= new JsonObject[array.size()];
			array.copyTo(objArray);
			for(JsonObject obj : objArray){
				Contact contact = parseContact(obj);
				if(contact != null){
					contact.sourceType = sourceType;
					list.add(contact);
				}
			}
		}
	}
	
	private Contact setSourceType(int type){
		this.sourceType = type;
		return this;
	}
	
	/**
	 * 解析服务器给我们返回的各种好友信息
	 */
	public static ArrayList<Contact> parseAll(JsonObject jsonObject) {
		// Results are grouped in a fixed order: update, recommend, quasifriend, then renren
		// contacts, each group with its SOURCE_ value. A null jsonObject returns an empty list,
		// and any array that comes back null is skipped.
		ArrayList<Contact> list = new ArrayList<Contact>();
		JsonArray updateArray = null;
		JsonArray recommandArray = null;
		JsonArray quasifriendArray = null;
		JsonArray renrenContactArray = null;
		
		if(jsonObject != null){
			updateArray = jsonObject.getJsonArray("update_list");
			recommandArray = jsonObject.getJsonArray("recommend_list");
			quasifriendArray = jsonObject.getJsonArray("quasifriend_list");
			renrenContactArray = jsonObject.getJsonArray("renren_contact_list");
			
			parseContactArray(updateArray, list, SOURCE_UPDATE);
			parseContactArray(recommandArray, list, SOURCE_RECOMMEND);
			parseContactArray(quasifriendArray, list, SOURCE_QUASIFRIEND);
			parseContactArray(renrenContactArray, list, SOURCE_RENREN);
		}
		return list;
	}
	
	/**
	 * Maps one object by snake_case keys and takes profile_url as given. A non-empty phone_number
	 * becomes one phone with a null label and type 2; a null obj returns null.
	 */
	private static Contact parseContact(JsonObject obj) {
		Contact contact = null;
		if (obj != null) {
			contact = new Contact();
			contact.serialNumber = obj.getLong("serial_number");
			contact.headUrl = obj.getString("head_url");
			contact.tinyUrl = obj.getString("tiny_url");
			contact.mainUrl = obj.getString("main_url");
			contact.largeUrl = obj.getString("large_url");
			contact.profileUrl = obj.getString("profile_url");
			contact.uid = obj.getLong("user_id");
			contact.userName = obj.getString("user_name");
			String phone = obj.getString("phone_number");
			
			if (!TextUtils.isEmpty(phone)) {
				contact.addPhone(phone, null, 2);
			}
		}
		return contact;
	}

	/**
	 * 解析服务器返回的好友信息
	 */
	public static ArrayList<Contact> parseFriendList(JsonObject jsonObject) {

		// Every parsed entry is tagged SOURCE_UPDATE, but only those whose has_privacy was 1 reach
		// the result. The logged size counts the filtered list.
		ArrayList<Contact> list = new ArrayList<Contact>();
		if (jsonObject != null) {
			JsonArray jsonArray = jsonObject.getJsonArray("friend_Info_list");
			if (jsonArray != null) {
				JsonObject[] objArray = new JsonObject[jsonArray.size()];
				jsonArray.copyTo(objArray);
				for (JsonObject obj : objArray) {
					Contact contact = parseFriendInfo(obj);
					contact.sourceType = SOURCE_UPDATE;
					if(contact.hasPrivacy){
						list.add(contact);
					}
				}
			}
			int size = list.size();
			Methods.logDebugMessage(Contact.class, "parse", "contact list size is: " + size);
		}
		return list;
	}
	
	/**
	 * Friend-info objects use different keys from parseContact: serialNumber and phoneNumber in
	 * camel case, plus college, home_town, qq, email and birthday.
	 */
	private static Contact parseFriendInfo(JsonObject obj) {
		Contact contact = null;
		if (obj != null) {
			contact = new Contact();
			contact.serialNumber = obj.getLong("serialNumber");
			contact.headUrl = obj.getString("head_url");
			contact.tinyUrl = obj.getString("tiny_url");
			contact.mainUrl = obj.getString("main_url");
			contact.largeUrl = obj.getString("large_url");
			contact.uid = obj.getLong("user_id");
			// The profile link is not read from the JSON; it is PROFILE_URL_PREFIX followed by the
			// decimal uid, e.g. uid 42 appends 42.
			contact.profileUrl = PROFILE_URL_PREFIX + contact.uid;
			contact.college = obj.getString("college");
			contact.homeTown = obj.getString("home_town");
			// Only the exact value 1 counts as true; 0, 2 or any other number leaves hasPrivacy
			// false.
			contact.hasPrivacy = obj.getLong("has_privacy") == 1;
			String phone = obj.getString("phoneNumber");
			if (!TextUtils.isEmpty(phone)) {
				contact.addPhone(phone, null, 2);
			}
			String qq = obj.getString("qq");
			// A QQ value of 0, even with spaces around it such as " 0 ", counts as absent and adds
			// no IM entry.
			if (!TextUtils.isEmpty(qq) && !qq.trim().equals("0")) {
				contact.ims.add(new Contact$IM(qq, "qq"));
			}
			String email = obj.getString("email");
			if (!TextUtils.isEmpty(email)) {
				contact.addEmail(email, "", 1);
			}
			// birthday holds epoch milliseconds, and 0 means unset, which leaves an empty string
			// rather than null.
			long bd = obj.getLong("birthday");
			String birthday = "";
			if (bd != 0) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(bd);
				// Formats year-month-day in the default time zone without zero padding;
				// Calendar.MONTH counts from 0, so the fifth day of the third month is written as
				// year-2-5.
				birthday = new StringBuffer().append(c.get(Calendar.YEAR))
						.append("-").append(c.get(Calendar.MONTH)).append("-")
						.append(c.get(Calendar.DAY_OF_MONTH)).toString();
			}
			contact.birthday = birthday;
		}
		return contact;
	}

	/**
	 * @return the serialNumber
	 */
	public final long getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @return the displayName
	 */
	public final String getDisplayName() {
		return displayName;
	}

	/** The name a phone contact is listed under. */
	public final String getName() {
		return getDisplayName();
	}

	/**
	 * @return the remark
	 */
	public final String getRemark() {
		return remark;
	}

	/**
	 * @return the userName
	 */
	public final String getUserName() {
		return userName;
	}

	/**
	 * @return the phones
	 */
	public final ArrayList<Contact$Phone> getPhones() {
		return phones;
	}

	/**
	 * @return the ims
	 */
	public final ArrayList<Contact$IM> getIms() {
		return ims;
	}

	/**
	 * @return the emails
	 */
	public final ArrayList<Contact$EMail> getEmails() {
		return emails;
	}
	
	public final String getProfileUrl() {
		return profileUrl;
	}
	
	public final int getSourceType(){
		return sourceType;
	}

	/**
	 * @param serialNumber
	 *            the serialNumber to set
	 */
	public final Contact setSerialNumber(long serialNumber) {
		this.serialNumber = serialNumber;
		return this;
	}

	/**
	 * 更新联系人信息
	 */
	public final Contact updateFrom(Contact contact) {
		// Merges only when both contacts share the same serialNumber; otherwise nothing changes.
		// Only the URLs, uid and birthday are copied, so names, remark, source type and the entry
		// lists keep their values. Returns this for chaining.
		if (contact.serialNumber == serialNumber) {
			profileUrl = contact.profileUrl;
			uid = contact.uid;
			headUrl = contact.headUrl;
			mainUrl = contact.mainUrl;
			largeUrl = contact.largeUrl;
			tinyUrl = contact.tinyUrl;
			birthday = contact.birthday;
		}
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @param displayName
	 *            the displayName to set
	 */
	public final Contact setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public final Contact setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public final Contact setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	/**
	 * type becomes the phone's label and typeNumber its int type code.
	 */
	public final Contact addPhone(String number, String type, int typeNumber) {
		phones.add(new Contact$Phone(number,type,typeNumber));
		return this;
	}

	public final Contact addEmail(String address, String label, int type) {
		emails.add(new Contact$EMail(address, label, type));
		return this;
	}
	
	public final long getUid(){
		return uid;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(serialNumber);
		builder.append(' ');
		builder.append(displayName);
		builder.append(' ');
		builder.append(remark);
		builder.append(' ');
		builder.append(userName);
		// Phones and emails are appended with their own toString, each after a space; IM entries
		// are left out.
		for (Contact$Phone phone : phones) {
			builder.append(' ');
			builder.append(phone);
		}
		for (Contact$EMail email : emails) {
			builder.append(' ');
			builder.append(email);
		}
		builder.append(" headUrl : " + headUrl);
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the same order the Parcel constructor reads; each list goes out as an Object
		// array, which readArrayList turns back into an ArrayList.
		dest.writeLong(serialNumber);
		dest.writeLong(uid);
		dest.writeString(displayName);
		dest.writeString(remark);
		dest.writeString(userName);
		dest.writeArray(phones.toArray());
		dest.writeArray(emails.toArray());
		dest.writeArray(ims.toArray());
		dest.writeString(birthday);
		dest.writeString(profileUrl);
		dest.writeString(headUrl);
		dest.writeString(tinyUrl);
		dest.writeString(mainUrl);
		dest.writeString(largeUrl);
		dest.writeInt(sourceType);
	}
	
}
