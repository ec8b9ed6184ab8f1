/*
 * Supplies list rows for installment options. Each row shows the installment count text from
 * AmountFormatter.formatInstallment, the per-installment amount and the total amount, with both
 * amounts parsed and then formatted by AmountFormatter. The row at selectedIndex gets a green
 * background with white text. Other rows alternate between two background colours by even or odd
 * position and use black text with a green total. Row views are reused through a holder stored in
 * each view's tag.
 */
package com.lantefen.bexandroidsdk.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.n.bexdomain.Installment;
import com.lantefen.bexandroidsdk.a.AmountFormatter;

public class InstallmentAdapter extends BaseAdapter {

    /**
     * Positions start at 0, so -1 matches no row and highlights nothing; the constructor replaces
     * this with the caller's index.
     */
    private int selectedIndex = -1;
    private Context context;
    private Installment[] installments;
    private boolean showInstallmentCount;
    private LayoutInflater inflater;

    public InstallmentAdapter(Context context, Installment[] installments, boolean showInstallmentCount, int selectedIndex) {
        this.context = context;
        this.installments = installments;
        this.showInstallmentCount = showInstallmentCount;
        this.selectedIndex = selectedIndex;
        inflater = LayoutInflater.from(context);
    }

    public Installment getInstallment(int index) {
        return installments[index];
    }

    @Override
    public int getCount() {
        return installments.length;
    }

    @Override
    public Object getItem(int index) {
        return getInstallment(index);
    }

    @Override
    public long getItemId(int index) {
        // The item id is simply the position.
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InstallmentViewHolder holder;
        // A new row is inflated only when no recycled view is offered; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.bxsdk_list_item_installment_options_dialog, viewGroup, false);
            holder = new InstallmentViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (InstallmentViewHolder) view.getTag();
        }
        Installment installment = getInstallment(i);
        // Both amount strings go through the same parse call with the flag set to true before
        // being formatted for display.
        double inst_amount = AmountFormatter.parseAmount(installment.getAmountInst(), true);
        double total_amount = AmountFormatter.parseAmount(installment.getTAmount(), true);
        // Every colour is set again on each bind, because a recycled row may still carry the
        // colours of a previously selected row.
        if (i == selectedIndex) {//selected line with green background
            holder.optionRow.setBackgroundColor(ContextCompat.getColor(context, R.color.bex_green));
            holder.installmentCountText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.monthlyAmountText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.totalAmountText.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else {
            // Even positions get the gray row colour and odd ones off-white; for example rows 0
            // and 2 are gray and row 1 is off-white.
            holder.optionRow.setBackgroundColor(ContextCompat.getColor(context, i % 2 == 0 ? R.color.bex_row_gray : R.color.bxsdk_bex_off_white));
            holder.installmentCountText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.monthlyAmountText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.totalAmountText.setTextColor(ContextCompat.getColor(context, R.color.bex_green));
        }

        // The count text depends on the installment number, its exp inst value and whether the
        // adapter was built to show the count.
        String instCountText = AmountFormatter.formatInstallment(context, installment.getNofInst(), installment.getExpInst(), showInstallmentCount);
        holder.installmentCountText.setText(instCountText);
        holder.monthlyAmountText.setText(AmountFormatter.formatAmount(context, inst_amount, true, true));
        holder.totalAmountText.setText(AmountFormatter.formatAmount(context, total_amount, true, true));
        return view;
    }

    static class InstallmentViewHolder {

        LinearLayout optionRow;
        AppCompatTextView installmentCountText, monthlyAmountText, totalAmountText;

        public InstallmentViewHolder(View itemView) {
            optionRow = (LinearLayout) itemView.findViewById(R.id.lnr_installment_options_item);
            installmentCountText = (AppCompatTextView) itemView.findViewById(R.id.apptxt_installment_count);
            monthlyAmountText = (AppCompatTextView) itemView.findViewById(R.id.apptxt_monthly_amount);
            totalAmountText = (AppCompatTextView) itemView.findViewById(R.id.apptxt_total_amount);
        }
    }

}
