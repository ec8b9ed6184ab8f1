/*
 * Lets an UpdatePasswordRequest cross an Android Parcel as a Parceler ParcelWrapper. The instance
 * method writeToParcel and the CREATOR each create a new IdentityCollection and call the static
 * write or read. Those methods exchange an integer identity and then four strings, in the same
 * order on both sides.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UpdatePasswordRequest$$Parcelable
    implements Parcelable, ParcelWrapper<UpdatePasswordRequest>
{

    private UpdatePasswordRequest updatePasswordRequest$$0;
    /**
     * Entry point Android uses to rebuild the wrapper; read here always begins with an empty
     * identity map.
     */
    public final static Parcelable.Creator<UpdatePasswordRequest$$Parcelable> CREATOR = new Parcelable.Creator<UpdatePasswordRequest$$Parcelable>() {


        public UpdatePasswordRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UpdatePasswordRequest$$Parcelable(UpdatePasswordRequest$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public UpdatePasswordRequest$$Parcelable[] newArray(int size) {
            return new UpdatePasswordRequest$$Parcelable[size] ;
        }

    }
    ;

    public UpdatePasswordRequest$$Parcelable(UpdatePasswordRequest updatePasswordRequest$$2) {
        updatePasswordRequest$$0 = updatePasswordRequest$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        UpdatePasswordRequest$$Parcelable.write(updatePasswordRequest$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A first-time object gets a new id from put (0 in a fresh map), followed by its four strings.
     * A repeat gets only its existing id.
     */
    public static void write(UpdatePasswordRequest updatePasswordRequest$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(updatePasswordRequest$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(updatePasswordRequest$$1));
            // This write order must stay identical to the readString sequence in read, or the two
            // new-password fields could silently trade places.
            parcel$$2 .writeString(updatePasswordRequest$$1.userId);
            parcel$$2 .writeString(updatePasswordRequest$$1.password);
            parcel$$2 .writeString(updatePasswordRequest$$1.niwPassword);
            parcel$$2 .writeString(updatePasswordRequest$$1.niwPwdCheck);
        }
    }

    public UpdatePasswordRequest getParcel() {
        return updatePasswordRequest$$0;
    }

    public static UpdatePasswordRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // Throws when the id is reserved but not yet filled, because the object under it is
            // still being read.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UpdatePasswordRequest) identityMap$$1 .get(identity$$1));
        } else {
            // The slot is claimed before reading so the id matches the one assigned on the write
            // side, and it is filled once construction succeeds.
            int reservation$$0 = identityMap$$1 .reserve();
            String userId$$0 = parcel$$3 .readString();
            String password$$0 = parcel$$3 .readString();
            String niwPassword$$0 = parcel$$3 .readString();
            String niwPwdCheck$$0 = parcel$$3 .readString();
            // These arguments match the explicit four-parameter constructor, so its parameter
            // order and this call must change together.
            UpdatePasswordRequest updatePasswordRequest$$3 = new UpdatePasswordRequest(userId$$0, password$$0, niwPassword$$0, niwPwdCheck$$0);
            identityMap$$1 .put(reservation$$0, updatePasswordRequest$$3);
            UpdatePasswordRequest updatePasswordRequest$$2 = updatePasswordRequest$$3;
            return updatePasswordRequest$$2;
        }
    }

}
