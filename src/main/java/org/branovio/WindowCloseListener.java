/*
 * Window listener that asks the owning AccountFrame to confirm saving when its window is closing.
 */
package org.branovio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
   WindowCloseListener(AccountFrame owner) {
      this.owner = owner;
   }

   @Override
   public void windowClosing(WindowEvent event) {
      // The save confirmation runs before the inherited handler, which WindowAdapter leaves empty.
      AccountFrame.callConfirmSave(new Object[]{this.owner});
      super.windowClosing(event);
   }

   final AccountFrame owner;
}
