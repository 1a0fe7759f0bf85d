import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Stroke;

/**
 * Circuit drawing under the title: the main line from the input (left) to the load (right), the
 * quarter-wave transformer sections once they are inserted, and a marker at the distance walked.
 * Everything is drawn from the state on every paint, on one length scale in wavelengths.
 */
public class CircuitCanvas extends Canvas {
    private static final Color bgcolor = new Color(236, 236, 236);
    private Image im;
    private Graphics buf;
    StateVars state;

    private static final int xin = 40;       // input end of the line
    private static final int xload = 300;    // load end of the line
    private static final int ytop = 85;      // upper conductor
    private static final int ybot = 125;     // lower conductor

    CircuitCanvas(StateVars s) {
        state = s;
        setBackground(bgcolor);
    }

    public void paint(Graphics g) {
        // The frame image is made once, at the size the canvas has at its first paint, and every
        // later paint reuses it.
        if (im == null) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
        }
        drawCircuit(buf);
        g.drawImage(im, 0, 0, null);
    }

    /**
     * Component.update would clear the canvas before paint. The whole frame is redrawn into the
     * image anyway, so going straight to paint avoids the flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }

    // screen x of a point d wavelengths from the load
    private int xat(double d) {
        // d = 0 maps to the load at x 300 and d = lineLength to the input at x 40. With lineLength
        // 0.5, d = 0.25 gives 300 - round(0.5·260) = 170.
        return xload - (int) Math.round(d/state.lineLength*(xload - xin));
    }

    public void drawCircuit(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        int w = getSize().width;
        int h = getSize().height;
        g.clearRect(0, 0, w, h);
        g.setColor(bgcolor.darker());
        g.fillRect(0, h - 2, w, 2);
        g.fillRect(w - 2, 0, 2, h);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, h - 1);
        g.fillRect(0, 0, w - 2, 2);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        String Bigomega = "\u03A9";
        g.setColor(Color.red.darker());
        g.setFont(TheFonts.bold12);
        g.drawString("Circuit", 14, 20);

        // main line, input terminals and load
        g.setColor(Color.black);
        g.drawLine(xin, ytop, xload, ytop);
        g.drawLine(xin, ybot, xload, ybot);
        MaestroG.drawCircle(xin, ytop, 3, g);
        MaestroG.drawCircle(xin, ybot, 3, g);
        g.drawLine(xload, ytop, xload + 20, ytop);
        g.drawLine(xload, ybot, xload + 20, ybot);
        g.setColor(Color.white);
        g.fillRect(xload + 12, ytop + 8, 16, ybot - ytop - 16);
        g.setColor(Color.black);
        g.drawLine(xload + 20, ytop, xload + 20, ytop + 8);
        g.drawLine(xload + 20, ybot - 8, xload + 20, ybot);
        g.drawRect(xload + 12, ytop + 8, 16, ybot - ytop - 16);
        MaestroG.subscripter("Z", "L", "", g, 12, xload + 32, (ytop + ybot)/2 + 4);
        MaestroG.subscripter("Z", "01", " = " + MaestroA.rounder(state.getZ0(), 2) + " " + Bigomega,
                             g, 12, xin + 10, ytop - 20);

        // The second section is drawn after the first, so it shows where they overlap.
        if (state.getDrawTransformer1())
            drawTransformer(g, state.d1, state.Z_transformer1);
        if (state.getDrawTransformer2())
            drawTransformer(g, state.d2, state.Z_transformer2);

        // marker and its distance from the load
        int xm = xat(state.xpos);
        g.setColor(Color.red);
        g.drawLine(xm, ytop - 8, xm, ybot + 8);
        MaestroG.fillCircle(xm, ytop, 3, g);
        MaestroG.fillCircle(xm, ybot, 3, g);
        g.setColor(Color.blue.darker());
        g.drawLine(xm, ybot + 25, xload, ybot + 25);
        g.drawLine(xload, ybot + 20, xload, ybot + 30);
        g.drawLine(xm, ybot + 20, xm, ybot + 30);
        g.setFont(TheFonts.sanSerif12);
        // The text starts no further right than 90 pixels left of the load, so a marker near the
        // load does not push it past the load end.
        g.drawString("d = " + MaestroA.rounder(state.xpos, 4) + " \u03bb", Math.min(xm, xload - 90), ybot + 45);
    }

    /**
     * A quarter-wave section d wavelengths from the load, dotted until a walk through it has
     * reached its input.
     */
    private void drawTransformer(Graphics g, double d, double z) {
        Graphics2D g2 = (Graphics2D) g;
        // The section reaches a quarter wavelength further from the load, so x1 lies left of x2
        // and the widths below are positive.
        int x1 = xat(d + 0.25);
        int x2 = xat(d);
        g.setColor(bgcolor);
        // Paints over the main line so that the section's boxes replace the plain conductors
        // between x1 and x2.
        g.fillRect(x1, ytop - 6, x2 - x1, ybot - ytop + 12);
        Stroke old = g2.getStroke();
        // The lines are dashed until the walk reaches the section's input and solid 2-pixel lines
        // after that.
        if (!state.getAtInput())
            g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                                         new float[] {4f, 4f}, 0f));
        else
            g2.setStroke(new BasicStroke(2f));
        g.setColor(Color.blue.darker());
        g.drawRect(x1, ytop - 6, x2 - x1, 12);
        g.drawRect(x1, ybot - 6, x2 - x1, 12);
        // The stroke is put back before the end lines, so those are always solid and later drawing
        // keeps the caller's stroke.
        g2.setStroke(old);
        g.drawLine(x1, ytop + 6, x1, ybot - 6);
        g.drawLine(x2, ytop + 6, x2, ybot - 6);
        MaestroG.subscripter("Z", "02", " = " + MaestroA.rounder(z, 2) + " \u03A9", g, 12, x1, ytop - 12);
        g.drawString("\u03bb/4", (x1 + x2)/2 - 8, ybot - 12);
    }
}
