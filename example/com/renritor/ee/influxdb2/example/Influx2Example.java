// Plays the host program's part: a window with the connection dialog, its Finish button, and an
// editor's menu that holds the consistency level items. The host itself can't be had here.
package com.renritor.ee.influxdb2.example;

import com.renritor.ee.influxdb2.Influx2TokenConfigurator;
import com.renritor.ee.influxdb2.exec.Influx2ExecutionContext;
import com.renritor.ee.influxdb2.views.Influx2ConsistencyLevelContributor;
import com.renritor.ee.influxdb2.views.Influx2MainConnectionPage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.jkiss.dbeaver.model.DBPContextProvider;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.connection.DBPDriver;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;
import org.jkiss.dbeaver.ui.dialogs.connection.IConnectionPageSite;

/**
 * Acts as the site of every page it shows. Pages reach the connection through getActiveDataSource,
 * the default port through getDriver and the token panel through getAuthConfigurator, and they
 * report edits through updateButtons.
 */
public class Influx2Example implements IConnectionPageSite {
    // A new connection: nothing is stored yet.
    private final DBPConnectionConfiguration configuration = new DBPConnectionConfiguration();
    /**
     * DBPDataSourceContainer has a single method, so a lambda serves here. Every page saves into
     * this one configuration, and the execution context made in finish reads from it.
     */
    private final DBPDataSourceContainer dataSource = () -> configuration;
    /**
     * The main page shows this port on a new connection where nothing is stored.
     */
    private final DBPDriver driver = new DBPDriver("InfluxDB 2", "8086");
    private final Influx2TokenConfigurator tokenConfigurator = new Influx2TokenConfigurator();
    /**
     * Holds the main page first, then its extra pages; finish saves them and updateButtons checks
     * them in this order.
     */
    private final List<ConnectionPageAbstract> pages = new ArrayList<>();
    private Button finishButton;

    public static void main(String[] args) {
        Display display = new Display();
        Shell shell = new Influx2Example().open(display);
        // Runs the SWT event loop until the window is closed, sleeping whenever readAndDispatch
        // finds no pending event.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }

    private Shell open(Display display) {
        Shell shell = new Shell(display);
        shell.setText("New InfluxDB 2 connection");
        shell.setLayout(new GridLayout());

        MenuManager menuBar = new MenuManager();
        MenuManager levelMenu = new MenuManager("Consistency level");
        // The contributor builds its items from the active workbench window, which stays null
        // until Finish sets one, so this submenu has no items before that.
        levelMenu.add(new Influx2ConsistencyLevelContributor());
        menuBar.add(levelMenu);
        shell.setMenuBar(menuBar.createMenuBar(shell));

        // The main page, then the pages it hands over, each in its own tab.
        TabFolder folder = new TabFolder(shell, SWT.NONE);
        folder.setLayoutData(new GridData(GridData.FILL_BOTH));
        Influx2MainConnectionPage mainPage = new Influx2MainConnectionPage();
        mainPage.setTitle("Main");
        pages.add(mainPage);
        // Each extra page is cast, so every one must extend ConnectionPageAbstract; otherwise a
        // ClassCastException ends open.
        for (IDialogPage page : mainPage.getDialogPages(false, true)) {
            pages.add((ConnectionPageAbstract) page);
        }
        for (ConnectionPageAbstract page : pages) {
            // The site is set before createControl because building the controls already reads
            // from it: the advanced page loads itself from the site's data source at that point.
            page.setSite(this);
            TabItem tab = new TabItem(folder, SWT.NONE);
            tab.setText(page.getTitle());
            page.createControl(folder);
            // getControl gives null until createControl has run, so the tab is given its control
            // only after the page is built.
            tab.setControl(page.getControl());
        }

        // Made before the main page loads, because after loading each edit calls updateButtons,
        // which sets this button's state.
        finishButton = new Button(shell, SWT.PUSH);
        finishButton.setText("Finish");
        finishButton.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> finish()));
        // The advanced page loaded itself when its controls were made; the main page waits for this.
        mainPage.loadSettings();
        // With nothing stored the main page is incomplete, so Finish starts disabled until its
        // fields are filled.
        updateButtons();
        shell.pack();
        shell.open();
        return shell;
    }

    private void finish() {
        // Saves every page into the one configuration, main page first; the advanced page writes
        // the default consistency level that the context below reads.
        for (ConnectionPageAbstract page : pages) {
            page.saveSettings(dataSource);
        }
        System.out.println("Stored: " + configuration);

        // Opens the "editor": its execution context is made from the saved connection.
        Influx2ExecutionContext context = new Influx2ExecutionContext(dataSource);
        // The proxies form a chain: the window answers with the page, the page with the editor,
        // and the editor with the context. This chain is how the menu contributor reaches the
        // context.
        Object editor = proxy(context, IEditorPart.class, DBPContextProvider.class);
        Object page = proxy(editor, IWorkbenchPage.class);
        UIUtils.setActiveWorkbenchWindow((IWorkbenchWindow) proxy(page, IWorkbenchWindow.class));
    }

    /** A workbench part whose every call answers the given value: only its getters are called. */
    private static Object proxy(Object answer, Class<?>... types) {
        return Proxy.newProxyInstance(Influx2Example.class.getClassLoader(), types, (proxy, method, args) -> answer);
    }

    @Override
    public DBPDataSourceContainer getActiveDataSource() {
        return dataSource;
    }

    @Override
    public DBPDriver getDriver() {
        return driver;
    }

    @Override
    public void updateButtons() {
        boolean complete = true;
        for (ConnectionPageAbstract page : pages) {
            // &= does not short-circuit, so isComplete runs on every page, and a single incomplete
            // page disables Finish.
            complete &= page.isComplete();
        }
        finishButton.setEnabled(complete);
    }

    @Override
    public IObjectPropertyConfigurator<Object, DBPDataSourceContainer> getAuthConfigurator() {
        return tokenConfigurator;
    }
}
