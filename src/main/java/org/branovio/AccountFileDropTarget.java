package org.branovio;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Drop target of the account manager: each file dropped on it is imported as an account list.
 */
class AccountFileDropTarget extends DropTarget {

    final AccountFrame owner;

    AccountFileDropTarget(AccountFrame owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void drop(DropTargetDropEvent event) {
        try {
            event.acceptDrop(DnDConstants.ACTION_COPY);
            for (Object file : (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)) {
                AccountFrame.callLoadFileAsync(new Object[]{owner, ((File) file).getAbsolutePath()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
