/*
 * Bottom sheet for completing the flat, floor, building number, direction and name of one address.
 * newInstance attaches the arguments bundle, setAddress stores the address in it, onCreate reads
 * it back and picks a listener, and onCreateView fills the inputs from it. Tapping Finish runs
 * validateInput over the three required fields and, once they are filled, hands an edited copy to
 * the listener. onStart makes the collapsed sheet as tall as the screen, and each overridden
 * lifecycle callback writes a log line.
 */
package tr.com.belroria.ui2.myaccount.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.log.Logger;
import tr.com.belroria.util.CommonUtils;

/**
 * Bottom sheet that edits the detail fields of one address and gives an edited copy to the
 * listener. setAddress must be called before the view is built, because building the view reads
 * the address. The address is also kept in the arguments, so a sheet that the system recreates
 * still has it, and such a sheet reports to its activity when that is a listener.
 */
public class AddressDetailFragment extends BottomSheetDialogFragment {

    private TextView summaryText;
    private EditText flatNumberInput;
    private EditText floorNumberInput;
    private EditText buildingNumberInput;
    private EditText directionInput;
    private EditText nameInput;
    private TextView finishText;
    private TextView flatNumberLabel;
    private TextView floorNumberLabel;
    private TextView buildingNumberLabel;
    private LinearLayout moreDetailRoot;
    /**
     * Set by setListener or, in onCreate, taken from the activity; while it is null, tapping
     * Finish does nothing, not even validation.
     */
    private AddressDetailListener listener;
    private ScrollView scrollView;
    /**
     * After onCreate this holds whatever the arguments carry under the "address" key; it supplies
     * the prefilled values and the copy sent on Finish.
     */
    private Address address;

    public static AddressDetailFragment newInstance() {
        AddressDetailFragment fragment = new AddressDetailFragment();
        // An empty bundle is attached here because setAddress writes into getArguments(), which is
        // null for a fragment never given arguments.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setAddress(Address address) {
        this.address = address;
        getArguments().putSerializable("address", address);
        Logger.logError("00000000000000000 " + this.getClass().getName());
    }

    public void setListener(AddressDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigned on every create, so from here on the field always matches the arguments,
        // including after the system rebuilt the fragment with empty fields.
        address = (Address) getArguments().getSerializable("address");
        // A listener given through setListener wins. Only when none was given, as after
        // recreation, does the activity become the listener, and if it does not implement
        // AddressDetailListener the field stays null.
        if (listener == null && getActivity() instanceof AddressDetailListener) {
            listener = (AddressDetailListener) getActivity();
        }
        Logger.logError("1111111111111111111 " + this.getClass().getName());
        Logger.logError(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("22222222222222222222 " + this.getClass().getName());
        Logger.logError(savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_address_detail, container, false);

        scrollView = root.findViewById(R.id.scBSAddressDetail);
        summaryText = root.findViewById(R.id.tvBSFAddressSummary);
        finishText = root.findViewById(R.id.tvBSFAddressFinish);
        flatNumberLabel = root.findViewById(R.id.tvBSFAddressFlatNumber);
        floorNumberLabel = root.findViewById(R.id.tvBSFAddressFloorNumber);
        buildingNumberLabel = root.findViewById(R.id.tvBSFAddressBuildingNumber);
        buildingNumberInput = root.findViewById(R.id.etBSFAddressBuildingNumber);
        flatNumberInput = root.findViewById(R.id.etBSFAddressFlatNumber);
        floorNumberInput = root.findViewById(R.id.etBSFAddressFloorNumber);
        directionInput = root.findViewById(R.id.etBSFAddressDirection);
        nameInput = root.findViewById(R.id.etBSFAddressName);
        moreDetailRoot = root.findViewById(R.id.llBSFAddressMoreDetailRoot);

        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning before validation means the labels keep their current colors.
                if(listener == null) return;

                // Any empty required field stops here; validateInput has already turned that label
                // red.
                if(!validateInput()) return;

                // Edits go onto address.copy(), not onto the field, and only the five input values
                // are replaced on it.
                final Address addr = address.copy();
                addr.setFlat(flatNumberInput.getText().toString());
                addr.setFloor(floorNumberInput.getText().toString());
                // Direction and name are not checked by validateInput, so they can be sent as
                // empty strings.
                addr.setDirection(directionInput.getText().toString());
                // The building number input maps to routeNo, matching the prefill from getRouteNo
                // below.
                addr.setRouteNo(buildingNumberInput.getText().toString());
                addr.setName(nameInput.getText().toString());

                listener.onAddressSelected(addr);
            }
        });

        summaryText.setText(address.getSummary());
        buildingNumberInput.setText(address.getRouteNo());
        directionInput.setText(address.getDirection());
        flatNumberInput.setText(address.getFlat());
        floorNumberInput.setText(address.getFloor());
        nameInput.setText(address.getName());

        CommonUtils.showKeyboardDelayed(getContext());

        return root;
    }

    /**
     * Marks empty required fields in red and returns whether all of them are filled.
     */
    private boolean validateInput() {
        // Each field is checked on its own instead of returning at the first empty one. One tap
        // marks every empty field red and turns fields filled since the last try back to dark
        // grey. For example, building "12" with empty flat and floor gives grey, red, red and
        // returns false. Only length zero fails, so a value of spaces passes.
        boolean result = true;

        if(buildingNumberInput.getText().length() == 0) {
            buildingNumberLabel.setTextColor(getResources().getColor(R.color.red));
            result = false;
        }
        else {
            buildingNumberLabel.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        if(flatNumberInput.getText().length() == 0) {
            flatNumberLabel.setTextColor(getResources().getColor(R.color.red));
            result = false;
        }
        else {
            flatNumberLabel.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        if(floorNumberInput.getText().length() == 0) {
            floorNumberLabel.setTextColor(getResources().getColor(R.color.red));
            result = false;
        }
        else {
            floorNumberLabel.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        return result;
    }

    /**
     * This work is done before super.onStart(). It needs scrollView and the dialog, so it depends on the
     * view and dialog already existing.
     */
    @Override
    public void onStart() {
        ((FrameLayout)scrollView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // design_bottom_sheet is the container the support library's BottomSheetDialog puts the
        // content in, and its BottomSheetBehavior controls the collapsed height.
        FrameLayout view = (FrameLayout)((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout footerView = (CoordinatorLayout)view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        // The peek height becomes the full display height in pixels, for example 1920 on a
        // 1080x1920 screen, so the collapsed state already shows the whole sheet.
        behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
        // Asks for a new layout pass so the changed peek height is applied.
        footerView.getParent().requestLayout();
        super.onStart();
        Logger.logError("33333333333333333333 " + this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logError("444444444444444 " + this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logError("555555555555555 " + this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logError("6666666666666666 " + this.getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logError("777777777777777 " + this.getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.logError("88888888888888 " + this.getClass().getName());
    }

    /**
     * Implemented by the caller, or found on the host activity in onCreate, to receive the edited
     * copy once Finish passes validation.
     */
    public interface AddressDetailListener {
        void onAddressSelected(Address address);
    }
}
