package tr.com.belroria.ui2.customercenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.belroria.R;

/**
 * One help reason on the customer center screen: an icon over a title. The reason is kept in the
 * view's tag, and the icon switches to its selected form while the option is selected.
 */
@SuppressLint("ViewConstructor")
public class CustomerCenterOptionView extends LinearLayout {

    private final ImageView icon;
    private final int iconRes;
    private final int selectedIconRes;

    public CustomerCenterOptionView(Context context, String reason, String title, int iconRes, int selectedIconRes) {
        super(context);
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;

        LayoutInflater.from(context).inflate(R.layout.cv_customer_center_option, this);
        this.icon = findViewById(R.id.ivCustomerCenterOptionIcon);
        ((TextView) findViewById(R.id.tvCustomerCenterOptionTitle)).setText(title);

        setTag(reason);
        setSelection(false);
    }

    public void setSelection(boolean selected) {
        setSelected(selected);
        icon.setImageResource(selected ? selectedIconRes : iconRes);
    }
}
