/*
 * Carries a snapshot of app and server configuration values across a Parcel. Each instance fills
 * its fields from static configuration holders when it is constructed, so it reflects the values
 * current at that moment. writeToParcel and CREATOR then move those values in one fixed order: two
 * ints followed by seven strings.
 */
package com.meltavex.mini.android.game.innergame;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

class ClientVariables implements Parcelable {
    public static final Parcelable.Creator<ClientVariables> CREATOR = new Parcelable.Creator<ClientVariables>() {
        @Override
        public final ClientVariables createFromParcel(Parcel parcel) {
            // Construction first fills every field from the static holders, and the reads below
            // then overwrite each one with the parceled value.
            ClientVariables clientVariables = new ClientVariables();
            clientVariables.appId = parcel.readInt();
            clientVariables.appType = parcel.readInt();
            // Strings are read by position, so this order must match writeToParcel exactly;
            // swapping two reads would put values into the wrong fields without any error.
            clientVariables.buildHost = parcel.readString();
            clientVariables.buildKey = parcel.readString();
            clientVariables.versionName = parcel.readString();
            clientVariables.buildChannel = parcel.readString();
            clientVariables.buildSecret = parcel.readString();
            clientVariables.serverHost = parcel.readString();
            clientVariables.serverPath = parcel.readString();
            return clientVariables;
        }

        @Override
        public final ClientVariables[] newArray(int i) {
            return new ClientVariables[i];
        }
    };
    /**
     * These initializers run on every construction, including inside createFromParcel.
     */
    int appId = Variables.appid;
    int appType = AppConfig.getAppType();
    String buildChannel = Variables.buildChannel;
    String buildHost = Variables.buildHost;
    String buildKey = Variables.buildKey;
    String buildSecret = Variables.buildSecret;
    String serverHost = ServiceProvider.serverHost;
    String serverPath = ServiceProvider.serverPath;
    String versionName = Variables.versionName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The ints go first and then the strings, in the same sequence createFromParcel reads them
        // back.
        parcel.writeInt(this.appId);
        parcel.writeInt(this.appType);
        parcel.writeString(this.buildHost);
        parcel.writeString(this.buildKey);
        parcel.writeString(this.versionName);
        parcel.writeString(this.buildChannel);
        parcel.writeString(this.buildSecret);
        parcel.writeString(this.serverHost);
        parcel.writeString(this.serverPath);
    }
}
