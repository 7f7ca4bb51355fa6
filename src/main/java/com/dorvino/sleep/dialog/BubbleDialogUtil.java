/*
 * Builds HappyBubble dialogs that are anchored under a clicked view and show a caller-supplied
 * content view. The two preset getters each style a BubbleLayout and pass it to
 * createBubbleDialog, which returns the dialog without showing it. showDialog then opens or closes
 * that same instance on each call.
 */
package com.dorvino.sleep.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

public class BubbleDialogUtil {
    /**
     * 获取一个选择角色的气泡提示框
     */
    public static BubbleDialog getRoleBubbleDialog(Context context,View popupLayout, View clickView) {
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        // The role and message bubbles differ only in the color string passed here and to the
        // shadow. Radius 16 is the same in both.
        bubbleLayout.setBubbleColor(Color.parseColor("#80FFFFFF"));
        bubbleLayout.setBubbleRadius(16);
        bubbleLayout.setShadowColor(Color.parseColor("#80FFFFFF"));
        return createBubbleDialog(context,popupLayout, clickView,bubbleLayout);
    }
    /**
     * 获取消息气泡提示框
     */
    public static BubbleDialog getMessageBubbleDialog(Context context,View popupLayout, View clickView) {
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setBubbleColor(Color.parseColor("#CCFFFFFF"));
        bubbleLayout.setBubbleRadius(16);
        bubbleLayout.setShadowColor(Color.parseColor("#CCFFFFFF"));
        return createBubbleDialog(context,popupLayout, clickView,bubbleLayout);
    }
    /**
     * 创建泡泡提示框
     */
    public static BubbleDialog  createBubbleDialog(Context context, View popupLayout, View clickView, BubbleLayout bubbleLayout){
        // The chained setters return the dialog, so the whole setup is one expression. Nothing is
        // shown until showDialog is called.
        BubbleDialog bubbleDialog = new BubbleDialog(context);
        bubbleDialog.setBubbleContentView(popupLayout)
                .setClickedView(clickView)
                .setTransParentBackground()
                .setBubbleLayout(bubbleLayout)
                .setPosition(BubbleDialog.Position.BOTTOM);
        return bubbleDialog;
    }

    /**
     * 弹出气泡
     */
    public static void showDialog(BubbleDialog bubbleDialog){
        // A null dialog is ignored rather than raising an error.
        if(bubbleDialog==null){
            return;
        }
        // Works as a toggle: one call opens the dialog and the next call closes it.
        if (bubbleDialog.isShowing()) {
            bubbleDialog.dismiss();
        } else {
            bubbleDialog.show();
        }
    }
}
