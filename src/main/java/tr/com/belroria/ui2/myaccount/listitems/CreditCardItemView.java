/*
 * Draws one saved card as a card image with the holder name and a masked number, both in a
 * card-style font loaded from assets. setCard fills the texts at once and defers sizing and
 * choosing the background image to a posted task. The image is sized to 90% of the screen width
 * with a fixed aspect ratio, and its background is picked from the first digit of the masked
 * number. setCard can be called again to show a different card in the same view.
 */
package tr.com.belroria.ui2.myaccount.listitems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.belroria.R;
import tr.com.belroria.ui2.shoppingcart.SavedCard;

@SuppressLint("ViewConstructor")
public class CreditCardItemView extends LinearLayout {
    private ImageView cardImage;
    private TextView cardNameText;
    private TextView cardNumberText;


    public CreditCardItemView(Context context, SavedCard card) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_credit_card_item, this);


        cardImage = (ImageView)findViewById(R.id.ivCCBG);
        cardNameText = (TextView)findViewById(R.id.tvSavedCardCardName);
        cardNumberText = (TextView)findViewById(R.id.tvSavedCardCardNumber);

        // The font is read from assets each time a view is built.
        Typeface credc = Typeface.createFromAsset(getContext().getAssets(), "font/CREDC.ttf");
        cardNameText.setTypeface(credc);
        cardNumberText.setTypeface(credc);

        setCard(card);
    }

    public void setCard(final SavedCard card) {
        // A missing name shows the no-name string, and either text is upper-cased.
        if (card.getName() != null) {
            cardNameText.setText(card.getName().toUpperCase());
        } else {
            cardNameText.setText(getContext().getString(R.string.no_name_cc).toUpperCase());
        }
        cardNumberText.setText(maskedCardNumber(card));

        final int width = getContext().getResources().getDisplayMetrics().widthPixels*90/100;
        // Keeps a 1268:736 aspect ratio, so a 1080 px screen gives a width of 972 px and a height
        // of 972*736/1268 = 564 px after integer truncation.
        final int height = width * 736 / 1268;

        // The size and background are applied later on the UI thread through the view's message
        // queue, not inside this call.
        cardImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = cardImage.getLayoutParams();
                lp.width = width;
                lp.height = height;
                cardImage.setLayoutParams(lp);
                // The background is picked from the masked string, whose first character is the
                // first digit of first6.
                cardImage.setImageResource(backgroundForCardNumber(maskedCardNumber(card)));
            }
        });
    }

    /**
     * Builds "4543 60** **** **** 1234" from first6 "454360" and last4 "1234". Any exception, such
     * as a null first6 or one shorter than four characters, yields an empty string.
     */
    private String maskedCardNumber(SavedCard card) {
        try {
            return card.getFirst6().substring(0,4) + " " + card.getFirst6().substring(4) + "** **** **** " + card.getLast4();
        }
        catch (Exception ignored) {
            return "";
        }
    }

    /**
     * A leading 4 selects the Visa background and a leading 5 selects Mastercard. Anything else,
     * including an empty string, gets the blank card.
     */
    public int backgroundForCardNumber(String cardNumber) {
        if (cardNumber.startsWith("4")) {
            return R.drawable.bg_credit_card_visa;
        }
        else  if (cardNumber.startsWith("5")){
            return R.drawable.bg_credit_card_mastercard;
        }
        return R.drawable.bg_credit_card_blank;
    }
}
