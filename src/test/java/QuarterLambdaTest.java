/*
 * Builds the whole QuarterLambda frame on the event thread before each test, then drives it only
 * through the listeners on its buttons, sliders, fields and checkboxes. Presses that start a walk
 * run on StirThread threads, and press waits for every such thread and then for the event queue
 * before any state is read. Exceptions from any thread are collected, and teardown fails if one
 * was seen, so a paint or walk error surfaces even when no assertion touches it. The checks read
 * StateVars, the readout labels and pixels rendered from the Smith canvases.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the tutorial, driven through QuarterLambda's own listeners as a user would.
 */
public class QuarterLambdaTest {
    private QuarterLambda q;
    /**
     * A thread-safe list, because the default handler runs on whichever thread throws, including
     * walk threads.
     */
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();

    @Before
    public void open() throws Exception {
        // Installed before the frame opens so that every later thread reports into errors.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        EventQueue.invokeAndWait(() -> {
            q = new QuarterLambda();
            q.setSize(803, 641);
            q.setVisible(true);
        });
        // fastest animation
        slide(q.inputpanel.slider, q.inputpanel.slider.getMaximum() - 1);
        // The test relies on this slider position giving a zero sleep between frames, which keeps
        // every walk short.
        assertEquals(0, q.state.sleeptime);
    }

    @After
    public void close() throws Exception {
        // Waits for any walk still running, so it cannot touch the frame after dispose or report
        // into the next test.
        walkEnds();
        EventQueue.invokeAndWait(q::dispose);
        // Comparing the list's string with [] puts every collected exception into the failure
        // message.
        assertEquals("[]", errors.toString());
    }

    private static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    private static void walkEnds() throws Exception {
        // Walk threads are found by class name, since no reference to them is held. Each join
        // waits at most 20 s and then returns either way.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().startsWith("StirThread"))
                t.join(20000);
        // An empty task queued after the joins runs only after the events that the walk posted
        // earlier have been handled.
        onEdt(() -> { });
    }

    // A user can only press a button that is shown and enabled.
    private static void click(Button b) throws Exception {
        assertTrue(b.getLabel() + " is shown", b.isShowing());
        assertTrue(b.getLabel() + " is enabled", b.isEnabled());
        // The listeners are called directly on the event thread with an event like the one a real
        // press posts.
        onEdt(() -> {
            for (ActionListener l : b.getActionListeners())
                l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
        });
    }

    private static void press(Button b) throws Exception {
        click(b);
        // click returns once the listeners have run, and walkEnds then waits for any walk they
        // started.
        walkEnds();
    }

    private static void slide(Scrollbar s, int value) throws Exception {
        onEdt(() -> {
            // In AWT, setValue fires no adjustment event, so the listeners are called with the new
            // value by hand.
            s.setValue(value);
            for (AdjustmentListener l : s.getAdjustmentListeners())
                l.adjustmentValueChanged(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                             AdjustmentEvent.TRACK, value));
        });
    }

    private static void choose(Checkbox c) throws Exception {
        assertTrue(c.getLabel() + " is shown", c.isShowing());
        onEdt(() -> {
            // setState fires no item event either, so the listeners are called here directly.
            c.setState(true);
            for (ItemListener l : c.getItemListeners())
                l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
        });
    }

    private void update(String z0, String r, String x) throws Exception {
        onEdt(() -> {
            q.inputpanel.tf1.setText(z0);
            q.inputpanel.tf2_1.setText(r);
            q.inputpanel.tf2_2.setText(x);
        });
        press(q.inputpanel.b1);
    }

    // CLOSE on the instructions, then Next Step until the given step is reached; the first
    // press leaves the input panel.
    private void stepTo(int step) throws Exception {
        if (q.instructions.isVisible()) {
            press(q.instructions.bupdate);
            // waitForIdle lets the visibility changes that CLOSE causes take effect before
            // inputpanel.isVisible is read.
            new Robot().waitForIdle();
        }
        if (q.inputpanel.isVisible())
            press(q.controlpanel.b2);
        // If Next Step is disabled before the step is reached, click's check fails the test
        // instead of looping.
        while (q.state.getStepNumber() < step)
            press(q.controlpanel.b2);
        // stepTo(0) therefore asserts that leaving the input panel keeps step 0.
        assertEquals(step, q.state.getStepNumber());
    }

    private static void assertComplex(double re, double im, Complex c, double tol) {
        // Failure messages show the value as a + j b to 5 decimals.
        assertEquals("real part of " + c.toString(0, 5), re, c.Real(), tol);
        assertEquals("imaginary part of " + c.toString(0, 5), im, c.Imaginary(), tol);
    }

    private static BufferedImage render(SmithCanvas sc) throws Exception {
        // The image has the canvas size, and TYPE_INT_RGB gives opaque pixels that compare
        // directly with Color.getRGB.
        BufferedImage img = new BufferedImage(sc.getWidth(), sc.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            Graphics g = img.getGraphics();
            // paint draws the canvas's own frame image into the given Graphics.
            sc.paint(g);
            g.dispose();
        });
        return img;
    }

    // mean x and y of the pure red pixels: the load marker
    private static double[] redCentre(BufferedImage img) {
        double sx = 0, sy = 0;
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == Color.red.getRGB()) {
                    sx += x;
                    sy += y;
                    n++;
                }
        assertTrue("the load marker is drawn", n > 0);
        // The result is relative to the canvas centre with y pointing down, so a marker above the
        // centre has a negative y.
        return new double[] {sx/n - img.getWidth()/2, sy/n - img.getHeight()/2};
    }

    // a pixel outside the chart circle
    private static int corner(SmithCanvas sc) throws Exception {
        // Two pixels in from the corner lies outside the circle, whose radius is half the smaller
        // side less 25.
        return render(sc).getRGB(sc.getWidth() - 2, sc.getHeight() - 2);
    }

    private static String readout(SmithMan sm, int row) {
        // Readouts are found by their index among SmithMan's components.
        return ((Label) sm.getComponent(row)).getText();
    }

    @Test
    public void startShowsTheInstructions() {
        assertTrue(q.instructions.isVisible());
        assertFalse(q.smithpanel.isVisible());
        assertTrue(q.inputpanel.isVisible());
        // Before any step, only Next Step is enabled.
        assertFalse(q.controlpanel.b1.isEnabled());
        assertFalse(q.controlpanel.b3.isEnabled());
        assertTrue(q.controlpanel.b2.isEnabled());
        assertEquals(0, q.state.getStepNumber());
    }

    @Test
    public void closeShowsTheChartAndInstructionsBringsThemBack() throws Exception {
        press(q.instructions.bupdate);
        assertFalse(q.instructions.isVisible());
        assertTrue(q.smithpanel.isVisible());
        press(q.smithpanel.small);
        assertTrue(q.instructions.isVisible());
        assertFalse(q.smithpanel.isVisible());
    }

    @Test
    public void updateTakesTheInputs() throws Exception {
        onEdt(() -> {
            q.inputpanel.tf_freq.setText("2.5E9");
            q.inputpanel.tf_eps1.setText("4");
            q.inputpanel.tf_eps2.setText("2.25");
        });
        // A Z0 of -10 is replaced by 50, shown as 50.0, while the load is taken as typed.
        update("-10", "30", "-40");
        assertEquals(50.0, q.state.getZ0(), 0);
        assertEquals("50.0", q.inputpanel.tf1.getText());
        assertComplex(30, -40, q.state.getZL(), 0);
        assertEquals(2.5E9, q.state.frequency, 0);
        assertEquals(4.0, q.state.epsilon_r1, 0);
        assertEquals(2.25, q.state.epsilon_r2, 0);
        // 3e8/2.5e9 = 0.12 m in free space, divided by √4 = 2.
        assertEquals(0.06, q.state.wavelength1, 1e-12);
        // ZL normalised by Z0: (30 - j40)/50 = 0.6 - j0.8.
        assertComplex(0.6, -0.8, q.smithpanel.sc.getZL(), 1e-12);
        // The sweep's last point is twice the design frequency.
        assertEquals(5.0E9, q.state.x_freq[StateVars.NPoints - 1], 1);

        // a field that is not a number is put back, and no field is taken
        onEdt(() -> {
            q.inputpanel.tf_eps1.setText("");
            q.inputpanel.tf_eps2.setText("3");
        });
        update("75", "30", "-40");
        assertEquals(50.0, q.state.getZ0(), 0);
        assertEquals(2.25, q.state.epsilon_r2, 0);
        assertEquals("4.0", q.inputpanel.tf_eps1.getText());
    }

    @Test
    public void firstSolutionEndsMatched() throws Exception {
        update("50", "100", "0");
        // click rather than press, because the buttons must be checked while the walk is still
        // running.
        click(q.controlpanel.b2);
        // the buttons do not respond while the walk runs; Reset is the last one it disables
        long until = System.currentTimeMillis() + 5000;
        while (q.controlpanel.b3.isEnabled() && System.currentTimeMillis() < until)
            Thread.sleep(5);
        assertFalse(q.controlpanel.b1.isEnabled());
        assertFalse(q.controlpanel.b2.isEnabled());
        assertFalse(q.controlpanel.b3.isEnabled());
        walkEnds();
        assertTrue(q.controlpanel.b2.isEnabled());

        // the walk through the transformer moves the line point by its admittance
        stepTo(5);
        // 100 Ω normalised to the √(50 · 100) Ω section is √2, and the quarter-wave section
        // inverts it to 1/√2.
        assertComplex(Math.sqrt(0.5), 0, q.smithpanel.sc.getZin(), 1e-6);
        stepTo(6);
        // √(50 · 100) = 70.7107 Ω turns 100 Ω into 50 Ω.
        assertEquals(70.7107, MaestroA.rounder(q.state.Z_transformer1, 4), 0);
        assertComplex(100, 0, q.state.Zin1, 1e-9);
        assertTrue(q.state.getDrawTransformer1() && q.state.getAtInput());
        // The load is already real, so the section sits at the load and the walk ends at 0.25 λ.
        assertEquals(0.25, q.state.xpos, 1e-9);
        assertComplex(1, 0, q.smithpanel.sc.getZin(), 1e-9);
        // 0.02 S = 1/50 Ω, so the input is matched.
        assertComplex(0.02, 0, q.state.getYin(), 1e-12);
    }

    @Test
    public void secondSolutionEndsMatched() throws Exception {
        stepTo(12);
        // The default load, 2 + j1.6 normalised, becomes real at its low value 14.3112 Ω, 0.2916 λ
        // from the load.
        assertEquals(0.2916, MaestroA.rounder(q.state.d2, 4), 0);
        assertEquals(14.3112, MaestroA.rounder(q.state.Zin2.Real(), 4), 0);
        // √(50 · 14.3112) ≈ 26.7499 Ω.
        assertEquals(26.7499, MaestroA.rounder(q.state.Z_transformer2, 4), 0);
        assertTrue(q.state.getDrawTransformer2() && q.state.getAtInput());
        assertFalse(q.state.getDrawTransformer1());
        // The walk ends at the section's input, a quarter wave beyond d2.
        assertEquals(q.state.d2 + 0.25, q.state.xpos, 1e-9);
        assertComplex(1, 0, q.smithpanel.sc.getZin(), 1e-9);
        assertComplex(0.02, 0, q.state.getYin(), 1e-12);
        assertEquals("Summary", q.controlpanel.b2.getLabel());
    }

    @Test
    public void backReturnsToTheStartOfTheSolution() throws Exception {
        stepTo(5);
        press(q.controlpanel.b1);
        // Back from step 5 returns to step 1 and undoes the walk and the first section.
        assertEquals(1, q.state.getStepNumber());
        assertEquals(0.0, q.state.xpos, 0);
        assertFalse(q.state.getDrawTransformer1());
        assertComplex(2, 1.6, q.smithpanel.sc.getZin(), 1e-12);

        stepTo(10);
        press(q.controlpanel.b1);
        // From step 10, Back goes to step 7, where the second solution starts.
        assertEquals(7, q.state.getStepNumber());
        assertFalse(q.state.getDrawTransformer2());
        assertEquals("Next Step", q.controlpanel.b2.getLabel());
    }

    @Test
    public void resetReturnsToTheInputPanel() throws Exception {
        // a load that is already matched stops the walk with only Reset enabled
        update("50", "50", "0");
        stepTo(2);
        assertFalse(q.controlpanel.b2.isEnabled());
        assertFalse(q.controlpanel.b1.isEnabled());
        press(q.controlpanel.b3);
        assertEquals(0, q.state.getStepNumber());
        assertTrue(q.inputpanel.isVisible());
        assertFalse(q.stepcanvas.isVisible());
        assertTrue(q.controlpanel.b2.isEnabled());
        assertFalse(q.controlpanel.b1.isEnabled());
        assertFalse(q.controlpanel.b3.isEnabled());
        // Reset restores the start state, and a new walk can begin from it.
        stepTo(1);
    }

    @Test
    public void summaryShowsBothGraphsAndTheSliderMovesTheReference() throws Exception {
        stepTo(12);
        press(q.controlpanel.b2);
        assertEquals(13, q.state.getStepNumber());
        assertTrue(q.newgraph.isVisible() && q.newgraphB.isVisible() && q.phicontrols.isVisible());
        assertFalse(q.smithpanel.isVisible());
        // Each graph's band edges lie on either side of the design frequency.
        assertTrue(q.state.F1 < q.state.frequency && q.state.frequency < q.state.F2);
        assertTrue(q.state.G1 < q.state.frequency && q.state.frequency < q.state.G2);
        assertEquals(q.state.F1, q.newgraph.BW1, 0);
        assertEquals(q.state.G2, q.newgraphB.BW2, 0);

        slide(q.phicontrols.slider1, 600);
        // The reference follows the slider into both graphs: the first by frequency, the second by
        // sweep index 600.
        assertEquals(1.2E9, q.state.frequency_scan, 1);
        assertEquals(1.2E9, q.newgraph.xRef, 1);
        assertEquals(600, q.newgraphB.scan_index);
        assertEquals(q.state.G_array[600], q.newgraphB.y[600], 0);
    }

    @Test
    public void aGraphPaintsBeforeItIsFirstPlotted() throws Exception {
        BufferedImage img = new BufferedImage(401, 276, BufferedImage.TYPE_INT_RGB);
        // Drawing before any data is plotted must finish without throwing.
        onEdt(() -> q.newgraph.drawGraph(img.getGraphics()));
    }

    @Test
    public void aLoadAdmittanceWithAReferenceIsDividedByIt() throws Exception {
        onEdt(() -> {
            // 0.01 + j0.02 S over the reference 0.02 S is 0.5 + j1, and row 0 shows its inverse,
            // (0.5 - j1)/1.25 = 0.4 - j0.8.
            q.smithpanel.sm.setYL(new Complex(0.01, 0.02), 0.02);
            q.smithpanel2.sm.setYL(new Complex(0.01, 0.02), 0.02);
        });
        assertEquals("0.4 - j 0.8", readout(q.smithpanel.sm, 0));
        assertEquals("0.4 - j 0.8", ((Label) q.smithpanel2.sm.getComponent(0)).getText());
    }

    @Test
    public void theProbesKeepTheirDistanceThroughAFullPaint() throws Exception {
        press(q.instructions.bupdate);
        new Robot().waitForIdle();
        onEdt(() -> {
            q.smithpanel.setxpos(0.3);
            q.smithpanel2.setxpos(0.3);
        });
        // both panels add the probe after the two buttons, the chart and the readout
        SmithProbe sp = (SmithProbe) q.smithpanel.getComponent(4);
        SmithProbe2 sp2 = (SmithProbe2) q.smithpanel2.getComponent(4);
        BufferedImage first = new BufferedImage(sp.getWidth(), sp.getHeight(), BufferedImage.TYPE_INT_RGB);
        BufferedImage second = new BufferedImage(sp.getWidth(), sp.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            sp.paint(first.getGraphics());
            // Two paints must give identical pixels, so painting does not move the probe.
            sp.paint(second.getGraphics());
            sp2.paint(new BufferedImage(sp2.getWidth(), sp2.getHeight(), BufferedImage.TYPE_INT_RGB)
                      .getGraphics());
        });
        for (int x = 0; x < first.getWidth(); x++)
            for (int y = 0; y < first.getHeight(); y++)
                assertEquals(first.getRGB(x, y), second.getRGB(x, y));
        assertTrue(sp2.lab[0].getText(), sp2.lab[0].getText().startsWith("d = 0.3\u03bb"));
    }

    @Test
    public void admittanceAndColorSwitchTheCharts() throws Exception {
        stepTo(0);
        SmithPanel p = q.smithpanel;
        double[] load = redCentre(render(p.sc));
        // The load 2 + j1.6 has Gamma ≈ 0.481 + j0.277, which is right of and above the centre.
        assertTrue(load[0] > 0 && load[1] < 0);
        assertEquals("2.0 + j 1.6", readout(p.sm, 0));

        choose(p.scon.adm);
        double[] turned = redCentre(render(p.sc));
        // The admittance chart turns the picture 180° about the centre, so both offsets flip sign,
        // within 2 pixels.
        assertEquals(-load[0], turned[0], 2);
        assertEquals(-load[1], turned[1], 2);
        // Row 0 now shows 1/(2 + j1.6) = (2 - j1.6)/6.56 ≈ 0.30488 - j0.2439, and row 2 shows the
        // impedance.
        assertEquals("0.30488 - j 0.2439", readout(p.sm, 0));
        assertEquals("2.0 + j 1.6", readout(p.sm, 2));

        assertEquals(Color.white.getRGB(), corner(p.sc));
        // The colour button darkens both charts' backgrounds, and a second press restores white.
        press(p.colore);
        assertTrue(corner(p.sc) != Color.white.getRGB());
        assertTrue(corner(q.smithpanel2.sc) != Color.white.getRGB());
        press(p.colore);
        assertEquals(Color.white.getRGB(), corner(p.sc));
        assertEquals(Color.white.getRGB(), corner(q.smithpanel2.sc));
    }
}
