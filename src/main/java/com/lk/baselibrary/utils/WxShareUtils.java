/*
 * Sends content to WeChat through the open SDK: shareImage posts a bitmap and shareWx posts a web
 * page link. Each builds a WXMediaMessage, wraps it in a SendMessageToWX.Req whose scene is the
 * caller's type, and hands it to an IWXAPI created for that call. bmpToByteArray turns
 * shareImage's thumbnail into PNG bytes.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lk.baselibrary.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {
    public static void shareImage(Context context, Bitmap bmp, int type) {
            //微信注册的Appid
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXImageObject imgObj = new WXImageObject(bmp);

        // The scaled copy must be made before bmp is recycled on the next line. Scaling ignores
        // aspect ratio, so a 1080x1920 image gives a squashed 120x120 thumbnail.
        Bitmap newBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = bmpToByteArray(newBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp makes each request's transaction string distinct, unlike the
        // fixed value used in shareWx.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    public static void shareWx(Context context, String url, String title, String description, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()){
            ToastUtil.toastShort("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "wechat";
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Recycling has to wait until after compress, by which time the PNG bytes are already in
        // output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
