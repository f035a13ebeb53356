/*
 * Holds the result-page card list delivered inside RecommendResponse.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendResponseData implements Serializable {
	public List<RecommendDisplayBean> resultPageCardsList;
}
