/*
 * Converts a CampaignDetails to and from an Android Parcel through Parceler's identity map.
 * writeToParcel and the CREATOR each begin with a new IdentityCollection and call the static write
 * or read, which other wrappers can call with a shared map. The field order (use flag, code,
 * description, message) is a contract between write and read; changing one side without the other
 * misreads every later value.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CampaignDetails$$Parcelable
    implements Parcelable, ParcelWrapper<CampaignDetails>
{

    private CampaignDetails campaignDetails;
    /**
     * Android finds this static CREATOR by name when unparcelling the wrapper.
     */
    public static final CampaignDetails$$Parcelable.CampaignDetailsParcelCreator CREATOR = new CampaignDetails$$Parcelable.CampaignDetailsParcelCreator();

    public CampaignDetails$$Parcelable(CampaignDetails campaigndetails)
    {
        campaignDetails = campaigndetails;
    }

    public static CampaignDetails read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A key already present marks a back-reference to an instance read earlier in this parcel.
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CampaignDetails)identityMap.get(i);
        }
        int j = identityMap.reserve();
        CampaignDetails campaigndetails = new CampaignDetails();
        // Registering the empty object first lets later back-references to its key return it.
        identityMap.put(j, campaigndetails);
        boolean flag;
        // Booleans travel as ints: only 1 reads as true, so 0 or any other value gives false.
        if (parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        campaigndetails.useCampaign = flag;
        campaigndetails.code = parcel.readString();
        campaigndetails.description = parcel.readString();
        campaigndetails.message = parcel.readString();
        return campaigndetails;
    }

    public static void write(CampaignDetails campaigndetails, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(campaigndetails);
        // A known key means the object was already written; only the key is emitted, so the reader
        // returns the same instance.
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(campaigndetails));
            int k;
            // true is written as 1 and false as 0, matching the read side.
            if (campaigndetails.useCampaign)
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            parcel.writeString(campaigndetails.code);
            parcel.writeString(campaigndetails.description);
            parcel.writeString(campaigndetails.message);
            return;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public CampaignDetails getParcel()
    {
        return campaignDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write uses a new identity map, so back-references only span this one
        // call.
        write(campaignDetails, parcel, i, new IdentityCollection());
    }


    public static final class CampaignDetailsParcelCreator
        implements android.os.Parcelable.Creator<CampaignDetails$$Parcelable>
    {

        @Override
        public CampaignDetails$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CampaignDetails$$Parcelable(CampaignDetails$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CampaignDetails$$Parcelable[] newArray(int i)
        {
            return new CampaignDetails$$Parcelable[i];
        }

        public CampaignDetailsParcelCreator()
        {
        }
    }

}
