/*
 * Wraps a PointAndCampaignInfo so it can travel in an Android Parcel. write emits an identity int
 * and then each field in a fixed order, and read consumes them in that same order to rebuild the
 * object. Both pass one IdentityCollection to each other and to the Bank and CampaignDetails
 * readers and writers. An instance met twice in one parcel is therefore written once and later
 * referred to by its identity. writeToParcel and the CREATOR each start a fresh collection for one
 * parcel operation, and getParcel hands back the wrapped object.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PointAndCampaignInfo$$Parcelable
  implements Parcelable, ParcelWrapper<PointAndCampaignInfo>
{
  /**
   * Android looks up this CREATOR by name to rebuild the wrapper from a parcel.
   */
  public static final PointAndCampaignInfoCreator CREATOR = new PointAndCampaignInfoCreator();
  private PointAndCampaignInfo pointAndCampaignInfo$$0;
  
  public PointAndCampaignInfo$$Parcelable(PointAndCampaignInfo pointAndCampaignInfo)
  {
    this.pointAndCampaignInfo$$0 = pointAndCampaignInfo;
  }
  
  /**
   * Reads fields in exactly the order write emits them; changing one side without the other shifts
   * every later value.
   */
  public static PointAndCampaignInfo read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity means this instance was already read earlier in the same parcel, so the
    // existing object is returned and no fields are read.
    if (identityMap.containsKey(identity))
    {
      // A reserved identity with no object yet means the instance is still being built, so a
      // reference back to it cannot be resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PointAndCampaignInfo)identityMap.get(identity);
    }
    // The identity is reserved and the new object stored under it before any field is read, so a
    // nested reference to it resolves to this instance.
    int reservation = identityMap.reserve();
    PointAndCampaignInfo pointAndCampaignInfo = new PointAndCampaignInfo();
    identityMap.put(reservation, pointAndCampaignInfo);
    pointAndCampaignInfo.setRemainingAmount(parcel.readString());
    pointAndCampaignInfo.setTotalPoint(parcel.readString());
    pointAndCampaignInfo.setBank(Bank$$Parcelable.read(parcel, identityMap));
    pointAndCampaignInfo.setPointAmount(parcel.readString());
    pointAndCampaignInfo.setTotalPointAmount(parcel.readString());
    // Booleans travel as ints, and only 1 reads back as true.
    pointAndCampaignInfo.setUsePoint(parcel.readInt() == 1);
    pointAndCampaignInfo.setPointUsageAmount(parcel.readString());
    // a negative length marks a null array
    int length = parcel.readInt();
    CampaignDetails[] campaignDetails = null;
    // Length 0 yields an empty array while -1 leaves the field null, so null and empty arrays stay
    // distinct after a round trip.
    if (length >= 0)
    {
      campaignDetails = new CampaignDetails[length];
      for (int index = 0; index < length; index++) {
        campaignDetails[index] = CampaignDetails$$Parcelable.read(parcel, identityMap);
      }
    }
    pointAndCampaignInfo.setArrCampaignDetails(campaignDetails);
    pointAndCampaignInfo.setPoint(parcel.readString());
    pointAndCampaignInfo.setPointAllowed(parcel.readInt() == 1);
    return pointAndCampaignInfo;
  }
  
  public static void write(PointAndCampaignInfo pointAndCampaignInfo, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an instance not yet written with this collection.
    int identity = identityMap.getKey(pointAndCampaignInfo);
    if (identity != -1)
    {
      // A repeated reference writes only its identity, and read then returns the instance it
      // rebuilt earlier.
      parcel.writeInt(identity);
      return;
    }
    // put registers the instance and returns its new identity, which is written ahead of the
    // fields.
    parcel.writeInt(identityMap.put(pointAndCampaignInfo));
    parcel.writeString(pointAndCampaignInfo.getRemainingAmount());
    parcel.writeString(pointAndCampaignInfo.getTotalPoint());
    Bank$$Parcelable.write(pointAndCampaignInfo.getBank(), parcel, flags, identityMap);
    parcel.writeString(pointAndCampaignInfo.getPointAmount());
    parcel.writeString(pointAndCampaignInfo.getTotalPointAmount());
    parcel.writeInt(pointAndCampaignInfo.isUsePoint() ? 1 : 0);
    parcel.writeString(pointAndCampaignInfo.getPointUsageAmount());
    // For example, three entries write 3 and then each CampaignDetails in order, while a null
    // array writes -1.
    if (pointAndCampaignInfo.getArrCampaignDetails() == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(pointAndCampaignInfo.getArrCampaignDetails().length);
      CampaignDetails[] campaignDetails = pointAndCampaignInfo.getArrCampaignDetails();
      for (CampaignDetails details : campaignDetails) {
        CampaignDetails$$Parcelable.write(details, parcel, flags, identityMap);
      }
    }
    parcel.writeString(pointAndCampaignInfo.getPoint());
    parcel.writeInt(pointAndCampaignInfo.isPointAllowed() ? 1 : 0);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public PointAndCampaignInfo getParcel()
  {
    return this.pointAndCampaignInfo$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new IdentityCollection per call keeps identities local to this one parcel.
    write(this.pointAndCampaignInfo$$0, parcel, flags, new IdentityCollection());
  }
  
  public static final class PointAndCampaignInfoCreator
    implements Parcelable.Creator<PointAndCampaignInfo$$Parcelable>
  {
    public PointAndCampaignInfo$$Parcelable createFromParcel(Parcel parcel)
    {
      // Starts its own IdentityCollection to match the fresh one writeToParcel used.
      return new PointAndCampaignInfo$$Parcelable(PointAndCampaignInfo$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public PointAndCampaignInfo$$Parcelable[] newArray(int size)
    {
      return new PointAndCampaignInfo$$Parcelable[size];
    }
  }
}
