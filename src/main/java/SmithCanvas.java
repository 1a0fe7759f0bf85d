import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

/**
 * Smith chart fitted to the canvas size. The empty chart is drawn once into its own image and
 * copied into the frame image before the markers are drawn. While OverRide is true a repaint
 * draws over the last frame instead, so earlier marker positions stay as the persistent trace.
 * Values arrive normalised. The admittance chart is the same picture turned 180 degrees about the
 * centre.
 */
public class SmithCanvas extends Canvas {
    /**
     * paint reads this under the lock, but it may be written without the lock. volatile makes the
     * latest write visible.
     */
    public volatile boolean OverRide;
    private Image chart, im;
    private boolean rebuild;
    private int mode;              // 1 = impedance chart, 2 = admittance chart
    private boolean colore_dark;
    private Complex zL, yL, z, y;  // load and line point, each with its inverse
    private boolean showZL, showYL, showZin, showYin, swr_circle, swr_line;
    private double xpos;           // distance walked, in wavelengths

    private static final Color zLcolor = Color.red;
    private static final Color yLcolor = Color.yellow;
    private static final Color zcolor = Color.green;
    private static final Color ycolor = new Color(0, 150, 255);

    public SmithCanvas() {
        setBackground(Color.white);
        mode = 1;
        setZL(new Complex(1.0, 0.0));
        setZin(new Complex(1.0, 0.0));
    }

    public void update(Graphics g) {
        paint(g);
    }

    public synchronized void paint(Graphics g) {
        int w = getSize().width;
        int h = getSize().height;
        // Any size change recreates both images and redraws the chart, so the trace is lost.
        if (im == null || im.getWidth(null) != w || im.getHeight(null) != h) {
            chart = createImage(w, h);
            im = createImage(w, h);
            rebuild = true;
        }
        Graphics buf = im.getGraphics();
        // A rebuild always copies the fresh chart, even under OverRide, because the old frame
        // holds the previous chart.
        if (rebuild) {
            drawChart(chart.getGraphics());
            rebuild = false;
            buf.drawImage(chart, 0, 0, null);
        } else if (!OverRide) {
            buf.drawImage(chart, 0, 0, null);
        }
        drawMarkers(buf);
        buf.dispose();
        g.drawImage(im, 0, 0, null);
    }

    // chart radius; the centre is the middle of the canvas
    private int radius() {
        // The 25-pixel margin holds the reactance labels, which sit 14 pixels outside the rim, and
        // the arc, which sits 8 outside. A 400 × 300 canvas gives 125.
        return Math.min(getSize().width, getSize().height)/2 - 25;
    }

    private int sx(double gr) {
        // Mode 2 negates both coordinates, which turns the chart 180° about the centre. Screen y
        // grows downward, hence the subtraction.
        return getSize().width/2 + (int) Math.round((mode == 2 ? -gr : gr)*radius());
    }

    private int sy(double gi) {
        return getSize().height/2 - (int) Math.round((mode == 2 ? -gi : gi)*radius());
    }

    // circle of the reflection-coefficient plane, centre (gr, gi) and radius rr
    private void circle(Graphics g, double gr, double gi, double rr) {
        int r = (int) Math.round(rr*radius());
        g.drawOval(sx(gr) - r, sy(gi) - r, 2*r, 2*r);
    }

    private void drawChart(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getSize().width;
        int h = getSize().height;
        int R = radius();
        g.setColor(colore_dark ? new Color(0, 0, 60) : Color.white);
        g.fillRect(0, 0, w, h);
        Color rcolor = colore_dark ? new Color(255, 90, 90) : Color.lightGray;
        Color xcolor = colore_dark ? new Color(0, 220, 120) : Color.lightGray;
        Color rim = colore_dark ? Color.white : Color.black;
        double[] values = {0.2, 0.5, 1.0, 2.0, 5.0};

        // The grid lines are clipped to the unit circle.
        g2.setClip(new Ellipse2D.Double(w/2 - R, h/2 - R, 2*R, 2*R));
        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            g.setColor(rcolor);
            // A resistance-v circle has centre v/(1 + v) and radius 1/(1 + v), so v = 1 gives
            // centre 0.5 and radius 0.5.
            circle(g, v/(1 + v), 0.0, 1/(1 + v));   // constant resistance
            g.setColor(xcolor);
            // Reactance circles touch the rim at Gamma = 1. v = 1 has centre (1, 1) and radius 1.
            circle(g, 1.0, 1/v, 1/v);               // constant reactance +v
            circle(g, 1.0, -1/v, 1/v);              // constant reactance -v
        }
        // The clip is cleared before the rim and the labels, which lie on or outside the unit
        // circle.
        g2.setClip(null);
        g.setColor(rim);
        g.drawLine(sx(-1.0), sy(0.0), sx(1.0), sy(0.0));
        circle(g, 0.0, 0.0, 1.0);

