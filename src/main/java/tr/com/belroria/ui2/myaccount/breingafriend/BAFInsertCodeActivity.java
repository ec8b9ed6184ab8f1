/*
 * Lets the user enter a bring-a-friend code and redeems it with a PromoCodeRedeemRequest. The
 * validate button checks the trimmed input's length before anything is sent. The activity is its
 * own ResponseListener. Every server response, whether it succeeds or fails, is shown in a
 * BAFResultDialog built with the isSuccess flag.
 */
package tr.com.belroria.ui2.myaccount.breingafriend;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.PromoCodeRedeemRequest;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.breingafriend.result.BAFResultDialog;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;

public class BAFInsertCodeActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.etBAFInsertCodeInput)
    FYEditText etBAFInsertCodeInput;
    @BindView(R.id.btnBAFInsertCodeValidate)
    FYButton btnBAFInsertCodeValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bafinsert_code;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick(R.id.btnBAFInsertCodeValidate)
    public void onViewClicked() {
        // Trimmed so surrounding spaces do not count toward the length check: "  AB1  " trims to
        // "AB1", length 3, and is rejected, while "AB12" passes with exactly 4.
        String insertedCode = etBAFInsertCodeInput.getText().toString().trim();

        if (insertedCode.length() >= 4) {
            // The input is read and trimmed again, giving the same string as insertedCode.
            PromoCodeRedeemRequest request = new PromoCodeRedeemRequest(etBAFInsertCodeInput.getText().toString().trim());
            ApiRequest apiRequest = new ApiRequest(request, this);
            ApiClient.getInstance().execute(apiRequest);
        } else {
            UiMessages.showShortToast(getString(R.string.baf_insert_code_validate_error));
        }
    }

    @Override
    public void onResponseReceived(String requestTag, BaseResponse2 baseResponse, boolean isSuccess) {
        // Every response is passed to Logger.logError, successful ones included.
        Logger.logError(baseResponse);

        // isSuccess is passed on to the dialog, so success and failure both end in the same
        // dialog.
        new BAFResultDialog(this, isSuccess, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    @Override
    public void onNetworkErrorReceived(String requestTag, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String requestTag, String errorMessage) {

    }
}
