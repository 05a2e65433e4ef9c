package org.branovio;

import javax.swing.DefaultCellEditor;
import javax.swing.InputVerifier;
import javax.swing.JTextField;

class FieldCellEditor extends DefaultCellEditor {

   final transient InputVerifier verifier;
   final _0F owner;


   public FieldCellEditor(_0F owner, JTextField field) {
      super(field);
      this.owner = owner;
      this.verifier = new _1h(this);
      field.setInputVerifier(this.verifier);
   }

   @Override
   public boolean stopCellEditing() {
      String[] flags = _0F._0_9();

      boolean thisShouldStop;
      try {
         thisShouldStop = this.verifier.shouldYieldFocus((JTextField)this.getComponent());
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
