package com.ralrobex.spaceplus.main.splashcard.strategy;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.splashcard.action.CardAction;
import com.tcl.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

public abstract class CardStrategy {

    private List<CardAction> actions = new ArrayList<>();

    /**
     * the ids of the {@link CardAction}s this strategy creates, in order
     */
    public abstract String[] getActionIds();

    /**
     * create a certain {@link CardAction}
     *
     * @param parent the parent {@link CardAction}
     * @return the {@link CardAction} to be created
     */
    public abstract CardAction createAction(String actionId, CardAction parent);

    /**
     * judge if the limit is reached
     */
    public abstract boolean isLimitReached();

    /**
     * Returns null when the limit is reached, otherwise the last action created from the ids in
     * order. If the first id creates nothing, the second gets a null parent and is returned.
     */
    public CardAction getCurrentAction() {

        CardAction currentAction = null;
        if (isLimitReached()) {
            if (DebugUtils.isDebug()) {
                NLog.e("SplashCardFeature", "this day is use over or install day no full");
            }
        } else {
            // Cleared on each build so actions from an earlier call never become parents; a
            // limit-reached call leaves the old list in place.
            actions.clear();
            String[] ids = this.getActionIds();
            if (ids != null) {
                CardAction parent;
                for (int i = 0, size = ids.length; i < size; i++) {
                    // the parent is the last action actually created
                    parent = actions.isEmpty() ? null : actions.get(actions.size() - 1);
                    CardAction current = createAction(ids[i], parent);
                    if (current != null) {
                        actions.add(current);
                    }
                }
            }
            if (actions.size() > 0) {
                currentAction = actions.get(actions.size() - 1);
            }
        }

        return currentAction;
    }
}
