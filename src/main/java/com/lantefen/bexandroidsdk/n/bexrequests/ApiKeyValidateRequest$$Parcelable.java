/*
 * Moves an ApiKeyValidateRequest through an Android Parcel as an identity index followed by token,
 * apiKey and requestType, and rebuilds it with the three-argument constructor. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read, so repeated references within one collection are sent once and come back as one
 * instance.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApiKeyValidateRequest$$Parcelable implements Parcelable, ParcelWrapper<ApiKeyValidateRequest> {
    private ApiKeyValidateRequest apiKeyValidateRequest$$0;

    /**
     * Android finds the unmarshaller through this field's name, so it must stay public, static and
     * called CREATOR.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public ApiKeyValidateRequest$$Parcelable(ApiKeyValidateRequest apiKeyValidateRequest$$2) {
        this.apiKeyValidateRequest$$0 = apiKeyValidateRequest$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.apiKeyValidateRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public ApiKeyValidateRequest getParcel() {
        return this.apiKeyValidateRequest$$0;
    }

    public static ApiKeyValidateRequest read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int mapIndex$$1 = parcel$$1.readInt();
        ApiKeyValidateRequest apiKeyValidateRequest$$1;
        // A known index is a back-reference; if it is still only reserved, the object is
        // mid-construction and reading stops with an exception.
        if (identityMap$$1.containsKey(mapIndex$$1)) {
            if (identityMap$$1.isReserved(mapIndex$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            apiKeyValidateRequest$$1 = (ApiKeyValidateRequest) identityMap$$1.get(mapIndex$$1);
        } else {
            mapIndex$$1 = identityMap$$1.reserve();
            // Reads run left to right in the write order: two strings, then the int requestType;
            // changing the order on one side only mismatches every later value.
            apiKeyValidateRequest$$1 = new ApiKeyValidateRequest(parcel$$1.readString(), parcel$$1.readString(), parcel$$1.readInt());
            identityMap$$1.put(mapIndex$$1, apiKeyValidateRequest$$1);
        }

        return apiKeyValidateRequest$$1;
    }

    public static void write(ApiKeyValidateRequest apiKeyValidateRequest$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$2) {
        int mapIndex$$2 = identityMap$$2.getKey(apiKeyValidateRequest$$1);
        // Seen before in this collection: only the index is written, and read resolves it to the
        // earlier instance.
        if (mapIndex$$2 != -1) {
            parcel$$2.writeInt(mapIndex$$2);
        } else {
            parcel$$2.writeInt(identityMap$$2.put(apiKeyValidateRequest$$1));
            parcel$$2.writeString(apiKeyValidateRequest$$1.token);
            parcel$$2.writeString(apiKeyValidateRequest$$1.apiKey);
            parcel$$2.writeInt(apiKeyValidateRequest$$1.requestType);
        }

    }

    public static final class ParcelableCreator implements Parcelable.Creator<ApiKeyValidateRequest$$Parcelable> {
        public ApiKeyValidateRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ApiKeyValidateRequest$$Parcelable(ApiKeyValidateRequest$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ApiKeyValidateRequest$$Parcelable[] newArray(int size) {
            return new ApiKeyValidateRequest$$Parcelable[size];
        }
    }
}
