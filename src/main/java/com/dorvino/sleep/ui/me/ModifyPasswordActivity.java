/*
 * Lets the user change their password. The finish button sends both fields and the user's openid
 * to ModifyPasswordViewModel, which validates them and calls the server. Every result comes back
 * through one LiveData and is shown as a toast. On success the saved login is cleared and the app
 * restarts at the login screen in a new task. The eye icons toggle each field between hidden and
 * plain text.
 */
package com.dorvino.sleep.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ActivityModifyPasswordBinding;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;

public class ModifyPasswordActivity extends BaseVMActivity<ActivityModifyPasswordBinding, ModifyPasswordViewModel> {


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titlebarView.setTitle("修改密码");
        binding.ivOldPassword.setOnClickListener(view -> showOldPassword());
        binding.ivNewPassword.setOnClickListener(view -> showNewPassword());

        // No checks happen here: the view model rejects passwords shorter than 6 characters and
        // answers through the same LiveData.
        binding.tvFinish.setOnClickListener(view -> viewModel.setUpdatePwd(binding.etOldPassword.getText().toString(), binding.etNewPassword.getText().toString(), userInfo.getOpenid()));

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getPasswordState().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                ToastUtil.toastLimit(response.getMsg());
                // The view model sets isOpen to true only on a server success; validation and
                // server failures stop after the toast.
                if (response.isOpen()) {
                    SpHelper helper = SpHelper.init(ModifyPasswordActivity.this);
                    // Clears the stored password and account, so the old credentials are no longer
                    // kept in preferences.
                    helper.putString("password", null);
                    helper.putString("account", null);


                    final Intent intent = new Intent();
                    // The login class is named by a string built from the package name, so a
                    // package com.example.app gives com.example.app.ui.login.LoginActivity.
                    // NEW_TASK together with CLEAR_TASK starts it in a fresh task with nothing
                    // beneath it.
                    intent.setClassName(MyApplication.getContext().getPackageName(), MyApplication.getContext().getPackageName() + ".ui.login.LoginActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    AppManager.pop(ModifyPasswordActivity.this);
                    AppManager.finishAllActivity();

                    startActivity(intent);
                    MyApplication.getInstance().logOut();
                    finish();
                }
            }
        });

    }

    /**
     * Both flags start false, so the first tap on an eye icon shows that field as plain text and
     * the next tap hides it again.
     */
    private boolean mIsOldPwd;
    private boolean mIsNewPwd;


    /*
     * 显示旧密码
     * */
    private void showOldPassword() {
        mIsOldPwd = !mIsOldPwd;
        if (mIsOldPwd) {
            //如果选中，显示密码
            binding.etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivOldPassword.setImageResource(R.mipmap.ic_psw_true);
        } else {
            //否则隐藏密码
            binding.etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            binding.ivOldPassword.setImageResource(R.mipmap.ic_psw_false);
        }
        // Puts the cursor back at the end of the text after the transformation change.
        Selection.setSelection(binding.etOldPassword.getText(), binding.etOldPassword.length());


    }

    /*
     * 显示新密码
     * */
    private void showNewPassword() {
        mIsNewPwd = !mIsNewPwd;
        if (mIsNewPwd) {
            //如果选中，显示密码
            binding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            binding.ivNewPassword.setImageResource(R.mipmap.ic_psw_true);
        } else {
            //否则隐藏密码
            binding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivNewPassword.setImageResource(R.mipmap.ic_psw_false);
        }
        Selection.setSelection(binding.etNewPassword.getText(), binding.etNewPassword.length());


    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }
}
