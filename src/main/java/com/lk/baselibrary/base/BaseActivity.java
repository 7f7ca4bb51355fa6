/*
 * Base activity that registers itself with AppManager in onCreate and removes itself in onDestroy.
 * On create it also reads an int type extra, shared preferences and the user info. Its
 * setContentView overloads wrap the layout under a TitlebarView when hasTitleBar is true, and make
 * the left button go back when hasTitleLeftOnClick is true. It keeps one loading dialog, which
 * finish dismisses, adds a custom transition to every startActivity and hides the keyboard on each
 * touch down.
 */
package com.lk.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.KeyboardUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.LogUtil;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    protected CommonDialog loadingDialog;
    protected TitlebarView titlebarView;
    protected String Tag = "watch";
    protected SpHelper sp;
    protected UserInfo userInfo;
    /**
     * Value of the TYPE extra set by startActivityType, or 0 when the launching intent has none.
     */
    protected int type;
    public final static String TYPE = "type";
    /**
     * Filled by BaseActivity_MembersInjector, which can assign it because the field is
     * package-private.
     */
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;

    protected void onCreate(Bundle savedInstanceState) {
        // 状态栏背景颜色,并且不改变字体颜色
        getWindow().setStatusBarColor(getColor(R.color.all_bg));
        super.onCreate(savedInstanceState);
        Log.i(Tag, "Activity: " + this.getClass().getSimpleName());
        // An activity started through startActivityType(intent, 2) reads 2 here.
        type = getIntent().getIntExtra(TYPE, 0);
        AppManager.addActivity(this);
        sp = SpHelper.init(this);
        context = this;
        userInfo = MyApplication.getUserInfo();
    }


    @Override
    public void setContentView(int layoutResID) {
        // The plain layout is set first. With a title bar, the layout is inflated a second time
        // below and that tree replaces it.
        super.setContentView(layoutResID);
        if (hasTitleBar()) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams layoutParamsText = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titlebarView = new TitlebarView(this);
            linearLayout.addView(titlebarView, layoutParamsText);
            // Inflated with no parent, so the layout's own root params are dropped and the
            // MATCH_PARENT params below apply instead.
            View inflate = inflater.inflate(layoutResID, null);
            LinearLayout.LayoutParams layoutParamsInflate = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(inflate, layoutParamsInflate);
            // Calls the superclass directly, because going through this class's
            // setContentView(View) would wrap the wrapper in a second title bar.
            super.setContentView(linearLayout);
            // Must come after titlebarView is created, since titleBarSetLeftFinish dereferences
            // it.
            titleBarSetLeftFinish();
        }
    }

    @Override
    public void setContentView(View view) {
        if (hasTitleBar()) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParamsText = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titlebarView = new TitlebarView(this);
            linearLayout.addView(titlebarView, layoutParamsText);
            LinearLayout.LayoutParams layoutParamsInflate = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(view, layoutParamsInflate);
            super.setContentView(linearLayout);
            titleBarSetLeftFinish();
        } else {
            super.setContentView(view);
        }
    }

    public abstract boolean hasTitleBar();

    public abstract boolean hasTitleLeftOnClick();

    protected void onDestroy() {
        super.onDestroy();
        AppManager.pop(this);
    }

    protected void titleBarSetLeftFinish() {
        if (hasTitleLeftOnClick()) titlebarView.setBtnLeftClickListener(v -> onBackPressed());
    }

    protected void finishDelay() {
        // The Handler uses the calling thread's looper; finish runs 500 ms later.
        new Handler().postDelayed(this::finish, 500);
    }

    protected void startActivityType(Intent intent, int type) {
        intent.putExtra(TYPE, type);
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies to every launch from this activity, including startActivityType and
        // Jump2Activity.
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }

    public void Jump2Activity(Class ActivityClass) {
        Intent intent = new Intent(this, ActivityClass);
        // context is this once onCreate has run, so this call goes through the overridden
        // startActivity and its transition.
        context.startActivity(intent);
    }

    protected void showLoading(String strId) {
        // The dialog is built only once. A later call while it still exists shows it again with
        // its original text and ignores strId.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showProgressLoading(this, strId, false);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        LogUtil.d("DIALOG", "弹窗关闭");
        // Cleared so the next showLoading builds a new dialog with new text.
        loadingDialog = null;
    }

    protected void showLoading(Context mContext, String strId) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showProgressLoading(mContext, strId, false);
        }
        loadingDialog.show();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On every touch down the keyboard helper gets the event and the focused view, which
            // may be null; the event is then dispatched as usual.
            KeyboardUtils.hideKeyboard(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void finish() {
        // Dismisses the loading dialog before the activity finishes.
        dismissLoadingDialog();
        super.finish();
    }
}
