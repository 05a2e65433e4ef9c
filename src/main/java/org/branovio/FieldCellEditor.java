/*
 * Table cell editor around a text field that asks its InputVerifier before an edit may end,
 * keeping the cell in edit mode while the verifier rejects the text.
 */
package org.branovio;

import javax.swing.DefaultCellEditor;
import javax.swing.InputVerifier;
import javax.swing.JTextField;

class FieldCellEditor extends DefaultCellEditor {

   final transient InputVerifier verifier;
   final AccountFrame owner;


   public FieldCellEditor(AccountFrame owner, JTextField field) {
      super(field);
      this.owner = owner;
      this.verifier = new NumberFieldVerifier(this);
      field.setInputVerifier(this.verifier);
   }

   @Override
   public boolean stopCellEditing() {
      String[] flags = AccountFrame.getStringPool();

      boolean thisShouldStop;
      try {
         thisShouldStop = this.verifier.shouldYieldFocus((JTextField)this.getComponent());
         // Without the string pool, the verifier's answer is returned directly and
         // super.stopCellEditing is skipped, so no editing-stopped event is fired.
         if(flags == null) {
            return thisShouldStop;
         }

         if(!thisShouldStop) {
            return false;
         }
      } catch (org._7 e) {
         throw passThrough(e);
      }

      return super.stopCellEditing();
   }

   private static org._7 passThrough(org._7 e) {
      return e;
   }

}
