package org.branovio.api.randoms;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import org.branovio.api.script.listener.PaintListener;

/**
 * Runs the random-event solvers beside a script, until the script stops and kills it: the first solver
 * whose {@link RandomSolver#shouldExecute()} holds is started once and looped, sleeping for the delay
 * each loop returns. While the break solver runs, paints and clicks on the canvas go to it.
 */
public class RandomManager extends MouseAdapter implements Runnable, PaintListener {

    private volatile boolean killed;
    private final BreakSolver breakSolver = new BreakSolver();
    private final WelcomeScreenSolver welcomeScreenSolver = new WelcomeScreenSolver();
    private final List<RandomSolver> solvers = List.of(new BankPinSolver(), new BankPinConfirmSolver(),
            new DismissBankTutorial(), breakSolver, welcomeScreenSolver);
    private volatile RandomSolver active;

    @Override
    public void run() {
        while (!killed) {
            try {
                Thread.sleep(step());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Starts or loops the first solver that should execute.
     *
     * @return the milliseconds to sleep before the next step
     */
    int step() {
        try {
            RandomSolver next = null;
            for (RandomSolver solver : solvers) {
                if (solver.shouldExecute()) {
                    next = solver;
                    break;
                }
            }
            if (next != active && (active = next) != null) {
                next.onStart();
            }
            return next == null ? 100 : Math.max(0, next.onLoop());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 100;
        }
    }

    public void kill() {
        killed = true;
    }

    public WelcomeScreenSolver getWelcomeScreenSolver() {
        return welcomeScreenSolver;
    }

    @Override
    public void onPaint(Graphics g) {
        if (active == breakSolver) {
            breakSolver.onPaint(g);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        breakSolver.onClick(e.getPoint());
    }
}
