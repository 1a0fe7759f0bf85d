/*
 * Draws a frequency-response style plot on an AWT canvas through an offscreen image. plot copies
 * the sample arrays in and asks for a repaint when the canvas is visible; paint sizes the image
 * and calls drawGraph, which draws the axis box, the optional zero line, the text block, the curve
 * and the reference markers in that order. ignition runs inside plotPoints on every redraw and
 * stores the ranges, pixel coordinates, unit-scaled axis labels and tick rows in fields. drawAxis,
 * drawTitle and plotZeroLine read those fields before ignition refreshes them in the same pass.
 * Setters store the title, y range, F1/F2 band endpoints, and the reference frequency and sample
 * index shown by drawTitle and plotRefPoint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

public class GraphCanvas extends Canvas

   {

   protected static final Color bgcolor = new Color(216, 216, 191);

   /**
    * Offscreen image that each frame is drawn into before being copied to the screen; paint
    * replaces it whenever its size no longer matches the canvas.
    */
   protected Image im;

   /**
    * Graphics of im, created together with it in paint, so the two always describe the same image.
    */
   protected Graphics buf;

   protected final int LeftMargin = 45; // margin for y-axis

   protected final int TopSep = 50;

   protected final int BottomSep = 40;

   protected final int RightMargin = 25;

   protected int VPos = 0; // y position for x-axis

    protected String XLabel; // x-axis label

   protected String YLabel; // y-axis label

   protected String ZLabel; // not used

   protected String TITLE; // plot title

   protected String XLabel2; // x-axis label

   protected String X1; // x-range start position

   protected String X2; // x-range stop position

   protected String X3; // x-range center position label

   protected String Xcenter; // x-range center position

   protected String Y1; // y-range min

   protected String Y2; // y-range max

   protected String Y3; // y-range middle

   protected String Y4; // y range last label

   /**
    * Kept equal to the length of x, y, xx and yy by the constructor and by plot; ignition and
    * plotRefPoint rely on that when they index with NumPoints/2 or NumPoints-1.
    */
   protected int NumPoints; // number of data points

   // y-axis markers

   protected int yband1, 

         yband2, 

         yband3, 

         yband4, 

         yband5, 

         yband6, 

         yband7, 

         yband8, 

         yband9;

   /**
    * Index into y whose value drawTitle prints beside the reference frequency; setRefPoint stores
    * it unchecked, so it must stay within 0..y.length-1 or drawTitle throws.
    */
   protected int scan_index; 

   /**
    * Private copies of the data given to plot; the unit labels read x as frequencies in Hz, and
    * without a set x range its first and last entries become xmin and xmax.
    */
   protected double[] x, 

         y; // function arrays

   /**
    * Either stored by the range setters or recomputed by ignition on every redraw while the
    * matching Is...Set flag is false.
    */
   protected double ymin, 

         ymax, 

         xmin, 

         xmax;

   /**
    * Pixel coordinates that ignition fills from x and y, one per sample, handed directly to
    * drawPolyline.
    */
   protected int[] xx, 

         yy; // scalled screen points

   /**
    * Mapped to a pixel column with the same scale as the curve; its marker height comes from the
    * sample plotRefPoint picks by index.
    */
   protected double xRef; // reference point

   protected double BW1; // first band endpoint

   protected double BW2; // second band endpoint

   protected int BWpos1, 

         BWpos2;

   protected boolean Should_Plot_Zero_Line;

   /**
    * When true, drawTitle shows the bandwidth with a > sign instead of =.
    */
   protected boolean BigBand;

   protected boolean Should_Plot_Ref_Point; // show reference point

   protected boolean MilsLabel;

   protected boolean IsYRangeMinSet, 

         IsYRangeMaxSet, 

         IsXRangeMinSet, 

         IsXRangeMaxSet;

   protected boolean IsWZero;

   // pre-assign each font

   protected static final Font font1 = TheFonts.sanSerif11;

   protected static final Font font2 = TheFonts.serif11;

   /**
    * Used only for the vertical | Γ | label drawn last in drawTitle.
    */
   protected static final Font font3 = TheFonts.serif12;

   public GraphCanvas()

         {

         setBackground(bgcolor);

         XLabel2 = "x-axis";  

         YLabel = "y-axis";

         TITLE = "Unknown Title";

         Y1 = Y2 = Y3 = Y4 = " ";

         X1 = X2 = X3 = Xcenter = " ";

         // With these defaults x runs from 0 to 1000 and y is all zero, so the first redraw takes
         // ignition's ymin == ymax branch (ymax becomes 1) and its kHz label branch.
         NumPoints = 1001; // default value

         // allocate array space

         x = new double[NumPoints];

         y = new double[NumPoints];

         xx = new int[NumPoints];

         yy = new int[NumPoints];

         for (int i=0; i < NumPoints; ++i)

            {

            x[i] = i;

            y[i] = 0;

            } // for i

         // All flags false means ignition picks both ranges from the data until a range setter is
         // called.
         IsYRangeMinSet = IsYRangeMaxSet = IsXRangeMinSet 
                 = IsXRangeMaxSet = false;

         IsWZero = false;

         xRef = 0.0;

         Should_Plot_Zero_Line = Should_Plot_Ref_Point 
                 = MilsLabel = BigBand= false;

         } // GraphCanvas()

   public void paint(Graphics g)

      {

      // The offscreen image is sized on the first paint and made again when the canvas size
      // changes.
      if (im == null || im.getWidth(null) != getSize().width || im.getHeight(null) != getSize().height)

         {

         im = createImage(getSize().width, getSize().height);

         buf = im.getGraphics();

         // A newly made image gets an extra pass because drawAxis and drawTitle use the tick rows
         // and labels that ignition sets only later in the pass; the second call below then draws
         // with values matching the new size instead of the old size or, on the first paint,
         // zeros.
         drawGraph(buf); // draw main window

         }

      // associate Graphics objects

      drawGraph(buf);

      // Only the finished frame reaches the screen, in one copy.
      g.drawImage(im, 0, 0, null);

      } // paint()

    /**
     * AWT's default update clears the canvas to the background before painting, which flickers;
     * paint can skip that because the image covers the whole canvas.
     */
    public void update(Graphics g)

      {

      paint(g); // overrides clearing of canvas

      } // update()

   /**
    * The grid and text are drawn first so the curve and reference markers land on top of them; the
    * white colour set before drawTitle is overridden inside it.
    */
   public void drawGraph(Graphics g)

         {

         // clear the canvas

         g.clearRect(0, 0, getSize().width, getSize().height);

         drawAxis(g); // labelled scale and grid

         if (Should_Plot_Zero_Line)  

            {

            plotZeroLine(g);

            } // if not 0

         g.setColor(Color.white);

         drawTitle(g);

         plotPoints(g); // main logic

         plotRefPoint(g); // reference point

         } // drawGraph()

   /**
    * Derives everything the drawing methods need from x, y and the range flags: data ranges, pixel
    * coordinates in xx and yy, unit-scaled x labels, y labels and the nine tick rows. It runs on
    * every redraw, so changes to x, y or the flags show up at the next repaint without any other
    * call.
    */
   protected void ignition()

      {

      // 0 at lower left corner

      int height = getSize().height; 

      // 0 at lower top corner

      int width = getSize().width; // 0 at lower left corner

      int bandHeight = height-TopSep-BottomSep;

      // Each bound left unset is taken from the data independently, so setting only one y bound
      // still lets the other follow the samples.
      if (!IsYRangeMinSet)

         ymin = MaestroA.getMin(y); // automatic min

      if (!IsYRangeMaxSet)

         ymax = MaestroA.getMax(y); // find max of y-array

      if (!IsXRangeMaxSet)

         xmax = x[x.length-1]; 

      if (!IsXRangeMinSet)

         xmin = x[0]; 

      // manual y-axis scalling

      if (IsYRangeMinSet || IsYRangeMaxSet )

         MaestroA.confiner(y, ymax, ymin); // adjust range

      // 

      if (IsXRangeMinSet || IsXRangeMaxSet )

         MaestroA.confiner(x, xmax, xmin); // adjust range

      // processing for DC operation

      if (ymin == ymax)

         {

         // A flat curve would give a zero-height range; ymax becomes 2|ymin|+1, which is always
         // above ymin, e.g. ymin = ymax = 3 gives ymax = 7 and ymin = ymax = 0 gives ymax = 1.
         ymax = 2*Math.abs(ymin)+1; // prevent 0 interval

         }

      // get screen y positions

      for (int i=0; i < xx.length; ++i)

         {

         // The argument pairs tie xmax to the right edge and xmin to the left margin, and ymax to
         // TopSep and ymin to the bottom axis, so larger values sit further right and higher.
         xx[i] = (int) MaestroA.mapper(x[i],

               width-RightMargin, LeftMargin ,xmax,xmin); 

         yy[i] = (int) MaestroA.mapper(y[i],

               TopSep, height-BottomSep ,ymax,ymin);

         } // for i

      // The unit is chosen from the last x sample alone and applied to the first, middle and last
      // labels; e.g. a last sample of 2.5e9 falls in the GHz branch and all three are divided by
      // 1e9. A negative last sample matches no branch and leaves the labels from the previous
      // redraw.
      if (x[x.length-1] >= 1e12)

         {

         X1 = "" + MaestroA.rounder(x[0]/1e12,3);

         X2 = "" + MaestroA.rounder(x[x.length-1]/1e12,3);

         // NumPoints/2 is the middle sample only because NumPoints equals x.length; with 1001
         // points it is index 500.
         Xcenter = ""+MaestroA.rounder(x[NumPoints/2]/1e12,3);

         XLabel2 = "Frequency [ THz ]";

         } else if (x[x.length-1] < 1e12 && x[x.length-1] >=1e9)

         {

         X1 = "" + MaestroA.rounder(x[0]/1e9,3);

         X2 = "" + MaestroA.rounder(x[x.length-1]/1e9,3);

         Xcenter = ""+MaestroA.rounder(x[NumPoints/2]/1e9,3);

         XLabel2 = "Frequency [ GHz ]";

         } else if (x[x.length-1] < 1e9 && x[x.length-1] >=1e6)

         {

         X1 = "" + MaestroA.rounder(x[0]/1e6,3);

         X2 = "" + MaestroA.rounder(x[x.length-1]/1e6,3);

         Xcenter = "" + MaestroA.rounder(x[NumPoints/2]/1e6,3);

         XLabel2 = "Frequency [ MHz ]";

         } else if (x[x.length-1] < 1e6 && x[x.length-1] >=1000)

         {

         X1 = "" + MaestroA.rounder(x[0]/1000,3);

         X2 = "" + MaestroA.rounder(x[x.length-1]/1000,3);

         Xcenter = "" + MaestroA.rounder(x[NumPoints/2]/1000,3);

         XLabel2 = "Frequency [ kHz ]";

         } else if (x[x.length-1] < 1000 && x[x.length-1] >=0)

         {

         X1 = "" + MaestroA.rounder(x[0],3);

         X2 = "" + MaestroA.rounder(x[x.length-1],3);

         Xcenter = "" + MaestroA.rounder(x[NumPoints/2],3);

         XLabel2 = "Frequency [ Hz ]";

         }

      X3 = "|";

      Y1 = "" + MaestroA.rounder(ymin,3);

      // Maxima at or above 1e230 are printed as the infinity sign instead of a number.
      if (ymax < 1e230)

         Y2 = ""+MaestroA.rounder(ymax,3);

      else

         Y2 ="\u221e";

      Y3 = "_";

      Y4 = "0.2"; // 0.2 TEMP

      // Rows run from 90% down the plot band (yband1) to 10% (yband9), with the multiply done
      // before the integer divide; e.g. a 300-pixel canvas gives bandHeight 210, yband2 = 50 + 168
      // = 218 and yband5 = 155.
      yband1 = TopSep + bandHeight*9/10;

      yband2 = TopSep + bandHeight*4/5;

      yband3 = TopSep + bandHeight*7/10;

      yband4 = TopSep + bandHeight*3/5;

      yband5 = TopSep + bandHeight*5/10;

      yband6 = TopSep + bandHeight*2/5;

      yband7 = TopSep + bandHeight*3/10;

      yband8 = TopSep + bandHeight*1/5;

      yband9 = TopSep + bandHeight*1/10;

      } // ignition()

   /**
    * Draws a red horizontal line at y = 0 labelled "0" just left of the axis, using the ymin and
    * ymax left by the previous ignition call.
    */
   protected void plotZeroLine(Graphics g)

         {

         // A positive product means both bounds share a sign, so zero is off the plot; a zero
         // bound gives a product of 0 and the line is drawn at that edge.
         if (ymin*ymax > 0) return;  

         // Metrics come from the font in use before font1 is set, so the "0" is placed using that
         // font's size.
         FontMetrics fm = g.getFontMetrics();

         g.setFont(font1);

         int y0 =  (int) MaestroA.mapper(0,TopSep,

                 getSize().height - BottomSep ,ymax,ymin);

         g.setColor(Color.red);

         g.drawLine(LeftMargin, y0, getSize().width - RightMargin, y0);

         // Right-aligned to the left margin and lowered by a third of the line height so the digit
         // sits roughly centred on the line.
         g.drawString("0", LeftMargin-fm.stringWidth("0"), 
                          y0 + fm.getHeight()/3 );

         } // plotZeroLine(Graphics g)

   public synchronized void plotZeroLine(boolean zero) 

         {

         Should_Plot_Zero_Line = zero;

         } // plotZeroLine(boolean zero)

   /**
    * Draws the F1 and F2 band markers on the yband2 row and a green marker on the curve at xRef
    * with a white drop line to the x axis, all with anti-aliasing switched on for the duration.
    */
   protected void plotRefPoint(Graphics g)

         {

         int yR = 0, xR = 0, 

                 xB1 = 0, xB2 = 0;

         // find the point to plot

         int i = (int) (NumPoints * (xRef - x[0]) / (x[x.length-1]-x[0]));

         // The index is xRef's fraction of the x span times NumPoints, e.g. x from 0 to 1000 with
         // 1001 points and xRef 500 gives 500; xRef at 1000 gives 1001, clamped to 1000. Equal
         // first and last x make the quotient infinite or NaN, and the cast plus these clamps
         // still yield a valid index.
         if (i<0) i = 0;

         if (i>=NumPoints) i = NumPoints-1;

         xR = (int) MaestroA.mapper(xRef,

                    getSize().width - RightMargin, LeftMargin,xmax,xmin);

         // Samples at or below zero put the marker on the bottom axis rather than at their mapped
         // height.
         if (y[i] > 0)

            yR = (int) MaestroA.mapper(y[i],TopSep, getSize().height - BottomSep ,ymax,ymin);

         else yR = getSize().height - BottomSep;

          // find endpoints

         xB1 = (int) MaestroA.mapper(BW1,getSize().width - RightMargin, LeftMargin,xmax,xmin);

         // F1 and F2 are mapped with the same x scale as the curve but always drawn on the yband2
         // row, not at the curve's height.
         xB2 = (int) MaestroA.mapper(BW2,getSize().width - RightMargin, LeftMargin,xmax,xmin);

         // Draw the highlighted bandwidth points

         Graphics2D g2d = (Graphics2D)g;

         // turn anti-aliasing ON

         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,

                 RenderingHints.VALUE_ANTIALIAS_ON); 

         g.setColor(Color.white);

         MaestroG.fillCircle(xB1,yband2,6,g);

         MaestroG.fillCircle(xB2,yband2,6,g);

         g.setColor(Color.black);

         MaestroG.drawCircle(xB1,yband2,6,g);

         MaestroG.drawCircle(xB2,yband2,6,g);

         g.setColor(Color.black);

         // Each label is drawn in black and then in white one pixel apart, so the white text keeps
         // a dark edge against the light background.
         MaestroG.subscripter("F", "1", "", g, 12, xB1-14, yband2 + 14 );

         MaestroG.subscripter("F", "2", "", g, 12, xB2+8, yband2 + 14 );

         g.setColor(Color.white);

         MaestroG.subscripter("F", "1", "", g, 12, xB1-15, yband2 + 15 );

         MaestroG.subscripter("F", "2", "", g, 12, xB2+7, yband2 + 15 );

         // Draw the center point

         g.setColor(Color.white);

         // The line runs from the marker to 5 pixels below the axis, matching the tick length
         // drawn by drawAxis.
         g.drawLine(xR, yR, xR, getSize().height - BottomSep + 5);

         g.setColor(Color.green);

         MaestroG.fillCircle(xR,yR,6,g);

         g.setColor(Color.black);

         MaestroG.drawCircle(xR,yR,6,g);

         // turn anti-aliasing OFF

         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,

                 RenderingHints.VALUE_ANTIALIAS_OFF); 

         } // plotRefPoint(Graphics g)

   public synchronized void plotRefPoint(boolean zero) 

         {

         Should_Plot_Ref_Point = zero;

         } // plotRefPoint(boolean zero)

   /**
    * Calls ignition before drawing, which makes it the step in drawGraph that refreshes every
    * derived field; the other drawing steps in the same pass see values from the previous call.
    */
   protected void plotPoints(Graphics g)

         {

         ignition();

         g.setColor(Color.yellow);

         g.drawPolyline(xx,yy,xx.length);

         } // plotPoints(Graphics g)

   /**
    * Draws the text around the plot: the centre x value and the unit label below the axis, the
    * title and a three-line readout of F1, F2, bandwidth and the reference frequency with its y
    * value, the x and y end labels, and the vertical | Γ | label.
    */
   protected void drawTitle(Graphics g)

         {

         // Metrics are read before the font change, so the widths used for layout below come
         // from the font in use on entry.
         FontMetrics fm = g.getFontMetrics();

         String aG = "\u0393"; // upper case gamma

         g.setFont(font1);

         g.setColor(Color.white);

         // set X and Y labels.

         g.drawString(Xcenter, LeftMargin +(getSize().width - LeftMargin-RightMargin

                 -fm.stringWidth(Xcenter))/2 , 

                 getSize().height-BottomSep+3*fm.getHeight()/2);

         // XLabel2 is the unit label that ignition writes, placed 40 pixels right of the canvas
         // centre near the bottom edge.
         g.drawString(XLabel2,getSize().width/2+40,

                 getSize().height-2*fm.getHeight()/3);

         g.setColor(Color.white);

         // This local int hides the double[] field x for the rest of the method; later uses of y
         // still reach the field.
         int x = 35;

         g.drawString(TITLE, x-20, 20+1);

          String BW1s = "",BW2s = "", BWs = "", xRefs = "";

          // Computed from the raw endpoints, so BW2 below BW1 gives a negative value that matches
          // no unit branch and leaves BWs empty.
          double bandwidth = BW2-BW1;

         // Each readout value gets its own unit, e.g. BW1 = 2.4e9 is divided by 1e9 and tagged GHz
         // while a 1e8 bandwidth is divided by 1e6 and tagged MHz; a negative value leaves its
         // string empty.
         if (BW1 >= 1e12)

            BW1s = " = " + MaestroA.rounder(BW1/1e12,3) + " [THz]";

         else if (BW1 < 1e12 && BW1 >= 1e9)

            BW1s = " = " + MaestroA.rounder(BW1/1e9,3)+ " GHz" ;

         else if (BW1 < 1e9 && BW1 >= 1e6)

            BW1s = " = " + MaestroA.rounder(BW1/1e6,3) + " MHz";

         else if (BW1 < 1e6 && BW1 >=  1000)

            BW1s = " = " + MaestroA.rounder(BW1/1000,3) + " kHz";

         else if (BW1 < 1000 && BW1 >=0)

            BW1s = " = " + MaestroA.rounder(BW1,3) + " Hz";

         if (BW2 >= 1e12)

            BW2s = " = " + MaestroA.rounder(BW2/1e12,3) + " [THz]";

         else if (BW2 < 1e12 && BW2 >= 1e9)

            BW2s = " = " + MaestroA.rounder(BW2/1e9,3)+ " GHz" ;

         else if (BW2 < 1e9 && BW2 >= 1e6)

            BW2s = " = " + MaestroA.rounder(BW2/1e6,3) + " MHz";

         else if (BW2 < 1e6 && BW2 >=  1000)

            BW2s = " = " + MaestroA.rounder(BW2/1000,3) + " kHz";

         else if (BW2 < 1000 && BW2 >=0)

            BW2s = " = " + MaestroA.rounder(BW2,3) + " Hz";

         if (!BigBand)

            {

            if (bandwidth >= 1e12)  

               BWs = " = " + MaestroA.rounder(bandwidth/1e12,3) + " [THz]";

            else if (bandwidth < 1e12 && bandwidth >= 1e9)

               BWs = " = " + MaestroA.rounder(bandwidth/1e9,3)+ " GHz" ;

            else if (bandwidth < 1e9 && bandwidth >= 1e6)

               BWs = " = " + MaestroA.rounder(bandwidth/1e6,3) + " MHz";

            else if (bandwidth < 1e6 && bandwidth >=  1000)

               BWs = " = " + MaestroA.rounder(bandwidth/1000,3) + " kHz";

            else if (bandwidth < 1000 && bandwidth >=0)

               BWs = " = " + MaestroA.rounder(bandwidth,3) + " Hz";

            } else 

            {

            if (bandwidth >= 1e12)  

               BWs = " > " + MaestroA.rounder(bandwidth/1e12,3) + " [THz]";

            else if (bandwidth < 1e12 && bandwidth >= 1e9)

               BWs = " > " + MaestroA.rounder(bandwidth/1e9,3)+ " GHz" ;

            else if (bandwidth < 1e9 && bandwidth >= 1e6)

               BWs = " > " + MaestroA.rounder(bandwidth/1e6,3) + " MHz";

            else if (bandwidth < 1e6 && bandwidth >=  1000)

               BWs = " > " + MaestroA.rounder(bandwidth/1000,3) + " kHz";

            else if (bandwidth < 1000 && bandwidth >=0)

               BWs = " > " + MaestroA.rounder(bandwidth,3) + " Hz";

            } // for BigBand

         if (xRef >= 1e12)

            xRefs = " = " + MaestroA.rounder(xRef/1e12,3) + " [THz]";

         else if (xRef < 1e12 && xRef >= 1e9)

            xRefs = " = " + MaestroA.rounder(xRef/1e9,3)+ " GHz" ;

         else if (xRef < 1e9 && xRef >= 1e6)

            xRefs = " = " + MaestroA.rounder(xRef/1e6,3) + " MHz";

         else if (xRef < 1e6 && xRef >=  1000)

            xRefs = " = " + MaestroA.rounder(xRef/1000,3) + " kHz";

         else if (xRef < 1000 && xRef >=0)

            xRefs = " = " + MaestroA.rounder(xRef,3) + " Hz";

         // The readout starts 5 pixels right of the title's width measured from x = 35, so a
         // longer title pushes all three readout lines right.
         int posX = x + fm.stringWidth(TITLE)+5;

         int posY = 15;

         // Rows 15, 30 and 45 hold the F1/F2 line, the bandwidth line and the reference line.
         int posY2 = 30;

         int posY3 = 45;

         Graphics2D g2 = (Graphics2D)g; 

         // turn anti-aliasing ON

         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,

                 RenderingHints.VALUE_ANTIALIAS_ON); 

         // draw green circle

         g.setColor(Color.green);

         // Green marker beside the reference line, matching the colour of the curve marker drawn
         // by plotRefPoint.
         MaestroG.fillCircle(posX-8,posY3-5,6,g);

         g.setColor(Color.black);

         MaestroG.drawCircle(posX-8,posY3-5,6,g);

         // turn anti-aliasing OFF

         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,

                 RenderingHints.VALUE_ANTIALIAS_OFF); 

         g.setColor(Color.white);

         // A white bracket at the left of the readout spanning the F1/F2 and bandwidth rows (y 5
         // to 30).
         g.drawLine(posX-10, 5,  posX-10, 30);

         g.drawLine(posX-10, 5,  posX-10+5, 5);

         g.drawLine(posX-10, 30,  posX-10+5, 30);

         MaestroG.subscripter("F", "1", BW1s, g, 11, posX, posY );

         MaestroG.subscripter("F", "2", BW2s, g, 11, posX+ fm.stringWidth("F1"+BW1s) + 15, posY);

         MaestroG.subscripter("F", "", xRefs, g, 11, posX, posY3);

         // The Γ value starts after the width of a fixed sample string rather than the actual
         // xRefs text, so its position does not move as the frequency changes.
         MaestroG.subscripterSS3("| "+aG, "", "( F ) | = " + MaestroA.rounder(y[scan_index],4), g, 11, posX+5 + fm.stringWidth("F = 100.100 GHZ"), posY3);

         g.setColor(Color.yellow);

         // place screen text

         MaestroG.subscripter("( @ VSWR", "", " < 1. 5 )", g, 11, posX + fm.stringWidth("B W"+BWs), 
                 posY2); 

         // The VSWR note above is placed after the width of "B W" plus BWs, so it follows this
         // bandwidth text on the same row even though it is drawn first.
         MaestroG.subscripter("B W", "", BWs, g, 11, posX, posY2);

         g.setColor(Color.yellow);

         // draw x label values

         g.drawString(X1, LeftMargin - fm.stringWidth(X1)/2, 

                 // v----The 3 shift the position lower

                 getSize().height-BottomSep+3*fm.getHeight()/2);

         // X1 and X2 are centred on the left and right plot edges.
         g.drawString(X2, getSize().width - RightMargin-fm.stringWidth(X2)/2,

                 getSize().height-BottomSep+3*fm.getHeight()/2);

         g.setColor(Color.white);

         // draw x axis midpoint line

         g.drawLine(LeftMargin + (getSize().width - RightMargin-LeftMargin)/2,

                 getSize().height - BottomSep, 

                 LeftMargin + (getSize().width - RightMargin-LeftMargin)/2,

                 getSize().height - BottomSep + 5);

         g.setColor(Color.yellow);

         // draw y label values

         g.drawString(Y1, Math.max(4, LeftMargin - fm.stringWidth(Y1))-7, getSize().height-BottomSep+5);

         // Math.max keeps long y labels from starting further left than x = -3 (4 minus the
         // 7-pixel gap).
         g.drawString(Y2, Math.max(4, LeftMargin - fm.stringWidth(Y2))-7, TopSep+4);

         g.setColor(Color.white);

         // Y4 labels the yband2 row, the same row as the full-width grid line and the F1/F2
         // markers.
         g.drawString(Y4, LeftMargin-fm.stringWidth(Y4)-7, yband2 + 4);

         g.setFont(font3);

         g.drawString("| "+aG+" |", 12, 100);

         // Leaves the colour black for later steps; plotPoints sets its own colour before drawing.
         g.setColor(Color.black);

         } // drawTitle(Graphics g)

   /**
    * Draws the plot box and the left-side ticks; the box edges extend 5 pixels past the corners,
    * yband5 gets a 10-pixel tick and yband2 a full-width light grey line.
    */
   protected void drawAxis(Graphics g)

         {

         // VPos is recomputed from the current height so the bottom edge follows resizes.
         VPos = getSize().height - BottomSep;

         g.setColor(Color.white);

         g.drawLine(LeftMargin, TopSep, LeftMargin, getSize().height - BottomSep + 5);

         g.drawLine(getSize().width - RightMargin, TopSep, getSize().width - RightMargin, 
                 getSize().height - BottomSep + 5);

         g.drawLine(LeftMargin-5, TopSep, getSize().width - RightMargin, TopSep);

         g.drawLine(LeftMargin-5, VPos, getSize().width - RightMargin, VPos);

         // The yband rows come from the previous ignition call, so after a resize they match the
         // new size only on the second drawGraph pass.
         g.drawLine(LeftMargin-10, yband5, LeftMargin, yband5);

         g.setColor(Color.lightGray);

         g.drawLine(LeftMargin-5, yband1, LeftMargin, yband1);

         g.drawLine(LeftMargin-5, yband2, getSize().width - RightMargin, yband2);

         g.drawLine(LeftMargin-5,yband3, LeftMargin, yband3);

         g.drawLine(LeftMargin-5,yband4, LeftMargin, yband4);

         g.drawLine(LeftMargin-5, yband6, LeftMargin, yband6);

         g.drawLine(LeftMargin-5,yband7, LeftMargin, yband7);

         g.drawLine(LeftMargin-5, yband8, LeftMargin, yband8);

         g.drawLine(LeftMargin-5, yband9, LeftMargin, yband9);

         } // drawAxis(Graphics g)

   public final synchronized void setXLabel(String s)

         {

         XLabel = s;

         } // setXLabel(String s)

   public final synchronized void setYLabel(String s)

         {

         YLabel = s;

         } // setYLabel(String s)

   public final synchronized void setTitle(String s)

         {

         TITLE = s;

         } // setTitle(String s)

   public void setWZero(boolean zero) 

         {

         IsWZero = zero;

         } // setWZero(boolean zero) 

   public final synchronized void setLabels(String title,String xl,String yl,String zl)

         {

         TITLE = title;

         YLabel = yl;

         XLabel = xl;

         ZLabel = zl;

         } // setLabels(String title,String xl,String yl,String zl)

   /**
    * Copies px and py into the canvas's arrays, reallocating all four arrays only when the length
    * changes; py must be at least as long as px.
    */
   public void plot(double[] px, double[] py)

         {

         if (NumPoints!=px.length)

            {

            NumPoints = px.length;

            // allocate array space

            x = new double[NumPoints];

            y = new double[NumPoints];

            xx = new int[NumPoints];

            yy = new int[NumPoints];

            } // if

         for (int i=0; i < NumPoints; ++i)

            {

            x[i] = px[i];

            y[i] = py[i];

            } // for i

           // A canvas that is not visible keeps the new data and shows it on its next paint.
           if (isVisible())

            repaint();

         } // plot(double[] px, double[] py)

   /**
    * Stores the F1/F2 endpoints that plotRefPoint marks and drawTitle prints, and the flag
    * choosing between = and > for the bandwidth.
    */
   public void setBand(double BW1n,double BW2n,int BW1PosN,int BW2PosN, boolean big)

         {

         BW1 = BW1n;

         BW2 = BW2n;

         BWpos1 = BW1PosN;

         BWpos2 = BW2PosN;

         BigBand = big;

         } // setBand(double BW1n,double BW2n,int BW1PosN,int BW2PosN, boolean big)

   /**
    * Setting both flags stops ignition from replacing these bounds with data-derived values and
    * makes it call MaestroA.confiner on y with them.
    */
   public void setYRange(double high, double low)

         {

         IsYRangeMaxSet = IsYRangeMinSet = true;

         ymax = high;

         ymin = low;

         } // setYRange(double high, double low)

     /**
      * Only the minimum is fixed; ymax still follows the data unless set separately.
      */
     public void setYRangeMin(double ymin0)

         {

         IsYRangeMinSet = true;

         ymin = ymin0;

         } // setYRangeMin(double ymin0)

    public void setYRangeMax(double ymax0)

         {

         IsYRangeMaxSet = true;

         ymax = ymax0;

         } // setYRangeMax(double ymax0)

   public void setLabelAxis(boolean Mils)

         {

         MilsLabel = Mils;

         } // setLabelAxis(boolean Mils)

   /**
    * Clears all four range flags so the next redraw takes both ranges from the data again.
    */
   public void setAuto() 

         {

         IsYRangeMaxSet =  IsYRangeMinSet = IsXRangeMaxSet =IsXRangeMinSet = false;

         } // setAuto()

   /**
    * xRef positions the reference markers and the printed frequency; scan_index picks the y sample
    * printed beside it and must be a valid index into y.
    */
   public synchronized void setRefPoint(double xRef0, int scan_index0)

         {

         xRef = xRef0;

         scan_index = scan_index0;

         } // setRefPoint(double xRef0, int scan_index0)

   } // GraphCanvas
