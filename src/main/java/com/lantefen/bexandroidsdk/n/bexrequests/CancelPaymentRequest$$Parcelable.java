/*
 * Carries a CancelPaymentRequest through an Android Parcel. The writeToParcel method and the
 * CREATOR's createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read methods. Those methods put an integer identity before the four string fields. Because
 * the parcel holds no field names, read must take the strings in exactly the order write puts
 * them.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CancelPaymentRequest$$Parcelable
        implements Parcelable, ParcelWrapper<com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest> {
    /**
     * The wrapped request: writeToParcel serialises it and getParcel hands it back.
     */
    private CancelPaymentRequest cancelPaymentRequest$$0;

    public CancelPaymentRequest$$Parcelable(CancelPaymentRequest cancelPaymentRequest$$2) {
        cancelPaymentRequest$$0 = cancelPaymentRequest$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cancelPaymentRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CancelPaymentRequest cancelPaymentRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        // getKey gives -1 for an instance not yet written in this pass. Otherwise only the earlier
        // identity goes out and no fields follow it.
        int identity$$0 = identitySet$$0.getKey(cancelPaymentRequest$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the identity that read later uses as its lookup key. The fields are read
            // directly because they are package-private in the same package.
            parcel$$1.writeInt(identitySet$$0.put(cancelPaymentRequest$$1));
            parcel$$1.writeString(cancelPaymentRequest$$1.userId);
            parcel$$1.writeString(cancelPaymentRequest$$1.token);
            parcel$$1.writeString(cancelPaymentRequest$$1.csrfToken);
            parcel$$1.writeString(cancelPaymentRequest$$1.channel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android finds this static CREATOR field by name when it rebuilds the wrapper.
     */
    public static final CancelPaymentRequestCreator CREATOR = new CancelPaymentRequestCreator();

    @Override
    public CancelPaymentRequest getParcel() {
        return cancelPaymentRequest$$0;
    }

    public static final class CancelPaymentRequestCreator implements Parcelable.Creator<CancelPaymentRequest$$Parcelable> {
        @Override
        public CancelPaymentRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CancelPaymentRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public CancelPaymentRequest$$Parcelable[] newArray(int size) {
            return new CancelPaymentRequest$$Parcelable[size];
        }
    }

    public static CancelPaymentRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known identity means the object was already read earlier in this parcel. If its slot
        // is only reserved, its constructor has not returned yet, so there is no finished object
        // to give back.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CancelPaymentRequest) identityMap$$1.get(identity$$1);
        } else {
            // The key is reserved before the fields are read and filled by put after construction,
            // which marks the request as in progress meanwhile.
            int key = identityMap$$1.reserve();
            String userId$$0 = parcel$$3.readString();
            String token$$0 = parcel$$3.readString();
            String csrfToken$$0 = parcel$$3.readString();
            String channel = parcel$$3.readString();
            CancelPaymentRequest cancelPaymentRequest$$3 = new CancelPaymentRequest(userId$$0, token$$0, csrfToken$$0, channel);
            identityMap$$1.put(key, cancelPaymentRequest$$3);
            return cancelPaymentRequest$$3;
        }
    }
}
