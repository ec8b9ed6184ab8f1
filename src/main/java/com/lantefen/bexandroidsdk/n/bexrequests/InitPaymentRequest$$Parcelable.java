/*
 * Moves an InitPaymentRequest across an Android Parcel by wrapping it. writeToParcel passes the
 * wrapped object to the static write, which records it in an IdentityCollection and appends four
 * strings. CREATOR's createFromParcel calls the static read, which rebuilds the object from those
 * strings in the same order. Both static methods take the collection as an argument, so a caller
 * writing a larger graph can pass its own.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InitPaymentRequest$$Parcelable implements Parcelable, ParcelWrapper<InitPaymentRequest> {
    /**
     * Android finds this field by the name CREATOR when it rebuilds the wrapper from a parcel.
     */
    public static final InitPaymentRequestCreator CREATOR = new InitPaymentRequestCreator();
    private InitPaymentRequest initPaymentRequest$$0;

    public InitPaymentRequest$$Parcelable(InitPaymentRequest initPaymentRequest$$2) {
        this.initPaymentRequest$$0 = initPaymentRequest$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A fresh collection per call means back-references only reach objects written during this
        // one call.
        write(this.initPaymentRequest$$0, parcel, i, new IdentityCollection());
    }

    public static void write(InitPaymentRequest initPaymentRequest, Parcel parcel, int i, IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet recorded. A repeated instance is written only as
        // its existing key, costing one int.
        int identity = identityCollection.getKey(initPaymentRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(initPaymentRequest));
        // The strings go out in the order userId, token, csrfToken, channel, and read must consume
        // them in that order. A null string comes back as null.
        parcel.writeString(initPaymentRequest.userId);
        parcel.writeString(initPaymentRequest.token);
        parcel.writeString(initPaymentRequest.csrfToken);
        parcel.writeString(initPaymentRequest.channel);
    }

    @Override
    public InitPaymentRequest getParcel() {
        return this.initPaymentRequest$$0;
    }

    public static InitPaymentRequest read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an object still being built higher up this same read, so
            // there is no finished instance to return.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (InitPaymentRequest) identityCollection.get(identity);
        }
        // The key is reserved before any field is read, so keys are handed out in the same order
        // write assigned them.
        int reservation = identityCollection.reserve();
        // Java evaluates these arguments left to right, so the four readString calls line up with
        // the four writeString calls.
        InitPaymentRequest initPaymentRequest = new InitPaymentRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        identityCollection.put(reservation, initPaymentRequest);
        return initPaymentRequest;
    }

    public static final class InitPaymentRequestCreator implements Creator<InitPaymentRequest$$Parcelable> {

        @Override
        public InitPaymentRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts with an empty collection, mirroring writeToParcel.
            return new InitPaymentRequest$$Parcelable(InitPaymentRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public InitPaymentRequest$$Parcelable[] newArray(int i) {
            return new InitPaymentRequest$$Parcelable[i];
        }
    }
}
