/*
 * Moves a RegistrationRequest in and out of an Android Parcel. An identity int comes first,
 * followed by nine flat fields: seven strings and two booleans encoded as ints. A shared
 * IdentityCollection lets repeat references to the same instance be written as the identity alone.
 * The Creator rebuilds the wrapper with a fresh collection.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationRequest$$Parcelable implements Parcelable, ParcelWrapper<RegistrationRequest> {
    public static final Creator CREATOR = new Creator();
    private RegistrationRequest registrationRequest;

    public RegistrationRequest$$Parcelable(RegistrationRequest registrationRequest) {
        this.registrationRequest = registrationRequest;
    }

    public RegistrationRequest getParcel() {
        return this.registrationRequest;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.registrationRequest, parcel, i, new IdentityCollection());
    }

    public static void write(RegistrationRequest registrationRequest, Parcel parcel, int i, IdentityCollection identityMap) {
        // A result of -1 means this instance has not yet been written in this pass. Any other key
        // means it has, so only the key is emitted.
        int identity = identityMap.getKey(registrationRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key written here is what read checks first. The field writes after it must stay in
        // the same order as the constructor arguments in read.
        parcel.writeInt(identityMap.put(registrationRequest));
        parcel.writeString(registrationRequest.name);
        parcel.writeString(registrationRequest.surname);
        parcel.writeString(registrationRequest.email);
        parcel.writeString(registrationRequest.password);
        parcel.writeString(registrationRequest.passwordCheck);
        // acceptTerms true is written as 1 and false as 0. sendCampaignMail uses the same
        // encoding.
        parcel.writeInt(registrationRequest.acceptTerms ? 1 : 0);
        parcel.writeInt(registrationRequest.sendCampaignMail ? 1 : 0);
        parcel.writeString(registrationRequest.channel);
        parcel.writeString(registrationRequest.welcomeMessage);
    }

    public int describeContents() {
        return 0;
    }

    public static RegistrationRequest read(Parcel parcel, IdentityCollection identityMap) {
        boolean z = false;
        int readInt = parcel.readInt();
        // A known key that is not reserved returns the instance built earlier. A reserved key
        // means construction of that object is still in progress.
        if (identityMap.containsKey(readInt)) {
            if (!identityMap.isReserved(readInt)) {
                return (RegistrationRequest) identityMap.get(readInt);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // reserve an identity slot before reading the fields
            int reservation = identityMap.reserve();
            // Reads run left to right in write order. Each flag is true only when the int read
            // equals 1.
            RegistrationRequest registrationRequest = new RegistrationRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 1, parcel.readInt() == 1 ? true : z, parcel.readString(), parcel.readString());
            identityMap.put(reservation, registrationRequest);
            return registrationRequest;
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<RegistrationRequest$$Parcelable> {
        public RegistrationRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Every top-level read starts a new IdentityCollection.
            return new RegistrationRequest$$Parcelable(RegistrationRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public RegistrationRequest$$Parcelable[] newArray(int i) {
            return new RegistrationRequest$$Parcelable[i];
        }
    }
}
