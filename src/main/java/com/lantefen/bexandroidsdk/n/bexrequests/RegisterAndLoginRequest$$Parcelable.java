/*
 * Converts a RegisterAndLoginRequest to and from an Android Parcel. The write side emits an
 * identity int and then every field in a fixed order, handing the nested DeviceInfo to its own
 * wrapper. The read side takes values back in that same order and passes them to the all-args
 * constructor. One IdentityCollection is shared by the nested calls, so an object that has already
 * been written is sent as its identity alone.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegisterAndLoginRequest$$Parcelable implements Parcelable, ParcelWrapper<RegisterAndLoginRequest> {
    public static final Creator CREATOR = new Creator();
    private RegisterAndLoginRequest registerAndLoginRequest;

    public RegisterAndLoginRequest$$Parcelable(RegisterAndLoginRequest registerAndLoginRequest) {
        this.registerAndLoginRequest = registerAndLoginRequest;
    }

    public RegisterAndLoginRequest getParcel() {
        return this.registerAndLoginRequest;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.registerAndLoginRequest, parcel, i, new IdentityCollection());
    }

    public static void write(RegisterAndLoginRequest registerAndLoginRequest, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this pass. Any other value is a
        // back-reference, so only that int is written.
        int identity = identityMap.getKey(registerAndLoginRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the new identity, which is written first. The writes that follow form the
        // wire format and must match the argument order in read.
        parcel.writeInt(identityMap.put(registerAndLoginRequest));
        parcel.writeString(registerAndLoginRequest.name);
        parcel.writeString(registerAndLoginRequest.surname);
        parcel.writeString(registerAndLoginRequest.email);
        parcel.writeString(registerAndLoginRequest.password);
        parcel.writeString(registerAndLoginRequest.passwordCheck);
        // Booleans travel as ints: true is written as 1 and false as 0.
        parcel.writeInt(registerAndLoginRequest.acceptTerms ? 1 : 0);
        parcel.writeInt(registerAndLoginRequest.sendCampaignMail ? 1 : 0);
        parcel.writeString(registerAndLoginRequest.channel);
        parcel.writeString(registerAndLoginRequest.welcomeMessage);
        // The same identityMap is passed down, so DeviceInfo identities share one numbering with
        // this request.
        DeviceInfo$$Parcelable.write(registerAndLoginRequest.deviceInfo, parcel, i, identityMap);
        parcel.writeString(registerAndLoginRequest.flow);
    }

    public int describeContents() {
        return 0;
    }

    public static RegisterAndLoginRequest read(Parcel parcel, IdentityCollection identityMap) {
        boolean z = false;
        int readInt = parcel.readInt();
        if (identityMap.containsKey(readInt)) {
            if (!identityMap.isReserved(readInt)) {
                return (RegisterAndLoginRequest) identityMap.get(readInt);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // reserve an identity slot before reading the nested objects
            int reservation = identityMap.reserve();
            // Arguments are evaluated left to right, so the reads repeat the write order. An int
            // of 1 gives true and any other value gives false.
            RegisterAndLoginRequest registerAndLoginRequest = new RegisterAndLoginRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 1, parcel.readInt() == 1 ? true : z, parcel.readString(), parcel.readString(), DeviceInfo$$Parcelable.read(parcel, identityMap), parcel.readString());
            // The slot is filled only after construction. A nested read that meets this identity
            // while it is still reserved throws instead of returning a half-built object.
            identityMap.put(reservation, registerAndLoginRequest);
            return registerAndLoginRequest;
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<RegisterAndLoginRequest$$Parcelable> {
        public RegisterAndLoginRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with a fresh IdentityCollection, so identities never
            // carry over from one parcel to another.
            return new RegisterAndLoginRequest$$Parcelable(RegisterAndLoginRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public RegisterAndLoginRequest$$Parcelable[] newArray(int i) {
            return new RegisterAndLoginRequest$$Parcelable[i];
        }
    }
}
