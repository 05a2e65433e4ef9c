package org.branovio.api.methods.event;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.branovio._07;
import org.branovio.api.Client;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.input.Camera;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.core.Instance;

/**
 * Runnable that holds the up or down arrow through synthetic key events until the camera pitch is
 * within 18 units of a target, or 4 seconds pass. The target comes from an entity, a tile or a
 * preset value.
 */
class CameraEvent$PitchEvent implements Runnable {
    private int targetPitch;
    private Tile tile;
    private Entity target;
    private boolean adjusted = false;

    private CameraEvent$PitchEvent() {
    }

    @Override
    public void run() {
        this.adjustPitch();
    }

    private void adjustPitch() {
        _07[] guard = CameraEvent._0_4();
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
            int computed = this.computeTargetPitch();
            int sleepMin;
            int sleepMax;
            if (computed == this.targetPitch && guard == null) {
                sleepMin = keyCode;
                sleepMax = -1;
            } else {
                // The key is chosen again only when the target moved or nothing was pressed yet.
                // Otherwise the same key is sent again, and sendKey does not release it in
                // between.
                if (computed != this.targetPitch || keyCode == -1) {
                    this.targetPitch = computed;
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
                        keyCode = 38;
                        keyChar = upChar;
                    } else {
                        keyCode = 40;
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
            // 402 = KEY_RELEASED
            keyEvent = new KeyEvent(Instance.getCanvas(), 402, System.currentTimeMillis(), 0, keyEvent.getKeyCode(), keyEvent.getKeyChar(), 1);
            Client.getInstance().getUI()._0_5(new Object[0])._0c_2(new Object[]{keyEvent});
            // Set only after the release, so callers polling _0_7 see true once the key is up.
            this.adjusted = true;
            return;
        }
    }

    private boolean isAdjusted() {
        return this.adjusted;
    }

    private CameraEvent$PitchEvent setTargetPitch(int pitch) {
        this.targetPitch = pitch;
        return this;
    }

    private CameraEvent$PitchEvent setTarget(Entity entity) {
        this.target = entity;
        return this;
    }

    public CameraEvent$PitchEvent setTile(Tile tile) {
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
        _07[] guard = CameraEvent._0_4();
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
        _07[] guard = CameraEvent._0_4();
        if (guard == null) {
            return previous;
        }
        // Release the previously held key if a different one is pressed now
        if (previous != null && previous.getKeyCode() != keyCode) {
            KeyEvent release = new KeyEvent(Instance.getCanvas(), 402, System.currentTimeMillis(), 0, previous.getKeyCode(), previous.getKeyChar(), 1);
            Client.getInstance().getUI()._0_5(new Object[0])._0c_2(new Object[]{release});
            MethodProvider.sleep(Calculations.random(10, 15));
        }
        // 401 = KEY_PRESSED
        KeyEvent keyEvent = new KeyEvent(Instance.getCanvas(), 401, System.currentTimeMillis(), 0, keyCode, keyChar, 1);
        Client.getInstance().getUI()._0_5(new Object[0])._0c_2(new Object[]{keyEvent});
        return keyEvent;
    }

    // Accessors used by CameraEvent and CameraEvent$YawEvent
    static boolean _0_7(CameraEvent$PitchEvent event) {
        return event.isAdjusted();
    }

    CameraEvent$PitchEvent(CameraEvent$1 unused) {
        this();
    }

    static int _0_8(CameraEvent$PitchEvent event) {
        return event.computeTargetPitch();
    }

    static CameraEvent$PitchEvent _0_9(CameraEvent$PitchEvent event, Entity entity) {
        return event.setTarget(entity);
    }

    static CameraEvent$PitchEvent _0_10(CameraEvent$PitchEvent event, int pitch) {
        return event.setTargetPitch(pitch);
    }

    static KeyEvent _0_11(int keyCode, char keyChar, KeyEvent previous) {
        return sendKey(keyCode, keyChar, previous);
    }
}
