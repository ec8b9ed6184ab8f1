/*
 * Moves an OtpMobileAddCardAndSubmitConsumerRequest across an Android Parcel as a flat run of
 * values: an identity int, four strings, an int, three more strings, and the boolean stored as an
 * int. The parcel carries no field names, so write and read must keep one order. read feeds the
 * values straight into the nine-argument constructor. writeToParcel and CREATOR each start with a
 * fresh IdentityCollection, so back-references only span one top-level write or read.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable implements Parcelable, ParcelWrapper<OtpMobileAddCardAndSubmitConsumerRequest> {
    /**
     * Android locates this field by the name CREATOR when unparcelling the wrapper.
     */
    public static final OtpMobileAddCardAndSubmitConsumerRequestCreator CREATOR = new OtpMobileAddCardAndSubmitConsumerRequestCreator();
    private OtpMobileAddCardAndSubmitConsumerRequest otpMobileAddCardAndSubmitConsumerRequest$$0;

    public OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable(OtpMobileAddCardAndSubmitConsumerRequest otpMobileAddCardAndSubmitConsumerRequest$$2) {
        this.otpMobileAddCardAndSubmitConsumerRequest$$0 = otpMobileAddCardAndSubmitConsumerRequest$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new collection here means identity keys are not shared between separate writeToParcel
        // calls.
        write(this.otpMobileAddCardAndSubmitConsumerRequest$$0, parcel, i, new IdentityCollection());
    }

    public static void write(OtpMobileAddCardAndSubmitConsumerRequest otpMobileAddCardAndSubmitConsumerRequest, Parcel parcel, int i, IdentityCollection identityCollection) {
        // A result other than -1 means the instance is already recorded, and only that key is
        // written.
        int identity = identityCollection.getKey(otpMobileAddCardAndSubmitConsumerRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(otpMobileAddCardAndSubmitConsumerRequest));
        // Four strings come first. A null value round-trips as null.
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.userId);
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.otpSt);
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.otpId);
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.otpCount);
        // otpActionCodes is a primitive, so it is written as a raw int and has no null case,
        // unlike the strings around it.
        parcel.writeInt(otpMobileAddCardAndSubmitConsumerRequest.otpActionCodes);
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.token);
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.timestamp);
        parcel.writeString(otpMobileAddCardAndSubmitConsumerRequest.signature);
        // The boolean is stored as an int: true becomes 1 and false becomes 0.
        parcel.writeInt(otpMobileAddCardAndSubmitConsumerRequest.result ? 1 : 0);
    }

    @Override
    public OtpMobileAddCardAndSubmitConsumerRequest getParcel() {
        return this.otpMobileAddCardAndSubmitConsumerRequest$$0;
    }

    public static OtpMobileAddCardAndSubmitConsumerRequest read(Parcel parcel, IdentityCollection identityCollection) {
        // z holds true and is chosen only when the incoming result int is 1.
        boolean z = true;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // The key is reserved but not yet filled, meaning the object is still under
            // construction further up this read.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OtpMobileAddCardAndSubmitConsumerRequest) identityCollection.get(identity);
        }
        // The key is reserved before the fields are read, so keys come out in the order write
        // assigned them.
        int reservation = identityCollection.reserve();
        // Left-to-right evaluation makes these reads follow write's order. The last int maps to
        // result: 1 gives true, and 0 or any other value gives false.
        OtpMobileAddCardAndSubmitConsumerRequest otpMobileAddCardAndSubmitConsumerRequest = new OtpMobileAddCardAndSubmitConsumerRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 1 ? false : z);
        identityCollection.put(reservation, otpMobileAddCardAndSubmitConsumerRequest);
        return otpMobileAddCardAndSubmitConsumerRequest;
    }

    public static final class OtpMobileAddCardAndSubmitConsumerRequestCreator implements Creator<OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable> {

        @Override
        public OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel begins with an empty collection, so no key from an earlier parcel can
            // match.
            return new OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable(OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable[] newArray(int i) {
            // Creates an array of the requested size with every slot null, for Android to fill.
            return new OtpMobileAddCardAndSubmitConsumerRequest$$Parcelable[i];
        }
    }
}
