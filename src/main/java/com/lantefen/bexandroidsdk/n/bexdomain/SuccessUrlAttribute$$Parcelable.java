/*
 * Wraps a SuccessUrlAttribute for an Android Parcel as one identity int followed by its seven
 * strings. write and read must handle the fields in the same order. They share an
 * IdentityCollection, so a repeated instance is stored once and read back as the same object.
 * writeToParcel and the CREATOR each use a fresh collection, so identities never span two parcels.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SuccessUrlAttribute$$Parcelable
  implements Parcelable, ParcelWrapper<SuccessUrlAttribute>
{
  public static final SuccessUrlAttributeCreator CREATOR = new SuccessUrlAttributeCreator();
  private SuccessUrlAttribute successUrlAttribute$$0;
  
  public SuccessUrlAttribute$$Parcelable(SuccessUrlAttribute successUrlAttribute)
  {
    this.successUrlAttribute$$0 = successUrlAttribute;
  }
  
  public static SuccessUrlAttribute read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity means an earlier read in this parcel already built the object, which is
    // returned as is.
    if (identityMap.containsKey(identity))
    {
      // Reserved without an object means the instance is still being built, so deserialization
      // stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SuccessUrlAttribute)identityMap.get(identity);
    }
    // Reserving, creating and storing before any field is read makes the identity map to this
    // object from then on.
    int reservation = identityMap.reserve();
    SuccessUrlAttribute successUrlAttribute = new SuccessUrlAttribute();
    identityMap.put(reservation, successUrlAttribute);
    // Field order matches write: xid, signature, md, successUrl, posMessage, token, timestamp.
    successUrlAttribute.setXid(parcel.readString());
    successUrlAttribute.setSignature(parcel.readString());
    successUrlAttribute.setMd(parcel.readString());
    successUrlAttribute.setSuccessUrl(parcel.readString());
    successUrlAttribute.setPosMessage(parcel.readString());
    successUrlAttribute.setToken(parcel.readString());
    successUrlAttribute.setTimestamp(parcel.readString());
    return successUrlAttribute;
  }
  
  public static void write(SuccessUrlAttribute successUrlAttribute, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 from getKey means not yet written; otherwise only the identity goes into the parcel.
    int identity = identityMap.getKey(successUrlAttribute);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(successUrlAttribute));
    parcel.writeString(successUrlAttribute.getXid());
    parcel.writeString(successUrlAttribute.getSignature());
    parcel.writeString(successUrlAttribute.getMd());
    parcel.writeString(successUrlAttribute.getSuccessUrl());
    parcel.writeString(successUrlAttribute.getPosMessage());
    parcel.writeString(successUrlAttribute.getToken());
    parcel.writeString(successUrlAttribute.getTimestamp());
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public SuccessUrlAttribute getParcel()
  {
    return this.successUrlAttribute$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.successUrlAttribute$$0, parcel, flags, new IdentityCollection());
  }
  
  public static final class SuccessUrlAttributeCreator
    implements Parcelable.Creator<SuccessUrlAttribute$$Parcelable>
  {
    public SuccessUrlAttribute$$Parcelable createFromParcel(Parcel parcel)
    {
      // Uses a fresh collection per parcel, mirroring writeToParcel.
      return new SuccessUrlAttribute$$Parcelable(SuccessUrlAttribute$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public SuccessUrlAttribute$$Parcelable[] newArray(int size)
    {
      return new SuccessUrlAttribute$$Parcelable[size];
    }
  }
}
