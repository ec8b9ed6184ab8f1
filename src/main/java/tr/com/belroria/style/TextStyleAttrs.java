package tr.com.belroria.style;

import tr.com.belroria.R;

/**
 * Attributes the FY widgets read (declare-styleable "BaseTextStyle"); index 0 is the text weight.
 */
public final class TextStyleAttrs {

    public static final int[] BaseTextStyle = R.styleable.BaseTextStyle;
}
