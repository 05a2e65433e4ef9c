package org.branovio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
   WindowCloseListener(_0F owner) {
      this.owner = owner;
   }

   @Override
   public void windowClosing(WindowEvent event) {
      _0F frame = this.owner;
      _0F.access$10600(new Object[]{frame});
      super.windowClosing(event);
   }

   final _0F owner;
}
