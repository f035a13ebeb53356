/*
 * Contract for a card that turns a click into an Intent; it is Serializable so cards can be
 * serialized.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public interface IRecommendDisplay extends Serializable {
    Intent doAction(Activity activity);
}
