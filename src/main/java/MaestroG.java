/*
 * Turns a circle's centre and radius into the bounding box that AWT ovals need, and wraps thick
 * arcs and multi-part labels. Each label helper only picks a fixed pattern of piece kinds and a
 * base font, then hands both to run, which lays the pieces end to end. The shared static fonts and
 * the useBiggerFont switch are read on every call, so a font must be set before its first label is
 * drawn, and a change affects every later label.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Drawing helpers shared by the panels. Every helper draws in the caller's current colour. The
 * text helpers draw their pieces one after another from (x, y): 'n' on the baseline at the given
 * size, 'b' lowered as a subscript and 'p' raised as a superscript, both smaller.
 */
public class MaestroG
{
    /**
     * Base fonts that run derives every size from; sanSerifFont serves every label helper except
     * subscripterSerIT, which takes italicFont, and each must be non-null when its helper is
     * called.
     */
    public static Font serifFont, sanSerifFont, italicFont;
    // When true the text helpers draw 2 points larger.
    public static boolean useBiggerFont;

    /**
     * The oval's box starts r left and r up and is 2r across, so r = 5 fills from x - 5 to x + 5.
     */
    public static void fillCircle(int x, int y, int r, Graphics g){
        g.fillOval(x - r, y - r, 2*r, 2*r);
    }

    /**
     * Outline counterpart of fillCircle with the same box; SmithCanvas draws it over a filled disc
     * to edge each marker.
     */
    public static void drawCircle(int x, int y, int r, Graphics g){
        g.drawOval(x - r, y - r, 2*r, 2*r);
    }

    // small filled tip pointing right, centred on (x, y)
    public static void drawArrowtip(int x, int y, int size, Graphics g){
        // The back edge runs from (x - size, y - size) to (x - size, y + size) and the tip is at
        // (x + size, y), so size 4 spans 8 pixels each way.
        g.fillPolygon(new int[] {x - size, x + size, x - size}, new int[] {y - size, y, y + size}, 3);
    }

    /**
     * Arc of the size x size circle whose box starts at (x, y), from start degrees over sweep
     * degrees, thickness pixels wide.
     */
    public static void drawArcThick(Graphics g, int x, int y, int size, int start, int sweep,
                                    int thickness, Color color){
        // Unlike the other helpers, this one sets the colour itself and leaves it set to color
        // afterwards. Angles follow AWT: 0 is three o'clock and a positive sweep runs
        // counter-clockwise, so SmithCanvas passes a negative sweep to turn clockwise.
        Graphics2D g2 = (Graphics2D) g;
        // The old stroke is saved and put back so the thick pen does not carry over into later
        // drawing on the same Graphics.
        Stroke old = g2.getStroke();
        g2.setColor(color);
        g2.setStroke(new BasicStroke(thickness));
        g2.drawArc(x, y, size, size, start, sweep);
        g2.setStroke(old);
    }

    /**
     * CircuitCanvas uses this for labels such as Z, then 01 lowered, then the value text on the
     * baseline.
     */
    public static void subscripter(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbn", g, size, x, y, a, b, c);
    }

    /**
     * This helper and the next four draw exactly what subscripter draws.
     */
    public static void subscripter3(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbn", g, size, x, y, a, b, c);
    }

    public static void subscripterSS2(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbn", g, size, x, y, a, b, c);
    }

    public static void subscripterSS3(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbn", g, size, x, y, a, b, c);
    }

    public static void subscripterSymFirst(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbn", g, size, x, y, a, b, c);
    }

    public static void subscripterSymFirst2(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbn", g, size, x, y, a, b, c);
    }

    /**
     * Same three-piece subscript layout, drawn in italicFont.
     */
    public static void subscripterSerIT(String a, String b, String c, Graphics g, int size, int x, int y){
        run(italicFont, "nbn", g, size, x, y, a, b, c);
    }

    /**
     * Here b is raised instead of lowered.
     */
    public static void superscripter(String a, String b, String c, Graphics g, int size, int x, int y){
        run(sanSerifFont, "npn", g, size, x, y, a, b, c);
    }

    /**
     * Pattern npbnn: b is raised, c is lowered, and d and e return to the baseline.
     */
    public static void subscripterSanSym3(String a, String b, String c, String d, String e,
                                          Graphics g, int size, int x, int y){
        run(sanSerifFont, "npbnn", g, size, x, y, a, b, c, d, e);
    }

    public static void subscripterSSSnew(String a, String b, String c, String d, String e,
                                         Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnnn", g, size, x, y, a, b, c, d, e);
    }

    public static void subscripterSymMiddle2(String a, String b, String c, String d, String e,
                                             Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnnn", g, size, x, y, a, b, c, d, e);
    }

    public static void subSymsup(String a, String b, String c, String d, String e, String f, String h,
                                 Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnnnpn", g, size, x, y, a, b, c, d, e, f, h);
    }

    public static void subsubsub(String a, String b, String c, String d, String e, String f, String h,
                                 Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnbnbn", g, size, x, y, a, b, c, d, e, f, h);
    }

    public static void subsubsubSymbol(String a, String b, String c, String d, String e, String f,
                                       String h, String k, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnbnbnn", g, size, x, y, a, b, c, d, e, f, h, k);
    }

    public static void subsubsubSymbol2(String a, String b, String c, String d, String e, String f,
                                        String h, String k, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnbnbnn", g, size, x, y, a, b, c, d, e, f, h, k);
    }

    public static void subsubsupSymbol(String a, String b, String c, String d, String e, String f,
                                       String h, String k, Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnbnpnn", g, size, x, y, a, b, c, d, e, f, h, k);
    }

    /**
     * Ten pieces, and the kinds string holds exactly one letter for each.
     */
    public static void subsubsubsupSymbol(String a, String b, String c, String d, String e, String f,
                                          String h, String k, String m, String n,
                                          Graphics g, int size, int x, int y){
        run(sanSerifFont, "nbnbnbnpnn", g, size, x, y, a, b, c, d, e, f, h, k, m, n);
    }

    /**
     * Draws the pieces in turn, each as its letter in kinds says, and leaves the caller's font
     * in place.
     */
    private static void run(Font font, String kinds, Graphics g, int size, int x, int y, String... pieces){
        // The font is saved so it can be restored at the end. The colour is never touched, so
        // every piece draws in the caller's colour.
        Font old = g.getFont();
        // Example: size 12 gives 12, or 14 with useBiggerFont.
        int big = useBiggerFont ? size + 2 : size;
        Font normal = font.deriveFont((float) big);
        // Lowered and raised pieces are 3 points smaller but never below 8, so size 10 gives 8
        // rather than 7.
        Font small = font.deriveFont((float) Math.max(8, big - 3));
        for (int i = 0; i < pieces.length; i++) {
            // kinds needs at least one letter per piece, or charAt throws. Any letter other than n
            // draws small, and only b and p shift it off the baseline.
            char kind = kinds.charAt(i);
            g.setFont(kind == 'n' ? normal : small);
            // Offsets scale with the full size and use integer division. At 12 a subscript drops 4
            // pixels and a superscript rises 6, since screen y grows downward.
            int dy = kind == 'b' ? big/3 : kind == 'p' ? -big/2 : 0;
            g.drawString(pieces[i], x, y + dy);
            // Metrics are read after setFont, so the advance uses the piece's own size, and a
            // small piece moves x less than the same text at full size.
            FontMetrics fm = g.getFontMetrics();
            x += fm.stringWidth(pieces[i]);
        }
        g.setFont(old);
    }
}
