/*
 * Edit text that reads the first base text style attribute when built from XML. Outside the layout
 * editor it also gets a minimum height from a dimension resource, even when created in code.
 */
package tr.com.belroria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import tr.com.belroria.R;
import tr.com.belroria.style.TextStyleAttrs;

public class FYEditText extends AppCompatEditText {

    public FYEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FYEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FYEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Read style parameters from custom attributes.
     */
    private void initAttributes(Context context, AttributeSet attrs){
        if(!isInEditMode()){
            if(attrs != null){
                // The typed array is recycled in finally, so it is released whether or not reading
                // succeeds.
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, TextStyleAttrs.BaseTextStyle);
                try {
                    typedArray.getInt(0, TextWeight.NORMAL.getWeight());
                } finally {
                    typedArray.recycle();
                }
            }

            // Placed outside the attrs check, so fields built in code get the same minimum height
            // as inflated ones.
            setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.unit110));
        }
    }
}
