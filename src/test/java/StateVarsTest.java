/*
 * Checks how StateVars places two quarter-wave transformers for a given load, assuming a 50 ohm
 * line as the expected values imply. The helper sets the load and runs ignition2. Each test then
 * reads the positions d1 and d2, the input impedances, the transformer impedances and the
 * frequency-scan arrays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Where ignition puts the two transformers for each kind of load, and the band scanfrequency
 * finds around the design frequency.
 */
public class StateVarsTest {
    /**
     * setZL must come before ignition2 so the derived fields reflect this load.
     */
    private static StateVars load(double r, double x) {
        StateVars s = new StateVars();
        s.setZL(r, x);
        s.ignition2();
        return s;
    }

    @Test
    public void aRealLoadIsMatchedAtTheLoadAndAQuarterWaveOn() {
        StateVars s = load(100, 0);
        assertEquals(0.0, s.d1, 0);
        assertEquals(0.25, s.d2, 0);
        assertEquals(100, s.Zin1.Real(), 1e-9);
        // A quarter wave inverts about 50: 2500/100 = 25, giving transformers sqrt(100*50) ≈
        // 70.7107 and sqrt(25*50) ≈ 35.3553.
        assertEquals(25, s.Zin2.Real(), 1e-9);
        assertEquals(70.7107, MaestroA.rounder(s.Z_transformer1, 4), 0);
        assertEquals(35.3553, MaestroA.rounder(s.Z_transformer2, 4), 0);

        s = load(30, 0);
        assertEquals(0.0, s.d1, 0);
        assertEquals(0.25, s.d2, 0);
        assertEquals(30, s.Zin1.Real(), 1e-9);
        // 2500/30 ≈ 83.33, above 50 because the load is below it.
        assertEquals(250.0/3, s.Zin2.Real(), 1e-9);
        assertEquals(Math.sqrt(1500), s.Z_transformer1, 1e-9);
    }

    @Test
    public void aComplexLoadIsMatchedAtTheFirstMaximumOrMinimum() {
        StateVars s = load(100, 80);
        // An inductive load first turns real at a maximum, so Zin1 exceeds 50.
        assertEquals(0.04156, MaestroA.rounder(s.d1, 5), 0);
        assertEquals(s.d1 + 0.25, s.d2, 1e-9);
        assertEquals(0, s.Zin1.Imaginary(), 1e-4);
        assertTrue(s.Zin1.Real() > 50 && s.Zin2.Real() < 50);
        assertEquals(Math.sqrt(s.Zin1.Real()*50), s.Z_transformer1, 1e-9);

        // a capacitive load reaches a minimum first
        s = load(30, -40);
        assertTrue(s.d1 > 0 && s.d1 < 0.25);
        assertEquals(s.d1 + 0.25, s.d2, 1e-6);
        assertEquals(0, s.Zin1.Imaginary(), 1e-4);
        assertTrue(s.Zin1.Real() < 50 && s.Zin2.Real() > 50);
        // Points a quarter wave apart satisfy Zin1*Zin2 = 50² = 2500.
        assertEquals(2500, s.Zin1.Real()*s.Zin2.Real(), 1e-2);
    }

    @Test
    public void aReactiveLoadCannotBeMatched() {
        StateVars s = load(0, 30);
        // A load with zero resistance gives zeros everywhere.
        assertEquals(0, s.Z_transformer1, 0);
        assertEquals(0, s.Z_transformer2, 0);
        assertEquals(0, Complex.Magnitude(s.Zin1), 0);
    }

    @Test
    public void theScanFindsTheBandWhereGammaStaysBelowOneFifth() {
        StateVars s = load(100, 80);
        // Index 500 is the design frequency, where both curves are matched.
        assertEquals(0, s.F_array[500], 1e-6);
        assertEquals(0, s.G_array[500], 1e-6);
        // fpos1 and fpos2 bound the band: the edges reach 0.2 and every point between stays below
        // it.
        assertTrue(s.F_array[s.fpos1] >= 0.2 && s.F_array[s.fpos2] >= 0.2);
        for (int i = s.fpos1 + 1; i < s.fpos2; i++)
            assertTrue(s.F_array[i] < 0.2);
        assertEquals(s.x_freq[s.fpos1], s.F1, 0);
        assertEquals(s.x_freq[s.gpos2], s.G2, 0);
        assertTrue(s.G2 - s.G1 < s.F2 - s.F1);

        // a load near Z0 never reaches 0.2: the band runs to the ends of the scan
        s = load(55, 0);
        assertTrue(s.BigBand1 && s.BigBand2);
        // Indices 1 and 999 are the scan's ends.
        assertEquals(1, s.fpos1);
        assertEquals(999, s.fpos2);
    }
}
