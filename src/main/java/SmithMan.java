/*
 * Displays a six-row Smith chart readout: a load value, the load reflection coefficient and the
 * other load value, then the line value, its reflection coefficient and the other line value at
 * distance d. Each row has a symbol and an equals sign drawn in paint, plus a value label filled
 * by the setters. The mode field, 1 for impedance and 2 for admittance, decides which rows hold
 * impedance and which hold admittance, both in paint and in every setter, so the setters must run
 * again after setMode for the labels to match. Overloads that take a reference value divide by it
 * first, and reflection coefficients come from EMF.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;

class SmithMan extends Panel {
    /**
     * Caption labels, one per row with row 0 at the top; the setters rewrite the captions of rows
     * 0, 2, 3 and 5.
     */
    private Label[] lab;
    /**
     * Value labels in the same row order: 0 load quantity, 1 load reflection coefficient, 2 the
     * other load quantity, 3 and 5 the line quantities at d, 4 their reflection coefficient.
     */
    private Label[] vlab;
    private static final Color bgcolor = new Color(236, 236, 236);
    /**
     * 1 puts impedance rows first and 2 puts admittance rows first; any other value draws no
     * coloured markers and no row symbols.
     */
    int mode;
    /**
     * Load class flags, set so that one is true for each load the tests recognise; paint
     * recomputes them on every call.
     */
    boolean IsLoadOpen, IsLoadShort, IsLoadImaginary, IsLoadRegular;
    boolean Gamma_plusone, Gamma_minusone;

    /**
     * ZL and YL hold the load that paint classifies; the setters take same-named parameters and
     * never change these fields.
     */
    public Complex ZL, YL, GammaL, Zin, Yin, GammaIn;

    SmithMan(int ww, int hh) {
        super();
        int i;
        int y, yoffset;

        setLayout(null);
        mode = 1;

        setBackground(bgcolor);
        Font font = TheFonts.italic11;
        int h = 12;

	IsLoadOpen = false;
       	IsLoadShort = false;
       	IsLoadImaginary = false;
	IsLoadRegular = true;
        // The default load 2 + j1.6 has a nonzero real part, so the tests below land on the
        // regular case.
        ZL = new Complex(2., 1.6);
        YL = EMF.Inv(ZL);
        Zin = ZL;
        Yin = YL;

        // Order matters: zero impedance is a short, then zero admittance is an open, then a zero
        // real part is a purely reactive load; the last test reduces to any nonzero real part.
        if (Complex.Real(ZL) == 0 && Complex.Imaginary(ZL) == 0) {
		IsLoadOpen = false;
          	IsLoadShort = true;
           	IsLoadImaginary = false;
	   	IsLoadRegular = false;
	}
	else if (Complex.Real(YL) == 0 && Complex.Imaginary(YL) == 0) {
		IsLoadOpen = true;
		IsLoadShort = false;
		IsLoadImaginary = false;
		IsLoadRegular = false;
	}
	else if (Complex.Real(ZL) == 0 && Complex.Imaginary(ZL) != 0) {
		IsLoadImaginary = true;
		IsLoadShort = false;
		IsLoadOpen = false;
		IsLoadRegular = false;
	}
	else if(((Complex.Real(ZL) != 0 && Complex.Imaginary(ZL) != 0)) || ((Complex.Real(ZL) != 0 && Complex.Imaginary(ZL) == 0))){
		IsLoadRegular = true;
		IsLoadShort = false;
		IsLoadOpen = false;
		IsLoadImaginary = false;
	}
        lab = new Label[6];
        lab[0] = new Label("z", Label.LEFT);
        lab[1] = new Label("", Label.LEFT);
        lab[2] = new Label("y", Label.LEFT);
        lab[3] = new Label("z(d)", Label.LEFT);
        lab[4] = new Label("(d)", Label.LEFT);
        lab[5] = new Label("y(d)", Label.LEFT);

        // Caption rows step h + 2 = 14 pixels from y = 1; for example, row 3 sits at 1 + 42 + 1 =
        // 44.
        y = 1;
        yoffset = h + 2;
        int x1 = 30;
        int x2 = x1;
        lab[0].setBounds(x2, y - 1, 10, h);
        // Width 0 leaves row 1's caption, which starts empty, with no visible area.
        lab[1].setBounds(x2, y + yoffset - 1, 0, h);
        lab[2].setBounds(x2, y + 2 * yoffset + 1, 30, h);
        lab[3].setBounds(x2, y + 3 * yoffset + 1, 30, h);
        lab[4].setBounds(x2 + 10, y + 4 * yoffset + 1, 20, h);
        lab[5].setBounds(x2, y + 5 * yoffset + 1, 30, h);

        vlab = new Label[6];

        for (i = 0; i < lab.length; i++) {
            vlab[i] = new Label("", Label.LEFT);
            vlab[i].setFont(font);
            lab[i].setFont(font);
        } // for i

        // Value labels start at x = 80 and step h + 3 = 15 pixels, the same pitch as H2 in paint,
        // so row 2 sits at y = 30 beside the third equals sign.
        x1 = 75 + 5;
        x2 = x1 + 70;
        int x = x1;
        int yn0 = 0;
        int w = 225;
        int yoff = h + 5; // value label height
        vlab[0].setBounds(x, yn0, w, yoff);
        add(vlab[0]);
        vlab[1].setBounds(x, yn0 + h + 2 + 1, w, yoff);
        add(vlab[1]);
        vlab[2].setBounds(x, yn0 + 2 * (h + 2 + 1), w, yoff);
        add(vlab[2]);
        vlab[3].setBounds(x, yn0 + 3 * (h + 2 + 1), w, yoff);
        add(vlab[3]);
        vlab[4].setBounds(x, yn0 + 4 * (h + 2 + 1), w, yoff);
        add(vlab[4]);
        vlab[5].setBounds(x, yn0 + 5 * (h + 2 + 1), w, yoff);
        add(vlab[5]);

        vlab[0].setFont(font);
        vlab[1].setFont(font);
        vlab[2].setFont(font);
        vlab[3].setFont(font);
        vlab[4].setFont(font);
        vlab[5].setFont(font);
    } // constructor


    public void paint(Graphics g) {
        g.setColor(Color.black);
        Graphics2D g2 = (Graphics2D) g;
        // Antialiasing is on for the marker circles, off for the plain equals signs and on again
        // for the subscripted symbols.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Markers sit beside rows 0, 2, 3 and 5, and the two modes swap colours along with the
        // rows, so load impedance stays red, load admittance yellow, line impedance green and line
        // admittance blue.
        if (mode == 1) {

            g.setColor(Color.red);
            g.fillOval(7, 5, 8, 8);
            g.setColor(Color.yellow);
            g.fillOval(7, 33, 8, 8);
            g.setColor(Color.green);
            g.fillOval(7, 50, 8, 8);
            g.setColor(new Color(0, 150, 255));
            g.fillOval(7, 78, 8, 8);
        }
        if (mode == 2) {
            g.setColor(Color.yellow);
            g.fillOval(7, 5, 8, 8);
            g.setColor(Color.red);
            g.fillOval(7, 33, 8, 8);
            g.setColor(new Color(0, 150, 255));
            g.fillOval(7, 50, 8, 8);
            g.setColor(Color.green);
            g.fillOval(7, 78, 8, 8);
        }
        g.setColor(Color.black);
        g.drawOval(7, 5, 8, 8);
        g.drawOval(7, 33, 8, 8);
        g.drawOval(7, 50, 8, 8);
        g.drawOval(7, 78, 8, 8);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        String gamma = "\u0393";  // Gamma

        int H2 = 15;
        int h0 = 12;
        int x1 = 35;
        g.setFont(TheFonts.sanSerif11);

        int y;
        y = h0;
        int xx = 11; // font size for the subscripted labels
        // Equals signs go at x = 65 on baselines 12, 27, 42, 57, 72 and 87, one per row.
        g.drawString("=", x1 + 30, y);
        g.drawString("=", x1 + 30, y + H2);
        g.drawString("=", x1 + 30, y + 2 * H2);
        g.drawString("=", x1 + 30, y + 3 * H2);
        g.drawString("=", x1 + 30, y + 4 * H2);
        g.drawString("=", x1 + 30, y + 5 * H2);

        if (mode == 1) {
            // Mode 1 classifies from ZL. Because && binds tighter than ||, a magnitude above 1E130
            // on its own marks the load open, even with a nonzero real part; a zero real part with
            // an imaginary part below -1E130 also counts as open.
            if ((Complex.Real(ZL) == 0) && (Complex.Imaginary(ZL) == 0)) {
                IsLoadOpen = false;
		IsLoadShort = true;
		IsLoadImaginary = false;
		IsLoadRegular = false;
            } 
	    else if ((Complex.Real(ZL) == 0) && (Complex.Imaginary(ZL) < -1E130) || (Complex.Magnitude(ZL) > 1E130)) {
                IsLoadOpen = true;
		IsLoadShort = false;
		IsLoadImaginary = false;
		IsLoadRegular = false;
            } 
	    else if ((Complex.Real(ZL) == 0) && (Complex.Imaginary(ZL) != 0)) {
                IsLoadImaginary = true;
		IsLoadShort = false;
		IsLoadOpen = false;
		IsLoadRegular = false;
	    }
            else if((Complex.Real(ZL) != 0 && Complex.Imaginary(ZL) != 0) || (Complex.Real(ZL) != 0 && Complex.Imaginary(ZL) == 0)){
		IsLoadRegular = true;
		IsLoadShort = false;
		IsLoadOpen = false;
		IsLoadImaginary = false;
	    }
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.black);
            // Draws the row symbols top to bottom: z, Γ and y with "L", then z, Γ and y with
            // "(d)".
            MaestroG.subscripter(" z", "L", "", g, xx, x1, y);
            MaestroG.subscripterSS3(" " + gamma, "L", "", g, xx, x1 + 1, y + H2);
            MaestroG.subscripter(" y", "L", "", g, xx, x1, y + 2 * H2);
            MaestroG.subscripter("z", "", "(d)", g, xx, x1, y + 3 * H2);
            MaestroG.subscripterSS3("" + gamma, "", "(d)", g, xx, x1 + 1, y + 4 * H2);
            MaestroG.subscripter("y", "", "(d)", g, xx, x1, y + 5 * H2);
        } // if mode==1
        else if (mode == 2) {
            // Mode 2 classifies from YL, so zero admittance is the open case; a short is a YL
            // magnitude above 1E100, a zero real part with an imaginary part below -1E130, or a
            // zero ZL magnitude, each enough on its own by precedence.
            if ((Complex.Real(YL) == 0) && (Complex.Imaginary(YL) == 0)) {
                IsLoadOpen = true;
		IsLoadShort = false;
		IsLoadImaginary = false;
		IsLoadRegular = false;
            } 
	    else if ((Complex.Real(YL) == 0) && (Complex.Imaginary(YL) < -1E130) || (Complex.Magnitude(YL) > 1E100) || (Complex.Magnitude(ZL) == 0)) {
                IsLoadOpen = false;
		IsLoadShort = true;
		IsLoadImaginary = false;
		IsLoadRegular = false;
            } 
	    else if ((Complex.Real(YL) == 0) && (Complex.Imaginary(YL) != 0)) {
		IsLoadImaginary = true;
		IsLoadShort = false;
		IsLoadOpen = false;
		IsLoadRegular = false;
	    }
            else if((Complex.Real(YL) != 0 && Complex.Imaginary(YL) != 0) || (Complex.Real(YL) != 0 && Complex.Imaginary(YL) == 0)){
		IsLoadRegular = true;
		IsLoadShort = false;
		IsLoadOpen = false;
		IsLoadImaginary = false;
	    }
           
            //this is the real and imaginary part of the load admittance
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.black);
            // Same symbols as mode 1 with the z and y rows swapped, so rows 0 and 3 show
            // admittance and rows 2 and 5 show impedance.
            MaestroG.subscripter(" y", "L", "", g, xx, x1, y);
	    //gamma for load 
            MaestroG.subscripterSS3(" " + gamma, "L", "", g, xx, x1 + 1, y + H2);
	    //impedance 
            MaestroG.subscripter(" z", "L", "", g, xx, x1 , y +2* H2);
            MaestroG.subscripter("y", "", "(d)", g, xx, x1, y + 3 * H2);
	    //subscript for gamma
            MaestroG.subscripterSS3("" + gamma, "", "(d)", g, xx, x1 + 1, y + 4 * H2);
	    //subscript for z
            MaestroG.subscripter("z", "", "(d)", g, xx, x1, y + 5 * H2);
        } // mode==2
    } // paint


