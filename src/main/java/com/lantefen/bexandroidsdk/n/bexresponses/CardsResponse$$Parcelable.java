/*
 * Flattens a CardsResponse into an Android Parcel and rebuilds it from one, for the Parceler
 * library. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. These hand it down to CardsMWInfo$$Parcelable, so an object reached twice
 * is written once and afterwards referred to by its identity number. read must consume values in
 * exactly the order write emits them: identity, cardMessage, card count and cards, blockedStatus,
 * then the inherited errorDesc, errorId and status.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardsResponse$$Parcelable
        implements Parcelable, ParcelWrapper<CardsResponse> {
  /**
   * The wrapped response; getParcel hands it back as given, and writeToParcel serializes it.
   */
  private CardsResponse cardsResponse;

  /**
   * Android looks up this public static field by name to recreate the wrapper from a parcel.
   */
  public static final CardsResponse$$Parcelable.CardsResponseCreator CREATOR
      = new CardsResponse$$Parcelable.CardsResponseCreator();

  public CardsResponse$$Parcelable(CardsResponse cardsResponse) {
    this.cardsResponse = cardsResponse;
  }

  @Override
  public CardsResponse getParcel() {
    return cardsResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    CardsResponse$$Parcelable.write(cardsResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(CardsResponse cardsResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey yields -1 for an object not yet written in this pass. Any other value means this
    // instance already went out, so only its number is written, and read maps that number back to
    // the same instance.
    int identity = identityCollection.getKey(cardsResponse);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(cardsResponse));
      parcel.writeString(cardsResponse.cardMessage);
      if (cardsResponse.cards == null) {
        // -1 marks a null array so read can tell it from an empty one: null writes -1, while an
        // empty array writes 0 and reads back as a zero-length array.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(cardsResponse.cards.length);
        CardsMWInfo[] cards = cardsResponse.cards;
        int length = cards.length;
        for (int i = 0; i < length; ++i) {
          CardsMWInfo cardsMWInfo = cards[i];
          // Every card shares the same collection, so two slots holding one CardsMWInfo come back
          // as one shared object.
          CardsMWInfo$$Parcelable.write(cardsMWInfo, parcel, flags, identityCollection);
        }
      }
      parcel.writeInt(cardsResponse.blockedStatus);
      parcel.writeString(cardsResponse.errorDesc);
      parcel.writeString(cardsResponse.errorId);
      parcel.writeString(cardsResponse.status);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static CardsResponse read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CardsResponse) identityCollection.get(identity);
    }
    // Register the new instance under a fresh identity before reading its fields
    int reservation = identityCollection.reserve();
    CardsResponse cardsResponse = new CardsResponse();
    identityCollection.put(reservation, cardsResponse);
    cardsResponse.cardMessage = parcel.readString();
    int length = parcel.readInt();
    CardsMWInfo[] cards;
    if (length < 0) {
      cards = null;
    } else {
      cards = new CardsMWInfo[length];
      for (int i = 0; i < length; ++i) {
        // Cards are read back in the order they were written, for example a count of 2 followed by
        // two card records.
        cards[i] = CardsMWInfo$$Parcelable.read(parcel, identityCollection);
      }
    }
    cardsResponse.cards = cards;
    cardsResponse.blockedStatus = parcel.readInt();
    cardsResponse.errorDesc = parcel.readString();
    cardsResponse.errorId = parcel.readString();
    cardsResponse.status = parcel.readString();
    return cardsResponse;
  }
  public static final class CardsResponseCreator
      implements Parcelable.Creator<CardsResponse$$Parcelable> {

    @Override
    public CardsResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new CardsResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CardsResponse$$Parcelable[] newArray(int size) {
      return new CardsResponse$$Parcelable[size];
    }

  }
}
