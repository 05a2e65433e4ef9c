/*
 * Clicks the bank PIN confirmation prompt whenever it appears, treating child 33 of widget 14 as
 * that prompt's button.
 */
package org.branovio.api.randoms;

import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

public class BankPinConfirmSolver extends RandomSolver {

    public BankPinConfirmSolver() {
        super(RandomEvent.BANK_PIN_CONFIRM);
    }

    @Override
    public boolean shouldExecute() {
        WidgetChild confirm = Widgets.getWidgetChild(14, 33);
        return confirm != null && confirm.isVisible();
    }

    @Override
    public int onLoop() {
        WidgetChild confirm = Widgets.getWidgetChild(14, 33);
        if (confirm != null) {
            confirm.interact();
        }
        // The child is looked up again rather than reused from shouldExecute, so the null check
        // covers it vanishing between calls; the random value varies what the loop gets back.
        return Calculations.random(700, 1400);
    }
}
