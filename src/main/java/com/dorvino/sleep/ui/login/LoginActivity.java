/*
 * Shows the login form, fills it from the saved "account" and "password" values in sp, and sends
 * the typed credentials to LoginViewModel.login. That call starts from the sign-in button or from
 * the keyboard's done action. The activity observes the view model's LoggedInUser stream: a userId
 * of "true" clears cached user info and opens MainActivity, and any other value toasts the display
 * name. It also toggles password masking and opens AccountPasswordActivity in one of two modes.
 * showSavedAccount relies on the fields assigned in initView.
 */
package com.dorvino.sleep.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ActivityLoginBinding;
import com.dorvino.sleep.ui.main.MainActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.utils.ToastUtil;

public class LoginActivity extends BaseVMActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Cached from the binding in initView; showSavedAccount, the editor action and onClick all
     * read these two fields.
     */
    private EditText usernameEditText;
    private EditText passwordEditText;
    /**
     * False means the password is masked; showPassword flips it on every tap of ivShowPassword.
     */
    private boolean mIsShowPwd = false;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        usernameEditText = binding.username;
        passwordEditText = binding.password;
        showSavedAccount();

        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        usernameEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(afterTextChangedListener);
        // Only IME_ACTION_DONE triggers a login, and this path calls login without showLoading.
        // Returning false leaves the keyboard's default handling of the action in place.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.login(usernameEditText.getText().toString(),
                        passwordEditText.getText().toString());
            }
            return false;
        });

        binding.ivShowPassword.setOnClickListener(v -> showPassword());

        // The activity itself is the listener, so these three views are dispatched by id in
        // onClick.
        binding.tvSignIn.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
    }

    /**
     * Register and reset save the account and password for this form, then finish back to it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        showSavedAccount();
    }

    private void showSavedAccount() {
        // Both keys default to null, so on a first run nothing is filled and the fields keep what
        // was typed.
        String account = sp.getString( "account" ,null);
        String passwaod = sp.getString( "password" ,null);
        // Only the account is checked; when it exists, the stored password is written into the
        // password field along with it.
        if (account !=null ){
            usernameEditText.setText(account);
            passwordEditText.setText(passwaod);
        }
    }

    @Override
    public void initViewObservable() {
        // Fires for every value the view model sets, including local validation failures and the
        // result of the network chain. dismissLoadingDialog runs first so the spinner closes on
        // any outcome.
        viewModel.getLoginFormState().observe(this, loginResult -> {
            dismissLoadingDialog();
            if (loginResult == null) {
                return;
            }
            // userId carries the success flag as the text "true" or "false", and displayName
            // carries the message. The view model sets "true" only after the device and person
            // lists are stored.
            if (loginResult.getUserId().equals("true")) {
                MyApplication.getInstance().clearUserInfo();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else {
                ToastUtil.toastLimit(loginResult.getDisplayName());
            }
        });
    }

    private void showPassword() {
        mIsShowPwd = !mIsShowPwd;

        // HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
        // masks it; the icon is switched to match the new state.
        if (mIsShowPwd) {
            //显示密码
            binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivShowPassword.setImageResource(R.mipmap.ic_psw_true);
        } else {
            //隐藏密码
            binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivShowPassword.setImageResource(R.mipmap.ic_psw_false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSignIn:
                // The observer in initViewObservable closes this dialog whatever result arrives.
                showLoading("正在登录...");
                viewModel.login(usernameEditText.getText().toString(), passwordEditText.getText().toString());
                break;
            case R.id.tvLogin:
                // Both links open the same activity; they differ only by the int passed to
                // startActivityType, 0 here and 1 for forgot password.
                startActivityType(new Intent(this, AccountPasswordActivity.class), 0);
                break;
            case R.id.tvForgotPassword:
                startActivityType(new Intent(this, AccountPasswordActivity.class), 1);
                break;
            default:
                break;
        }
    }
}
