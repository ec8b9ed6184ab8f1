/*
 * Button that, outside the layout editor, reads the first base text style attribute when built
 * from XML. It then sets a minimum height from a dimension resource and shows its text in
 * capitals. setAppearance applies a text appearance resource through whichever overload the
 * running API level offers.
 */
package tr.com.belroria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import tr.com.belroria.R;
import tr.com.belroria.style.TextStyleAttrs;

public class FYButton extends AppCompatButton {

    public FYButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FYButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Read style parameters from custom attributes.
     */
    private void initAttributes(Context context, AttributeSet attrs){
        // isInEditMode is true in the layout editor preview, where all of the styling below is
        // skipped.
        if(!isInEditMode()) {
            if (attrs != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, TextStyleAttrs.BaseTextStyle);
                // recycle in finally releases the TypedArray even if reading fails; the array must
                // not be used after that.
                try {
                    typedArray.getInt(0, TextWeight.NORMAL.getWeight());
                } finally {
                    typedArray.recycle();
                }
            }

            // Applied outside the attrs check, so buttons built in code also get the minimum
            // height and capitals.
            setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.unit80));
            setAllCaps(true);
        }
    }



    public void setAppearance(int resid, TextWeight weight){
        // setTextAppearance(int) exists only from API 23 (M); older versions need the overload
        // that takes a Context.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setTextAppearance(resid);
        else
            setTextAppearance(getContext(), resid);
    }
}
