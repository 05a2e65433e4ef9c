package org.branovio.api.utilities;

/**
 * A velocity in polar form (magnitude and direction in degrees). One step moves by the magnitude
 * divided by the scale.
 */
public class Vector {

    private final int scale;
    private double magnitude;
    private double direction;

    public Vector(int x, int y, int scale) {
        this.scale = scale;
        this.magnitude = Math.hypot(x, y);
        this.direction = Math.toDegrees(Math.atan2(y, x));
    }

    public double getXMovement() {
        return magnitude * Math.cos(Math.toRadians(direction)) / scale;
    }

    public double getYMovement() {
        return magnitude * Math.sin(Math.toRadians(direction)) / scale;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public double getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(double magnitude) {
        this.magnitude = magnitude;
    }
}
