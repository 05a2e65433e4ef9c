package org.branovio;

/**
 * An overlay drawn on the game canvas: a {@link NamedComponent} whose paint step is {@link #draw}.
 */
public abstract class BaseOverlay extends NamedComponent {

    /**
     * Draws the overlay.
     *
     * @param args the graphics to draw on and the paint state, which is returned
     */
    public abstract int draw(Object[] args);

    @Override
    public int compute(Object[] args) {
        return draw(args);
    }
}
