/*
 * Lets a SendCampaignMailRequest travel through an Android Parcel. writeToParcel creates an
 * IdentityCollection and calls the static write, which emits an identity int, then userId, then
 * the sendCampaignMail flag as an int. CREATOR calls read with a new collection and rebuilds the
 * request in that same order through its constructor. The collection maps each instance to one key
 * per parcel, so a repeated instance is written once and later only referenced.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SendCampaignMailRequest$$Parcelable implements Parcelable, ParcelWrapper<SendCampaignMailRequest> {
    private SendCampaignMailRequest sendCampaignMailRequest;
    /**
     * Android requires this public static creator to rebuild the wrapper.
     */
    public static final ParcelCreator CREATOR =  new ParcelCreator();

    public SendCampaignMailRequest$$Parcelable(SendCampaignMailRequest sendCampaignMailRequest) {
        this.sendCampaignMailRequest = sendCampaignMailRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        SendCampaignMailRequest$$Parcelable.write(this.sendCampaignMailRequest, parcel, flags, identityMap);
    }

    public static void write(SendCampaignMailRequest sendCampaignMailRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance is new to the collection, so its fields must be
        // written.
        int identity = identityMap.getKey(sendCampaignMailRequest);
        if(identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // The key from put is written first; read uses it to decide whether fields follow.
            parcel.writeInt(identityMap.put(sendCampaignMailRequest));
            parcel.writeString(sendCampaignMailRequest.userId);
            // Written as 1 for true or 0 for false, because a Parcel here stores the flag as an
            // int.
            parcel.writeInt(sendCampaignMailRequest.sendCampaignMail?1:0);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public SendCampaignMailRequest getParcel() {
        return sendCampaignMailRequest;
    }

    public static SendCampaignMailRequest read(Parcel parcel, IdentityCollection identityMap) {
        SendCampaignMailRequest sendCampaignMailRequest;
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // If the key is only reserved, that object is still under construction in this read,
            // and returning it would leave a loop unresolved.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            sendCampaignMailRequest = (SendCampaignMailRequest)identityMap.get(identity);
        } else {
            // Reserving first keeps the keys in step with the order in which write handed them
            // out.
            int key = identityMap.reserve();
            String userId = parcel.readString();
            // Any int other than 1 reads back as false.
            boolean sendCampaignMail = parcel.readInt() == 1;
            sendCampaignMailRequest = new SendCampaignMailRequest(userId, sendCampaignMail);
            identityMap.put(key, sendCampaignMailRequest);
        }
        return sendCampaignMailRequest;
    }

    public static final class ParcelCreator implements Creator<SendCampaignMailRequest$$Parcelable> {
        @Override
        public SendCampaignMailRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets a fresh collection, so identities resolve only within this
            // one parcel.
            return new SendCampaignMailRequest$$Parcelable(SendCampaignMailRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SendCampaignMailRequest$$Parcelable[] newArray(int size) {
            return new SendCampaignMailRequest$$Parcelable[size];
        }
    }
}
