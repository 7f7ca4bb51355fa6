/*
 * Edits the signed-in user's profile: nickname, avatar, sex, birthday, height, weight and region.
 * initData copies the cached userInfo into the working AccountBean and fills each row, showing a
 * default where a field is null. Each picker then writes its choice both to its row and to that
 * bean. Save hands the bean to the view model, and a successful reply copies it back into the
 * application's user info, stores that with GreenDao, calls clearUserInfo and closes the screen. A
 * picked avatar is uploaded at once instead of waiting for Save.
 */
package com.dorvino.sleep.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.AccountBean;
import com.dorvino.sleep.databinding.ActivityPersonalDataBinding;
import com.dorvino.sleep.dialog.HeadSelectDialog;
import com.dorvino.sleep.dialog.SexSelectDialog;
import com.dorvino.sleep.utils.GlideUtils;
import com.dorvino.sleep.utils.PickerDialogUtil;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ToastUtil;

public class PersonalDataActivity extends BaseVMActivity<ActivityPersonalDataBinding, PersonalDataViewModel> {

    /**
     * Working copy of the profile that the pickers edit and Save sends; apart from the nickname,
     * its values, not the row texts, are what get saved.
     */
    private AccountBean accountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改库内对话框样式
        DialogConfig.setDialogStyle(2);

    }

    @Override
    public void initView() {
        titlebarView.setTitle("个人资料");
        binding.llHeadLayout.setOnClickListener(view -> {
            showHeadSelectDialog();
        });
        //性别
        binding.llSex.setOnClickListener(view -> {
            showSexSelectDialog();
        });
        //出生日期
        binding.llBirthDay.setOnClickListener(view -> {
            showBirthdayPicker();
        });
        //身高
        binding.llHeight.setOnClickListener(view -> {
            showHeightPicker();
        });
        //体重
        binding.llWeight.setOnClickListener(view -> {
            showWeightPicker();
        });
        //地区
        binding.llArea.setOnClickListener(view -> {
            showAddressPicker();
        });


        //保存
        binding.tvSave.setOnClickListener(view -> {
            // Only the nickname is read from the screen at save time. tvName shows "我" when the
            // stored nickname is null, so saving without editing it sends that text as the name.
            accountBean.setNickName(binding.tvName.getText().toString());
            viewModel.updateAccount(accountBean);

        });


    }


    @Override
    public void initData() {
        accountBean = new AccountBean();
        accountBean.setId(userInfo.getOpenid());
        accountBean.setSex(userInfo.getSex());
        accountBean.setBirthday(userInfo.getBirthday());
        accountBean.setHeight(userInfo.getHeight());
        accountBean.setWeight(userInfo.getWeight());
        accountBean.setPhone(userInfo.getPhone());
        // Region is kept as one dash-joined string, e.g. 广东省-广州市-天河区, split into parts here; a
        // null or empty string leaves localArea null, so both the row and the address picker fall
        // back to their defaults.
        if (userInfo.getLocalArea() != null && userInfo.getLocalArea().length() > 0) {
            accountBean.setLocalArea(userInfo.getLocalArea().split("-"));
        }
        accountBean.setNickName(userInfo.getNickName());

        GlideUtils.getInstance().showPic(this,userInfo.getImageUrl(),binding.civHead,R.mipmap.ic_logo);

        // These defaults only affect what is shown; the bean keeps null for those fields until a
        // picker sets them.
        binding.tvName.setText(accountBean.getNickName() == null ? "我" : accountBean.getNickName());
        binding.tvSex.setText(accountBean.getSex() == null ? "男" : accountBean.getSex());
        binding.tvBirthDay.setText(accountBean.getBirthday() == null ? "1990-1-1" : accountBean.getBirthday());
        binding.tvHeight.setText(accountBean.getHeight() == null ? "170cm" : accountBean.getHeight() + "cm");
        binding.tvWeight.setText(accountBean.getWeight() == null ? "60kg" : accountBean.getWeight() + "kg");
        binding.tvArea.setText(accountBean.getLocalAreaStr() == null ? "广东省-广州市-天河区" : accountBean.getLocalAreaStr());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getPersonalDataState().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // isOpen is set only on the view model's success path; any other response shows
                // its message and the screen stays open.
                if (baseResponse.isOpen()) {
                    ToastUtil.toastLimit("保存信息成功");

                    // Copies the saved fields into the application's current user object and sets
                    // its openid before saveInTx writes it; the phone and image URL are not
                    // changed here.
                    userInfo = MyApplication.getUserInfo();
                    userInfo.setNickName(accountBean.getNickName());
                    userInfo.setSex(accountBean.getSex());
                    userInfo.setBirthday(accountBean.getBirthday());
                    userInfo.setHeight(accountBean.getHeight());
                    userInfo.setWeight(accountBean.getWeight());
                    userInfo.setLocalArea(accountBean.getLocalAreaStr());

                    userInfo.setOpenid(MyApplication.getOpenID());
                    GreenDaoManager.getInstance().getMaster().newSession().getUserInfoDao().saveInTx(userInfo);

                    MyApplication.getInstance().clearUserInfo();
                    finish();
                } else {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                }
            }
        });
    }

    //    选择图像的dialog
    private void showHeadSelectDialog() {
        HeadSelectDialog sexDialog = new HeadSelectDialog(PersonalDataActivity.this);
        // The compressed file is shown in the head view and uploaded straight away; the upload
        // does not touch accountBean and does not wait for Save.
        sexDialog.setOnImageResultListener(localMedia -> {
            if (localMedia != null) {
                Log.e("localMedia", "图片压缩：" + localMedia.getCompressPath());
                GlideUtils.showPic(this,localMedia.getCompressPath(), binding.civHead);
//                获取图片并且对图片进行上传
                viewModel.imageUpload(localMedia.getCompressPath());
            }
        });
        sexDialog.show();
    }

    //    选择性别的dialog
    private void showSexSelectDialog() {
        SexSelectDialog sexDialog = new SexSelectDialog(PersonalDataActivity.this);
        sexDialog.setOnSexSelectResultListener(str -> {
            binding.tvSex.setText(str);
            accountBean.setSex(str);
        });
        sexDialog.show();
    }

    /**
     * 显示日期选择器
     */
    public void showBirthdayPicker() {
        // Starts at 1991-11-11 unless the stored birthday splits into exactly three dash-separated
        // parts, e.g. "1990-1-5" gives year 1990, month 1, day 5.
        int[] birthday = {1991, 11, 11};
        if (accountBean.getBirthday() != null) {
            if (accountBean.getBirthday().split("-").length == 3) {
                String[] birthdayStr = accountBean.getBirthday().split("-");
                birthday[0] = Integer.valueOf(birthdayStr[0]);
                birthday[1] = Integer.valueOf(birthdayStr[1]);
                birthday[2] = Integer.valueOf(birthdayStr[2]);
            }
        }

        PickerDialogUtil.getInstance().showBirthdayPicker(this, (year, month, day) -> {
                    // The picked date is stored unpadded as year-month-day, the same shape parsed
                    // above, so reopening the picker starts at the saved date.
                    binding.tvBirthDay.setText(year + "-" + month + "-" + day);
                    accountBean.setBirthday(year + "-" + month + "-" + day);
                }, birthday[0]
                , birthday[1]
                , birthday[2]);
    }

    /**
     * body身高
     */
    public void showHeightPicker() {
        // Height is stored as a string; it is parsed as a float and truncated for the picker's
        // start value, e.g. "175.6" starts at 175, and 172 is used when none is stored.
        float currentItem = accountBean.getHeight() != null ? Float.valueOf(accountBean.getHeight()) : 172;

        PickerDialogUtil.getInstance().showHeightPicker(this, (position, item) -> {
            // The pick is stored as an integer string, e.g. 180.0 becomes "180", and the row shows
            // it with a space before cm.
            binding.tvHeight.setText(item.intValue() + " cm");
            accountBean.setHeight(item.intValue() + "");

        }, (int) currentItem);
    }

    /**
     * body weight
     */
    public void showWeightPicker() {
        // Same as height, starting at 55 when no weight is stored.
        float currentItem = accountBean.getWeight() != null ? Float.valueOf(accountBean.getWeight()) : 55;

        PickerDialogUtil.getInstance().showWeightPicker(this, (position, item) -> {
            binding.tvWeight.setText(item.intValue() + " kg");
            accountBean.setWeight(item.intValue() + "");
        }, (int) currentItem);
    }

    /**
     * 省份地区
     */
    public void showAddressPicker() {
        // Starts at the default three-level region unless one is stored; the result is saved as a
        // new province, city, county array.
        String[] localArea = {"广东省", "广州市", "天河区"};
        if (accountBean.getLocalArea() != null) {
            localArea = accountBean.getLocalArea();
        }

        PickerDialogUtil.getInstance().showAddressPicker(this, (provinceEntity, cityEntity, countyEntity) -> {
            binding.tvArea.setText(provinceEntity.getName() + "-" + cityEntity.getName() + "-" + countyEntity.getName());
            accountBean.setLocalArea(new String[]{provinceEntity.getName(), cityEntity.getName(), countyEntity.getName()});
        }, localArea[0], localArea[1], localArea[2]);
    }



    /**
     * Opens the screen with no extras; everything it shows comes from userInfo.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalDataActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


}
