/**
 * Holds two mutable public static ints; the constructor does nothing.
 */
public class line
{
	public static int magicyear = 2059;
	public static int magicmonth = 12;

	line()
	{

	}
}
