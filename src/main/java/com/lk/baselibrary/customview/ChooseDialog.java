/*
 * Shows a bottom-anchored, full-width dialog holding a single cyclic wheel picker. For TYPE_DATE
 * the constructor fills the wheel from the given map through a MapWheelAdapter. Callers may
 * preselect an entry with setCurrentValue and read the selected label with getCurrent. When OK is
 * pressed, subclasses receive the type, label and index through onResult; Cancel only dismisses.
 */
package com.lk.baselibrary.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.wheel.MapWheelAdapter;
import com.lk.baselibrary.customview.wheel.NumericWheelAdapter;
import com.lk.baselibrary.customview.wheel.OnWheelClickedListener;
import com.lk.baselibrary.customview.wheel.WheelView;
import com.lk.baselibrary.utils.dialog.ScreenUtil;

import java.util.LinkedHashMap;

/**
 * 选择器弹出框
 */

public abstract class ChooseDialog extends Dialog implements View.OnClickListener {

    private static final int WEIGHT_MAX = 157;
    private static final int WEIGHT_MIN = 2;
    private static final int HEIGHT_MIN = 30;
    private static final int HEIGHT_MAX = 180;

    /**
     * The only dataType for which the wheel gets an adapter; for any other type the wheel stays
     * empty and OK reports a null value.
     */
    public static final int TYPE_DATE=1;

    private String hightUnit;
    private String weightUnit;

    private MapWheelAdapter<Integer ,String> stringAdapter;
    private NumericWheelAdapter adapter;

    private WheelView chooseWV;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String[] gradeList;
    /**
     * Replaced by the constructor's map; the LinkedHashMap's key order becomes the wheel's item
     * order.
     */
    private LinkedHashMap<Integer,String> map=new LinkedHashMap<>();
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitle;
    private Context context;
    public static final int DEF_CUR_TEXTSIZE = 40;
    public static final int DEF_ITEM_TEXTSIZE = 32;
    private int minValue;
    private int dataType;


    public ChooseDialog(Context context,int dataType, LinkedHashMap<Integer,String> dateMap) {
        super(context, R.style.SW_Dialog);
        this.context = context;
        this.dataType=dataType;
        this.map=dateMap;
        initDialog();
    }

    /**
     * Inflates the layout, wires OK and Cancel to onClick, and scales the wheel text through
     * ScreenUtil. For TYPE_DATE it also attaches the map adapter, showing five rows and starting
     * at the first item.
     */
    private void initDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
        chooseWV= (WheelView)contentView.findViewById(R.id.wv_choose);
        tvCancel= (TextView)contentView.findViewById(R.id.setting_cancel);
        tvOk= (TextView)contentView.findViewById(R.id.setting_ok);
        tvTitle= (TextView)contentView.findViewById(R.id.setting_title);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        chooseWV.setCyclic(true);
        setContentView(contentView);
        int curTextSize = ScreenUtil.getfontsize(context, DEF_CUR_TEXTSIZE);
        int itemTextSize = ScreenUtil.getfontsize(context, DEF_ITEM_TEXTSIZE);
        chooseWV.setTextSize(curTextSize, itemTextSize);
        chooseWV.setOnClickListener(this);
        if(dataType==TYPE_DATE){
            tvTitle.setText("套餐月结日");
            minValue=30;
            stringAdapter = new MapWheelAdapter<>(map);
            chooseWV.setAdapter(stringAdapter);
            chooseWV.setCurrentItem(0);
            chooseWV.setVisibleItems(5);

        }
        // Tapping a visible row scrolls the wheel to that row with animation.
        chooseWV.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex,true);
            }
        });

        Window dialogWindow = getWindow();
        // The transparent background lets only the layout's own shape show; together with bottom
        // gravity and screen width below, the dialog sits as a sheet along the bottom edge.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);
    }

    public void setCurrentValue(int clearDate){
        int currentIndex = getCurrentIndex(clearDate);
        if (currentIndex >= 0) {
            chooseWV.setCurrentItem(currentIndex);
        }
    }

    /**
     * Treats the map key as a 1-based position. If key clearDate exists it maps to index clearDate
     * - 1, so key 15 gives index 14. An absent key falls back to index 0, the first item. The
     * index matches the entry only when the keys run 1..n in insertion order.
     */
    private int getCurrentIndex(int clearDate) {
        // 容错处理
        String string = map.get(clearDate);
        if (string != null) {
            return clearDate - 1;
        }
        return 0;
    }

    public String getCurrent() {
        String currentStr = "";
        int index = chooseWV.getCurrentItem();
        if (index >= 0) {
            // Keeps the label text before the first space, so an item "15 x" yields "15". This
            // reads stringAdapter, so it only works for TYPE_DATE.
            String[] currentInfo = stringAdapter.getItem(index).split(" ");
            currentStr = currentInfo[0];
        }
        return currentStr;
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.setting_ok) {
            int index = chooseWV.getCurrentItem();
            String value=null;
            if(dataType==TYPE_DATE) {
                value=stringAdapter.getItem(index);
            }
            // Passes the wheel index along with the label, then dismisses the dialog after
            // onResult returns.
            onResult(dataType,value, index);
            dismiss();

        } else if (i == R.id.setting_cancel) {
            dismiss();

        }
    }

    protected abstract void onResult(int type, String value, int index);
}
