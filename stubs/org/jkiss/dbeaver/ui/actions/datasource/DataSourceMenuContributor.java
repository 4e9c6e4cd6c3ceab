// Stand-in for the host program's base of dynamic menus: the items are what fillContributionItems collects.
package org.jkiss.dbeaver.ui.actions.datasource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.actions.CompoundContributionItem;

public abstract class DataSourceMenuContributor extends CompoundContributionItem {

    @Override
    protected IContributionItem[] getContributionItems() {
        List<IContributionItem> menuItems = new ArrayList<>();
        fillContributionItems(menuItems);
        return menuItems.toArray(new IContributionItem[0]);
    }

    protected abstract void fillContributionItems(List<IContributionItem> menuItems);
}
