/*
 * Feeds a gallery from one of three lists picked by constructor: skins (type 0), emotion packages
 * (type 1) or like packages (type 2). Lists with two or more items report Integer.MAX_VALUE items
 * and map each position back with position % size, so the gallery seems to wrap around without
 * end. Each constructor also writes the static itemCount that GuideGallery uses to jump away from
 * position 0. getView inflates or reuses an item view and loads the element's image URL into it.
 */
package com.meltavex.mini.android.setting.skinUtils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.setting.SkinModel;
import com.meltavex.mini.android.ui.emotion.common.BigEmotionPkg;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context context;

    private List<SkinModel> skinList;

    private List<BigEmotionPkg> emotionPkgList;

    private List<LikePkg> likePkgList;

    /**
     * Holds the image view bound by the latest getView call; each call overwrites it.
     */
    private AutoAttachRecyclingImageView imageView;

    private static int initialValue = 1;

    private static int initialType = 2;

    private static int unusedCounter;

    /**
     * Static, so it holds the list size of whichever adapter was constructed last.
     */
    static int itemCount;

    /*
     * 0代表换皮肤
     * 1代表大表情
     * 2代表LikePkg
     */
    private int type=0;
    
    /**
     * Bound to the creating thread; a message with what 0 refreshes the data set.
     */
    private Handler mHandler = new ImageAdapter$1(this);

    public ImageAdapter(List<SkinModel> list, Context c) {
        skinList = list;
        context = c;
        itemCount = skinList.size();
    }

    public ImageAdapter(List<BigEmotionPkg> emotionPkgList, Context c, int type) {
        this.emotionPkgList = emotionPkgList;
        context = c;
        this.type =1;
        itemCount = emotionPkgList.size();
    }
    
    public ImageAdapter(Context context, List<LikePkg> likePkgList) {
		this.likePkgList = likePkgList;
		this.context = context;
		this.type = 2;
		itemCount = likePkgList.size();
	}

    @Override
    public int getCount() {
    	// Empty and single-item lists report their real size and don't wrap; any other size, or a
    	// null list, falls through to Integer.MAX_VALUE. With 3 skins, position 7 shows skin 7 % 3
    	// = 1.
    	if (type==0) {
    		
			if (null != skinList) {
	            if (skinList.size() == 1) {
	                return 1;
	            } else if (skinList.size() == 0) {
	                return 0;
	            }
	        }
		}else if (type == 1) {
			
	        if (null != emotionPkgList) {
	            if (emotionPkgList.size() == 1) {
	                return 1;
	            } else if (emotionPkgList.size() == 0) {
	                return 0;
	            }
	        }

		}else if (type ==2) {
			
			if (null!=likePkgList) {
				if (likePkgList.size()==1) {
					return 1;
				}else if (likePkgList.size()==0) {
					return 0;
				}
			}
		}
            return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
    	List skinList = null ;
    	List likePkgList = null;
    	List emotionPkgList = null;
    	if (type==0) {
    		skinList = this.skinList;
    		// Wrapping maps every position onto the list, for example position 10 of 4 items onto
    		// index 2.
    		return skinList.get(position % skinList.size());
		}else if (type == 1) {
			emotionPkgList = this.emotionPkgList;
			return emotionPkgList.get(position % emotionPkgList.size());
		}else if (type==2) {
			likePkgList = this.likePkgList;
			return likePkgList.get(position % likePkgList.size());
		}
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are raw positions, so repeats of the same element under wrapping get different ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only newly inflated views get the backing list as their tag; reused views keep the tag
        // they already have.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_item_layout,
                    null);
            // Each item takes its own width and fills the gallery's height.
            convertView.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.FILL_PARENT));
            List list = null;
            List skinList = null;
            if (type==0) {
            	skinList = this.skinList;
            	list = skinList;
            	convertView.setTag(list);
			}else if (type == 1) {
				emotionPkgList= this.emotionPkgList;
				list = emotionPkgList;
				convertView.setTag(list);
			}else if (type == 2) {
				likePkgList = this.likePkgList;
				list = likePkgList;
				convertView.setTag(list);
			}
        }
        
        imageView = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.header);
        List<SkinModel> skinList = null;
        List<LikePkg> likePkgList = null;
        List<BigEmotionPkg> emotionPkgList = null;
        // Each type reads a different image field: bigThumb, bigThumbUrl or bannerUrl.
        if (type==0) {
        	skinList = this.skinList;
        	imageView.loadImage(skinList.get(position % skinList.size()).bigThumb);
		}else if (type == 1) {
			emotionPkgList = this.emotionPkgList;
			imageView.loadImage(emotionPkgList.get(position % emotionPkgList.size()).bigThumbUrl);
		}else if (type == 2) {
			likePkgList = this.likePkgList;
			imageView.loadImage(likePkgList.get(position % likePkgList.size()).bannerUrl);
		}
        
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return convertView;
    }

}
