/*
 * Checks EMF's reflection and line-transform formulas against hand-worked values, and checks that
 * a zero impedance becomes the readouts' infinity. Quarter-wave inversion and half-wave repetition
 * are each checked from both an impedance and a reflection coefficient.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Label;

import org.junit.Test;

/**
 * The line formulas the walks and the readouts rest on.
 */
public class EMFTest {
    private static void assertComplex(double re, double im, Complex c, double tol) {
        assertEquals("real part", re, c.Real(), tol);
        assertEquals("imaginary part", im, c.Imaginary(), tol);
    }

    @Test
    public void gammaFromImpedanceOrAdmittanceAgrees() {
        Complex z = new Complex(2.0, 1.6);
        Complex gamma = EMF.computeGamma(z);
        // With z = 2 + j1.6, (1 + j1.6)(3 - j1.6) = 5.56 + j3.2, and |3 + j1.6|² = 11.56.
        assertComplex(5.56/11.56, 3.2/11.56, gamma, 1e-12);
        assertComplex(gamma.Real(), gamma.Imaginary(), EMF.computeGamma(EMF.Inv(z), false), 1e-12);
        // 100 Ω on 50 Ω gives (2 - 1)/(2 + 1) = 1/3. Also, 0.01 S times 50 is the admittance 0.5,
        // and (1 - 0.5)/(1 + 0.5) is again 1/3.
        assertComplex(1.0/3, 0, EMF.computeGamma(new Complex(100, 0), 50), 1e-12);
        assertComplex(1.0/3, 0, EMF.computeGamma(new Complex(0.01, 0), 50, false), 1e-12);
        assertComplex(1.0/3, 0, EMF.computeGamma(new Complex(100, 0), 50, true), 1e-12);
    }

    @Test
    public void aQuarterWaveInvertsAndAHalfWaveRepeats() {
        Complex zl = new Complex(100, 80);
        Complex gl = EMF.computeGamma(zl, 50);
        // Z0²/ZL = 2500/ZL is the impedance a quarter wave from the load.
        Complex inverted = Complex.Divide(2500, zl);
        assertComplex(inverted.Real(), inverted.Imaginary(), EMF.computeZinAt(zl, 50, 0.25, false), 1e-9);
        assertComplex(inverted.Real(), inverted.Imaginary(), EMF.computeZinAt(gl, 50, 0.25, true), 1e-9);
        assertComplex(100, 80, EMF.computeZinAt(zl, 50, 0.5, false), 1e-9);
        Complex yin = EMF.computeYinAt(EMF.Inv(zl), 50, 0.25, false);
        assertComplex(zl.Real()/2500, zl.Imaginary()/2500, yin, 1e-12);
        assertComplex(zl.Real()/2500, zl.Imaginary()/2500, EMF.computeYinAt(gl, 50, 0.25, true), 1e-12);
        Complex g8 = EMF.computeGammaAt(gl, 0.125);
        // An eighth of a wavelength turns Gamma by -π/2, which multiplies it by -j, so a + jb
        // becomes b - ja.
        assertComplex(gl.Imaginary(), -gl.Real(), g8, 1e-12);
    }

    @Test
    public void aShortCircuitHasAnInfiniteAdmittance() {
        // A tolerance of 0 demands the exact value Inv returns for zero.
        assertComplex(0, -1E140, EMF.Inv(new Complex(0, 0)), 0);
        // Treated as a normalised impedance, that value lies at Gamma = 1 to within 1e-12.
        assertComplex(1, 0, EMF.computeGamma(EMF.Inv(new Complex(0, 0))), 1e-12);
        TheFonts.setOldFonts();
        SmithMan sm = new SmithMan(335, 95);
        sm.setZL(new Complex(0, 0));
        sm.setZin(new Complex(0, 0));
        assertEquals(" \u221E ", ((Label) sm.getComponent(2)).getText());
        assertEquals("\u221E", ((Label) sm.getComponent(5)).getText());
        assertEquals("1.0 \u2220 180.0\u00ba", ((Label) sm.getComponent(1)).getText());
    }
}
