/*
 * Draws a fixed help page for the transmission-line tool on a white panel: a title, the input
 * list, the goal text with the Z02 formulas, a figure image and a credit block. Text with
 * subscripts is built from MaestroG calls whose x positions come from measured string widths, with
 * 14-point metrics for normal text and 12-point metrics for subscripts. Painting uses an offscreen
 * buffer created on the first paint. The panel's only component is the public CLOSE button, and
 * outside code must attach its listener.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
  Instructions is a panel which shows the instructions for the use of the applet.
*/

public class Instructions extends Panel {

    private static final Color bgcolor = Color.white;

    public TextField epsilon;
    private Paint paint;
    private Image im;
    private Graphics buf;
    private BufferedImage figure;
    public Button bupdate;
    StateVars state;


    public Instructions(StateVars state_) {

        state = state_;

        setLayout(null);
        setBackground(bgcolor);

        bupdate = new Button("CLOSE");
        bupdate.setBackground(new Color(240,240,255));
        add(bupdate);
        // The button sits at 490,390 and is 70x27. Two panels added after it, one and two pixels
        // larger on each side, frame it with a light gray ring and then a black ring.
        int x = 490;
        int y = 390;
        int dx = 70;
        int dy = 27;
        bupdate.setBounds(x,y,dx,dy);
        Panel newpet2 = new Panel();
        newpet2.setBackground(Color.lightGray);
        add(newpet2);
        newpet2.setBounds(x-1,y-1,dx+2,dy+2);
        Panel newpet = new Panel();
        newpet.setBackground(Color.black);
        add(newpet);
        newpet.setBounds(x-2,y-2,dx+4,dy+4);
    }

    /**
     * Creates the offscreen image on the first paint at the panel's current size, then redraws the
     * whole image on every paint.
     */
    public void paint(Graphics g) {

       if (im==null) {
            im=createImage(this.getSize().width,this.getSize().height);
            buf=im.getGraphics();
            drawCanvas(buf);
        }
        else {
            drawCanvas(buf);
        }

        g.drawImage(im,0,0,null);
    }

    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Wipes the on-screen area through a temporary Graphics, which is disposed at once, then asks
     * for a repaint so the page is drawn again.
     */
    public void clear() {
       Graphics g = getGraphics();
       g.clearRect(0, 0, getSize().width, getSize().height);
       g.dispose();
       repaint();
    }

