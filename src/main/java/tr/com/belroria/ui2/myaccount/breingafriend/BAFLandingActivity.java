/*
 * Shows a screen with three invite actions, and each click fetches a fresh bring-a-friend code
 * from the server through the shared ApiClient. On success, the Facebook action opens a share
 * dialog with the returned link and text, and the Twitter action sends the text plus link to an
 * installed Twitter app or to the web tweet page. The third action opens BAFGenerateCodeActivity
 * with the returned data. When the server reports failure, the response shows its own message,
 * while network and parse errors produce no visible reaction. Nothing is cached, so repeated
 * clicks send repeated requests.
 */
package tr.com.belroria.ui2.myaccount.breingafriend;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.InviteEvent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetBringAFriendCodeRequest;
import tr.com.belroria.response.GetCodeFriendResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.widget.FYTextView;

/**
 * Activity whose views and click handler are wired up by BAFLandingActivity_ViewBinding and whose
 * layout comes from getContentLayoutId.
 */
public class BAFLandingActivity extends KDBaseActivity {
    @BindView(R.id.tvBAFLInviteFB)
    FYTextView tvBAFLInviteFB;
    @BindView(R.id.tvBAFLInviteTW)
    FYTextView tvBAFLInviteTW;
    @BindView(R.id.tvBAFLInviteGenerate)
    FYTextView tvBAFLInviteGenerate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar is inherited from KDBaseActivity, so the title is set only after super.onCreate
        // has run.
        toolbar.setTitle(R.string.baf_page_title);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_baflanding;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    /**
     * One handler serves all three views and picks a branch by view id; each branch builds its own
     * request and listener, so the three flows share no state.
     */
    @OnClick({R.id.tvBAFLInviteFB, R.id.tvBAFLInviteTW, R.id.tvBAFLInviteGenerate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBAFLInviteFB: {
                ApiRequest request = new ApiRequest(new GetBringAFriendCodeRequest(), new ResponseListener() {
                    @Override
                    public void onResponseReceived(String tag, BaseResponse2 base, boolean success) {
                        // The cast runs before success is checked, so the listener relies on this
                        // request type always producing a GetCodeFriendResponse.
                        GetCodeFriendResponse r = (GetCodeFriendResponse)base;
                        if (success) {
                            // A missing Facebook link falls back to a fixed store URL, and the
                            // response body becomes the quote shown with the link.
                            ShareLinkContent content = new ShareLinkContent.Builder()
                                    .setContentUrl(r.getData().getFbLink()!=null ? Uri.parse(r.getData().getFbLink()) : Uri.parse("http://store.example"))
                                    .setQuote(r.getData().getBody())
                                    .build();
                            ShareDialog shareDialog = new ShareDialog(BAFLandingActivity.this);
                            // AUTOMATIC mode lets the Facebook SDK choose between the native app
                            // dialog and a web dialog.
                            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

                            // The invite is logged as soon as the dialog is shown, whether or not
                            // the user goes on to post.
                            Answers.getInstance().logInvite(new InviteEvent()
                                    .putMethod("Facebook")
                            );
                        } else {
                            // A failed response shows its own message, with no action tied to
                            // dismissing it.
                            base.showMessageWithListener((DialogInterface.OnClickListener) null);
                        }
                    }

                    @Override
                    public void onNetworkErrorReceived(String tag, String responseBody) {

                    }

                    @Override
                    public void onParseErrorReceived(String tag, String responseBody) {

                    }
                });
                // The request runs through the shared client, and the listener above receives the
                // result.
                ApiClient.getInstance().execute(request);
                break;
            }
            case R.id.tvBAFLInviteTW: {
                ApiRequest request = new ApiRequest(new GetBringAFriendCodeRequest(), new ResponseListener() {
                    @Override
                    public void onResponseReceived(String tag, BaseResponse2 base, boolean success) {
                        GetCodeFriendResponse r = (GetCodeFriendResponse)base;
                        if(success){
                            // Every '#' is removed from the body before the Twitter link is
                            // appended, so the body "Join #now" with link L becomes "Join now L".
                            String msg=r.getData().getBody().replace("#","")+ " " + r.getData().getTwLink();

                            Intent twitterIntent = new Intent(Intent.ACTION_SEND);
                            twitterIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            twitterIntent.setType("text/plain");
                            // Prefer the installed Twitter app, otherwise fall back to the web intent
                            PackageManager packManager = getPackageManager();
                            // MATCH_DEFAULT_ONLY limits the search to activities that can take an
                            // implicit ACTION_SEND intent.
                            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(twitterIntent,  PackageManager.MATCH_DEFAULT_ONLY);
                            boolean resolved = false;
                            for (ResolveInfo resolveInfo : resolvedInfoList){
                                // The first match whose package starts with com.twitter.android is
                                // chosen, and the intent is pinned to that exact activity.
                                if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")){
                                    twitterIntent.setClassName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name);
                                    resolved = true;
                                    break;
                                }
                            }
                            if(resolved){
                                startActivity(twitterIntent);
                            }else{
                                // Without a matching app, the tweet web page is opened with msg
                                // appended as the text query parameter.
                                Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + msg);
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(i);
                            }
                            // The invite is logged on both the app path and the web path.
                            Answers.getInstance().logInvite(new InviteEvent()
                                    .putMethod("Twitter")
                            );
                        }else {
                            base.showMessageWithListener((DialogInterface.OnClickListener) null);
                        }
                    }

                    @Override
                    public void onNetworkErrorReceived(String tag, String responseBody) {

                    }

                    @Override
                    public void onParseErrorReceived(String tag, String responseBody) {

                    }
                });
                ApiClient.getInstance().execute(request);
                break;
            }
            case R.id.tvBAFLInviteGenerate: {
                ApiRequest request = new ApiRequest(new GetBringAFriendCodeRequest(), new ResponseListener() {
                    @Override
                    public void onResponseReceived(String tag, BaseResponse2 base, boolean success) {
                        GetCodeFriendResponse r = (GetCodeFriendResponse)base;
                        if(success){
                            Intent i = new Intent(BAFLandingActivity.this, BAFGenerateCodeActivity.class);
                            // The whole data object is passed, not only a code string, so
                            // BAFGenerateCodeActivity must read it back as the same type.
                            i.putExtra("inviteCode", r.getData());
                            startActivity(i);
                        }else {
                            base.showMessageWithListener((DialogInterface.OnClickListener) null);
                        }
                    }
                    @Override
                    public void onNetworkErrorReceived(String tag, String responseBody) {

                    }

                    @Override
                    public void onParseErrorReceived(String tag, String responseBody) {

                    }
                });
                ApiClient.getInstance().execute(request);
                break;
            }
        }
    }
}
