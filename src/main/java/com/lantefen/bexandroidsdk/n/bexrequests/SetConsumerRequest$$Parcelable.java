/*
 * Moves a SetConsumerRequest through an Android Parcel. writeToParcel opens an IdentityCollection
 * and calls the static write, which emits an identity int followed by consumerId, status and
 * userId. CREATOR reads them back with a fresh collection in exactly that order and passes them to
 * the constructor. The write and read order must stay identical, or the int and string slots shift
 * and the fields come back wrong.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SetConsumerRequest$$Parcelable implements Parcelable, ParcelWrapper<SetConsumerRequest> {
    private SetConsumerRequest setConsumerRequest;
    /**
     * Public static creator that Android uses to unparcel this wrapper.
     */
    public static final ParcelCreator CREATOR =  new ParcelCreator();

    public SetConsumerRequest$$Parcelable(SetConsumerRequest setConsumerRequest) {
        this.setConsumerRequest = setConsumerRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        SetConsumerRequest$$Parcelable.write(this.setConsumerRequest, parcel, flags, identityMap);
    }

    public static void write(SetConsumerRequest setConsumerRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an instance that has not been written in this parcel yet.
        int identity = identityMap.getKey(setConsumerRequest);
        if(identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put stores the instance and returns the key that read will reserve in the same
            // position.
            parcel.writeInt(identityMap.put(setConsumerRequest));
            parcel.writeString(setConsumerRequest.consumerId);
            // status is written as a raw int, with no range check or mapping.
            parcel.writeInt(setConsumerRequest.status);
            parcel.writeString(setConsumerRequest.userId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SetConsumerRequest getParcel() {
        return setConsumerRequest;
    }

    public static SetConsumerRequest read(Parcel parcel, IdentityCollection identityMap) {
        SetConsumerRequest setConsumerRequest;
        int identity = parcel.readInt();
        // A known key means this instance was already read, so it is taken from the collection
        // instead of from the parcel.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                // A reserved key here means a reference back to an object not yet finished, which
                // cannot be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            setConsumerRequest = (SetConsumerRequest)identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            String consumerId = parcel.readString();
            // Read between the two strings to match the order used in write.
            int status = parcel.readInt();
            String userId = parcel.readString();
            setConsumerRequest = new SetConsumerRequest(consumerId, status, userId);
            identityMap.put(key, setConsumerRequest);
        }
        return setConsumerRequest;
    }

    public static final class ParcelCreator implements Parcelable.Creator<SetConsumerRequest$$Parcelable> {
        @Override
        public SetConsumerRequest$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection per parcel keeps identity keys from leaking between reads.
            return new SetConsumerRequest$$Parcelable(SetConsumerRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SetConsumerRequest$$Parcelable[] newArray(int size) {
            return new SetConsumerRequest$$Parcelable[size];
        }
    }
}
