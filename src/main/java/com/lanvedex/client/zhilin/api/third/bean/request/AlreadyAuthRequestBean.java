/*
 * Adds nothing to SaveAuthRequestBean, so it carries exactly the same request fields.
 */
package com.lanvedex.client.zhilin.api.third.bean.request;

public class AlreadyAuthRequestBean extends SaveAuthRequestBean {

}
