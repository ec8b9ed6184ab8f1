/*
 * Text view that, when built from XML outside the layout editor, reads the first base text style
 * attribute, with NORMAL's weight as the default, and recycles the array afterwards. Views created
 * in code pass null attributes and skip the lookup.
 */
package tr.com.belroria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import tr.com.belroria.style.TextStyleAttrs;

public class FYTextView extends AppCompatTextView {

    public FYTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FYTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Read style parameters from custom attributes.
     */
    private void initAttributes(Context context, AttributeSet attrs){
        if(!isInEditMode() && attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, TextStyleAttrs.BaseTextStyle);
            try {
                // NORMAL's weight, 1, is the value returned when the attribute is not set in XML.
                typedArray.getInt(0, TextWeight.NORMAL.getWeight());

            } finally {
                typedArray.recycle();
            }
        }
    }
}
