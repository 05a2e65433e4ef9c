/*
 * Builds the model shown for an item lying on the ground by looking up the item's definition and
 * resolving its inventory model through a node table read from a registered client field. The
 * constructor passes the item's id and amount to findModel, which may first swap the id for a
 * stack-size variant and recurse, then looks up the definition's inventory model id in the table.
 * findModel yields null when the table has no node for that id, or when the definition is missing
 * and isInitialized reports true.
 */
package org.branovio.api.wrappers.interactive.model;

import org.branovio.FieldRegistry;
import org.branovio.ObjectDefinition;
import org.branovio.api.utilities.NodeContainerUtilities;
import org.branovio.api.wrappers.cache.Cache;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.graphics.ModelWrapper;
import org.branovio.api.wrappers.items.GroundItem;

public class GroundItemModel extends EntityModel {
   /**
    * Field key decoded in the static block; findModel reads that field's value and wraps it as a
    * Cache to get the model table.
    */
   private static final String MODEL_CACHE_KEY;

   static {
      // the key is stored XOR-encoded and decoded once at class load
      char[] chars = "".toCharArray();
      int index = 0;
      while (index < chars.length) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 39;
               break;
            case 1:
               mask = 44;
               break;
            case 2:
               mask = 111;
               break;
            case 3:
               mask = 122;
               break;
            case 4:
               mask = 47;
               break;
            case 5:
               mask = 73;
               break;
            default:
               mask = 75;
               break;
         }
         // Each character is XORed with a value that depends on its position modulo 7, so the
         // masks repeat every seven characters.
         chars[index] = (char) (chars[index] ^ (114 ^ mask));
         index++;
      }
      MODEL_CACHE_KEY = new String(chars).intern();
   }

   public GroundItemModel(GroundItem item) {
      super(modelOf(item), item);
   }

   private static ModelWrapper modelOf(GroundItem item) {
      return findModel(item.getID(), item.getAmount());
   }

   /**
    * The variant branch passes amount 0, so when isInitialized holds, the amount > 1 test fails
    * for the variant and its own model is used without a second search.
    */
   private static ModelWrapper findModel(int id, int amount) {
      boolean check = isInitialized();
      ObjectDefinition definition = ObjectDefinition.getDefinition(new Object[]{id});
      if (check && definition == null) {
         return null;
      }

      if (definition.getStackIds(new Object[0]) != null && (!check || amount > 1)) {
         if (!check) {
            return findModel(amount, -1);
         }

         // pick the stack-size variant whose count the amount reaches, searching from the top
         int stackModel = -1;
         // Scanning from the last entry picks the highest threshold the amount reaches, if
         // thresholds ascend: with counts {2,3,5} and amount 4, index 2 fails and index 1 gives
         // the variant id. Entries whose count is 0 never match.
         for (int index = definition.getStackIds(new Object[0]).length - 1; index >= 0; index--) {
            if (amount >= definition.getStackAmounts(new Object[0])[index]
               && definition.getStackAmounts(new Object[0])[index] != 0) {
               stackModel = definition.getStackIds(new Object[0])[index];
               break;
            }
         }

         // A value of -1 means no count matched, e.g. amount 1 below every threshold, so the base
         // definition's model is used.
         if (stackModel != -1) {
            return findModel(stackModel, 0);
         }
      }

      // The node is looked up by hashing the inventory model id into the table; a miss leaves
      // model null.
      NodeWrapper node = NodeContainerUtilities.findNodeByHash(
         new Cache(FieldRegistry.getFieldRef(new Object[]{MODEL_CACHE_KEY}).getValue(new Object[0])).getTable(), definition.getInventoryModelId(new Object[0])
      );
      ModelWrapper model = null;
      if (node != null) {
         model = new ModelWrapper(node.getReference());
      }

      return model;
   }
}
