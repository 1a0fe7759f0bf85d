/**
 * Complex number used for impedances, admittances and reflection coefficients. The static
 * operations return a new value and leave their arguments alone.
 */
public class Complex implements Cloneable
{
    private double re, im;

    public Complex(double re, double im){
        this.re = re;
        this.im = im;
    }

    public double Real(){
        return re;
    }

    public double Imaginary(){
        return im;
    }

    public void setReal(double x){
        re = x;
    }

    public void setImaginary(double x){
        im = x;
    }

    /**
     * Angle in radians, in (-π, π].
     */
    public double Arg2(){
        return Math.atan2(im, re);
    }

    /**
     * Both fields are primitives, so the copy shares nothing with this value.
     */
    public Object clone(){
        return new Complex(re, im);
    }

    /**
     * Form 0 gives "a + j b" or "a - j b", form 1 the polar "m ∠ θ°"; numbers are rounded to
     * digits decimals.
     */
    public String toString(int form, int digits){
        if (form == 1)
            return MaestroA.rounder(Magnitude(this), digits) + " \u2220 "
                + MaestroA.rounder(Math.toDegrees(Arg2()), digits) + "\u00ba";
        // A negative imaginary part prints with a minus sign and its magnitude, so 0.4 with
        // imaginary part -0.8 prints as "0.4 - j 0.8".
        if (im < 0)
            return MaestroA.rounder(re, digits) + " - j " + MaestroA.rounder(-im, digits);
        return MaestroA.rounder(re, digits) + " + j " + MaestroA.rounder(im, digits);
    }

    public static double Real(Complex c){
        return c.re;
    }

    public static double Imaginary(Complex c){
        return c.im;
    }

    public static double Magnitude(Complex c){
        // hypot avoids the overflow that squaring very large parts would cause.
        return Math.hypot(c.re, c.im);
    }

    public static Complex Multiply(Complex a, Complex b){
        return new Complex(a.re*b.re - a.im*b.im, a.re*b.im + a.im*b.re);
    }

    public static Complex Multiply(Complex a, double x){
        return new Complex(a.re*x, a.im*x);
    }

    public static Complex Divide(Complex a, Complex b){
        // A zero b gives infinite or NaN parts, because double division does not throw.
        double den = b.re*b.re + b.im*b.im;
        return new Complex((a.re*b.re + a.im*b.im)/den, (a.im*b.re - a.re*b.im)/den);
    }

    public static Complex Divide(Complex a, double x){
        return new Complex(a.re/x, a.im/x);
    }

    public static Complex Divide(double x, Complex b){
        return Divide(new Complex(x, 0.0), b);
    }
}
