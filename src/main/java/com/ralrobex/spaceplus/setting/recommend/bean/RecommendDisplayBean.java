/*
 * Base card bean for result-page list items. Its public fields hold one card's text, icon, code
 * and target, filled in directly by the factory or copied by the copy constructor. doAction turns
 * the target string into an Intent through ResultTargets.buildIntent, and both subclasses shown
 * override it to return null. It implements ListItem and Serializable so a card can be used as a
 * list item and passed as a whole.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.ralrobex.spaceplus.util.ResultTargets;
import com.ralrobex.spaceplus.util.adapter.ListItem;

import java.io.Serializable;

/**
 * 结果通知基类
 */
public class RecommendDisplayBean implements IRecommendDisplay,ListItem,Serializable{
    public int tyle;// 1广告安装,2广告打开,3 推荐 4 功能 5 数量变化
	public int code; // id 对应卡片类型
	public int contentId; // content 传值
    /**
     * The String fields default to "", so formatting and toString see empty text rather than null;
     * only type has no default and stays null unless set.
     */
    public String icon="";                 //图片URL
    public int iconDefaultId;
    public String title="";
    public String content="";
    public String btnContent="";
    public int order;                       //卡片有限级
    public String language="";              //当前语言
	public String resultPageType="";
    public String target=""; //结果页点击跳转目的地:包名,下载链接,功能界面,广告 等

	public String type;

	/**
	 * Holds whatever the factory assigns, such as a ResourceUtil.getColor result, not necessarily
	 * an R.color id.
	 */
	public int backgroundColorId;

    public RecommendDisplayBean() {
    }

    /**
     * Copies the card's fields except backgroundColorId.
     */
    public RecommendDisplayBean(RecommendDisplayBean mode) {
        // Only the base fields are read from mode, which must be non-null, so subclass fields such
        // as resultPrompt or cacheSize are not carried over.
        this.type = mode.type;
        this.tyle = mode.tyle;
        this.code = mode.code;
        this.contentId = mode.contentId;
        this.icon = mode.icon;
        this.title = mode.title;
        this.content = mode.content;
        this.btnContent = mode.btnContent;
        this.order = mode.order;
        this.language = mode.language;
        this.resultPageType = mode.resultPageType;
        this.iconDefaultId = mode.iconDefaultId;
        this.target = mode.target;
    }

    @Override
	public String toString() {
        return "RecommendDisplayBean{" + "icon=" + icon +
				", title='" + title + '\'' +
                ", target=" + target +
                '}';
	}

	/**
	 * Returns the int as text; for example, 0 becomes "0".
	 */
	public String getContentId() {
		return String.valueOf(contentId);
	}

	/**
	 * 点击执行的动作, activity 已结束时不跳转
	 */
	@Override
	public Intent doAction(Activity activity) {
        // A null target returns null before buildIntent is reached, but an empty target, the
        // default, is still passed on.
        if (target == null || activity == null || activity.isFinishing()) {
            return null;
        }
        return ResultTargets.buildIntent(activity, target);

	}


}
