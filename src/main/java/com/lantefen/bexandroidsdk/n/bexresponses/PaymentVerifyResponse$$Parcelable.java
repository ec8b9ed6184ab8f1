/*
 * Converts a PaymentVerifyResponse to and from an Android Parcel one field at a time through
 * static read and write. An IdentityCollection maps each instance to an integer key, so an object
 * met more than once is written once and rebuilt once. writeToParcel and the CREATOR each start a
 * fresh collection, so the keys written in one pass line up with the keys read back. The nested
 * bank list, loyalty state and card records get the same collection, and write must emit fields in
 * exactly the order read takes them.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.BankListHolder$$Parcelable;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo$$Parcelable;
import com.lantefen.bexandroidsdk.n.bexdomain.LoyaltyState;
import com.lantefen.bexandroidsdk.n.bexdomain.LoyaltyState$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentVerifyResponse$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentVerifyResponse>
{
    /**
     * Android looks up this public static CREATOR to rebuild the wrapper from a Parcel.
     */
    public static final PaymentVerifyResponseCreator CREATOR = new PaymentVerifyResponseCreator();
    private PaymentVerifyResponse paymentVerifyResponse;
    
    public PaymentVerifyResponse$$Parcelable(final PaymentVerifyResponse paymentVerifyResponse) {
        this.paymentVerifyResponse = paymentVerifyResponse;
    }
    
    /**
     * Reads one identity key first; an unseen key means the full field record follows, while a
     * known key means only the key was written and the object was already built in this pass.
     */
    public static PaymentVerifyResponse read(final Parcel parcel, final IdentityCollection identityMap) {
        CardsMWInfo[] cardMobileList = null;
        final int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // The slot is reserved and filled with the new instance before any field is read, so a
            // nested record that points back to this key gets this same object.
            final int reservation = identityMap.reserve();
            final PaymentVerifyResponse paymentVerifyResponse = new PaymentVerifyResponse();
            identityMap.put(reservation, paymentVerifyResponse);
            paymentVerifyResponse.csrfToken = parcel.readString();
            final boolean continuePurchase = true;
            boolean continuePurchase2;
            // Booleans travel as ints and only the value 1 reads as true; 0 or any other value
            // gives false.
            if (parcel.readInt() == 1) {
                continuePurchase2 = true;
            }
            else {
                continuePurchase2 = false;
            }
            paymentVerifyResponse.continuePurchase = continuePurchase2;
            boolean instDescAvailable;
            if (parcel.readInt() == 1) {
                instDescAvailable = true;
            }
            else {
                instDescAvailable = false;
            }
            paymentVerifyResponse.instDescAvailable = instDescAvailable;
            paymentVerifyResponse.merchantLogo = parcel.readString();
            // Starts from true and drops to false unless the stored int is 1, the same rule as the
            // flags above.
            boolean stkMerchant = continuePurchase;
            if (parcel.readInt() != 1) {
                stkMerchant = false;
            }
            paymentVerifyResponse.stkMerchant = stkMerchant;
            paymentVerifyResponse.currency = parcel.readString();
            paymentVerifyResponse.bankListHolder = BankListHolder$$Parcelable.read(parcel, identityMap);
            // A negative length marks a null array
            final int loyaltyStateCount = parcel.readInt();
            LoyaltyState[] bankLoyaltyState;
            if (loyaltyStateCount < 0) {
                bankLoyaltyState = null;
            }
            else {
                // A count of 0 gives an empty array rather than null; a count of 2 reads two
                // loyalty records in a row.
                bankLoyaltyState = new LoyaltyState[loyaltyStateCount];
                for (int i = 0; i < loyaltyStateCount; ++i) {
                    bankLoyaltyState[i] = LoyaltyState$$Parcelable.read(parcel, identityMap);
                }
            }
            paymentVerifyResponse.bankLoyaltyState = bankLoyaltyState;
            // The card list uses the same count prefix; with a negative count cardMobileList keeps
            // the null it started with.
            final int cardCount = parcel.readInt();
            if (cardCount >= 0) {
                final CardsMWInfo[] cards = new CardsMWInfo[cardCount];
                for (int j = 0; j < cardCount; ++j) {
                    cards[j] = CardsMWInfo$$Parcelable.read(parcel, identityMap);
                }
                cardMobileList = cards;
            }
            paymentVerifyResponse.cardMobileList = cardMobileList;
            // The last four strings come after both arrays, in the order write used.
            paymentVerifyResponse.merchantName = parcel.readString();
            paymentVerifyResponse.errorDesc = parcel.readString();
            paymentVerifyResponse.errorId = parcel.readString();
            paymentVerifyResponse.status = parcel.readString();
            return paymentVerifyResponse;
        }
        // A key that is known but only reserved means the object is needed before it is built, so
        // reading stops with an exception.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Otherwise the instance already built is returned, so two references to one object come
        // back as one object.
        return (PaymentVerifyResponse)identityMap.get(identity);
    }
    
    public static void write(final PaymentVerifyResponse paymentVerifyResponse, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // An instance already written is referenced by its identity key only
        final int identity = identityMap.getKey(paymentVerifyResponse);
        // getKey gives -1 for an object not yet in this collection.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns a new key, which is written first so read can tell a full record from a back
        // reference.
        parcel.writeInt(identityMap.put(paymentVerifyResponse));
        parcel.writeString(paymentVerifyResponse.csrfToken);
        parcel.writeInt(paymentVerifyResponse.continuePurchase ? 1 : 0);
        parcel.writeInt(paymentVerifyResponse.instDescAvailable ? 1 : 0);
        parcel.writeString(paymentVerifyResponse.merchantLogo);
        parcel.writeInt(paymentVerifyResponse.stkMerchant ? 1 : 0);
        parcel.writeString(paymentVerifyResponse.currency);
        // The nested record writes its own identity key into the same collection, so read must
        // take it at this same point.
        BankListHolder$$Parcelable.write(paymentVerifyResponse.bankListHolder, parcel, flags, identityMap);
        // A null array is written as count -1 and an empty one as 0, so read can tell them apart.
        if (paymentVerifyResponse.bankLoyaltyState == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(paymentVerifyResponse.bankLoyaltyState.length);
            final LoyaltyState[] bankLoyaltyState = paymentVerifyResponse.bankLoyaltyState;
            for (int length = bankLoyaltyState.length, i = 0; i < length; ++i) {
                LoyaltyState$$Parcelable.write(bankLoyaltyState[i], parcel, flags, identityMap);
            }
        }
        if (paymentVerifyResponse.cardMobileList == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(paymentVerifyResponse.cardMobileList.length);
            final CardsMWInfo[] cardMobileList = paymentVerifyResponse.cardMobileList;
            for (int length2 = cardMobileList.length, j = 0; j < length2; ++j) {
                CardsMWInfo$$Parcelable.write(cardMobileList[j], parcel, flags, identityMap);
            }
        }
        parcel.writeString(paymentVerifyResponse.merchantName);
        parcel.writeString(paymentVerifyResponse.errorDesc);
        parcel.writeString(paymentVerifyResponse.errorId);
        parcel.writeString(paymentVerifyResponse.status);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public PaymentVerifyResponse getParcel() {
        return this.paymentVerifyResponse;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // A new collection per call means keys start over for each top-level write.
        write(this.paymentVerifyResponse, parcel, flags, new IdentityCollection());
    }
    
    public static final class PaymentVerifyResponseCreator
        implements Parcelable.Creator<PaymentVerifyResponse$$Parcelable>
    {
        @Override
        public PaymentVerifyResponse$$Parcelable createFromParcel(final Parcel parcel) {
            // Uses a fresh collection too, matching writeToParcel so the keys read back line up.
            return new PaymentVerifyResponse$$Parcelable(PaymentVerifyResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }
        
        @Override
        public PaymentVerifyResponse$$Parcelable[] newArray(final int size) {
            // Gives an array of nulls of the requested size, as Parcelable.Creator requires.
            return new PaymentVerifyResponse$$Parcelable[size];
        }
    }
}
