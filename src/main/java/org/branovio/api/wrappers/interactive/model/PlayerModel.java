/*
 * Wraps a player as an entity model. The constructor builds a DefaultPlayerModel, hands it with
 * the player to the parent, then records the player and reads its composite once. Both static
 * builders ignore their arguments and construct the model from a new Object.
 */
package org.branovio.api.wrappers.interactive.model;

import org.branovio.FieldRegistry;
import org.branovio.api.Client;
import org.branovio.api.wrappers.graphics.DefaultPlayerModel;
import org.branovio.api.wrappers.graphics.ModelWrapper;
import org.branovio.api.wrappers.interactive.Player;
import org.branovio.api.wrappers.interactive.composite.PlayerComposite;

public class PlayerModel extends EntityModel {
   final Player player;
   final PlayerComposite composite;

   public PlayerModel(Player player) {
      super(createModel(player), player);
      boolean check = isInitialized();
      // The player is kept both in this field and through setEntity, and must be assigned before
      // getComposite is called on it.
      setEntity(this.player = player);
      this.composite = this.player.getComposite();
      if (!check) {
         FieldRegistry.setTag("");
      }
   }

   private static ModelWrapper modelFor(Client client, Player player) {
      return new DefaultPlayerModel(new Object());
   }

   private static ModelWrapper createModel(Player player) {
      return new DefaultPlayerModel(new Object());
   }
}
