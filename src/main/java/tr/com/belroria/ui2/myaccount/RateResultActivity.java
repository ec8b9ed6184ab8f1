/*
 * Shows the result screen after an order is rated. onCreate reads the "rate" and "total" intent
 * extras, sets the icon, title and message for rate codes 88, 89 or 90, and, when total is at
 * least 21 and the KEY_ORDER_RATE preference is still false, opens a dialog that can send the user
 * to the store listing. The three view fields and the OK click are wired by
 * RateResultActivity_ViewBinding. The OK button returns to HomeActivity.
 */
package tr.com.belroria.ui2.myaccount;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYTextView;

public class RateResultActivity extends KDBaseActivity {

    @BindView(R.id.ivRateOrderResultIcon)
    ImageView ivRateOrderResultIcon;
    @BindView(R.id.tvRateOrderResultMessage)
    FYTextView tvRateOrderResultMessage;
    @BindView(R.id.tvRateOrderResultTitle)
    FYTextView tvRateOrderResultTitle;

    @OnClick(R.id.btnRateOrderResultOK)
    public void onClick() {
        // startActivityTop is a base-class helper, used here to go back to HomeActivity.
        startActivityTop(HomeActivity.class);
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // toolbar is inherited from KDBaseActivity, so it is only used after super.onCreate has
        // run.
        toolbar.setTitle(R.string.rate_order_result_page_title);

        // A missing "rate" extra falls back to 90, so the normal-rate branch runs.
        int result = getIntent().getIntExtra("rate", 90); // 90=2
        // A missing "total" extra gives 0, which is below 21, so the rating dialog is skipped.
        int total = getIntent().getIntExtra("total", 0);



        // This is logged at error level on every visit, not only on failure.
        Logger.logError("result: "+result + " - total: " +total);

        // Only 88, 89 and 90 are matched. Any other code leaves the icon and texts as the layout
        // defines them.
        if(result==89) {

           ivRateOrderResultIcon.setImageResource(R.mipmap.deneyim_3);
           tvRateOrderResultMessage.setText(R.string.rate_order_result_highrate_message);
           tvRateOrderResultTitle.setText(R.string.rate_order_result_highrate_title);

        } else if(result==90) {

           ivRateOrderResultIcon.setImageResource(R.mipmap.deneyim_2);
           tvRateOrderResultMessage.setText(R.string.rate_order_result_normal_message);
           tvRateOrderResultTitle.setText(R.string.rate_order_result_normal_title);

        } else if(result==88) {

            ivRateOrderResultIcon.setImageResource(R.mipmap.deneyim_1);
            tvRateOrderResultMessage.setText(R.string.rate_order_result_lowrate_message);
            tvRateOrderResultTitle.setText(R.string.rate_order_result_lowrate_title);

        }

        // The prompt repeats on every qualifying visit until "yes" sets KEY_ORDER_RATE.
        if(total>=21 && !Preferences.loadBoolean("KEY_ORDER_RATE")) {

            // The message is chosen by total: 27 or more gives rateme_9, 24 to 26 gives rateme_8,
            // and 21 to 23 gives rateme_7. For example, total 25 fails the first test, passes the
            // second and shows rateme_8.
            UiMessages.showTwoButtonDialog(null, (total>=27)? getString(R.string.rateme_9): (total>=24)? getString(R.string.rateme_8):
                            (total>=21)? getString(R.string.rateme_7): null, getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            openMarket("com.example.app");
                            // The flag is saved only after openMarket returns, so if launching the
                            // store throws, the prompt is shown again next time.
                            Preferences.saveBoolean("KEY_ORDER_RATE", true);
                        }
                    },
                    getString(R.string.mp_ask_later),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only closes the dialog. KEY_ORDER_RATE stays false, so the prompt
                            // comes back on a later result screen.
                            dialogInterface.dismiss();
                        }
                    });
        }
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain every id that RateResultActivity_ViewBinding looks up, or
        // binding throws.
        return R.layout.activity_rate_result;
    }


    /**
     * Tries the market: scheme first. If no installed app handles it, the exception is logged and
     * the https store page is opened instead, with the same package id.
     */
    private void openMarket(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Logger.logException(e);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }

    }
}
