/*
 * Shows the help screen: three reason options in a row, a start-conversation button and a FAQ
 * link. Tapping an option makes it the only one selected, stores its tag as the chosen reason and
 * enables the button. The button then opens the messenger screen with that reason and records an
 * analytics event. The FAQ link opens a web view screen with a title and a page address.
 */
package tr.com.belroria.ui2.customercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteno.insider.Insider;

import tr.com.belroria.R;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.customercenter.view.CustomerCenterOptionView;
import tr.com.belroria.ui2.home.WebViewActivity;
import tr.com.belroria.util.CommonUtils;

public class CustomerCenterHomeActivity extends KDBaseActivity {

    /**
     * Height of each option in dp, converted to pixels for the current screen in onCreate.
     */
    private final int optionHeightDp = 154;
    @BindView(R.id.llHelpTypesRoot)
    LinearLayout llHelpTypesRoot;
    @BindView(R.id.btnHelpStartConversation)
    Button btnHelpStartConversation;
    @BindView(R.id.tvHelpFAQ)
    TextView tvHelpFAQ;

    private CustomerCenterOptionView othersOption;
    private CustomerCenterOptionView complaintOption;
    private CustomerCenterOptionView orderOption;
    /**
     * Null until an option is tapped; the button stays disabled until then.
     */
    private String selectedReason;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.chat_title);
        toolbar.setNavigationIcon(null);
        othersOption = new CustomerCenterOptionView(this, "others", getString(R.string.help_other), R.drawable.ic_diger_ico, R.drawable.ic_diger_selected_ico);
        orderOption = new CustomerCenterOptionView(this, "note", getString(R.string.help_order), R.drawable.ic_not_iletme_ico, R.drawable.ic_not_iletme_selected_ico);
        complaintOption = new CustomerCenterOptionView(this, "satisfaction", getString(R.string.help_complaint), R.drawable.ic_sikayet_ico, R.drawable.ic_sikayet_selected_ico);
        // Zero width with weight 1 splits the row evenly between the three options.
        othersOption.setLayoutParams(new LinearLayout.LayoutParams(0, CommonUtils.dpToPx(this, optionHeightDp), 1));
        orderOption.setLayoutParams(new LinearLayout.LayoutParams(0, CommonUtils.dpToPx(this, optionHeightDp), 1));
        complaintOption.setLayoutParams(new LinearLayout.LayoutParams(0, CommonUtils.dpToPx(this, optionHeightDp), 1));
        orderOption.setOnClickListener(optionClickListener);
        othersOption.setOnClickListener(optionClickListener);
        complaintOption.setOnClickListener(optionClickListener);

        // Insertion order sets their left-to-right order in the row: order, complaint, then
        // others.
        llHelpTypesRoot.addView(orderOption);
        llHelpTypesRoot.addView(complaintOption);
        llHelpTypesRoot.addView(othersOption);
        btnHelpStartConversation.setEnabled(false);
    }

    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The reason sent to chat is the tapped view's tag as text. Clearing all three before
            // selecting the tapped one keeps exactly one option selected.
            selectedReason = v.getTag().toString();
            orderOption.setSelection(false);
            complaintOption.setSelection(false);
            othersOption.setSelection(false);
            ((CustomerCenterOptionView) v).setSelection(true);
            btnHelpStartConversation.setEnabled(true);
        }
    };

    /**
     * Reads selectedReason at click time, so the reason sent is the last option tapped.
     */
    private void startLiveChat() {
        Intent intent = new Intent(this, LapsNubMessengerActivity.class);
        intent.putExtra("TYPE_REASON", selectedReason);
        startActivity(intent);
        Insider.Instance.tagEvent(this, "canli_yardim");
    }

    @Override
    protected void onResume() {
        setSelectedTab(1);
        super.onResume();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_ALLlk";
    }

    @OnClick(R.id.btnHelpStartConversation)
    public void onClick() {
        startLiveChat();
    }


    /**
     * Opens the FAQ page in WebViewActivity, passing the title string and the page address as
     * extras.
     */
    @OnClick(R.id.tvHelpFAQ)
    public void onFAQClicked() {
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtra("title", getString(R.string.faq));
        i.putExtra("contentUrl", "https://help.example/faq/index.html");
        startActivity(i);
    }
}
