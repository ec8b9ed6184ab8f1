/*
 * Entry screen for setting up an order template. On creation it clears any earlier template
 * settings, and its start button opens the address list for a result. When an address comes back
 * with RESULT_OK, it is stored in new OrderTemplateSettings on the AppSession. The restaurant list
 * is then opened for that address in template mode.
 */
package tr.com.belroria.ui2.ordertemplate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.order.OrderTemplateSettings;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.shoppingcart.SCAddressListActivity;

public class OrderTemplateHomeActivity extends KDBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_order_template_setting);

        // Clearing the session settings keeps a template begun earlier from carrying over.
        AppSession.getInstance().setOrderSettings(null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_template_home;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick(R.id.btnOrderTemplateStart)
    public void onClick() {
        // Request code 111 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, SCAddressListActivity.class), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Expects the address screen to return the chosen Address as a serializable "address"
            // extra.
            Address selectedLocation = (Address) data.getSerializableExtra("address");
            OrderTemplateSettings settings = new OrderTemplateSettings();
            settings.setAddress(selectedLocation);
            AppSession.getInstance().setOrderSettings(settings);

            Intent intent = new Intent(this, RestaurantListActivity.class);
            // If a RestaurantListActivity already exists in the task, CLEAR_TOP closes the
            // activities above it instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("addressId", selectedLocation.getId());
            intent.putExtra("isOrderTemplate", true);
            startActivity(intent);
        }
    }
}
