package org.branovio.api.input.mouse.destination.impl;

import java.awt.Shape;

import org.branovio.api.Client;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.wrappers.interactive.Entity;

/**
 * A mouse destination for an entity: the screen area of its model.
 */
public class EntityDestination extends AbstractMouseDestination<Entity> {

    public EntityDestination(Entity target) {
        super(target);
    }

    @Override
    public Shape getDestinationShape() {
        return getTarget() != null ? Client.getViewportTools().getModelArea(getTarget()) : null;
    }

    @Override
    public boolean isVisible() {
        return Client.getViewportTools().isVisibleOnMainScreen(getDestinationShape());
    }

    @Override
    public int type() {
        return TYPE_AREA;
    }
}
