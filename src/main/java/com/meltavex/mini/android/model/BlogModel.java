/*
 * Serializable blog record whose public fields the @Column annotations map to the named columns of
 * the ORM Model it extends. blogId and saveTime are long values.
 */
package com.meltavex.mini.android.model;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;

import java.io.Serializable;

public class BlogModel extends Model implements Serializable{

	@Column("blog_id")
	public long blogId;
	
	@Column("title")
	public String title;
	
	@Column("sub_title")
	public String subTitle;
	
	@Column("content")
	public String content;
	
	@Column("version")
	public String version;
	
	@Column("save_time")
	public long saveTime;

}
