/*
 * Base for objects that can be clicked on screen, with subclasses supplying the clickable and
 * center points. The public interact variants funnel into doInteract with left and right click
 * flags, and doInteract builds an InteractionEvent aimed at this object as an Entity once it is a
 * Verified object that exists. The private screen helpers reject null or negative points, ask the
 * viewport whether a point lies on the game screen, and jitter points with Gaussian noise.
 */
package org.branovio.api.wrappers.interactive.interact;

import java.awt.Point;

import org._7;
import org.branovio.api.Client;
import org.branovio.api.input.event.impl.InteractionEvent;
import org.branovio.api.input.mouse.destination.impl.EntityDestination;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Verified;

public abstract class Interactable
{
    public abstract Point getClickablePoint();

    public abstract Point getCenterPoint();

    public boolean interact() {
        return this.interact((String)null);
    }

    public boolean interact(final String action) {
        return this.doInteract(action, true, false);
    }

    public boolean interact(final Filter<String> filter) {
        return false;
    }

    public boolean interactForceRight(final String action) {
        return this.doInteract(action, true, true);
    }

    public boolean interactForceLeft(final String action) {
        return this.doInteract(action, false, false);
    }

    /**
     * interact(String) passes true and false, interactForceRight true and true, and
     * interactForceLeft false and false for allowRightClick and forceRightClick.
     */
    private boolean doInteract(final String action, final boolean allowRightClick, final boolean forceRightClick) {
        try {
            if (!(this instanceof Verified) || !((Verified)this).exists()) {
                return false;
            }
        }
        catch (_7 e) {
            throw passThrough(e);
        }
        // The cast requires any existing Verified subclass to also be an Entity, or a
        // ClassCastException is thrown.
        return new InteractionEvent(new EntityDestination((Entity)this)).interact(action, allowRightClick, forceRightClick);
    }

    private boolean isAnyPointOnScreen(final Point point) {
        // Short-circuits in order: the given point, then a jittered clickable point, then a
        // jittered center point.
        return this.isOnScreen(point) || this.isOnScreen(this.randomize(this.getClickablePoint())) || this.isOnScreen(this.randomize(this.getCenterPoint()));
    }

    private boolean isOnScreen(final Point point) {
        try {
            if (point == null || point.x < 0) {
                return false;
            }
        }
        catch (_7 e) {
            throw passThrough(e);
        }
        try {
            if (point.y < 0) {
                return false;
            }
        }
        catch (_7 e) {
            throw passThrough(e);
        }
        try {
            if (!Client.getViewportTools().isOnGameScreen(point)) {
                return false;
            }
            return true;
        }
        catch (_7 e) {
            throw passThrough(e);
        }
    }

    private Point randomize(final Point point) {
        return this.randomize(point, Calculations.random(0, 2));
    }

    private Point randomize(final Point point, final int maxDeviation) {
        // Stays at (-1, -1) when the input is off screen, so the result fails isOnScreen
        // afterwards.
        final Point result = new Point(-1, -1);
        try {
            if (this.isOnScreen(point)) {
                if (maxDeviation <= 0) {
                    result.setLocation(point);
                    return result;
                }
                // Each axis draws its own spread between 1 and maxDeviation; setLocation rounds
                // the doubles to the nearest integers.
                result.setLocation(Calculations.nextGaussianRandom(point.getX(), Calculations.random(1, maxDeviation)), Calculations.nextGaussianRandom(point.getY(), Calculations.random(1, maxDeviation)));
            }
            return result;
        }
        catch (_7 e) {
            try {
                throw passThrough(e);
            }
            catch (_7 e2) {
                throw passThrough(e2);
            }
        }
    }

    /**
     * Returns the same exception so callers can rethrow it unchanged.
     */
    private static _7 passThrough(final _7 e) {
        return e;
    }
}