        // values of the grid: resistances on the real axis, reactances outside the rim
        g.setFont(TheFonts.sanSerif10);
        FontMetrics fm = g.getFontMetrics();
        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            String s = "" + v;
            // v is placed where its resistance circle crosses the axis, at (v - 1)/(v + 1). v = 1
            // lands on the centre.
            g.drawString(s, sx((v - 1)/(v + 1)) + 2, sy(0.0) - 3);
            // Gamma of jv lies on the rim, and v = 1 gives j, the top of the chart.
            Complex gx = EMF.computeGamma(new Complex(0.0, v));
            for (int k = -1; k <= 1; k += 2) {
                // Moves the label 14 pixels outward along the radius, using integer pixel
                // arithmetic. k = -1 mirrors it below the axis.
                int px = sx(gx.Real()) + (sx(gx.Real()) - w/2)*14/R;
                int py = sy(k*gx.Imaginary()) + (sy(k*gx.Imaginary()) - h/2)*14/R;
                String t = (k > 0 ? "" : "-") + s;
                g.drawString(t, px - fm.stringWidth(t)/2, py + fm.getAscent()/2);
            }
        }
    }

    private void marker(Graphics g, Complex gamma, Color c) {
        g.setColor(c);
        MaestroG.fillCircle(sx(gamma.Real()), sy(gamma.Imaginary()), 5, g);
        g.setColor(Color.black);
        MaestroG.drawCircle(sx(gamma.Real()), sy(gamma.Imaginary()), 5, g);
    }

    private void drawMarkers(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int R = radius();
        int cx = getSize().width/2;
        int cy = getSize().height/2;
        Complex gamma = EMF.computeGamma(z);
        double mag = Complex.Magnitude(gamma);
        Color line = colore_dark ? Color.white : Color.magenta.darker();
        if (swr_circle) {
            g.setColor(line);
            circle(g, 0.0, 0.0, mag);
        }
        // A matched point has magnitude 0 and no direction, so no line is drawn.
        if (swr_line && mag > 0) {
            g.setColor(line);
            g.drawLine(cx, cy, sx(gamma.Real()/mag), sy(gamma.Imaginary()/mag));
        }
        if (xpos != 0) {
            // The walk turns clockwise, toward the generator, by 720 degrees per wavelength.
            Complex gammaL = EMF.computeGamma(zL);
            // The arc starts at the load's angle, turned 180° on the admittance chart to agree
            // with sx and sy. At xpos 0.25 the sweep is -180°.
            int start = (int) Math.round(Math.toDegrees(gammaL.Arg2())) + (mode == 2 ? 180 : 0);
            MaestroG.drawArcThick(g, cx - R - 8, cy - R - 8, 2*R + 16, start,
                                  -(int) Math.round(720*xpos), 3, Color.red.darker());
        }
        // An admittance is placed where it reads on the admittance grid, opposite its impedance.
        if (showZL) marker(g, EMF.computeGamma(zL), zLcolor);
        if (showYL) marker(g, EMF.computeGamma(yL), yLcolor);
        if (showZin) marker(g, gamma, zcolor);
        if (showYin) marker(g, EMF.computeGamma(y), ycolor);
    }

    /**
     * Redraws the empty chart into the frame, erasing any trace.
     */
    public synchronized void cleanAll() {
        // When a rebuild is pending, the next paint copies a new chart anyway. Before the first
        // paint there is nothing to clean.
        if (im != null && !rebuild) {
            Graphics buf = im.getGraphics();
            buf.drawImage(chart, 0, 0, null);
            buf.dispose();
        }
    }

    /**
     * Each setter keeps a value and its inverse together, and a zero goes through EMF.Inv. None of
     * them repaints.
     */
    public synchronized void setZL(Complex c) { zL = c; yL = EMF.Inv(c); }

    public synchronized void setYL(Complex c) { yL = c; zL = EMF.Inv(c); }

    public synchronized void setZin(Complex c) { z = c; y = EMF.Inv(c); }

    public synchronized void setYin(Complex c) { y = c; z = EMF.Inv(c); }

    public Complex getZL() { return zL; }

    public Complex getZin() { return z; }

    public Complex getYin() { return y; }

    public Complex getZProbe() { return z; }

    public Complex getGammaProbe() { return EMF.computeGamma(z); }

    /**
     * These only choose what drawMarkers shows, and the caller repaints.
     */
    public synchronized void setZL(boolean b) { showZL = b; }

    public synchronized void setYL(boolean b) { showYL = b; }

    public synchronized void setZin(boolean b) { showZin = b; }

    public synchronized void setYin(boolean b) { showYin = b; }

    public synchronized void set_swr_circle(boolean b) { swr_circle = b; }

    public synchronized void set_swr_line(boolean b) { swr_line = b; }

    public synchronized void setxpos(double d) { xpos = d; }

    public synchronized void setMode(int m) {
        // The chart is redrawn at the next paint, and nothing here requests that paint.
        mode = m;
        rebuild = true;
    }

    public synchronized void set_impedance(boolean b) { setMode(b ? 1 : 2); }

    public synchronized void set_admittance(boolean b) { setMode(b ? 2 : 1); }

    public synchronized void setColoreDark(boolean b) {
        colore_dark = b;
        rebuild = true;
        if (isVisible())
            repaint();
    }
} // class SmithCanvas
