// Stand-in for the host program's interface of a page that brings extra dialog pages.
package org.jkiss.dbeaver.ui;

import org.eclipse.jface.dialogs.IDialogPage;

public interface IDialogPageProvider {
    IDialogPage[] getDialogPages(boolean extrasOnly, boolean forceCreate);
}
