/**
 * Transmission-line formulas. Distances d are in wavelengths, measured from the load toward the
 * generator, so the reflection coefficient turns by -4πd radians.
 */
public class EMF
{
    /**
     * 1/z. A zero value gives 0 - j1E140, which the readouts show as infinity.
     */
    public static Complex Inv(Complex z){
        // Only an exact zero is caught. The square of the sentinel, 1E280, keeps Divide's
        // denominator finite, and computeGamma maps the sentinel to 1.
        if (z.Real() == 0.0 && z.Imaginary() == 0.0)
            return new Complex(0.0, -1.0E140);
        return Complex.Divide(1.0, z);
    }

    /**
     * Gamma = (z - 1)/(z + 1) for a normalised impedance.
     */
    public static Complex computeGamma(Complex z){
        // z = 2 + j1.6 gives (1 + j1.6)/(3 + j1.6) = (5.56 + j3.2)/11.56. z = -1 divides by zero.
        return Complex.Divide(new Complex(z.Real() - 1.0, z.Imaginary()),
                              new Complex(z.Real() + 1.0, z.Imaginary()));
    }

    /**
     * With isImpedance false, w is a normalised admittance and Gamma = (1 - w)/(1 + w).
     */
    public static Complex computeGamma(Complex w, boolean isImpedance){
        if (isImpedance)
            return computeGamma(w);
        // (1 - w)/(1 + w) is the negative of (w - 1)/(w + 1).
        return Complex.Multiply(computeGamma(w), -1.0);
    }

    public static Complex computeGamma(Complex Z, double Z0){
        return computeGamma(Complex.Divide(Z, Z0));
    }

    /**
     * With isImpedance false, W is an admittance in siemens on a line of impedance Z0.
     */
    public static Complex computeGamma(Complex W, double Z0, boolean isImpedance){
        if (isImpedance)
            return computeGamma(W, Z0);
        // W·Z0 is the normalised admittance. For example, 0.01 S on 50 Ω gives 0.5 and a Gamma of
        // 1/3.
        return computeGamma(Complex.Multiply(W, Z0), false);
    }

    /**
     * Gamma at d: GammaL e^(-j4πd).
     */
    public static Complex computeGammaAt(Complex GammaL, double d){
        // A quarter wave turns Gamma by -π and so negates it, and an eighth multiplies it by -j.
        // Half a wave brings it back.
        double phase = -4.0*Math.PI*d;
        return Complex.Multiply(GammaL, new Complex(Math.cos(phase), Math.sin(phase)));
    }

    /**
     * Impedance in ohms at d on a line of characteristic impedance Z0. With fromGamma the load is
     * given by its reflection coefficient, otherwise by its impedance in ohms.
     */
    public static Complex computeZinAt(Complex load, double Z0, double d, boolean fromGamma){
        Complex gamma = computeGammaAt(fromGamma ? load : computeGamma(load, Z0), d);
        // Z0(1 + Γ)/(1 - Γ). Γ = 1 divides by zero.
        return Complex.Multiply(Complex.Divide(new Complex(1.0 + gamma.Real(), gamma.Imaginary()),
                                               new Complex(1.0 - gamma.Real(), -gamma.Imaginary())), Z0);
    }

    /**
     * Admittance in siemens at d. With fromGamma the load is given by its reflection coefficient,
     * otherwise by its admittance in siemens.
     */
    public static Complex computeYinAt(Complex load, double Z0, double d, boolean fromGamma){
        Complex gamma = computeGammaAt(fromGamma ? load : computeGamma(load, Z0, false), d);
        // (1 - Γ)/(1 + Γ)/Z0, the inverse of the impedance formula above.
        return Complex.Divide(Complex.Divide(new Complex(1.0 - gamma.Real(), -gamma.Imaginary()),
                                             new Complex(1.0 + gamma.Real(), gamma.Imaginary())), Z0);
    }
}
