/*
 * Wraps a VerifyOtpWS as an Android Parcelable with Parceler identity tracking. writeToParcel and
 * createFromParcel each open a new IdentityCollection and delegate to the static write and read.
 * Those two methods share one layout: an identity int, then fourteen fields in a fixed order,
 * thirteen strings plus resultCode as an int in fourth place. An instance already recorded in the
 * collection is written as its identity only and comes back as the same object, so the two methods
 * must be changed together.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerifyOtpWS$$Parcelable
    implements Parcelable, ParcelWrapper<VerifyOtpWS>
{

    /**
     * The wrapped instance, handed back by getParcel and serialized by writeToParcel.
     */
    private VerifyOtpWS verifyOtpWS;
    public final static VerifyOtpWS$$Parcelable.ParcelCreator CREATOR = new VerifyOtpWS$$Parcelable.ParcelCreator();

    public VerifyOtpWS$$Parcelable(VerifyOtpWS ws) {
        super();
        verifyOtpWS = ws;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        com.lantefen.bexandroidsdk.n.bexdomain.VerifyOtpWS$$Parcelable.write(verifyOtpWS, parcel, flags, new IdentityCollection());
    }

    public static VerifyOtpWS read(Parcel parcel, IdentityCollection identityMap) {
        // This int is either a fresh identity with fields after it, or a reference to an instance
        // read earlier in this IdentityCollection.
        int identity = parcel .readInt();
        VerifyOtpWS ws ;
        if (identityMap .containsKey(identity)) {
            // a reserved entry is still being built, so reaching it again means a cycle
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            ws = ((VerifyOtpWS) identityMap .get(identity));
        } else {
            // The bare instance is registered under its reservation before any field is read, so a
            // later reference to this identity finds it.
            int reservation = identityMap .reserve();
            ws = new com.lantefen.bexandroidsdk.n.bexdomain.VerifyOtpWS();
            identityMap .put(reservation, ws);
            // Field reads follow the write order, which differs from the declaration order in
            // VerifyOtpWS; a swap between two strings would go unnoticed and land values in the
            // wrong fields.
            ws .setCustno(parcel .readString());
            ws .setTckn(parcel .readString());
            ws .setSignature(parcel .readString());
            // resultCode is the only int, so its position must match writeInt in write exactly, or
            // the following strings would be read from the wrong offsets.
            ws .setResultCode(parcel .readInt());
            ws .setCcInfo(parcel .readString());
            ws .setTransactionId(parcel .readString());
            ws .setResultMsg(parcel .readString());
            ws .setExpiryDate(parcel .readString());
            ws .setAccountId(parcel .readString());
            ws .setCardLabel(parcel .readString());
            ws .setCardholderName(parcel .readString());
            ws .setMsisdn(parcel .readString());
            ws .setResultDet(parcel .readString());
            ws .setTimestamp(parcel .readString());
        }
        return ws;
    }

    public static void write(VerifyOtpWS ws, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(ws);
        // A key of -1 means this collection has not seen the instance, so put assigns an identity
        // and all fields are written after it.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(ws));
            parcel .writeString(ws .getCustno());
            parcel .writeString(ws .getTckn());
            parcel .writeString(ws .getSignature());
            // Written as an int, matching readInt in read at the same position.
            parcel .writeInt(ws .getResultCode());
            parcel .writeString(ws .getCcInfo());
            parcel .writeString(ws .getTransactionId());
            parcel .writeString(ws .getResultMsg());
            parcel .writeString(ws .getExpiryDate());
            parcel .writeString(ws .getAccountId());
            parcel .writeString(ws .getCardLabel());
            parcel .writeString(ws .getCardholderName());
            parcel .writeString(ws .getMsisdn());
            parcel .writeString(ws .getResultDet());
            parcel .writeString(ws .getTimestamp());
        }
    }

    @Override
    public VerifyOtpWS getParcel() {
        return verifyOtpWS;
    }

    public final static class ParcelCreator implements Parcelable.Creator<VerifyOtpWS$$Parcelable> {

        @Override
        public VerifyOtpWS$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read keeps back-references local to a single
            // parcel.
            return new VerifyOtpWS$$Parcelable(com.lantefen.bexandroidsdk.n.bexdomain.VerifyOtpWS$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public VerifyOtpWS$$Parcelable[] newArray(int size) {
            return new VerifyOtpWS$$Parcelable[size] ;
        }

    }

}
