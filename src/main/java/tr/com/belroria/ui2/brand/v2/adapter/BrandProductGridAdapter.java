/*
 * Turns a list of product sections, and a category list kept in step with it, into a sticky-header
 * grid: each section shows one header with its category name, then one cell per product. Binding a
 * cell loads the product's first image with Picasso and falls back to the brand image from
 * AppSession. A tap on a cell opens ProductDetailActivity with the product and the order-template
 * flag. The three position helpers count the same flat layout, where each section takes one slot
 * for its header and then one per product, so their results depend on the current contents of
 * sections.
 */
package tr.com.belroria.ui2.brand.v2.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductCategory;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.util.CommonUtils;

/**
 * Sticky-header grid adapter listing products grouped by category.
 */
public class BrandProductGridAdapter extends StickyHeaderGridAdapter {

    /**
     * Section i lists the products of categories.get(i). The two lists are indexed in step, so
     * categories needs at least as many entries as sections for every header to bind.
     */
    private List<List<Product>> sections;
    private final ArrayList<ProductCategory> categories;

    /**
     * Chooses the value of the "FROM_" extra sent to ProductDetailActivity: "FROM_ORDER_TEMPLATE"
     * when true, "FROM_NORMAL" otherwise.
     */
    private final boolean orderTemplate;

    public BrandProductGridAdapter(List<List<Product>> list, ArrayList<ProductCategory> categoryTabs, boolean isOrderTemplate) {
        // Keeps the caller's lists by reference, so section and item counts follow any later
        // change the caller makes to them.
        sections = list;
        categories = categoryTabs;
        orderTemplate = isOrderTemplate;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // An empty product list still gives the section its header, with no items under it.
        return sections.get(section).size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the returned view itself.
        View view = inflater.inflate(R.layout.cv_brand_list_header_cell, parent, false);
        return new CategoryHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cv_brand_list_item_cell, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerHolder, int section) {
        CategoryHeaderViewHolder holder = (CategoryHeaderViewHolder) headerHolder;
        holder.labelText.setText(categories.get(section).getName());
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder itemHolder, int section, int offset) {
        final ProductViewHolder holder = (ProductViewHolder) itemHolder;
        // offset is the product's index inside its own section, not a flat list position.
        final Product product = sections.get(section).get(offset);
        holder.nameText.setText(product.getName());
        holder.infoText.setText(product.getSummary());
        holder.priceText.setText(CommonUtils.formatPrice(product.getPrice()));
        // Only the first image is used; the placeholder shows while it loads.
        if (product.getImages().size() > 0) {
            Picasso.with(holder.logoImage.getContext())
                    .load(product.getImages().get(0))
                    .placeholder(R.drawable.logo_belroria)
                    .into(holder.logoImage, new Callback() {
                        @Override public void onSuccess() {}
                        // When onError() runs, the brand's cart-item image replaces the product image.
                        // Any exception from that lookup is logged, and the placeholder stays.
                        @Override public void onError() {
                            try {
                                Picasso.with(holder.logoImage.getContext())
                                        .load(AppSession.getInstance().findBrand(product.getBrandId()).getImage())
                                        .into(holder.logoImage);
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        }
                    });
        } else {
            // A product with no images shows its brand's image, looked up through AppSession by
            // brand id.
            Picasso.with(holder.logoImage.getContext())
                    .load(AppSession.getInstance().findBrand(product.getBrandId()).getImage())
                    .into(holder.logoImage);
        }
        // Set on every bind because holders are recycled; the new listener captures this binding's
        // product and replaces the one from the holder's previous use.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.container.getContext(), ProductDetailActivity.class);
                intent.putExtra("product", product);
                intent.putExtra("FROM_", orderTemplate ? "FROM_ORDER_TEMPLATE" : "FROM_NORMAL");
                holder.container.getContext().startActivity(intent);
            }
        });
    }

    /** Header row showing the category name */
    public static class CategoryHeaderViewHolder extends HeaderViewHolder {
        TextView labelText;

        CategoryHeaderViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.label);
        }
    }

    /** Product row */
    public static class ProductViewHolder extends ItemViewHolder {
        LinearLayout container;
        TextView infoText;
        TextView nameText;
        TextView priceText;
        ImageView logoImage;

        ProductViewHolder(View view) {
            super(view);
            // Each cast must match the view type declared in cv_brand_list_item_cell, or
            // construction throws ClassCastException.
            container = (LinearLayout) view.findViewById(R.id.llProductItemCellRoot);
            infoText = (TextView) view.findViewById(R.id.tvProductItemCellInfo);
            nameText = (TextView) view.findViewById(R.id.tvProductItemCellName);
            priceText = (TextView) view.findViewById(R.id.tvProductItemCellPrice);
            logoImage = (ImageView) view.findViewById(R.id.ivProductItemCellLogo);
        }
    }

    /**
     * Walks the flat layout and returns the slot of the first product whose id matches ignoring
     * case. With section sizes [2, 3], the product at section 1, offset 0 gives 4, since slots 0
     * and 3 are headers. With no match it returns the total slot count, 7 here, one past the last
     * slot.
     */
    public int findProductPosition(Product product) {
        int position = 0;
        for(int section=0;section<sections.size();++section) {
            position ++; // header pos
            for(int offset=0;offset<sections.get(section).size();++offset) {
                if(sections.get(section).get(offset).getId().equalsIgnoreCase(product.getId())) {
                    return position;
                }
                position ++;
            }
        }
        return position;
    }

    public int getSectionFlatPosition(int section) {
        // Counts the header and items of every earlier section, which gives the flat slot of this
        // section's header: with sizes [2, 3], section 0 gives 0 and section 1 gives 3. Passing
        // the section count returns the total slot count; larger values throw from sections.get.
        int pos = 0;
        for(int sectionCounter=0;sectionCounter<section;++sectionCounter) {
            pos++; // hdr pos
            for(int offset=0;offset<sections.get(sectionCounter).size();++offset) {
                pos++;
            }
        }
        return pos;
    }

    /**
     * Returns the category only when position is exactly a header position, otherwise null. With
     * section sizes [2, 3], position 3 returns categories.get(1) and position 1 returns null.
     */
    public ProductCategory getBrandForPosition(int position) {
        // Starting at -1 makes the first increment place header 0 at slot 0, matching the layout
        // the two helpers above count.
        int linearPosition = -1;
        for(int sectionNo=0;sectionNo<sections.size();++sectionNo) {
            linearPosition ++; // header pos
            if(position == linearPosition) {
                return categories.get(sectionNo);
            }
            linearPosition += sections.get(sectionNo).size(); // skip the section's items
        }
        return null;
    }
}
