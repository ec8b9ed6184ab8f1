/*
 * Adapts a list of product groups to a sticky-header grid, with one section per group and a
 * category header above each group's items. groups and headers are matched by index, so header i
 * labels group i; section counts come from groups, while header lookups walk headers. Binding an
 * item fills its row from the Product and loads the first image, or the brand logo, through
 * Picasso. It also wires a tap that opens the product detail screen with the product and an
 * order-template flag.
 */
package tr.com.belroria.ui2.brand.v3.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductCategory;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.util.CommonUtils;

public class BrandProductAdapter extends StickyHeaderGridAdapter {

    private final boolean fromOrderTemplate;
    /**
     * The outer list holds sections and the inner lists hold their products; these sizes drive all
     * the section and position arithmetic below.
     */
    private List<List<Product>> groups;
    /**
     * Needs at least as many entries as groups, since headers.get(groupIndex) is read for each
     * bound section.
     */
    private final ArrayList<ProductCategory> headers;

    public BrandProductAdapter(List<List<Product>> groups, ArrayList<ProductCategory> headers, boolean fromOrderTemplate) {
        this.groups = groups;
        this.headers = headers;
        this.fromOrderTemplate = fromOrderTemplate;
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getSectionItemCount(int groupIndex) {
        return groups.get(groupIndex).size();
    }

    /**
     * Flat position of a section's header, counting one header plus its items for each earlier
     * section. Example: groups of sizes 3 and 2 give offset 0 for section 0 and 1 + 3 = 4 for
     * section 1.
     */
    public int getSectionOffset(int groupIndex) {
        int offset = 0;
        for (int i = 0; i < groupIndex; i++) {
            // header & items
            offset += 1 + getSectionItemCount(i);
        }
        return offset;
    }

    /**
     * Walks the same flat layout as getSectionOffset and returns the header whose position
     * matches. Item positions and positions past the end return null. Example with group sizes 3
     * and 2: position 0 gives header 0; offset then jumps to 3 and becomes 4 for header 1, so 4
     * gives header 1 and positions 1 to 3 give null.
     */
    public ProductCategory getHeaderAt(int position) {
        int offset = -1;
        for (int i = 0; i < headers.size(); i++) {
            offset++;
            if (position == offset) {
                return headers.get(i);
            }
            offset += getSectionItemCount(i);
        }
        return null;
    }

    @Override
    public StickyHeaderGridAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, leaving the grid to add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_brand_list_header_cell, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public StickyHeaderGridAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_product_item_row_v3, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderGridAdapter.HeaderViewHolder holder, int groupIndex) {
        HeaderViewHolder header = (HeaderViewHolder) holder;
        header.label.setText(headers.get(groupIndex).getName());
        // only the first section shows its label
        header.label.setVisibility(View.VISIBLE);
        // The VISIBLE above is needed because holders are recycled: a holder hidden while bound to
        // a later section would otherwise stay hidden when rebound to section 0.
        if (groupIndex == 0) return;
        header.label.setVisibility(View.GONE);

    }

    @Override
    public void onBindItemViewHolder(StickyHeaderGridAdapter.ItemViewHolder holder, int groupIndex, int itemIndex) {
        final ProductViewHolder productHolder = (ProductViewHolder) holder;
        // The grid supplies both indices, so itemIndex falls within groups.get(groupIndex).
        final Product product = groups.get(groupIndex).get(itemIndex);
        productHolder.name.setText(product.getName());
        productHolder.subtitle.setText(product.getSummary());
        productHolder.price.setText(CommonUtils.formatPrice(product.getPrice()));
        // A product with null or empty images shows the logo of its brand
        // instead.
        if (product.getImages() == null || product.getImages().size() <= 0) {
            Picasso.with(productHolder.logo.getContext()).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(productHolder.logo);
        } else {
            // The placeholder shows while the first image loads; on failure the callback below
            // reloads the same view with the brand image.
            Picasso.with(productHolder.logo.getContext())
                    .load(product.getImages().get(0))
                    .placeholder(R.drawable.logo_big_belroria)
                    .into(productHolder.logo, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // fall back to the brand logo
                            Picasso.with(productHolder.logo.getContext()).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(productHolder.logo);
                        }
                    });
        }
        // Set on every bind so the listener captures this row's product; otherwise a recycled row
        // would open the product it showed before.
        productHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(productHolder.root.getContext(), ProductDetailActivity.class);
                intent.putExtra("product", product);
                // The detail screen receives one of two strings under the key FROM_, chosen by the
                // constructor argument.
                intent.putExtra("FROM_", fromOrderTemplate ? "FROM_ORDER_TEMPLATE" : "FROM_NORMAL");
                productHolder.root.getContext().startActivity(intent);
            }
        });

    }

    /**
     * Holds the label view of the header layout.
     */
    public static class HeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        TextView label;

        HeaderViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.label);
        }
    }

    /**
     * Caches the row's views once, so binding needs no further lookups.
     */
    public static class ProductViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        RelativeLayout root;
        ImageView logo;
        TextView name;
        TextView subtitle;
        TextView price;

        ProductViewHolder(View view) {
            super(view);
            root = (RelativeLayout) view.findViewById(R.id.rlProductItemCellRoot);
            subtitle = (TextView) view.findViewById(R.id.tvProductItemCellSubTitle);
            name = (TextView) view.findViewById(R.id.tvProductItemCellName);
            price = (TextView) view.findViewById(R.id.tvProductItemCellPrice);
            logo = (ImageView) view.findViewById(R.id.ivProductItemCellLogo);
        }
    }
}
