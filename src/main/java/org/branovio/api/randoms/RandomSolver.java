package org.branovio.api.randoms;

/**
 * Solves one {@link RandomEvent}: while {@link #shouldExecute()} holds, the random manager calls
 * {@link #onStart()} once and then {@link #onLoop()}, sleeping for the milliseconds it returns.
 */
public abstract class RandomSolver {

    private final RandomEvent event;

    protected RandomSolver(RandomEvent event) {
        this.event = event;
    }

    public RandomEvent getEvent() {
        return event;
    }

    public abstract boolean shouldExecute();

    public void onStart() {
    }

    public abstract int onLoop();
}
