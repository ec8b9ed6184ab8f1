/*
 * Moves an AppVersionRequest through an Android Parcel as an identity index followed by its single
 * deviceTypeCode string, and rebuilds it with the one-argument constructor. writeToParcel and
 * CREATOR.createFromParcel each open a fresh IdentityCollection and delegate to the static write
 * and read, which callers holding a shared collection can invoke directly.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppVersionRequest$$Parcelable implements Parcelable, ParcelWrapper<AppVersionRequest> {
    private AppVersionRequest appVersionRequest$$0;

    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public AppVersionRequest$$Parcelable(AppVersionRequest appVersionRequest$$2) {
        this.appVersionRequest$$0 = appVersionRequest$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.appVersionRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public AppVersionRequest getParcel() {
        return this.appVersionRequest$$0;
    }

    public static AppVersionRequest read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int mapIndex$$1 = parcel$$1.readInt();
        AppVersionRequest appVersionRequest$$1;
        // A known index is a back-reference to an object already read; a still-reserved index
        // means that object is mid-construction, and reading fails.
        if (identityMap$$1.containsKey(mapIndex$$1)) {
            if (identityMap$$1.isReserved(mapIndex$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            appVersionRequest$$1 = (AppVersionRequest) identityMap$$1.get(mapIndex$$1);
        } else {
            // Reserving takes the next index in sequence, matching the index put returned during
            // write as long as both sides register objects in the same order.
            mapIndex$$1 = identityMap$$1.reserve();
            appVersionRequest$$1 = new AppVersionRequest(parcel$$1.readString());
            identityMap$$1.put(mapIndex$$1, appVersionRequest$$1);
        }

        return appVersionRequest$$1;
    }

    public static void write(AppVersionRequest appVersionRequest$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$2) {
        int mapIndex$$2 = identityMap$$2.getKey(appVersionRequest$$1);
        // getKey gives -1 for an unseen object; otherwise only the index is written, and read maps
        // it back to the earlier instance.
        if (mapIndex$$2 != -1) {
            parcel$$2.writeInt(mapIndex$$2);
        } else {
            parcel$$2.writeInt(identityMap$$2.put(appVersionRequest$$1));
            parcel$$2.writeString(appVersionRequest$$1.deviceTypeCode);
        }

    }

    public static final class ParcelableCreator implements Parcelable.Creator<AppVersionRequest$$Parcelable> {
        public AppVersionRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AppVersionRequest$$Parcelable(AppVersionRequest$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public AppVersionRequest$$Parcelable[] newArray(int size) {
            return new AppVersionRequest$$Parcelable[size];
        }
    }
}
