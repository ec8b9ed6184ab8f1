/*
 * Serializes a PaymentMerchantGroupQrResponse, made of six strings, into an Android Parcel and
 * back under Parceler's wrapper contract. writeToParcel and createFromParcel each open a fresh
 * IdentityCollection and call the static write and read. Those methods track instances by integer
 * id, so a repeated reference is emitted only once. The strings go out as csrfToken, token and
 * timestamp, then the three BaseResponse fields, and read takes them back in that same order.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMerchantGroupQrResponse$$Parcelable implements Parcelable, ParcelWrapper<PaymentMerchantGroupQrResponse> {
    private PaymentMerchantGroupQrResponse paymentMerchantGroupQrResponse;
    public static final ParcelCreator CREATOR = new ParcelCreator();

    public PaymentMerchantGroupQrResponse$$Parcelable(PaymentMerchantGroupQrResponse response) {
        this.paymentMerchantGroupQrResponse = response;
    }

    public PaymentMerchantGroupQrResponse getParcel() {
        return this.paymentMerchantGroupQrResponse;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.paymentMerchantGroupQrResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentMerchantGroupQrResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written; put assigns the id, which is written
        // first so read can register the instance under it.
        int identity = identityMap.getKey(response);
        if (identity == -1) {
            parcel.writeInt(identityMap.put(response));
            // Every field written here is a string, so a null value passes through writeString and
            // comes back as null from readString.
            parcel.writeString(response.csrfToken);
            parcel.writeString(response.token);
            parcel.writeString(response.timestamp);
            parcel.writeString(response.errorDesc);
            parcel.writeString(response.errorId);
            parcel.writeString(response.status);
        } else {
            parcel.writeInt(identity);
        }

    }

    public static PaymentMerchantGroupQrResponse read(Parcel parcel, IdentityCollection identityMap) {

        int identity = parcel.readInt();
        // An id already in the map is either a finished instance, returned as the shared
        // reference, or a reservation whose read is still running, which Parceler treats as a loop
        // and rejects.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (PaymentMerchantGroupQrResponse)identityMap.get(identity);
            }
        } else {
            // Registering the new instance under its reservation before reading fields keeps ids
            // in the same order that write assigned them.
            int reservation = identityMap.reserve();
            PaymentMerchantGroupQrResponse response = new PaymentMerchantGroupQrResponse();
            identityMap.put(reservation, response);

            response.csrfToken = parcel.readString();
            response.token = parcel.readString();
            response.timestamp = parcel.readString();
            response.errorDesc = parcel.readString();
            response.errorId = parcel.readString();
            response.status = parcel.readString();
            return response;
        }
    }

    /**
     * Creator used by Android; each parcel read starts with an empty identity map.
     */
    public static final class ParcelCreator implements Parcelable.Creator<PaymentMerchantGroupQrResponse$$Parcelable> {
        public PaymentMerchantGroupQrResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentMerchantGroupQrResponse$$Parcelable(PaymentMerchantGroupQrResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PaymentMerchantGroupQrResponse$$Parcelable[] newArray(int size) {
            return new PaymentMerchantGroupQrResponse$$Parcelable[size];
        }
    }
}
