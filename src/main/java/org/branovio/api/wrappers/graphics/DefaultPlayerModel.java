package org.branovio.api.wrappers.graphics;

/**
 * The model a player is drawn with.
 */
public class DefaultPlayerModel extends ModelWrapper {

    public DefaultPlayerModel(Object reference) {
        super(reference);
    }
}
