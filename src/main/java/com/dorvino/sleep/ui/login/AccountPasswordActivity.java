/*
 * Drives one screen through three modes held in type: 0 registers a phone account, 1 checks a
 * phone number and SMS code to recover a password, and 2 sets the new password. initTitleValue
 * shows or hides the fields for the current mode, and clicks pass the typed values to
 * AccountPasswordViewModel. One LiveData observer handles every result. A code-4 success starts a
 * 60-second resend countdown, a mode-1 success moves the screen to mode 2, and other successes
 * show a toast and close the screen. The back button steps from mode 2 to mode 1 rather than
 * closing.
 */
package com.dorvino.sleep.ui.login;

import android.os.CountDownTimer;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.ReturnRespinse;
import com.dorvino.sleep.databinding.AccountPasswordActivityBinding;
import com.dorvino.sleep.ui.me.WebViewActivity;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.utils.ToastUtil;

public class AccountPasswordActivity extends BaseVMActivity<AccountPasswordActivityBinding, AccountPasswordViewModel> {
    /**
     * 获取验证码倒计时
     */
    private IdentifyingCodeCountDown identifyingCodeCountDown = null;
    /**
     * 密码是否显示了
     */
    private boolean mIsShowPwd;

    /**
     * 总倒计时,倒数60秒
     */
    private final int MILLIS_IN_FUTURE = 60 * 1000;

    /**
     * 倒计时的间隔,一秒
     */
    private final int COUNT_DOWN_INTERVAL = 1 * 1000;


