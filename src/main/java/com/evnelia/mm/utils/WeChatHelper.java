/*
 * Wraps the WeChat SDK for OAuth login and for sharing a web page to a chat or to Moments. The
 * constructor creates the API and registers the app id. login and share each check that the WeChat
 * app is installed and show a toast otherwise. sharing is set to false before a login request and
 * to true before a share request; callback is stored by login but not invoked in this class.
 */
package com.evnelia.mm.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.entity.UserEntity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatHelper {
	private Context context;
	private IWXAPI api;
	public Boolean sharing = false;
    public WeChatCallback callback;

	public WeChatHelper(String appId, Context context) {
		this.context = context;
		if (null == api) {
			// The third argument asks the SDK to check the app's signature.
			api = WXAPIFactory.createWXAPI(context, appId, true);
			// 将应用的appId注册到微信
			api.registerApp(appId);
		}
	}

	public void login(MyActivity activity, WeChatCallback callback) {
        this.callback = callback;
		if (!api.isWXAppInstalled()) {
			activity.showToast("请安装微信客户端之后再进行登录！");
		} else {
			sharing = false;
			// send oauth request
			final SendAuth.Req req = new SendAuth.Req();
			// state travels with the request and comes back in WeChat's reply, marking that reply
			// as belonging to this login.
			req.scope = "snsapi_userinfo";
			req.state = "wx_login";
			api.sendReq(req);
		}
	}
	
	public IWXAPI getApi() {
		return api;
	}

	/**
	 * weixin的分享
	 */
	public void share(MyActivity activity,
			              String url,
			              String title,
			              String descibe,
			              Bitmap icon,
			              int target) {
		if (!api.isWXAppInstalled()) {
			activity.showToast("请安装微信客户端之后再进行分享！");
		} else {
            this.sharing = true;
			// 设置分享的链接地址
			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webPage);
			msg.title = title;
			msg.description = descibe;

			// An icon already 120x120 comes back as itself, so only a new scaled copy is freed.
			Bitmap b = Bitmap.createScaledBitmap(icon, 120, 120, true);

			msg.thumbData = compressThumb(b, b != icon);
			// 构造一个req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Transaction ids are webpage followed by the current time in milliseconds, so shares
			// sent in different milliseconds get distinct ids.
			req.transaction = buildTransaction("webpage");
			req.message = msg;

			// Any target other than 1 goes to Moments.
			if (target == 1) {
				// 聊天界面
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				// 朋友圈界面
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			// 调用api接口发送数据到微信
			api.sendReq(req);
		}
	}

	/**
	 * A null type yields only the timestamp.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * PNG ignores the quality value; when recycle is true the bitmap is recycled and must not be used
	 * afterwards.
	 */
	public static byte[] compressThumb(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		
		// Closing a ByteArrayOutputStream has no effect, so the order of close and toByteArray
		// doesn't matter.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    public interface WeChatCallback {
        void onSuccess(UserEntity entity);

        void onCancel();
    }
}
