/*
 * Carries a ResetPasswordRequest across Android Parcel boundaries by wrapping it and flattening
 * its fields. writeToParcel starts a fresh IdentityCollection and hands off to the static write,
 * which emits an identity int followed by idNo, pwd, resetCode, email and hasCard in that order.
 * CREATOR rebuilds the wrapper by calling read with its own fresh collection, and read must
 * consume the same values in the same order. The shared collection lets an instance reached twice
 * in one parcel be stored once and read back as the same object.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResetPasswordRequest$$Parcelable implements Parcelable, ParcelWrapper<ResetPasswordRequest> {
    private ResetPasswordRequest resetPasswordRequest;
    /**
     * Android looks up this public static field to rebuild the wrapper from a parcel.
     */
    public static final ParcelCreator CREATOR =  new ParcelCreator();

    public ResetPasswordRequest$$Parcelable(ResetPasswordRequest resetPasswordRequest) {
        this.resetPasswordRequest = resetPasswordRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        ResetPasswordRequest$$Parcelable.write(this.resetPasswordRequest, parcel, flags, identityMap);
    }

    public static void write(ResetPasswordRequest resetPasswordRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not yet been written into the current
        // collection; any other value points back to an earlier copy.
        int identity = identityMap.getKey(resetPasswordRequest);
        if(identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put registers the instance and returns its new key, which goes out before the fields
            // so read can tell a first copy from a back-reference.
            parcel.writeInt(identityMap.put(resetPasswordRequest));
            parcel.writeString(resetPasswordRequest.idNo);
            parcel.writeString(resetPasswordRequest.pwd);
            parcel.writeString(resetPasswordRequest.resetCode);
            parcel.writeString(resetPasswordRequest.email);
            // The boolean travels as an int, true as 1 and false as 0, to match the comparison
            // with 1 in read.
            parcel.writeInt(resetPasswordRequest.hasCard?1:0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ResetPasswordRequest getParcel() {
        return resetPasswordRequest;
    }

    public static ResetPasswordRequest read(Parcel parcel, IdentityCollection identityMap) {
        ResetPasswordRequest resetPasswordRequest;
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A reserved key means the object with that identity is still being built higher up in
            // this read, so it cannot be returned yet.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            resetPasswordRequest = (ResetPasswordRequest)identityMap.get(identity);
        } else {
            // The key is reserved before any field is read, so it lines up with the key that write
            // assigned with put.
            int key = identityMap.reserve();
            String idNo = parcel.readString();
            String pwd = parcel.readString();
            String resetCode = parcel.readString();
            String email = parcel.readString();
            // Only 1 decodes to true; a 0 or any other int, such as 2, gives false.
            boolean hasCard = parcel.readInt() == 1;
            resetPasswordRequest = new ResetPasswordRequest(idNo, pwd, resetCode, email, hasCard);
            identityMap.put(key, resetPasswordRequest);
        }
        return resetPasswordRequest;
    }

    public static final class ParcelCreator implements Parcelable.Creator<ResetPasswordRequest$$Parcelable> {
        @Override
        public ResetPasswordRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new ResetPasswordRequest$$Parcelable(ResetPasswordRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ResetPasswordRequest$$Parcelable[] newArray(int size) {
            return new ResetPasswordRequest$$Parcelable[size];
        }
    }
}
