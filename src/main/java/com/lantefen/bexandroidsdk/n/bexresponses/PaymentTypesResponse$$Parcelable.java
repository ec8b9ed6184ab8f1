/*
 * Writes a PaymentTypesResponse, whose main content is a string array, to an Android Parcel and
 * restores it under Parceler's wrapper contract. The static write and read share one
 * IdentityCollection per pass, so an instance already handled is represented only by its id. The
 * array is stored as a length prefix followed by its elements, then the three BaseResponse
 * strings, and read must mirror that order.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentTypesResponse$$Parcelable implements Parcelable, ParcelWrapper<PaymentTypesResponse> {
    private PaymentTypesResponse paymentTypesResponse;
    public static final ParcelCreator CREATOR = new ParcelCreator();

    public PaymentTypesResponse$$Parcelable(PaymentTypesResponse response) {
        this.paymentTypesResponse = response;
    }

    public PaymentTypesResponse getParcel() {
        return this.paymentTypesResponse;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.paymentTypesResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentTypesResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an instance not yet seen in this pass.
        int identity = identityMap.getKey(response);
        if (identity == -1) {
            parcel.writeInt(identityMap.put(response));
            // A null array is written as length -1 and an empty one as 0, so the two stay
            // distinct: null gives just -1, while {"CARD", "QR"} gives 2 followed by the two
            // strings.
            if(response.paymentTypes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.paymentTypes.length);
                String[] paymentTypes = response.paymentTypes;
                int count = paymentTypes.length;

                for(int index = 0; index < count; ++index) {
                    String paymentType = paymentTypes[index];
                    parcel.writeString(paymentType);
                }
            }
            parcel.writeString(response.errorDesc);
            parcel.writeString(response.errorId);
            parcel.writeString(response.status);
        } else {
            parcel.writeInt(identity);
        }

    }

    public static PaymentTypesResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id means its object's read has not finished, which Parceler reports as an
            // instance loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (PaymentTypesResponse)identityMap.get(identity);
            }
        } else {
            // The response is registered under its reservation before the array is read, so the id
            // order matches the order write used.
            int reservation = identityMap.reserve();
            PaymentTypesResponse response = new PaymentTypesResponse();
            identityMap.put(reservation, response);
            // Any negative count restores a null array, zero gives an empty array, and a positive
            // count reads exactly that many strings, so a count out of step with write misreads
            // every later field.
            int count = parcel.readInt();
            String[] paymentTypes;
            if(count < 0) {
                paymentTypes = null;
            } else {
                paymentTypes = new String[count];

                for(int index = 0; index < count; ++index) {
                    String paymentType = parcel.readString();
                    paymentTypes[index] = paymentType;
                }
            }

            response.paymentTypes = paymentTypes;
            response.errorDesc = parcel.readString();
            response.errorId = parcel.readString();
            response.status = parcel.readString();
            return response;
        }
    }

    /**
     * Entry point for Android: each call reads one response with a fresh identity map, and
     * newArray only allocates slots.
     */
    public static final class ParcelCreator implements Parcelable.Creator<PaymentTypesResponse$$Parcelable> {
        public PaymentTypesResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentTypesResponse$$Parcelable(PaymentTypesResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PaymentTypesResponse$$Parcelable[] newArray(int size) {
            return new PaymentTypesResponse$$Parcelable[size];
        }
    }
}
