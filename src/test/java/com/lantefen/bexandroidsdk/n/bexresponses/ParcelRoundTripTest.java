/*
 * Writes a CancelPaymentResponse that holds a nested CancelUrlAttribute through
 * CancelPaymentResponse$$Parcelable, reads it back from the same Parcel, and checks that the copy
 * equals the original.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.lantefen.bexandroidsdk.n.bexdomain.CancelUrlAttribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    @Test
    public void nestedResponseSurvivesItsParcelable() {
        CancelUrlAttribute attribute = new CancelUrlAttribute();
        attribute.setToken("tok-1");
        attribute.setCancelUrl("https://merchant.example/cancel");
        attribute.setFailureCode(7);
        CancelPaymentResponse response = new CancelPaymentResponse();
        response.setCancelUrlAttribute(attribute);
        response.setFromMobileApp(true);
        response.setMcUrl("mc");
        response.setStatus("ok");

        Parcel parcel = Parcel.obtain();
        new CancelPaymentResponse$$Parcelable(response).writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        CancelPaymentResponse back = CancelPaymentResponse$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        parcel.recycle();

        assertEquals(response, back);
        // Checks a nested value directly, so a pass does not rest only on how equals is written.
        assertEquals(7, back.getCancelUrlAttribute().getFailureCode());
    }
}
