/*
 * Converts a ProceedLoyaltyResponse to and from an Android Parcel, writing a CSRF token, the
 * nested point and campaign record and the three strings inherited from BaseResponse, in one fixed
 * order that read repeats. An IdentityCollection gives each instance an integer key, so an object
 * met twice in one pass is written once and later shared by key. writeToParcel and the CREATOR
 * each start with a fresh collection.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.PointAndCampaignInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProceedLoyaltyResponse$$Parcelable
    implements Parcelable, ParcelWrapper<ProceedLoyaltyResponse>
{
    public static final ProceedLoyaltyResponseCreator CREATOR = new ProceedLoyaltyResponseCreator();
    private ProceedLoyaltyResponse proceedLoyaltyResponse;
    
    public ProceedLoyaltyResponse$$Parcelable(final ProceedLoyaltyResponse proceedLoyaltyResponse) {
        this.proceedLoyaltyResponse = proceedLoyaltyResponse;
    }
    
    public static ProceedLoyaltyResponse read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserving and filling the slot before the nested record is read lets any back
            // reference to this key resolve to this instance.
            final int reservation = identityMap.reserve();
            final ProceedLoyaltyResponse proceedLoyaltyResponse = new ProceedLoyaltyResponse();
            identityMap.put(reservation, proceedLoyaltyResponse);
            proceedLoyaltyResponse.csrfToken = parcel.readString();
            // The nested reader takes its own identity key from the parcel, so it must run between
            // the token and the error strings, as in write.
            proceedLoyaltyResponse.pointAndCampaignInfo = PointAndCampaignInfo$$Parcelable.read(parcel, identityMap);
            proceedLoyaltyResponse.errorDesc = parcel.readString();
            proceedLoyaltyResponse.errorId = parcel.readString();
            proceedLoyaltyResponse.status = parcel.readString();
            return proceedLoyaltyResponse;
        }
        // A key that is found but only reserved stops the read with an exception instead of
        // returning an unbuilt object.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (ProceedLoyaltyResponse)identityMap.get(identity);
    }
    
    public static void write(final ProceedLoyaltyResponse proceedLoyaltyResponse, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // An instance already written is referenced by its identity key only
        final int identity = identityMap.getKey(proceedLoyaltyResponse);
        // A known key, anything but -1, is written alone, and read then returns the instance it
        // already built.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key from put is written ahead of the fields so read can tell a new record from a
        // repeat.
        parcel.writeInt(identityMap.put(proceedLoyaltyResponse));
        parcel.writeString(proceedLoyaltyResponse.csrfToken);
        PointAndCampaignInfo$$Parcelable.write(proceedLoyaltyResponse.pointAndCampaignInfo, parcel, flags, identityMap);
        parcel.writeString(proceedLoyaltyResponse.errorDesc);
        parcel.writeString(proceedLoyaltyResponse.errorId);
        parcel.writeString(proceedLoyaltyResponse.status);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public ProceedLoyaltyResponse getParcel() {
        return this.proceedLoyaltyResponse;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Each top-level write uses a new collection, so keys start over.
        write(this.proceedLoyaltyResponse, parcel, flags, new IdentityCollection());
    }
    
    public static final class ProceedLoyaltyResponseCreator
        implements Parcelable.Creator<ProceedLoyaltyResponse$$Parcelable>
    {
        @Override
        public ProceedLoyaltyResponse$$Parcelable createFromParcel(final Parcel parcel) {
            // A fresh collection here matches the one writeToParcel started with.
            return new ProceedLoyaltyResponse$$Parcelable(ProceedLoyaltyResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }
        
        @Override
        public ProceedLoyaltyResponse$$Parcelable[] newArray(final int size) {
            return new ProceedLoyaltyResponse$$Parcelable[size];
        }
    }
}