    @Override
    public void initView() {
        //设置标题
        initTitleValue();
        //设置点击事件
        binding.tvNextStep.setOnClickListener(this);
        binding.editCommon.setOnRightViewClickListener(v -> {
            // Mode 0 asks for a registration code (0). Any other mode asks for type 1, which the
            // view model turns into a forgotten-password request.
            viewModel.pushCaptcha(
                    binding.username.getText().toString(),
                    type == 0 ? 0 : 1
            );
        });
        titlebarView.setBtnLeftClickListener(view -> {
            // In mode 2, back returns to the verification step instead of finishing. The token
            // already held by the view model stays until a new verification replaces it.
            if (type == 2) {
                type = 1;
                initTitleValue();
            } else {
                finish();
            }
        });
        binding.tvServiceStatement.setOnClickListener(this);
        binding.tvCheckbox.setOnClickListener(this);
        binding.ivShowPassword.setOnClickListener(v -> showPassword());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later onTick/onFinish calls from writing to the binding's views
        // after the activity is destroyed.
        if (identifyingCodeCountDown != null) {
            identifyingCodeCountDown.cancel();
            identifyingCodeCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        //注意需要activity来初始化
        viewModel = new ViewModelProvider(this).get(AccountPasswordViewModel.class);

        /**
         * 请求返回
         */
        viewModel.getAccountPasswordFormState().observe(this, new Observer<ReturnRespinse>() {
            @Override
            public void onChanged(ReturnRespinse returnRespinse) {
                // Every result dismisses the loading dialog, including captcha results, which were
                // never preceded by showLoading.
                dismissLoadingDialog();
                if (returnRespinse.isOK()) {
                    // Code 4 is set only by a successful captcha request. The check is made only
                    // after isOK, because the shared response object keeps its code from earlier
                    // calls.
                    if (returnRespinse.getCode() == 4) {  //返回验证码成功
                        getVerifyCode();
                    } else {
                        if (type == 1) { //如果找回密码成功
                            // Moving to mode 2 and rerunning initTitleValue hides the phone and
                            // code rows and shows the new-password row. The next tvNextStep click
                            // then sends type 2.
                            type = 2;
                            initTitleValue();
                        } else { //其余情况成功后提示并关闭页面
                            ToastUtil.toastLimit(returnRespinse.getMsg());
                            finish();
                        }

                    }

                } else {
                    ToastUtil.toastLimit(returnRespinse.getMsg());
                }
            }
        });
    }

    /**
     * Each mode sets the title, the button text and which rows are visible. A type outside 0–2
     * leaves the views as they were.
     */
    private void initTitleValue() {
        //设置一下标题内容
        switch (type) {
            case 0:
                titlebarView.setTitle("手机号码注册");
                binding.tvNextStep.setText("注册");
                binding.username.setVisibility(View.VISIBLE);
                binding.editCommon.setVisibility(View.VISIBLE);
                binding.layoutPassword.setVisibility(View.VISIBLE);
                binding.password.setHint("密码（6-20位数字或字母）");
                binding.layoutUserService.setVisibility(View.VISIBLE);
                break;
            case 1:
                titlebarView.setTitle("找回密码");
                binding.tvNextStep.setText("下一步");
                binding.username.setVisibility(View.VISIBLE);
                binding.editCommon.setVisibility(View.VISIBLE);
                binding.layoutPassword.setVisibility(View.GONE);
                binding.layoutUserService.setVisibility(View.INVISIBLE);
                break;
            case 2:
                titlebarView.setTitle("填写密码");
                binding.tvNextStep.setText("完成");
                binding.username.setVisibility(View.GONE);
                binding.editCommon.setVisibility(View.GONE);
                binding.layoutPassword.setVisibility(View.VISIBLE);
                binding.password.setHint("新密码（6-20位数字或字母）");
                binding.layoutUserService.setVisibility(View.INVISIBLE);
                break;
        }


    }

    /**
     * 重新获取验证码的按钮效果
     */

    private void getVerifyCode() {
        // 60000 ms with a 1000 ms interval gives about one onTick per second. The right button
        // stays disabled until onFinish re-enables it.
        identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        identifyingCodeCountDown.start();
        setVerificationBtnEnable(false);
    }

    /**
     * 设置可以获取验证码的按钮
     */
    private void setVerificationBtnEnable(Boolean isAble) {
        if (isAble) {
            binding.editCommon.getRightButton().setTextColor(getResources().getColor(R.color.white_AP_80));
            binding.editCommon.getRightButton().setEnabled(true);
        } else {
            binding.editCommon.getRightButton().setTextColor(getResources().getColor(R.color.white_AP_80));
            binding.editCommon.getRightButton().setEnabled(false);
        }
    }

    //设置显示隐藏密码
    private void showPassword() {
        // Each click flips the flag, and the transformation method and icon follow the new value.
        mIsShowPwd = !mIsShowPwd;
        if (mIsShowPwd) {
            //显示密码
            binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivShowPassword.setImageResource(R.mipmap.ic_psw_true);
        } else {
            //隐藏
            binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivShowPassword.setImageResource(R.mipmap.ic_psw_false);
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the password text.
        Selection.setSelection(binding.password.getText(), binding.password.length());
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvNextStep:
                showLoading("正在加载...");
                // All fields are sent whatever the mode. The view model decides from type which
                // ones to validate and send, and its result comes back through the observer above.
                viewModel.setLiveData(
                        binding.username.getText().toString(),
                        binding.editCommon.getEditText().getText().toString(),
                        binding.password.getText().toString(),
                        binding.checkbox.isChecked(),
                        type
                );
                break;
            case R.id.tv_service_statement:
                // The agreement page opens in WebViewActivity. Its checkbox state is what the
                // register validation later requires.
                WebViewActivity.start(this, "用户注册协议", "https://terms.example/agreement.html", 1);
                break;
            case R.id.tvCheckbox:
                // The label acts as part of the checkbox. Its state reaches the view model as
                // isAES, which must be true for registration.
                binding.checkbox.setChecked(!binding.checkbox.isChecked());
                break;
        }

    }


    /**
     * 验证码定时器
     */
    public class IdentifyingCodeCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    总倒计时,倒数60秒
         * @param countDownInterval 倒计时的间隔,一秒
         */
        public IdentifyingCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 结束
         */
        @Override
        public void onFinish() {
            // The text is cleared before the retry string is set, the same way onTick writes its
            // countdown text.
            binding.editCommon.getRightButton().setText("");
            binding.editCommon.getRightButton().setText(getResources().getString(R.string.register_second_step_retry_2));
            // The retry button is enabled only if a phone number has been typed. An empty phone
            // field leaves it disabled after the countdown ends.
            binding.editCommon.getRightButton().setEnabled(binding.username.getText().length() > 0);
            setVerificationBtnEnable(binding.username.getText().length() > 0);

        }

        /**
         * 间隔操作调用
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42,700 ms remaining is formatted as 42 in the retry
            // string resource.
            String value = getResources().getString(R.string.register_second_step_retry_1, millisUntilFinished / 1000);
            binding.editCommon.getRightButton().setText("");
            binding.editCommon.getRightButton().setText(value);

        }
    }
}
