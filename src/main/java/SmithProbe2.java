/*
 * Shows two text lines beside a small icon. setxpos fills both labels with a distance in
 * wavelengths, its half-wavelength complement and their 2βd phases, while set puts any given text
 * in them. The icon area shows two arcs in mode 1, a red cross in mode 2, and is blanked
 * otherwise. paint also draws a white top and left edge and the background, while update redraws
 * only the icon.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

class SmithProbe2 extends Panel {
	Label[] lab;
	private int mode;
	/**
	 * Keeps the value as given, before any half-wavelength reduction, so each paint rebuilds the
	 * same labels.
	 */
	private double xpos;
	
	private static final Color bcolor=new Color(236,236,236);

	SmithProbe2(int width2,int height2){
		super();
		setLayout(null);

		setBackground(bcolor);
			
		Font f=TheFonts.sanSerif11;
		Panel p2=new Panel();
		p2.setLayout(new GridLayout(2,1));
		lab=new Label[2]; 
		lab[0]=new Label(" ",Label.LEFT);
		lab[1]=new Label(" ",Label.LEFT);
		lab[0].setFont(f);
		lab[1].setFont(f);
		p2.add(lab[0]);
		p2.add(lab[1]);
		
		add(p2);
		p2.setBounds(25,1,width2-25,height2-1);
		mode=1; 

	}

	
	
	public void paint(Graphics g1) {
		int w1,h1;
		w1=getSize().width;
		h1=getSize().height;
		
		

		g1.setColor(Color.white);
		g1.drawLine(0,0,w1-2,0);
		g1.drawLine(0,0,0,h1-1);
		
		g1.setColor(bcolor);
		g1.fillRect(1,1,w1-2,h1-2);
		
		draw_icon(g1);
		// Every full paint rewrites the labels for the stored distance. setxpos's repaint reaches
		// only update, so it does not recurse.
		setxpos(xpos);
	}

	public void update(Graphics g1) { 
		draw_icon(g1);
	}

	public void setxpos(double x){
		double xx=x;
		xpos=x;
		// 0.5 itself stays in this branch and shows d = 0.5 with a zero complement.
		if(x<=0.5) {
			lab[0].setText("d = " +MaestroA.rounder(xx, 4)+"\u03bb  \u00a6  2\u03B2 d = "+
					MaestroA.rounder(xx*4*Math.PI, 4)+" rad = "+MaestroA.rounder(xx*4*180, 4)+"\u00ba");
			lab[1].setText("0.5\u03bb-d = "+
					MaestroA.rounder(0.5-xx, 4)+
					"\u03bb  \u00a6  2\u03B2 (0.5\u03bb-d) = "+
					MaestroA.rounder((0.5-xx)*4*Math.PI,4)+" rad = "+
					MaestroA.rounder((0.5-xx)*4*180,4)+ "\u00ba");
			if( (getParent().isVisible())&&(isVisible()) ) {
				repaint();		
			}
		}
		else {
			// reduce position by half wavelengths until distance <= 0.5
			while(xx>0.5) {
				// For x = 1.2 the loop leaves 0.2, so the labels read d' = 0.2 with 2.5133 rad =
				// 144 degrees, and 0.3 with 3.7699 rad = 216 degrees; xpos still holds 1.2.
				xx=xx-0.5;
			}
			lab[0].setText("d' = " +MaestroA.rounder(xx, 4)+"\u03bb  \u00a6  2\u03B2 d' = "+
					MaestroA.rounder(xx*4*Math.PI, 4)+" rad = "+MaestroA.rounder(xx*4*180, 4)+"\u00ba");
			lab[1].setText("0.5\u03bb-d' = "+
					MaestroA.rounder(0.5-xx, 4)+
					"\u03bb  \u00a6 2\u03B2 (0.5\u03bb-d') = "+
					MaestroA.rounder((0.5-xx)*4*Math.PI,4)+" rad = "+
					MaestroA.rounder((0.5-xx)*4*180,4)+ "\u00ba");
			if( (getParent().isVisible())&&(isVisible()) ) {
				repaint();		
			}
		}
	}
	
	public void set(String s0,String s1) {

		lab[0].setText(s0);
		lab[1].setText(s1);

	}

	private void draw_icon(Graphics g){   
		// in mode 2 this puts up a red cross
		// The clip and dispose below act on a copy, so the caller's Graphics is left as it was.
		g=g.create();
		int x0,y0;
		int w,h;
		w=getSize().width;
		h=getSize().height;
		// Everything drawn below is limited to the left quarter of the panel, starting two pixels
		// in from the top and left.
		g.clipRect(2, 2, w/4, h-2);
		


		if(mode==1){
			g.setColor(bcolor);
			g.fillRect(1,1,25,35);
			MaestroG.drawArcThick(g,5,5,12,40,180,3,new Color(250,0,0));
			MaestroG.drawArcThick(g,5,27,12,40,180,3,new Color(0,220,0));
		}
		else if(mode==2){
			x0=15;
			// The cross sits 15 pixels from the left and halfway down; for a height of 45 that is
			// y0 = 22.
			y0=h/2;
			g.setColor(bcolor);
			g.fillRect(1,1,30,39);
			plot_red_cross(g,x0,y0);
		}
		else {
			g.setColor(bcolor);
			g.fillRect(1,1,30,35);
		}
		g.dispose();
	}
	
	// draws a little red cross
	public static void plot_red_cross(Graphics g,int x0,int y0) {
		int si=5;
		g.setColor(Color.gray);
		g.fillRect(x0-si-1,y0-2,2*si+3,5);
		g.fillRect(x0-2,y0-si-1,5,2*si+3);
		g.setColor(Color.white);
		g.fillRect(x0-si,y0-1,2*si+1,3);
		g.fillRect(x0-1,y0-si,3,2*si+1);
		g.setColor(Color.red);
		g.drawLine(x0-si+1,y0,x0+si-1,y0);
		g.drawLine(x0,y0-si+1,x0,y0+si-1);
	}
	
	public synchronized void setmode(int m){
		mode=m;
		if( (getParent().isVisible())&&(isVisible()) ) {
			repaint();				
		}
	}
}
