/*
 * Displays one tutorial page. newInstance packs a page's title and image resource id into the
 * fragment's arguments. onCreateView inflates the layout, binds the title and image views and
 * fills them from those arguments.
 */
package tr.com.belroria.ui2.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.com.belroria.R;
import tr.com.belroria.ui2.tutorial.model.TutorialPage;
import tr.com.belroria.widget.FYTextView;

public class TutorialFragment extends Fragment {

    @BindView(R.id.ivTutorialImage)
    ImageView ivTutorialImage;
    @BindView(R.id.tvTutorialTitle)
    FYTextView tvTutorialTitle;

    public static TutorialFragment newInstance(TutorialPage page) {
        Bundle args = new Bundle();
        args.putString("title", page.getTitle());
        args.putInt("image", page.getImage());

        TutorialFragment fragment = new TutorialFragment();
        // onCreateView reads the page from the arguments, which survive recreation.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        // Binding has to happen before the two set calls below, because it assigns the fields they
        // use.
        ButterKnife.bind(this, view);

        // Reads the same keys newInstance wrote; a fragment created without those arguments would
        // get null from getArguments() here.
        tvTutorialTitle.setText(getArguments().getString("title"));
        ivTutorialImage.setImageResource(getArguments().getInt("image"));

        return view;
    }
}
