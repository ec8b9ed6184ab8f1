/*
 * Moves a LoginRequest across an Android Parcel. write stores username, password, a nested
 * DeviceInfo and flow, and read rebuilds them in that order. The DeviceInfo goes through
 * DeviceInfo$$Parcelable with the same IdentityCollection, so its key follows this request's key
 * in one shared sequence. writeToParcel and CREATOR each begin with an empty collection.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginRequest$$Parcelable implements Parcelable, ParcelWrapper<LoginRequest> {
    /**
     * Android looks this field up by the name CREATOR to rebuild the wrapper.
     */
    public static final LoginRequestCreator CREATOR = new LoginRequestCreator();
    private LoginRequest loginRequest$$0;

    public LoginRequest$$Parcelable(LoginRequest loginRequest$$2) {
        this.loginRequest$$0 = loginRequest$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.loginRequest$$0, parcel, i, new IdentityCollection());
    }

    public static void write(LoginRequest loginRequest, Parcel parcel, int i, IdentityCollection identityCollection) {
        // -1 means this request is not yet recorded. Otherwise only its key is written as a
        // back-reference.
        int identity = identityCollection.getKey(loginRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(loginRequest));
        parcel.writeString(loginRequest.username);
        parcel.writeString(loginRequest.password);
        // The nested write gets this call's collection and flags. If that DeviceInfo is already
        // recorded in the collection, only its key lands in the parcel.
        DeviceInfo$$Parcelable.write(loginRequest.deviceInfo, parcel, i, identityCollection);
        parcel.writeString(loginRequest.flow);
    }

    @Override
    public LoginRequest getParcel() {
        return this.loginRequest$$0;
    }

    public static LoginRequest read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LoginRequest) identityCollection.get(identity);
        }
        // Reserving first keeps this request's key ahead of the DeviceInfo's, matching the order
        // write used. A back-reference to a key that is still reserved throws above.
        int reservation = identityCollection.reserve();
        // The arguments are evaluated left to right, so DeviceInfo$$Parcelable.read consumes the
        // parcel exactly where write put the device data, between password and flow.
        LoginRequest loginRequest = new LoginRequest(parcel.readString(), parcel.readString(), DeviceInfo$$Parcelable.read(parcel, identityCollection), parcel.readString());
        identityCollection.put(reservation, loginRequest);
        return loginRequest;
    }

    public static final class LoginRequestCreator implements Creator<LoginRequest$$Parcelable> {

        @Override
        public LoginRequest$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection per unparcel matches the new one made in writeToParcel.
            return new LoginRequest$$Parcelable(LoginRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public LoginRequest$$Parcelable[] newArray(int i) {
            return new LoginRequest$$Parcelable[i];
        }
    }
}
