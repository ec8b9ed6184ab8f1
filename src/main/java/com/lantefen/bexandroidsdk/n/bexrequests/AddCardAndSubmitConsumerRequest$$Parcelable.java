/*
 * Moves an AddCardAndSubmitConsumerRequest through an Android Parcel by writing its eight fields
 * in a fixed order and rebuilding it with its all-arguments constructor. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read pair. Each record starts with an identity index, so an instance already written with
 * the same collection is sent as that index alone and read back as the same object.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddCardAndSubmitConsumerRequest$$Parcelable implements Parcelable, ParcelWrapper<AddCardAndSubmitConsumerRequest> {
    private AddCardAndSubmitConsumerRequest addCardAndSubmitConsumerRequest$$0;

    /**
     * Android finds the unmarshaller through this field's name, so renaming it breaks reading the
     * wrapper from a Parcel.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public AddCardAndSubmitConsumerRequest$$Parcelable(AddCardAndSubmitConsumerRequest addCardAndSubmitConsumerRequest$$2) {
        this.addCardAndSubmitConsumerRequest$$0 = addCardAndSubmitConsumerRequest$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.addCardAndSubmitConsumerRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public AddCardAndSubmitConsumerRequest getParcel() {
        return this.addCardAndSubmitConsumerRequest$$0;
    }

    /**
     * The leading index is read first: an index already in the collection is a back-reference, and
     * one that is still only reserved belongs to an object under construction, which is reported
     * as an instance loop.
     */
    public static AddCardAndSubmitConsumerRequest read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int mapIndex$$1 = parcel$$1.readInt();
        AddCardAndSubmitConsumerRequest addCardAndSubmitConsumerRequest$$1;
        if (identityMap$$1.containsKey(mapIndex$$1)) {
            if (identityMap$$1.isReserved(mapIndex$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            addCardAndSubmitConsumerRequest$$1 = (AddCardAndSubmitConsumerRequest) identityMap$$1.get(mapIndex$$1);
        } else {
            // Reserving first marks the object as in progress; the index read above is dropped for
            // the one reserve returns, so read and write must register objects in the same order
            // for back-references to match.
            mapIndex$$1 = identityMap$$1.reserve();
            // Arguments are evaluated left to right, so the reads follow the order write uses: the
            // int flag (1 means true, anything else false), then seven strings from tckn to
            // cardLabel.
            addCardAndSubmitConsumerRequest$$1 = new AddCardAndSubmitConsumerRequest(parcel$$1.readInt() == 1, parcel$$1.readString(), parcel$$1.readString(), parcel$$1.readString(), parcel$$1.readString(), parcel$$1.readString(), parcel$$1.readString(), parcel$$1.readString());
            identityMap$$1.put(mapIndex$$1, addCardAndSubmitConsumerRequest$$1);
        }

        return addCardAndSubmitConsumerRequest$$1;
    }

    public static void write(AddCardAndSubmitConsumerRequest addCardAndSubmitConsumerRequest$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$2) {
        int mapIndex$$2 = identityMap$$2.getKey(addCardAndSubmitConsumerRequest$$1);
        if (mapIndex$$2 != -1) {
            parcel$$2.writeInt(mapIndex$$2);
        } else {
            parcel$$2.writeInt(identityMap$$2.put(addCardAndSubmitConsumerRequest$$1));
            parcel$$2.writeInt(addCardAndSubmitConsumerRequest$$1.tcCitizen ? 1 : 0);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.tckn);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.first6);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.last4);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.cvv);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.uid);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.channel);
            parcel$$2.writeString(addCardAndSubmitConsumerRequest$$1.cardLabel);
        }

    }

    public static final class ParcelableCreator implements Parcelable.Creator<AddCardAndSubmitConsumerRequest$$Parcelable> {
        public AddCardAndSubmitConsumerRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AddCardAndSubmitConsumerRequest$$Parcelable(AddCardAndSubmitConsumerRequest$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public AddCardAndSubmitConsumerRequest$$Parcelable[] newArray(int size) {
            return new AddCardAndSubmitConsumerRequest$$Parcelable[size];
        }
    }
}