// these methods update the text in the label fields on the Smith Window info panel

    /**
     * Display load impedance and other related quantities
     * given the load impedance. If mode = 1, then the left label
     * containing the load impedance is set to ZL; otherwise,
     * it is set to ZL converted to admittance form - i.e. YL.
     * The center label is always set to the corresponding reflection
     * coefficient. The right labels are not affected.
     **/
    public void setZL(Complex ZL) {
        Complex GammaL;

        if (mode == 1) {
            lab[0].setText("Load Impedance = ");

            // A zero real part with an imaginary part below -1E135 is treated as infinite and
            // shown as the infinity sign instead of a number.
            if (Complex.Real(ZL) == 0 && Complex.Imaginary(ZL) < -1E135) 
	   	vlab[0].setText(" ∞ ");
            else 
		vlab[0].setText(ZL.toString(0, 5));
            lab[2].setText("Load Admittance =");

            // Zero impedance has no finite admittance, so the sign is shown rather than inverting
            // it with EMF.Inv.
            if (Complex.Real(ZL) == 0 && Complex.Imaginary(ZL) == 0) 
		vlab[2].setText(" ∞ ");
            else 
		vlab[2].setText(EMF.Inv(ZL).toString(0, 5));
        } 
	else {
            lab[0].setText("Load Admittance =");

            if (Complex.Real(ZL) == 0 && Complex.Imaginary(ZL) == 0) 
		vlab[0].setText(" ∞ ");
            else 
		vlab[0].setText(EMF.Inv(ZL).toString(0, 5));
            lab[2].setText("Load Impedance = ");

            if (Complex.Real(ZL) == 0 && Complex.Imaginary(ZL) < -1E135) 
		vlab[2].setText(" ∞ ");
            else 
		vlab[2].setText(ZL.toString(0, 5));
        }
        // The reflection coefficient comes from the impedance in either mode, so row 1 does not
        // depend on mode.
        GammaL = EMF.computeGamma(ZL);
        vlab[1].setText(GammaL.toString(1, 5));
    } // setZL
           
    // Method overloading - we want to be able to use Complex numbers or doubles
    public void setZL(Complex z, double z0) {
        // Normalises before display; for example, z = 100 + j50 with z0 = 50 gives 2 + j1.
        setZL(Complex.Divide(z, z0));
    }

    public void setZL(Complex z, Complex z0) {
        setZL(Complex.Divide(z, z0));
    }


    // nearly exactly as for setZL ... only in the what appears in the left, middle and right panels
    public void setYL(Complex YL) {
        // Unlike setZL, only rows 0 and 1 change, so row 2 keeps whatever an earlier setZL wrote.
        Complex GammaL;

        if (mode == 1) {
            lab[0].setText("Load Impedance = ");

            // In mode 1 the admittance is inverted for display, and zero admittance is shown as
            // infinite; mode 2 shows it directly.
            if (Complex.Real(YL) == 0 && Complex.Imaginary(YL) == 0) 
		vlab[0].setText(" ∞ ");
            else 
		vlab[0].setText(EMF.Inv(YL).toString(0, 5));
        } 
	else {
            lab[0].setText("Load Admittance =");

            if (Complex.Real(YL) == 0 && Complex.Imaginary(YL) < -1E135) 
		vlab[0].setText(" ∞ ");
            else 
		vlab[0].setText(YL.toString(0, 5));
        }
        GammaL = EMF.computeGamma(YL, false);
        vlab[1].setText(GammaL.toString(1, 5));
    } // setYL


    // Method overloading - we want to be able to use Complex numbers or doubles
    public void setYL(Complex y, double y0) {
        // Normalises by the reference admittance, as the setZL overloads do with impedance.
        setYL(Complex.Divide(y, y0));
    }

    public void setYL(Complex y, Complex y0) {
        setYL(Complex.Divide(y, y0));
    }

    /**
     * Fills the line rows: mode 1 writes impedance to row 3 and admittance to row 5, mode 2 swaps
     * them, and row 4 always gets the reflection coefficient computed from the impedance. The
     * infinity cutoff here is a zero real part with an imaginary part below -1E138.
     */
    public void setZin(Complex Zin) {

        if (mode == 1) {
            lab[5].setText("Line Admittance = ");
            lab[3].setText("Line Impedance = ");
            if (Complex.Real(Zin) == 0 && Complex.Imaginary(Zin) < -1E138) 
		vlab[3].setText("\u221E");
            else 
		vlab[3].setText(Zin.toString(0, 5));

            Complex Yin = EMF.Inv(Zin);
            Complex GammaIn = EMF.computeGamma(Zin);
            vlab[4].setText(GammaIn.toString(1, 5));

            if (Complex.Real(Yin) == 0 && Complex.Imaginary(Yin) < -1E138) 
		vlab[5].setText("\u221E");
            else 
		vlab[5].setText(Yin.toString(0, 5));
        } 
	else {
            lab[3].setText("Line Admittance = ");
            lab[5].setText("Line Impedance = ");

            if (Complex.Real(Zin) == 0 && Complex.Imaginary(Zin) < -1E138) 
		vlab[5].setText("\u221E");
            else 
		vlab[5].setText(Zin.toString(0, 5));

            Complex Yin = EMF.Inv(Zin);
            Complex GammaIn = EMF.computeGamma(Zin);
            vlab[4].setText(GammaIn.toString(1, 5));
            if (Complex.Real(Yin) == 0 && Complex.Imaginary(Yin) < -1E138) 
		vlab[3].setText("\u221E");
            else 
		vlab[3].setText(Yin.toString(0, 5));
        }
    } // setZin (Complex)

    // Method overloading - we want to be able to use Complex numbers or doubles
    public void setZin(Complex z, double z0) {
        setZin(Complex.Divide(z, z0));
    }

    public void setZin(Complex z, Complex z0) {
        setZin(Complex.Divide(z, z0));
    }

    // identical as setZin, only everything is Y instead of Z now
    public void setYin(Complex Yin) {

        // Inverts the admittance to an impedance and computes the reflection coefficient from
        // that, so a given Yin fills rows 3 to 5 just as setZin would with its inverse.
        if (mode == 1) {
            lab[5].setText("Line Admittance = ");
            lab[3].setText("Line Impedance = ");
            if (Complex.Real(Yin) == 0 && Complex.Imaginary(Yin) < -1E138) 
		vlab[5].setText("\u221E");
            else 
		vlab[5].setText(Yin.toString(0, 5));

            Complex Zin = EMF.Inv(Yin);
            Complex GammaIn = EMF.computeGamma(Zin);
            vlab[4].setText(GammaIn.toString(1, 5));

            if (Complex.Real(Zin) == 0 && Complex.Imaginary(Zin) < -1E138) 
		vlab[3].setText("\u221E");
            else 
		vlab[3].setText(Zin.toString(0, 5));
        } 
	else {
            lab[3].setText("Line Admittance = ");
            lab[5].setText("Line Impedance = ");

            if (Complex.Real(Yin) == 0 && Complex.Imaginary(Yin) < -1E138) 
		vlab[3].setText("\u221E");
            else 
		vlab[3].setText(Yin.toString(0, 5));

            Complex Zin = EMF.Inv(Yin);
            Complex GammaIn = EMF.computeGamma(Zin);
            vlab[4].setText(GammaIn.toString(1, 5));

            if (Complex.Real(Zin) == 0 && Complex.Imaginary(Zin) < -1E138) 
		vlab[5].setText("\u221E");
            else 
		vlab[5].setText(Zin.toString(0, 5));
        }
    } // setYin (Complex)

    // Method overloading - we want to be able to use Complex numbers or doubles
    public void setYin(Complex y, double y0) {
        setYin(Complex.Divide(y, y0));
    }

    public void setYin(Complex y, Complex y0) {
        setYin(Complex.Divide(y, y0));
    }

    /**
     * Only stores the mode; the labels keep the text of earlier setter calls until the setters run
     * again, and paint picks up the new mode on its next call.
     */
    public synchronized void setMode(int newMode) {
        mode = newMode;
    }

} // class SmithMan
