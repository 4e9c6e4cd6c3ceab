/*
 * Builds a menu of write-consistency levels for the connection of the active editor. When that
 * editor provides an Influx2ExecutionContext, one radio action is added per WriteConsistency
 * value, and the one equal to the context's current level is checked. Choosing an item sets that
 * level on the context. Nothing is added if there is no active window, no context-providing
 * editor, or no Influx context.
 */
package com.renritor.ee.influxdb2.views;

import com.renritor.ee.influxdb2.exec.Influx2ExecutionContext;
import com.influxdb.client.domain.WriteConsistency;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.jkiss.dbeaver.model.DBPContextProvider;
import org.jkiss.dbeaver.model.exec.DBCExecutionContext;
import org.jkiss.dbeaver.ui.ActionUtils;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.actions.datasource.DataSourceMenuContributor;

public class Influx2ConsistencyLevelContributor extends DataSourceMenuContributor {
    @Override
    protected void fillContributionItems(List<IContributionItem> menuItems) {
        IWorkbenchWindow window = UIUtils.getActiveWorkbenchWindow();
        if (window == null) {
            return;
        }
        IEditorPart activePart = window.getActivePage().getActiveEditor();
        // The instanceof test also rejects a null active editor.
        if (activePart instanceof DBPContextProvider) {
            DBCExecutionContext executionContext = ((DBPContextProvider) activePart).getExecutionContext();
            if (executionContext instanceof Influx2ExecutionContext) {
                WriteConsistency currentCL = ((Influx2ExecutionContext) executionContext).getCurrentConsistencyLevel();
                for (WriteConsistency cl : WriteConsistency.values()) {
                    // Whether an item is checked is fixed when the menu is filled. The actions do
                    // not track later changes, so the radio state is only as fresh as the last
                    // fill.
                    menuItems.add(ActionUtils.makeActionContribution(new ConsistencyLevelAction((Influx2ExecutionContext) executionContext, cl, cl.equals(currentCL)), true));
                }
            }
        }
    }

    private static class ConsistencyLevelAction extends Action {
        private final Influx2ExecutionContext executionContext;
        private final WriteConsistency level;
        /**
         * This holds the snapshot taken at construction, and isChecked reports it unchanged.
         */
        private final boolean checked;

        public ConsistencyLevelAction(Influx2ExecutionContext executionContext, WriteConsistency level, boolean isCurrent) {
            this.executionContext = executionContext;
            this.level = level;
            this.checked = isCurrent;
        }
        @Override
        public int getStyle() {
            return AS_RADIO_BUTTON;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public String getText() {
            // The menu label is the enum constant name, such as ONE for WriteConsistency.ONE.
            return level.name();
        }

        @Override
        public void run() {
            // This changes the level only on the execution context captured when the menu was
            // built.
            executionContext.setCurrentConsistencyLevel(level);
        }
    }
}
