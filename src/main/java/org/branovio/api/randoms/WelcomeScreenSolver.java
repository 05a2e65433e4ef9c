package org.branovio.api.randoms;

import org.branovio.api.Client;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * Clicks through the welcome screen the game shows after logging in.
 */
public class WelcomeScreenSolver extends RandomSolver {

    private static final int WELCOME_WIDGET_ID = 378;
    private static final int PLAY_BUTTON_ID = 78;

    public WelcomeScreenSolver() {
        super(RandomEvent.WELCOME_SCREEN);
    }

    @Override
    public boolean shouldExecute() {
        WidgetChild play = Widgets.getWidgetChild(WELCOME_WIDGET_ID, PLAY_BUTTON_ID);
        return Client.isLoggedIn() && play != null && play.isVisible();
    }

    @Override
    public int onLoop() {
        WidgetChild play = Widgets.getWidgetChild(WELCOME_WIDGET_ID, PLAY_BUTTON_ID);
        if (play != null) {
            play.interact();
        }
        return Calculations.random(600, 1200);
    }
}
