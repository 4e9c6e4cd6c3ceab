/*
 * Opens pages on a shell of the default display, with this class as their site, so tests can drive
 * real widgets without a workbench. Pages store into the public configuration through dataSource.
 * field looks controls up by their visible text, and click fires a selection as a user would.
 * defaultPort is read on each getDriver call, so a test can set it, even to null, before loading a
 * page.
 */
package com.renritor.ee.influxdb2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.connection.DBPDriver;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;
import org.jkiss.dbeaver.ui.dialogs.connection.IConnectionPageSite;

/** Plays the host dialog in tests: a site over an in-memory connection that counts re-checks. */
public class TestHost implements IConnectionPageSite {
    public final DBPConnectionConfiguration configuration = new DBPConnectionConfiguration();
    public final DBPDataSourceContainer dataSource = () -> configuration;
    public final Influx2TokenConfigurator tokenConfigurator = new Influx2TokenConfigurator();
    /**
     * Every page opened by this host shares this shell, so field searches all of their controls.
     */
    public final Shell shell = new Shell(Display.getDefault());
    public String defaultPort = "8086";
    public int updates;

    public <P extends ConnectionPageAbstract> P open(P page) {
        // The site is set first because createControl may already read the data source, driver or
        // auth configurator from it.
        page.setSite(this);
        page.createControl(shell);
        return page;
    }

    /** The control after the label with this text, or the button that shows it. */
    @SuppressWarnings("unchecked")
    public <T extends Control> T field(String label) {
        return (T) find(shell, label);
    }

    /**
     * Searches depth-first in child order and returns the first match: a matching label gives its
     * next sibling, so it must not be the last child, and a matching button gives itself. Null
     * means no match.
     */
    private static Control find(Composite parent, String label) {
        Control[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Label && label.equals(((Label) children[i]).getText())) {
                return children[i + 1];
            }
            if (children[i] instanceof Button && label.equals(((Button) children[i]).getText())) {
                return children[i];
            }
            Control found = children[i] instanceof Composite ? find((Composite) children[i], label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Toggles a check box as a user's click does. */
    public static void click(Button check) {
        // In SWT, setSelection alone sends no Selection event, so the listeners are notified by
        // hand after the state flips.
        check.setSelection(!check.getSelection());
        check.notifyListeners(SWT.Selection, new Event());
    }

    @Override
    public DBPDataSourceContainer getActiveDataSource() {
        return dataSource;
    }

    @Override
    public DBPDriver getDriver() {
        // A new driver on each call, so a change to defaultPort counts even after the page is
        // opened.
        return new DBPDriver("InfluxDB 2", defaultPort);
    }

    @Override
    public void updateButtons() {
        // Only counts calls; tests zero the count and then assert on it.
        updates++;
    }

    @Override
    public IObjectPropertyConfigurator<Object, DBPDataSourceContainer> getAuthConfigurator() {
        return tokenConfigurator;
    }
}
