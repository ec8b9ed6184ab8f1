/*
 * Carries an AppVersionResponse through an Android Parcel by writing an id and then its eight
 * strings, and reading them back in the same order. The static write and read share an
 * IdentityCollection that maps instances to integer ids. An instance that is already recorded is
 * written as its id alone, so repeated references come back as one shared object. writeToParcel
 * and the CREATOR's createFromParcel each start their own collection. Other wrappers can call
 * write and read directly and pass in a shared one.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AppVersionResponse$$Parcelable
    implements Parcelable, ParcelWrapper<AppVersionResponse>
{

  /**
   * The wrapped instance, set by the constructor and returned unchanged by getParcel;
   * writeToParcel serializes it.
   */
  private AppVersionResponse appVersionResponse;

  /**
   * Android's Parcelable contract looks up this public static field by name to rebuild the wrapper
   * from a Parcel.
   */
  public static final AppVersionResponse$$Parcelable.AppVersionResponseCreator CREATOR = new AppVersionResponse$$Parcelable.AppVersionResponseCreator();

  public AppVersionResponse$$Parcelable(AppVersionResponse response)
  {
    appVersionResponse = response;
  }

  /**
   * Zero means the flattened form holds no special objects such as file descriptors.
   */
  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new IdentityCollection is made per call, so nothing carries over between separate
    // writeToParcel calls.
    write(appVersionResponse, parcel, flags, new IdentityCollection() );
  }

  public static void write(AppVersionResponse appVersionResponse, Parcel parcel, int flags, IdentityCollection identitymap)
  {
    // A result of -1 means this instance has not been written with this collection yet.
    int existingId = identitymap.getKey(appVersionResponse);
    if (existingId != -1) 
    {
      parcel.writeInt(existingId);
    } else {
      // The new id is written ahead of the fields, so read can spot an already built instance from
      // the first int alone.
      int id = identitymap.put(appVersionResponse);
      parcel.writeInt(id);
      // The five own fields go first, then the three inherited ones; read must consume them in
      // exactly this order or values shift into the wrong fields.
      parcel.writeString(appVersionResponse.deviceTypeCode);
      parcel.writeString(appVersionResponse.lastVersion);
      parcel.writeString(appVersionResponse.lastVersionUrl);
      parcel.writeString(appVersionResponse.mandatoryVersion);
      parcel.writeString(appVersionResponse.mandatoryVersionUrl);
      parcel.writeString(appVersionResponse.errorDesc);
      parcel.writeString(appVersionResponse.errorId);
      parcel.writeString(appVersionResponse.status);
    }
  }

  public AppVersionResponse getParcel() {
    return appVersionResponse;
  }

  public static AppVersionResponse read(Parcel parcel, IdentityCollection identitymap)
  {
    int id = parcel.readInt();
    // A known id returns the stored instance without reading any fields. If identitymap.isReserved(id) also
    // holds, reading stops with an exception.
    if (identitymap.containsKey(id)) {
      if (identitymap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AppVersionResponse)identitymap.get(id);
    }
    // The key comes from reserve() rather than from the id just read, so ids line up only when
    // instances are read in the order they were written.
    int key = identitymap.reserve();
    AppVersionResponse appVersionResponse = new AppVersionResponse();
    identitymap.put(key, appVersionResponse);

    // Same sequence as write: five own strings, then errorDesc, errorId, status.
    appVersionResponse.deviceTypeCode = parcel.readString();
    appVersionResponse.lastVersion = parcel.readString();
    appVersionResponse.lastVersionUrl = parcel.readString();
    appVersionResponse.mandatoryVersion = parcel.readString();
    appVersionResponse.mandatoryVersionUrl = parcel.readString();
    appVersionResponse.errorDesc = parcel.readString();
    appVersionResponse.errorId = parcel.readString();
    appVersionResponse.status = parcel.readString();
    return appVersionResponse;
  }

  public static final class AppVersionResponseCreator
      implements Parcelable.Creator<AppVersionResponse$$Parcelable>
  {

    public AppVersionResponse$$Parcelable createFromParcel(Parcel parcel)
    {
      // Starts a fresh collection for each top-level read, so ids from other parcels are never
      // matched.
      return new AppVersionResponse$$Parcelable(read(parcel, new IdentityCollection() ));
    }

    public AppVersionResponse$$Parcelable[] newArray(int size)
    {
      // Returns an array of nulls of the requested length, as the Parcelable.Creator contract
      // expects.
      return new AppVersionResponse$$Parcelable[size];
    }

  }

}
