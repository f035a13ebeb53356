/*
 * Response wrapper whose data holds the list of result-page cards.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import com.ralrobex.spaceplus.base.bean.BaseBean;

public class RecommendResponse extends BaseBean {
	public RecommendResponseData data;
}
