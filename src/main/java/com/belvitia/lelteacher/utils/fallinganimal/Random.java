/*
 * Draws floats and ints from one shared java.util.Random.
 */
package com.belvitia.lelteacher.utils.fallinganimal;

class Random {

    private static final java.util.Random RANDOM = new java.util.Random();

    public float getRandom(float first, float second) {
        // Ordering the bounds lets callers pass them either way, so (5, 2) gives min 2 and max 5,
        // for a value in [2, 5).
        float min = Math.min(first, second);
        float max = Math.max(first, second);
        float diff = getRandom(max - min);
        return diff + min ;
    }
    public float getRandom(float range) {
        return RANDOM.nextFloat() * range;
    }
    public int getRandom(int bound) {
        return RANDOM.nextInt(bound);
    }
}
