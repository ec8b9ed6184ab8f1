/*
 * Flattens a PaymentCompleteResponse into an Android Parcel and rebuilds it, so the response can
 * travel between Android components through Parceler's ParcelWrapper. writeToParcel and the
 * creator each start a fresh IdentityCollection and hand off to the static write and read. Those
 * methods delegate the two URL attribute objects to their own wrappers, passing the same identity
 * map. read must consume values in exactly the order write produced them, or every later field is
 * misread.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.CancelUrlAttribute$$Parcelable;
import com.lantefen.bexandroidsdk.n.bexdomain.SuccessUrlAttribute$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentCompleteResponse$$Parcelable implements Parcelable, ParcelWrapper<PaymentCompleteResponse> {
    private PaymentCompleteResponse paymentCompleteResponse;
    public static final ParcelCreator CREATOR = new ParcelCreator();

    public PaymentCompleteResponse$$Parcelable(PaymentCompleteResponse response) {
        this.paymentCompleteResponse = response;
    }

    public PaymentCompleteResponse getParcel() {
        return this.paymentCompleteResponse;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.paymentCompleteResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentCompleteResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An identity of -1 means this instance has not been written yet in the current pass;
        // otherwise only its existing id is written, so a repeated reference is not serialized
        // twice.
        int identity = identityMap.getKey(response);
        if (identity == -1) {
            parcel.writeInt(identityMap.put(response));
            // The boolean is stored as an int, and read treats only 1 as true, so any other value
            // comes back false.
            parcel.writeInt(response.fromMobileApp?1:0);
            parcel.writeString(response.csrfToken);
            // Nested objects share identityMap, so an attribute object already seen in this parcel
            // is written only as a back-reference id.
            SuccessUrlAttribute$$Parcelable.write(response.successUrlAttribute, parcel, flags, identityMap);
            parcel.writeString(response.mcUrl);
            CancelUrlAttribute$$Parcelable.write(response.cancelUrlAttribute, parcel, flags, identityMap);
            parcel.writeString(response.msUrl);
            parcel.writeString(response.token);
            parcel.writeString(response.errorDesc);
            parcel.writeString(response.errorId);
            parcel.writeString(response.status);
        } else {
            parcel.writeInt(identity);
        }

    }

    public static PaymentCompleteResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id points at an object whose read has not finished, which Parceler cannot
            // resolve, so it throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (PaymentCompleteResponse)identityMap.get(identity);
            }
        } else {
            // The empty response is registered under its reservation before any field is read, so
            // a nested attribute that refers back to it gets this same instance instead of
            // recursing.
            int reservation = identityMap.reserve();
            PaymentCompleteResponse response = new PaymentCompleteResponse();
            identityMap.put(reservation, response);
            response.fromMobileApp = parcel.readInt() == 1;
            response.csrfToken = parcel.readString();
            response.successUrlAttribute = SuccessUrlAttribute$$Parcelable.read(parcel, identityMap);
            response.mcUrl = parcel.readString();
            response.cancelUrlAttribute = CancelUrlAttribute$$Parcelable.read(parcel, identityMap);
            response.msUrl = parcel.readString();
            response.token = parcel.readString();
            response.errorDesc = parcel.readString();
            response.errorId = parcel.readString();
            response.status = parcel.readString();
            return response;
        }
    }

    /**
     * Android's creator: each createFromParcel call reads one whole object graph with its own
     * identity map, and newArray only allocates an empty array.
     */
    public static final class ParcelCreator implements Parcelable.Creator<PaymentCompleteResponse$$Parcelable> {
        public PaymentCompleteResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentCompleteResponse$$Parcelable(PaymentCompleteResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PaymentCompleteResponse$$Parcelable[] newArray(int size) {
            return new PaymentCompleteResponse$$Parcelable[size];
        }
    }
}
