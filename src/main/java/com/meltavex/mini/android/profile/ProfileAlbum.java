/*
 * Holds the data of one photo album as public fields with no behaviour, including ids, name, image
 * URLs, counts, timestamps, location and sort order, and it can be serialized.
 */
package com.meltavex.mini.android.profile;

import java.io.Serializable;

public class ProfileAlbum implements Serializable {
	public long uid;
	public long id;
	public String name;
	public String description;

	public String coverUrl;
	public String picUrl;
	public String thumbUrl;
	public int picCount;

	public int visible;
	public int size;


	public long createTime;
	public long updateTime;
	public int photoCount;
	public String location;
	public int sortOrder;

	
	
}
