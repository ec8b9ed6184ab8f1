/*
 * Collects a rating for a previous order on three seek bars (speed, taste, service) plus a
 * comment. The send button posts a RatePreviousOrderRequest, and when it succeeds the next screen
 * opens with a band chosen from the three scores. The order being rated comes from the launching
 * intent, and a login check runs on each resume. The other two buttons leave for the home screen
 * or the invite-a-friend screen.
 */
package tr.com.belroria.ui2.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.RatePreviousOrderRequest;
import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.myaccount.breingafriend.BAFGenerateCodeActivity;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class RateOrderActivity extends KDBaseActivity implements ResponseListener {
    @BindView(R.id.sbRateOrderSpeed)
    SeekBar sbRateOrderSpeed;
    @BindView(R.id.tvRateOrderSpeed)
    FYTextView tvRateOrderSpeed;
    @BindView(R.id.sbRateOrderTaste)
    SeekBar sbRateOrderTaste;
    @BindView(R.id.tvRateOrderTaste)
    FYTextView tvRateOrderTaste;
    @BindView(R.id.sbRateOrderService)
    SeekBar sbRateOrderService;
    @BindView(R.id.tvRateOrderService)
    FYTextView tvRateOrderService;
    @BindView(R.id.etRateOrderComment)
    FYEditText etRateOrderComment;
    @BindView(R.id.btnRateOrderSend)
    FYButton btnRateOrderSend;
    @BindView(R.id.btnRateOrderNewOrder)
    FYButton btnRateOrderNewOrder;
    @BindView(R.id.btnRateOrderInviteFriend)
    FYButton btnRateOrderInviteFriend;
    PreviousOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.rate_your_order_page_title);
        setupSeekBars();
        // The send button depends on this field, so the launching intent must carry a
        // PreviousOrder under "orderDetail".
        order = (PreviousOrder) getIntent().getSerializableExtra("orderDetail");
    }

    /**
     * Each bar stores progress 0 to 9 and shows progress + 1, so the user sees a score from 1 to
     * 10. Each listener is attached before the progress is set, so its label updates during setup
     * as well.
     */
    private void setupSeekBars() {
        sbRateOrderService.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvRateOrderService.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // setProgress(8) shows "9", and incrementProgressBy(1) then raises the progress to 9,
        // which shows "10". setMax(9) keeps 9, so every bar starts at the top score.
        sbRateOrderService.setProgress(8);
        sbRateOrderService.incrementProgressBy(1);
        sbRateOrderService.setMax(9);

        sbRateOrderSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvRateOrderSpeed.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbRateOrderSpeed.setProgress(8);
        sbRateOrderSpeed.incrementProgressBy(1);
        sbRateOrderSpeed.setMax(9);

        sbRateOrderTaste.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvRateOrderTaste.setText(String.valueOf(progress + 1));
                Logger.logError(progress + " i " + fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbRateOrderTaste.setProgress(8);
        sbRateOrderTaste.incrementProgressBy(1);
        sbRateOrderTaste.setMax(9);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so the user is also sent to authentication if they were
        // logged out while away from this screen.
        if (!AppSession.getInstance().isLoggedIn())
            startActivityTop(AuthenticationTypeActivity.class);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_rate_order;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick({R.id.btnRateOrderSend, R.id.btnRateOrderNewOrder, R.id.btnRateOrderInviteFriend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRateOrderSend:
                // The values are sent as progress + 1, in the order taste, service, speed, which
                // matches the 1 to 10 labels the user saw.
                RatePreviousOrderRequest ratePreviousOrderRequest = new RatePreviousOrderRequest(
                        order.getOrderId(),
                        etRateOrderComment.getText().toString(),
                        sbRateOrderTaste.getProgress() + 1,
                        sbRateOrderService.getProgress() + 1,
                        sbRateOrderSpeed.getProgress() + 1
                );
                ApiRequest request = new ApiRequest(ratePreviousOrderRequest, this);
                ApiClient.getInstance().execute(request);

                break;
            case R.id.btnRateOrderNewOrder:

                startActivityTop(HomeActivity.class);

                break;
            case R.id.btnRateOrderInviteFriend:
                startActivityTop(BAFGenerateCodeActivity.class);

                break;
        }
    }

    private void openRateResult() {
        Intent intent = new Intent(this, RateResultActivity.class);

        // A bar at progress 0 is a displayed score of 1. If any bar is there, the result gets 88
        // and no "total" extra.
        if (sbRateOrderService.getProgress() == 0 || sbRateOrderTaste.getProgress() == 0 || sbRateOrderSpeed.getProgress() == 0) {
            intent.putExtra("rate", 88);
            startActivity(intent);
        } else {
            // Adding 3 turns the progress sum into the sum of the displayed scores. Here that is
            // between 6 and 30, because each bar shows at least 2. For example, three scores of 4
            // give 9 + 3 = 12, which falls in the 90 band. Three scores of 10 give 27 + 3 = 30,
            // which falls in the 89 band.
            int rate = sbRateOrderService.getProgress() + sbRateOrderTaste.getProgress() + sbRateOrderSpeed.getProgress();
            rate = rate + 3;
            if (rate < 12) {
                intent.putExtra("rate", 88);
            } else if (rate < 21) {
                intent.putExtra("rate", 90);
            } else {
                intent.putExtra("rate", 89);
            }
            intent.putExtra("total", rate);

            startActivity(intent);
        }

    }

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean success) {
        // Only the rating endpoint is handled. When it fails, the server's message is shown and
        // the user stays on this screen and can send again.
        if (endpoint.equalsIgnoreCase("customer/order/ratePreviousOrder-1.0")) {
            if (success) {
                openRateResult();
            } else {
                response.showMessage();
            }
        }
    }

    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage) {

    }
}
