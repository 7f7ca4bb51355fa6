/*
 * Shows the profile tab: the logged-in user's avatar and nickname from MyApplication, plus rows
 * that open the personal data, message, security and about screens. initView points all five views
 * at the fragment's onClick, initData fills the header, and onDestroyView drops the binding.
 */
package com.dorvino.sleep.ui.me;

import android.content.Intent;
import android.view.View;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.FragmentMeBinding;
import com.dorvino.sleep.utils.GlideUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMFragment;

public class MeFragment extends BaseVMFragment<FragmentMeBinding, MeViewModel> {


    @Override
    public void initView(View view) {
        binding.circleImageView.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.layoutNews.setOnClickListener(this);
        binding.layoutSafe.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // Calls getUserInfo twice and uses each result directly, so the user info must be set
        // before this runs or the getter calls throw.
        GlideUtils.showCirclePic(getContext(), MyApplication.getUserInfo().getImageUrl(), binding.circleImageView);
        binding.tvName.setText(MyApplication.getUserInfo().getNickName());


    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The avatar and the name share one case, so tapping either one opens the personal
            // data screen.
            case R.id.circleImageView:
            case R.id.tvName:
                PersonalDataActivity.start(getActivity());
                break;
            case R.id.layoutAbout:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.layoutNews:
                MessageActivity.start(getActivity());
                break;
            case R.id.layoutSafe:
                startActivity(new Intent(getActivity(), SafeActivity.class));
                break;

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding together with the view hierarchy; any code that touches binding
        // after this point gets null.
        binding = null;
    }

}
