/*
 * Response wrapper for a detection request. data holds the recommended functions as
 * RecommendInfoBean items, and toString prints that list.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import com.ralrobex.spaceplus.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * 检测返回值
 */
public class RecommendResponseBean extends BaseBean {
	public ArrayList<RecommendInfoBean> data;

	@Override
	public String toString() {
		return "RecommendResponseBean{" +
				"data=" + data +
				'}';
	}
}
