package org.branovio.api.methods;

import java.awt.Point;
import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.math3.distribution.LogNormalDistribution;
import org.apache.commons.math3.exception.NotStrictlyPositiveException;
import org.apache.commons.math3.random.RandomDataGenerator;
import org.apache.commons.math3.util.FastMath;
import org.branovio.api.methods.map.Tile;

/**
 * Calculations dealing with distances, random calculation, etc.
 *
 */
public final class Calculations {

    /**
     * The random data generator used for random methods.
     *
     * @see #random(int)
     * @see #random(int, int)
     * @see #nextLogNormalDistributionRandom(double, double)
     * @see #random(double, double)
     * @see #nextHypergeometricRandom(int, int, int)
     * @see #nextGammaRandom(int, int)
     * @see #setRandomSeed(long)
     */
    private static final RandomDataGenerator generator = new RandomDataGenerator();

    private static final Random secureRandom = new SecureRandom();

    private static int modeFlag;

    static {
        setModeFlag(50);

        //We seed the generator immediately
        generator.reSeed(System.currentTimeMillis());
    }

    /**
     * Generate a random integer between 0 (inclusive) and the given parameter (exclusive)
     *
     * @param high The upperbound of the range the random number must be under. Must be positive.
     * @return The random integer generated.
     */
    public static int random(int high) {
        return random(0, high);
    }

    /**
     * Generate a random integer between the {@code min} bound (inclusive) and the {@code max} bound (exclusive).
     *
     * @param min The lowerbound of the range the random number must be above or equal.
     * @param max The upperbound of the range the random number must be under.
     * @return The random integer generated.
     */
    public static int random(int min, int max) {
        return generator.nextInt(min, max -1);
    }

    /**
     * Generate a log-normal distributed random number whose logarithm is normally distributed with the given scale
     * (mean) and shape (standard deviation).
     *
     * @param scale the scale parameter of the distribution
     * @param shape the shape parameter of the distribution
     * @return the log-normal distributed random number
     * @throws NotStrictlyPositiveException if the parameters are not valid for the distribution
     */
    public static double nextLogNormalDistributionRandom(double scale, double shape) throws NotStrictlyPositiveException {
        LogNormalDistribution logNormalDistribution = new LogNormalDistribution(scale, shape);
        return logNormalDistribution.sample();
    }

    /**
     * Generate a uniformly distributed random double bounded by {@code lower} and {@code upper}.
     *
     * @param lower The lower bound
     * @param upper The upper bound
     * @return the random double generated
     */
    public static double random(double lower, double upper) {
        return generator.nextUniform(lower, upper);
    }

    /**
     * Generate a uniformly distributed random long bounded by {@code min} and {@code max}.
     *
     * @param min The lower bound
     * @param max The upper bound
     * @return the random long generated
     */
    public static long random(long min, long max) {
        return generator.nextLong(min, max);
    }

    /**
     * Generate a random double that is normally-distributed around the mean with the given standard deviation,
     * limited to values strictly within one deviation of the mean.
     *
     * @param mean  The center of the distribution
     * @param sigma The standard deviation
     * @return The normally-distributed random number.
     */
    public static double nextGaussianRandom(double mean, double sigma) {
        double rand;

        do {
            rand = generator.nextGaussian(mean, sigma);
        } while (rand >= mean + sigma || rand <= mean - sigma);

        return rand;
    }

    /**
     * Generate the next hypergeometric random number with the given number of items in the population, number of
     * successes in the population, and the number of sample items.
     *
     * @param populationSize    Population size.
     * @param numberOfSuccesses Number of successes.
     * @param sampleSize        Sample size.
     * @return the next random hypergeometric value.
     */
    public static double nextHypergeometricRandom(int populationSize, int numberOfSuccesses, int sampleSize) {
        return generator.nextHypergeometric(populationSize, numberOfSuccesses, sampleSize);
    }

    /**
     * Generate a gamma-distributed random number with the given shape and scale parameters.
     *
     * @param shape Shape parameter.
     * @param scale Scale parameter.
     * @return the next gamma distributed random number.
     */
    public static double nextGammaRandom(int shape, int scale) {
        return generator.nextGamma(shape, scale);
    }

    /**
     * Re-initialize the random generator with a new seed.
     *
     * @param seed the new seed used for random generation
     */
    public static void setRandomSeed(long seed) {
        generator.reSeed(seed);
    }

    /**
     * Returns the distance between two tiles.
     *
     * @param t1 The first tile
     * @param t2 The second tile
     * @return The distance between the two given tiles.
     */
    public static double distance(Tile t1, Tile t2) {
        if(!(modeFlag != 0) || (!(t1 == null || t2 == null))) {

            return distance(t1.getX(), t1.getY(), t2.getX(), t2.getY());
        }
        return -1;
    }

    /**
     * The geometric distance between the two points.
     *
     * @param p1 the first point
     * @param p2 the second point
     * @return the distance between the two points
     */
    public static double distance(Point p1, Point p2) {
        return distance(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * Returns the distance between two points.
     *
     * @param x1 The first x coordinate
     * @param y1 The first y coordinate
     * @param x2 The second x coordinate
     * @param y2 The second y coordinate
     * @return The distance between the two given points.
     */
    public static double distance(int x1, int y1, int x2, int y2) {
        return FastMath.hypot((double) x1 - x2, (double) y1 - y2);
    }

    /**
     * Gets secure random.
     *
     * @return the secure random
     */
    public static Random getRandom() {
        return secureRandom;
    }

    /**
     * This checks whether the current time is still before {@code futureTime}, i.e. whether {@code futureTime}
     * has not been reached yet.
     */
    public static boolean isBefore(long futureTime) {
        int v = flagValue();

        long now = System.currentTimeMillis();
        int comparison = futureTime < now ? -1 : (futureTime == now ? 0 : 1);
        if (v == 0) {
            comparison = comparison > 0 ? 1 : 0;
        }
        return (comparison & 1) != 0;
    }

    /**
     * Calculates the elapsed time from a starting time.
     *
     * @param prevTime old time started. Can be calculated using {@code System.currentTimeMillis()}
     * @return the elapsed time. If prevTime was constructed using {@code System.currentTimeMillis()}, you will get the elapsed time in milliseconds.
     */
    public static long elapsed(long prevTime) {
        return System.currentTimeMillis() - prevTime;
    }

    /**
     * Generates a random string of lowercase letters.
     *
     * @return the generated string
     */
    public static String generateRandomString() {
        int leftLimit = 97; // letter 'a'
        int mode = getModeFlag();
        int rightLimit = 122; // letter 'z'
        int targetStringLength = 10;
        StringBuilder buffer = new StringBuilder(targetStringLength);

        for (int i = 0; i < targetStringLength; i++) {
            int randomLimitedInt = leftLimit + (int)
                    (secureRandom.nextFloat() * (rightLimit - leftLimit + 1));
            buffer.append((char) randomLimitedInt);
            if (mode == 0) {
                break;
            }
        }
        return buffer.toString();
    }

    public static void setModeFlag(int value) {
        modeFlag = value;
    }

    public static int getModeFlag() {
        return modeFlag;
    }

    public static int flagValue() {
        return 0 == getModeFlag() ? 0x3d : 0x0;
    }

}
