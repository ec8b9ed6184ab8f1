/*
 * Carries a CardAddResponse through an Android Parcel. It writes an id, a nested OtpMobileInfo,
 * otpStatus as an int and the three inherited strings, and reads them back in the same order. The
 * nested object goes through the same IdentityCollection, so repeated instances anywhere in the
 * tree are written once and restored as one object. writeToParcel and createFromParcel each start
 * a fresh collection.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CardAddResponse$$Parcelable
    implements Parcelable, ParcelWrapper<CardAddResponse>
{

  /**
   * The response held by this wrapper, serialized by writeToParcel and returned by getParcel.
   */
  private CardAddResponse cardAddResponse;

  /**
   * Android's Parcelable contract requires this public static field for recreation.
   */
  public static final CardAddResponse$$Parcelable.CardAddResponseCreator CREATOR = new CardAddResponse$$Parcelable.CardAddResponseCreator();

  public CardAddResponse$$Parcelable(CardAddResponse response)
  {
    cardAddResponse = response;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new IdentityCollection per call, so separate writes share nothing.
    write(cardAddResponse, parcel, flags, new IdentityCollection() );
  }

  public static void write(CardAddResponse cardAddResponse, Parcel parcel, int flags, IdentityCollection identitymap)
  {
    // -1 means no id yet, so the full block is written below.
    int existingId = identitymap.getKey(cardAddResponse);
    if (existingId != -1) 
    {
      parcel.writeInt(existingId);
    } else {
      int id = identitymap.put(cardAddResponse);
      parcel.writeInt(id);
      // The nested object comes right after the id, so read must parse it before otpStatus.
      OtpMobileInfo$$Parcelable.write(cardAddResponse.otpMobileInfo, parcel, flags, identitymap);
      // Booleans travel as ints: true becomes 1, false becomes 0.
      parcel.writeInt(cardAddResponse.otpStatus?1:0);
      parcel.writeString(cardAddResponse.errorDesc);
      parcel.writeString(cardAddResponse.errorId);
      parcel.writeString(cardAddResponse.status);
    }
  }

  public CardAddResponse getParcel() {
    return cardAddResponse;
  }

  public static CardAddResponse read(Parcel parcel, IdentityCollection identitymap)
  {
    int id = parcel.readInt();
    // A known id returns the stored instance; identitymap.isReserved(id) being true throws instead.
    if (identitymap.containsKey(id)) {
      if (identitymap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CardAddResponse)identitymap.get(id);
    }
    // The instance is stored under the reserved key before the nested OtpMobileInfo is read with
    // the same collection.
    int key = identitymap.reserve();
    CardAddResponse cardAddResponse = new CardAddResponse();
    identitymap.put(key, cardAddResponse);

    cardAddResponse.otpMobileInfo = OtpMobileInfo$$Parcelable.read(parcel, identitymap);
    // Anything other than 1 yields false.
    cardAddResponse.otpStatus = parcel.readInt()==1;
    cardAddResponse.errorDesc = parcel.readString();
    cardAddResponse.errorId = parcel.readString();
    cardAddResponse.status = parcel.readString();
    return cardAddResponse;
  }

  public static final class CardAddResponseCreator
      implements Parcelable.Creator<CardAddResponse$$Parcelable>
  {

    public CardAddResponse$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read gets its own collection, so ids never carry over.
      return new CardAddResponse$$Parcelable(read(parcel, new IdentityCollection() ));
    }

    public CardAddResponse$$Parcelable[] newArray(int size)
    {
      return new CardAddResponse$$Parcelable[size];
    }

  }

}
