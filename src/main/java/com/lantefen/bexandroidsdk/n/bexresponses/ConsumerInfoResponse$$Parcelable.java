/*
 * Writes a ConsumerInfoResponse into an Android Parcel and reads it back, using the Parceler
 * runtime. The wrapper and its CREATOR are the Android-facing entry points; each creates its own
 * IdentityCollection and delegates to the static write or read. The collection is threaded into
 * ConsumerResponseInfo$$Parcelable, so repeated references become identity numbers rather than
 * copies. The wire layout is identity, array count and elements, errorDesc, errorId, status, and
 * read must mirror it field for field.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.ConsumerResponseInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.ConsumerResponseInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConsumerInfoResponse$$Parcelable
        implements Parcelable, ParcelWrapper<ConsumerInfoResponse> {
  /**
   * The response this wrapper carries; it is returned unchanged by getParcel.
   */
  private ConsumerInfoResponse consumerInfoResponse;

  public static final ConsumerInfoResponse$$Parcelable.ConsumerInfoResponseCreator CREATOR
      = new ConsumerInfoResponse$$Parcelable.ConsumerInfoResponseCreator();

  public ConsumerInfoResponse$$Parcelable(ConsumerInfoResponse response) {
    consumerInfoResponse = response;
  }

  @Override
  public ConsumerInfoResponse getParcel() {
    return consumerInfoResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ConsumerInfoResponse$$Parcelable.write(consumerInfoResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(ConsumerInfoResponse consumerInfoResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means the instance is new to this write pass. Otherwise only its earlier identity is
    // written and nothing else follows for it.
    int identity = identityCollection.getKey(consumerInfoResponse);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(consumerInfoResponse));
      // A null array is encoded as count -1, distinct from an empty array's 0.
      if (consumerInfoResponse.consumerInfos == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(consumerInfoResponse.consumerInfos.length);
        ConsumerResponseInfo[] consumerInfos = consumerInfoResponse.consumerInfos;
        int length = consumerInfos.length;
        for (int i = 0; i < length; ++i) {
          ConsumerResponseInfo consumerResponseInfo = consumerInfos[i];
          ConsumerResponseInfo$$Parcelable.write(consumerResponseInfo, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(consumerInfoResponse.errorDesc);
      parcel.writeString(consumerInfoResponse.errorId);
      parcel.writeString(consumerInfoResponse.status);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static ConsumerInfoResponse read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A known identity means this object was already rebuilt from this parcel, so that instance is
    // returned. A reserved one is still being built, and the code throws instead of returning a
    // half-filled object.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ConsumerInfoResponse) identityCollection.get(identity);
    }
    // Register the new instance under a fresh identity before reading its fields
    int reservation = identityCollection.reserve();
    // The empty object is stored under its reservation before any fields are read, so nested
    // records that point back to it resolve to this instance.
    ConsumerInfoResponse consumerInfoResponse = new ConsumerInfoResponse();
    identityCollection.put(reservation, consumerInfoResponse);
    int length = parcel.readInt();
    ConsumerResponseInfo[] consumerInfos;
    // A negative count restores null. For example, 3 reads three ConsumerResponseInfo records in
    // order, and 0 gives an empty array.
    if (length < 0) {
      consumerInfos = null;
    } else {
      consumerInfos = new ConsumerResponseInfo[length];
      for (int i = 0; i < length; ++i) {
        consumerInfos[i] = ConsumerResponseInfo$$Parcelable.read(parcel, identityCollection);
      }
    }
    consumerInfoResponse.consumerInfos = consumerInfos;
    consumerInfoResponse.errorDesc = parcel.readString();
    consumerInfoResponse.errorId = parcel.readString();
    consumerInfoResponse.status = parcel.readString();
    return consumerInfoResponse;
  }
  public static final class ConsumerInfoResponseCreator
      implements Parcelable.Creator<ConsumerInfoResponse$$Parcelable> {

    @Override
    public ConsumerInfoResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets its own collection, so identity numbers only have meaning within
      // one parcel.
      return new ConsumerInfoResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ConsumerInfoResponse$$Parcelable[] newArray(int size) {
      return new ConsumerInfoResponse$$Parcelable[size];
    }

  }
}
