/*
 * Carries an auth request's scope and state through a Bundle, writing and reading both under the
 * same two keys after the base class handles its own fields, and checks their lengths before
 * sending.
 */
package com.umeng.weixin.umengwx;

import android.os.Bundle;

/**
 * 请求认证的消息结构体
 */
public class SendAuthReq extends BaseReq 
{	
	private static final String TAG = "MicroMsg.SDK.SendAuth.Req";
	private static final int MAX_LENGTH = 1024;

	/**
	 * 应用授权作用域
	 */
	public String scope;
	
	/**
	 * 用于保持请求和回调的状态
	 */
	public String state;
	
	public SendAuthReq() { }
	
	/**
	 * 从bundle中解析数据
	 * 
	 * @param bundle 数据集合
	 */
	public SendAuthReq(Bundle bundle)
	{ 
		fromBundle(bundle); 
	}

	@Override
	public int getType()
	{ 
		return 1; 
	}
	
	@Override
	public void toBundle(Bundle bundle)
	{
		super.toBundle(bundle);
		bundle.putString("_wxapi_sendauth_req_scope", scope);
		bundle.putString("_wxapi_sendauth_req_state", state);
	}
	
	@Override
	public void fromBundle(Bundle bundle)
	{
		super.fromBundle(bundle);
		scope = bundle.getString("_wxapi_sendauth_req_scope");
		state = bundle.getString("_wxapi_sendauth_req_state");
	}

	@Override
	public boolean checkArgs()
	{
		// Scope is required and must be 1 to 1024 characters; state may be null but is capped at
		// 1024, so a 1025-character state returns false.
		if (scope == null || scope.length() == 0 || scope.length() > MAX_LENGTH)
		{
			return false;
		}
		if (state != null && state.length() > MAX_LENGTH)
		{
			return false;
		}
		return true;
	}
}
