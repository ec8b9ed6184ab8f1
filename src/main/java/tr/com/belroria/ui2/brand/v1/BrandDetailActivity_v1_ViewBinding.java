/*
 * Binds the brand detail screen's views. The constructor looks up each of the fifteen bound fields
 * by id in the given source view and casts it to the field's type. unbind() sets every one of them
 * back to null and drops the target, after which the binding cannot be unbound again.
 */
package tr.com.belroria.ui2.brand.v1;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class BrandDetailActivity_v1_ViewBinding<T extends BrandDetailActivity_v1> implements Unbinder {
    protected T target;

    /**
     * Utils.findRequiredViewAsType fails with an exception when an id is missing from the source
     * view or has the wrong type; the quoted field name is used in that exception's message.
     */
    public BrandDetailActivity_v1_ViewBinding(T target, View source) {
        this.target = target;

        target.llBrandDetailTabMenu = Utils.findRequiredViewAsType(source, R.id.llBrandDetailTabMenu, "field 'llBrandDetailTabMenu'", LinearLayout.class);
        target.svBrandDetailTabInfo = Utils.findRequiredViewAsType(source, R.id.svBrandDetailTabInfo, "field 'svBrandDetailTabInfo'", ScrollView.class);
        target.ivBrandDetailBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandDetailBrandLogo, "field 'ivBrandDetailBrandLogo'", ImageView.class);
        target.tvBrandDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailSubTitle, "field 'tvBrandDetailSubTitle'", FYTextView.class);
        target.tvBrandDetailRateCount = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailRateCount, "field 'tvBrandDetailRateCount'", FYTextView.class);
        target.tvBrandDetailBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailBrandName, "field 'tvBrandDetailBrandName'", FYTextView.class);
        target.tvBrandDetailAverageDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailAverageDeliveryTime, "field 'tvBrandDetailAverageDeliveryTime'", FYTextView.class);
        target.tvBrandDetailMinOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvBrandDetailMinOrderPrice, "field 'tvBrandDetailMinOrderPrice'", FYTextView.class);
        target.tvBDInfoWorkHours = Utils.findRequiredViewAsType(source, R.id.tvBDInfoWorkHours, "field 'tvBDInfoWorkHours'", FYTextView.class);
        target.tvBDInfoMinDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.tvBDInfoMinDeliveryAmount, "field 'tvBDInfoMinDeliveryAmount'", FYTextView.class);
        target.tvBDInfoDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvBDInfoDeliveryTime, "field 'tvBDInfoDeliveryTime'", FYTextView.class);
        target.tvDummyMinPrice = Utils.findRequiredViewAsType(source, R.id.tvDummyMinPrice, "field 'tvDummyMinPrice'", FYTextView.class);
        target.cbBrandDetailFavorite = Utils.findRequiredViewAsType(source, R.id.cbBrandDetailFavorite, "field 'cbBrandDetailFavorite'", CheckBox.class);
        target.tlBrandDetailTabs = Utils.findRequiredViewAsType(source, R.id.tlBrandDetailTabs, "field 'tlBrandDetailTabs'", TabLayout.class);
        target.lvBrandDetailProductList = Utils.findRequiredViewAsType(source, R.id.lvBrandDetailProductList, "field 'lvBrandDetailProductList'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call finds target null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields drops the target's references to the bound views; the order of these
        // assignments does not matter.
        target.llBrandDetailTabMenu = null;
        target.svBrandDetailTabInfo = null;
        target.ivBrandDetailBrandLogo = null;
        target.tvBrandDetailSubTitle = null;
        target.tvBrandDetailRateCount = null;
        target.tvBrandDetailBrandName = null;
        target.tvBrandDetailAverageDeliveryTime = null;
        target.tvBrandDetailMinOrderPrice = null;
        target.tvBDInfoWorkHours = null;
        target.tvBDInfoMinDeliveryAmount = null;
        target.tvBDInfoDeliveryTime = null;
        target.tvDummyMinPrice = null;
        target.cbBrandDetailFavorite = null;
        target.tlBrandDetailTabs = null;
        target.lvBrandDetailProductList = null;

        // Nulling target is what marks this binding as cleared for the check at the top of
        // unbind().
        this.target = null;
    }
}
