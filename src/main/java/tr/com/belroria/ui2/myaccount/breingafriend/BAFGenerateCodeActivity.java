/*
 * Shows a bring-a-friend invite code and lets the user copy it or share it by SMS or email. The
 * code comes from an InviteCode passed as the inviteCode intent extra. When that extra is absent,
 * it comes from a GetBringAFriendCodeRequest whose response arrives in onResponseReceived.
 * inviteCode is the state everything shares: until it is set, the buttons and the long press do
 * nothing. A failed request closes the screen.
 */
package tr.com.belroria.ui2.myaccount.breingafriend;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.InviteEvent;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetBringAFriendCodeRequest;
import tr.com.belroria.response.GetCodeFriendResponse;
import tr.com.belroria.remote.model.InviteCode;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYTextView;

public class BAFGenerateCodeActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.tvBAFGenCode)
    FYTextView tvBAFGenCode;
    /**
     * Null until the intent extra or a successful response supplies it; every click and long-click
     * handler checks it first.
     */
    private InviteCode inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.baf_generate_code);

        try {
            // With no inviteCode extra, getSerializableExtra returns null and the finally block
            // falls back to fetching the code from the server.
            inviteCode = (InviteCode) getIntent().getSerializableExtra("inviteCode");
        } finally {

            if (inviteCode != null) {
                showInviteCode();
            } else {
                GetBringAFriendCodeRequest request = new GetBringAFriendCodeRequest();
                // This activity is its own ResponseListener, so the fetched code arrives in
                // onResponseReceived.
                ApiRequest apiRequest = new ApiRequest(request, this);
                ApiClient.getInstance().execute(apiRequest);
            }
        }

        tvBAFGenCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Before the code has loaded, the long press is ignored and left unconsumed.
                if (inviteCode == null) {
                    return false;
                }
                CommonUtils.copyToClipboard(BAFGenerateCodeActivity.this, inviteCode.getCode());
                UiMessages.showShortToast(getString(R.string.baf_invite_code_copy_success));
                // Returning false leaves the long press unconsumed even after copying, so any
                // other long-click handling on the view still runs.
                return false;
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bafgenerate_code;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick({R.id.btnBAFGenCopy, R.id.btnBAFGenEMail, R.id.btnBAFGenSMS})
    public void onViewClicked(View view) {
        // The copy, email and SMS buttons do nothing until inviteCode is set.
        if (inviteCode == null) return;

        switch (view.getId()) {
            case R.id.btnBAFGenCopy:
                CommonUtils.copyToClipboard(this, inviteCode.getCode());
                UiMessages.showDialog(null, getString(R.string.baf_invite_code_copy_success));
                break;
            case R.id.btnBAFGenEMail:
                // shareCode throws ActivityNotFoundException when no app can handle the intent;
                // the catch turns that, or any other exception, into an error toast, and the
                // invite is not logged.
                try {
                    shareCode(false);

                    // Reached only if startActivity returned without throwing, so only a share
                    // screen that actually opened is logged.
                    Answers.getInstance().logInvite(new InviteEvent().putMethod("Email"));
                } catch (Exception e) {
                    UiMessages.showErrorToast(getString(R.string.baf_share_code_email_error));
                }
                break;
            case R.id.btnBAFGenSMS:
                try {
                    shareCode(true);

                    Answers.getInstance().logInvite(new InviteEvent().putMethod("SMS"));
                } catch (Exception e) {
                    UiMessages.showErrorToast(getString(R.string.baf_share_code_sms_error));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both channels send the body and the channel's own link joined by one space. SMS uses
     * ACTION_SENDTO with an empty smsto: URI so the messaging app asks for the recipient. Email
     * uses ACTION_SEND with the subject and goes through a chooser so the user picks the app.
     */
    private void shareCode(boolean sms) throws ActivityNotFoundException {
        String body = inviteCode.getBody();

        if (sms) {
            Uri smsUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
            intent.putExtra("sms_body", body + " " + inviteCode.getSmsLink());
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/html");
            intent.putExtra(Intent.EXTRA_SUBJECT, inviteCode.getSubject());
            intent.putExtra(Intent.EXTRA_TEXT, body + " " + inviteCode.getEmailLink());
            startActivity(Intent.createChooser(intent, getString(R.string.send_via_email)));
        }
    }

    @Override
    public void onResponseReceived(String requestTag, BaseResponse2 baseResponse, boolean isSuccess) {
        // The cast runs before isSuccess is checked, so failure responses for this request are
        // also expected to be GetCodeFriendResponse.
        GetCodeFriendResponse response = (GetCodeFriendResponse) baseResponse;

        if (isSuccess) {
            inviteCode = response.getData();
            showInviteCode();
        } else {
            baseResponse.showMessage();
            // Without a code the screen has nothing to show, so it closes after the server's
            // message.
            finish();
        }
    }

    /**
     * Spaces out the characters for display: code "AB12" builds "A  B  1  2  ", and trim drops the
     * trailing two spaces, giving "A  B  1  2". The copy actions still use the unspaced getCode
     * value.
     */
    private void showInviteCode() {
        StringBuilder codeStr = new StringBuilder();
        for (int i = 0; i < inviteCode.getCode().length(); i++) {
            codeStr.append(inviteCode.getCode().charAt(i)).append("  ");
        }
        tvBAFGenCode.setText(codeStr.toString().trim());
    }

    @Override
    public void onNetworkErrorReceived(String requestTag, String errorMessage) {
        UiMessages.showErrorToast(errorMessage);
        finish();
    }

    @Override
    public void onParseErrorReceived(String requestTag, String errorMessage) {
        // Unlike network errors, parse errors close the screen without showing a message.
        finish();
    }
}
