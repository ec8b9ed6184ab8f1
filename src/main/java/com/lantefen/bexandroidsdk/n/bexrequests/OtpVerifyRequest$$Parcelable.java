/*
 * Serializes an OtpVerifyRequest into an Android Parcel as an identity id followed by four strings
 * and one int, and read rebuilds it from that same sequence. writeToParcel and the CREATOR's
 * createFromParcel each start a fresh IdentityCollection, so ids only have to agree within one
 * parcel. An instance met again in the same parcel is written as its id alone.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OtpVerifyRequest$$Parcelable
  implements Parcelable, ParcelWrapper<OtpVerifyRequest>
{
  /**
   * Android finds this static field by name when it recreates the wrapper from a parcel.
   */
  public static final OtpVerifyRequestParcelCreator CREATOR = new OtpVerifyRequestParcelCreator();
  private OtpVerifyRequest otpVerifyRequest;
  
  public OtpVerifyRequest$$Parcelable(OtpVerifyRequest request)
  {
    this.otpVerifyRequest = request;
  }
  
  public static OtpVerifyRequest read(Parcel parcel, IdentityCollection identityCollection)
  {
    OtpVerifyRequest otpVerifyRequest;
    int identity = parcel.readInt();
    // A known id means the object was already read in this pass, so the stored instance is
    // returned and no fields are read. A still-reserved id means that object is mid-construction,
    // so reading cannot go on.
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      otpVerifyRequest = (OtpVerifyRequest)identityCollection.get(identity);
    }
    else
    {
      int identity2 = identityCollection.reserve();
      // Java evaluates arguments left to right, so these reads fill userId, otpSt, otpId, otpCount
      // and otpActionCodes in exactly the order write emits them.
      otpVerifyRequest = new OtpVerifyRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
      identityCollection.put(identity2, otpVerifyRequest);
    }
    return otpVerifyRequest;
  }
  
  public static void write(OtpVerifyRequest otpVerifyRequest, Parcel parcel, int i, IdentityCollection identityCollection)
  {
    int key = identityCollection.getKey(otpVerifyRequest);
    if (key == -1)
    {
      parcel.writeInt(identityCollection.put(otpVerifyRequest));
      parcel.writeString(otpVerifyRequest.userId);
      parcel.writeString(otpVerifyRequest.otpSt);
      parcel.writeString(otpVerifyRequest.otpId);
      parcel.writeString(otpVerifyRequest.otpCount);
      parcel.writeInt(otpVerifyRequest.otpActionCodes);
      return;
    }
    parcel.writeInt(key);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public OtpVerifyRequest getParcel()
  {
    return this.otpVerifyRequest;
  }
  
  public void writeToParcel(Parcel parcel, int i)
  {
    write(this.otpVerifyRequest, parcel, i, new IdentityCollection());
  }
  
  public static final class OtpVerifyRequestParcelCreator
    implements Parcelable.Creator<OtpVerifyRequest$$Parcelable>
  {
    public OtpVerifyRequest$$Parcelable createFromParcel(Parcel parcel)
    {
      return new OtpVerifyRequest$$Parcelable(OtpVerifyRequest$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public OtpVerifyRequest$$Parcelable[] newArray(int size)
    {
      return new OtpVerifyRequest$$Parcelable[size];
    }
  }
}
