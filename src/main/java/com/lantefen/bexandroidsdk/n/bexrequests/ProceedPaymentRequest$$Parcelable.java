/*
 * Carries a ProceedPaymentRequest across Android Parcel boundaries using the Parceler runtime.
 * writeToParcel and the CREATOR each begin with a fresh IdentityCollection and hand off to the
 * static write and read, which can also be called with a map shared across a larger object graph.
 * write puts an identity int first and then thirteen fields in a fixed sequence. read must consume
 * exactly the same sequence and types, or every later value lands in the wrong field. The three
 * booleans travel as ints.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProceedPaymentRequest$$Parcelable implements Parcelable, ParcelWrapper<ProceedPaymentRequest> {
    private ProceedPaymentRequest proceedPaymentRequest;
    public static final ProceedPaymentRequest$$Parcelable.ProceedPaymentRequestParcelCreator CREATOR = new ProceedPaymentRequest$$Parcelable.ProceedPaymentRequestParcelCreator();

    public ProceedPaymentRequest$$Parcelable(ProceedPaymentRequest proceedPaymentRequest) {
        this.proceedPaymentRequest = proceedPaymentRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.proceedPaymentRequest, parcel, flags, new IdentityCollection());
    }

    /**
     * If identityMap already holds this instance, only its key is written, so a repeated reference
     * costs one int and reads back as the same object. Otherwise put assigns a new key, which is
     * written ahead of the fields so read sees it first.
     */
    public static void write(ProceedPaymentRequest proceedPaymentRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(proceedPaymentRequest);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(proceedPaymentRequest));
            parcel.writeString(proceedPaymentRequest.userId);
            parcel.writeString(proceedPaymentRequest.token);
            parcel.writeString(proceedPaymentRequest.csrfToken);
            parcel.writeString(proceedPaymentRequest.first6);
            parcel.writeString(proceedPaymentRequest.last4);
            parcel.writeString(proceedPaymentRequest.installmentCount);
            // true becomes 1 and false becomes 0; read treats only 1 as true.
            parcel.writeInt(proceedPaymentRequest.usePoint?1:0);
            parcel.writeString(proceedPaymentRequest.pointAmount);
            parcel.writeInt(proceedPaymentRequest.useCampaign?1:0);
            parcel.writeString(proceedPaymentRequest.campaignCode);
            parcel.writeString(proceedPaymentRequest.cvv);
            parcel.writeString(proceedPaymentRequest.channel);
            parcel.writeInt(proceedPaymentRequest.qr?1:0);
        }
    }

    /**
     * The leading int selects the path. A key holding a finished object returns that cached
     * instance. A key that is only reserved means this object is still being built further up the
     * call chain, a loop that constructor-based building cannot resolve, so it throws.
     */
    public static ProceedPaymentRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ProceedPaymentRequest)identityMap.get(identity);
            }
        } else {
            // The reservation marks the key as in progress while the fields are read, and the put
            // below replaces it with the finished object.
            int reservation = identityMap.reserve();
            String userId = parcel.readString();
            String token = parcel.readString();
            String csrfToken = parcel.readString();
            String first6 = parcel.readString();
            String last4 = parcel.readString();
            String installmentCount = parcel.readString();
            boolean usePoint = parcel.readInt() == 1;
            String pointAmount = parcel.readString();
            boolean useCampaign = parcel.readInt() == 1;
            String campaignCode = parcel.readString();
            String cvv = parcel.readString();
            String channel = parcel.readString();
            boolean qr = parcel.readInt() == 1;
            // Argument order is the Lombok all-args constructor order, which is the field
            // declaration order in ProceedPaymentRequest; since most are Strings, reordering those
            // fields would still compile yet swap values.
            ProceedPaymentRequest proceedPaymentRequest = new ProceedPaymentRequest(userId, token, csrfToken, first6, last4, installmentCount, usePoint, pointAmount, useCampaign, campaignCode, cvv, channel, qr);
            identityMap.put(reservation, proceedPaymentRequest);
            return proceedPaymentRequest;
        }
    }

    @Override
    public ProceedPaymentRequest getParcel() {
        return this.proceedPaymentRequest;
    }

    public static final class ProceedPaymentRequestParcelCreator implements Creator<ProceedPaymentRequest$$Parcelable> {
        public ProceedPaymentRequestParcelCreator() {
        }

        @Override
        public ProceedPaymentRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new ProceedPaymentRequest$$Parcelable(ProceedPaymentRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProceedPaymentRequest$$Parcelable[] newArray(int size) {
            return new ProceedPaymentRequest$$Parcelable[size];
        }
    }
}
