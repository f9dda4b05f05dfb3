/*
 * Parcelable creator for TimeAlbumInfo, building instances through the (Parcel, byte) constructor
 * and allocating TimeAlbumInfo arrays.
 */
package com.meltavex.mini.android.lbsgroup.album.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeAlbumInfo$1 implements Parcelable.Creator {
       @Override
       public final Object createFromParcel(Parcel parcel) {
           return new TimeAlbumInfo(parcel, (byte) 0);
       }

       @Override
       public final Object[] newArray(int i) {
           return new TimeAlbumInfo[i];
       }
   }
