/*
 * Bridges a JavaScript payment call to the payment activity and reports the outcome to the same
 * script callback. createPayment keeps the caller's context and starts either the host app's own
 * WeChat pay entry activity or the generic payment activity, passing the charge JSON to either.
 * onActivityResult then reads pay_result, error_msg and extra_msg and answers success or error.
 * Error keys become numeric codes through errorMap, and codes become messages through getErrorMsg.
 * Only one payment is tracked at a time.
 */
package com.pingplusplus.apicloud;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppLog;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModulePingpp extends UZModule {
	/**
	 * Script context of the payment in flight. It is set by createPayment and cleared after a
	 * result, after a decode failure, or on clean-up, so a result that arrives while it is null is
	 * ignored.
	 */
	private UZModuleContext mJsCallback;
	/**
	 * Static, so each module instance built rebuilds and replaces it. Several keys share a code,
	 * e.g. cancel and user_cancelled both give 5.
	 */
	static Map<String, Integer> errorMap = null;

	public ModulePingpp(UZWebView webView) {
		super(webView);
		initErrorMap();
	}

	private void initErrorMap() {
		errorMap = new HashMap<String, Integer>();

		// 错误标识到错误码的映射
		errorMap.put("invalid_charge_no_credential", 0);
		errorMap.put("invalid_charge_json_decode_fail", 0);
		errorMap.put("invalid_credential_json_decode_fail", 1);
		errorMap.put("invalid_credential", 1);

		// 不支持该渠道
		errorMap.put("invalid_charge_no_such_channel", 2);

		errorMap.put("wx_app_not_installed", 3); // 未安装微信客户端
		errorMap.put("wx_app_not_support", 4); // 当前微信客户端不支持支付接口

		// 用户取消操作
		errorMap.put("user_cancelled", 5);
		errorMap.put("cancel", 5);

		errorMap.put("testmode_notify_failed", 7);

		// 支付渠道返回失败
		errorMap.put("channel_returns_fail", 8);
		errorMap.put("bfb_not_supported_method", 8);
		errorMap.put("bfb_token_expired", 8);

		// 未知错误
		errorMap.put("unknown_error", 10);

		// 未安装银联支付控件
		errorMap.put("unionpay_plugin_not_found", 11);
	}

	/**
	 * Codes without a case here, such as 6 or 9, yield an empty string.
	 */
	private String getErrorMsg(int errCode) {
		String result = "";
		switch (errCode) {
		case 0:
			result = "Charge 对象格式不正确";
			break;
		case 1:
			result = "Charge 对象没有包含正确的 credential";
			break;
		case 2:
			result = "不支持该渠道";
			break;
		case 3:
			result = "未安装微信客户端";
			break;
		case 4:
			result = "当前微信客户端不支持支付接口";
			break;
		case 5:
			result = "用户取消操作";
			break;
		case 7:
			result = "测试模式异步通知结果失败";
			break;
		case 8:
			result = "支付渠道返回失败";
			break;
		case 10:
			result = "未知错误";
			break;
		case 11:
			result = "未安装银联支付控件";
			break;
		}
		return result;
	}

	/**
	 * ping++ 支付
	 * 
	 * @param moduleContext
	 */
	@UzJavascriptMethod
	public void jsmethod_createPayment(UZModuleContext moduleContext) {
		PingppLog.d("call createPayment");
		mJsCallback = moduleContext;
		String charge = moduleContext.optString("charge");
		String channel = null;
		PingppLog.d("call createPayment,receive charge: " + charge);
		try {
			// A charge string that is not JSON throws here. The catch then answers fail with code
			// 0 right away and starts no activity.
			channel = new JSONObject(charge).optString("channel");
			// For wx the intent targets <package>.wxapi.WXPayEntryActivity inside the host app;
			// package a.b, for example, gives a.b.wxapi.WXPayEntryActivity. Every other channel,
			// including an empty one, uses PaymentActivity.
			if ("wx".equals(channel)) {
				String packageName = mContext.getPackageName();
				Intent intent = new Intent();
				ComponentName componentName = new ComponentName(packageName,
						packageName + ".wxapi.WXPayEntryActivity"); // WXPayEntryActivity为当前Module微信支付界面
				PingppLog.d("start payment,componentName: " + componentName);
				intent.setComponent(componentName);
				intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
				// Both branches use the same request code, and onActivityResult matches on it.
				startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
			} else {
				Intent intent = new Intent(mContext, PaymentActivity.class);
				intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
				startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mJsCallback.error(new JSONObject(Collections.singletonMap("result", "fail")),
					getErrorObj("invalid_charge_json_decode_fail", null), true);
			mJsCallback = null;
		}
	}

	/**
	 * 设置debug模式
	 * 
	 * @param moduleContext
	 */
	@UzJavascriptMethod
	public void jsmethod_setDebugMode(UZModuleContext moduleContext) {
		Log.d("PING++", moduleContext.optBoolean("enabled") + "");
		PingppLog.DEBUG = moduleContext.optBoolean("enabled");
	}

	/**
	 * 对外提供获取版本的方法
	 * 
	 * @param moduleContext
	 */
	@UzJavascriptMethod
	public void jsmethod_getVersion(UZModuleContext moduleContext) {
		PingppLog.d("call getVersion");
		JSONObject ret = new JSONObject();

		try {
			// The reported version is a string fixed in this code.
			ret.put("version", "2.1.14");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 处理返回值 */
		if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && mJsCallback != null) {
			// A result other than RESULT_OK sends nothing to the script, but the callback is still
			// cleared below.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras()
						.getString("pay_result");

				String errorMsg = data.getExtras()
						.getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString(
						"extra_msg"); // 错误信息

				PingppLog.d("payResult, pay_result: " + result + ",errorMsg: "
						+ errorMsg + ",extraMsg: " + extraMsg);
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", result);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				JSONObject error = getErrorObj(errorMsg, extraMsg);
				// Only the exact value success counts as success. Any other value, e.g. cancel or
				// fail, goes to error with the object built from error_msg.
				if (result.equals("success")) {
					mJsCallback.success(ret, true);
				} else {
					mJsCallback.error(ret, error, true);
				}
			}
			// Cleared after every payment result, so a second result for the same request is
			// ignored.
			mJsCallback = null;
		}
	}

	/**
	 * 获取errorObject
	 * 
	 * @param errorMsg
	 * @param extraMsg
	 * @return errorObject
	 */
	private JSONObject getErrorObj(String errorMsg, String extraMsg) {
		JSONObject error = new JSONObject();
		try {
			// 用户取消处理特殊
			if (errorMsg != null && errorMsg.length() != 0) {
				if (errorMap.containsKey(errorMsg)) {
					error.put("code", errorMap.get(errorMsg));
				} else {
					error.put("code", errorMap.get("unknown_error"));
				}
				if (errorMsg.length() == 0) {
					error.put("msg", extraMsg);
				} else {
					error.put("msg",
							getErrorMsg(errorMap.containsKey(errorMsg)
									? errorMap.get(errorMsg)
									: errorMap.get("unknown_error")));
				}
			} else {
				error.put("code", 5);
				error.put("msg", getErrorMsg(5));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * 插件关闭时调用
	 */
	@Override
	protected void onClean() {
		// Drops the pending callback when the module closes, so a late payment result is not sent
		// to it.
		if (mJsCallback != null)
			mJsCallback = null;
	}
}
