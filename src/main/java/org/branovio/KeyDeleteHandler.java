/*
 * When the Delete key is released, this key listener calls AccountFrame.callRemoveSelected with
 * its owning frame and that frame's table; it ignores every other key.
 */
package org.branovio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org._7;

class KeyDeleteHandler extends KeyAdapter {
   final AccountFrame owner;

   KeyDeleteHandler(AccountFrame owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void keyReleased(KeyEvent e) {
      try {
         if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            AccountFrame.callRemoveSelected(new Object[]{this.owner, this.owner.table});
         }

      } catch (_7 ex) {
         throw rethrow(ex);
      }
   }

   private static _7 rethrow(_7 e) {
      return e;
   }
}
