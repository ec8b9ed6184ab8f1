/*
 * Moves an AppParametersRequest through an Android Parcel, writing an identity index, then the
 * parameters array as a length and one record per BKMNameValuePair, each handled by that type's
 * own wrapper. The same IdentityCollection is passed down to the element reads and writes, so a
 * pair referenced more than once across the array is written once and read back as one shared
 * instance. writeToParcel and CREATOR.createFromParcel each begin with a fresh collection.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;
import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppParametersRequest$$Parcelable implements Parcelable, ParcelWrapper<AppParametersRequest> {
    private AppParametersRequest appParametersRequest$$0;

    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public AppParametersRequest$$Parcelable(AppParametersRequest appParametersRequest$$2) {
        this.appParametersRequest$$0 = appParametersRequest$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.appParametersRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public AppParametersRequest getParcel() {
        return this.appParametersRequest$$0;
    }

    public static AppParametersRequest read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int mapIndex$$1 = parcel$$1.readInt();
        AppParametersRequest appParametersRequest$$1;
        // A known index refers to an object already read; a reserved one is still being built,
        // which the caller sees as an instance loop.
        if (identityMap$$1.containsKey(mapIndex$$1)) {
            if (identityMap$$1.isReserved(mapIndex$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            appParametersRequest$$1 = (AppParametersRequest) identityMap$$1.get(mapIndex$$1);
        } else {
            // Reserving first takes the next index in the sequence, keeping this request ahead of
            // its elements just as put did during write.
            mapIndex$$1 = identityMap$$1.reserve();
            int len$$0 = parcel$$1.readInt();
            // A negative length stands for a null array; with -1 the loop below runs zero times
            // and the constructor receives null. A length of 0 gives an empty array instead.
            BKMNameValuePair[] deserialized$$7 = len$$0 < 0 ? null : new BKMNameValuePair[len$$0];

            for (int i$$0 = 0; i$$0 < len$$0; ++i$$0) {
                BKMNameValuePair deserialized$$8 = BKMNameValuePair$$Parcelable.read(parcel$$1, identityMap$$1);
                deserialized$$7[i$$0] = deserialized$$8;
            }

            appParametersRequest$$1 = new AppParametersRequest(deserialized$$7);
            identityMap$$1.put(mapIndex$$1, appParametersRequest$$1);
        }

        return appParametersRequest$$1;
    }

    public static void write(AppParametersRequest appParametersRequest$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$2) {
        int mapIndex$$2 = identityMap$$2.getKey(appParametersRequest$$1);
        if (mapIndex$$2 != -1) {
            parcel$$2.writeInt(mapIndex$$2);
        } else {
            parcel$$2.writeInt(identityMap$$2.put(appParametersRequest$$1));
            // Null is written as length -1 so read can tell it apart from an empty array, which is
            // written as 0; for example, two pairs give the index, then 2, then two element
            // records.
            if (appParametersRequest$$1.parameters == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(appParametersRequest$$1.parameters.length);
                BKMNameValuePair[] arr$$1 = appParametersRequest$$1.parameters;
                int len$$1 = arr$$1.length;

                for (int i$$1 = 0; i$$1 < len$$1; ++i$$1) {
                    BKMNameValuePair bKMNameValuePair$$3 = arr$$1[i$$1];
                    BKMNameValuePair$$Parcelable.write(bKMNameValuePair$$3, parcel$$2, flags$$1, identityMap$$2);
                }
            }
        }

    }

    public static final class ParcelableCreator implements Parcelable.Creator<AppParametersRequest$$Parcelable> {
        public AppParametersRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AppParametersRequest$$Parcelable(AppParametersRequest$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public AppParametersRequest$$Parcelable[] newArray(int size) {
            return new AppParametersRequest$$Parcelable[size];
        }
    }
}
