/*
 * Closes the bank tutorial widget while the client is logged in. shouldExecute reports that there
 * is work whenever isTutorialDismissed is false. onLoop clicks the close button, waits up to three
 * seconds for the tutorial to go away, and presses ESC if it has not. Every path through onLoop
 * returns 50, whether or not a step succeeded.
 */
package org.branovio.api.randoms;

import org.branovio.api.Client;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

public class DismissBankTutorial extends RandomSolver {

    private static final String TUTORIAL_TEXT = "".toString();

    private static final int BANK_TUTORIAL_GROUP_ID = 664;
    private static final int BANK_TUTORIAL_CHILD_ID = 29;

    public DismissBankTutorial() {
        super(RandomEvent.BANK_TUTORIAL);
    }

    @Override
    public boolean shouldExecute() {
        return Client.isLoggedIn() && !isTutorialDismissed();
    }

    @Override
    public int onLoop() {
        WidgetChild bankTutorialCloseButton = Widgets.getWidgetChild(BANK_TUTORIAL_GROUP_ID, BANK_TUTORIAL_CHILD_ID);

        // A missing button, or a failed interaction on the next check, retries on the following
        // loop instead of reaching the ESC fallback.
        if (bankTutorialCloseButton == null)
            return 50;

        if (!bankTutorialCloseButton.interact())
            return 50;

        // sleepUntil polls isTutorialDismissed for up to 3,000 ms, so only a timeout after a
        // successful click falls through to ESC.
        if (MethodProvider.sleepUntil(this::isTutorialDismissed, 3_000)) {
            return 50;
        }

        // Clicking did not close the tutorial, fall back to ESC
        Keyboard.closeInterfaceWithESC();
        return 50;
    }

    /**
     * Counts as dismissed when the close widget is absent or hidden, or when any visible widget
     * passes the text match.
     */
    private boolean isTutorialDismissed() {
        WidgetChild bankTutorialCloseButton = Widgets.getWidgetChild(BANK_TUTORIAL_GROUP_ID, BANK_TUTORIAL_CHILD_ID);
        WidgetChild bankTutorialText = Widgets.getMatchingWidget(widget -> widget.getText().contains(TUTORIAL_TEXT) && widget.isVisible());

        return bankTutorialCloseButton == null || !bankTutorialCloseButton.isVisible() || bankTutorialText != null;
    }
}
