// Stand-in for the host program's SWT helpers: the ones this plug-in calls, making real widgets.
package org.jkiss.dbeaver.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;

public final class UIUtils {
    /** No workbench runs here: the host (the example or a test) sets the active window. */
    private static IWorkbenchWindow activeWorkbenchWindow;

    private UIUtils() {
    }

    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        return activeWorkbenchWindow;
    }

    public static void setActiveWorkbenchWindow(IWorkbenchWindow window) {
        activeWorkbenchWindow = window;
    }

    public static int getFontHeight(Control control) {
        GC gc = new GC(control);
        try {
            return gc.getFontMetrics().getHeight();
        } finally {
            gc.dispose();
        }
    }

    public static Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(text);
        return label;
    }

    public static Composite createComposite(Composite parent, int columns) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(columns, false));
        return composite;
    }

    /** A titled group with a grid of the given columns, laid out with the given GridData style. */
    public static Composite createTitledComposite(Composite parent, String title, int columns, int gdStyle) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(title);
        group.setLayout(new GridLayout(columns, false));
        group.setLayoutData(new GridData(gdStyle));
        return group;
    }

    public static Text createLabelText(Composite parent, String label, String value) {
        createLabel(parent, label);
        // DBeaver's createLabelText skips a null value and gives the text horizontal-fill
        // GridData; this stub passes the value straight to setText, where SWT throws on null. It
        // also sets no layout data, so setDefaultTextControlWidthHint changes nothing unless the
        // caller sets GridData first.
        Text text = new Text(parent, SWT.BORDER);
        text.setText(value);
        return text;
    }

    /** About twenty characters wide. */
    public static void setDefaultTextControlWidthHint(Text text) {
        Object layoutData = text.getLayoutData();
        if (layoutData instanceof GridData) {
            ((GridData) layoutData).widthHint = getFontHeight(text) * 20;
        }
    }

    public static Spinner createLabelSpinner(Composite parent, String label, String tooltip, int value, int min, int max) {
        createLabel(parent, label).setToolTipText(tooltip);
        Spinner spinner = new Spinner(parent, SWT.BORDER);
        spinner.setValues(value, min, max, 0, 1, 10);
        spinner.setToolTipText(tooltip);
        return spinner;
    }

    public static Combo createLabelCombo(Composite parent, String label, String tooltip, int style) {
        createLabel(parent, label).setToolTipText(tooltip);
        Combo combo = new Combo(parent, style);
        combo.setToolTipText(tooltip);
        return combo;
    }

    public static Button createCheckbox(Composite parent, String label, String tooltip, boolean checked, int hSpan) {
        Button check = new Button(parent, SWT.CHECK);
        check.setText(label);
        check.setToolTipText(tooltip);
        check.setSelection(checked);
        GridData gd = new GridData();
        gd.horizontalSpan = hSpan;
        check.setLayoutData(gd);
        return check;
    }
}
