/*
 * Moves a LogoutResponse through an Android Parcel. writeToParcel calls the static write with a
 * new IdentityCollection, and CREATOR.createFromParcel calls the static read with another. An
 * instance already seen in a pass is stored as its integer key alone. Otherwise the key is
 * followed by an int for authenticated and five strings, in an order that read and write share.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LogoutResponse$$Parcelable
        implements Parcelable, ParcelWrapper<LogoutResponse> {
    private LogoutResponse logoutResponse;

    public LogoutResponse$$Parcelable(LogoutResponse response) {
        logoutResponse = response;
    }

    @Override
    public LogoutResponse getParcel() {
        return logoutResponse;
    }

    public static final LogoutResponse$$Parcelable.LogoutResponseCreator CREATOR = new LogoutResponse$$Parcelable.LogoutResponseCreator();

    public static LogoutResponse read(Parcel parcel, IdentityCollection identitymap) {
        LogoutResponse response;
        int suuid = parcel.readInt();
        if (identitymap.containsKey(suuid)) {
            // A known but still reserved key marks an object that is still being built and cannot
            // be handed out, so reading ends with an exception.
            if (identitymap.isReserved(suuid)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            response = (LogoutResponse) identitymap.get(suuid);
        } else {
            // The instance is registered before its fields are read, so a later reference to the
            // same key in this pass gets this instance.
            int reservation = identitymap.reserve();
            response = new LogoutResponse();
            identitymap.put(reservation, response);
            // The boolean travels as an int. True is written as 1 and reads back as true, while 0
            // or any other value reads as false.
            response.authenticated = (parcel.readInt() == 1);
            response.username = parcel.readString();
            response.token = parcel.readString();
            response.errorDesc = parcel.readString();
            response.errorId = parcel.readString();
            response.status = parcel.readString();
        }
        return response;
    }

    public static void write(LogoutResponse response, Parcel parcel, int i, IdentityCollection identitymap) {
        // -1 marks an instance not yet written in this pass. Otherwise just its key is written.
        int suuid = identitymap.getKey(response);
        if (suuid != -1) {
            parcel.writeInt(suuid);
        } else {
            parcel.writeInt(identitymap.put(response));
            parcel.writeInt(response.authenticated ? 1 : 0);
            parcel.writeString(response.username);
            parcel.writeString(response.token);
            parcel.writeString(response.errorDesc);
            parcel.writeString(response.errorId);
            parcel.writeString(response.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keys are only valid inside this one parcel, because the map starts empty here.
        write(logoutResponse, parcel, flags, new IdentityCollection());
    }

    public static final class LogoutResponseCreator implements Parcelable.Creator<LogoutResponse$$Parcelable> {
        @Override
        public LogoutResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new LogoutResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LogoutResponse$$Parcelable[] newArray(int size) {
            return new LogoutResponse$$Parcelable[size];
        }
    }
}