    public void drawCanvas(Graphics g) {

      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.clearRect(0, 0, this.getSize().width - 1, this.getSize().height - 1);

      // MaestroG.useBiggerFont is a shared static, so it is saved, forced off while this page is
      // drawn, and restored at the end. The restore happens only if drawing completes.
      boolean useBiggerFont = MaestroG.useBiggerFont;
      MaestroG.useBiggerFont = false;

      int spacing = 20;
      int xstart = 20;
      int ypos = 25;

      // Title in bold
      g.setColor(Color.black);
      g.setFont(state.ttfFont.deriveFont(Font.BOLD,16f));

      try{
             // The figure is read from the class's resources on every redraw. On an IOException
             // the stack trace is printed and drawing goes on with whatever figure the field
             // already holds.
             figure = ImageIO.read(this.getClass().getResource("figureb.gif"));
           } catch(IOException e) {
           e.printStackTrace();
      }

      g.drawString("Instructions",xstart, ypos);
      ypos += spacing; // skip a line

      g.setColor(Color.red);
      g.setFont(state.ttfFont.deriveFont(Font.BOLD, 15f));
      g.drawString("Input", 25, ypos+15);

      g.setColor(Color.black);
      g.setFont(state.ttfFont.deriveFont(14f));

      int yright = 30;

     g.setFont(state.ttfFont.deriveFont(12f));
     FontMetrics fm1 = g.getFontMetrics();

     g.setFont(state.ttfFont.deriveFont(14f));
     FontMetrics fm = g.getFontMetrics();

      // The x position of the epsilon term is the left margin 25, plus the 14-point width of the
      // leading text, plus the 12-point width of the subscript 01.
      int xpos = 25 + fm.stringWidth("Main Line Parameters (Z and ") +  fm1.stringWidth("01");

       MaestroG.subscripter("Main Line Parameters (Z", "01", "and", g, 14, 25, 90 );
       MaestroG.subscripter("\u03b5", "r1", ")", g,14, xpos, 90 );
       MaestroG.subscripter("Load Impedance Z", "L", "", g, 14, 25, 90+spacing );


       g.drawString("The goal is to select:", 391, yright);
       g.drawString("    (a) the distance d from the load at which to insert", 391, yright + 2*spacing);
       g.drawString("        the \u03bb/4 transformer.  This is done such that", 391, yright + 3*spacing);
       g.drawString("        at d, Z(d) is purely real, which corresponds to ", 391, yright + 4*spacing);
       g.drawString("        the locations of voltage maxima and minima: ", 391, yright + 5*spacing);

    // Here xpos is absolute because it includes the 391 column. The (b) and (c) offsets below are
    // relative, and 391 is added in each draw call.
    xpos = 391 + fm.stringWidth("        d = dmax and ") + fm1.stringWidth("1");

          MaestroG.subscripter("        d", "1", " = dmax and ", g, 14, 391, yright + 6*spacing );
          MaestroG.subscripter("d", "2", " = dmin (2 solutions)", g, 14, xpos, yright + 6*spacing );

          xpos = fm.stringWidth("    (b) If d = d") + fm1.stringWidth("1");

          MaestroG.subscripter("    (b) If d = d", "1", "", g, 14, 391, yright + 8*spacing );
          g.drawString(" then ",391+xpos,yright + 8*spacing);
          xpos += fm.stringWidth(" then ");

           g.setFont(state.ttfFont.deriveFont(14f));

            MaestroG.subscripter("Z", "02", " = ", g, 14, 391+xpos, yright + 8*spacing );
            xpos += fm.stringWidth("Z = ") + fm1.stringWidth("02");

            MaestroG.subscripter("\u221aZ", "01", "Z(", g, 14, 391+xpos, yright + 8*spacing );
            // xpos1 places the "d1)" part after the radical, Z01 and "Z(". xpos then becomes
            // absolute and moves past the radical sign, so the bar drawn next starts over Z01,
            // sits 14 pixels above the baseline, and spans "ZZ(d)" plus the subscript widths.
            int xpos1 = xpos + fm.stringWidth("\u221aZZ(") + fm1.stringWidth("01");
            xpos += 391 + fm.stringWidth("\u221a");

            MaestroG.subscripter("d", "1", ")", g, 14, 391+xpos1, yright + 8*spacing );
            // square root bar over Z01 Z(d1)
            g.drawLine(xpos-2,yright + 8*spacing-14,xpos + fm.stringWidth("ZZ(d)")  +
                                                     fm1.stringWidth("011"),  yright + 8*spacing - 14);
            
       // Same layout as case (b), two rows lower, with subscript 2.
       xpos = fm.stringWidth("    (c) If d = d") + fm1.stringWidth("2");

          MaestroG.subscripter("    (c) If d = d", "2", "", g, 14, 391, yright + 10*spacing );
          g.drawString(" then ",391+xpos,yright + 10*spacing);
          xpos += fm.stringWidth(" then ");

           g.setFont(state.ttfFont.deriveFont(14f));

            MaestroG.subscripter("Z", "02", " = ", g, 14, 391+xpos, yright + 10*spacing );
            xpos += fm.stringWidth("Z = ") + fm1.stringWidth("02");

            MaestroG.subscripter("\u221aZ", "01", "Z(", g, 14, 391+xpos, yright + 10*spacing );
            xpos1 = xpos + fm.stringWidth("\u221aZZ(") + fm1.stringWidth("01");
            xpos += 391 + fm.stringWidth("\u221a");

            MaestroG.subscripter("d", "2", ")", g, 14, 391+xpos1, yright + 10*spacing );
            // square root bar over Z01 Z(d2)
            g.drawLine(xpos-2,yright + 10*spacing-14,xpos + fm.stringWidth("ZZ(d)")  +
                                                     fm1.stringWidth("012"),  yright + 10*spacing - 14);

        g.drawImage(figure,20,200,this);

      drawCopyRight(g);

      MaestroG.useBiggerFont = useBiggerFont;

    }

  public void drawCopyRight(Graphics g)
   {
     int yspacing = 20;
     int yori = this.getSize().height - 70;
     int xori = 0;

     g.setColor(Color.black);
     g.setFont(state.ttfFont.deriveFont(14f));
     FontMetrics fm = g.getFontMetrics();
     g.drawString("Applet Design: Alex Sample", xori+15, yori + yspacing);
     MaestroG.superscripter("Interactive Java", "TM", " platform:  www.interactive.example", g, 14, xori+15, yori + 2*yspacing);

          // The width is taken on the joined string at full size, so the superscript TM is counted
          // at 14 points.
          int xspacing = fm.stringWidth("Interactive JavaTM platform:  www.interactive.example");
                xspacing += 10;

        g.setFont(state.ttfFont.deriveFont(14f));
        g.drawString("All Rights Reserved", xori+15, yori + 3*yspacing);
        g.drawLine(xori,yori,xori+xspacing+25,yori);
        g.drawLine(xori+xspacing+25,yori,xori+xspacing+25,yori+4*yspacing);
    }

 }
