/*
 * Sends a SubmitConsumerForQuickpayRequest through an Android Parcel as an identity int followed
 * by four strings: token, timestamp, signature and result. writeToParcel starts an
 * IdentityCollection and calls the static write; CREATOR calls read with a fresh collection and
 * rebuilds the request through its four-argument constructor. An instance seen before in the same
 * parcel is written only as its key and read back as the same object. Writing and reading must
 * keep the same field order, since all four values are strings and a swap would go unnoticed.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubmitConsumerForQuickpayRequest$$Parcelable implements Parcelable, ParcelWrapper<SubmitConsumerForQuickpayRequest> {
    private SubmitConsumerForQuickpayRequest submitConsumerForQuickpayRequest;
    /**
     * Public static creator that Android looks up when it rebuilds this wrapper from a parcel.
     */
    public static final ParcelCreator CREATOR =  new ParcelCreator();

    public SubmitConsumerForQuickpayRequest$$Parcelable(SubmitConsumerForQuickpayRequest submitConsumerForQuickpayRequest) {
        this.submitConsumerForQuickpayRequest = submitConsumerForQuickpayRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        SubmitConsumerForQuickpayRequest$$Parcelable.write(this.submitConsumerForQuickpayRequest, parcel, flags, identityMap);
    }

    public static void write(SubmitConsumerForQuickpayRequest submitConsumerForQuickpayRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet recorded in this collection.
        int identity = identityMap.getKey(submitConsumerForQuickpayRequest);
        if(identity != -1) {
            // A repeat instance is written as its key alone, with no fields after it.
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(submitConsumerForQuickpayRequest));
            // Parcel.writeString accepts null, and readString then returns null, so empty fields
            // survive the round trip.
            parcel.writeString(submitConsumerForQuickpayRequest.token);
            parcel.writeString(submitConsumerForQuickpayRequest.timestamp);
            parcel.writeString(submitConsumerForQuickpayRequest.signature);
            parcel.writeString(submitConsumerForQuickpayRequest.result);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are stored.
        return 0;
    }

    @Override
    public SubmitConsumerForQuickpayRequest getParcel() {
        return submitConsumerForQuickpayRequest;
    }

    public static SubmitConsumerForQuickpayRequest read(Parcel parcel, IdentityCollection identityMap) {
        SubmitConsumerForQuickpayRequest submitConsumerForQuickpayRequest;
        int identity = parcel.readInt();
        // Keys found in the collection come from earlier in this parcel, so no fields follow them.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                // Thrown when the key is reserved but the object is still unbuilt, which means an
                // instance refers back to itself.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            submitConsumerForQuickpayRequest = (SubmitConsumerForQuickpayRequest)identityMap.get(identity);
        } else {
            // Reserving before reading the strings keeps this key aligned with the one put
            // assigned during write.
            int key = identityMap.reserve();
            String token = parcel.readString();
            String timestamp = parcel.readString();
            String signature = parcel.readString();
            String result = parcel.readString();
            // The constructor receives the strings in the same order write emitted them.
            submitConsumerForQuickpayRequest = new SubmitConsumerForQuickpayRequest(token, timestamp, signature, result);
            identityMap.put(key, submitConsumerForQuickpayRequest);
        }
        return submitConsumerForQuickpayRequest;
    }

    public static final class ParcelCreator implements Parcelable.Creator<SubmitConsumerForQuickpayRequest$$Parcelable> {
        @Override
        public SubmitConsumerForQuickpayRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new SubmitConsumerForQuickpayRequest$$Parcelable(SubmitConsumerForQuickpayRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SubmitConsumerForQuickpayRequest$$Parcelable[] newArray(int size) {
            // Android uses this to size typed arrays of wrappers.
            return new SubmitConsumerForQuickpayRequest$$Parcelable[size];
        }
    }
}
