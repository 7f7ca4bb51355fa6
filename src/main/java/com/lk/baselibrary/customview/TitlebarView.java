/*
 * A title bar widget that inflates a fixed layout into itself and configures its title, background
 * color, left and right buttons (each showing an image or a text), a close button and a news
 * entry. Click handlers installed in init forward left and right clicks to a BtnClickListener, the
 * close button to a BtnShutAllClickListener and the news entry to an OnJumpNewsListener. Each
 * handler checks its listener at click time, so listeners may be attached at any point after
 * construction. init runs in both constructors and assigns every view field, so any setter may be
 * called once the view exists.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.dialog.ScreenUtil;

public class TitlebarView extends RelativeLayout {
    private Context context;
    private BtnClickListener listener;
    private BtnShutAllClickListener shutAllClickListener;
    private OnJumpNewsListener onJumpNewsListener;
    private RelativeLayout btnLeft;
    private RelativeLayout btnRight;
    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView tvRight;
    private TextView tvTitle;
    private RelativeLayout btnCloseSoon;
    private TextView tvLeft;
    private LinearLayout llJumpNews;
    private RelativeLayout titleLayout;
    private ImageView ivJumpNews;

    public void setOnJumpNewsListener(OnJumpNewsListener onJumpNewsListener) {
        this.onJumpNewsListener = onJumpNewsListener;
    }
    /**
     * Color resource id last passed to setColor; 0 means none chosen, in which case R.color.all_bg
     * is used. During init it is still at its field default of 0, because setColor cannot have run
     * yet.
     */
    private int color_2=0;

    public TitlebarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as root attaches the layout's views as children of this bar, which is
     * why the findViewById lookups below find them.
     */
    private void init() {
        LayoutInflater.from(this.context).inflate(R.layout.view_titlebar, this);
        titleLayout = ((RelativeLayout) findViewById(R.id.rl_titlebar));
        imgLeft = ((ImageView) findViewById(R.id.img_titlebar_left));
        imgRight = ((ImageView) findViewById(R.id.img_titlebar_right));
        btnLeft = ((RelativeLayout) findViewById(R.id.btn_titlebar_left));
        btnRight = ((RelativeLayout) findViewById(R.id.btn_titlebar_right));
        tvRight = ((TextView) findViewById(R.id.tv_titlebar_right));
        tvTitle = ((TextView) findViewById(R.id.tv_titlebar_name));
        this.tvLeft = ((TextView) findViewById(R.id.tv_titlebar_left));
        llJumpNews = (LinearLayout) findViewById(R.id.ll_jump_news);
        ivJumpNews = (ImageView) findViewById(R.id.iv_jump_news);
        btnCloseSoon = (RelativeLayout) findViewById(R.id.btn_close_soon);
        // color_2 and R.color.all_bg are resource ids, so getColor resolves them to the actual
        // color value.
        this.titleLayout.setBackgroundColor(getResources().getColor(color_2==0?R.color.all_bg:color_2));
        this.btnLeft.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (TitlebarView.this.listener != null) {
                    TitlebarView.this.listener.leftClick();
                }
            }
        });
        this.btnRight.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (TitlebarView.this.listener != null) {
                    TitlebarView.this.listener.rightClick();
                }
            }
        });
        this.btnCloseSoon.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (TitlebarView.this.shutAllClickListener != null) {
                    TitlebarView.this.shutAllClickListener.shutClick();
                }
            }
        });
        llJumpNews.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TitlebarView.this.onJumpNewsListener != null) {
                    TitlebarView.this.onJumpNewsListener.onJumpNewsClick();
                }
            }
        });
    }

    public void setTitleBarClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * GONE also frees the space the left button takes in the layout, unlike INVISIBLE.
     */
    public void setBtnLeftVisable(boolean flag) {
        if (flag) {
            this.btnLeft.setVisibility(VISIBLE);
            return;
        }
        this.btnLeft.setVisibility(GONE);
    }

    /**
     * The left button's image and text share one slot; showing the image hides the text, and
     * setLeftBtnTv does the reverse.
     */
    public void setLeftBtnImage(int resId) {
        this.btnLeft.setVisibility(VISIBLE);
        this.imgLeft.setVisibility(VISIBLE);
        this.tvLeft.setVisibility(GONE);
        this.imgLeft.setImageResource(resId);
    }

    public void setLeftBtnTv(int resId) {
        this.btnLeft.setVisibility(VISIBLE);
        this.tvLeft.setVisibility(VISIBLE);
        this.imgLeft.setVisibility(GONE);
        this.tvLeft.setText(resId);
    }

    /**
     * With flag false only the text is hidden; btnRight keeps its current visibility, so an empty
     * or image button may still be shown.
     */
    public void setRightBtnText(boolean flag, int stringId) {
        if (flag) {
            this.btnRight.setVisibility(VISIBLE);
            this.tvRight.setVisibility(VISIBLE);
            this.tvRight.setText(stringId);
            this.imgRight.setVisibility(GONE);
            return;
        }
        this.tvRight.setVisibility(GONE);
    }

    public void setRightBtnText(boolean flag, String stringId) {
        if (flag) {
            this.imgRight.setVisibility(GONE);
            this.tvRight.setVisibility(VISIBLE);
            this.btnRight.setVisibility(VISIBLE);
            this.tvRight.setText(stringId);
            return;
        }
        this.tvRight.setVisibility(GONE);
    }

    /**
     * Toggles the whole right button, whatever it currently shows.
     */
    public void setRightBtn(boolean flag) {
        if (flag) {
            this.btnRight.setVisibility(VISIBLE);
            return;
        }
        this.btnRight.setVisibility(GONE);
    }

    public void setRightTextColor(ColorStateList color) {
        this.tvRight.setTextColor(color);
    }

    public void setRightBtnImage(int resId) {
        this.btnRight.setVisibility(VISIBLE);
        this.imgRight.setVisibility(VISIBLE);
        this.tvRight.setVisibility(GONE);
        this.imgRight.setImageResource(resId);
    }

    /**
     * Replaces the forwarding handler set in init, so BtnClickListener.leftClick no longer fires
     * for this button.
     */
    public void setBtnLeftClickListener(OnClickListener listener) {
        this.btnLeft.setVisibility(VISIBLE);
        this.btnLeft.setOnClickListener(listener);
    }

    /**
     * Same as for the left button: BtnClickListener.rightClick stops firing, but visibility is not
     * changed here.
     */
    public void setBtnRightClickListener(OnClickListener listener) {
        this.btnRight.setOnClickListener(listener);
    }

    /**
     * The title is made clickable first so that clicks reach the listener.
     */
    public void setTitleClickListener(OnClickListener listener) {
        this.tvTitle.setClickable(true);
        this.tvTitle.setOnClickListener(listener);
    }

    public void setTitleClickEnable(boolean enable) {
        this.tvTitle.setClickable(enable);
    }

    /**
     * Expects a color resource id, not an ARGB value; it is stored in color_2 and resolved through
     * getColor.
     */
    public void setColor(int color) {
        color_2 = color;
        this.titleLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setTitle(int title) {
        this.tvTitle.setText(title);
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    /**
     * Like setColor, takes a color resource id.
     */
    public void setTitleColor(int color) {
        this.tvTitle.setTextColor(this.getResources().getColor(color));
    }

    public void setNewIcon() {
        if (llJumpNews!=null){
            llJumpNews.setVisibility(View.VISIBLE);
        }
    }

    // Recursively checks whether any descendant view carries the tag "2000".
    public static Boolean getChildIcon(View v) {
        // A depth-first search. A matching direct child returns true at once; otherwise each
        // child's subtree is searched and ORed into result. Once result is true, the short-circuit
        // skips the remaining subtrees. A non-ViewGroup returns false, and because tags are
        // compared through String.valueOf, both an Integer 2000 and the String "2000" match.
        boolean result = false;
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View ig = vp.getChildAt(i);

                if(ig.getTag()!=null && String.valueOf(ig.getTag()).equals("2000")){
                    Log.i("已存在",String.valueOf(ig.getTag()));
                    return true;
                }else{
                    result=result||getChildIcon(ig);
                }
            }
        }
        return result;

    }

    /**
     * The handler installed in init reads shutAllClickListener at click time, so the button is
     * shown only once a listener exists.
     */
    public void showShutAllBtn(BtnShutAllClickListener btn) {
        shutAllClickListener = btn;
        btnCloseSoon.setVisibility(VISIBLE);
    }

    /**
     * Anchors the title to the right of the left button, 10 dp from it, and centers it vertically.
     * The cast requires the title's layout params to be RelativeLayout params.
     */
    public void setLeftTitle() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        params.leftMargin = (int) ScreenUtil.dpToPx(context, 10);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.btn_titlebar_left);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTitle.setLayoutParams(params);
    }

    /**
     * margin is given in dp and converted to pixels by ScreenUtil.dpToPx before it is applied as
     * the image's right margin.
     */
    public void setRightBtnImageWithMargin(int resId, int margin) {
        this.btnRight.setVisibility(VISIBLE);
        this.tvRight.setVisibility(GONE);
        this.imgRight.setVisibility(VISIBLE);
        this.imgRight.setImageResource(resId);
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) this.imgRight.getLayoutParams();
        params.rightMargin = (int) ScreenUtil.dpToPx(context, margin);
        this.imgRight.setLayoutParams(params);
    }

    /**
     * Returns the right ImageView, not the btnRight container, so a listener set on it covers only
     * the image.
     */
    public ImageView getBtnRight() {
        return imgRight;
    }

    /**
     * Glide's clearMemory must run on the main thread, so the call is skipped when this is invoked
     * from another thread.
     */
    public void onDestroy(Context context) {
        if (Util.isOnMainThread()) {
            Glide.get(context).clearMemory();
        }
    }

    /**
     * Receives clicks from both side buttons, unless they have been replaced through
     * setBtnLeftClickListener or setBtnRightClickListener.
     */
    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * Called when the button shown by showShutAllBtn is clicked.
     */
    public interface BtnShutAllClickListener {
        void shutClick();
    }

    /**
     * Called when the news entry made visible by setNewIcon is clicked.
     */
    public interface OnJumpNewsListener {
        void onJumpNewsClick();
    }

}
