/*
 * Carries a CancelPaymentResponse through an Android Parcel. It writes an id, a boolean stored as
 * an int, a URL string, a nested CancelUrlAttribute and the three inherited strings, and reads
 * them back in that order. The nested object is written and read with the same IdentityCollection
 * and flags. Ids therefore stay unique across the whole tree, and an instance referenced twice is
 * stored once. writeToParcel and createFromParcel each begin with a new collection.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.CancelUrlAttribute$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CancelPaymentResponse$$Parcelable
    implements Parcelable, ParcelWrapper<CancelPaymentResponse>
{

  /**
   * The wrapped response, written by writeToParcel and returned by getParcel.
   */
  private CancelPaymentResponse cancelPaymentResponse;

  /**
   * Android resolves this public static field by name to unparcel the wrapper.
   */
  public static final CancelPaymentResponse$$Parcelable.CancelPaymentResponseCreator CREATOR = new CancelPaymentResponse$$Parcelable.CancelPaymentResponseCreator();

  public CancelPaymentResponse$$Parcelable(CancelPaymentResponse response)
  {
    cancelPaymentResponse = response;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A fresh IdentityCollection per call keeps separate parcel writes independent.
    write(cancelPaymentResponse, parcel, flags, new IdentityCollection() );
  }

  public static void write(CancelPaymentResponse cancelPaymentResponse, Parcel parcel, int flags, IdentityCollection identitymap)
  {
    // -1 signals the instance is not yet recorded, so its full field block follows.
    int existingId = identitymap.getKey(cancelPaymentResponse);
    if (existingId != -1) 
    {
      parcel.writeInt(existingId);
    } else {
      int id = identitymap.put(cancelPaymentResponse);
      parcel.writeInt(id);
      // A Parcel has no plain boolean slot here, so true is written as 1 and false as 0.
      parcel.writeInt(cancelPaymentResponse.fromMobileApp?1:0);
      parcel.writeString(cancelPaymentResponse.mcUrl);
      // The nested block, with its own id and fields, sits between mcUrl and errorDesc; passing
      // the shared identitymap keeps its ids in the same numbering.
      CancelUrlAttribute$$Parcelable.write(cancelPaymentResponse.cancelUrlAttribute, parcel, flags, identitymap);
      parcel.writeString(cancelPaymentResponse.errorDesc);
      parcel.writeString(cancelPaymentResponse.errorId);
      parcel.writeString(cancelPaymentResponse.status);
    }
  }

  public CancelPaymentResponse getParcel() {
    return cancelPaymentResponse;
  }

  public static CancelPaymentResponse read(Parcel parcel, IdentityCollection identitymap)
  {
    int id = parcel.readInt();
    // A known id returns the stored instance; if identitymap.isReserved(id) holds, reading throws.
    if (identitymap.containsKey(id)) {
      if (identitymap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CancelPaymentResponse)identitymap.get(id);
    }
    // The instance is registered before the nested read, so the collection already holds it while
    // CancelUrlAttribute is read.
    int key = identitymap.reserve();
    CancelPaymentResponse cancelPaymentResponse = new CancelPaymentResponse();
    identitymap.put(key, cancelPaymentResponse);

    // Only 1 reads as true; any other int becomes false.
    cancelPaymentResponse.fromMobileApp = parcel.readInt()==1;
    cancelPaymentResponse.mcUrl = parcel.readString();
    // The nested read consumes its whole block before errorDesc is read, matching the order in
    // write.
    cancelPaymentResponse.cancelUrlAttribute = CancelUrlAttribute$$Parcelable.read(parcel, identitymap);
    cancelPaymentResponse.errorDesc = parcel.readString();
    cancelPaymentResponse.errorId = parcel.readString();
    cancelPaymentResponse.status = parcel.readString();
    return cancelPaymentResponse;
  }

  public static final class CancelPaymentResponseCreator
      implements Parcelable.Creator<CancelPaymentResponse$$Parcelable>
  {

    public CancelPaymentResponse$$Parcelable createFromParcel(Parcel parcel)
    {
      // A new collection for each top-level read keeps ids from separate parcels apart.
      return new CancelPaymentResponse$$Parcelable(read(parcel, new IdentityCollection() ));
    }

    public CancelPaymentResponse$$Parcelable[] newArray(int size)
    {
      return new CancelPaymentResponse$$Parcelable[size];
    }

  }

}
