/*
 * List adapter that shows the place predictions it is given, one AddressPredictionItemView per
 * row. A recycled row is rebound to the new prediction instead of being rebuilt.
 */
package tr.com.belroria.ui2.myaccount.address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.PlacePrediction;
import tr.com.belroria.ui2.myaccount.address.view.AddressPredictionItemView;

public class AddressItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * The reference is kept as is, so changes the caller makes to this list show up in getCount
     * and getView.
     */
    private ArrayList<PlacePrediction> predictions;

    @Override
    public Object getItem(int index) {
        return getPrediction(index);
    }

    public AddressItemAdapter(Context context, ArrayList<PlacePrediction> predictions) {
        this.context = context;
        this.predictions = predictions;
    }

    @Override
    public int getCount() {
        return this.predictions.size();
    }

    public PlacePrediction getPrediction(int position) {
        return this.predictions.get(position);
    }

    /**
     * Not implemented
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is cast to AddressPredictionItemView, which holds because this adapter
        // creates no other view type.
        if (view == null) {
            view = new AddressPredictionItemView(this.context, getPrediction(position));
        } else {
            ((AddressPredictionItemView) view).bind(getPrediction(position));
        }

        return view;
    }
}
