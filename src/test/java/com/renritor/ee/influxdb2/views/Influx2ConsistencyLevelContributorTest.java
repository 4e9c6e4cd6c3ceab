/*
 * Tests the consistency level menu with the workbench faked by proxies through UIUtils' active
 * window. Items are filled into a pop-up menu under the host's shell, one per level, and the
 * checked item follows the current level of the editor's Influx2ExecutionContext. Choosing an item
 * changes that context's level but not the stored default. No window, an editor without a context,
 * or a context of another type gives no items.
 */
package com.renritor.ee.influxdb2.views;

import static org.junit.jupiter.api.Assertions.*;

import com.influxdb.client.domain.WriteConsistency;
import com.renritor.ee.influxdb2.TestHost;
import com.renritor.ee.influxdb2.exec.Influx2ExecutionContext;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.jkiss.dbeaver.model.DBPContextProvider;
import org.jkiss.dbeaver.model.exec.DBCExecutionContext;
import org.jkiss.dbeaver.ui.UIUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Influx2ConsistencyLevelContributorTest {
    private static final String DEFAULT_LEVEL = "@dbeaver-default.consistency.level@";
    private final TestHost host = new TestHost();

    /** A workbench part whose every call answers the given value. */
    private static Object proxy(Object answer, Class<?>... types) {
        // The handler ignores the method and arguments, so one proxy answers every getter in its
        // chain.
        return Proxy.newProxyInstance(TestHost.class.getClassLoader(), types, (proxy, method, args) -> answer);
    }

    private static void openEditor(Object editor) {
        // Builds the chain window, then active page, then active editor.
        UIUtils.setActiveWorkbenchWindow((IWorkbenchWindow) proxy(proxy(editor, IWorkbenchPage.class), IWorkbenchWindow.class));
    }

    private static Object editorOf(Object context) {
        return proxy(context, IEditorPart.class, DBPContextProvider.class);
    }

    private MenuItem[] items() {
        Menu menu = new Menu(host.shell, SWT.POP_UP);
        // Index -1 makes each item append to the menu; a new menu is built on every call, so the
        // items reflect the context at that moment.
        new Influx2ConsistencyLevelContributor().fill(menu, -1);
        return menu.getItems();
    }

    private String checked() {
        // Gives the text of the first checked item, or null when none is checked.
        return Arrays.stream(items()).filter(MenuItem::getSelection).map(MenuItem::getText).findFirst().orElse(null);
    }

    @AfterEach
    void closeWindow() {
        // The active window is a static field, so it is reset to keep one test's editor from
        // reaching the next.
        UIUtils.setActiveWorkbenchWindow(null);
    }

    @Test
    void itemsFollowTheContextLevelAndChoosingOneSetsIt() {
        openEditor(editorOf(new Influx2ExecutionContext(host.dataSource)));
        // No stored default leaves the context level null, so no item is checked.
        assertNull(checked());
        host.configuration.setProviderProperty(DEFAULT_LEVEL, "QUORUM");
        Influx2ExecutionContext context = new Influx2ExecutionContext(host.dataSource);
        openEditor(editorOf(context));
        MenuItem[] items = items();
        // The menu lists ANY, ONE, QUORUM and ALL in this order, so items[3] is ALL.
        assertEquals("[ANY, ONE, QUORUM, ALL]", Arrays.toString(Arrays.stream(items).map(MenuItem::getText).toArray()));
        assertEquals("QUORUM", checked());

        items[3].setSelection(true);
        // setSelection alone sends no event, so the listener is notified by hand, as a click would
        // do.
        items[3].notifyListeners(SWT.Selection, new Event());
        assertEquals(WriteConsistency.ALL, context.getCurrentConsistencyLevel());
        assertEquals("ALL", checked());
        // The stored default stays QUORUM; only the context changed.
        assertEquals("QUORUM", host.configuration.getProviderProperty(DEFAULT_LEVEL));
    }

    @Test
    void noWindowOrAnotherEditorGivesNoItems() {
        assertEquals(0, items().length);
        // An editor that is not a DBPContextProvider.
        openEditor(proxy(null, IEditorPart.class));
        assertEquals(0, items().length);
        // A context that is not an Influx2ExecutionContext.
        openEditor(editorOf(proxy(null, DBCExecutionContext.class)));
        assertEquals(0, items().length);
    }
}
