/*
 * Moves a ProceedLoyaltyRequest through an Android Parcel. On the first sighting of an instance,
 * write emits an identity id followed by the six string fields, and read turns that stream back
 * into an object. Both directions share one IdentityCollection per pass, so a repeated reference
 * to the same instance becomes a bare id, and read returns the instance it already built.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProceedLoyaltyRequest$$Parcelable
  implements Parcelable, ParcelWrapper<ProceedLoyaltyRequest>
{
  /**
   * Required static field that the Android runtime uses to recreate this wrapper from a parcel.
   */
  public static final ProceedLoyaltyRequestParcelCreator CREATOR = new ProceedLoyaltyRequestParcelCreator();
  private ProceedLoyaltyRequest proceedLoyaltyRequest;
  
  public ProceedLoyaltyRequest$$Parcelable(ProceedLoyaltyRequest request)
  {
    this.proceedLoyaltyRequest = request;
  }
  
  public static ProceedLoyaltyRequest read(Parcel parcel, IdentityCollection identityCollection)
  {
    ProceedLoyaltyRequest proceedLoyaltyRequest;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity))
    {
      // A reserved id belongs to an object whose construction has started but not finished.
      // Returning it would hand back a half-built value, so the exception stops the read instead.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      proceedLoyaltyRequest = (ProceedLoyaltyRequest)identityCollection.get(identity);
    }
    else
    {
      int identity2 = identityCollection.reserve();
      // Argument order is the wire order: userId, token, csrfToken, first6, last4, channel,
      // exactly as write emits them below.
      proceedLoyaltyRequest = new ProceedLoyaltyRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      identityCollection.put(identity2, proceedLoyaltyRequest);
    }
    return proceedLoyaltyRequest;
  }
  
  public static void write(ProceedLoyaltyRequest proceedLoyaltyRequest, Parcel parcel, int i, IdentityCollection identityCollection)
  {
    int key = identityCollection.getKey(proceedLoyaltyRequest);
    if (key == -1)
    {
      // put records the instance and returns its new id, which is written first so that read can
      // key on it.
      parcel.writeInt(identityCollection.put(proceedLoyaltyRequest));
      parcel.writeString(proceedLoyaltyRequest.userId);
      parcel.writeString(proceedLoyaltyRequest.token);
      parcel.writeString(proceedLoyaltyRequest.csrfToken);
      parcel.writeString(proceedLoyaltyRequest.first6);
      parcel.writeString(proceedLoyaltyRequest.last4);
      parcel.writeString(proceedLoyaltyRequest.channel);
      return;
    }
    parcel.writeInt(key);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public ProceedLoyaltyRequest getParcel()
  {
    return this.proceedLoyaltyRequest;
  }
  
  public void writeToParcel(Parcel parcel, int i)
  {
    write(this.proceedLoyaltyRequest, parcel, i, new IdentityCollection());
  }
  
  public static final class ProceedLoyaltyRequestParcelCreator
    implements Parcelable.Creator<ProceedLoyaltyRequest$$Parcelable>
  {
    public ProceedLoyaltyRequest$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ProceedLoyaltyRequest$$Parcelable(ProceedLoyaltyRequest$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public ProceedLoyaltyRequest$$Parcelable[] newArray(int size)
    {
      return new ProceedLoyaltyRequest$$Parcelable[size];
    }
  }
}
