package org.branovio;

/**
 * One of the overlays that {@link PaintManager} toggles. Nothing in the client tells what it draws,
 * so it draws nothing and hands the paint state on.
 */
public class _13 extends NamedComponent {

    @Override
    public int compute(Object[] args) {
        return (Integer) args[1];
    }
}
