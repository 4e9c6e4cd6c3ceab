// Stand-in for the host program's action helpers.
package org.jkiss.dbeaver.ui;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;

public final class ActionUtils {

    private ActionUtils() {
    }

    public static ActionContributionItem makeActionContribution(IAction action, boolean showText) {
        ActionContributionItem item = new ActionContributionItem(action);
        if (showText) {
            item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
        }
        return item;
    }
}
