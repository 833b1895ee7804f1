/*
 * The "my" tab: three rows for the privacy notice, the user agreement and feedback, each opening
 * its own activity when tapped. The fragment itself is the click listener for all three rows and
 * tells them apart by view id.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SWebMyTabFragment extends Fragment implements View.OnClickListener {
    public RelativeLayout privacyLayout, agreementLayout, feedbackLayout;
    public View rootView ;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_my_web, container, false);

        // Must run after rootView is inflated, since it looks up the rows inside it.
        initViews();

        return rootView;
    }

    public void initViews() {
        privacyLayout = (RelativeLayout) rootView.findViewById(R.id.privacy_layout);
        privacyLayout.setOnClickListener(this);

        agreementLayout = (RelativeLayout) rootView.findViewById(R.id.agreement_layout);
        agreementLayout.setOnClickListener(this);

        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Each row id maps to one activity; a click from any other view falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.agreement_layout:
                intent = new Intent(getActivity(), XieyiActivity.class);
                startActivity(intent);
                break;
            case R.id.privacy_layout:
                intent = new Intent(getActivity(), VSYinshiActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_layout:
                intent = new Intent(getActivity(), SFeedBack.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
