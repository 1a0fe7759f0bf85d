/*
 * Keeps a shared set of public static Font fields, grouped as serif, sans-serif, bold, italic and
 * symbol sizes, for other code to read when drawing. setOldFonts fills them with logical-family
 * fonts at fixed sizes, and setNewFonts derives them from caller-supplied fonts at larger sizes.
 * Whichever of the two ran last decides what the fields hold, and every field stays null until one
 * of them is called.
 */
import java.awt.Font;

public class TheFonts
{
	public static Font serif10;
	public static Font serif11;
	public static Font serif12;
	public static Font serif13;
	public static Font serif14;

	public static Font sanSerif9;
	public static Font sanSerif10;
	public static Font sanSerif11;
	public static Font sanSerif12;
	public static Font sanSerif13;
	public static Font sanSerif14;
	public static Font sanSerif15;
	public static Font sanSerif16;
	public static Font sanSerif18;

	public static Font bold10;
	public static Font bold11;
	public static Font bold12;
	public static Font bold14;
	public static Font bold16;
	public static Font italic11;
	public static Font italic12;
	public static Font italic13;
	public static Font italic16;

	public static Font symbol12;
	public static Font symbol13;
	public static Font symbol14;
	public static Font symbol15;

	/**
	 * Each field's point size matches the number in its name.
	 */
	public static void setOldFonts()
	{
		serif10 = new Font("Serif", Font.PLAIN, 10);
		serif11 = new Font("Serif", Font.PLAIN, 11);
		serif12 = new Font("Serif", Font.PLAIN, 12);
		serif13 = new Font("Serif", Font.PLAIN, 13);
		serif14 = new Font("Serif", Font.PLAIN, 14);
		sanSerif9 = new Font("SansSerif", Font.PLAIN, 9);
		sanSerif10 = new Font("SansSerif", Font.PLAIN, 10);
		sanSerif11 = new Font("SansSerif", Font.PLAIN, 11);
		sanSerif12 = new Font("SansSerif", Font.PLAIN, 12);
		sanSerif13 = new Font("SansSerif", Font.PLAIN, 13);
		sanSerif14 = new Font("SansSerif", Font.PLAIN, 14);
		sanSerif15 = new Font("SansSerif", Font.PLAIN, 15);
		sanSerif16 = new Font("SansSerif", Font.PLAIN, 16);
		sanSerif18 = new Font("SansSerif", Font.PLAIN, 18);
		bold10 = new Font("SansSerif", Font.BOLD, 10);
		bold11 = new Font("SansSerif", Font.BOLD, 11);
		bold12 = new Font("SansSerif", Font.BOLD, 12);
		bold14 = new Font("SansSerif", Font.BOLD, 14);
		bold16 = new Font("SansSerif", Font.BOLD, 16);
		italic11 = new Font("SansSerif", Font.ITALIC, 11);
		italic12 = new Font("SansSerif", Font.ITALIC, 12);
		italic13 = new Font("SansSerif", Font.ITALIC, 13);
		italic16 = new Font("SansSerif", Font.ITALIC, 16);
		symbol12 = new Font("Symbol", Font.PLAIN, 12);
		symbol13 = new Font("Symbol", Font.PLAIN, 13);
		symbol14 = new Font("Symbol", Font.PLAIN, 14);
		symbol15 = new Font("Symbol", Font.PLAIN, 15);
	}

	/**
	 * Derives each field from r, except the italic fields, which come from i. Since deriveFont
	 * with only a size keeps the source font's style, plain fields inherit whatever style r has.
	 * Sizes sit above the number in the name, so serif10 becomes 12 and sanSerif18 becomes 20. A
	 * null r or i throws NullPointerException partway through, leaving the fields assigned before
	 * it already replaced.
	 */
	public static void setNewFonts(Font r, Font s, Font i)
	{
		serif10 = r.deriveFont(12.0f);
		serif11 = r.deriveFont(13.0f);
		serif12 = r.deriveFont(14.0f);
		serif13 = r.deriveFont(15.0f);
		serif14 = r.deriveFont(16.0f);

		sanSerif9 = r.deriveFont(11.0f);
		sanSerif10 = r.deriveFont(12.0f);
		sanSerif11 = r.deriveFont(13.0f);
		sanSerif12 = r.deriveFont(14.0f);
		sanSerif13 = r.deriveFont(15.0f);
		sanSerif14 = r.deriveFont(16.0f);
		sanSerif15 = r.deriveFont(17.0f);
		sanSerif16 = r.deriveFont(18.0f);
		sanSerif18 = r.deriveFont(20.0f);

		// Bold offsets are not uniform: bold10 gets 11 points, while bold11 through bold16 each
		// get two more than their names.
		bold10 = r.deriveFont(Font.BOLD, 11.0f);
		bold11 = r.deriveFont(Font.BOLD, 13.0f);
		bold12 = r.deriveFont(Font.BOLD, 14.0f);
		bold14 = r.deriveFont(Font.BOLD, 16.0f);
		bold16 = r.deriveFont(Font.BOLD, 18.0f);
		italic11 = i.deriveFont(13.0f);
		italic12 = i.deriveFont(14.0f);
		italic13 = i.deriveFont(15.0f);
		italic16 = i.deriveFont(18.0f);

		// Symbol fields are derived from r like the plain ones, at two points above their names.
		symbol12 = r.deriveFont(14.0f);
		symbol13 = r.deriveFont(15.0f);
		symbol14 = r.deriveFont(16.0f);
		symbol15 = r.deriveFont(17.0f);
	}
}
