/*
 * Carries a BaseResponse through an Android Parcel as an id followed by errorDesc, errorId and
 * status, read back in that same order. The static write and read take an IdentityCollection, so
 * an instance seen before is written as its id alone and read back as the stored object. The
 * subclass wrappers here end their own field blocks with the same three strings.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BaseResponse$$Parcelable
    implements Parcelable, ParcelWrapper<BaseResponse>
{

  /**
   * Held for writeToParcel and handed back unchanged by getParcel.
   */
  private BaseResponse baseResponse;

  /**
   * Android finds this static field by name when it recreates the wrapper.
   */
  public static final BaseResponse$$Parcelable.BaseResponseCreator CREATOR = new BaseResponse$$Parcelable.BaseResponseCreator();

  public BaseResponse$$Parcelable(BaseResponse response)
  {
    baseResponse = response;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new IdentityCollection is made per call, so separate parcel writes share nothing.
    write(baseResponse, parcel, flags, new IdentityCollection() );
  }

  public static void write(BaseResponse baseResponse, Parcel parcel, int flags, IdentityCollection identitymap)
  {
    // -1 marks an instance not yet recorded in this collection.
    int existingId = identitymap.getKey(baseResponse);
    if (existingId != -1) 
    {
      parcel.writeInt(existingId);
    } else {
      // Recording the instance before its fields lets a later reference to it be written as just
      // this id.
      int id = identitymap.put(baseResponse);
      parcel.writeInt(id);
      parcel.writeString(baseResponse.errorDesc);
      parcel.writeString(baseResponse.errorId);
      parcel.writeString(baseResponse.status);
    }
  }

  public BaseResponse getParcel() {
    return baseResponse;
  }

  public static BaseResponse read(Parcel parcel, IdentityCollection identitymap)
  {
    int id = parcel.readInt();
    // A known id returns the stored instance without reading fields; identitymap.isReserved(id) being true
    // throws instead.
    if (identitymap.containsKey(id)) {
      if (identitymap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BaseResponse)identitymap.get(id);
    }
    // The empty instance is stored under the reserved key before any field is read.
    int key = identitymap.reserve();
    BaseResponse baseResponse = new BaseResponse();
    identitymap.put(key, baseResponse);

    // Reads must follow write's order exactly, or each string lands in the wrong field.
    baseResponse.errorDesc = parcel.readString();
    baseResponse.errorId = parcel.readString();
    baseResponse.status = parcel.readString();
    return baseResponse;
  }

  public static final class BaseResponseCreator
      implements Parcelable.Creator<BaseResponse$$Parcelable>
  {

    public BaseResponse$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each call uses a new collection, so parcels never share ids.
      return new BaseResponse$$Parcelable(read(parcel, new IdentityCollection() ));
    }

    public BaseResponse$$Parcelable[] newArray(int size)
    {
      return new BaseResponse$$Parcelable[size];
    }

  }

}
