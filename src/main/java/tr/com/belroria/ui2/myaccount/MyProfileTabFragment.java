/*
 * Shows the signed-in user's profile and lets them edit it. When the view is created, the fields
 * are bound, a get-profile request is sent and a watcher is attached that keeps a leading "0" on
 * the phone field. onResponseReceived routes each reply by its endpoint string. A successful get
 * fills the fields, stores the profile in AppSession and posts a ProfileReceivedEvent. A
 * successful update shows a toast and loads the profile again. onClick() checks the form before it
 * sends an update, and it strips the leading zero from the phone number.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.api.request.UpdateProfileRequest;
import tr.com.belroria.api.request.GetProfileRequest;
import tr.com.belroria.remote.model.Profile;
import tr.com.belroria.response.GetProfileResponse;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.appbase.FoodApplication;
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.ui2.myaccount.event.ProfileReceivedEvent;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;

public class MyProfileTabFragment extends Fragment
        implements ResponseListener
{
    @BindView(R.id.etProfileFirstName)
    FYEditText etProfileFirstName;
    @BindView(R.id.etProfileLastName)
    FYEditText etProfileLastName;
    @BindView(R.id.etProfileMobilePhone)
    FYEditText etProfileMobilePhone;
    @BindView(R.id.etProfileEmail)
    FYEditText etProfileEmail;
    @BindView(R.id.btnProfileUpdateInfo)
    FYButton btnProfileUpdateInfo;
    private Profile profile;

    public static MyProfileTabFragment newInstance()
    {

        MyProfileTabFragment fragment = new MyProfileTabFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_myprofile_tab, container, false);
        ButterKnife.bind(this, view);

        // This must run after ButterKnife.bind, because the response handler writes into the bound
        // fields.
        loadProfile();

        // Any text set on the phone field after this point passes through the watcher, including
        // programmatic setText calls.
        etProfileMobilePhone.addTextChangedListener(phoneNumberWatcher);

        return view;
    }

    private void loadProfile()
    {
        GetProfileRequest getProfileRequest = new GetProfileRequest();
        ApiRequest request = new ApiRequest(getProfileRequest, this);
        ApiClient.getInstance().execute(request);
    }

    @OnClick(R.id.btnProfileUpdateInfo)
    public void onClick()
    {
        // The checks run in a fixed order: email, phone, first name, last name. Only the first
        // failure shows a toast, and the update is sent only when all four pass.
        if (CommonUtils.isValidEmail(etProfileEmail.getEditableText())) {

            // The phone must be exactly 11 characters and start with "05", for example
            // "05321234567".
            if (etProfileMobilePhone.getText().toString().startsWith("05") && etProfileMobilePhone.getText().length() == 11) {

                // The length must be greater than 2, so a name needs at least 3 characters. "Al"
                // is rejected and "Ali" passes.
                if (etProfileFirstName.getText().length() > 2) {
                    if (etProfileLastName.getText().length() > 2) {

                        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest(
                                etProfileFirstName.getText().toString(),
                                etProfileLastName.getText().toString(),
                                etProfileEmail.getText().toString(),
                                etProfileMobilePhone.getText().toString().substring(1),
                                null
                        );
                        ApiRequest request = new ApiRequest(updateProfileRequest, this);
                        ApiClient.getInstance().execute(request);

                    } else {
                        UiMessages.showLongToast(getString(R.string.emptySurnameError));
                    }
                } else {
                    UiMessages.showLongToast(getString(R.string.emptyNameError));
                }
            } else {
                UiMessages.showLongToast(getString(R.string.worngMobilePhoneNumber));
            }
        } else {
            UiMessages.showLongToast(getString(R.string.wrongEmailAddress));
        }
    }

    /**
     * The watcher rebuilds the whole field instead of acting on the typed range. If the text lacks
     * a leading "0", one is prepended and the cursor moves to the end. Typing "5" into an empty
     * field gives "05". Clearing the field gives "0", because an empty string also fails
     * startsWith("0").
     */
    TextWatcher phoneNumberWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {
            String currentPhonenumber = etProfileMobilePhone.getText().toString();
            if (!currentPhonenumber.startsWith("0")) {
                // The watcher detaches itself before calling setText, because setText would
                // otherwise fire onTextChanged again from inside this call.
                etProfileMobilePhone.removeTextChangedListener(phoneNumberWatcher);
                currentPhonenumber = "0" + currentPhonenumber;
                etProfileMobilePhone.setText(currentPhonenumber);
                etProfileMobilePhone.setSelection(currentPhonenumber.length());
                etProfileMobilePhone.addTextChangedListener(phoneNumberWatcher);
            }
        }

        @Override
        public void afterTextChanged(Editable editable)
        {

        }
    };

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean success)
    {
        // Endpoint names are compared without regard to case. Replies for any other endpoint are
        // ignored.
        if (endpoint.equalsIgnoreCase("customer/profile/get-1.0")) {
            if (success) {
                // The cast relies on the get endpoint always answering with a GetProfileResponse.
                profile = ((GetProfileResponse) response).getData();
                AppSession.getInstance().setUserProfile(profile);
                etProfileFirstName.setText(profile.getFirstName());
                etProfileLastName.setText(profile.getLastName());
                etProfileEmail.setText(profile.getEmail());
                // A null or empty phone from the server leaves the field's current text in place.
                if (profile.getPhone() != null && profile.getPhone().length() > 0)
                    etProfileMobilePhone.setText(profile.getPhone());

                EventBus.getInstance().post(new ProfileReceivedEvent(profile));
            } else {
                UiMessages.showErrorToast("ProfileError");
                // getActivity() is null once the fragment is detached, so the check avoids calling
                // finish() on null.
                if (getActivity() != null)
                    getActivity().finish();
            }
        } else if (endpoint.equalsIgnoreCase("customer/profile/update-1.0")) {
            if (success) {
                // Read through the application, as the user may have left this screen by now.
                UiMessages.showLongToast(FoodApplication.getContext().getString(R.string.updateSuccessful));
                // Reloading refreshes the fields with the server's stored values and posts
                // ProfileReceivedEvent again.
                loadProfile();
            } else {
                UiMessages.showErrorToast("ProfileUpdateError");
            }
        }
    }

    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage)
    {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage)
    {

    }
}
