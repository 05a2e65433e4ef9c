package org.branovio.api.methods.event;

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
 * Runnable that turns the camera with the left or right arrow until the yaw is within 64 of a
 * target on the 2048-unit circle, or 4 seconds pass.
 */
class CameraEvent$YawEvent
implements Runnable {
    final CameraEvent owner;
    private int targetYaw;
    private int lastYaw;
    private Tile tile;
    private Entity target;
    private boolean adjusted;

    private CameraEvent$YawEvent(CameraEvent cameraEvent) {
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
        _07[] guard = CameraEvent._0_4();
        int yaw = Camera.getYaw();
        long deadline = System.currentTimeMillis() + 4000L;
        int keyCode = -1;
        int keyChar = Character.toChars(0)[0];
        // 39 = right arrow, 37 = left arrow
        char rightChar = Character.toChars(39)[0];
        char leftChar = Character.toChars(37)[0];
        KeyEvent keyEvent = null;
        while (true) {
            int computed = this.computeTargetYaw();
            int sleepMin;
            int sleepMax;
            if (computed == this.targetYaw && guard == null) {
                sleepMin = keyCode;
                sleepMax = -1;
            } else {
                if (computed != this.targetYaw || keyCode == -1) {
                    this.targetYaw = computed;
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
                            keyCode = 39;
                            keyChar = rightChar;
                        } else {
                            keyCode = 37;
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
                keyEvent = CameraEvent$PitchEvent._0_11(keyCode, (char) keyChar, keyEvent);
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
                    && (yaw > this.targetYaw + 64 || yaw < this.targetYaw - 64)) {
                continue;
            }
            // 402 = KEY_RELEASED
            keyEvent = new KeyEvent(Instance.getCanvas(), 402, System.currentTimeMillis(), 0, keyEvent.getKeyCode(), keyEvent.getKeyChar(), 1);
            Client.getInstance().getUI()._0_5(new Object[0])._0c_2(new Object[]{keyEvent});
            this.adjusted = true;
            return;
        }
    }

    private boolean isAdjusted() {
        return this.adjusted;
    }

    public CameraEvent$YawEvent setTile(Tile tile) {
        this.tile = tile;
        return this;
    }

    private CameraEvent$YawEvent setTarget(Entity entity) {
        this.target = entity;
        return this;
    }

    private CameraEvent$YawEvent setTargetYaw(int yaw) {
        this.targetYaw = yaw;
        return this;
    }

    /**
     * Bearing from the player to the entity, or else the tile, mapped onto 0..2047 with north at
     * 0. For example, a target due north (dx 0, dy > 0) gives 0, and due east gives -512 + 2048 =
     * 1536. Standing on the target returns the current yaw, so no turn is made.
     */
    private int computeTargetYaw() {
        _07[] guard = CameraEvent._0_4();
        double offset = -1.5707963267948966;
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
            angle += 6.283185307179586;
        }
        // Convert the angle in radians to the client's 2048-unit yaw scale
        int yaw = (int) (2048.0 * ((angle + offset) / 6.283185307179586));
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
        _07[] guard = CameraEvent._0_4();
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

    // Accessors used by CameraEvent
    static boolean _0_8(CameraEvent$YawEvent event) {
        return event.isAdjusted();
    }

    CameraEvent$YawEvent(CameraEvent cameraEvent, CameraEvent$1 unused) {
        this(cameraEvent);
    }

    static int _0_9(CameraEvent$YawEvent event) {
        return event.computeTargetYaw();
    }

    static CameraEvent$YawEvent _0_10(CameraEvent$YawEvent event, Entity entity) {
        return event.setTarget(entity);
    }

    static int _0_11(CameraEvent$YawEvent event, int current, int target) {
        return event.wrapDelta(current, target);
    }

    static CameraEvent$YawEvent _0_12(CameraEvent$YawEvent event, int yaw) {
        return event.setTargetYaw(yaw);
    }
}
