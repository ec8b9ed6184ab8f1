/*
 * A bottom sheet that shows one home banner campaign's title and subtitle, with a button leading
 * to its full content. newInstance packs the campaign's fields into the fragment arguments.
 * onCreateView inflates the layout, fills the text views from those arguments and wires the button
 * to open WebViewActivity. onStart makes the sheet's frame transparent and lets it open to the
 * full screen height.
 */
package tr.com.belroria.ui2.home.campaign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.HomeBannerItem;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.home.WebViewActivity;

public class CampaignInfoSheet extends BottomSheetDialogFragment {

    Button goDetailButton;

    TextView titleView;
    ScrollView rootScrollView;

    TextView detailView;

    /**
     * Only these three strings are stored, and their keys must match the ones read in onCreateView
     * and in the click handler.
     */
    public static CampaignInfoSheet newInstance(HomeBannerItem campaign){
        CampaignInfoSheet sheet = new CampaignInfoSheet();
        Bundle bundle = new Bundle();
        bundle.putString("cardTitle", campaign.getCardTitle());
        bundle.putString("cardSubtitle", campaign.getCardSubtitle());
        bundle.putString("contentUrl", campaign.getContentUrl());

        // The view code reads the campaign's titles and URL from the arguments, which survive
        // recreation of the sheet.
        sheet.setArguments(bundle);

        return sheet;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logError("1111111111111111111");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.logError("22222222222222222222");

        View view = inflater.inflate(R.layout.fragment_bottom_sheet_campaign_info, container, false);


        rootScrollView = view.findViewById(R.id.scBSCaInRoot);
        goDetailButton = view.findViewById(R.id.btnCaInGoDetail);

        titleView = view.findViewById(R.id.tvCaInTitle);
        detailView = view.findViewById(R.id.tvCaInDetail);

        // Requires the arguments to have been set through newInstance.
        final Bundle args = getArguments();
        titleView.setText(args.getString("cardTitle"));
        detailView.setText(args.getString("cardSubtitle"));

        goDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet is dismissed first and the web screen is started after. The extra keys
                // "title" and "contentUrl" are the ones WebViewActivity reads, and the card title
                // is reused as that screen's toolbar title.
                dismiss();

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", args.getString("cardTitle"));
                intent.putExtra("contentUrl", args.getString("contentUrl"));
                getActivity().startActivity(intent);

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // This runs before super.onStart, so the frame and the sheet behavior are adjusted before
        // the dialog is shown. The casts assume the scroll view sits directly in a FrameLayout and
        // the design sheet sits in a CoordinatorLayout.
        FrameLayout frameParent = (FrameLayout) rootScrollView.getParent();
        frameParent.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        // Let the sheet open up to the full screen height
        BottomSheetBehavior bsheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bsheetBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
        // Requesting layout on the coordinator's parent applies the new peek height.
        coordinatorLayout.getParent().requestLayout();
        super.onStart();
    }

}
