/**
 * Number helpers for the readouts and the graphs.
 */
public class MaestroA
{
    /**
     * v rounded to n decimals.
     */
    public static double rounder(double v, int n){
        double scale = Math.pow(10.0, n);
        // Halves round upward, negatives included: -2.5 with n = 0 gives -2, and 70.71068 with n =
        // 4 gives 70.7107.
        return Math.floor(v*scale + 0.5)/scale;
    }

    /**
     * Maps v linearly so that vMax gives sAtMax and vMin gives sAtMin.
     */
    public static double mapper(double v, double sAtMax, double sAtMin, double vMax, double vMin){
        // vMax equal to vMin divides by zero.
        return sAtMin + (v - vMin)*(sAtMax - sAtMin)/(vMax - vMin);
    }

    /**
     * Clamps every element of a to [min, max], in place.
     */
    public static void confiner(double[] a, double max, double min){
        for (int i = 0; i < a.length; i++)
            a[i] = Math.max(min, Math.min(max, a[i]));
    }

    public static double getMax(double[] a){
        // An empty array throws ArrayIndexOutOfBoundsException, and getMin does the same.
        double m = a[0];
        for (int i = 1; i < a.length; i++)
            m = Math.max(m, a[i]);
        return m;
    }

    public static double getMin(double[] a){
        double m = a[0];
        for (int i = 1; i < a.length; i++)
            m = Math.min(m, a[i]);
        return m;
    }
}
