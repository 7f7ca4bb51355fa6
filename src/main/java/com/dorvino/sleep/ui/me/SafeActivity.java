/*
 * Account and security screen: it shows the nickname and a masked phone number and leads to
 * password change, account deletion and logout. Deletion and logout share one confirm dialog, told
 * apart by its type argument. Deletion asks SafeViewModel to call the server, and on success the
 * observer clears the stored credentials and leaves for the login screen. Logout is handled
 * locally, with no server call.
 */
package com.dorvino.sleep.ui.me;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dorvino.sleep.databinding.SafeActivityBinding;
import com.dorvino.sleep.dialog.TipsDialog;
import com.dorvino.sleep.ui.login.LoginActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.ToastUtil;

public class SafeActivity extends BaseVMActivity<SafeActivityBinding, SafeViewModel> {
    @Override
    public void initView() {
        titlebarView.setTitle("账户与安全");
        binding.llModifyPass.setOnClickListener(view -> {
            ModifyPasswordActivity.start(SafeActivity.this);
        });
        binding.llRemoveAccount.setOnClickListener(view -> {
            showTipsDialog("注销后数据将无法恢复！是否确认注销？", 0);
        });
        binding.tvExitLogin.setOnClickListener(view -> {
            showTipsDialog("退出登录？", 1);
        });
    }

    @Override
    public void initData() {
        binding.tvUserName.setText(userInfo.getNickName());
        // Masks the middle four of eleven digits, e.g. 13812345678 becomes 138****5678; a string
        // with no such run of digits is shown unchanged.
        binding.tvPhone.setText(userInfo.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getSafeViewModelState().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // Only a confirmed deletion clears the stored openid, switch id, access token,
                // account and password before exitToLogout; a refused one arrives with isOpen
                // false and shows the server message.
                if (baseResponse.isOpen()) {
                    sp.putString("openid", null);
                    sp.putString("switch_open_id", null);
                    sp.putString("accesstoken", null);
                    sp.putString("account", null);
                    sp.putString("password", null);
                    MyApplication.getInstance().exitToLogout(LoginActivity.class);
                } else {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                }
            }
        });
    }


    /**
     * 通知窗口
     */
    private void showTipsDialog(String content, int type) {

        new TipsDialog(this).setTitle("提示")
                .setContent(content)
                .setPositiveListener(dialog -> {
                    dialog.dismiss();
                    // type 0 comes from llRemoveAccount; any other value, here 1 from tvExitLogin,
                    // means logout.
                    if (type == 0) {
                        viewModel.changePhoneOrLogOutAccount();
                    } else {
                        Intent skipLogin = new Intent();
                        skipLogin.setClassName(MyApplication.getContext().getPackageName(), MyApplication.getContext().getPackageName() + ".ui.login.LoginActivity");
                        // CLEAR_TASK together with NEW_TASK clears the existing task before the
                        // login screen starts, so Back does not return to these screens.
                        skipLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This activity is popped from AppManager before finishAllActivity and is
                        // finished only after it has started the login screen and called logOut.
                        AppManager.pop(this);
                        AppManager.finishAllActivity();
                        startActivity(skipLogin);
                        MyApplication.getInstance().logOut();
                        finish();

                    }

                })
                .setPositiveText("确定")
                .show();
    }


}
