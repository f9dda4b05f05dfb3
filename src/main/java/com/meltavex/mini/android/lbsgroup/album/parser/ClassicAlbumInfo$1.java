/*
 * Parcelable creator for ClassicAlbumInfo; it reaches the private Parcel constructor through the
 * (Parcel, byte) overload and allocates typed arrays.
 */
package com.meltavex.mini.android.lbsgroup.album.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class ClassicAlbumInfo$1 implements Parcelable.Creator {
       @Override
       public final Object createFromParcel(Parcel parcel) {
           return new ClassicAlbumInfo(parcel, (byte) 0);
       }

       @Override
       public final Object[] newArray(int i) {
           return new ClassicAlbumInfo[i];
       }
   }
