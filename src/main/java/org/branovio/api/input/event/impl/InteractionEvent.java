package org.branovio.api.input.event.impl;

import org.branovio.api.input.Mouse;
import org.branovio.api.input.event.impl.mouse.AbstractMouseEvent;
import org.branovio.api.input.mouse.destination.AbstractMouseDestination;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.utilities.impl.Condition;
import org.branovio.api.wrappers.widgets.Menu;

/**
 * Moves the mouse onto a destination and performs an action there: a left click when the action is
 * the menu's default one, otherwise a right click and a pick from the menu.
 */
public class InteractionEvent extends AbstractMouseEvent {

    private String action;
    private boolean allowRightClick = true;
    private boolean forceRightClick;
    private boolean interacted;

    public InteractionEvent(AbstractMouseDestination destination) {
        super(destination);
    }

    public boolean interact() {
        return interact(null);
    }

    /**
     * @param action the menu action to perform; null performs the default one
     */
    public boolean interact(String action) {
        return interact(action, true, false);
    }

    public boolean interact(String action, InteractionSetting setting) {
        return interact(action, true, setting == InteractionSetting.FORCE_RIGHT_CLICK);
    }

    /**
     * @param allowRightClick whether the action may be picked from the menu when it is not the default one
     * @param forceRightClick whether the action is always picked from the menu
     */
    public boolean interact(String action, boolean allowRightClick, boolean forceRightClick) {
        this.action = action;
        this.allowRightClick = allowRightClick;
        this.forceRightClick = forceRightClick;
        run();
        return interacted;
    }

    @Override
    public void run() {
        interacted = false;
        if (getDestination() == null || !Mouse.move(getDestination())) {
            return;
        }
        if (!forceRightClick && (action == null || action.equalsIgnoreCase(Menu.getDefaultAction()))) {
            interacted = Mouse.click();
        } else if (allowRightClick && Mouse.click(true)) {
            interacted = MethodProvider.sleepUntil(() -> Menu.indexOf(action) >= 0, 600) && Menu.clickAction(action);
        }
    }

    @Override
    public Condition completed() {
        return () -> interacted;
    }

    @Override
    public Condition failed() {
        return () -> !interacted && super.failed().verify();
    }
}
