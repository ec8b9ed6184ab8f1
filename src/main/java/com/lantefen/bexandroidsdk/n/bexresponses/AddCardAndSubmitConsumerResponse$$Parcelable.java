/*
 * Turns an AddCardAndSubmitConsumerResponse into an Android Parcel and back. It writes an identity
 * key, then the OTP action code by name, then the nested OtpMobileInfo through that type's own
 * static read and write, and finally the inherited status fields. The same IdentityCollection is
 * passed down to the nested call, so objects shared between the outer and nested data are written
 * once and rebuilt once. read must mirror write step for step, because the parcel carries no field
 * names.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.en.OtpActionCodes;
import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddCardAndSubmitConsumerResponse$$Parcelable
    implements Parcelable, ParcelWrapper<AddCardAndSubmitConsumerResponse> {
    /**
     * Android finds this public static field by the name CREATOR when it unparcels the wrapper.
     */
    public static final AddCardAndSubmitConsumerResponseParcelCreator CREATOR = new AddCardAndSubmitConsumerResponseParcelCreator();
    private AddCardAndSubmitConsumerResponse addCardAndSubmitConsumerResponse;

    public AddCardAndSubmitConsumerResponse$$Parcelable(AddCardAndSubmitConsumerResponse addCardAndSubmitConsumerResponse) {
        this.addCardAndSubmitConsumerResponse = addCardAndSubmitConsumerResponse;
    }

    /**
     * A key seen earlier in this parcel returns the instance already rebuilt for it. A new key
     * reserves a slot, registers an empty response and then reads the fields in write order.
     */
    public static AddCardAndSubmitConsumerResponse read(Parcel parcel, IdentityCollection identityMap) {
        int i = parcel.readInt();
        if (identityMap.containsKey(i)) {
            // A reserved key with no finished object means the instance is still being built, so
            // deserialization stops.
            if (identityMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AddCardAndSubmitConsumerResponse) identityMap.get(i);
        }
        int id = identityMap.reserve();
        AddCardAndSubmitConsumerResponse addCardAndSubmitConsumerResponse = new AddCardAndSubmitConsumerResponse();
        // Registering before reading the nested OtpMobileInfo lets any reference back to this
        // response inside it resolve to this same instance.
        identityMap.put(id, addCardAndSubmitConsumerResponse);
        String readString = parcel.readString();
        // A null string means no code. Any other string must match an OtpActionCodes constant
        // exactly, or Enum.valueOf throws IllegalArgumentException, so renaming a constant breaks
        // parcels written under the old name.
        addCardAndSubmitConsumerResponse.otpActionCodes = readString == null ? null : Enum.valueOf(OtpActionCodes.class, readString);
        // The nested read consumes its own key and fields from the same position in the stream, so
        // it must sit exactly where write placed it.
        addCardAndSubmitConsumerResponse.otpMobileInfo = OtpMobileInfo$$Parcelable.read(parcel, identityMap);
        addCardAndSubmitConsumerResponse.errorDesc = parcel.readString();
        addCardAndSubmitConsumerResponse.errorId = parcel.readString();
        addCardAndSubmitConsumerResponse.status = parcel.readString();
        return addCardAndSubmitConsumerResponse;
    }

    public static void write(AddCardAndSubmitConsumerResponse addCardAndSubmitConsumerResponse, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written; any other value is an earlier key, and
        // only that int is emitted.
        int key = identityMap.getKey(addCardAndSubmitConsumerResponse);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(addCardAndSubmitConsumerResponse));
        OtpActionCodes otpActionCodes = addCardAndSubmitConsumerResponse.otpActionCodes;
        // The enum is stored by name rather than by ordinal, so reordering the constants does not
        // change what is read back.
        parcel.writeString(otpActionCodes == null ? null : otpActionCodes.name());
        OtpMobileInfo$$Parcelable.write(addCardAndSubmitConsumerResponse.otpMobileInfo, parcel, i, identityMap);
        parcel.writeString(addCardAndSubmitConsumerResponse.errorDesc);
        parcel.writeString(addCardAndSubmitConsumerResponse.errorId);
        parcel.writeString(addCardAndSubmitConsumerResponse.status);
    }

    public int describeContents() {
        return 0;
    }

    public AddCardAndSubmitConsumerResponse getParcel() {
        return this.addCardAndSubmitConsumerResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A fresh IdentityCollection per top-level write means key numbering restarts for every
        // parcel.
        write(this.addCardAndSubmitConsumerResponse, parcel, i, new IdentityCollection());
    }

    public static final class AddCardAndSubmitConsumerResponseParcelCreator implements Creator<AddCardAndSubmitConsumerResponse$$Parcelable> {
        public AddCardAndSubmitConsumerResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new AddCardAndSubmitConsumerResponse$$Parcelable(AddCardAndSubmitConsumerResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AddCardAndSubmitConsumerResponse$$Parcelable[] newArray(int i) {
            return new AddCardAndSubmitConsumerResponse$$Parcelable[i];
        }
    }
}
