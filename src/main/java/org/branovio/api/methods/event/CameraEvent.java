package org.branovio.api.methods.event;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.branovio.FieldRegistry;
import org.branovio.api.Client;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.input.Camera;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.core.Instance;

/**
 * Turns the camera towards an entity or a tile with the arrow keys: the pitch and the yaw are
 * adjusted at the same time, each by its own runnable.
 */
public class CameraEvent implements Runnable {

    private final PitchEvent pitchEvent = new PitchEvent();
    private final YawEvent yawEvent = new YawEvent(this);

    public CameraEvent(Entity target) {
        pitchEvent.setTarget(target);
        yawEvent.setTarget(target);
    }

    public CameraEvent(Tile tile) {
        pitchEvent.setTile(tile);
        yawEvent.setTile(tile);
    }

    /**
     * Runs both adjustments, waits until both released their key, then marks the camera as still.
     */
    @Override
    public void run() {
        final Thread pitchThread = new Thread(pitchEvent);
        final Thread yawThread = new Thread(yawEvent);
        pitchThread.start();
        yawThread.start();
        try {
            pitchThread.join();
            yawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Client.setCameraInMotion(false);
    }

    /**
     * Flow guard: non-null selects the working branches.
     */
    static FieldRegistry[] _0_4() {
        return new FieldRegistry[0];
    }

    /**
     * Runnable that holds the up or down arrow through synthetic key events until the camera pitch is
     * within 18 units of a target, or 4 seconds pass. The target comes from an entity, a tile or a
     * preset value.
     */
    private static final class PitchEvent implements Runnable {
        private int targetPitch;
        private Tile tile;
        private Entity target;
        private boolean adjusted = false;

        private PitchEvent() {
        }

        @Override
        public void run() {
            this.adjustPitch();
        }

        private void adjustPitch() {
            FieldRegistry[] guard = CameraEvent._0_4();
            Client.setCameraInMotion(true);
            int pitch = Camera.getPitch();
            this.targetPitch = this.computeTargetPitch();
            if (guard != null) {
                // The target pitch is kept between Client.getLowestPitch() and 383.
                if (this.targetPitch > 383) {
                    this.targetPitch = 383;
                }
                if (this.targetPitch < Client.getLowestPitch()) {
                    this.targetPitch = Client.getLowestPitch();
                }
            } else if (this.targetPitch < 383) {
                this.targetPitch = Client.getLowestPitch();
            }
            // A 4000 ms cap ensures the key is always released, even if the pitch never settles.
            long deadline = System.currentTimeMillis() + 4000L;
            int keyCode = -1;
            int keyChar = Character.toChars(0)[0];
            // 38 = up arrow, 40 = down arrow
            char upChar = Character.toChars(38)[0];
            char downChar = Character.toChars(40)[0];
            KeyEvent keyEvent = null;
            while (true) {
                int newTargetPitch = this.computeTargetPitch();
                int sleepMin;
                int sleepMax;
                if (newTargetPitch == this.targetPitch && guard == null) {
                    sleepMin = keyCode;
                    sleepMax = -1;
                } else {
                    // The key is chosen again only when the target moved or nothing was pressed yet.
                    // Otherwise the same key is sent again, and sendKey does not release it in
                    // between.
                    if (newTargetPitch != this.targetPitch || keyCode == -1) {
                        this.targetPitch = newTargetPitch;
                        if (guard != null) {
                            if (this.targetPitch > 383) {
                                this.targetPitch = 383;
                            }
                            int lowest = Client.getLowestPitch();
                            if (this.targetPitch < lowest) {
                                this.targetPitch = lowest;
                            }
                        }
                        // Up when the pitch is below the target, otherwise down. An exact match also
                        // picks down.
                        if (guard != null && pitch < this.targetPitch) {
                            keyCode = KeyEvent.VK_UP;
                            keyChar = upChar;
                        } else {
                            keyCode = KeyEvent.VK_DOWN;
                            keyChar = downChar;
                        }
                    }
                    // The returned press event is kept so that the final release names the same key.
                    keyEvent = sendKey(keyCode, (char) keyChar, keyEvent);
                    sleepMin = 25;
                    sleepMax = 35;
                }
                MethodProvider.sleep(Calculations.random(sleepMin, sleepMax));
                pitch = Camera.getPitch();
                if (guard == null) {
                    return;
                }
                // Keep holding the key until the pitch is within 18 of the target or time runs out
                if (System.currentTimeMillis() < deadline
                        && (pitch > this.targetPitch + 18 || pitch < this.targetPitch - 18)) {
                    continue;
                }
                keyEvent = new KeyEvent(Instance.getCanvas(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyEvent.getKeyCode(), keyEvent.getKeyChar(), KeyEvent.KEY_LOCATION_STANDARD);
                Client.getInstance().getUI().getInputDispatcher(new Object[0]).dispatchBotEvent(new Object[]{keyEvent});
                // Set only after the release, so callers polling isAdjusted see true once the key is up.
                this.adjusted = true;
                return;
            }
        }

        private boolean isAdjusted() {
            return this.adjusted;
        }

        private PitchEvent setTargetPitch(int pitch) {
            this.targetPitch = pitch;
            return this;
        }

        private PitchEvent setTarget(Entity entity) {
            this.target = entity;
            return this;
        }

        public PitchEvent setTile(Tile tile) {
            this.tile = tile;
            return this;
        }

        /**
         * The entity wins over the tile. With neither, the preset from setTargetPitch is returned
         * unchanged. Pitch is 383 at distance 0 and drops 42.5 per tile. For example, 3 tiles gives
         * (int) 255.5 = 255 and 6 tiles gives 128. Beyond that it floors at the lowest pitch.
         */
        private int computeTargetPitch() {
            // Pitch falls off linearly with distance from the maximum of 383
            double pitchPerTile = -255.0 / 6.0;
            FieldRegistry[] guard = CameraEvent._0_4();
            Point playerPoint = new Point(Client.getLocalPlayer().getX(), Client.getLocalPlayer().getY());
            if (guard == null) {
                return this.targetPitch;
            }
            Point targetPoint;
            if (this.target != null) {
                targetPoint = new Point(this.target.getX(), this.target.getY());
            } else if (this.tile != null) {
                targetPoint = new Point(this.tile.getX(), this.tile.getY());
            } else {
                return this.targetPitch;
            }
            return Math.max((int) (pitchPerTile * Calculations.distance(targetPoint, playerPoint) + 383.0), Client.getLowestPitch());
        }

        /**
         * Presses keyCode and returns that press event. If a different key was held, it is released
         * first, with a 10-15 ms pause, so two arrows are never down together.
         */
        private static KeyEvent sendKey(int keyCode, char keyChar, KeyEvent previous) {
            FieldRegistry[] guard = CameraEvent._0_4();
            if (guard == null) {
                return previous;
            }
            // Release the previously held key if a different one is pressed now
            if (previous != null && previous.getKeyCode() != keyCode) {
                KeyEvent release = new KeyEvent(Instance.getCanvas(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, previous.getKeyCode(), previous.getKeyChar(), KeyEvent.KEY_LOCATION_STANDARD);
                Client.getInstance().getUI().getInputDispatcher(new Object[0]).dispatchBotEvent(new Object[]{release});
                MethodProvider.sleep(Calculations.random(10, 15));
            }
            KeyEvent keyEvent = new KeyEvent(Instance.getCanvas(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, keyChar, KeyEvent.KEY_LOCATION_STANDARD);
            Client.getInstance().getUI().getInputDispatcher(new Object[0]).dispatchBotEvent(new Object[]{keyEvent});
            return keyEvent;
        }
    }

    /**
     * Runnable that turns the camera with the left or right arrow until the yaw is within 64 of a
     * target on the 2048-unit circle, or 4 seconds pass.
     */
    private final class YawEvent implements Runnable {
        final CameraEvent owner;
        private int targetYaw;
        private int lastYaw;
        private Tile tile;
        private Entity target;
        private boolean adjusted;

        private YawEvent(CameraEvent cameraEvent) {
            this.owner = cameraEvent;
            this.adjusted = false;
            // -1 marks that no press has been made yet. It is overwritten with the yaw read after each
            // press.
            this.lastYaw = -1;
        }

        @Override
        public void run() {
            this.adjustYaw();
        }

        private void adjustYaw() {
            Client.setCameraInMotion(true);
            FieldRegistry[] guard = CameraEvent._0_4();
            int yaw = Camera.getYaw();
            long deadline = System.currentTimeMillis() + 4000L;
            int keyCode = -1;
            int keyChar = Character.toChars(0)[0];
            // 39 = right arrow, 37 = left arrow
            char rightChar = Character.toChars(39)[0];
            char leftChar = Character.toChars(37)[0];
            KeyEvent keyEvent = null;
            while (true) {
                int newTargetYaw = this.computeTargetYaw();
                int sleepMin;
                int sleepMax;
                if (newTargetYaw == this.targetYaw && guard == null) {
                    sleepMin = keyCode;
                    sleepMax = -1;
                } else {
                    if (newTargetYaw != this.targetYaw || keyCode == -1) {
                        this.targetYaw = newTargetYaw;
                        if (guard != null) {
                            // Normalises to 0..2047. For example, 2100 becomes 52 and -10 becomes
                            // 2038.
                            while (this.targetYaw > 2047) {
                                this.targetYaw -= 2048;
                            }
                            while (this.targetYaw < 0) {
                                this.targetYaw += 2048;
                            }
                            // Right when the shorter signed distance is positive. Left otherwise,
                            // including zero.
                            if (this.wrapDelta(yaw, this.targetYaw) > 0) {
                                keyCode = KeyEvent.VK_RIGHT;
                                keyChar = rightChar;
                            } else {
                                keyCode = KeyEvent.VK_LEFT;
                                keyChar = leftChar;
                            }
                        } else if (this.targetYaw > 2047) {
                            this.targetYaw -= 2048;
                            keyChar = this.wrapDelta(yaw, this.targetYaw);
                        } else if (this.targetYaw < 0) {
                            this.targetYaw += 2048;
                            keyChar = leftChar;
                        } else {
                            keyChar = this.wrapDelta(yaw, this.targetYaw);
                        }
                    }
                    // Reuses the pitch class's sender, so a change of direction releases the old arrow
                    // first.
                    keyEvent = PitchEvent.sendKey(keyCode, (char) keyChar, keyEvent);
                    this.lastYaw = Camera.getYaw();
                    sleepMin = 25;
                    sleepMax = 35;
                }
                MethodProvider.sleep(Calculations.random(sleepMin, sleepMax));
                yaw = Camera.getYaw();
                if (guard == null) {
                    return;
                }
                // Keep holding the key until the yaw is within 64 of the target or time runs out
                if (System.currentTimeMillis() < deadline
                        && Math.abs(this.wrapDelta(yaw, this.targetYaw)) > 64) {
                    continue;
                }
                keyEvent = new KeyEvent(Instance.getCanvas(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyEvent.getKeyCode(), keyEvent.getKeyChar(), KeyEvent.KEY_LOCATION_STANDARD);
                Client.getInstance().getUI().getInputDispatcher(new Object[0]).dispatchBotEvent(new Object[]{keyEvent});
                this.adjusted = true;
                return;
            }
        }

        private boolean isAdjusted() {
            return this.adjusted;
        }

        public YawEvent setTile(Tile tile) {
            this.tile = tile;
            return this;
        }

        private YawEvent setTarget(Entity entity) {
            this.target = entity;
            return this;
        }

        private YawEvent setTargetYaw(int yaw) {
            this.targetYaw = yaw;
            return this;
        }

        /**
         * Bearing from the player to the entity, or else the tile, mapped onto 0..2047 with north at
         * 0. For example, a target due north (dx 0, dy > 0) gives 0, and due east gives -512 + 2048 =
         * 1536. Standing on the target returns the current yaw, so no turn is made.
         */
        private int computeTargetYaw() {
            FieldRegistry[] guard = CameraEvent._0_4();
            double northOffset = -Math.PI / 2;
            int dx;
            int dy;
            if (guard == null) {
                return this.targetYaw;
            }
            if (this.target != null) {
                dx = this.target.getX() - Client.getLocalPlayer().getX();
                dy = this.target.getY() - Client.getLocalPlayer().getY();
            } else {
                if (this.tile == null) return this.targetYaw;
                dx = this.tile.getX() - Client.getLocalPlayer().getX();
                dy = this.tile.getY() - Client.getLocalPlayer().getY();
            }
            if (dx == 0 && dy == 0) {
                return Camera.getYaw();
            }
            double angle = Math.atan2(dy, dx);
            if (angle < 0.0) {
                angle += 2 * Math.PI;
            }
            // Convert the angle in radians to the client's 2048-unit yaw scale
            int yaw = (int) (2048.0 * ((angle + northOffset) / (2 * Math.PI)));
            while (yaw > 2047) {
                yaw -= 2048;
            }
            while (yaw < 0) {
                yaw += 2048;
            }
            return yaw;
        }

        /**
         * Signed shortest step from current to target, in -1024..1023. For example, current 2000 and
         * target 50 gives -1950 + 2048 = 98, so the camera turns right.
         */
        private int wrapDelta(int current, int target) {
            FieldRegistry[] guard = CameraEvent._0_4();
            int delta = target - current;
            if (guard == null) {
                if (delta <= 1024) {
                    delta += 2048;
                }
                return delta;
            }
            // Take the shorter way around the 2048-unit circle
            if (delta >= 1024) {
                delta -= 2048;
            } else if (delta <= -1024) {
                delta += 2048;
            }
            return delta;
        }
    }
}
