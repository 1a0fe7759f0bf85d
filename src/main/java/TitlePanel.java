/*
 * Draws a title bar: a gray beveled frame around a light-gray face, a black title near the top
 * left, and a dark-red subtitle with a light-gray shadow on the line below. The no-argument
 * constructor supplies a bold 15-point sans-serif font and placeholder text for both strings.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

public class TitlePanel extends Panel
{
	private static final Color bgcolor = new Color(236, 236, 236);

	String titulo, titulo2;
	Font titleFont;
	public boolean useSmallerFont;

	public TitlePanel()
	{
		titleFont = new Font("SansSerif", Font.BOLD, 15);
		titulo = "Unknown Title";
		titulo2 = "Unknown Title";
	}

	public TitlePanel(Font fontol, String t, String subt, boolean b)
	{
		titulo = t;
		titulo2 = subt;
		titleFont = fontol;
		useSmallerFont = b;
	}

	@Override
	public void paint(Graphics g)
	{
		g.setColor(Color.gray);
		g.fillRect(0, 0, (getSize().width) - 1, (getSize().height) - 1);
		g.setColor(Color.black);
		g.drawLine(0, (getSize().height) - 1, (getSize().width) - 1, (getSize().height) - 1);
		g.drawLine((getSize().width) - 1, 0, (getSize().width) - 1, (getSize().height) - 1);
		g.setColor(Color.white);
		g.drawLine(0, 0, (getSize().width) - 1, 0);
		g.drawLine(0, 0, 0, (getSize().height) - 1);
		g.setColor(Color.black);
		g.drawLine(5, 5, (getSize().width) - 6, 5);
		g.drawLine(5, 5, 5, (getSize().height) - 6);
		g.setColor(Color.white);
		g.drawLine(5, (getSize().height) - 5, (getSize().width) - 5, (getSize().height) - 5);
		g.drawLine((getSize().width) - 5, 5, (getSize().width) - 5, (getSize().height) - 5);
		g.setColor(bgcolor);
		g.fillRect(6, 6, (getSize().width) - 11, (getSize().height) - 11);

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g.setFont(titleFont);
		FontMetrics tfmetrics = g.getFontMetrics();

		g.setColor(Color.black);
		g.drawString(titulo, 14, 20);

		int x = 14 + tfmetrics.stringWidth(titulo);

		// The subtitle is placed midway in the width left over after the title and the subtitle,
		// then moved 40 pixels left. For example, width 400, title 100 wide and subtitle 60 wide
		// give x = 114, halfspace 113, x = 227, and finally 187. A wide title can push x negative.
		int halfspace = (getSize().width - x - tfmetrics.stringWidth(titulo2)) / 2;
		x = halfspace + x;

		x -= 10;
		x -= 30;

		g.setColor(Color.lightGray);
		g.drawString(titulo2, x, 32);

		g.setColor(Color.red.darker());
		// Drawing the dark-red copy one pixel left of the light-gray one leaves the gray showing
		// as a shadow.
		g.drawString(titulo2, x - 1, 32);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}
}
